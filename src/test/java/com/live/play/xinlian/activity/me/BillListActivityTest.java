/*
 * Checks the diamond bill list that the recharge screen's title bar opens. Setup logs in, credits
 * 60 and adds a second bill with its own description, so the store starts with two bills. The test
 * long-presses the recharge row, chooses delete-all in the popup and confirms the dialog. It then
 * expects only the other bill to remain. titleBar and text are depth-first searches for the first
 * TitleBar and the first TextView with matching text.
 */
package com.live.play.xinlian.activity.me;

import static com.live.play.xinlian.testing.Ui.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.live.play.xinlian.R;
import com.live.play.xinlian.server.AppServer;
import com.live.play.xinlian.testing.TestLogin;
import com.live.play.xinlian.widget.titlebar.TitleBar;

import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The diamond bills (income / expense tabs) opened from the recharge screen; clearing a tab. */
@RunWith(RobolectricTestRunner.class)
public class BillListActivityTest {
    private AppServer server;
    private long uid;

    @Before
    public void startServer() throws Exception {
        server = new AppServer().start(AppServer.DEFAULT_PORT);
        uid = TestLogin.login(server, "13800000521", 1).getUser().getUid();
        // credit yields the bill shown as 充值. With the line below the store holds two bills, and
        // clearing the tab must leave exactly one.
        server.credit(uid, 60);
        server.store().bill(uid, 2, "jewel", 10, "gift to her");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void theIncomeTabListsTheRechargeAndClearingItKeepsTheExpenses() {
        Activity recharge = Robolectric.buildActivity(RechargeMainActivity.class).setup().get();
        // The title bar's right view starts the bill list. Its Intent is captured and built into
        // the activity under test.
        titleBar(recharge.getWindow().getDecorView()).getRightView().performClick();
        Intent bills = shadowOf(recharge).getNextStartedActivity();
        assertEquals(BillListActivity.class.getName(), bills.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(BillListActivity.class, bills).setup().get();
        View root = activity.getWindow().getDecorView();
        waitFor(() -> text(root, "充值") != null);

        View row = text(root, "充值");
        while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) row = (View) row.getParent();
        row.performLongClick();
        // The long press shows a PopupWindow, read back through the application's shadow.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(popup);
        popup.getContentView().findViewById(R.id.tv_delete_all).performClick();
        // Idle so the confirm dialog opened by delete-all is showing before its tv_ok is looked
        // up.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();

        // Clearing the tab that holds the recharge must keep the bill added in setup. That bill's
        // description identifies it.
        waitFor(() -> server.store().bills.size() == 1);
        Map<String, Object> left = server.store().bills.get(0);
        assertEquals("gift to her", left.get("desc"));
    }

    private static TitleBar titleBar(View v) {
        if (v instanceof TitleBar) return (TitleBar) v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TitleBar f = titleBar(((ViewGroup) v).getChildAt(i));
                if (f != null) return f;
            }
        return null;
    }

    /**
     * Unlike the finder in the moments detail test, this one ignores visibility, so a hidden
     * TextView with the text also matches.
     */
    private static TextView text(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return (TextView) v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView f = text(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        return null;
    }
}
