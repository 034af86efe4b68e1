/*
 * Tests sharing from a web page's share button against a local AppServer that is started before
 * each test and stopped after it. sharePage opens a GeneralWebViewActivity with a share code and
 * waits for its share button. shareTo taps that button, clicks a target in the newest dialog and
 * builds the CommShareActivity that the page recorded as started. shareBills counts one user's
 * share-reward bills in the server's store. Each test logs a user in first, so the share flow and
 * the bill count refer to that same user. The reward test relies on the share code that an earlier
 * share left as the current one before reportShareCode is called.
 */
package com.live.play.xinlian.activity;

import static com.live.play.xinlian.testing.Ui.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.live.play.xinlian.R;
import com.live.play.xinlian.app.ErliaoApplication;
import com.live.play.xinlian.config.TencentSharePrefs;
import com.live.play.xinlian.server.AppServer;
import com.live.play.xinlian.server.AppStore;
import com.live.play.xinlian.testing.TestLogin;
import com.live.play.xinlian.testing.Ui;
import com.live.play.xinlian.utils.ViewableKt;
import com.live.play.xinlian.widget.dialog.ShareDialog;
import com.live.play.xinlian.widget.dialog.ShareRewardDialog;

import java.time.Duration;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Share to WeChat / QQ from a web page's share button, and the share reward. */
@RunWith(RobolectricTestRunner.class)
public class CommShareActivityTest {
    /**
     * Fresh for each test. Both helpers and shareBills read its URL and store, so they only work
     * between startServer and stopServer.
     */
    private AppServer server;

