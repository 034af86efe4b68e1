package com.live.play.xinlian.activity.me;

import static org.junit.Assert.assertNotNull;

import android.content.Intent;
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
import org.robolectric.RuntimeEnvironment;

/** Visitors (VisitorActivity, VistorListView, VisitorRequest): whoever opened my profile is listed. */
@RunWith(RobolectricTestRunner.class)
public class VisitorActivityTest {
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
    public void aVisitorOfMyProfileIsListed() {
        long her = TestLogin.login(server, "13800002401", 2).getUser().getUid();
        TestLogin.login(server, "13800002402", 1);
        TestLogin.call(ApiUrls.addUserVisitUrl, 2079, TestLogin.params("tid", her));
        TestLogin.login(server, "13800002401", 2);

        VisitorActivity activity = Robolectric.buildActivity(VisitorActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), VisitorActivity.class).putExtra("type", 0)).setup().get();
        View root = activity.getWindow().getDecorView();
        ScreenWait.until(() -> ScreenWait.text(root, "user2402") != null);

        assertNotNull("the visitor is listed", ScreenWait.text(root, "user2402"));
    }
}
