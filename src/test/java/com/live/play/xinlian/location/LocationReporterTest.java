package com.live.play.xinlian.location;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.live.play.xinlian.app.ErliaoApplication;
import com.live.play.xinlian.db.UserInfoSharedPreference;
import com.live.play.xinlian.picker.AnalyticsTracker;
import com.live.play.xinlian.server.AppServer;
import com.live.play.xinlian.server.AppStore;
import com.live.play.xinlian.testing.TestLogin;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Report my location: the fix (the location stand-in's setting) is saved as the city and sent to the server. */
@RunWith(RobolectricTestRunner.class)
public class LocationReporterTest {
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
    public void theCityOfTheFixIsSavedAndReported() throws Exception {
        AppStore.User me = server.store().user(TestLogin.login(server, "13800000069", 1).getUser().getUid());
        // consent given on the landing page: the Application's deferred start runs
        AnalyticsTracker.setHasAgreedPrivacy(true);
        ErliaoApplication.getInstance().initAfterPrivacy();

        ErliaoApplication.getInstance().requestLocation();
        // Polls at most 200 times with a 20 ms sleep each (about 4 s). Latitude 0 means no report
        // yet, and idling the main looper lets the app's callbacks run.
        for (int i = 0; i < 200 && me.latitude == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        // Saved under the "city" key of the local user info, with "" as the default when nothing
        // is saved.
        assertEquals("上海市", UserInfoSharedPreference.getUserInfoString(ErliaoApplication.getInstance(), "city", ""));
        assertEquals("上海市", me.city);
        assertEquals(31.2304, me.latitude, 1e-6);
        assertEquals(121.4737, me.longitude, 1e-6);
    }
}
