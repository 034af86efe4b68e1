/*
 * Drives video calls end to end against a local AppServer and the app's Rong call client. setUp
 * grants camera and audio permissions and runs the post-consent init so the app's call listener
 * exists. tearDown hangs up so that no session carries into the next test. signedInAs switches the
 * stored session and IM connection between the two users, and tests switch it around each request
 * so each side acts as itself. The tests cover the caller path through start3, the no-diamonds
 * gate, and the callee path built from a hand-made signal message.
 */
package com.live.play.xinlian.activity.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.live.play.xinlian.R;
import com.live.play.xinlian.bean.CallPageInfo;
import com.live.play.xinlian.bean.CallSignalMessageInfo;
import com.live.play.xinlian.bean.UserBaseInfo;
import com.live.play.xinlian.bean.UserDetailInfo;
import com.live.play.xinlian.common.UserSession;
import com.live.play.xinlian.db.UserInfoSharedPreference;
import com.live.play.xinlian.http.client.ApiUrls;
import com.live.play.xinlian.server.AppServer;
import com.live.play.xinlian.server.AppStore;
import com.live.play.xinlian.testing.ChatTesting;
import com.live.play.xinlian.testing.TestLogin;

import com.live.play.xinlian.widget.dialog.BeautyDialog;

import io.rong.calllib.RongCallClient;
import io.rong.calllib.RongCallCommon;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.RongIMClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;
import java.util.function.BooleanSupplier;

/**
 * A man video-calls a woman (CallMainActivity.start3, as the profile's video button does): the
 * server stores the call, the callee's phone rings, her answer connects both sides and bills the first
 * minute; hanging up ends the call and opens the payer's finish page with the call's duration and cost.
 */
@RunWith(RobolectricTestRunner.class)
public class CallMainActivityTest {
    private AppServer server;
    /**
     * Robolectric's application, used for permissions, stored preferences and intents.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        server = new AppServer().start(AppServer.DEFAULT_PORT);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.MODIFY_AUDIO_SETTINGS);
        com.live.play.xinlian.app.ErliaoApplication.getInstance().initAfterPrivacy();   // the app's call listener, as after consent
    }

    @After
    public void tearDown() {
        RongCallClient.getInstance().hangUpCall();   // the call stand-in outlives a test
        server.stop();
    }

    /**
     * Polls up to 300 times, each round sleeping 20 ms of real time for server threads and
     * advancing the main looper 20 ms, so at most about six seconds. It returns quietly on
     * timeout, and the assertions that follow report the failure.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
        }
    }

    /** Makes the app's stored session (and its IM connection) that of the given user. */
    private void signedInAs(UserDetailInfo info) {
        // Both preference records are written, so code reading either one sees this user.
        UserInfoSharedPreference.saveUserInfoLoginRegister(app, info);
        UserInfoSharedPreference.saveUserInfoMe(app, info);
        // Connecting under the uid makes call signals go to and from this user.
        RongIMClient.connect(String.valueOf(info.getUser().getUid()), null);
    }

    private AppStore.Call onlyCall() {
        // The server is fresh for each test, so the first call is the only one; null until the
        // server records it.
        return server.store().calls.isEmpty() ? null : server.store().calls.values().iterator().next();
    }

    private CallMainActivity startCall(UserBaseInfo callee) {
        // A plain activity to start from, because start3 needs one and the intent it starts is the
        // call page's.
        android.app.Activity from = Robolectric.buildActivity(com.live.play.xinlian.activity.ContactUsActivity.class).setup().get();
        CallMainActivity.start3(from, callee);
        Intent intent = shadowOf(from).getNextStartedActivity();
        // The captured intent is built into the call page by hand.
        return Robolectric.buildActivity(CallMainActivity.class, intent).setup().get();
    }

    @Test
    public void answeredCallIsBilledAndHangingUpOpensTheFinishPage() throws Exception {
        UserDetailInfo woman = TestLogin.login(server, "13800000341", 2);
        UserDetailInfo man = TestLogin.login(server, "13800000342", 1);
        long manUid = man.getUser().getUid(), womanUid = woman.getUser().getUid();
        // 1000 diamonds; the answered first minute takes 60, checked below as 1000 - 60.
        server.credit(manUid, 1000);
        signedInAs(man);
        ShadowChoreographer.setPaused(true);   // a man's main screen starts the Me tab's coin pulse, which never ends
        // the main screen after log-in; its Me tab is never opened
        Robolectric.buildActivity(com.live.play.xinlian.activity.MainActivity.class).setup();
        waitFor(() -> UserSession.getInstance().getNickname() != null);

        CallMainActivity activity = startCall(woman.getUser());
        // Both must hold before reading them: the server stored the call and the client has a
        // session.
        waitFor(() -> onlyCall() != null && RongCallClient.getInstance().getCallSession() != null);
        AppStore.Call call = onlyCall();
        assertEquals(manUid, call.fromUid);
        assertEquals(womanUid, call.toUid);
        assertEquals(String.valueOf(womanUid), RongCallClient.getInstance().getCallSession().getTargetId());

        // The callee answers: her accept request, then her phone's accept.
        String rongCallId = RongCallClient.getInstance().getCallSession().getCallId();
        // Her accept request goes out under her session. His session is then restored before the
        // client-side accept, which runs on his side.
        signedInAs(woman);
        TestLogin.call(ApiUrls.acceptCallUrl, 1900, TestLogin.params("callId", call.callId));
        signedInAs(man);
        RongCallClient.getInstance().acceptCall(rongCallId);
        waitFor(() -> activity.findViewById(R.id.chat).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.chat).getVisibility());
        assertEquals(1, call.state);
        // The first minute is charged when the call is answered: 60 off his 1000, and points to
        // her.
        assertEquals(1000 - 60, server.store().user(manUid).jewel);
        assertTrue(server.store().user(womanUid).score > 0);

