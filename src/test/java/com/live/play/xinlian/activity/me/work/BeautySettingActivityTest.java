/*
 * Starts the server and grants the camera and audio permissions the beauty screens check. It signs
 * a woman in, opens settings, and taps the skin-care row through Ui.tapWithFaceBundles, which
 * serves the face bundles the page needs. It waits for BeautySettingActivity to be started, builds
 * it from that intent, picks a filter, saves, and checks that the stored filter type is 3. waitFor
 * is the local polling helper.
 */
package com.live.play.xinlian.activity.me.work;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import com.live.play.xinlian.R;
import com.live.play.xinlian.activity.me.SettingActivity;
import com.live.play.xinlian.app.ErliaoApplication;
import com.live.play.xinlian.db.BeautyConfigSharedPreferences;
import com.live.play.xinlian.face.BeautyControlView;
import com.live.play.xinlian.server.AppServer;
import com.live.play.xinlian.testing.TestLogin;
import com.live.play.xinlian.testing.Ui;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

/** The beauty settings screen from settings, once her face bundles are fetched: a filter picked in BeautyControlView is saved. */
@RunWith(RobolectricTestRunner.class)
public class BeautySettingActivityTest {
    private AppServer server;
    /**
     * The one application object, used both for the permission grant and for reading preferences.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        server = new AppServer().start(AppServer.DEFAULT_PORT);
        // Granted in setUp, before any activity exists, so the screens' permission checks pass.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.MODIFY_AUDIO_SETTINGS);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Up to 300 rounds of 20 ms, about 6 s. If time runs out it returns quietly and leaves the
        // failure to the next assertion.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void pickedFilterIsSavedAndTheScreenCloses() throws Exception {
        TestLogin.login(server, "13800000391", 2);
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // Her taps fetch the face bundles the page needs ("正在加载资源中" while one is missing): the
        // download list names each with its URL and MD5, and the page opens once both passed the check.
        Ui.tapWithFaceBundles(setting.findViewById(R.id.skin_care_ll));
        // peek leaves the intent in the queue so that getNextStartedActivity can take it on the
        // next line.
        waitFor(() -> shadowOf(setting).peekNextStartedActivity() != null);
        Intent next = shadowOf(setting).getNextStartedActivity();
        assertEquals(BeautySettingActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(ErliaoApplication.getInstance().isFaceReady());   // initBeautyFace ran on the checked bundle

        BeautySettingActivity activity = Robolectric.buildActivity(BeautySettingActivity.class, next).setup().get();
        BeautyControlView panel = activity.findViewById(R.id.beauty_control_view);
        ((ViewGroup) panel.getChildAt(1)).getChildAt(1).performClick();                   // 滤镜 tab
        ((ViewGroup) ((ViewGroup) panel.getChildAt(0)).getChildAt(1)).getChildAt(3).performClick(); // 粉嫩
        // true shows the panel registered the pick before saving.
        assertTrue(panel.beautySelectChange);

        activity.findViewById(R.id.save_btn).performClick();
        // Advances the main looper clock by 2 s, running the delayed work the save posts.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        assertTrue(activity.isFinishing());
        BeautyConfigSharedPreferences config = new BeautyConfigSharedPreferences(app);
        // 3 is the index of the tapped filter; 0 is returned only if nothing was stored.
        assertEquals(3, config.getBeautyConfigInt(config.BEAUTY_FILTER_TYPE, 0));
    }
}
