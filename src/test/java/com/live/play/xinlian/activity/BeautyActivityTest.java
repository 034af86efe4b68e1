/*
 * Drives the face-score ranking screen against an in-process AppServer. One test reaches the
 * screen from a man's home list and the other pages through it. A fresh server is started before
 * each test and stopped after it, so no user registered in one test shows up in the next. In both
 * tests the man is logged in last, after the women, and it is his ranking that is checked.
 */
package com.live.play.xinlian.activity;

import static org.junit.Assert.assertEquals;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.live.play.xinlian.R;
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
import org.robolectric.shadows.ShadowChoreographer;

/** The home list's ranking row opens the face-score ranking, which lists the users of the other sex (faceScoreListUrl). */
@RunWith(RobolectricTestRunner.class)
public class BeautyActivityTest {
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
    public void theHomeListsRankingRowOpensTheRankingOfTheWomen() {
        // Five women with phones ending 141 to 145 are logged in first, with gender 2 as Ui.women
        // uses for women, so the man logged in next should find exactly five in the ranking.
        for (int i = 1; i <= 5; i++) TestLogin.login(server, "1380000014" + i, 2);
        TestLogin.login(server, "13800000146", 1);
        FragmentActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView home = Ui.recycler(main, MaleDiscoverFragment.class, R.id.recycler, R.id.say_hi_img);
        // The list is measured 20000 px tall so that every row, including the ranking row placed
        // after the five women, is created as a child and can be found by id.
        home.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        home.layout(0, 0, 800, 20000);   // the ranking row comes after the first five women

        View row = home.findViewById(R.id.iv_pic1);
        while (row.getParent() != home) row = (View) row.getParent();
        row.findViewById(R.id.content_ll).performClick();
        Intent open = Ui.waitForStart(main);
        assertEquals(BeautyActivity.class.getName(), open.getComponent().getClassName());

        // Robolectric only records the start, so the captured intent is replayed to build the
        // ranking screen.
        BeautyActivity beauty = Robolectric.buildActivity(BeautyActivity.class, open).setup().get();

        RecyclerView list = beauty.findViewById(R.id.rv);
        // The count of 5 matches the five women logged in above.
        Ui.waitFor(() -> list.getAdapter().getItemCount() == 5);
        assertEquals(5, list.getAdapter().getItemCount());
    }

    @Test
    public void pullingUpAddsTheNextPageOfTheRanking() {
        // Twenty-five women means a first page of 20 and a second page with the remaining 5.
        Ui.women(server, 25);
        TestLogin.login(server, "13800000247", 1);
        BeautyActivity beauty = Robolectric.buildActivity(BeautyActivity.class).setup().get();
        RecyclerView list = beauty.findViewById(R.id.rv);
        Ui.waitFor(() -> list.getAdapter().getItemCount() == 20);

        // Calls the refresh layout's own load-more listener, as a finished pull-up would.
        Ui.loadMore(beauty.findViewById(R.id.srl));
        // Waits for any change from 20 rather than for 25, so a wrong total fails the assertion
        // below instead of timing out.
        Ui.waitFor(() -> list.getAdapter().getItemCount() != 20);
        assertEquals(25, list.getAdapter().getItemCount());
    }
}
