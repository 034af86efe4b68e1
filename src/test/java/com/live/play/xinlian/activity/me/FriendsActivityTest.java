/*
 * Drives the friends screen against a local AppServer. The first test builds a friendship through
 * the API in two sessions: he pays for a request and she accepts it. It then opens the screen as
 * him, long-presses her row, picks the first menu entry and confirms the countdown dialog. The
 * store must then hold the friendship on neither side. The second test only checks that recreating
 * the activity leaves its first fragment with an attached view. The findList helpers dig the
 * menu's ListView out of a dialog's view tree.
 */
package com.live.play.xinlian.activity.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.live.play.xinlian.R;
import com.live.play.xinlian.http.client.ApiUrls;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * Friends (FriendFragment in FriendsActivity): a paid request accepted by her puts her on his list,
 * his diamonds pay for the request, and the long-press menu un-friends her after the dialog's countdown.
 */
@RunWith(RobolectricTestRunner.class)
public class FriendsActivityTest {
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
    public void anAcceptedFriendIsListedAndTheLongPressMenuUnfriendsHer() {
        long her = TestLogin.login(server, "13800002201", 2).getUser().getUid();
        long him = TestLogin.login(server, "13800002202", 1).getUser().getUid();
        // His balance starts at 1000 so the request can be charged. The assert below sums jewel
        // and freeJewel because it only fixes the total left: 1000 - 100 = 900.
        server.credit(him, 1000);
        // Sent under his session, the latest login, with her uid passed under an empty key.
        TestLogin.call(ApiUrls.addFriendUrl, 2059, TestLogin.params("", her));
        assertEquals(900, server.store().user(him).jewel + server.store().user(him).freeJewel);
        // Her session is needed for the update call, which with type 1 is the acceptance the class
        // comment describes.
        TestLogin.login(server, "13800002201", 2);
        TestLogin.call(ApiUrls.updateFriendUrl, 2060, TestLogin.params("tid", him, "type", 1));
        // Back to his session, so the screen lists his friends.
        TestLogin.login(server, "13800002202", 1);

        FriendsActivity activity = Robolectric.buildActivity(FriendsActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        ScreenWait.until(() -> ScreenWait.text(root, "user2201") != null);
        assertNotNull("the friend is listed", ScreenWait.text(root, "user2201"));

        // The name text itself is not long-clickable, so the loop climbs the parents until it
        // reaches the first view that is, normally the list row.
        View row = ScreenWait.text(root, "user2201");
        while (!row.isLongClickable()) row = (View) row.getParent();
        row.performLongClick();
        ScreenWait.idle();
        // The long press shows a menu dialog, and item 0 is the entry whose confirmation removes
        // the friend.
        ListView menu = findList(ShadowDialog.getLatestDialog());
        menu.performItemClick(menu.getChildAt(0), 0, 0);
        ScreenWait.idle();
        Dialog confirm = ShadowDialog.getLatestDialog();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));   // the countdown before confirm works
        confirm.findViewById(R.id.btn_dialog2).performClick();

        AppStore store = server.store();
        // AppStore.set reads the friend set for one uid. Both directions are checked because
        // un-friending must clear the pair on each side.
        ScreenWait.until(() -> !AppStore.set(store.friends, him).contains(her));
        assertFalse(AppStore.set(store.friends, him).contains(her));
        assertFalse(AppStore.set(store.friends, her).contains(him));
    }

    @Test
    public void theListIsRebuiltWhenTheScreenIsRecreated() {
        TestLogin.login(server, "13800002203", 1);
        ActivityController<FriendsActivity> controller = Robolectric.buildActivity(FriendsActivity.class).setup();

        // recreate tears the activity down and builds it again from saved state. The asserts then
        // require the restored fragment to have a view that is attached to a parent.
        controller.recreate();

        // get(0) needs at least one fragment after recreation. An empty list fails here with an
        // exception rather than an assertion.
        Fragment list = controller.get().getSupportFragmentManager().getFragments().get(0);
        assertNotNull(list.getView());
        assertNotNull(list.getView().getParent());
    }

    /**
     * Searches from the dialog's decor view. A dialog without a ListView gives null, and the click
     * that follows then fails.
     */
    private static ListView findList(Dialog dialog) {
        return findList(dialog.getWindow().getDecorView());
    }

    /**
     * Depth-first, taking the first match in child order. A ListView is returned as it is without
     * searching inside it, other ViewGroups are scanned child by child, and leaf views give null.
     */
    private static ListView findList(View v) {
        if (v instanceof ListView) return (ListView) v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                ListView l = findList(((android.view.ViewGroup) v).getChildAt(i));
                if (l != null) return l;
            }
        }
        return null;
    }
}
