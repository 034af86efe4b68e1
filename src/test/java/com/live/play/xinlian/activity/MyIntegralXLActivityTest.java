package com.live.play.xinlian.activity;

import static com.live.play.xinlian.testing.Ui.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.live.play.xinlian.R;
import com.live.play.xinlian.activity.me.BindAccountXLActivity;
import com.live.play.xinlian.server.AppServer;
import com.live.play.xinlian.server.AppStore;
import com.live.play.xinlian.testing.TestLogin;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 53: my income and withdrawal to Alipay; the certification and bound-account gates. */
@RunWith(RobolectricTestRunner.class)
public class MyIntegralXLActivityTest {
    private AppServer server;
    private AppStore.User me;

    @Before
    public void startServer() throws Exception {
        server = new AppServer().start(AppServer.DEFAULT_PORT);
        me = server.store().user(TestLogin.login(server, "13800000531", 2).getUser().getUid());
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
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();

        waitFor(() -> me.score == 4000);
        waitFor(() -> "提现申请已提交".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void withoutCertificationTheWithdrawalAsksForItFirst() {
        Activity activity = open();

        withdrawFirstAmount(activity);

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
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(BindAccountXLActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(5000, me.score);
    }

    /** Opens the income screen as MeFragment's income row does and waits for the points and amounts. */
    private static Activity open() {
        Activity activity = Robolectric.buildActivity(MyIntegralXLActivity.class).setup().get();
        TextView points = activity.findViewById(R.id.tv_integral_count);
        waitFor(() -> "5000".contentEquals(points.getText()) && activity.findViewById(R.id.tv_withdraw) != null);
        return activity;
    }

    private static void withdrawFirstAmount(Activity activity) {
        View withdraw = activity.findViewById(R.id.tv_withdraw);
        withdraw.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
