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
import com.live.play.xinlian.bean.UserDetailInfo;
import com.live.play.xinlian.server.AppServer;
import com.live.play.xinlian.testing.TestLogin;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Home tab (job 10) and greeting a user from its list (job 11, with the -9 / 620 / 621 gates). */
@RunWith(RobolectricTestRunner.class)
public class MaleDiscoverFragmentTest {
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
    public void aManSeesTheWomenOnBothHomeTabsAndGreetsOne() {
        UserDetailInfo woman = TestLogin.login(server, "13800000101", 2);
        UserDetailInfo man = TestLogin.login(server, "13800000102", 1);
        FragmentActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        RecyclerView list = recycler(main, MaleDiscoverFragment.class);
        RecyclerView newList = recycler(main, NewPeopleFragment.class);
        assertTrue(text(list).contains("user0101"));
        assertTrue(text(newList).contains("user0101"));

        list.findViewById(R.id.say_hi_img).performClick();
        waitFor(() -> !server.store().greets.isEmpty());
        assertEquals(man.getUser().getUid(), server.store().greets.get(0)[0]);
        assertEquals(woman.getUser().getUid(), server.store().greets.get(0)[1]);
    }

    @Test
    public void aWomanMustBeCertifiedAndHaveADefaultGreetingToGreet() {
        TestLogin.login(server, "13800000103", 1);
        UserDetailInfo woman = TestLogin.login(server, "13800000104", 2);
        FragmentActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = recycler(main, MaleDiscoverFragment.class);

        list.findViewById(R.id.say_hi_img).performClick();
        assertTrue(dialogText().contains("实名认证"));

        server.certify(woman.getUser().getUid());
        ShadowDialog.getLatestDialog().dismiss();
        list.findViewById(R.id.say_hi_img).performClick();
        assertTrue(dialogText().contains("打招呼的内容"));

        TestLogin.call(com.live.play.xinlian.http.client.ApiUrls.addTextGreetingUrl, 1,
                TestLogin.params("content", "你好"));
        server.store().textGreetings.get(woman.getUser().getUid()).get(0).put("isDefault", 0);
        list.findViewById(R.id.say_hi_img).performClick();
        Intent next = waitForStart(main);
        assertEquals(GreetMessageActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(server.store().greets.isEmpty());
    }

    static RecyclerView recycler(FragmentActivity main, Class<? extends Fragment> page) {
        Fragment[] found = new Fragment[1];
        waitFor(() -> {
            for (Fragment home : main.getSupportFragmentManager().getFragments()) {
                if (!home.isAdded()) continue;
                for (Fragment f : home.getChildFragmentManager().getFragments()) {
                    if (page.isInstance(f) && f.getView() != null) found[0] = f;
                }
            }
            if (found[0] == null) return false;
            RecyclerView rv = found[0].getView().findViewById(R.id.recycler);
            rv.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
            rv.layout(0, 0, 800, 3000);
            return rv.findViewById(R.id.say_hi_img) != null;
        });
        return found[0].getView().findViewById(R.id.recycler);
    }

    static String text(View v) {
        if (v instanceof TextView) return ((TextView) v).getText() + "\n";
        StringBuilder sb = new StringBuilder();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) sb.append(text(((ViewGroup) v).getChildAt(i)));
        }
        return sb.toString();
    }

    static String dialogText() {
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && !(ShadowDialog.getLatestDialog().getClass().getSimpleName().contains("Loading")));
        Dialog d = ShadowDialog.getLatestDialog();
        return text(d.getWindow().getDecorView());
    }

    static Intent waitForStart(FragmentActivity main) {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(main).getNextStartedActivity()) != null);
        return next[0];
    }

    static void waitFor(BooleanSupplier done) {
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("timed out");
    }
}