    @Before
    public void startServer() throws Exception {
        // Every test binds the same AppServer.DEFAULT_PORT, and stopServer ends the server after
        // each one.
        server = new AppServer().start(AppServer.DEFAULT_PORT);
        ViewableKt.setLastTime(0);   // clickNoRepeat's last tap is app-wide; an earlier test's tap stays in this JVM
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** A web page opened with a share code (as a deep link of target 1 opens it), its share button shown. */
    private GeneralWebViewActivity sharePage() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GeneralWebViewActivity.class);
        // The page loads a path of the local server. The share code is what gives the page its
        // share button.
        intent.putExtra("url", server.url() + "page");
        intent.putExtra("name", "活动");
        intent.putExtra("shareCode", "invite");
        GeneralWebViewActivity page = Robolectric.buildActivity(GeneralWebViewActivity.class, intent).setup().get();
        View share = page.findViewById(R.id.right_img);
        // The button appears only after the page has set itself up, so the helper polls first. The
        // assertion then catches a wait that ran out.
        waitFor(() -> share.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, share.getVisibility());
        return page;
    }

    /** Picks a target in the share dialog and starts the share screen it sends the user to. */
    private CommShareActivity shareTo(GeneralWebViewActivity page, int target) {
        page.findViewById(R.id.right_img).performClick();
        // The share dialog is taken as the most recently shown one, and the view with the given
        // target id is clicked, for example R.id.weixin_tv or R.id.qq_tv.
        ShadowDialog.getLatestDialog().findViewById(target).performClick();
        // Under Robolectric the click only records an intent. It is read here and replayed into a
        // CommShareActivity built through its full lifecycle.
        Intent started = shadowOf(page).getNextStartedActivity();
        assertEquals(CommShareActivity.class.getName(), started.getComponent().getClassName());
        ActivityController<CommShareActivity> c = Robolectric.buildActivity(CommShareActivity.class, started);
        return c.setup().get();
    }

    private int shareBills(long uid) {
        int n = 0;
        // Counts only bills whose uid matches and whose desc is the share-reward label. uid is
        // read through Number because the store keeps loosely typed maps.
        for (Map<String, Object> b : server.store().bills)
            if (((Number) b.get("uid")).longValue() == uid && "分享奖励".equals(b.get("desc"))) n++;
        return n;
    }

    @Test
    public void weChatShareSaysWeChatIsNotInstalled() {
        long uid = TestLogin.login(server, "13800005801", 1).getUser().getUid();
        CommShareActivity share = shareTo(sharePage(), R.id.weixin_tv);

        // The share screen ends itself. The test waits for that, then checks the not-installed
        // toast and that no reward bill was written.
        waitFor(share::isFinishing);

        assertTrue(share.isFinishing());
        assertEquals("你还没有安装微信客户端，请安装微信后再分享。", ShadowToast.getTextOfLatestToast());
        assertEquals(0, shareBills(uid));
    }

    @Test
    public void aCancelledQqShareEarnsNothing() {
        long uid = TestLogin.login(server, "13800005802", 1).getUser().getUid();
        // a QQ authorisation kept from before: the share goes straight to QQ
        TencentSharePrefs prefs = TencentSharePrefs.getInstance(RuntimeEnvironment.getApplication());
        prefs.putString("openid", "qq-open-id");
        prefs.putString("token", "qq-token");
        // expires_in is set one hour ahead (3600_000 ms after now), so the kept authorisation
        // still counts as valid when the share starts.
        prefs.putLong("expires_in", System.currentTimeMillis() + 3600_000L);
        CommShareActivity share = shareTo(sharePage(), R.id.qq_tv);

        waitFor(share::isFinishing);

        assertTrue(share.isFinishing());
        // The share ends with the cancelled toast, and shareBills stays at 0.
        assertEquals("已取消", ShadowToast.getTextOfLatestToast());
        assertEquals(0, shareBills(uid));
    }

    @Test
    public void aSuccessfulShareIsRewardedOnceAndThePageShowsTheReward() {
        long uid = TestLogin.login(server, "13800005803", 1).getUser().getUid();
        GeneralWebViewActivity page = sharePage();
        shareTo(page, R.id.weixin_tv);   // keeps the page's share code as the current one

        // what WXEntryActivity.onResp does when WeChat answers a share with ERR_OK
        ErliaoApplication.getInstance().reportShareCode();
        // The server writes the bill first. Idling the main looper for two seconds then lets the
        // app handle the reply that raises the reward dialog.
        waitFor(() -> shareBills(uid) == 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof ShareRewardDialog);   // the app's reply follows the bill

        Dialog reward = ShadowDialog.getLatestDialog();
        assertTrue(reward instanceof ShareRewardDialog);
        // The dialog's text and the user's freeJewel in the store must agree on a reward of 10.
        assertEquals("10钻石", ((TextView) reward.findViewById(R.id.diamond_tv)).getText().toString());
        AppStore.User me = server.store().user(uid);
        assertEquals(10, me.freeJewel);

        // A second report for the same share must not pay again. With no event to wait for, the
        // test lets one second of wall time pass and idles the looper, then checks the bill count
        // is still 1.
        reward.dismiss();
        ErliaoApplication.getInstance().reportShareCode();
        long until = System.currentTimeMillis() + 1000;   // the second report's answer
        waitFor(() -> System.currentTimeMillis() > until);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(1, shareBills(uid));
        // The newest dialog is still the dismissed reward dialog, so isShowing false means no
        // second reward dialog appeared.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void theInvitePagesShareButtonOffersTheInviteLinkToWeChat() {
        long uid = TestLogin.login(server, "13800005804", 1).getUser().getUid();
        // Here the share comes from InviteActivity's button rather than from a web page with a
        // share code.
        InviteActivity invite = Robolectric.buildActivity(InviteActivity.class).setup().get();
        invite.findViewById(R.id.iv_invite).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof ShareDialog);
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet instanceof ShareDialog);
        // Runs pending main-thread work so that the sheet's views are in place before Ui.click
        // searches them for the label.
        shadowOf(Looper.getMainLooper()).idle();

        Ui.click(sheet.getWindow().getDecorView(), "微信");
        Intent started = shadowOf(invite).getNextStartedActivity();
        assertEquals(CommShareActivity.class.getName(), started.getComponent().getClassName());
        // share_type 1 goes with the WeChat target. share_link must carry the user's invite code
        // from the store as the icode query.
        assertEquals(1, started.getIntExtra("share_type", 0));
        assertEquals(server.url() + "invite?icode=" + server.store().user(uid).inviteCode, started.getStringExtra("share_link"));
        CommShareActivity share = Robolectric.buildActivity(CommShareActivity.class, started).setup().get();
        waitFor(share::isFinishing);
        assertEquals("你还没有安装微信客户端，请安装微信后再分享。", ShadowToast.getTextOfLatestToast());
    }
}
