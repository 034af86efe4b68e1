package com.live.play.xinlian.fragment;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import androidx.fragment.app.FragmentActivity;

import com.live.play.xinlian.activity.MainActivity;
import com.live.play.xinlian.server.AppServer;
import com.live.play.xinlian.testing.TestLogin;
import com.live.play.xinlian.testing.Ui;
import com.live.play.xinlian.widget.dialog.UpLoadHeadDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Job 20: the Me tab asks a man without an avatar to upload a real one (defaultHeadPopupUrl). */
@RunWith(RobolectricTestRunner.class)
public class MeFragmentTest {
    private AppServer server;

    @Before
    public void startServer() throws Exception {
        server = Ui.startServer();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void aManWithoutAvatarIsAskedForOneAndAManWithOneIsNot() {
        TestLogin.login(server, "13800000201", 1);
        FragmentActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Ui.click(main.getWindow().getDecorView(), "我的");
        Ui.waitFor(MeFragmentTest::uploadPromptShown);

        long second = TestLogin.login(server, "13800000202", 1).getUser().getUid();
        server.store().user(second).head = server.url() + "files/head.jpg";
        ShadowDialog.reset();
        FragmentActivity next = Robolectric.buildActivity(MainActivity.class).setup().get();
        Ui.click(next.getWindow().getDecorView(), "我的");
        Ui.waitFor(() -> server.store().users.size() == 2);
        for (int i = 0; i < 50; i++) Ui.waitFor(() -> true);
        assertFalse(uploadPromptShown());
    }

    private static boolean uploadPromptShown() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof UpLoadHeadDialog && d.isShowing()) return true;
        }
        return false;
    }
}
