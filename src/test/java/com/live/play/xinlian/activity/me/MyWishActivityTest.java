/*
 * Runs the wish-list flow against a local AppServer. She opens her wish screen, taps the add
 * prompt, picks the first three gifts in the dialog's grid and commits. The test then expects
 * three wishes stored under her uid and three rows on her screen. ScreenWait waits and idles
 * between steps because server replies and dialogs arrive asynchronously.
 */
package com.live.play.xinlian.activity.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Dialog;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.live.play.xinlian.R;
import com.live.play.xinlian.server.AppServer;
import com.live.play.xinlian.testing.ScreenWait;
import com.live.play.xinlian.testing.TestLogin;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** My wish list (MyWishActivity, WishDialog, WishChoiceAdapter, WishPagerAdapter): three gifts chosen are stored as her wishes and listed. */
@RunWith(RobolectricTestRunner.class)
public class MyWishActivityTest {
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
    public void threeGiftsChosenInTheWishDialogBecomeHerWishes() {
        long her = TestLogin.login(server, "13800004201", 2).getUser().getUid();
        MyWishActivity activity = Robolectric.buildActivity(MyWishActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        ScreenWait.until(() -> ScreenWait.text(root, "点击添加心愿") != null);

        // The prompt text carries no listener, so the loop walks up to the first parent that has
        // one.
        View add = ScreenWait.text(root, "点击添加心愿");
        while (!add.hasOnClickListeners()) add = (View) add.getParent();
        add.performClick();
        ScreenWait.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog wish = ShadowDialog.getLatestDialog();
        // Idles so that pending work from showing the dialog runs before the grid is searched.
        ScreenWait.idle();
        RecyclerView grid = wish.findViewById(R.id.wish_rv);
        assertNotNull("the gift grid is shown", grid);
        for (int i = 0; i < 3; i++) {
            // Robolectric does not lay out views by itself, so the grid is measured and laid out
            // at 1080x1920 to create its children. This is repeated before each click so the
            // children reflect the previous click's updates.
            grid.measure(0, 0);
            grid.layout(0, 0, 1080, 1920);
            grid.getChildAt(i).performClick();
            ScreenWait.idle();
        }
        wish.findViewById(R.id.tv_commit).performClick();

        // The wait ends once the commit reaches the store, and the size check then requires
        // exactly three.
        ScreenWait.until(() -> server.store().wishes.containsKey(her));
        assertEquals(3, server.store().wishes.get(her).size());
        RecyclerView mine = activity.findViewById(R.id.rv);
        // The screen's own list must also reach three, so it reloads after the commit.
        ScreenWait.until(() -> mine.getAdapter().getItemCount() == 3);
        assertEquals("the screen lists them", 3, mine.getAdapter().getItemCount());
    }
}
