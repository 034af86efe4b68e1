/*
 * A Robolectric test that checks the device-risk reports the server records in its store's
 * riskReports list. A certified woman exists on the server, but the local session is cleared, so
 * the app starts signed out and first shows the consent dialog. Confirming it sends the boot
 * report and clears the first-install flag. A code login then sends the Yidun check and the
 * risk-engine check, for three reports in all. waitFor is the one from CodeLoginActivityTest.
 */
package com.live.play.xinlian.config.handler;

import static com.live.play.xinlian.activity.unlogin.CodeLoginActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.EditText;

import com.live.play.xinlian.R;
import com.live.play.xinlian.activity.unlogin.CodeLoginActivity;
import com.live.play.xinlian.activity.unlogin.LoginGuideActivity;
import com.live.play.xinlian.db.UserInfoSharedPreference;
import com.live.play.xinlian.picker.AnalyticsTracker;
import com.live.play.xinlian.server.AppServer;
import com.live.play.xinlian.testing.TestLogin;

import java.util.Map;
import java.util.function.Predicate;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The device-risk reports over the Yidun and risk-engine stand-ins: the first-install boot
 * report once consent is given (LoginFlowTracker), then at a certified woman's log-in the Yidun
 * check (UserEventReporter) and the risk-engine token (LoginStateManager).
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceRiskReportTest {
    private AppServer server;

    @Before
    public void startServer() throws Exception {
        server = new AppServer().start(AppServer.DEFAULT_PORT);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private Map<String, Object> report(String path) {
        // Returns the first report whose path matches, or null if none matches yet, which is what
        // the waits poll for.
        Predicate<Map<String, Object>> at = r -> path.equals(r.get("path"));
        synchronized (server) {
            return server.store().riskReports.stream().filter(at).findFirst().orElse(null);
        }
    }

    @Test
    public void consentSendsTheBootReportAndACertifiedWomansLogInTheRiskChecks() {
        long her = TestLogin.login(server, "13800007101", 2).getUser().getUid();
        server.certify(her);
        // Only the app's stored user is cleared. Her server account and certification stay in
        // place for the login.
        UserInfoSharedPreference.clearUserInfo(RuntimeEnvironment.getApplication());

        Robolectric.buildActivity(LoginGuideActivity.class).setup();
        // tv_sure on the latest dialog confirms consent.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        waitFor(() -> report("idfa-api/idfa/boot") != null);
        waitFor(() -> !AnalyticsTracker.isFirstInstall());

        CodeLoginActivity login = Robolectric.buildActivity(CodeLoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_phone)).setText("13800007101");
        login.findViewById(R.id.tv_countdown).performClick();
        // Tapping the countdown makes the server issue an SMS code, which is read back and typed
        // in.
        waitFor(() -> server.smsCode("13800007101") != null);
        ((EditText) login.findViewById(R.id.et_code)).setText(server.smsCode("13800007101"));
        login.findViewById(R.id.tv_next).performClick();

        waitFor(() -> report("api/yidun/check") != null && report("api/antian/check") != null);
        Map<?, ?> yidun = (Map<?, ?>) report("api/yidun/check").get("params");
        assertEquals("login", yidun.get("activityId"));
        // Compared through Number, because longValue works whether the decoded value is an
        // Integer, a Long or a Double.
        assertEquals(her, ((Number) yidun.get("account")).longValue());
        assertEquals(her, ((Number) report("api/antian/check").get("uid")).longValue());
        assertFalse(AnalyticsTracker.isFirstInstall());
        // Exactly three reports: the boot report, the Yidun check and the risk-engine check, with
        // none sent twice.
        assertEquals(3, server.store().riskReports.size());
    }
}
