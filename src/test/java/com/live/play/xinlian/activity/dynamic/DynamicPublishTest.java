/*
 * Exercises the publish screen against a local AppServer, with setup logging in the publishing
 * user. One test types text, opens the image picker and delivers a file straight to the picker's
 * result listener. It then publishes and checks the stored zone. The other test taps publish with
 * nothing entered and expects only a toast. The file's own idle and waitFor pump the main looper
 * so posted callbacks and replies reach the UI.
 */
package com.live.play.xinlian.activity.dynamic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.live.play.xinlian.R;
import com.live.play.xinlian.http.client.ApiUrls;
import com.live.play.xinlian.server.AppServer;
import com.live.play.xinlian.server.AppStore;
import com.live.play.xinlian.testing.TestLogin;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Publishing a moment (text, a picture from the picker uploaded first) to addZoneUrl. */
@RunWith(RobolectricTestRunner.class)
public class DynamicPublishTest {
    private AppServer server;

    @Before
    public void startServer() throws Exception {
        server = new AppServer().start(AppServer.DEFAULT_PORT);
        // Every test publishes as this user.
        TestLogin.login(server, "13800000461", 2);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void aTextAndAPickedPictureArePublished() throws Exception {
        DynamicPublish activity = Robolectric.buildActivity(DynamicPublish.class).setup().get();
        // Granted up front so opening the picker is not held up by a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_MEDIA_IMAGES);
        ((EditText) activity.findViewById(R.id.edit)).setText("sunset at the pier");
        RecyclerView pics = activity.findViewById(R.id.rv_publish_img);
        // Advancing the looper clock two seconds moves past the picker's 800 ms guard, so the tap
        // that follows is not ignored.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));   // the picker ignores taps in its first 800 ms
        // Tapping the grid's first cell goes through the picker's setup, so its selector config
        // can take the result delivered below.
        pics.getChildAt(0).findViewById(R.id.iv_image).performClick();
        idle();
        // A real file on disk gives the media an absolute path that can be uploaded.
        File photo = File.createTempFile("pier", ".jpg");
        Files.write(photo.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3, (byte) 0xFF, (byte) 0xD9});
        LocalMedia media = LocalMedia.generateLocalMedia(RuntimeEnvironment.getApplication(), photo.getAbsolutePath());
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(media);
        // Delivers the selection as the picker's result. The grid growing to two items shows the
        // picture was accepted.
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(picked);
        waitFor(() -> pics.getAdapter().getItemCount() == 2);

        activity.findViewById(R.id.tv_publish).performClick();

        // Publishing is awaited on the server's store rather than on the screen, because the
        // request finishes off the test thread.
        waitFor(() -> !server.store().zones.isEmpty());
        AppStore.Zone zone = server.store().zones.values().iterator().next();
        assertEquals("sunset at the pier", zone.msg);
        // One stored image shows the picked file made it into the published zone along with the
        // text.
        assertEquals(1, zone.imgs.size());
        waitFor(activity::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anEmptyMomentIsRefusedBeforeAnyRequest() {
        DynamicPublish activity = Robolectric.buildActivity(DynamicPublish.class).setup().get();

        activity.findViewById(R.id.tv_publish).performClick();
        // Nothing is awaited here: a single idle runs the click's work. The empty store shows the
        // check stopped publishing before any request was sent.
        idle();

        assertEquals("请输入动态内容", ShadowToast.getTextOfLatestToast());
        assertTrue(server.store().zones.isEmpty());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void waitFor(BooleanSupplier condition) {
        // Polls up to 250 times, 20 ms apart, which is about 5 seconds. It idles the main looper
        // after each sleep so callbacks posted by network replies run.
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            idle();
        }
        // The condition is evaluated once more after the loop, so running out of rounds fails the
        // test here.
        assertTrue("condition not met in time", condition.getAsBoolean());
    }
}
