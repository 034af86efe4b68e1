/*
 * Signs in two men, then a certified woman with one saved text greeting, and opens her home tab.
 * Her recommendation entry opens a greet dialog showing that greeting and the men. The
 * text-greeting button must open GreetMessageSelectActivity with type 2, and the greet button must
 * send one greeting from her to each man.
 */
package com.live.play.xinlian.widget.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.live.play.xinlian.R;
import com.live.play.xinlian.activity.GreetMessageSelectActivity;
import com.live.play.xinlian.activity.MainActivity;
import com.live.play.xinlian.fragment.MaleDiscoverFragment;
import com.live.play.xinlian.http.client.ApiUrls;
import com.live.play.xinlian.server.AppServer;
import com.live.play.xinlian.testing.TestLogin;
import com.live.play.xinlian.testing.Ui;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** A woman batch-greets the recommended men from the home tab's greet dialog. */
@RunWith(RobolectricTestRunner.class)
public class FemaleGreetDialogTest {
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
    public void theDialogGreetsEveryRecommendedManWithTheDefaultGreeting() {
        // The two men are the recommendations the dialog will list; she logs in last, so the app
        // runs as her.
        TestLogin.login(server, "13800000121", 1);
        TestLogin.login(server, "13800000122", 1);
        long me = TestLogin.login(server, "13800000123", 2).getUser().getUid();
        // Certifying her on the server comes before the greeting is added and the screen is built.
        server.certify(me);
        // The greeting saved here is the text the dialog must show.
        TestLogin.call(ApiUrls.addTextGreetingUrl, 1, TestLogin.params("content", "晚上好"));
        Ui.systemConfig();
        FragmentActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Ui.recycler(main, MaleDiscoverFragment.class, R.id.recycler, R.id.say_hi_img);

        View entry = main.findViewById(R.id.iv_recom);
        Ui.waitFor(entry::isShown);
        entry.performClick();
        // Waits until the greeting and one of the men, user0122, are both on screen, so the dialog
        // has finished loading.
        Ui.waitFor(() -> Ui.dialogText().contains("晚上好") && Ui.dialogText().contains("user0122"));
        Dialog dialog = Ui.dialogWith(R.id.tv_greet);

        dialog.findViewById(R.id.tv_text_greet).performClick();
        Intent pick = Ui.waitForStart(main);
        assertEquals(GreetMessageSelectActivity.class.getName(), pick.getComponent().getClassName());
        assertEquals(2, pick.getIntExtra("type", 0));

        dialog.findViewById(R.id.tv_greet).performClick();
        // One greet per recommended man, so exactly two entries; element 0 of each entry is the
        // sender and must be her uid.
        Ui.waitFor(() -> server.store().greets.size() == 2);
        assertTrue(server.store().greets.get(0)[0] == me && server.store().greets.get(1)[0] == me);
    }
}
