/*
 * Tests the personalised recommendation switches against a local AppServer. The screen is opened
 * from the settings page with the intent that page starts. Turning the greet-list switch on must
 * reach the user's attributes on the server. Turning the city switch off asks in a dialog:
 * cancelling keeps the saved value and confirming clears it. The stored user object is read
 * directly, so every check is on stored state and not only on the switch.
 */
package com.live.play.xinlian.activity.me;

import static com.live.play.xinlian.testing.ChatTesting.uid;
import static com.live.play.xinlian.testing.ChatTesting.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.live.play.xinlian.R;
import com.live.play.xinlian.server.AppServer;
import com.live.play.xinlian.server.AppStore;
import com.live.play.xinlian.testing.ChatTesting;
import com.live.play.xinlian.testing.TestLogin;
import com.live.play.xinlian.testing.Ui;
import com.live.play.xinlian.widget.SlideSwitch;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Personalised recommendation: a switch turned on is saved at once; turning one off asks first. */
@RunWith(RobolectricTestRunner.class)
public class NotifyPersonalRecommondActivityTest {
    private AppServer server;

    @Before
    public void startServer() throws Exception {
        server = new AppServer().start(AppServer.DEFAULT_PORT);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Reads a stored attribute as an int. It gives -1 when the attribute is absent, which fails
     * every equality check below.
     */
    private static int attribute(AppStore.User me, String name) {
        return ((Number) me.attributes.getOrDefault(name, -1)).intValue();
    }

    @Test
    public void theSwitchesAreSavedOnTheServerAndTurningOneOffAsksFirst() {
        AppStore.User me = server.store().user(uid(TestLogin.login(server, "13800000631", 1)));
        // The greet list is seeded off and the city on, so the first click turns one on and the
        // later clicks turn one off.
        me.attributes.put("showGreetList", 0);
        me.attributes.put("showCity", 1);
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.ll_personalize_recommend).performClick();
        // Built from the intent the settings page started, so the activity gets the same extras as
        // in the app.
        Intent open = shadowOf(settings).getNextStartedActivity();
        NotifyPersonalRecommondActivity activity = Robolectric.buildActivity(NotifyPersonalRecommondActivity.class, open).setup().get();
        SlideSwitch greetList = activity.findViewById(R.id.voice_recommond);
        SlideSwitch city = activity.findViewById(R.id.vibrate_city);
        // The city switch showing on proves the screen loaded the seeded attributes before any
        // click.
        assertTrue(waitUntil(city::getState));

        greetList.performClick();
        assertTrue(waitUntil(() -> greetList.getState() && attribute(me, "showGreetList") == 1));

        city.performClick();
        // Cancel comes first: after settling, showCity must still be 1, so declining sends
        // nothing.
        Ui.clickInDialogs("取消");
        ChatTesting.settle(10);
        assertEquals(1, attribute(me, "showCity"));
        city.performClick();
        Ui.clickInDialogs("确认");
        // Both the switch and the stored value must change after confirming.
        assertTrue(waitUntil(() -> !city.getState() && attribute(me, "showCity") == 0));
    }
}
