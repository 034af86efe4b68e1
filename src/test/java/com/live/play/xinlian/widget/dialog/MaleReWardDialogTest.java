/*
 * Opens the profile edit screen for a signed-in man, then posts an EventBus event of code 61
 * carrying a reward bean (id 11, free 10). The screen answers with MaleReWardDialog, showing the
 * bean's name. Tapping the get button must claim task 11 on the server and credit the 10 free
 * diamonds.
 */
package com.live.play.xinlian.widget.dialog;

import static com.live.play.xinlian.testing.Ui.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.google.gson.Gson;
import com.live.play.xinlian.R;
import com.live.play.xinlian.activity.me.UserInfoEditActivity;
import com.live.play.xinlian.bean.MaleReWardBean;
import com.live.play.xinlian.bean.MessageEvent;
import com.live.play.xinlian.db.UserInfoSharedPreference;
import com.live.play.xinlian.server.AppServer;
import com.live.play.xinlian.server.AppStore;
import com.live.play.xinlian.testing.TestLogin;


import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** A man's "complete your profile" reward, taken from the reward dialog of the edit screen. */
@RunWith(RobolectricTestRunner.class)
public class MaleReWardDialogTest {
    /**
     * Backend for a single test, started before it and stopped after it.
     */
    private AppServer server;

    @Before
    public void startServer() throws Exception {
        server = new AppServer().start(AppServer.DEFAULT_PORT);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void takingTheRewardClaimsTheTaskAndCreditsDiamonds() {
        long uid = TestLogin.login(server, "13800005601", 1).getUser().getUid();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserInfoEditActivity.class);
        // The edit screen reads the stored user as its userBaseInfo extra, so it shows the
        // logged-in man.
        intent.putExtra("userBaseInfo", UserInfoSharedPreference.getUserInfo(RuntimeEnvironment.getApplication()));
        Robolectric.buildActivity(UserInfoEditActivity.class, intent).setup();

        MaleReWardBean bean = new Gson().fromJson(
                "{\"id\":11,\"type\":\"head\",\"name\":\"上传头像\",\"free\":10,\"flag\":true}", MaleReWardBean.class);
        MessageEvent event = new MessageEvent(61);
        event.setMessageEventObject(bean);
        // The screen must already be set up when this is posted, or no subscriber would show the
        // dialog.
        EventBus.getDefault().post(event);
        // Runs the main-thread delivery so the dialog is showing before it is read.
        shadowOf(Looper.getMainLooper()).idle();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof MaleReWardDialog);
        assertEquals("上传头像", ((TextView) dialog.findViewById(R.id.tv_text)).getText().toString());
        dialog.findViewById(R.id.iv_get).performClick();
        AppStore.User me = server.store().user(uid);
        // The claim is sent in the background, so the test waits for the server to record it.
        waitFor(() -> me.tasksClaimed.contains(11));

        assertTrue(me.tasksClaimed.contains(11));
        // The credit goes to freeJewel, the free balance, and equals the bean's free value.
        assertEquals(10, me.freeJewel);
    }
}
