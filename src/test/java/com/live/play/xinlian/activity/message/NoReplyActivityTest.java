/*
 * Drives the no-reply chat screens end to end under Robolectric, with a local AppServer started
 * fresh for every test. Each test logs users in through TestLogin and builds MainActivity. It then
 * taps a reply row on the Messages tab through openReplyRow, builds the next screen from the
 * captured Intent and checks its list. The woman's list is seeded by tapping a greeting button and
 * polling the Room table. The man's list is seeded through LocalMessageStore and emptied through
 * the title's delete dialog. Frames are paused in setup, and tall forces layout, so rows exist
 * without real drawing.
 */
package com.live.play.xinlian.activity.message;

import static com.live.play.xinlian.testing.ChatTesting.find;
import static com.live.play.xinlian.testing.ChatTesting.uid;
import static com.live.play.xinlian.testing.ChatTesting.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.database.Cursor;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.live.play.xinlian.R;
import com.live.play.xinlian.activity.MainActivity;
import com.live.play.xinlian.db.room.ab.AppDataBase;
import com.live.play.xinlian.http.client.ApiUrls;
import com.live.play.xinlian.server.AppServer;
import com.live.play.xinlian.testing.ChatTesting;
import com.live.play.xinlian.testing.TestLogin;
import com.live.play.xinlian.testing.Ui;

import io.rong.imlib.LocalMessageStore;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.message.TextMessage;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

/**
 * Chats with no reply yet, opened from the Messages tab's reply row: a woman's list of the men
 * she greeted (Room), a man's list of the conversations he never answered, which he can delete.
 */
@RunWith(RobolectricTestRunner.class)
public class NoReplyActivityTest {
    private AppServer server;

    @Before
    public void startServer() throws Exception {
        // Paused frame callbacks never lay views out on their own, which is why every list read
        // below goes through tall first.
        ShadowChoreographer.setPaused(true);
        // Every test binds the same fixed port, so stopServer must release it before the next test
        // starts.
        server = new AppServer().start(AppServer.DEFAULT_PORT);
    }

    @After
    public void stopServer() {
        // The null check covers a start that threw before server was assigned, so teardown does
        // not hide that failure behind a NullPointerException.
        if (server != null) server.stop();
    }

