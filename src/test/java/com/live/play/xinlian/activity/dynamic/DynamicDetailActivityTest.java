/*
 * Drives the moments screens against a local AppServer. Each test logs in through TestLogin and
 * seeds a moment through addZoneUrl. It then opens the moments list and taps the row to capture
 * the Intent that the list starts. DynamicDetailActivity is launched with that captured Intent.
 * Assertions check both the rendered views and the server's store, so a test passes only when the
 * screen and the backend agree. find and shown give a depth-first text search that skips any view
 * hidden by itself or an ancestor.
 */
package com.live.play.xinlian.activity.dynamic;

import static com.live.play.xinlian.testing.Ui.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.live.play.xinlian.R;
import com.live.play.xinlian.http.client.ApiUrls;
import com.live.play.xinlian.server.AppServer;
import com.live.play.xinlian.testing.TestLogin;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** My moments list, a moment's detail opened from it, deleting it; another's moment can't be deleted, its likers show. */
@RunWith(RobolectricTestRunner.class)
public class DynamicDetailActivityTest {
    /**
     * A fresh server per test, so zones starts empty and checks such as a size of 1 count only
     * this test's moments.
     */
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
    public void myMomentOpensFromMyMomentsAndIsDeleted() {
        // The logged-in user is the one TestLogin.call acts for, so the moment added next belongs
        // to this user.
        TestLogin.login(server, "13800000471", 2);
        TestLogin.call(ApiUrls.addZoneUrl, 0, TestLogin.params("msg", "my first moment"));
        // is_self true selects the own-moments list. The detail Intent comes from the row tap
        // rather than being built by hand, so the extras the list passes are covered too.
        Intent detail = openFromMomentsOf(new Intent().putExtra("is_self", true), "my first moment");
        Activity activity = Robolectric.buildActivity(DynamicDetailActivity.class, detail).setup().get();
        View root = activity.getWindow().getDecorView();
        // The detail content arrives from the server after setup, so the screen is polled until
        // the moment's text is shown.
        waitFor(() -> find(root, "my first moment") != null);

        // 删除 must both remove the zone on the server and close the screen with a toast. Each
        // outcome is awaited on its own.
        find(root, "删除").performClick();

        waitFor(() -> server.store().zones.isEmpty());
        waitFor(activity::isFinishing);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void herMomentShowsWithoutDeleteAndWithHisLike() {
        long her = TestLogin.login(server, "13800000472", 2).getUser().getUid();
        TestLogin.call(ApiUrls.addZoneUrl, 0, TestLogin.params("msg", "her moment"));
        // The second login switches the acting user, so the like below is made by 0473 on her
        // moment.
        TestLogin.login(server, "13800000473", 1);
        // Only one zone is stored, so the first key of zones is her moment's id.
        TestLogin.call(ApiUrls.likeZoneUrl, 0, TestLogin.params("zoneId", server.store().zones.keySet().iterator().next(), "type", 0));
        Intent detail = openFromMomentsOf(new Intent().putExtra("is_self", false).putExtra("uid", her)
                .putExtra("name", "her"), "her moment");
        Activity activity = Robolectric.buildActivity(DynamicDetailActivity.class, detail).setup().get();
        View root = activity.getWindow().getDecorView();
        waitFor(() -> find(root, "her moment") != null);

        // A viewer who is not the owner gets no shown 删除 view, and the store still holding one
        // zone confirms nothing was removed.
        assertNull(find(root, "删除"));
        assertEquals(1, server.store().zones.size());
        RecyclerView list = activity.findViewById(R.id.rv);
        waitFor(() -> {   // the liker's row, below the moment
            // The list is measured and laid out by hand at 800 by 4000 on every poll. This lets it
            // bind rows below the moment before find looks for the liker.
            list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 800, 4000);
            return find(list, "user0473") != null;
        });
        View liker = find(list, "user0473");   // with the time of his like
        while (liker.findViewById(R.id.tv_time) == null) liker = (View) liker.getParent();
        assertEquals("刚刚", ((TextView) liker.findViewById(R.id.tv_time)).getText().toString());
    }

    /** Opens MyDynamicDetailActivity (my / his moments), waits for the row and taps it. */
    private static Intent openFromMomentsOf(Intent extras, String text) {
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), MyDynamicDetailActivity.class)
                .putExtras(extras);
        // setup takes the list through its lifecycle so that it requests and shows the moments the
        // wait looks for.
        Activity list = Robolectric.buildActivity(MyDynamicDetailActivity.class, intent).setup().get();
        View root = list.getWindow().getDecorView();
        waitFor(() -> find(root, text) != null);
        View row = find(root, text);
        while (row.findViewById(R.id.consortia_ll) == null) row = (View) row.getParent();
        row.findViewById(R.id.consortia_ll).performClick();
        // Robolectric records started activities instead of running them. The recorded Intent is
        // returned so the caller can build the detail screen from it.
        Intent started = shadowOf(list).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(DynamicDetailActivity.class.getName(), started.getComponent().getClassName());
        return started;
    }

    /**
     * Returns true only when v and every View ancestor are VISIBLE. The walk ends at the first
     * parent that is not a View, which is the window root.
     */
    private static boolean shown(View v) {
        for (View p = v; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null)
            if (p.getVisibility() != View.VISIBLE) return false;
        return true;
    }

    /**
     * Returns the first shown TextView whose text equals the string exactly, searching
     * depth-first. Hidden matches are skipped, so a 删除 view that is present but not visible counts
     * as absent.
     */
    private static View find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText()) && shown(v)) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        return null;
    }
}
