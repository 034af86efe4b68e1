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

import com.live.play.xinlian.R;
import com.live.play.xinlian.bean.UserBaseInfo;
import com.live.play.xinlian.bean.UserDetailInfo;
import com.live.play.xinlian.db.UserInfoSharedPreference;
import com.live.play.xinlian.http.client.ApiUrls;
import com.live.play.xinlian.server.AppServer;
import com.live.play.xinlian.server.AppStore;
import com.live.play.xinlian.testing.TestLogin;

import io.rong.calllib.RongCallClient;
import io.rong.imlib.RongIMClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

/**
 * Job 34: a man video-calls a woman (CallMainActivity.start3, as the profile's video button does): the
 * server stores the call, the callee's phone rings, her answer connects both sides and bills the first
 * minute; hanging up ends the call and opens the payer's finish page.
 */
@RunWith(RobolectricTestRunner.class)
public class CallMainActivityTest {
    private AppServer server;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        server = new AppServer().start(AppServer.DEFAULT_PORT);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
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

    /** Makes the app's stored session (and its IM connection) that of the given user. */
    private void signedInAs(UserDetailInfo info) {
        UserInfoSharedPreference.saveUserInfoLoginRegister(app, info);
        UserInfoSharedPreference.saveUserInfoMe(app, info);
        RongIMClient.connect(String.valueOf(info.getUser().getUid()), null);
    }

    private AppStore.Call onlyCall() {
        return server.store().calls.isEmpty() ? null : server.store().calls.values().iterator().next();
    }

    private CallMainActivity startCall(UserBaseInfo callee) {
        CallMainActivity.start3(app, callee);
        Intent intent = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(CallMainActivity.class, intent).setup().get();
    }

    @Test
    public void answeredCallIsBilledAndHangingUpOpensTheFinishPage() throws Exception {
        UserDetailInfo woman = TestLogin.login(server, "13800000341", 2);
        UserDetailInfo man = TestLogin.login(server, "13800000342", 1);
        long manUid = man.getUser().getUid(), womanUid = woman.getUser().getUid();
        server.credit(manUid, 1000);
        signedInAs(man);

        CallMainActivity activity = startCall(woman.getUser());
        waitFor(() -> onlyCall() != null && RongCallClient.getInstance().getCallSession() != null);
        AppStore.Call call = onlyCall();
        assertEquals(manUid, call.fromUid);
        assertEquals(womanUid, call.toUid);
        assertEquals(String.valueOf(womanUid), RongCallClient.getInstance().getCallSession().getTargetId());

        // The callee answers: her accept request, then her phone's accept.
        String rongCallId = RongCallClient.getInstance().getCallSession().getCallId();
        signedInAs(woman);
        TestLogin.call(ApiUrls.acceptCallUrl, 1900, TestLogin.params("callId", call.callId));
        signedInAs(man);
        RongCallClient.getInstance().acceptCall(rongCallId);
        waitFor(() -> activity.findViewById(R.id.chat).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.chat).getVisibility());
        assertEquals(1, call.state);
        assertEquals(1000 - 60, server.store().user(manUid).jewel);
        assertTrue(server.store().user(womanUid).score > 0);

        activity.findViewById(R.id.quit_img).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog2).performClick();
        waitFor(() -> activity.isFinishing());
        assertEquals(2, call.state);
        Intent finish = shadowOf(activity).getNextStartedActivity();
        assertEquals(CallFinishUserActivity.class.getName(), finish.getComponent().getClassName());
        assertNotNull(finish.getSerializableExtra("callFinishInfo"));
        Robolectric.buildActivity(CallFinishUserActivity.class, finish).setup();
    }

    @Test
    public void callWithoutDiamondsAsksToRecharge() throws Exception {
        UserDetailInfo woman = TestLogin.login(server, "13800000343", 2);
        UserDetailInfo man = TestLogin.login(server, "13800000344", 1);
        signedInAs(man);

        CallMainActivity activity = startCall(woman.getUser());
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(server.store().calls.isEmpty());
        assertEquals(null, RongCallClient.getInstance().getCallSession());
    }
}
