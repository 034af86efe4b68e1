package com.live.play.xinlian.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.live.play.xinlian.R;
import com.live.play.xinlian.testing.Ui;
import com.live.play.xinlian.server.AppServer;
import com.live.play.xinlian.testing.TestLogin;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 14: the face-score ranking lists the users of the other sex from faceScoreListUrl. */
@RunWith(RobolectricTestRunner.class)
public class BeautyActivityTest {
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
    public void theRankingListsTheWomen() {
        TestLogin.login(server, "13800000141", 2);
        TestLogin.login(server, "13800000142", 2);
        TestLogin.login(server, "13800000143", 1);
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        BeautyActivity.start(home);
        Intent open = shadowOf(home).getNextStartedActivity();

        BeautyActivity beauty = Robolectric.buildActivity(BeautyActivity.class, open).setup().get();

        RecyclerView list = beauty.findViewById(R.id.rv);
        Ui.waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(2, list.getAdapter().getItemCount());
    }
}
