/*
 * Checks the first-recharge step of the main screen's start-up chain against a local AppServer.
 * Setup signs one user in, saves the profile fields through the update call and signs in again, so
 * the chain opens at the teen-mode guide, which openMainAndPassTheTeenModeGuide confirms. The
 * tests then look for FirstRechargeDialog with the shown helper: one picks the Alipay choice and
 * checks the stored order, the other credits the user first and expects the chain to go past the
 * step.
 */
package com.live.play.xinlian.widget.dialog.manger;

import static com.live.play.xinlian.testing.Ui.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.pm.PackageInfo;

import com.live.play.xinlian.R;
import com.live.play.xinlian.activity.MainActivity;
import com.live.play.xinlian.http.client.ApiUrls;
import com.live.play.xinlian.server.AppServer;
import com.live.play.xinlian.server.AppStore;
import com.live.play.xinlian.testing.TestLogin;
import com.live.play.xinlian.widget.dialog.FirstRechargeDialog;
import com.live.play.xinlian.widget.dialog.MustReadDialog;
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

/** The first-recharge offer in the main screen's start-up chain; its order stays unpaid. */
@RunWith(RobolectricTestRunner.class)
public class FirstRechargeCheckDialogTest {
    private AppServer server;
    /**
     * The server's record for the signed-in user, looked up by the uid of the second login.
     */
    private AppStore.User me;

    @Before
    public void startServer() throws Exception {
        ShadowChoreographer.setPaused(true);   // a man's main screen starts the Me tab's coin pulse, which never ends
        server = new AppServer().start(AppServer.DEFAULT_PORT);
        TestLogin.login(server, "13800000501", 1);
        // He filled in the start-up chain's profile dialog before (what it sends), and signs in again.
        TestLogin.call(ApiUrls.updateUserUrl, 1018,
                TestLogin.params("emotion", "单身", "about", "hello", "height", "175cm", "home", "保密"));
        me = server.store().user(TestLogin.login(server, "13800000501", 1).getUser().getUid());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void aNewManIsOfferedTheFirstRechargeAndItsOrderStaysUnpaid() {
        PackageInfo alipay = new PackageInfo();
        alipay.packageName = "com.eg.android.AlipayGphone";
        alipay.applicationInfo = new android.content.pm.ApplicationInfo();
        alipay.applicationInfo.packageName = alipay.packageName;
        // Registers an installed package under Alipay's package name with Robolectric's package
        // manager before the screen opens, so package queries find it.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(alipay);
        openMainAndPassTheTeenModeGuide();

        waitFor(() -> offer() != null);
        offer().findViewById(R.id.ali_pay).performClick();

        // Exactly one order is expected; it is stored with chargeType 2, left unpaid, and no
        // jewels are credited.
        waitFor(() -> server.store().orders.size() == 1);
        assertEquals(2L, ((Number) server.store().orders.get(0).get("chargeType")).longValue());
        assertEquals("unpaid", server.store().orders.get(0).get("state"));
        assertEquals(0, me.jewel);
    }

    @Test
    public void aManWhoHasRechargedIsNotOffered() {
        // Crediting 60 beforehand makes him a user who has recharged.
        server.credit(me.uid, 60);
        // A notice is set so the MustReadDialog step has text to show.
        server.store().config.put("importantNotice", "请文明交友");
        openMainAndPassTheTeenModeGuide();

        // The chain shows one dialog at a time, so reaching this later step with no offer open
        // means the offer step was passed over.
        waitFor(() -> shown(MustReadDialog.class) != null);   // the step after the first-recharge one
        assertNull(offer());
    }

    /** Opens the main screen; its start-up chain asks a man about teen mode first: he confirms. */
    private static void openMainAndPassTheTeenModeGuide() {
        Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(() -> shown(YoungProtectDialog.class) != null);
        shown(YoungProtectDialog.class).findViewById(R.id.tv_young_confirm).performClick();
    }

    private static Dialog offer() {
        return shown(FirstRechargeDialog.class);
    }

    /**
     * Returns the first dialog of that type that is still showing, or null; used both in the waits
     * and in the null check.
     */
    private static Dialog shown(Class<? extends Dialog> type) {
        for (Dialog d : ShadowDialog.getShownDialogs())
            if (type.isInstance(d) && d.isShowing()) return d;
        return null;
    }
}
