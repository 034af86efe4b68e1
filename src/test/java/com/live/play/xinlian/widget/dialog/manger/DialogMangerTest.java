/*
 * Walks the main screen's start-up dialog chain against a local AppServer; each test shapes the
 * server's user record (details, rules agreed, city) to choose which steps appear. The helpers
 * work together: showing waits for a dialog type and checks it is the only open one, and tap waits
 * out clickNoRepeat's one-second window before clicking, so steps are driven strictly in order.
 * Results are read from the server's store and from Robolectric's record of started activities.
 */
package com.live.play.xinlian.widget.dialog.manger;

import static com.live.play.xinlian.testing.ChatTesting.uid;
import static com.live.play.xinlian.testing.ChatTesting.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.widget.EditText;
import android.widget.TextView;

import com.live.play.xinlian.R;
import com.live.play.xinlian.activity.MainActivity;
import com.live.play.xinlian.app.ErliaoApplication;
import com.live.play.xinlian.bean.UserDetailInfo;
import com.live.play.xinlian.db.UserInfoSharedPreference;
import com.live.play.xinlian.http.client.ApiUrls;
import com.live.play.xinlian.server.AppServer;
import com.live.play.xinlian.server.AppStore;
import com.live.play.xinlian.testing.ChatTesting;
import com.live.play.xinlian.testing.TestLogin;
import com.live.play.xinlian.testing.Ui;
import com.live.play.xinlian.utils.ViewableKt;
import com.live.play.xinlian.widget.dialog.CommDialog;
import com.live.play.xinlian.widget.dialog.FirstRechargeDialog;
import com.live.play.xinlian.widget.dialog.IpTipDialog;
import com.live.play.xinlian.widget.dialog.MustReadDialog;
import com.live.play.xinlian.widget.dialog.PerfectInfoDialog;
import com.live.play.xinlian.widget.dialog.RigorousMattersDialog;
import com.live.play.xinlian.widget.dialog.YoungProtectDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

/**
 * The main screen's start-up chain (DialogManger.start) shows its dialogs one after another,
 * each once the one before is closed; the Messages tab runs messageStart (IP city tip, then the
 * notification prompt).
 */
@RunWith(RobolectricTestRunner.class)
public class DialogMangerTest {
    /**
     * Started for every test on the fixed default port and stopped after it, which frees the port
     * for the next test.
     */
    private AppServer server;

