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
import com.live.play.xinlian.fragment.MaleDiscoverFragment;
import com.live.play.xinlian.testing.Ui;
import com.live.play.xinlian.server.AppServer;
import com.live.play.xinlian.testing.TestLogin;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Job 16: the home tab's search box opens the search screen; a user found by ID opens his profile. */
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
        TestLogin.login(server, "13800000162", 1);
        FragmentActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Ui.recycler(main, MaleDiscoverFragment.class, R.id.recycler, R.id.say_hi_img);
        main.findViewById(R.id.tv_search).performClick();
        Intent open = Ui.waitForStart(main);
        SearchUserActivity search = Robolectric.buildActivity(SearchUserActivity.class, open).setup().get();

        ((EditText) search.findViewById(R.id.et_search)).setText(String.valueOf(woman.getUser().getShortId()));
        search.findViewById(R.id.title_right_tv).performClick();
        View row = search.findViewById(R.id.item_search);
        Ui.waitFor(() -> row.getVisibility() == View.VISIBLE);
        assertTrue(Ui.text(row).contains("user0161"));

        row.performClick();
        Intent profile = shadowOf(search).getNextStartedActivity();
        assertEquals(UserDetailActivity.class.getName(), profile.getComponent().getClassName());
    }

    @Test
    public void anUnknownIdShowsNoMatch() {
        TestLogin.login(server, "13800000163", 1);
        SearchUserActivity search = Robolectric.buildActivity(SearchUserActivity.class).setup().get();

        search.findViewById(R.id.title_right_tv).performClick();
        assertEquals("请输入用户ID或昵称", ShadowToast.getTextOfLatestToast());
        ((EditText) search.findViewById(R.id.et_search)).setText("99999999");
        search.findViewById(R.id.title_right_tv).performClick();
        TextView none = search.findViewById(R.id.tv_no_data);
        Ui.waitFor(() -> none.getVisibility() == View.VISIBLE);
        assertEquals("没有找到该用户", none.getText().toString());
    }
}
