/*
 * Signs in a woman, opens the Me tab on the main screen, taps the edit icon, and builds the edit
 * screen from the intent that tap started. It then taps the job row and confirms the select dialog
 * without moving its choice. Finally it polls the server store until her job is no longer empty
 * and checks that it equals "白领", the value the dialog confirms when nothing else is picked.
 */
package com.live.play.xinlian.activity.me;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.live.play.xinlian.R;
import com.live.play.xinlian.activity.MainActivity;
import com.live.play.xinlian.server.AppServer;
import com.live.play.xinlian.testing.TestLogin;
import com.live.play.xinlian.testing.Ui;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Editing my profile from the Me tab; a field picked in CommSelectDialog is saved (updateUserUrl). */
@RunWith(RobolectricTestRunner.class)
public class UserInfoEditActivityTest {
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
    public void aJobPickedInTheSelectDialogIsSaved() {
        long me = TestLogin.login(server, "13800000191", 2).getUser().getUid();
        FragmentActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Ui.click(main.getWindow().getDecorView(), "我的");
        // Checks both that the icon exists and that it is shown, because findViewById returns null
        // until the Me tab's view is in the window.
        Ui.waitFor(() -> main.findViewById(R.id.iv_edit) != null && main.findViewById(R.id.iv_edit).isShown());
        main.findViewById(R.id.iv_edit).performClick();
        Intent open = Ui.waitForStart(main);
        UserInfoEditActivity edit = Robolectric.buildActivity(UserInfoEditActivity.class, open).setup().get();

        edit.findViewById(R.id.job_ll).performClick();
        Ui.dialogWith(R.id.sure_tv).findViewById(R.id.sure_tv).performClick();

        // Polls the server-side store, because the save is an HTTP call that finishes after the
        // click returns.
        Ui.waitFor(() -> !server.store().user(me).job.isEmpty());
        assertEquals("白领", server.store().user(me).job);
    }
}
