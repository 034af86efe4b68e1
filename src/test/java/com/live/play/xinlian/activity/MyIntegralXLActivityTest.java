/*
 * Covers the income screen's withdrawal gates and bill tabs against a local AppServer. Each test
 * starts from one logged-in account with 5000 points and varies only certification and the stored
 * alipay account. After the withdraw tap, tests read the newest dialog, the started intent, the
 * toast and the store's score; a score still at 5000 shows that a blocked withdrawal took nothing.
 */
package com.live.play.xinlian.activity;

import static com.live.play.xinlian.testing.Ui.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.tabs.TabLayout;
import com.live.play.xinlian.R;
import com.live.play.xinlian.activity.me.BindAccountXLActivity;
import com.live.play.xinlian.fragment.BillRecordFragment;
import com.live.play.xinlian.server.AppServer;
import com.live.play.xinlian.server.AppStore;
import com.live.play.xinlian.testing.TestLogin;
import com.live.play.xinlian.testing.Ui;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** My income and withdrawal to Alipay; the certification and bound-account gates; the income and withdrawal bills. */
@RunWith(RobolectricTestRunner.class)
public class MyIntegralXLActivityTest {
    private AppServer server;
    /**
     * The store's record for the logged-in user. Tests set its fields directly and see server-side
     * changes on it, as the wait on me.score shows.
     */
    private AppStore.User me;

    @Before
    public void startServer() throws Exception {
        server = new AppServer().start(AppServer.DEFAULT_PORT);
        me = server.store().user(TestLogin.login(server, "13800000531", 2).getUser().getUid());
        // 5000 is both the value open() waits to see on screen and the base the withdrawal checks
        // compare against.
        me.score = 5000;
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void aCertifiedWomanWithAnAccountWithdrawsTenYuan() {
        server.certify(me.uid);
        me.alipay = "her@alipay";
        Activity activity = open();

        withdrawFirstAmount(activity);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // The confirm dialog's ok sends the withdrawal.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();

        // The first offered amount takes the score from 5000 to 4000, so it costs 1000 points.
        waitFor(() -> me.score == 4000);
        waitFor(() -> "提现申请已提交".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void withoutCertificationTheWithdrawalAsksForItFirst() {
        Activity activity = open();

        withdrawFirstAmount(activity);

        // Read without waiting, because withdrawFirstAmount already idled the main looper after
        // the click.
        Dialog asked = ShadowDialog.getLatestDialog();
        assertNotNull(asked);
        assertEquals("按照国家规定，提现需要进行认证，请先完成认证",
                ((TextView) asked.findViewById(R.id.tv_message)).getText().toString());
        assertEquals(5000, me.score);
    }

    @Test
    public void withoutABoundAccountTheWithdrawalOpensTheBindingScreen() {
        server.certify(me.uid);
        Activity activity = open();

        withdrawFirstAmount(activity);
        // Certified but with no alipay set, so the dialog's ok leads to the binding screen rather
        // than to a withdrawal.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(BindAccountXLActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(5000, me.score);
    }

    @Test
    public void theIncomeAndWithdrawalTabsListTheirOwnBills() {
        // In the store, type 1 is an income bill and type 2 a withdrawal bill. The tabs' fragments
        // use bill_type 1 and 0 for the same two lists.
        server.store().bill(me.uid, 1, "score", 5000, "通话收益");
        server.store().bill(me.uid, 2, "score", 1000, "提现10元");
        Activity activity = open();

        tab(activity, "收入明细");
        waitFor(() -> bills(activity, 1).contains("通话收益"));
        tab(activity, "提现明细");
        waitFor(() -> bills(activity, 0).contains("提现10元"));
        // These cross checks prove each tab lists only its own kind of bill.
        assertFalse(bills(activity, 1).contains("提现10元"));
        assertFalse(bills(activity, 0).contains("通话收益"));
    }

    /** Taps the tab with this title (its page loads on its first showing). */
    private static void tab(Activity activity, String title) {
        TabLayout tabs = activity.findViewById(R.id.tablayout);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            // Matches on the exact title and clicks the tab's own view; a missing title does
            // nothing.
            if (title.contentEquals(tabs.getTabAt(i).getText())) tabs.getTabAt(i).view.performClick();
        }
    }

    /** The texts of the bill tab of this billType (1 income, 0 withdrawals), its list laid out. */
    private static String bills(Activity activity, int billType) {
        for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            // A tab's fragment has no view until it is first shown, so this returns "" until then,
            // which keeps waitFor polling.
            if (f instanceof BillRecordFragment && f.requireArguments().getByte("bill_type") == billType && f.getView() != null) {
                View list = f.getView().findViewById(R.id.recyclerview);
                // The list is laid out by hand at 800 by 1600 so that its rows bind before the
                // texts are read.
                list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
                list.layout(0, 0, 800, 1600);
                return Ui.text(list);
            }
        }
        return "";
    }

    /** Opens the income screen as MeFragment's income row does and waits for the points and amounts. */
    private static Activity open() {
        Activity activity = Robolectric.buildActivity(MyIntegralXLActivity.class).setup().get();
        TextView points = activity.findViewById(R.id.tv_integral_count);
        // The withdraw control is looked up on each poll until it exists, along with the points
        // text.
        waitFor(() -> "5000".contentEquals(points.getText()) && activity.findViewById(R.id.tv_withdraw) != null);
        return activity;
    }

    private static void withdrawFirstAmount(Activity activity) {
        View withdraw = activity.findViewById(R.id.tv_withdraw);
        withdraw.performClick();
        // Runs what the click posted, so any dialog it opens is already showing when the caller
        // looks.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
