/*
 * Checks the like notifications screen. One account posts a moment and a second likes it. The
 * first account, logged back in, opens MomentNotificationActivity, finds the liker's row and the
 * liked text, and taps the row, which must start DynamicDetailActivity carrying that moment.
 */
package com.live.play.xinlian.activity;

import static com.live.play.xinlian.testing.Ui.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.live.play.xinlian.activity.dynamic.DynamicDetailActivity;
import com.live.play.xinlian.bean.DynamicBean;
import com.live.play.xinlian.http.client.ApiUrls;
import com.live.play.xinlian.server.AppServer;
import com.live.play.xinlian.testing.TestLogin;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Who liked my moments; a row opens the liked moment. */
@RunWith(RobolectricTestRunner.class)
public class MomentNotificationActivityTest {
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
    public void aLikeOfMyMomentIsListedAndOpensIt() {
        TestLogin.login(server, "13800000481", 2);
        TestLogin.call(ApiUrls.addZoneUrl, 0, TestLogin.params("msg", "tea time"));
        // The server is fresh for each test and holds one post, so the first zone key is this
        // moment's id.
        long zoneId = server.store().zones.keySet().iterator().next();
        TestLogin.login(server, "13800000482", 1);
        TestLogin.call(ApiUrls.likeZoneUrl, 0, TestLogin.params("zoneId", zoneId, "type", 0));
        // Back as the poster, so the screen lists likes of her own moments.
        TestLogin.login(server, "13800000481", 2);

        Activity activity = Robolectric.buildActivity(MomentNotificationActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        waitFor(() -> find(root, "user0482") != null);
        assertNotNull(find(root, "点赞了 “tea time” "));
        View row = find(root, "user0482");
        while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) row = (View) row.getParent();
        row.performClick();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(DynamicDetailActivity.class.getName(), started.getComponent().getClassName());
        // The serialized bean extra must carry the same id as the zone read from the store.
        assertEquals(zoneId, ((DynamicBean) started.getSerializableExtra("bean")).getId());
    }

    /**
     * Any ancestor that is not VISIBLE makes the view count as hidden, so text inside a GONE
     * container is not matched.
     */
    private static boolean shown(View v) {
        for (View p = v; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null)
            if (p.getVisibility() != View.VISIBLE) return false;
        return true;
    }

    private static View find(View v, String text) {
        // Returns the first exact, visible match in depth-first order, or null if there is none.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText()) && shown(v)) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        return null;
    }
}
