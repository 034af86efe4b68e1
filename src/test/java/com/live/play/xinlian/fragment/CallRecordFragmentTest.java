package com.live.play.xinlian.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.live.play.xinlian.R;
import com.live.play.xinlian.bean.UserDetailInfo;
import com.live.play.xinlian.http.client.ApiUrls;
import com.live.play.xinlian.server.AppServer;
import com.live.play.xinlian.testing.TestLogin;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

/**
 * Job 38: the call history lists my calls from callRecordsUrl. Nothing in the program hosts the
 * fragment, so the test puts it in a plain activity.
 */
@RunWith(RobolectricTestRunner.class)
public class CallRecordFragmentTest {
    private AppServer server;

    @Before
    public void setUp() throws Exception {
        server = new AppServer().start(AppServer.DEFAULT_PORT);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void aCancelledCallIsListed() throws Exception {
        UserDetailInfo woman = TestLogin.login(server, "13800000381", 2);
        TestLogin.login(server, "13800000382", 1);
        server.credit(server.store().phoneToUid.get("13800000382"), 1000);
        TestLogin.call(ApiUrls.askCallUrl, 1901, TestLogin.params("toUid", woman.getUser().getUid(), "callId", 0));
        long callId = server.store().calls.keySet().iterator().next();
        TestLogin.call(ApiUrls.cancelCallUrl, 1902, TestLogin.params("callId", callId));

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new CallRecordFragment()).commitNow();
        RecyclerView list = host.findViewById(R.id.rv);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        assertEquals(1, list.getAdapter().getItemCount());
    }
}
