/*
 * Drives a man's home tab against an in-process AppServer: its two lists, paging on the newcomer
 * tab, the online-goddess popup, and the gates a greeting must pass. Users are set up through
 * TestLogin, and each test logs in last the user whose screen it drives. The store's greets and
 * textGreetings are read to see what reached the server. sayHi waits out the list's double-tap
 * guard before each tap, and noMoneyDialog finds the balance dialog by its text.
 */
package com.live.play.xinlian.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.live.play.xinlian.R;
import com.live.play.xinlian.activity.GreetMessageActivity;
import com.live.play.xinlian.activity.MainActivity;
import com.live.play.xinlian.activity.me.RechargeMainActivity;
import com.live.play.xinlian.bean.UserDetailInfo;
import com.live.play.xinlian.server.AppServer;
import com.live.play.xinlian.testing.TestLogin;
import com.live.play.xinlian.testing.Ui;
import com.live.play.xinlian.widget.dialog.AppCommonOkCancelDialog;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

/** Home tab and greeting a user from its list (with the -9 / 620 / 621 / 605 gates). */
@RunWith(RobolectricTestRunner.class)
public class MaleDiscoverFragmentTest {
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
    public void aManSeesTheWomenOnBothHomeTabsAndGreetsOne() {
        // The lists are expected to show her as user0101, the last four digits of her phone.
        UserDetailInfo woman = TestLogin.login(server, "13800000101", 2);
        UserDetailInfo man = TestLogin.login(server, "13800000102", 1);
        // The system config is loaded before the main screen starts, because the home tab reads
        // its switches.
        Ui.systemConfig();
        FragmentActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        RecyclerView list = Ui.recycler(main, MaleDiscoverFragment.class, R.id.recycler, R.id.say_hi_img);
        assertTrue(Ui.text(list).contains("user0101"));
        // Switches to the newcomer tab by its label; the same woman must be listed there too.
        Ui.click(main.getWindow().getDecorView(), "优质");
        RecyclerView newList = Ui.recycler(main, NewPeopleFragment.class, R.id.recycle_view, R.id.tv_chat);
        assertTrue(Ui.text(newList).contains("user0101"));

        Ui.recycler(main, MaleDiscoverFragment.class, R.id.recycler, R.id.say_hi_img).findViewById(R.id.say_hi_img).performClick();
        Ui.waitFor(() -> !server.store().greets.isEmpty());
        // Each greet record holds the sender's uid first, then the receiver's.
        assertEquals(man.getUser().getUid(), server.store().greets.get(0)[0]);
        assertEquals(woman.getUser().getUid(), server.store().greets.get(0)[1]);
    }

    @Test
    public void eachPullUpOnTheNewPeopleTabAddsTheNextPage() {
        // With 45 women and pages of 20, the list grows from 20 to 40 and then to 45.
        Ui.women(server, 45);
        TestLogin.login(server, "13800000108", 1);
        Ui.systemConfig();
        FragmentActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Ui.recycler(main, MaleDiscoverFragment.class, R.id.recycler, R.id.say_hi_img);
        Ui.click(main.getWindow().getDecorView(), "优质");
        RecyclerView newList = Ui.recycler(main, NewPeopleFragment.class, R.id.recycle_view, R.id.tv_chat);
        Ui.waitFor(() -> newList.getAdapter().getItemCount() == 20);

        // The refresh layout is the list's direct parent.
        Ui.loadMore((SmartRefreshLayout) newList.getParent());
        Ui.waitFor(() -> newList.getAdapter().getItemCount() == 40);
        Ui.loadMore((SmartRefreshLayout) newList.getParent());
        // Waits for any change from 40, so a wrong total fails the assertion instead of timing
        // out.
        Ui.waitFor(() -> newList.getAdapter().getItemCount() != 40);
        assertEquals(45, newList.getAdapter().getItemCount());
    }

