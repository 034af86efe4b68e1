/*
 * Follows one wish to a prize draw. She adds a wish for the store's first gift, and he is credited
 * and fulfils it. WishGiftActivity is then opened with her uid as tid. The screen must show one
 * draw, and tapping the draw opens a WishReWardDialog with the prize the store recorded, after
 * which his draw count is 0.
 */
package com.live.play.xinlian.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.live.play.xinlian.R;
import com.live.play.xinlian.http.client.ApiUrls;
import com.live.play.xinlian.server.AppServer;
import com.live.play.xinlian.server.AppStore;
import com.live.play.xinlian.testing.ScreenWait;
import com.live.play.xinlian.testing.TestLogin;
import com.live.play.xinlian.widget.dialog.WishReWardDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;

/** Wish-rewards draw (WishGiftActivity, WishReWardDialog): fulfilling her wish earns him one draw, which shows its prize. */
@RunWith(RobolectricTestRunner.class)
public class WishGiftActivityTest {
    private AppServer server;

    @Before
    public void startServer() throws Exception {
        server = ScreenWait.server();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void aFulfilledWishGivesOneDrawAndTheDrawShowsItsPrize() {
        AppStore store = server.store();
        long her = TestLogin.login(server, "13800004301", 2).getUser().getUid();
        // The gift code comes from the store's own gift list, so the wish names a gift the server
        // knows.
        TestLogin.call(ApiUrls.addWishUrl, 90003, TestLogin.params("giftCodes", store.gifts.get(0).get("giftCode")));
        long him = TestLogin.login(server, "13800004302", 1).getUser().getUid();
        server.credit(him, 10000);
        // Her only wish, so its id sits at index 0 of her list.
        Object wishId = store.wishes.get(her).get(0).get("wishId");
        // Sent as him, the last to log in, with her uid under the empty key.
        TestLogin.call(ApiUrls.implementWishUrl, 90005, TestLogin.params("wishIds", wishId, "", her));

        // The tid extra is passed as a String, not a long.
        WishGiftActivity activity = Robolectric.buildActivity(WishGiftActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WishGiftActivity.class).putExtra("tid", String.valueOf(her)))
                .setup().get();
        View root = activity.getWindow().getDecorView();
        ScreenWait.until(() -> ScreenWait.text(root, "-您有 1 次抽奖机会-") != null);
        assertNotNull(ScreenWait.text(root, "-您有 1 次抽奖机会-"));

        activity.findViewById(R.id.iv_right_now_raffle).performClick();
        ScreenWait.until(() -> ShadowDialog.getLatestDialog() instanceof WishReWardDialog);
        assertTrue(ShadowDialog.getLatestDialog() instanceof WishReWardDialog);
        List<Map<String, Object>> prizes = store.wishPrizes;
        // Exactly one prize row means one draw happened. The dialog must show that row's title,
        // and his draws must be back to 0.
        assertEquals(1, prizes.size());
        assertTrue(ScreenWait.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains(String.valueOf(prizes.get(0).get("awardTitle"))));
        assertEquals(0, (int) store.wishDraws.get(him));
    }
}
