/*
 * Checks the daily sign-in three ways against a local AppServer started and stopped around each
 * test: from DayTaskActivity's sign button, from the daily popup that the Dynamics tab brings up
 * in MainActivity, and from the sign strip on the Me tab. Each test logs a user in, taps sign and
 * reads the server store, expecting one signed day. The MainActivity tests poll by sleeping 20 ms
 * and advancing the main looper 20 ms, for up to 300 rounds (about six seconds), so both
 * background replies and main-thread posts can land. successReward searches the view tree for the
 * sign-in success view.
 */
package com.live.play.xinlian.activity;

import static com.live.play.xinlian.testing.Ui.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.live.play.xinlian.R;
import com.live.play.xinlian.server.AppServer;
import com.live.play.xinlian.server.AppStore;
import com.live.play.xinlian.testing.TestLogin;
import com.live.play.xinlian.testing.Ui;
import com.live.play.xinlian.widget.SignSucView;
import com.live.play.xinlian.widget.dialog.NewSignDialog;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Daily sign-in and daily tasks on the task page. */
@RunWith(RobolectricTestRunner.class)
public class DayTaskActivityTest {
    private AppServer server;

    @Before
    public void startServer() throws Exception {
        server = new AppServer().start(AppServer.DEFAULT_PORT);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void signingInCreditsTheDaysReward() {
        long uid = TestLogin.login(server, "13800005501", 1).getUser().getUid();
        DayTaskActivity activity = Robolectric.buildActivity(DayTaskActivity.class).setup().get();
        TextView sign = activity.findViewById(R.id.tv_sign);
        // The button becomes clickable with its sign text only after the task data loads, so the
        // click waits for both conditions.
        waitFor(() -> sign.isEnabled() && "点击签到".contentEquals(sign.getText()));

        sign.performClick();
        waitFor(() -> "签到成功".equals(ShadowToast.getTextOfLatestToast()));

        AppStore.User me = server.store().user(uid);
        assertEquals(1, me.signDays);
        // A first sign-in counts as day 1 and pays 5 free jewels. The popup test expects the same
        // numbers.
        assertEquals(5, me.freeJewel);
    }

    @Test
    public void aManOpeningTheDynamicsTabSignsInFromTheDailyPopup() {
        ShadowChoreographer.setPaused(true);   // the Me tab's coin pulse never ends
        long uid = TestLogin.login(server, "13800005502", 1).getUser().getUid();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Ui.click(main.findViewById(R.id.bottom_tab_layout), "动态");
        // Stops as soon as a NewSignDialog is among the shown dialogs. Otherwise it gives up after
        // 300 rounds, and the assertNotNull below reports the failure.
        for (int i = 0; i < 300 && ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof NewSignDialog); i++) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
        }
        // (the Me tab's start-up load may put its avatar dialog on top)
        Dialog popup = ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof NewSignDialog).findFirst().orElse(null);
        assertNotNull(popup);

        popup.findViewById(R.id.tv_sign).performClick();
        for (int i = 0; i < 300 && server.store().user(uid).signDays == 0; i++) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
        }
        assertEquals(1, server.store().user(uid).signDays);
        assertEquals(5, server.store().user(uid).freeJewel);
        // Opening the tab must have raised the sign-in popup only once.
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof NewSignDialog).count());
    }

    @Test
    public void aManSignsInFromTheMeTabsStrip() {
        ShadowChoreographer.setPaused(true);   // the Me tab's coin pulse never ends
        long uid = TestLogin.login(server, "13800005503", 1).getUser().getUid();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Ui.click(main.findViewById(R.id.bottom_tab_layout), "我的");
        String signable = main.getString(R.string.str_sign);
        // tv_sign may not exist yet when the tab is first shown, so the loop checks the view's
        // type before comparing its text with the signable string.
        for (int i = 0; i < 300 && !(main.findViewById(R.id.tv_sign) instanceof TextView
                && signable.contentEquals(((TextView) main.findViewById(R.id.tv_sign)).getText())); i++) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
        }
        TextView sign = main.findViewById(R.id.tv_sign);
        assertEquals(signable, sign.getText().toString());

        sign.performClick();
        for (int i = 0; i < 300 && server.store().user(uid).signDays == 0; i++) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
        }
        assertEquals(1, server.store().user(uid).signDays);
        // the success view shows the day's reward once its animation file is fetched
        for (int i = 0; i < 300 && !"+5".equals(successReward(main.getWindow().getDecorView())); i++) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
        }
        assertEquals("+5", successReward(main.getWindow().getDecorView()));
    }

    /** The reward text of the sign-in success view under the view, or null. */
    private static String successReward(View v) {
        // Depth-first search. The first SignSucView found wins and its tv_gold_count text is
        // returned. A non-group or an empty group yields null, so the caller keeps polling.
        if (v instanceof SignSucView) return ((TextView) v.findViewById(R.id.tv_gold_count)).getText().toString();
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            String found = successReward(((ViewGroup) v).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }
}
