/*
 * In each test a woman signs in, then a man who records a visit to her through addUserVisitUrl,
 * and then she signs in again so the screens run as her. The first test builds VisitorActivity
 * with type 0 and waits for the man's name to appear. The second test builds the main screen and
 * waits for LocalVisitManger's card to name him with a count of 1. It then opens the visitor list
 * while the main screen is paused, and checks the count has dropped to 0 after the main screen
 * resumes.
 */
package com.live.play.xinlian.activity.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;

import com.live.play.xinlian.activity.MainActivity;
import com.live.play.xinlian.bean.LocalVisitBean;
import com.live.play.xinlian.db.room.manger.LocalVisitManger;
import com.live.play.xinlian.http.client.ApiUrls;
import com.live.play.xinlian.server.AppServer;
import com.live.play.xinlian.testing.ScreenWait;
import com.live.play.xinlian.testing.TestLogin;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

/**
 * Visitors (VisitorActivity, VistorListView, VisitorRequest): whoever opened my profile is listed, and
 * the message list's card (LocalVisitManger) holds the latest visitor until the list has been opened.
 */
@RunWith(RobolectricTestRunner.class)
public class VisitorActivityTest {
    private AppServer server;

    @Before
    public void startServer() throws Exception {
        ShadowChoreographer.setPaused(true);   // the main screen's endless pulses
        // Starts AppServer directly on its default port instead of through a helper.
        server = new AppServer().start(AppServer.DEFAULT_PORT);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void aVisitorOfMyProfileIsListed() {
        long her = TestLogin.login(server, "13800002401", 2).getUser().getUid();
        TestLogin.login(server, "13800002402", 1);
        // The visit is sent while the man is the signed-in user, with her uid as tid, so he is
        // recorded as the visitor.
        TestLogin.call(ApiUrls.addUserVisitUrl, 2079, TestLogin.params("tid", her));
        // Signing her in again makes her the current session, so the list and the card below are
        // hers.
        TestLogin.login(server, "13800002401", 2);

        VisitorActivity activity = Robolectric.buildActivity(VisitorActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), VisitorActivity.class).putExtra("type", 0)).setup().get();
        View root = activity.getWindow().getDecorView();
        // The list arrives over HTTP, so this polls for the visitor's name. The assertion that
        // follows gives a readable message if the wait ran out.
        ScreenWait.until(() -> ScreenWait.text(root, "user2402") != null);

        assertNotNull("the visitor is listed", ScreenWait.text(root, "user2402"));
    }

    @Test
    public void theMessageListCardShowsTheLatestVisitorUntilTheListIsOpened() {
        long her = TestLogin.login(server, "13800002403", 2).getUser().getUid();
        TestLogin.login(server, "13800002404", 1);
        TestLogin.call(ApiUrls.addUserVisitUrl, 2079, TestLogin.params("tid", her));
        TestLogin.login(server, "13800002403", 2);

        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // The card is filled asynchronously after the main screen starts, so it is null until
        // then.
        ScreenWait.until(() -> LocalVisitManger.Companion.getLocalBean() != null);
        LocalVisitBean card = LocalVisitManger.Companion.getLocalBean();
        assertNotNull("the card is filled", card);
        assertEquals("user2404", card.getText());
        assertEquals("one unseen visit: the badge shows", 1, card.getCount());

        // The main screen is paused while the visitor list is built and resumed afterwards, as
        // when the user moves to that screen and back.
        main.pause();
        Robolectric.buildActivity(VisitorActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), VisitorActivity.class).putExtra("type", 0)).setup();
        // Lets the list's loads finish before the main screen resumes.
        ScreenWait.settle();
        main.resume();
        // Polls after resume; the count falls from 1 to 0 only once the list has been opened.
        ScreenWait.until(() -> LocalVisitManger.Companion.getLocalBean().getCount() == 0);
        assertEquals("seen: no badge", 0, LocalVisitManger.Companion.getLocalBean().getCount());
    }
}