    /** A list laid out tall enough for all its rows (the test screen is small). */
    private static View tall(View list) {
        // With EXACTLY specs of 800 by 3000, the RecyclerView binds as many rows as fit in 3000
        // pixels, so find can reach rows that the small test screen would leave unbound.
        list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 800, 3000);
        return list;
    }

    /** The names in the no-reply table (Room) of this user. */
    private static String noReplyRows(long owner) {
        StringBuilder names = new StringBuilder();
        // Reads Room's table straight through the open helper. Names are joined with no separator,
        // so rows "a" and "b" give "ab", and callers compare against the exact joined string.
        try (Cursor c = AppDataBase.getInstance().getOpenHelper().getReadableDatabase()
                .query("SELECT name FROM NoReplyRoomBean WHERE uid = ?", new Object[] {owner})) {
            while (c.moveToNext()) names.append(c.getString(0));
        }
        return names.toString();
    }

    /** Opens the Messages tab and taps its reply row (the card under the header cards). */
    private static Intent openReplyRow(FragmentActivity main, String label) {
        Ui.click(main.getWindow().getDecorView(), "消息");
        View[] list = new View[1];
        assertTrue(waitUntil(() -> {
            // Walks up from the fans card to the RecyclerView that holds it; while the tab's
            // fragment is not inflated yet this is null and the poll keeps going.
            View fans = main.findViewById(R.id.iv_fans);
            while (fans != null && !(fans instanceof androidx.recyclerview.widget.RecyclerView)) fans = (View) fans.getParent();
            list[0] = fans == null ? null : tall(fans);
            return list[0] != null && find(list[0], label) != null;
        }));
        Ui.click(list[0], label);
        Intent[] next = new Intent[1];
        // Robolectric records started activities instead of launching them, so the Intent is
        // returned for the caller to build the next screen itself.
        assertTrue(waitUntil(() -> (next[0] = org.robolectric.Shadows.shadowOf(main).getNextStartedActivity()) != null));
        return next[0];
    }

    @Test
    public void aWomanSeesTheManSheGreetedInHerNoReplyList() {
        TestLogin.login(server, "13800003001", 1);
        long me = uid(TestLogin.login(server, "13800003002", 2));
        server.certify(me);
        TestLogin.call(ApiUrls.addTextGreetingUrl, 1, TestLogin.params("content", "晚上好"));
        Ui.systemConfig();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View[] sayHi = new View[1];
        // The recycler is laid out again on each poll because the greeting button only appears
        // after the recommendation data has loaded.
        assertTrue(waitUntil(() -> main.findViewById(R.id.recycler) != null
                && (sayHi[0] = tall(main.findViewById(R.id.recycler)).findViewById(R.id.say_hi_img)) != null));
        sayHi[0].performClick();
        // Waits for both sides: exactly one greeting on the server and the greeted man's name in
        // her local table. Only then will the no-reply screen read a filled table.
        assertTrue(waitUntil(() -> server.store().greets.size() == 1 && noReplyRows(me).equals("user3001")));

        Intent next = openReplyRow(main, "搭讪未回复");
        assertEquals(NoReplyActivity.class.getName(), next.getComponent().getClassName());
        // Building with the captured Intent passes the row's extras through to the screen.
        NoReplyActivity screen = Robolectric.buildActivity(NoReplyActivity.class, next).setup().get();
        assertTrue(waitUntil(() -> find(tall(screen.findViewById(R.id.recycler)), "user3001") != null));
    }

    @Test
    public void aManSeesTheChatsHeNeverAnsweredAndDeletesThem() {
        long her = uid(TestLogin.login(server, "13800003003", 2));
        long me = uid(ChatTesting.signIn(server, "13800003004", 1));
        // Puts an incoming private message from her into his local store before MainActivity
        // loads, so he has exactly one conversation he never answered.
        LocalMessageStore.deliverFrom(String.valueOf(her), Conversation.ConversationType.PRIVATE,
                String.valueOf(me), TextMessage.obtain("hi, are you free?"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        Intent next = openReplyRow(main, "未回复消息");
        assertEquals(MaleNoReplyActivity.class.getName(), next.getComponent().getClassName());
        MaleNoReplyActivity screen = Robolectric.buildActivity(MaleNoReplyActivity.class, next).setup().get();
        // The list view is fetched once; tall lays it out again on each poll as rows arrive.
        View list = screen.findViewById(R.id.layout_container);
        assertTrue(waitUntil(() -> find(tall(list), "user3003") != null && find(list, "hi, are you free?") != null));

        ChatTesting.settle(55); // the title's and the dialog's buttons share a one-second repeat guard
        screen.findViewById(R.id.right_img).performClick();
        assertTrue(waitUntil(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.isShowing() && d.findViewById(R.id.tv_delete_all) != null)));
        // A second settle puts the dialog's delete-all tap outside the repeat window that the
        // title tap just started.
        ChatTesting.settle(55);
        Ui.dialogWith(R.id.tv_delete_all).findViewById(R.id.tv_delete_all).performClick();
        // The row disappearing from the re-laid-out list shows the screen refreshed after the
        // delete.
        assertTrue(waitUntil(() -> find(tall(list), "user3003") == null));
        // left starts at -1 so the check against 0 fails if onSuccess has not run by the
        // assertion, or if onError fired instead.
        AtomicInteger left = new AtomicInteger(-1);
        RongIMClient.getInstance().getConversationList(new RongIMClient.ResultCallback<java.util.List<Conversation>>() {
            @Override
            public void onSuccess(java.util.List<Conversation> conversations) {
                left.set(conversations.size());
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {
            }
        });
        assertEquals(0, left.get());
    }
}
