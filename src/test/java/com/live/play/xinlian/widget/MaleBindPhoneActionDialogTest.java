/*
 * Signs in a woman and a man, then strips the phone from the man's server account and saves that
 * phoneless profile on the device. He opens a chat and tries to send; MaleBindPhoneDialog must
 * appear instead of the message going out. In the dialog he requests a code for a new number,
 * types the code the server recorded and binds. The test then checks that the server holds the new
 * phone, that the session no longer asks for one, and that no chat was recorded.
 */
package com.live.play.xinlian.widget;

import static com.live.play.xinlian.testing.ChatTesting.uid;
import static com.live.play.xinlian.testing.ChatTesting.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.live.play.xinlian.R;
import com.live.play.xinlian.activity.FakeConversationActivity;
import com.live.play.xinlian.bean.UserDetailInfo;
import com.live.play.xinlian.common.UserSession;
import com.live.play.xinlian.db.UserInfoSharedPreference;
import com.live.play.xinlian.http.client.ApiUrls;
import com.live.play.xinlian.im.IMUtil;
import com.live.play.xinlian.server.AppServer;
import com.live.play.xinlian.testing.ChatTesting;
import com.live.play.xinlian.testing.TestLogin;
import com.live.play.xinlian.widget.dialog.MaleBindPhoneDialog;

import io.rong.imlib.model.Conversation;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

/** A man whose account has no phone binds one (code, then bind) before his first message goes out. */
@RunWith(RobolectricTestRunner.class)
public class MaleBindPhoneActionDialogTest {
    /**
     * Backend for a single test, started before it and stopped after it.
     */
    private AppServer server;

    @Before
    public void startServer() throws Exception {
        // Frames run only when the wait helpers move the clock.
        ShadowChoreographer.setPaused(true);
        server = new AppServer().start(AppServer.DEFAULT_PORT);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void sendingTheFirstMessageAsksForAPhoneWhichIsBoundWithItsCode() throws Exception {
        long her = uid(TestLogin.login(server, "13800007001", 2));
        long me = uid(ChatTesting.signIn(server, "13800007002", 1));
        // His account has no phone (as one made by another sign-in way); the Me tab's reload stores what the server says.
        server.store().user(me).phone = "";
        server.store().phoneToUid.remove("13800007002");
        // The self profile is fetched again after the change and saved locally, because the app
        // decides from the stored profile whether to ask for a phone.
        UserInfoSharedPreference.saveUserInfoMe(RuntimeEnvironment.getApplication(),
                (UserDetailInfo) TestLogin.call(ApiUrls.selfUrl, 1010, TestLogin.params()));

        IMUtil.startConversation(RuntimeEnvironment.getApplication(), Conversation.ConversationType.PRIVATE, String.valueOf(her), "her", null);
        // startConversation leaves a started-activity intent on the application, and the chat
        // screen is built from that exact intent.
        Intent route = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        FakeConversationActivity chat = Robolectric.buildActivity(FakeConversationActivity.class, route).setup().get();
        // Lets the chat screen's start-up requests finish before typing.
        ChatTesting.settle(25);
        ((EditText) chat.findViewById(R.id.message_et)).setText("hello");
        chat.findViewById(R.id.send_msg).performClick();
        // The send is stopped by the bind request, which is why the dialog appears.
        assertTrue(waitUntil(() -> ShadowDialog.getLatestDialog() instanceof MaleBindPhoneDialog));

        Dialog bind = ShadowDialog.getLatestDialog();
        ((EditText) bind.findViewById(R.id.et_phone)).setText("13800007003");
        // The countdown view sends the code request, and the server keeps the code for that
        // number.
        bind.findViewById(R.id.tv_countdown).performClick();
        assertTrue(waitUntil(() -> server.smsCode("13800007003") != null));
        ((EditText) bind.findViewById(R.id.et_code)).setText(server.smsCode("13800007003"));
        Thread.sleep(1100); // the dialog's buttons ignore a second tap within a second
        // Pressed after the sleep above; without the wait this tap would be ignored.
        bind.findViewById(R.id.tv_bind).performClick();

        assertTrue(waitUntil(() -> !bind.isShowing()));
        assertEquals("13800007003", server.store().user(me).phone);
        assertFalse(UserSession.getInstance().shouldShowBindNumberPopUp());
        // The held message created no chat on the server.
        assertTrue(server.store().chats.isEmpty());
    }
}
