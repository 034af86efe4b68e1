/*
 * Starts a local AppServer, seeds one config value, starts Koin, opens TestActivity and polls its
 * TestViewModel until the config LiveData holds a Success, then checks that the seeded text came
 * back in the SystemConfig.
 */
package com.lorvinix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.ViewModelProvider;

import com.live.play.xinlian.bean.SystemConfig;
import com.live.play.xinlian.server.AppServer;
import com.lorvinix.di.KoinInitializer;
import com.lorvinix.result.ResultState;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The config screen: Koin as the Application starts it, then the system config from the server. */
@RunWith(RobolectricTestRunner.class)
public class TestActivityTest {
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
    public void showsTheServersConfig() throws Exception {
        server.store().config.put("addFriendPriceTxt", "friends cost 7");
        // Built only for its effect of starting Koin; the object itself is dropped.
        new KoinInitializer(RuntimeEnvironment.getApplication());

        TestActivity activity = Robolectric.buildActivity(TestActivity.class).setup().get();
        // Gives the ViewModel already held in the activity's store for this class under the
        // default key, or a new one if there is none.
        TestViewModel viewModel = new ViewModelProvider(activity).get(TestViewModel.class);
        // At most 200 passes of 20 ms, about four seconds; each pass idles the main looper so
        // posted LiveData values are delivered.
        for (int i = 0; i < 200 && !(viewModel.getConfigLiveData().getValue() instanceof ResultState.Success); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        Object state = viewModel.getConfigLiveData().getValue();
        // The state's text is the failure message, so a timeout shows what the LiveData held
        // instead.
        assertTrue(String.valueOf(state), state instanceof ResultState.Success);
        SystemConfig config = (SystemConfig) ((ResultState.Success<?>) state).getData();
        assertEquals("friends cost 7", config.getAddFriendPriceTxt());
    }
}
