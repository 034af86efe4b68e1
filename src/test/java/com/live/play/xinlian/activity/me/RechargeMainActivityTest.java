/*
 * Tests the recharge screen against a local AppServer, with a user credited 120 in setUp. The
 * balance shown must reach 120 before anything is tapped. An Alipay or WeChat tap with the pay app
 * installed must place exactly one order, which stays unpaid with the balance untouched. A WeChat
 * tap without the app only shows a toast. install fakes an installed package, and waitFor polls
 * with the main looper drained until a condition holds, failing the test otherwise.
 */
package com.live.play.xinlian.activity.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.live.play.xinlian.R;
import com.live.play.xinlian.server.AppServer;
import com.live.play.xinlian.server.AppStore;
import com.live.play.xinlian.testing.TestLogin;

import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The recharge catalogue and balance; an order placed stays unpaid; pay needs the pay app. */
@RunWith(RobolectricTestRunner.class)
public class RechargeMainActivityTest {
    private AppServer server;
    private AppStore.User me;

    @Before
    public void startServer() throws Exception {
        server = new AppServer().start(AppServer.DEFAULT_PORT);
        long uid = TestLogin.login(server, "13800000491", 1).getUser().getUid();
        // 120 is both the figure the balance text is waited for and the jewel count that must stay
        // unchanged after an order.
        server.credit(uid, 120);
        me = server.store().user(uid);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void anAlipayOrderFromTheCatalogueStaysUnpaid() {
        // Installed before the activity is built, so the pay tap finds the app.
        install("com.eg.android.AlipayGphone");
        Activity activity = Robolectric.buildActivity(RechargeMainActivity.class).setup().get();
        TextView coin = activity.findViewById(R.id.tv_coin);
        // contentEquals is used because getText returns a CharSequence. Seeing 120 means the
        // balance request has returned.
        waitFor(() -> "120".contentEquals(coin.getText()));
        RecyclerView catalogue = activity.findViewById(R.id.rv);
        // At least five catalogue entries are required, not an exact count.
        assertTrue(catalogue.getAdapter().getItemCount() >= 5);

        activity.findViewById(R.id.ali_pay).performClick();

        waitFor(() -> server.store().orders.size() == 1);
        Map<String, Object> order = server.store().orders.get(0);
        // chargeType is read through Number, so either an Integer or a Long in the map passes. 2
        // is the value this Alipay tap must record.
        assertEquals(2L, ((Number) order.get("chargeType")).longValue());
        // Idling after the order lets the reply handling run, so the unpaid state and the
        // unchanged 120 are checked after the app is done with the order.
        idle();
        assertEquals("unpaid", order.get("state"));
        assertEquals(120, me.jewel);
    }

    @Test
    public void withoutWeChatNoOrderIsPlaced() {
        Activity activity = Robolectric.buildActivity(RechargeMainActivity.class).setup().get();
        TextView coin = activity.findViewById(R.id.tv_coin);
        waitFor(() -> "120".contentEquals(coin.getText()));

        activity.findViewById(R.id.wechat_pay).performClick();
        idle();

        // No order at all: without the app the tap stops before the server is called.
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());
        assertTrue(server.store().orders.isEmpty());
    }

    @Test
    public void aWeChatAppOrderStaysUnpaid() {
        install("com.tencent.mm");
        Activity activity = Robolectric.buildActivity(RechargeMainActivity.class).setup().get();
        TextView coin = activity.findViewById(R.id.tv_coin);
        waitFor(() -> "120".contentEquals(coin.getText()));

        activity.findViewById(R.id.wechat_pay).performClick();

        waitFor(() -> server.store().orders.size() == 1);
        idle();
        assertEquals("unpaid", server.store().orders.get(0).get("state"));
        assertEquals(120, me.jewel);
    }

    /**
     * Registers a bare PackageInfo under the given name with the shadow package manager, which is
     * enough for the app to see the package as installed.
     */
    private static void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new android.content.pm.ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Up to 250 rounds of 20 ms, about five seconds, draining the main looper each round. Unlike
     * the plain waits elsewhere, it fails with an assertion if the condition never holds, and an
     * interrupt also fails the test.
     */
    private static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            idle();
        }
        assertTrue("condition not met in time", condition.getAsBoolean());
    }
}
