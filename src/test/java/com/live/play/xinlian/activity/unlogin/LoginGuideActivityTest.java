/*
 * Tests the launcher screen: the privacy consent dialog on first run, refusing it, the agreement
 * checkbox that gates the other ways in, and the direct jump to MainActivity for a signed-in user.
 * Consent and the daily-active mark live in AnalyticsTracker as state that lasts for the whole
 * JVM. So stopServer resets both after every test, and tests that need consent set it before
 * building the activity. startServer is shared with CodeLoginActivityTest.
 */
package com.live.play.xinlian.activity.unlogin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.live.play.xinlian.R;
import com.live.play.xinlian.activity.MainActivity;
import com.live.play.xinlian.picker.AnalyticsTracker;
import com.live.play.xinlian.server.AppServer;
import com.live.play.xinlian.testing.TestLogin;
import com.live.play.xinlian.widget.dialog.AgreeDialog;

import java.util.Calendar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** First start (privacy consent) and the log-in landing page, the app's launcher. */
@RunWith(RobolectricTestRunner.class)
public class LoginGuideActivityTest {
    private AppServer server;

    @Before
    public void start() throws Exception {
        server = startServer();
    }

    /** The server stand-in on this test JVM's own port (server.url). */
    public static AppServer startServer() throws Exception {
        // The port is always DEFAULT_PORT, so only one server can run at a time and each test's
        // teardown must stop it.
        return new AppServer().start(AppServer.DEFAULT_PORT);
    }

    @After
    public void stopServer() {
        server.stop();
        // SP keeps its preferences for the whole JVM: the next test's Application starts as a first run.
        AnalyticsTracker.setHasAgreedPrivacy(false);
        AnalyticsTracker.setCurrentTime(0);
    }

    @Test
    public void firstStartAsksForConsentThenStoresItAndInitialisesTheApp() {
        LoginGuideActivity activity = Robolectric.buildActivity(LoginGuideActivity.class).setup().get();
        // The dialog is shown during setup, so right after setup it is the latest dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof AgreeDialog);
        assertFalse(AnalyticsTracker.hasAgreedPrivacy());

        dialog.findViewById(R.id.tv_sure).performClick();

        assertTrue(AnalyticsTracker.hasAgreedPrivacy());
        // initAfterPrivacy ran: its daily-active mark is today.
        assertEquals(Calendar.getInstance().get(Calendar.DAY_OF_YEAR), AnalyticsTracker.getCurrentTime());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void refusingConsentQuits() {
        LoginGuideActivity activity = Robolectric.buildActivity(LoginGuideActivity.class).setup().get();

        ShadowDialog.getLatestDialog().findViewById(R.id.tv_quit).performClick();

        assertTrue(activity.isFinishing());
        assertFalse(AnalyticsTracker.hasAgreedPrivacy());
    }

    @Test
    public void otherWaysInNeedTheAgreementTickedThenWeChatIsMissingAndCodeLoginOpens() {
        // Consent is stored before the activity is built, which is what suppresses the dialog.
        AnalyticsTracker.setHasAgreedPrivacy(true);
        LoginGuideActivity activity = Robolectric.buildActivity(LoginGuideActivity.class).setup().get();
        // No consent dialog once consent is stored; one-key log-in is not available here.
        assertNull(ShadowDialog.getLatestDialog());

        activity.findViewById(R.id.tv_code_login).performClick();
        // With the box unticked, the tap only shows the toast and starts no screen, which the next
        // line confirms.
        assertEquals("请先阅读并同意用户协议和隐私政策", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Ticking cb_agree unblocks both routes; the WeChat tap still stops at the missing client,
        // so only code log-in starts a screen.
        activity.findViewById(R.id.cb_agree).performClick();
        activity.findViewById(R.id.iv_wechat).performClick();
        assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.tv_code_login).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CodeLoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aSignedInUserGoesStraightToMain() {
        AnalyticsTracker.setHasAgreedPrivacy(true);
        // A completed log-in leaves stored user state, which the guide reads during setup to
        // forward at once.
        TestLogin.login(server, "13800000011", 1);

        LoginGuideActivity activity = Robolectric.buildActivity(LoginGuideActivity.class).setup().get();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The guide finishes itself, so it is not left under MainActivity.
        assertTrue(activity.isFinishing());
    }
}
