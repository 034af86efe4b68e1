/*
 * Robolectric tests of the woman's side of an incoming call. Each test signs her in, binds the
 * app's RongCallListener and builds a ContactUsActivity, so a resumed activity exists when the
 * call arrives. manCallsHer acts as the man's phone: under his session it asks the server for a
 * call, starts a Rong call to her with the same signal extra the call pages send, then signs her
 * back in. ringing reports whether the receive dialog is up. Tests run in name order: the two
 * answering tests come before the dropping test, whose teen-mode and config changes tearDown
 * undoes.
 */
package com.live.play.xinlian.call.handler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.live.play.xinlian.R;
import com.live.play.xinlian.activity.ContactUsActivity;
import com.live.play.xinlian.activity.call.CallMainActivity;
import com.live.play.xinlian.activity.voice.VoiceMainActivity;
import com.live.play.xinlian.app.ErliaoApplication;
import com.live.play.xinlian.bean.CallPageInfo;
import com.live.play.xinlian.bean.CallSignalMessageInfo;
import com.live.play.xinlian.bean.UserDetailInfo;
import com.live.play.xinlian.call.RongCallListener;
import com.live.play.xinlian.call.dialog.ReceiveCallDialog;
import com.live.play.xinlian.config.SystemConfigManager;
import com.live.play.xinlian.config.handler.ConfigResultHandler;
import com.live.play.xinlian.db.UserInfoSharedPreference;
import com.live.play.xinlian.http.client.ApiUrls;
import com.live.play.xinlian.server.AppServer;
import com.live.play.xinlian.server.AppStore;
import com.live.play.xinlian.testing.TestLogin;
import com.live.play.xinlian.testing.Ui;
import com.live.play.xinlian.utils.GsonTools;

import io.rong.calllib.RongCallClient;
import io.rong.calllib.RongCallCommon;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import org.junit.After;
import org.junit.Before;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;
import java.util.function.BooleanSupplier;

/**
 * A woman's phone receives a man's voice call: the received-call listener the app registers
 * (RongCallListener) hands it to IncomingCallHandler, which shows ReceiveCallDialog; answering accepts on
 * the server and opens the voice call page (a video call's once her face bundles are fetched). Teen mode
 * and "pause taking orders" drop the call.
 */
// The app's singletons outlive a test: answering runs first, before the dropping rules change them.
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
@RunWith(RobolectricTestRunner.class)
public class IncomingCallHandlerTest {
    private AppServer server;
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Both users are logged in again in every setUp, with the same phone numbers, against that
     * test's new server.
     */
    private UserDetailInfo woman;
    private UserDetailInfo man;

