package com.live.play.xinlian.fragment;

import static com.live.play.xinlian.testing.ChatTesting.uid;
import static com.live.play.xinlian.testing.ChatTesting.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.live.play.xinlian.R;
import com.live.play.xinlian.activity.MainActivity;
import com.live.play.xinlian.activity.MyIntegralXLActivity;
import com.live.play.xinlian.activity.me.KefuActivity;
import com.live.play.xinlian.activity.me.RechargeMainActivity;
import com.live.play.xinlian.activity.me.SettingActivity;
import com.live.play.xinlian.activity.me.UserDetailActivity;
import com.live.play.xinlian.common.UserSession;
import com.live.play.xinlian.server.AppServer;
import com.live.play.xinlian.testing.ScreenWait;
import com.live.play.xinlian.testing.TestLogin;
import com.live.play.xinlian.testing.Ui;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

/** The Me tab: my account as the server has it, and the entries that open their screens (customer service, a woman's income). */
@RunWith(RobolectricTestRunner.class)
public class MeFragmentTest {
    private AppServer server;

    @Before
    public void startServer() throws Exception {
        ShadowChoreographer.setPaused(true);   // the tab's coin pulse restarts itself for ever
        // A fresh server per test, stopped in stopServer.
        server = new AppServer().start(AppServer.DEFAULT_PORT);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Opens the main screen and taps its "我的" tab, as a user does; answers the tab's view. */
    public static View openMeTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The search is limited to the bottom tab bar, so the same text elsewhere on screen is not
        // tapped.
        Ui.click(main.findViewById(R.id.bottom_tab_layout), "我的");
        // A one-slot array, because the lambda below cannot assign a local variable.
        View[] tab = new View[1];
        waitUntil(() -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                // Only a resumed MeFragment counts, so the tab is live before the caller reads it.
                if (f instanceof MeFragment && f.isResumed()) tab[0] = f.getView();
            }
            return tab[0] != null;
        });
        return tab[0];
    }

    private static String opened(View entry) {
        entry.performClick();
        // getNextStartedActivity takes the earliest start not yet read. "nothing" stands in for no
        // start, so a failing assertEquals names what happened.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return next == null ? "nothing" : next.getComponent().getClassName();
    }

    @Test
    public void theTabShowsMyAccountAndItsEntriesOpenTheirScreens() {
        long me = uid(TestLogin.login(server, "13800000601", 1));
        // The man is credited 120, which the tab must show in tv_diamond_num.
        server.credit(me, 120);
        Ui.systemConfig();
        View tab = openMeTab();
        TextView diamonds = tab.findViewById(R.id.tv_diamond_num);

        // On failure the message is a dump of the tab's view tree.
        assertTrue(ScreenWait.tree(tab), waitUntil(() -> "120".contentEquals(diamonds.getText())));
        // The ID line is "ID: " followed by the uid.
        assertEquals("ID: " + me, ((TextView) tab.findViewById(R.id.num_tv)).getText().toString());
        assertEquals("user0601", ((TextView) tab.findViewById(R.id.name_tv)).getText().toString());
        assertEquals("user0601", UserSession.getInstance().getNickname());   // the sender name of call texts and gifts
        assertEquals(SettingActivity.class.getName(), opened(tab.findViewById(R.id.setting_ll)));
        assertEquals(RechargeMainActivity.class.getName(), opened(tab.findViewById(R.id.iv_recharge)));
        assertEquals(UserDetailActivity.class.getName(), opened(tab.findViewById(R.id.name_head_ll)));
        assertEquals(KefuActivity.class.getName(), opened(tab.findViewById(R.id.kefu_ll)));   // the config's waiterUrl
    }

    /** A woman's tab shows 我的收益, which opens her income screen. */
    @Test
    public void aWomansTabOpensHerIncome() {
        TestLogin.login(server, "13800000602", 2);
        View income = openMeTab().findViewById(R.id.income_ll);

        // The income entry must be visible to a woman before it is tapped.
        assertTrue(waitUntil(income::isShown));
        assertEquals(MyIntegralXLActivity.class.getName(), opened(income));
    }
}
