package com.live.play.xinlian.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.live.play.xinlian.http.client.ApiUrls;
import com.live.play.xinlian.server.AppServer;
import com.live.play.xinlian.testing.ScreenWait;
import com.live.play.xinlian.testing.TestLogin;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Guards (GuardActivity): a paid and accepted guard is listed for both sides; without diamonds it is refused. */
@RunWith(RobolectricTestRunner.class)
public class GuardActivityTest {
    private AppServer server;

    @Before
    public void startServer() throws Exception {
        server = ScreenWait.server();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void anAcceptedGuardIsListedWithTheIntimacy() {
        long her = TestLogin.login(server, "13800002501", 2).getUser().getUid();
        long him = TestLogin.login(server, "13800002502", 1).getUser().getUid();
        server.credit(him, 100000);
        TestLogin.call(ApiUrls.addUserGuardUrl, 2083, TestLogin.params("", her));
        TestLogin.login(server, "13800002501", 2);
        TestLogin.call(ApiUrls.updateUserGuardUrl, 2085, TestLogin.params("tid", him, "type", 1));

        GuardActivity activity = Robolectric.buildActivity(GuardActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        ScreenWait.until(() -> ScreenWait.text(root, "user2502") != null);

        assertNotNull(ScreenWait.text(root, "user2502"));
        assertNotNull(ScreenWait.text(root, "亲密度0"));
    }

    @Test
    public void aGuardWithoutDiamondsIsRefusedWith605() {
        long her = TestLogin.login(server, "13800002503", 2).getUser().getUid();
        TestLogin.login(server, "13800002504", 1);
        try {
            TestLogin.call(ApiUrls.addUserGuardUrl, 2083, TestLogin.params("", her));
            throw new IllegalStateException("a guard was bought without diamonds");
        } catch (AssertionError refused) {
            assertTrue(refused.getMessage(), refused.getMessage().contains("answered 605"));
        }
        assertEquals(0, server.store().guards.size());
    }
}
