/*
 * Follows an anchor from the settings row into AnchorPriceActivity, picks a video price in
 * SelectPriceDialog and confirms it. Afterwards the server store and the screen's label must both
 * show that price. The local waitFor only pumps the looper and gives up without failing, so every
 * wait is followed by its own assertion.
 */
package com.live.play.xinlian.activity.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.live.play.xinlian.R;
import com.live.play.xinlian.bean.UserDetailInfo;
import com.live.play.xinlian.server.AppServer;
import com.live.play.xinlian.testing.TestLogin;
import com.live.play.xinlian.widget.dialog.SelectPriceDialog;
import com.live.play.xinlian.widget.pickerview.view.WheelView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

/** An anchor sets her call prices (settings row -> AnchorPriceActivity -> SelectPriceDialog). */
@RunWith(RobolectricTestRunner.class)
public class AnchorPriceActivityTest {
    private AppServer server;

    @Before
    public void setUp() throws Exception {
        server = new AppServer().start(AppServer.DEFAULT_PORT);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Up to 300 rounds of 20 ms, about 6 seconds, with the main looper idled in each round.
        // Nothing is thrown when the condition never holds.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void settingsRowOpensThePriceScreenAndThePickIsSaved() throws Exception {
        UserDetailInfo me = TestLogin.login(server, "13800000401", 2);
        long uid = me.getUser().getUid();

        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        setting.findViewById(R.id.ll_anchor_price).performClick();
        // Only the Intent is captured. It is then used to build the price screen, so any extras
        // the settings screen adds take effect.
        Intent next = shadowOf(setting).getNextStartedActivity();
        assertEquals(AnchorPriceActivity.class.getName(), next.getComponent().getClassName());

        AnchorPriceActivity activity = Robolectric.buildActivity(AnchorPriceActivity.class, next).setup().get();
        activity.findViewById(R.id.ll_video_price).performClick();
        // The dialog may appear after posted work, so the test waits until it is the latest dialog
        // before casting.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof SelectPriceDialog);
        SelectPriceDialog dialog = (SelectPriceDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((WheelView) dialog.findViewById(R.id.wheel_view_1)).setCurrentItem(2);
        int picked = dialog.getCurrentPrice();
        assertEquals(90, picked);

        dialog.findViewById(R.id.sure_tv).performClick();
        // uid was read at login so the same user's record can be checked. The label must read the
        // price followed by 钻石/分钟.
        waitFor(() -> server.store().user(uid).videoPrice == picked);
        assertEquals(picked, server.store().user(uid).videoPrice);
        waitFor(() -> (picked + "钻石/分钟").equals(((TextView) activity.findViewById(R.id.tv_video_des)).getText().toString()));
        assertEquals(picked + "钻石/分钟", ((TextView) activity.findViewById(R.id.tv_video_des)).getText().toString());
    }
}
