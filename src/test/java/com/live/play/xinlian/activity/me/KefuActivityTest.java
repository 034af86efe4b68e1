/*
 * Tests the customer service screen against a local AppServer on the default port. The FAQ list
 * comes from the store's config. The live-chat button opens the Qiyu service activity when the
 * system config turns online service on. With jumpH5Type 0, the button needs the WeChat package
 * installed before it opens WebActivity on the server's kefu page. Replies arrive off the main
 * thread, so await sleeps and drains the main looper until the screen catches up.
 */
package com.live.play.xinlian.activity.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.live.play.xinlian.R;
import com.live.play.xinlian.activity.WebActivity;
import com.live.play.xinlian.picker.AnalyticsTracker;
import com.live.play.xinlian.server.AppServer;
import com.live.play.xinlian.testing.TestLogin;
import com.live.play.xinlian.testing.Ui;
import com.qiyukf.unicorn.ui.activity.ServiceMessageActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** Customer service: the common questions from the server, and live chat (Qiyu or the web page). */
@RunWith(RobolectricTestRunner.class)
public class KefuActivityTest {
    private AppServer server;

    @Before
    public void startServer() throws Exception {
        server = new AppServer().start(AppServer.DEFAULT_PORT);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Polls up to 250 times at 20 ms each, about five seconds, draining the main looper every
     * round so posted callbacks run. It returns quietly on timeout and leaves the failure to the
     * assert that follows.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * One FAQ entry, in the question and answer map shape that goes into the server config.
     */
    private static Map<String, Object> faq(String question, String answer) {
        Map<String, Object> m = new HashMap<>();
        m.put("question", question);
        m.put("answer", answer);
        return m;
    }

    @Test
    public void commonQuestionsAreListed() throws Exception {
        // Two entries, so the list must end with exactly two items.
        server.store().config.put("faq", Arrays.asList(faq("如何充值", "在我的页面点充值"), faq("如何提现", "在收益页面提现")));
        TestLogin.login(server, "13800000065", 1);
        KefuActivity activity = Robolectric.buildActivity(KefuActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv);
        // The adapter is checked for null first, so the wait keeps polling instead of throwing
        // while the adapter is not yet set.
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);

        assertEquals(2, list.getAdapter().getItemCount());
    }

    @Test
    public void liveChatOpensTheQiyuServicePage() throws Exception {
        // Set directly on AnalyticsTracker, so no config request is needed. With
        // onlineCustomerService at 1, the tap must route to the Qiyu page.
        AnalyticsTracker.setSystemConfig("{\"jumpH5Type\":1,\"onlineCustomerService\":1}");
        TestLogin.login(server, "13800000165", 1);
        KefuActivity activity = Robolectric.buildActivity(KefuActivity.class).setup().get();
        activity.findViewById(R.id.iv_link_kefu).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // getNextStartedActivity pops the intent Robolectric recorded for this activity. A null
        // here would mean nothing was started.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ServiceMessageActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void webChatNeedsWeChatAndOpensTheWaiterPage() throws Exception {
        // jumpH5Type 0 on the server selects the web chat path, and Ui.systemConfig below loads it
        // into the app.
        server.store().config.put("jumpH5Type", 0);
        TestLogin.login(server, "13800000265", 1);
        Ui.systemConfig();   // the server's waiterUrl
        // The exact url that the started WebActivity must carry in its url extra.
        String url = server.url() + "h5/kefu";
        KefuActivity activity = Robolectric.buildActivity(KefuActivity.class).setup().get();

        activity.findViewById(R.id.iv_link_kefu).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Without the WeChat package the tap only shows a toast, and the null check proves that no
        // screen was started.
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.applicationInfo = new ApplicationInfo();
        weChat.applicationInfo.packageName = "com.tencent.mm";
        // Registering a PackageInfo with the shadow package manager makes the WeChat package look
        // installed, so the same tap now goes through.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
        activity.findViewById(R.id.iv_link_kefu).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(url, next.getStringExtra("url"));
        // The page must also exist on the server: the helper from UserDetailActivityTest must
        // report status 200 for this url.
        assertEquals(200, UserDetailActivityTest.pageStatus(url));
    }
}