    @Before
    public void startServer() throws Exception {
        ShadowChoreographer.setPaused(true);   // the Me tab's coin pulse restarts itself for ever
        server = new AppServer().start(AppServer.DEFAULT_PORT);
        ViewableKt.setLastTime(0);   // clickNoRepeat's last tap is app-wide; an earlier test's tap stays in this JVM
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** The open dialog of this type, once it shows; no other dialog of the chain is open beside it. */
    private static Dialog showing(Class<? extends Dialog> type) {
        // A one-slot array, since the polling lambda can only capture effectively final locals;
        // within a poll the last match in the list wins.
        Dialog[] found = new Dialog[1];
        assertTrue(type.getSimpleName() + " not shown", waitUntil(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) if (type.isInstance(d) && d.isShowing()) found[0] = d;
            return found[0] != null;
        }));
        // Counted after the wait: any second open dialog, from this chain or not, fails the test,
        // which is how the one-at-a-time order is checked.
        int open = 0;
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing()) open++;
        assertEquals(1, open);
        return found[0];
    }

    /** Taps a view a second after the last tap (clickNoRepeat drops any tap within a second of another, app-wide). */
    private static void tap(Dialog dialog, int id) {
        try {
            // A real sleep rather than looper time, to match the one-second window; the nine taps
            // of the first test thus add about nine seconds.
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        dialog.findViewById(id).performClick();
        // Lets the work the click posts run before the next helper call looks for a dialog.
        ChatTesting.settle(5);
    }

    /** A signed-in user whose profile details are filled in, stored as MeFragment stores the self detail. */
    private AppStore.User withDetails(String phone, int gender) {
        // The server's live record; the fields set below are what the self-detail call then
        // returns.
        AppStore.User me = server.store().user(uid(TestLogin.login(server, phone, gender)));
        me.emotion = "单身";
        me.height = 165;
        me.home = "杭州";
        me.about = "爱旅行";
        // The detail fetched through TestLogin.call is saved locally before MainActivity is built,
        // so the app starts with the filled fields already on the device.
        UserInfoSharedPreference.saveUserInfoMe(RuntimeEnvironment.getApplication(),
                (UserDetailInfo) TestLogin.call(ApiUrls.selfUrl, 1010, TestLogin.params()));
        return me;
    }

    @Test
    public void aNewManIsAskedForHisDetailsThenShownTeenModeTheFirstRechargeAndTheNotice() {
        AppStore.User me = server.store().user(uid(TestLogin.login(server, "13800000681", 1)));
        // The notice text that MustReadDialog must show at the end.
        server.store().config.put("importantNotice", "文明交友，谨防诈骗");
        me.head = "head.jpg";   // so the Me tab's start-up load asks for no avatar beside the chain
        Robolectric.buildActivity(MainActivity.class).setup();

        Dialog details = showing(PerfectInfoDialog.class);
        // Each of the three rows is tapped, then the dialog holding sure_tv is confirmed; the
        // emotion, height and home this fills are checked on the server record at the end.
        for (int row : new int[]{R.id.rl_emotion, R.id.rl_height, R.id.rl_old_home}) {
            tap(details, row);
            tap(Ui.dialogWith(R.id.sure_tv), R.id.sure_tv);   // the picker's first choice
        }
        ((EditText) details.findViewById(R.id.edit)).setText("爱旅行");
        // Confirming sends the details; each showing call below then waits for the next step to
        // open alone.
        tap(details, R.id.tv_comfirm);
        tap(showing(YoungProtectDialog.class), R.id.tv_young_confirm);
        // Closing the offer with its close button must leave the server's order list empty.
        tap(showing(FirstRechargeDialog.class), R.id.iv_close);
        Dialog notice = showing(MustReadDialog.class);

        assertEquals("文明交友，谨防诈骗", ((TextView) notice.findViewById(R.id.tv_h5)).getText().toString());
        assertEquals("爱旅行", me.about);
        assertTrue(!me.emotion.isEmpty() && me.height > 0 && !me.home.isEmpty());
        assertTrue(server.store().orders.isEmpty());
    }

    @Test
    public void aWomanAgreesToTheRulesBeforeGoingOn() {
        AppStore.User me = withDetails("13800000682", 2);
        ErliaoApplication.getInstance().initAfterPrivacy();   // consent given on the landing page
        // Granted so the chain's last step can read a location; the expected city is the one named
        // by the location fix the test environment answers.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Robolectric.buildActivity(MainActivity.class).setup();

        Dialog rules = showing(RigorousMattersDialog.class);
        tap(rules, R.id.tv_choice);
        tap(rules, R.id.tv_agree);

        // Agreeing is stored on the server as rigorous 1, and the rules dialog closes.
        assertTrue(waitUntil(() -> me.rigorous == 1 && !rules.isShowing()));
        assertTrue(waitUntil(() -> "上海市".equals(me.city)));   // the chain's last step reports her location
    }

    @Test
    public void theMessagesTabShowsTheIpCityTipThenAsksToTurnOnNotifications() {
        AppStore.User me = withDetails("13800000683", 2);
        // Rules already agreed and a city set, so the start-up chain opens nothing, as the count
        // below checks.
        me.rigorous = 1;
        me.city = "杭州";
        Context app = RuntimeEnvironment.getApplication();
        // Notifications off, so messageStart has a reason to ask for them after the IP tip.
        shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ChatTesting.settle(25);
        assertEquals(0, ShadowDialog.getShownDialogs().stream().filter(Dialog::isShowing).count());

        Ui.click(main.findViewById(R.id.bottom_tab_layout), "消息");
        tap(showing(IpTipDialog.class), R.id.tv_ok);
        // The notification prompt's second button is the one that must open the system
        // notification settings.
        tap(showing(CommDialog.class), R.id.btn_dialog2);

        // Robolectric records the intents the activity starts; the next one must be the app
        // notification settings screen.
        Intent settings = shadowOf(main).getNextStartedActivity();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.getAction());
    }
}