        // a text sent in the call carries his name
        activity.findViewById(R.id.message_img).performClick();
        // The message icon opens an input dialog, and the wait is for its edit field.
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.message_et) != null);
        android.app.Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.message_et)).setText("画面有点卡");
        input.findViewById(R.id.btn_send_msg).performClick();
        // The expected line is his name, a colon, then the text.
        String line = man.getUser().getName() + ":画面有点卡";
        waitFor(() -> ChatTesting.find(activity.getWindow().getDecorView(), line) != null);
        assertNotNull(ChatTesting.find(activity.getWindow().getDecorView(), line));

        activity.findViewById(R.id.quit_img).performClick();
        // Hang-up asks first; btn_dialog2 is the choice that goes on to end the call.
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog2) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog2).performClick();
        waitFor(() -> activity.isFinishing());
        // The store's state is 1 once answered and 2 once ended.
        assertEquals(2, call.state);
        Intent finish = shadowOf(activity).getNextStartedActivity();
        assertEquals(CallFinishUserActivity.class.getName(), finish.getComponent().getClassName());
        assertNotNull(finish.getSerializableExtra("callFinishInfo"));
        CallFinishUserActivity page = Robolectric.buildActivity(CallFinishUserActivity.class, finish).setup().get();
        // Only the mm:ss format is checked, because the real elapsed time varies.
        assertTrue(((TextView) page.findViewById(R.id.time_tv)).getText().toString().matches("\\d\\d:\\d\\d"));
        // The cost shown is the same 60 taken at answer.
        assertEquals("本次通话消费60钻石", ((TextView) page.findViewById(R.id.tips_tv)).getText().toString());
    }

    @Test
    public void callWithoutDiamondsAsksToRecharge() throws Exception {
        UserDetailInfo woman = TestLogin.login(server, "13800000343", 2);
        UserDetailInfo man = TestLogin.login(server, "13800000344", 1);
        // Free and paid diamonds are both zeroed, so he has nothing to pay with.
        server.store().user(man.getUser().getUid()).freeJewel = 0;
        server.store().user(man.getUser().getUid()).jewel = 0;
        signedInAs(man);

        CallMainActivity activity = startCall(woman.getUser());
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The gate leaves no call in the store and no client session.
        assertTrue(server.store().calls.isEmpty());
        assertEquals(null, RongCallClient.getInstance().getCallSession());
    }

    @Test
    public void theWomanAnswersOpensTheBeautyPanelAndHangingUpOpensHerFinishPage() throws Exception {
        UserDetailInfo woman = TestLogin.login(server, "13800000345", 2);
        UserDetailInfo man = TestLogin.login(server, "13800000346", 1);
        server.credit(man.getUser().getUid(), 1000);
        // His phone asks the server and rings her (what his call page does).
        signedInAs(man);
        // His ask request, after which the server holds the call that onlyCall reads.
        TestLogin.call(ApiUrls.askCallUrl, 1901, TestLogin.params("toUid", woman.getUser().getUid(), "callId", 0,
                "callTimeId", "" + System.currentTimeMillis(), "callType", 0));
        AppStore.Call call = onlyCall();
        // The signal message carries his profile and the server's call id, and it is sent as the
        // call's JSON extra.
        CallSignalMessageInfo info = new CallSignalMessageInfo();
        CallPageInfo page = new CallPageInfo();
        page.setUserSimple(man.getUser());
        info.setCallPageInfo(page);
        info.setCallId(call.callId);
        RongCallClient.getInstance().startCall(Conversation.ConversationType.PRIVATE, String.valueOf(woman.getUser().getUid()),
                Collections.singletonList(String.valueOf(woman.getUser().getUid())), null,
                RongCallCommon.CallMediaType.VIDEO, com.live.play.xinlian.utils.GsonTools.toJson(info));

        // Her phone: the ringing dialog's answer (its accept request, then the page it opens).
        signedInAs(woman);
        // Her accept goes out before her page is built, so the page opens into an accepted call.
        TestLogin.call(ApiUrls.acceptCallUrl, 1900, TestLogin.params("callId", call.callId));
        Intent intent = new Intent(app, CallMainActivity.class);
        intent.putExtra("callSignalMessageInfo", info);
        // The signal info with fromAsk false makes this page her side of the call.
        intent.putExtra("fromAsk", false);
        intent.putExtra("callType", 0);
        CallMainActivity activity = Robolectric.buildActivity(CallMainActivity.class, intent).setup().get();
        waitFor(() -> activity.findViewById(R.id.chat).getVisibility() == View.VISIBLE);
        assertEquals(1, call.state);

        activity.findViewById(R.id.beauty_img).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof BeautyDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Dismissed so the quit confirm becomes the latest dialog.
        ShadowDialog.getLatestDialog().dismiss();

        activity.findViewById(R.id.quit_img).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog2).performClick();
        waitFor(() -> call.state == 2);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));   // her beauty settings are saved first
        assertEquals(2, call.state);
        Intent finish = shadowOf(activity).getNextStartedActivity();
        assertEquals(CallFinishAnchorActivity.class.getName(), finish.getComponent().getClassName());
        assertNotNull(finish.getSerializableExtra("callFinishInfo"));
        CallFinishAnchorActivity hers = Robolectric.buildActivity(CallFinishAnchorActivity.class, finish).setup().get();
        assertTrue(((TextView) hers.findViewById(R.id.time_tv)).getText().toString().matches("\\d\\d:\\d\\d"));
        assertEquals("60", ((TextView) hers.findViewById(R.id.income_tv)).getText().toString());   // her points for the minute
    }
}