    @Before
    public void setUp() throws Exception {
        server = new AppServer().start(AppServer.DEFAULT_PORT);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.MODIFY_AUDIO_SETTINGS);
        man = TestLogin.login(server, "13800000371", 1);
        server.credit(man.getUser().getUid(), 1000);
        woman = TestLogin.login(server, "13800000372", 2);
        // Her phone: signed in, IM connected, the app's received-call listener bound to her.
        signedInAs(woman);
        // The listener is bound after her session is stored, so the incoming call is handled as
        // her phone.
        RongCallClient.setReceivedCallListener(new RongCallListener());
        Robolectric.buildActivity(ContactUsActivity.class).setup();
    }

    @After
    public void tearDown() {
        // The app's singletons outlive a test: leave teen mode and taking orders as they were.
        ErliaoApplication.getInstance().setTeenMode(false);
        SystemConfigManager.getConfig().setCannotReceiveMsg(0);
        // Ends any call left ringing or connected, so the next test's startCall begins without
        // one.
        RongCallClient.getInstance().hangUpCall();
        server.stop();
    }

    /**
     * Waits at most about 6 s. Where the condition never becomes true, as in the dropping test,
     * the full wait runs before the assertion.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private void signedInAs(UserDetailInfo info) {
        UserInfoSharedPreference.saveUserInfoLoginRegister(app, info);
        UserInfoSharedPreference.saveUserInfoMe(app, info);
        RongIMClient.connect(String.valueOf(info.getUser().getUid()), null);
    }

    /** The man's phone asks the server and rings her as the call pages do (callType 1 voice, 0 video); returns the call. */
    private AppStore.Call manCallsHer(int callType) {
        signedInAs(man);
        TestLogin.call(ApiUrls.askCallUrl, 1901, TestLogin.params("toUid", woman.getUser().getUid(), "callId", 0,
                "callTimeId", "" + System.currentTimeMillis(), "callType", callType));
        AppStore.Call call = null;
        for (AppStore.Call c : server.store().calls.values()) call = c;
        CallSignalMessageInfo info = new CallSignalMessageInfo();
        CallPageInfo page = new CallPageInfo();
        page.setUserSimple(man.getUser());
        // The price text is only a display string in the extra: 30 for voice, 60 for video.
        page.setCallPriceText((callType == 1 ? 30 : 60) + "钻石/分钟");
        info.setCallPageInfo(page);
        info.setCallId(call.callId);
        info.setCallType(callType);
        // Her uid is both the target id and the single invitee. The extra is the JSON of info, so
        // her listener can read the caller, the server callId and the type from it.
        RongCallClient.getInstance().startCall(Conversation.ConversationType.PRIVATE, String.valueOf(woman.getUser().getUid()),
                Collections.singletonList(String.valueOf(woman.getUser().getUid())), null,
                callType == 1 ? RongCallCommon.CallMediaType.AUDIO : RongCallCommon.CallMediaType.VIDEO, GsonTools.toJson(info));
        // Signed back in as her, so the ringing and answering run on her phone.
        signedInAs(woman);
        return call;
    }

    private static boolean ringing() {
        // False when no dialog exists yet, when the latest dialog is another kind, or when it has
        // been dismissed.
        Dialog d = ShadowDialog.getLatestDialog();
        return d instanceof ReceiveCallDialog && d.isShowing();
    }

    /** A video call needs her face bundles: her taps fetch them, then the answer opens the video call. */
    @Test
    public void answeringAVideoCallFetchesTheFaceBundlesThenOpensTheVideoCall() throws Exception {
        AppStore.Call call = manCallsHer(0);
        waitFor(IncomingCallHandlerTest::ringing);
        assertTrue(ringing());

        while (shadowOf(app).getNextStartedActivity() != null) ;
        Ui.tapWithFaceBundles(ShadowDialog.getLatestDialog().findViewById(R.id.agree));
        // Waits for both the server accept (state 1) and a started activity. The peek leaves the
        // intent in place for the assertion below.
        waitFor(() -> call.state == 1 && shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(1, call.state);
        assertEquals(CallMainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void answeringTheRingingDialogAcceptsAndOpensTheVoiceCall() throws Exception {
        AppStore.Call call = manCallsHer(1);
        waitFor(IncomingCallHandlerTest::ringing);
        assertTrue(ringing());

        while (shadowOf(app).getNextStartedActivity() != null) ;
        ShadowDialog.getLatestDialog().findViewById(R.id.agree).performClick();
        waitFor(() -> call.state == 1 && shadowOf(app).peekNextStartedActivity() != null);
        // On failure, the message carries the latest toast and dialog to show what came up
        // instead.
        assertEquals("toast: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast() + ", dialog: "
                + ShadowDialog.getLatestDialog(), 1, call.state);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(VoiceMainActivity.class.getName(), next.getComponent().getClassName());
        // The answering side is started with fromAsk false. Passing true as the default makes a
        // missing extra fail too.
        assertFalse(next.getBooleanExtra("fromAsk", true));
    }

    @Test
    public void teenModeAndPausedOrdersDropTheCall() throws Exception {
        // With teen mode on, no receive dialog appears, so the wait runs to its timeout.
        ErliaoApplication.getInstance().setTeenMode(true);
        AppStore.Call first = manCallsHer(1);
        waitFor(IncomingCallHandlerTest::ringing);
        assertFalse(ringing());
        // She rejects the first call on the server and it is hung up, so the second call starts
        // with no call in progress.
        TestLogin.call(ApiUrls.rejectCallUrl, 1907, TestLogin.params("callId", first.callId));
        RongCallClient.getInstance().hangUpCall();
        ErliaoApplication.getInstance().setTeenMode(false);

        // The server's config now carries cannotReceiveMsg 1. requestConfig refetches it, and the
        // test waits until the app's config holds the new value.
        server.store().config.put("cannotReceiveMsg", 1);
        ConfigResultHandler.INSTANCE.requestConfig(null);
        waitFor(() -> SystemConfigManager.getConfig().getCannotReceiveMsg() == 1);
        assertEquals(1, SystemConfigManager.getConfig().getCannotReceiveMsg());
        // With taking orders paused, the second call rings no dialog either.
        manCallsHer(1);
        waitFor(IncomingCallHandlerTest::ringing);
        assertFalse(ringing());
    }
}
