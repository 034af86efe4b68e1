/*
 * Drives another user's profile screen against a test server that is started before each test and
 * stopped after it. The first test signs in a woman and then a man, opens her profile from the
 * main screen's discover list, and checks in the server store the visit, the follow and the block,
 * then the intent for the remark page. The second test opens her profile straight from an intent
 * and checks the report link built for the man's session. The static helpers openMore, menu and
 * find locate the "more" menu's ListView in whichever shown dialog holds one and tap a row by its
 * tag. pageStatus confirms that the server answers the report link.
 */
package com.live.play.xinlian.activity.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;

import com.live.play.xinlian.R;
import com.live.play.xinlian.activity.MainActivity;
import com.live.play.xinlian.bean.UserDetailInfo;
import com.live.play.xinlian.db.UserInfoSharedPreference;
import com.live.play.xinlian.fragment.MaleDiscoverFragment;
import com.live.play.xinlian.testing.Ui;
import com.live.play.xinlian.server.AppServer;
import com.live.play.xinlian.server.AppStore;
import com.live.play.xinlian.testing.ScreenWait;
import com.live.play.xinlian.testing.TestLogin;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

/** Another user's profile, opened from the home list: visit record, follow, block, remark; its report link. */
@RunWith(RobolectricTestRunner.class)
public class UserDetailActivityTest {
    /**
     * Each test gets its own server, created in startServer and stopped in stopServer.
     */
    private AppServer server;

