/*
 * Tests the SMS-code log-in screen against a local AppServer started through
 * LoginGuideActivityTest.startServer. logIn types a phone number, taps the countdown to request a
 * code, and polls the server for the code it issued. It then types that code, submits, and waits
 * until the application records a started activity or a ForbidDialog is shown. waitFor is the
 * shared polling loop: sleep, drain the main looper, check again. The tests check where each kind
 * of account is routed and what lands in shared preferences.
 */
package com.live.play.xinlian.activity.unlogin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.live.play.xinlian.R;
import com.live.play.xinlian.activity.MainActivity;
import com.live.play.xinlian.bean.UserDetailInfo;
import com.live.play.xinlian.db.UserInfoSharedPreference;
import com.live.play.xinlian.server.AppServer;
import com.live.play.xinlian.testing.TestLogin;
import com.live.play.xinlian.widget.dialog.ForbidDialog;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Log in with phone and SMS code, FlowHelper's routing after it, and a banned account. */
@RunWith(RobolectricTestRunner.class)
public class CodeLoginActivityTest {
    private AppServer server;

    @Before
    public void start() throws Exception {
        // Reusing the other class's start keeps both on the same fixed port and the same server
        // setup.
        server = LoginGuideActivityTest.startServer();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Types the phone, asks for the code, types it and logs in; returns the next screen started. */
    private Intent logIn(String phone) {
        CodeLoginActivity activity = Robolectric.buildActivity(CodeLoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_phone)).setText(phone);
        activity.findViewById(R.id.tv_countdown).performClick();
        // The code is read back from the server rather than known in advance, so this wait also
        // covers the request's round trip.
        waitFor(() -> server.smsCode(phone) != null);
        ((EditText) activity.findViewById(R.id.et_code)).setText(server.smsCode(phone));
        // Checked here so that a button still disabled after both fields are filled fails right
        // away rather than as a later timeout.
        assertTrue(activity.findViewById(R.id.tv_next).isEnabled());
        activity.findViewById(R.id.tv_next).performClick();
        Intent[] next = new Intent[1];
        // The application's shadow is read, not the activity's, because the routing may start
        // screens from the app context. When the ban dialog ends the wait, next[0] stays null.
        waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                || ShadowDialog.getLatestDialog() instanceof ForbidDialog);
        return next[0];
    }

    public static void waitFor(BooleanSupplier condition) {
        // 500 rounds of a 20 ms sleep allow roughly ten seconds of wall-clock time, plus looper
        // work, before the timeout.
        for (int i = 0; i < 500; i++) {
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                // The sleep lets the server threads answer; idle then runs the callbacks they
                // posted to the main looper before the next check.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        throw new AssertionError("timed out");
    }

    @Test
    public void aNewNumberLogsInWithItsCodeAndIsKeptForTheGenderChoice() {
        CodeLoginActivity activity = Robolectric.buildActivity(CodeLoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_phone)).setText("13800000021");
        activity.findViewById(R.id.tv_countdown).performClick();
        waitFor(() -> server.smsCode("13800000021") != null);
        ((EditText) activity.findViewById(R.id.et_code)).setText(server.smsCode("13800000021"));
        activity.findViewById(R.id.tv_next).performClick();

        // Gender unset: FlowHelper opens SelectGenderActivity (through AppNavigator) and the
        // screen stays, its button enabled again.
        waitFor(() -> activity.findViewById(R.id.tv_next).isEnabled());
        // The uid kept in preferences must be the one the server assigned to this number, and a
        // stored gender of 0 means unset.
        long uid = server.store().userByPhone("13800000021").uid;
        assertEquals(uid, UserInfoSharedPreference.getUserInfoLong(RuntimeEnvironment.getApplication(), "uid", -1L));
        assertEquals(0, UserInfoSharedPreference.getUserInfoInt(RuntimeEnvironment.getApplication(), "gender", -1));
        assertTrue(!activity.isFinishing());
    }

    @Test
    public void aSignedUpManGoesToMain() {
        // Signing the man up beforehand means this log-in finds a complete account and skips the
        // gender step.
        TestLogin.login(server, "13800000022", 1);

        Intent next = logIn("13800000022");

        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("login", next.getStringExtra("from"));
    }

    @Test
    public void aSignedUpWomanWithoutAPhoneCheckIsSentToHerOnboarding() {
        TestLogin.login(server, "13800000023", 2);

        Intent next = logIn("13800000023");

        // A woman not yet certified, phone known: the avatar step of her onboarding.
        assertEquals(LoginUploadAvatarActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aBannedAccountIsShownWhyInsteadOfLoggingIn() {
        UserDetailInfo user = TestLogin.login(server, "13800000024", 1);
        server.ban(user.getUser().getUid(), "发布违规内容");

        Intent next = logIn("13800000024");

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ForbidDialog);
        assertEquals("发布违规内容", ((TextView) dialog.findViewById(R.id.forbid_reason_tv)).getText().toString());
        // next is null because logIn's wait ended on the dialog, not on a started screen.
        assertEquals(null, next);
    }
}
