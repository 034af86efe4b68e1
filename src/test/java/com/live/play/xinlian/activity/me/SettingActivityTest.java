/*
 * Covers leaving an account from the settings page, against the server from
 * LoginGuideActivityTest. It tests a plain log-out, and account deletion through LogOffActivity
 * followed by restoring the account at the next code log-in. It also tests the forced log-out when
 * the server rejects the session key. login signs in, then waits for the system config as the
 * log-in screens do. storedUid reads the uid kept in preferences, which is -1 once logged out.
 * nextStarted waits for a given screen to be started.
 */
package com.live.play.xinlian.activity.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.live.play.xinlian.R;
import com.live.play.xinlian.activity.MainActivity;
import com.live.play.xinlian.activity.LogOffActivity;
import com.live.play.xinlian.activity.unlogin.CodeLoginActivity;
import com.live.play.xinlian.activity.unlogin.CodeLoginActivityTest;
import com.live.play.xinlian.activity.unlogin.LoginGuideActivity;
import com.live.play.xinlian.activity.unlogin.LoginGuideActivityTest;
import com.live.play.xinlian.bean.UserDetailInfo;
import com.live.play.xinlian.config.handler.ConfigResultHandler;
import com.live.play.xinlian.im.listener.CommonCallDataBack;
import com.live.play.xinlian.db.UserInfoSharedPreference;
import com.live.play.xinlian.http.client.ApiUrls;
import com.live.play.xinlian.server.AppServer;
import com.live.play.xinlian.server.AppStore;
import com.live.play.xinlian.testing.TestLogin;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Log out from the settings, delete the account (LogOffActivity), restore a deleted
 * account at the next log-in (LogoutUtil) and log in with it, and the forced log-out on 728 (JsonPostRequest).
 */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    private AppServer server;

    @Before
    public void start() throws Exception {
        // Uses LoginGuideActivityTest's server helper, so these tests run on the same setup as the
        // log-in screen tests.
        server = LoginGuideActivityTest.startServer();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Signs in as the log-in screens do, then loads the system config as they do after it. */
    private UserDetailInfo login(String phone) {
        UserDetailInfo user = TestLogin.login(server, phone, 1);
        // A one-element array, because the anonymous callback can only change an effectively final
        // local through its contents.
        boolean[] loaded = new boolean[1];
        ConfigResultHandler.INSTANCE.requestConfig(new CommonCallDataBack() {
            @Override
            public void onSuccess(Object data) {
                loaded[0] = true;
            }
        });
        // Only onSuccess is handled, so a failed config request leaves the flag false and this
        // wait does not succeed.
        CodeLoginActivityTest.waitFor(() -> loaded[0]);
        return user;
    }

    private static long storedUid() {
        // Returns -1 when no uid is stored, which the tests read as logged out.
        return UserInfoSharedPreference.getUserInfoLong(RuntimeEnvironment.getApplication(), "uid", -1L);
    }

    /**
     * Pops started intents from the application until one for the given screen turns up. Intents
     * for other screens are consumed and dropped on the way, so callers only name the screen they
     * care about.
     */
    private static Intent nextStarted(Class<?> screen) {
        Intent[] next = new Intent[1];
        CodeLoginActivityTest.waitFor(() -> {
            Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (i != null && screen.getName().equals(i.getComponent().getClassName())) next[0] = i;
            return next[0] != null;
        });
        return next[0];
    }

    @Test
    public void logOutEndsTheSessionAndOpensTheLandingPage() {
        login("13800000031");
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();

        activity.findViewById(R.id.logout_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog1).performClick();

        nextStarted(LoginGuideActivity.class);
        // The stored uid must be cleared as well as the landing page opened.
        assertEquals(-1L, storedUid());
    }

    @Test
    public void deletingTheAccountMarksItDeletedAndTheNextLogInOffersToRestoreIt() {
        UserDetailInfo user = login("13800000032");
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        setting.findViewById(R.id.ll_logoff).performClick();
        Intent logOff = nextStarted(LogOffActivity.class);

        LogOffActivity activity = Robolectric.buildActivity(LogOffActivity.class, logOff).setup().get();
        activity.findViewById(R.id.tv_choice).performClick();
        activity.findViewById(R.id.tv_logout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog tip = ShadowDialog.getLatestDialog();
        tip.findViewById(R.id.tv_sure).performClick();          // locked for ten seconds
        AppStore.User stored = server.store().user(user.getUser().getUid());
        // The first tap must not delete the account yet. idleFor then moves the main looper's
        // clock 11 seconds, past the ten-second lock, so the second tap goes through.
        assertFalse(stored.deleted);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        tip.findViewById(R.id.tv_sure).performClick();

        nextStarted(LoginGuideActivity.class);
        assertTrue(stored.deleted);
        // Deletion also logs out: the landing page opens and the stored uid is cleared.
        assertEquals(-1L, storedUid());

        // Logging in again from the code log-in screen answers -107: LogoutUtil offers to restore
        // the account over that screen (updateDelUrl).
        CodeLoginActivity again = Robolectric.buildActivity(CodeLoginActivity.class).setup().get();
        ((EditText) again.findViewById(R.id.et_phone)).setText("13800000032");
        // Asks the server for a code, which the test then reads back from the server.
        again.findViewById(R.id.tv_countdown).performClick();
        CodeLoginActivityTest.waitFor(() -> server.smsCode("13800000032") != null);
        ((EditText) again.findViewById(R.id.et_code)).setText(server.smsCode("13800000032"));
        again.findViewById(R.id.tv_next).performClick();
        // Waits for a dialog other than the earlier tip that has a tv_ok button, which is the
        // restore offer. Comparing against tip stops the old dialog from satisfying the wait.
        CodeLoginActivityTest.waitFor(() -> ShadowDialog.getLatestDialog() != tip
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        // Accepting the restore must clear the server's deleted flag.
        CodeLoginActivityTest.waitFor(() -> !stored.deleted);

        // restored, the same code now logs the account in
        CodeLoginActivityTest.waitFor(() -> again.findViewById(R.id.tv_next).isEnabled());
        try {
            Thread.sleep(600);   // the button's double-tap guard (wall clock)
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        // The code entered earlier is sent again. MainActivity opening with the original uid
        // stored shows the restored account logged in, not a new one.
        again.findViewById(R.id.tv_next).performClick();
        nextStarted(MainActivity.class);
        assertEquals(user.getUser().getUid(), storedUid());
    }

    @Test
    public void aSessionEndedElsewhereIsLoggedOutOn728() {
        UserDetailInfo user = login("13800000033");
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // The same account logs in on another device: this session's key is no longer valid.
        server.store().user(user.getUser().getUid()).loginKey = "other-device";

        // Any call carrying the stale key meets the server's rejection; selfUrl is just a call
        // that carries the session.
        TestLogin.call(ApiUrls.selfUrl, 1010, TestLogin.params());

        nextStarted(LoginGuideActivity.class);
        // The forced log-out must also finish the settings screen that was open, not only open the
        // landing page.
        assertTrue(activity.isFinishing());
        assertEquals(-1L, storedUid());
    }
}