    @Before
    public void startServer() throws Exception {
        ShadowChoreographer.setPaused(true);   // a man's main screen starts the Me tab's coin pulse, which never ends
        server = Ui.startServer();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void aProfileRecordsTheVisitAndFollowsBlocksAndOpensTheRemark() throws Exception {
        // The woman signs in first and the man last, so the man is the viewer; the visit pair
        // asserted below (man first, woman second) relies on this order.
        long woman = TestLogin.login(server, "13800000171", 2).getUser().getUid();
        long man = TestLogin.login(server, "13800000172", 1).getUser().getUid();
        FragmentActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The row that Ui.recycler returns from the discover fragment's list is tapped on its
        // content_ll. Robolectric does not launch started activities itself, so Ui.waitForStart
        // hands back the intent and the profile is built from it.
        Ui.recycler(main, MaleDiscoverFragment.class, R.id.recycler, R.id.say_hi_img)
                .findViewById(R.id.content_ll).performClick();
        Intent open = Ui.waitForStart(main);
        UserDetailActivity detail = Robolectric.buildActivity(UserDetailActivity.class, open).setup().get();
        AppStore store = server.store();

        Ui.waitFor(() -> !store.visits.isEmpty()   // and the detail is bound (its moments title), as following needs it
                && Ui.text(detail.getWindow().getDecorView()).contains("user0171")
                && Ui.text(detail.getWindow().getDecorView()).contains("动态（"));
        // Each visit entry is a pair: index 0 is the visitor and index 1 is the visited user.
        assertEquals(man, store.visits.get(0)[0]);
        assertEquals(woman, store.visits.get(0)[1]);

        detail.findViewById(R.id.follow_img).performClick();
        // Polls until the store holds a follow from the man to the woman, because the follow call
        // finishes after the click returns.
        Ui.waitFor(() -> store.follows(man, woman));

        // Blocking takes two steps: the "拉黑" menu entry opens a confirm dialog, and its
        // btn_dialog2 confirms. Only then does the man's blacks set in the store contain her.
        detail.findViewById(R.id.more_img).performClick();
        menu("拉黑");
        Ui.waitFor(() -> Ui.dialogText().contains("是否将其拉黑"));
        Ui.dialogWith(R.id.btn_dialog2).findViewById(R.id.btn_dialog2).performClick();
        Ui.waitFor(() -> AppStore.set(store.blacks, man).contains(woman));

        Thread.sleep(1100); // the button's double-tap guard
        detail.findViewById(R.id.more_img).performClick();
        menu("备注");
        // The remark entry only starts EditAboutNameActivity with her uid as tid;
        // getNextStartedActivity reads that intent without running the page.
        Intent remark = shadowOf(detail).getNextStartedActivity();
        assertEquals(EditAboutNameActivity.class.getName(), remark.getComponent().getClassName());
        assertEquals(woman, remark.getLongExtra("tid", 0));
    }

    /** The profile's report entry opens the report page of the system config with my session. */
    @Test
    public void theReportEntryOpensTheReportPageWithMySession() throws Exception {
        UserDetailInfo woman = TestLogin.login(server, "13800000661", 2);
        long man = TestLogin.login(server, "13800000662", 1).getUser().getUid();
        // Loads the system config that the report entry builds its link from. The profile is then
        // opened with only her base info in the intent, not from the list.
        Ui.systemConfig();
        Intent open = new Intent(RuntimeEnvironment.getApplication(), UserDetailActivity.class)
                .putExtra("userBaseInfo", woman.getUser());   // as UserDetailActivity.start builds it
        UserDetailActivity detail = Robolectric.buildActivity(UserDetailActivity.class, open).setup().get();
        Ui.waitFor(() -> Ui.text(detail.getWindow().getDecorView()).contains("user0661"));

        // Uses openMore rather than a single tap, because it retries until the menu's list is
        // actually showing.
        openMore(detail);
        menu("举报");

        Intent page = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        String key = UserInfoSharedPreference.getUserInfoString(detail, "loginKey", "");
        // The link carries the viewer's uid, not hers. For example, with man = 5 and stored key K,
        // it is server.url() + "h5/report?uid=5&loginKey=K".
        assertEquals(server.url() + "h5/report?uid=" + man + "&loginKey=" + key, page.getDataString());
        assertEquals(200, pageStatus(page.getDataString()));
    }

    /** The HTTP status of a page the app opens in the browser or a web view. */
    static int pageStatus(String url) throws java.io.IOException {
        // openConnection does not send anything; getResponseCode sends the request and reads the
        // status. The finally block disconnects even if reading the status throws.
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
        try {
            return c.getResponseCode();
        } finally {
            c.disconnect();
        }
    }

    /** Taps "more" until its menu shows: a tap before her profile has loaded only asks for a refresh. */
    static void openMore(UserDetailActivity detail) {
        ScreenWait.until(() -> {
            detail.findViewById(R.id.more_img).performClick();
            // Each round taps again and succeeds once any showing dialog contains a ListView.
            return ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.isShowing() && find(d.getWindow().getDecorView()) != null);
        });
    }

    /** Taps an entry of the "more" menu (a list in the latest dialog). */
    static void menu(String label) {
        // Keeps the ListView of the first showing dialog that has one. If no showing dialog has
        // one, list stays null.
        ListView list = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && list == null) list = find(dialog.getWindow().getDecorView());
        }
        // A ListView creates its row views only during layout, so it is measured 600 px wide and
        // at most 1200 px tall, then laid out at its measured height before its children are read.
        // Rows that fall below that height never become children.
        list.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 600, list.getMeasuredHeight());
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Rows are matched by the tag stored under the key R.string.app_name, not by their
            // visible text. performItemClick receives the row's index as both position and id.
            if (label.equals(row.getTag(R.string.app_name))) {
                list.performItemClick(row, i, i);
                return;
            }
        }
        // Reached when none of the laid-out rows carries the label.
        throw new AssertionError("no menu entry " + label);
    }

    /**
     * Depth-first search that returns the first ListView in the view tree, or null if there is
     * none.
     */
    private static ListView find(View v) {
        if (v instanceof ListView) return (ListView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                ListView l = find(((ViewGroup) v).getChildAt(i));
                if (l != null) return l;
            }
        }
        return null;
    }
}
