package com.live.play.xinlian.activity.me;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.live.play.xinlian.R;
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
import org.robolectric.RuntimeEnvironment;

/** Follows and fans (FansAttentionFragment in FansAndAttentionPeopleActivity): a fan is listed and followed back. */
@RunWith(RobolectricTestRunner.class)
public class FansAndAttentionPeopleActivityTest {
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
    public void aFanIsListedOnTheFansTabAndTheFollowButtonFollowsHimBack() {
        long her = TestLogin.login(server, "13800002101", 2).getUser().getUid();
        long him = TestLogin.login(server, "13800002102", 1).getUser().getUid();
        TestLogin.call(ApiUrls.followUrl, 1015, TestLogin.params("tid", her, "flag", 1));
        TestLogin.login(server, "13800002101", 2);

        FansAndAttentionPeopleActivity activity = Robolectric.buildActivity(FansAndAttentionPeopleActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FansAndAttentionPeopleActivity.class).putExtra("type", 0))
                .setup().get();
        View root = activity.getWindow().getDecorView();
        ScreenWait.until(() -> ScreenWait.text(root, "user2102") != null);
        assertNotNull("the fan is listed", ScreenWait.text(root, "user2102"));

        ScreenWait.near(ScreenWait.text(root, "user2102"), R.id.tv_attention).performClick();
        ScreenWait.until(() -> server.store().follows(her, him));
        assertTrue(server.store().follows(her, him));
    }
}
