package com.live.play.xinlian.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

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

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.function.BooleanSupplier;

/**
 * The call history lists my calls from callRecordsUrl, each row with its peer and time. Nothing in the program hosts the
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
        // Stopping frees DEFAULT_PORT for the next test's server.
        server.stop();
    }

    /**
     * Up to 300 rounds of a 20 ms sleep followed by a main-looper drain, about six seconds in all.
     * It does not assert itself, so the checks after it report the failure.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void aCancelledCallIsListedWithItsPeerAndTime() throws Exception {
        UserDetailInfo woman = TestLogin.login(server, "13800000381", 2);
        TestLogin.login(server, "13800000382", 1);
        // Gives the man, the user signed in last, a balance of 1000 before he asks for the call.
        server.credit(server.store().phoneToUid.get("13800000382"), 1000);
        // callId 0 asks for a new call to the woman's uid. The server then holds it under an id of
        // its own.
        TestLogin.call(ApiUrls.askCallUrl, 1901, TestLogin.params("toUid", woman.getUser().getUid(), "callId", 0));
        // This is the only call in the store, so its first key is the call just made.
        long callId = server.store().calls.keySet().iterator().next();
        TestLogin.call(ApiUrls.cancelCallUrl, 1902, TestLogin.params("callId", callId));

        // setup runs the activity through create, start and resume, so the fragment can be
        // committed at once with commitNow.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new CallRecordFragment()).commitNow();
        RecyclerView list = host.findViewById(R.id.rv);
        waitFor(() -> {   // the row itself (the empty placeholder is a row of the list too)
            // The list is not laid out by itself in this test, so each poll measures it at 800 x
            // 1600 and lays it out to create rows.
            list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 800, 1600);
            return list.findViewById(R.id.name_tv) != null;
        });
        // Exactly one row, the cancelled call. The empty placeholder would show no name_tv.
        assertEquals(1, list.getChildCount());
        View row = list.getChildAt(0);
        // The server names a user after the last four digits of the phone, so 13800000381 becomes
        // user0381.
        assertEquals("user0381", ((TextView) row.findViewById(R.id.name_tv)).getText().toString());
        // The start time formatted in the default time zone. endsWith lets the row put other text
        // before the time.
        String started = new SimpleDateFormat("HH:mm").format(new Date(server.store().calls.get(callId).startTime));
        assertTrue(((TextView) row.findViewById(R.id.time_tv)).getText().toString().endsWith(started));
    }
}
