/*
 * Follows one paid voice call from the man's side through the real call screen, using an
 * in-process AppServer and the RongCall client. signedInAs switches the stored session between the
 * two users, so each step runs as the right party. The man places the call, the woman accepts it
 * on the server, then the man's client accepts the Rong session. The test then checks the charge,
 * the name shown, the proximity wake lock and the mute control. A confirmed hang-up must lead to
 * the finish page. tearDown hangs up any call before it stops the server.
 */
package com.live.play.xinlian.activity.voice;

import com.live.play.xinlian.activity.call.CallFinishUserActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.live.play.xinlian.R;
import com.live.play.xinlian.bean.CallSignalMessageInfo;
import com.live.play.xinlian.bean.UserBaseInfo;
import com.live.play.xinlian.bean.UserDetailInfo;
import com.live.play.xinlian.db.UserInfoSharedPreference;
import com.live.play.xinlian.http.client.ApiUrls;
import com.live.play.xinlian.server.AppServer;
import com.live.play.xinlian.server.AppStore;
import com.live.play.xinlian.testing.TestLogin;
import com.live.play.xinlian.utils.GsonTools;

import io.rong.calllib.RongCallClient;
import io.rong.calllib.RongCallCommon;
import io.rong.imlib.RongIMClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowSensor;

import java.util.function.BooleanSupplier;

/**
 * A man voice-calls a woman (VoiceMainActivity.launch, as the profile's voice choice does): an
 * audio call at her voice price; her answer connects it, hanging up opens the payer's finish page.
 */
