/*
 * Covers user search in two ways. The first test goes through the man's main screen. Opening the
 * Me tab loads the self answer that turns on active mode, after which the home tab shows the
 * search entry. The intent that entry starts is built into SearchUserActivity, which searches the
 * woman's uid and opens UserDetailActivity from the result row. The second test builds the search
 * screen directly and checks the empty-input toast and the no-match text.
 */
package com.live.play.xinlian.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.live.play.xinlian.R;
import com.live.play.xinlian.activity.me.UserDetailActivity;
import com.live.play.xinlian.bean.UserDetailInfo;
import com.live.play.xinlian.config.SystemConfigManager;
import com.live.play.xinlian.fragment.MaleDiscoverFragment;
import com.live.play.xinlian.testing.Ui;
import com.live.play.xinlian.server.AppServer;
import com.live.play.xinlian.testing.ChatTesting;
import com.live.play.xinlian.testing.TestLogin;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

/** The home tab's search entry (switched on by the self answer) opens the search screen; a user found by ID opens his profile. */
@RunWith(RobolectricTestRunner.class)
public class SearchUserActivityTest {
    private AppServer server;

    @Before
    public void startServer() throws Exception {
        server = Ui.startServer();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void aUserFoundByHisIdOpensHisProfile() {
        UserDetailInfo woman = TestLogin.login(server, "13800000161", 2);
        // He logs in last, so the main screen and the search run as him.
        TestLogin.login(server, "13800000162", 1);
        Ui.systemConfig();
        ShadowChoreographer.setPaused(true);   // a man's main screen starts the Me tab's coin pulse, which never ends
        FragmentActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Ui.recycler(main, MaleDiscoverFragment.class, R.id.recycler, R.id.say_hi_img);
        // the Me tab's self answer carries the search switch; back on the home tab the search entry shows
        Ui.click(main.findViewById(R.id.bottom_tab_layout), "我的");
        // Asserted rather than only waited on, so a switch that never turns on fails here instead
        // of at the entry check.
        assertTrue(ChatTesting.waitUntil(SystemConfigManager::isActiveMode));
        Ui.click(main.findViewById(R.id.bottom_tab_layout), "首页");
        View entry = main.findViewById(R.id.tv_search);
        assertTrue(ChatTesting.waitUntil(entry::isShown));
        entry.performClick();
        // The intent the entry would start is taken and built into the search screen by hand.
        Intent open = Ui.waitForStart(main);
        SearchUserActivity search = Robolectric.buildActivity(SearchUserActivity.class, open).setup().get();

        // the ID the app shows (Me tab, profile) is the uid
        ((EditText) search.findViewById(R.id.et_search)).setText(String.valueOf(woman.getUser().getUid()));
        // The title bar's right text acts as the search button.
        search.findViewById(R.id.title_right_tv).performClick();
        View row = search.findViewById(R.id.item_search);
        assertTrue(ChatTesting.waitUntil(() -> row.getVisibility() == View.VISIBLE));   // with the frames paused, the clock is moved on
        // The result row must show her nickname as the server stores it.
        assertTrue(Ui.text(row).contains("user0161"));

        row.performClick();
        Intent profile = shadowOf(search).getNextStartedActivity();
        assertEquals(UserDetailActivity.class.getName(), profile.getComponent().getClassName());
    }

    @Test
    public void anUnknownIdShowsNoMatch() {
        TestLogin.login(server, "13800000163", 1);
        SearchUserActivity search = Robolectric.buildActivity(SearchUserActivity.class).setup().get();

        // With the field still empty, the tap gives only the prompt toast.
        search.findViewById(R.id.title_right_tv).performClick();
        assertEquals("请输入用户ID或昵称", ShadowToast.getTextOfLatestToast());
        ((EditText) search.findViewById(R.id.et_search)).setText("99999999");
        search.findViewById(R.id.title_right_tv).performClick();
        TextView none = search.findViewById(R.id.tv_no_data);
        Ui.waitFor(() -> none.getVisibility() == View.VISIBLE);
        assertEquals("没有找到该用户", none.getText().toString());
    }
}
