package com.live.play.xinlian.fragment;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.live.play.xinlian.R;
import com.live.play.xinlian.activity.MainActivity;
import com.live.play.xinlian.bean.UserDetailInfo;
import com.live.play.xinlian.http.client.ApiUrls;
import com.live.play.xinlian.server.AppServer;
import com.live.play.xinlian.testing.TestLogin;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

/** The Moments tab lists moments (recommended), a like is stored and a second tap takes it back, one-key follow follows. */
@RunWith(RobolectricTestRunner.class)
public class DynamicRecommendFragmentTest {
    private AppServer server;

    @Before
    public void startServer() throws Exception {
        ShadowChoreographer.setPaused(true);   // a man's main screen starts the Me tab's coin pulse, which never ends
        // Each test gets its own server, stopped in stopServer so the port is free again.
        server = start();
    }

    /** The server stand-in on this test JVM's own port (server.url). */
    static AppServer start() throws Exception {
        return new AppServer().start(AppServer.DEFAULT_PORT);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void theMomentsTabShowsHerMomentAndALikeIsStored() {
        TestLogin.login(server, "13800000451", 2);
        // Posted as the woman, who is the signed-in user at this point, so the moment is hers.
        TestLogin.call(ApiUrls.addZoneUrl, 0, TestLogin.params("msg", "a walk by the river"));
        // The only moment stored, so the first key is its id.
        long zoneId = server.store().zones.keySet().iterator().next();
        UserDetailInfo me = TestLogin.login(server, "13800000452", 1);
        View root = openMomentsTab();

        waitFor(() -> find(root, "a walk by the river") != null);
        // Looked up again because the lookup inside the wait kept no result. The loop below climbs
        // from the text to the row that holds ll_like.
        View row = find(root, "a walk by the river");
        while (row.findViewById(R.id.ll_like) == null) row = (View) row.getParent();
        row.findViewById(R.id.ll_like).performClick();

        long uid = me.getUser().getUid();
        // The like reaches the server asynchronously, so the server store itself is polled for his
        // uid.
        waitFor(() -> server.store().zones.get(zoneId).likes.contains(uid));
        // The success toast confirms that the app handled the server's answer, not only that the
        // server stored the like.
        waitFor(() -> "点赞成功".equals(ShadowToast.getTextOfLatestToast()));

        // the row now holds the server's isLike, so a second tap takes the like back
        row = find(root, "a walk by the river");
        while (row.findViewById(R.id.ll_like) == null) row = (View) row.getParent();
        row.findViewById(R.id.ll_like).performClick();
        // The second tap must remove his uid from the moment's likes.
        waitFor(() -> !server.store().zones.get(zoneId).likes.contains(uid));
    }

    @Test
    public void oneKeyFollowOnTheFollowingPageFollowsTheRecommendedWomen() {
        UserDetailInfo her = TestLogin.login(server, "13800000453", 2);
        UserDetailInfo me = TestLogin.login(server, "13800000454", 1);
        View moments = openMomentsTab();
        // The Following tab is found by the app's own string resource, so the test follows
        // whatever label the app uses.
        View followingTab = find(moments, org.robolectric.RuntimeEnvironment.getApplication().getString(R.string.str_focus_on));
        assertNotNull(followingTab);
        // The label itself is not clickable, so clickable climbs to the ancestor that takes the
        // tap.
        clickable(followingTab).performClick();
        waitFor(() -> focusOnTopView(moments) != null);

        View top = focusOnTopView(moments);
        BaseQuickAdapter<?, ?> women = (BaseQuickAdapter<?, ?>) ((RecyclerView) top.findViewById(R.id.rv_all)).getAdapter();
        // Waits for the one-key button to be visible through every ancestor and for the
        // recommended-women adapter to hold data.
        waitFor(() -> shown(top.findViewById(R.id.tv_all)) && !women.getData().isEmpty());
        // clickNoRepeat drops a tap within a second (wall clock) of the last one, the tab's.
        long tapAfter = System.currentTimeMillis() + 1000;
        // Waits in real time until a second after the tab tap, so clickNoRepeat accepts the next
        // tap. This is well inside waitFor's five-second bound.
        waitFor(() -> System.currentTimeMillis() >= tapAfter);
        top.findViewById(R.id.tv_all).performClick();

        waitFor(() -> server.store().follows(me.getUser().getUid(), her.getUser().getUid()));
    }

    /**
     * Depth-first search in child order. It returns the first FocusOnTopView found, or null.
     */
    static View focusOnTopView(View v) {
        if (v instanceof com.live.play.xinlian.widget.FocusOnTopView) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = focusOnTopView(((ViewGroup) v).getChildAt(i));
                if (f != null) return f;
            }
        return null;
    }

    private View openMomentsTab() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The bottom tab labelled 动态 is found by text and tapped through its clickable ancestor.
        // idle then lets the switch run.
        clickable(find(activity.getWindow().getDecorView(), "动态")).performClick();
        idle();
        for (androidx.fragment.app.Fragment f : activity.getSupportFragmentManager().getFragments())
            if (f instanceof DynamicFragment) return f.requireView();
        throw new AssertionError("no Moments tab");
    }

    /**
     * A view counts as shown only if it and every ancestor up to the root are VISIBLE. Null counts
     * as not shown.
     */
    static boolean shown(View v) {
        if (v == null) return false;
        for (View p = v; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null)
            if (p.getVisibility() != View.VISIBLE) return false;
        return true;
    }

    static View clickable(View v) {
        while (!v.isClickable()) v = (View) v.getParent();
        return v;
    }

    static View find(View v, String text) {
        // Matches exact text, and only on a shown view, so copies of the same text in hidden tabs
        // or views are skipped.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText()) && shown(v)) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        return null;
    }

    static void idle() {
        // Advances the paused main looper 20 ms and runs what becomes due then.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));   // frames run as time passes
    }

    static void waitFor(BooleanSupplier condition) {
        // Up to 250 rounds of a 20 ms real sleep plus 20 ms of looper time. The final assertTrue
        // reports a condition that never held.
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            idle();
        }
        assertTrue("condition not met in time", condition.getAsBoolean());
    }
}
