/*
 * Builds a woman's profile as seen by a signed-in man and opens the call chooser from the voice
 * button. It checks the per-minute prices shown for voice and video, then picks voice and expects
 * VoiceMainActivity to start with call type 1. Camera and audio permissions are granted
 * beforehand, so the call path is not stopped by a permission request.
 */
package com.live.play.xinlian.widget.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.live.play.xinlian.R;
import com.live.play.xinlian.activity.me.UserDetailActivity;
import com.live.play.xinlian.activity.voice.VoiceMainActivity;
import com.live.play.xinlian.bean.UserDetailInfo;
import com.live.play.xinlian.server.AppServer;
import com.live.play.xinlian.testing.TestLogin;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

/** On a woman's profile a man chooses voice or video in CommonCallDialog and sees her prices. */
@RunWith(RobolectricTestRunner.class)
public class CommonCallDialogTest {
    private AppServer server;
    /**
     * The Robolectric application, reused for permissions, intents and its started-activity
     * shadow.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        server = new AppServer().start(AppServer.DEFAULT_PORT);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.MODIFY_AUDIO_SETTINGS);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Up to 300 rounds of a 20 ms sleep plus a main-looper idle, about six seconds in all; it
        // returns quietly on timeout, so callers must assert afterwards.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static String text(Dialog dialog, int id) {
        // Fails with a cast or null error if the id is not a TextView in the dialog.
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void profileCallButtonShowsThePricesAndVoiceOpensTheVoiceCall() throws Exception {
        UserDetailInfo woman = TestLogin.login(server, "13800000361", 2);
        // Only her voice price is set; the video price keeps the server's value, which the assert
        // below expects to be 60.
        server.store().user(woman.getUser().getUid()).voicePrice = 40;
        // He logs in last, so the profile screen is viewed from his session.
        TestLogin.login(server, "13800000362", 1);
        Intent intent = new Intent(app, UserDetailActivity.class).putExtra("userBaseInfo", woman.getUser());
        UserDetailActivity activity = Robolectric.buildActivity(UserDetailActivity.class, intent).setup().get();
        // A condition that never holds runs all 300 rounds, giving the profile's requests about
        // six seconds to finish.
        waitFor(() -> false);

        activity.findViewById(R.id.ll_voice).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof CommonCallDialog);
        assertEquals("(40钻石/分钟)", text(dialog, R.id.tv_voice_money));
        assertEquals("(60钻石/分钟)", text(dialog, R.id.tv_video_money));

        dialog.findViewById(R.id.rl_voice).performClick();
        // The start can come from either context, so both shadows are polled; the intent is then
        // taken from the activity.
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null || shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(VoiceMainActivity.class.getName(), next.getComponent().getClassName());
        // 1 is the call type that the voice choice sends.
        assertEquals(1, next.getIntExtra("callType", 0));
    }
}
