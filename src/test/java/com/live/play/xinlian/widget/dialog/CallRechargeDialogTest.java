/*
 * Logs in a user with no diamonds, installs the package that the app checks for the WeChat option,
 * and opens CallRechargeDialog over an ordinary activity. It waits for the five server offers,
 * taps the WeChat pay button, and checks the result: one order of chargeType 1 is left unpaid, the
 * dialog closes and the balance stays 0.
 */
package com.live.play.xinlian.widget.dialog;

import static com.live.play.xinlian.testing.Ui.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;

import androidx.recyclerview.widget.RecyclerView;

import com.live.play.xinlian.R;
import com.live.play.xinlian.activity.ContactUsActivity;
import com.live.play.xinlian.server.AppServer;
import com.live.play.xinlian.server.AppStore;
import com.live.play.xinlian.testing.TestLogin;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Recharging in a dialog over the current screen (call, profile); the order stays unpaid. */
@RunWith(RobolectricTestRunner.class)
public class CallRechargeDialogTest {
    /**
     * Backend for a single test, started before it and stopped after it.
     */
    private AppServer server;

    @Before
    public void startServer() throws Exception {
        server = new AppServer().start(AppServer.DEFAULT_PORT);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void aWeChatOrderFromTheDialogStaysUnpaid() {
        AppStore.User me = server.store().user(TestLogin.login(server, "13800000511", 1).getUser().getUid());
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.applicationInfo = new android.content.pm.ApplicationInfo();
        weChat.applicationInfo.packageName = weChat.packageName;
        // The package manager now reports the package as installed, so the app's check for it
        // succeeds.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
        // ContactUsActivity only serves as a host window; the dialog needs an activity to attach
        // to.
        ContactUsActivity host = Robolectric.buildActivity(ContactUsActivity.class).setup().get();
        CallRechargeDialog dialog = new CallRechargeDialog(host);
        dialog.showRechargeDialogList();
        // Both conditions are needed, because the list view exists before its adapter is filled
        // with the server's offers.
        waitFor(() -> dialog.findViewById(R.id.rv) != null
                && ((RecyclerView) dialog.findViewById(R.id.rv)).getAdapter().getItemCount() == 5);

        dialog.findViewById(R.id.wechat_pay).performClick();

        // The tap places the order on the server in the background, so the test waits for it
        // before reading.
        waitFor(() -> server.store().orders.size() == 1);
        assertEquals(1L, ((Number) server.store().orders.get(0).get("chargeType")).longValue());
        assertEquals("unpaid", server.store().orders.get(0).get("state"));
        assertFalse(dialog.isShowing());
        // No payment completes, so the user's diamonds stay at the 0 they started with.
        assertEquals(0, me.jewel);
    }
}
