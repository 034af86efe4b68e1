/*
 * Checks that a gift with code 5 reaches the TV wall and one with code 1 does not. The man is
 * credited and sends both gifts through the API. His main screen is then built, the wall in the
 * home list is tapped, and the started intent is built into TvWallActivity, whose content is
 * searched for the gift names and his nickname.
 */
package com.live.play.xinlian.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.live.play.xinlian.R;
import com.live.play.xinlian.bean.UserDetailInfo;
import com.live.play.xinlian.fragment.MaleDiscoverFragment;
import com.live.play.xinlian.testing.Ui;
import com.live.play.xinlian.http.client.ApiUrls;
import com.live.play.xinlian.server.AppServer;
import com.live.play.xinlian.testing.TestLogin;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

/** A big gift goes on the TV wall; a tap on the home tab's wall opens the full list. */
@RunWith(RobolectricTestRunner.class)
public class TvWallActivityTest {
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
    public void aBigGiftShowsOnTheWallAndASmallOneDoesNot() {
        UserDetailInfo woman = TestLogin.login(server, "13800000151", 2);
        UserDetailInfo man = TestLogin.login(server, "13800000152", 1);
        // Credited before the two sends, which are paid from his balance.
        server.credit(man.getUser().getUid(), 2000);
        long to = woman.getUser().getUid();
        TestLogin.call(ApiUrls.sendGiftUrl, 1, TestLogin.params("toUid", to, "giftCode", 1, "giftNum", 1));
        TestLogin.call(ApiUrls.sendGiftUrl, 1, TestLogin.params("toUid", to, "giftCode", 5, "giftNum", 1));
        Ui.systemConfig();
        FragmentActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The wall tile is looked up inside the returned discover list.
        RecyclerView home = Ui.recycler(main, MaleDiscoverFragment.class, R.id.recycler, R.id.say_hi_img);

        home.findViewById(R.id.tv_wall).performClick();
        Intent open = Ui.waitForStart(main);
        TvWallActivity wall = Robolectric.buildActivity(TvWallActivity.class, open).setup().get();

        View root = wall.findViewById(android.R.id.content);
        // The wall loads after setup, so this waits for the expected gift name before checking the
        // sender and the absent one.
        Ui.waitFor(() -> Ui.text(root).contains("跑车"));
        assertTrue(Ui.text(root).contains("user0152"));
        assertTrue(!Ui.text(root).contains("玫瑰"));
    }
}
