/*
 * Runs the avatar prompt against a local AppServer: each test signs a user in, opens the Me tab
 * through MeFragmentTest and looks for a showing UpLoadHeadDialog. The upload case skips the
 * picker screen by handing a freshly written JPEG to the picture selector's result listener, then
 * reads success from the server's own user record. The other case sets that record's head first
 * and expects no prompt.
 */
package com.live.play.xinlian.widget.dialog;

import static com.live.play.xinlian.testing.ChatTesting.uid;
import static com.live.play.xinlian.testing.ChatTesting.waitUntil;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import com.live.play.xinlian.R;
import com.live.play.xinlian.fragment.MeFragmentTest;
import com.live.play.xinlian.server.AppServer;
import com.live.play.xinlian.server.AppStore;
import com.live.play.xinlian.testing.ChatTesting;
import com.live.play.xinlian.testing.TestLogin;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.ArrayList;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

/** A man without an avatar is asked on the Me tab to upload one; the picked picture becomes his avatar. */
@RunWith(RobolectricTestRunner.class)
public class UpLoadHeadDialogTest {
    private AppServer server;

    @Before
    public void startServer() throws Exception {
        ShadowChoreographer.setPaused(true);   // the Me tab's coin pulse restarts itself for ever
        server = new AppServer().start(AppServer.DEFAULT_PORT);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private static Dialog prompt() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // Shown dialogs stay in ShadowDialog's list after they close, so isShowing is what
            // tells the open prompt from a dismissed one.
            if (d instanceof UpLoadHeadDialog && d.isShowing()) return d;
        }
        return null;
    }

    @Test
    public void aManWithoutAnAvatarUploadsTheOneHePicks() throws Exception {
        AppStore.User me = server.store().user(uid(TestLogin.login(server, "13800000201", 1)));
        MeFragmentTest.openMeTab();
        assertTrue(waitUntil(() -> prompt() != null));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));   // the picker ignores taps in its first 800 ms

        prompt().findViewById(R.id.iv_up_load).performClick();
        File photo = File.createTempFile("face", ".jpg");
        // An 8 by 8 RGB image written as JPEG gives the picked item a real, decodable file path.
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(LocalMedia.generateLocalMedia(RuntimeEnvironment.getApplication(), photo.getAbsolutePath()));
        // Calls the result listener directly with one picked item, standing in for a choice made
        // in the picker.
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(picked);

        // Both must hold: the server stored a head and the prompt has closed.
        assertTrue(waitUntil(() -> !me.head.isEmpty() && prompt() == null));
    }

    @Test
    public void aManWithAnAvatarIsNotAsked() {
        AppStore.User me = server.store().user(uid(TestLogin.login(server, "13800000202", 1)));
        me.head = server.url() + "files/u" + me.uid + "/head.jpg";
        MeFragmentTest.openMeTab();
        // Lets the tab's start-up work run first, so the null check does not pass just because the
        // prompt had no time to appear.
        ChatTesting.settle(50);

        assertNull(prompt());
    }
}
