/*
 * Tests BlackListActivity in its two modes, chosen by the type extra, and the profile menu entry
 * that hides my online status from a user. Each test logs several users in turn, and the last
 * login is the acting user. That user's relations are set through TestLogin.call and then read
 * back from the store's blacks and invisible sets. ScreenWait supplies the server, polling and
 * view lookups. UserDetailActivityTest's helpers drive the profile menu.
 */
package com.live.play.xinlian.activity.me;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.live.play.xinlian.R;
import com.live.play.xinlian.bean.UserDetailInfo;
import com.live.play.xinlian.http.client.ApiUrls;
import com.live.play.xinlian.server.AppServer;
import com.live.play.xinlian.server.AppStore;
import com.live.play.xinlian.testing.ScreenWait;
import com.live.play.xinlian.testing.TestLogin;
import com.live.play.xinlian.testing.Ui;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


/** Blacklist (type 0) and hide-my-online-status list (type 1): rows shown, removal in edit mode; hiding from a profile's menu. */
@RunWith(RobolectricTestRunner.class)
public class BlackListActivityTest {
    private AppServer server;

    @Before
    public void startServer() throws Exception {
        // The server comes from ScreenWait instead of being started here, but it is still stopped
        // after each test.
        server = ScreenWait.server();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void theBlacklistShowsABlockedUserAndEditModeUnblocksHim() {
        long other = TestLogin.login(server, "13800002301", 2).getUser().getUid();
        long me = TestLogin.login(server, "13800002302", 1).getUser().getUid();
        // Sent as me, the last login, so me's blacklist then holds other.
        TestLogin.call(ApiUrls.pullBlackUrl, 1033, TestLogin.params("tid", other, "flag", 1));

        BlackListActivity activity = Robolectric.buildActivity(BlackListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BlackListActivity.class).putExtra("type", 0)).setup().get();
        ScreenWait.until(() -> ScreenWait.text(activity.getWindow().getDecorView(), "user2301") != null);

        View edit = activity.findViewById(R.id.title_right_tv);   // 编辑, at the bar's end, clear of 返回
        // The edit view must sit at or right of the back icon's right edge, so the two do not
        // overlap in the bar.
        assertTrue(edit.getLeft() >= activity.findViewById(R.id.left_img).getRight());
        edit.performClick();
        ScreenWait.idle();
        // near finds the black_tv belonging to the row that shows the user's name. Tapping it in
        // edit mode must remove the block on the server.
        ScreenWait.near(ScreenWait.text(activity.getWindow().getDecorView(), "user2301"), R.id.black_tv).performClick();
        AppStore store = server.store();
        // AppStore.set reads me's entry in blacks. The removal is polled because the request
        // completes after the click returns.
        ScreenWait.until(() -> !AppStore.set(store.blacks, me).contains(other));
        assertFalse(AppStore.set(store.blacks, me).contains(other));
    }

    @Test
    public void theHideOnlineListIsASeparateListOnTheSameScreen() {
        long hidden = TestLogin.login(server, "13800002303", 2).getUser().getUid();
        long blocked = TestLogin.login(server, "13800002304", 2).getUser().getUid();
        TestLogin.login(server, "13800002305", 1);
        // One user is hidden from and another is blocked. The type 1 screen must show only the
        // first, which shows the two lists are kept apart.
        TestLogin.call(ApiUrls.pullInvisibleUrl, 20990, TestLogin.params("tid", hidden, "flag", 1));
        TestLogin.call(ApiUrls.pullBlackUrl, 1033, TestLogin.params("tid", blocked, "flag", 1));

        BlackListActivity activity = Robolectric.buildActivity(BlackListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BlackListActivity.class).putExtra("type", 1)).setup().get();
        ScreenWait.until(() -> ScreenWait.text(activity.getWindow().getDecorView(), "user2303") != null);

        // The view tree dump serves as the failure message, so a missing row prints what the
        // screen showed.
        assertNotNull(ScreenWait.tree(activity.getWindow().getDecorView()), ScreenWait.text(activity.getWindow().getDecorView(), "user2303"));
        // user2304 is on the blacklist only, so it must not appear in the hide-online list.
        assertTrue(ScreenWait.text(activity.getWindow().getDecorView(), "user2304") == null);
    }

    @Test
    public void theProfileMenuHidesMyOnlineStatusFromHer() {
        UserDetailInfo her = TestLogin.login(server, "13800002306", 2);
        long me = TestLogin.login(server, "13800002307", 1).getUser().getUid();
        // The profile screen gets her user as the userBaseInfo extra, and her name is awaited
        // before the menu is opened.
        UserDetailActivity detail = Robolectric.buildActivity(UserDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UserDetailActivity.class).putExtra("userBaseInfo", her.getUser())).setup().get();
        ScreenWait.until(() -> ScreenWait.text(detail.getWindow().getDecorView(), "user2306") != null);

        // 在线对其隐身 is the menu entry that hides my online status from her. It must first bring up a
        // confirm dialog.
        UserDetailActivityTest.openMore(detail);
        UserDetailActivityTest.menu("在线对其隐身");
        ScreenWait.until(() -> Ui.dialogText().contains("对方无法查看你的在线状态"));   // the confirm dialog shows once posted
        // dialogWith picks the dialog holding tv_ok, whose click sends the request.
        Ui.dialogWith(R.id.tv_ok).findViewById(R.id.tv_ok).performClick();

        AppStore store = server.store();
        // Her uid must appear in me's invisible set once the server has handled the request.
        ScreenWait.until(() -> AppStore.set(store.invisible, me).contains(her.getUser().getUid()));
        assertTrue(AppStore.set(store.invisible, me).contains(her.getUser().getUid()));
    }
}
