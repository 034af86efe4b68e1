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
import com.live.play.xinlian.utils.GsonTools;

import io.rong.calllib.RongCallClient;
import io.rong.calllib.RongCallCommon;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;
import java.util.function.BooleanSupplier;

/**
 * Job 37: a woman's phone receives a man's voice call: the received-call listener the app registers
 * (RongCallListener) hands it to IncomingCallHandler, which shows ReceiveCallDialog; answering accepts on
 * the server and opens the voice call page. Teen mode and "pause taking orders" drop the call.
 */
@RunWith(RobolectricTestRunner.class)
public class IncomingCallHandlerTest {
    private AppServer server;
    private final Application app = RuntimeEnvironment.getApplication();
    private UserDetailInfo woman;
    private UserDetailInfo man;

    @Before
    public void setUp() throws Exception {
        server = new AppServer().start(AppServer.DEFAULT_PORT);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        man = TestLogin.login(server, "13800000371", 1);
        server.credit(man.getUser().getUid(), 1000);
        woman = TestLogin.login(server, "13800000372", 2);
        // Her phone: signed in, IM connected, the app's received-call listener bound to her.
        signedInAs(woman);
        RongCallClient.setReceivedCallListener(new RongCallListener());
        Robolectric.buildActivity(ContactUsActivity.class).setup();
    }

    @After
    public void tearDown() {
        server.stop();
    }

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

    /** The man's phone asks the server and rings her as the voice call page does; returns the call. */
    private AppStore.Call manCallsHer() {
        signedInAs(man);
        TestLogin.call(ApiUrls.askCallUrl, 1901, TestLogin.params("toUid", woman.getUser().getUid(), "callId", 0,
                "callTimeId", "" + System.currentTimeMillis(), "callType", 1));
        AppStore.Call call = null;
        for (AppStore.Call c : server.store().calls.values()) call = c;
        CallSignalMessageInfo info = new CallSignalMessageInfo();
        CallPageInfo page = new CallPageInfo();
        page.setUserSimple(man.getUser());
        page.setCallPriceText("30钻石/分钟");
        info.setCallPageInfo(page);
        info.setCallId(call.callId);
        info.setCallType(1);
        RongCallClient.getInstance().startCall(Conversation.ConversationType.PRIVATE, String.valueOf(woman.getUser().getUid()),
                Collections.singletonList(String.valueOf(woman.getUser().getUid())), null,
                RongCallCommon.CallMediaType.AUDIO, GsonTools.toJson(info));
        signedInAs(woman);
        return call;
    }

    private static boolean ringing() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d instanceof ReceiveCallDialog && d.isShowing();
    }

    @Test
    public void answeringTheRingingDialogAcceptsAndOpensTheVoiceCall() throws Exception {
        AppStore.Call call = manCallsHer();
        waitFor(IncomingCallHandlerTest::ringing);
        assertTrue(ringing());

        ShadowDialog.getLatestDialog().findViewById(R.id.agree).performClick();
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(1, call.state);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(VoiceMainActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(next.getBooleanExtra("fromAsk", true));
    }

    @Test
    public void teenModeAndPausedOrdersDropTheCall() throws Exception {
        ErliaoApplication.getInstance().setTeenMode(true);
        AppStore.Call first = manCallsHer();
        waitFor(IncomingCallHandlerTest::ringing);
        assertFalse(ringing());
        TestLogin.call(ApiUrls.rejectCallUrl, 1907, TestLogin.params("callId", first.callId));
        RongCallClient.getInstance().hangUpCall();
        ErliaoApplication.getInstance().setTeenMode(false);

        server.store().config.put("cannotReceiveMsg", 1);
        ConfigResultHandler.INSTANCE.requestConfig(null);
        waitFor(() -> SystemConfigManager.getConfig().getCannotReceiveMsg() == 1);
        assertEquals(1, SystemConfigManager.getConfig().getCannotReceiveMsg());
        manCallsHer();
        waitFor(IncomingCallHandlerTest::ringing);
        assertFalse(ringing());
    }
}
