/*
 * Drives a guard from request to listing against a local AppServer. He is credited and sends the
 * add-guard request naming her. She logs back in and accepts it with the update request, and only
 * then is GuardActivity built, so its first load already sees the accepted guard.
 */
package com.live.play.xinlian.activity;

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

/** Guards (GuardActivity): a guard he paid for and she accepted is listed on her guard screen. */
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
        // The credit comes before the add-guard request, which is paid from his balance.
        server.credit(him, 100000);
        TestLogin.call(ApiUrls.addUserGuardUrl, 2083, TestLogin.params("", her));
        // Logging her in again makes the following accept request come from her, not from him.
        TestLogin.login(server, "13800002501", 2);
        TestLogin.call(ApiUrls.updateUserGuardUrl, 2085, TestLogin.params("tid", him, "type", 1));

        GuardActivity activity = Robolectric.buildActivity(GuardActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        // The list loads after setup, so this polls for his nickname row before the assertions
        // read the view tree.
        ScreenWait.until(() -> ScreenWait.text(root, "user2502") != null);

        assertNotNull(ScreenWait.text(root, "user2502"));
        assertTrue(ScreenWait.texts(root).contains("亲密度"));
    }
}