@RunWith(RobolectricTestRunner.class)
public class VoiceMainActivityTest {
    private AppServer server;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        server = new AppServer().start(AppServer.DEFAULT_PORT);
        // Camera and audio permissions are granted up front so the call screen does not stop to
        // ask for them.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.MODIFY_AUDIO_SETTINGS);
        com.live.play.xinlian.app.ErliaoApplication.getInstance().initAfterPrivacy();   // the app's call listener, as after consent
    }

    @After
    public void tearDown() {
        RongCallClient.getInstance().hangUpCall();   // the call stand-in outlives a test
        server.stop();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Makes up to 300 tries 20 ms apart, about 6 s in all, and returns quietly when time runs
        // out.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Makes the app's stored session (and its IM connection) that of the given user. */
    private void signedInAs(UserDetailInfo info) {
        // Writes both stored copies of the user and reconnects IM with the uid, so later requests
        // and call events belong to this user.
        UserInfoSharedPreference.saveUserInfoLoginRegister(app, info);
        UserInfoSharedPreference.saveUserInfoMe(app, info);
        RongIMClient.connect(String.valueOf(info.getUser().getUid()), null);
    }

    private static void tap(android.app.Activity activity, View v) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));   // a frame lays the panel out
        int[] at = new int[2];
        v.getLocationInWindow(at);
        // Aims at the view's centre in window coordinates so the touch goes through the decor
        // view's hit testing like a real finger.
        float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        activity.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // A down and an up 50 ms apart at the same point make one tap.
        activity.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private AppStore.Call onlyCall() {
        // These tests create a single call, so the first value in the store's call map is that
        // call. It is null until the call request arrives.
        return server.store().calls.isEmpty() ? null : server.store().calls.values().iterator().next();
    }

    /**
     * Kept so the test can take the call screen through pause, stop and destroy at the end.
     */
    private ActivityController<VoiceMainActivity> screen;

    private VoiceMainActivity startCall(UserBaseInfo callee) {
        // Any activity can do the launching, because launch only records the start intent; that
        // intent is then replayed into a real VoiceMainActivity.
        android.app.Activity from = Robolectric.buildActivity(com.live.play.xinlian.activity.ContactUsActivity.class).setup().get();
        VoiceMainActivity.launch(from, callee);
        Intent intent = shadowOf(from).getNextStartedActivity();
        screen = Robolectric.buildActivity(VoiceMainActivity.class, intent).setup();
        return screen.get();
    }

    @Test
    public void voiceCallAtTheVoicePriceEndsOnTheFinishPage() throws Exception {
        UserDetailInfo woman = TestLogin.login(server, "13800000351", 2);
        UserDetailInfo man = TestLogin.login(server, "13800000352", 1);
        long manUid = man.getUser().getUid();
        // He gets 1000 diamonds, so the check below can expect exactly 30 taken once the call
        // connects.
        server.credit(manUid, 1000);
        // The man follows the woman, and the call's extra is checked below to report that to her.
        AppStore.set(server.store().follows, manUid).add(woman.getUser().getUid());
        signedInAs(man);
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        // Registers a proximity sensor for the call screen to listen to.
        Sensor proximity = ShadowSensor.newInstance(Sensor.TYPE_PROXIMITY);
        shadowOf(sensors).addSensor(proximity);

        VoiceMainActivity activity = startCall(woman.getUser());
        // The server record and the client session are created by separate steps, so both are
        // waited for.
        waitFor(() -> onlyCall() != null && RongCallClient.getInstance().getCallSession() != null);
        AppStore.Call call = onlyCall();
        assertEquals(1, call.callType);
        assertEquals(RongCallCommon.CallMediaType.AUDIO, RongCallClient.getInstance().getCallSession().getMediaType());
        // the call tells her that he follows her
        assertTrue(GsonTools.fromJson(RongCallClient.getInstance().getCallSession().getExtra(),
                CallSignalMessageInfo.class).getCallPageInfo().isFollow());

        // Saved before the session switches users: the man's client accept needs the Rong
        // session's id, while the server accept takes the store's callId.
        String rongCallId = RongCallClient.getInstance().getCallSession().getCallId();
        // She accepts on the server as herself, then the session is switched back so the man's
        // client handles the answer.
        signedInAs(woman);
        TestLogin.call(ApiUrls.acceptCallUrl, 1900, TestLogin.params("callId", call.callId));
        signedInAs(man);
        RongCallClient.getInstance().acceptCall(rongCallId);
        waitFor(() -> activity.findViewById(R.id.chat).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.chat).getVisibility());
        // 1000 - 30 means 30 diamonds were charged on connect, the same figure the finish page
        // shows later.
        assertEquals(1000 - 30, server.store().user(manUid).jewel);
        ViewGroup container = activity.findViewById(R.id.fl_container);
        TextView name = null;
        // The name view is looked for among the container's direct children only.
        for (int i = 0; i < container.getChildCount(); i++) {
            if (container.getChildAt(i).getId() == R.id.name_tv) name = (TextView) container.getChildAt(i);
        }
        assertEquals(woman.getUser().getName(), name.getText().toString());
        // the phone held at the ear turns the screen off through a proximity wake lock
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(proximity, new float[]{0f}).build());
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());

        tap(activity, activity.findViewById(R.id.ll_mute_voice));   // a finger on 静音, through the panels over it
        assertEquals(R.drawable.ic_mute_slience,
                shadowOf(((ImageView) activity.findViewById(R.id.voice_img)).getDrawable()).getCreatedFromResId());

        // Hanging up first asks for confirmation, and the dialog's second button confirms it.
        activity.findViewById(R.id.ll_hang_up).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog2).performClick();
        waitFor(() -> activity.isFinishing());
        // Once the confirmed hang-up ends the call, the server's call record should be in state 2.
        assertEquals(2, call.state);
        Intent finish = shadowOf(activity).getNextStartedActivity();
        assertEquals(CallFinishUserActivity.class.getName(), finish.getComponent().getClassName());
        CallFinishUserActivity page = Robolectric.buildActivity(CallFinishUserActivity.class, finish).setup().get();
        assertEquals("本次通话消费30钻石", ((TextView) page.findViewById(R.id.tips_tv)).getText().toString());
        // Taking the screen all the way to destroy is what the following check expects to release
        // the wake lock.
        screen.pause().stop().destroy();
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());   // the call's page lets the screen go
    }
}