    @Test
    public void aWomanMustBeCertifiedAndHaveADefaultGreetingToGreet() {
        TestLogin.login(server, "13800000103", 1);
        UserDetailInfo woman = TestLogin.login(server, "13800000104", 2);
        FragmentActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The first greet from an uncertified woman brings up the real-name dialog.
        sayHi(main);
        Ui.waitFor(() -> Ui.dialogText().contains("实名认证"));

        server.certify(woman.getUser().getUid());
        // Every shown dialog is closed, so the next dialogText wait sees only the new dialog.
        for (android.app.Dialog open : ShadowDialog.getShownDialogs()) open.dismiss();
        sayHi(main);
        Ui.waitFor(() -> Ui.dialogText().contains("打招呼的内容"));

        // A phrase is added, and then its stored isDefault is forced to 0, so she has a phrase but
        // no default.
        TestLogin.call(com.live.play.xinlian.http.client.ApiUrls.addTextGreetingUrl, 1,
                TestLogin.params("content", "你好"));
        server.store().textGreetings.get(woman.getUser().getUid()).get(0).put("isDefault", 0);
        sayHi(main);
        // With no default she is sent to the greeting settings screen, and no greet is recorded.
        Intent next = Ui.waitForStart(main);
        assertEquals(GreetMessageActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(server.store().greets.isEmpty());
    }

    @Test
    public void theOnlineGoddessPopupGreetsTheWomenItShows() {
        // Two women are logged in; the popup must greet both of them.
        long first = TestLogin.login(server, "13800000131", 2).getUser().getUid();
        long second = TestLogin.login(server, "13800000132", 2).getUser().getUid();
        TestLogin.login(server, "13800000133", 1);
        FragmentActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Ui.recycler(main, MaleDiscoverFragment.class, R.id.recycler, R.id.say_hi_img);
        View goddess = main.findViewById(R.id.iv_online_female_recommend);
        // The goddess button is waited for until it is shown.
        Ui.waitFor(goddess::isShown);

        goddess.performClick();
        Ui.waitFor(() -> Ui.dialogText().contains("user0131"));
        Ui.dialogWith(R.id.operation_btn).findViewById(R.id.operation_btn).performClick();

        Ui.waitFor(() -> server.store().greets.size() == 2);
        // The store records the second woman's greet before the first's.
        assertEquals(second, server.store().greets.get(0)[1]);
        assertEquals(first, server.store().greets.get(1)[1]);
    }

    @Test
    public void aManShortOfDiamondsForAGreetingIsSentToRecharge() {
        TestLogin.login(server, "13800000105", 2);
        TestLogin.login(server, "13800000106", 1);
        // A greeting price of 10 is set so that the new man's greet is refused for lack of
        // diamonds.
        server.store().config.put("greetPrice", 10);
        FragmentActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        sayHi(main);

        Ui.waitFor(() -> noMoneyDialog() != null);
        // Confirming the dialog must lead to the recharge screen and store no greet.
        noMoneyDialog().findViewById(R.id.tv_ok).performClick();
        Intent next = Ui.waitForStart(main);
        assertEquals(RechargeMainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(server.store().greets.isEmpty());
    }

    /** The open 605 dialog (NoEnoughMoneyUtil's), or null. */
    private static Dialog noMoneyDialog() {
        // Robolectric keeps every dialog ever shown in this list, so isShowing skips closed ones,
        // and the class and text pick out the balance dialog.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d instanceof AppCommonOkCancelDialog && Ui.text(d.getWindow().getDecorView()).contains("余额不足")) return d;
        }
        return null;
    }

    /** Taps the first row's greet button (after the list's 500 ms double-tap guard). */
    private static void sayHi(FragmentActivity main) {
        try {
            // 600 ms is past the 500 ms guard even when the last tap came just before.
            Thread.sleep(600);
        } catch (InterruptedException e) {
            // The interruption is turned into an assertion error, so callers need no checked
            // exception.
            throw new AssertionError(e);
        }
        // The list is looked up again and laid out before each tap.
        Ui.recycler(main, MaleDiscoverFragment.class, R.id.recycler, R.id.say_hi_img).findViewById(R.id.say_hi_img).performClick();
    }
}
