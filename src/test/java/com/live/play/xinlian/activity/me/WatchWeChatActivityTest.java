/*
 * The first two tests sign in a woman, fetch the system config, and build WatchWeChatActivity with
 * a WeChat id and an intimacy value filled in. A valid value goes through the commit dialog, with
 * the agreement box checked, and both values are saved in the store. A number that is too long
 * shows a range toast and no dialog opens. The third test writes the seller's id and a
 * needIntimacy of 20 straight into the store and signs in a man. It opens her profile through
 * showsId twice: before any intimacy the lock text shows, and after adding 25 the id shows.
 */
package com.live.play.xinlian.activity.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.live.play.xinlian.R;
import com.live.play.xinlian.bean.UserBaseInfo;
import com.live.play.xinlian.config.SystemConfigManager;
import com.live.play.xinlian.server.AppServer;
import com.live.play.xinlian.server.AppStore;
import com.live.play.xinlian.testing.ScreenWait;
import com.live.play.xinlian.testing.TestLogin;
import com.live.play.xinlian.wish.WatchWeChatDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Selling a WeChat id (WatchWeChatActivity, WechatCommitDialog) and viewing one from a profile
 * (WatchWeChatDialog): the id stays locked below the intimacy she asked for, and opens above it.
 */
@RunWith(RobolectricTestRunner.class)
public class WatchWeChatActivityTest {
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
    public void sheSetsHerIdAndTheIntimacyItCosts() {
        long her = TestLogin.login(server, "13800004401", 2).getUser().getUid();
        SystemConfigManager.getConfig();   // fetched as the app does once signed in
        ScreenWait.settle();
        WatchWeChatActivity activity = Robolectric.buildActivity(WatchWeChatActivity.class).setup().get();
        ScreenWait.settle();   // its two loads

        ((EditText) activity.findViewById(R.id.edit_input_wechat)).setText("wx_seller01");
        ((EditText) activity.findViewById(R.id.edit_input_num)).setText("20");
        activity.findViewById(R.id.tv_submit).performClick();
        // Runs the click's main-thread work so that the commit dialog is showing before
        // getLatestDialog reads it.
        ScreenWait.idle();
        Dialog commit = ShadowDialog.getLatestDialog();
        ((CheckBox) commit.findViewById(R.id.cb_agree)).setChecked(true);
        // Submits from the dialog. The store is read afterwards, because the request finishes
        // asynchronously.
        commit.findViewById(R.id.btn_submit).performClick();

        AppStore.User user = server.store().user(her);
        // user is the store's live record, so polling its field sees the save as soon as the
        // request lands.
        ScreenWait.until(() -> !user.wechat.isEmpty());
        assertEquals("wx_seller01", user.wechat);
        // Read through Number, so the check holds whether the stored value is an Integer or a
        // Long.
        assertEquals(20L, ((Number) user.attributes.get("needIntimacy")).longValue());
    }

    @Test
    public void anIntimacyTooLongForANumberIsRefusedAsOutOfRange() {
        TestLogin.login(server, "13800004404", 2);
        SystemConfigManager.getConfig();
        ScreenWait.settle();
        WatchWeChatActivity activity = Robolectric.buildActivity(WatchWeChatActivity.class).setup().get();
        ScreenWait.settle();

        ((EditText) activity.findViewById(R.id.edit_input_wechat)).setText("wx_seller04");
        ((EditText) activity.findViewById(R.id.edit_input_num)).setText("99999999999");
        activity.findViewById(R.id.tv_submit).performClick();
        ScreenWait.idle();

        assertEquals("请输入范围内的数值", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void aViewerSeesTheIdOnlyOnceTheIntimacyIsReached() {
        long her = TestLogin.login(server, "13800004402", 2).getUser().getUid();
        AppStore.User seller = server.store().user(her);
        seller.wechat = "wx_seller02";
        // Set directly in the store, bypassing the selling screen.
        seller.attributes.put("needIntimacy", 20);
        // He signs in last, so he is the viewer whose intimacy with her is checked.
        long him = TestLogin.login(server, "13800004403", 1).getUser().getUid();

        assertTrue(showsId(her, "亲密度达到20可查看微信"));
        // 25 is above the 20 she asked for, so the id should now be shown.
        server.store().addIntimacy(him, her, 25);
        assertTrue(showsId(her, "wx_seller02"));
    }

    /** Opens her profile as UserDetailActivity.start does, taps the WeChat row and looks for text in the dialog. */
    private boolean showsId(long uid, String text) {
        // Only uid, name and head are set, the same fields a list row passes on.
        UserBaseInfo info = new UserBaseInfo();   // as a list row hands it on
        info.setUid(uid);
        info.setName(server.store().user(uid).name);
        info.setHead(server.store().user(uid).head);
        UserDetailActivity activity = Robolectric.buildActivity(UserDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UserDetailActivity.class).putExtra("userBaseInfo", info))
                .setup().get();
        ScreenWait.settle();   // the profile's loads
        activity.findViewById(R.id.rl_watch_wc).performClick();
        // The dialog opens only after the profile loads, so this waits until the latest dialog is
        // a showing WatchWeChatDialog.
        ScreenWait.until(() -> ShadowDialog.getLatestDialog() instanceof WatchWeChatDialog
                && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The text is collected before dismissing. Dismissing the dialog and finishing the
        // activity lets the second call find its own dialog as the latest one.
        String shown = ScreenWait.texts(dialog.getWindow().getDecorView());
        dialog.dismiss();
        activity.finish();
        return shown.contains(text);
    }
}
