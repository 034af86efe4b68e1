package com.live.play.xinlian.activity;

import static com.live.play.xinlian.testing.Ui.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.util.Base64;
import android.webkit.WebView;
import android.widget.TextView;

import com.live.play.xinlian.R;
import com.live.play.xinlian.activity.me.KefuActivity;
import com.live.play.xinlian.activity.me.RechargeMainActivity;
import com.live.play.xinlian.activity.me.UserDetailActivity;
import com.live.play.xinlian.config.SystemConfigManager;
import com.live.play.xinlian.server.AppServer;
import com.live.play.xinlian.testing.TestLogin;

import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** In-app web pages, the app's deep links (hualove://) and the fixed agreement and service pages. */
@RunWith(RobolectricTestRunner.class)
public class GeneralWebViewActivityTest {
    private AppServer server;

    @Before
    public void startServer() throws Exception {
        server = new AppServer().start(AppServer.DEFAULT_PORT);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private static String deepLink(String json) {
        // NO_WRAP keeps the encoding on one line, so no line break ends up inside the link.
        return "hualove://" + Base64.encodeToString(json.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    /** The page's WebView asks its client about a link the user taps. */
    private static Intent tap(GeneralWebViewActivity page, String link) {
        WebView web = page.findViewById(R.id.webview);
        // Calls the client's shouldOverrideUrlLoading directly, as if the user tapped the link.
        // Its decision shows up as the next started activity, which is null if it starts none.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link);
        return shadowOf(page).getNextStartedActivity();
    }

    @Test
    public void aPageLoadsItsUrlAndItsDeepLinksOpenTheirScreens() {
        TestLogin.login(server, "13800005901", 1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GeneralWebViewActivity.class);
        intent.putExtra("url", server.url() + "rule");
        intent.putExtra("name", "活动规则");
        GeneralWebViewActivity page = Robolectric.buildActivity(GeneralWebViewActivity.class, intent).setup().get();
        WebView web = page.findViewById(R.id.webview);
        // The shadow records the URL that the page asked to load, which is how the load is checked
        // here.
        assertEquals(server.url() + "rule", shadowOf(web).getLastLoadedUrl());
        assertEquals("活动规则", ((TextView) page.findViewById(R.id.title_tv)).getText().toString());

        // Target 2 opens a user profile, with the link's uid passed as a long extra.
        Intent profile = tap(page, deepLink("{\"target\":2,\"uid\":1234}"));
        assertEquals(UserDetailActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(1234L, profile.getLongExtra("uid", 0));

        // Target 4 opens the recharge screen and needs no other fields.
        Intent recharge = tap(page, deepLink("{\"target\":4}"));
        assertEquals(RechargeMainActivity.class.getName(), recharge.getComponent().getClassName());

        // Target 1 opens another web page and passes its url and shareCode on as extras.
        Intent web2 = tap(page, deepLink("{\"target\":1,\"url\":\"" + server.url() + "next\",\"shareCode\":\"invite\"}"));
        assertEquals(GeneralWebViewActivity.class.getName(), web2.getComponent().getClassName());
        assertEquals(server.url() + "next", web2.getStringExtra("url"));
        assertEquals("invite", web2.getStringExtra("shareCode"));

        Intent outside = tap(page, "weixin://wap/pay?prepayid=1");
        assertEquals(Intent.ACTION_VIEW, outside.getAction());
        assertEquals("weixin://wap/pay?prepayid=1", outside.getDataString());
    }

    @Test
    public void agreementPagesShowTheirTitleAndAMissingTypeCloses() {
        GeneralWebViewActivity from = Robolectric.buildActivity(GeneralWebViewActivity.class).setup().get();
        // Type 1 opens the privacy policy page, and its URL must match
        // AgreeXLActivity.getPrivacyPolicyUrl.
        AgreeXLActivity.start(from, 1);
        Intent started = shadowOf(from).getNextStartedActivity();
        AgreeXLActivity privacy = Robolectric.buildActivity(AgreeXLActivity.class, started).setup().get();
        WebView web = privacy.findViewById(R.id.webview);
        assertEquals(AgreeXLActivity.getPrivacyPolicyUrl(), shadowOf(web).getLastLoadedUrl());
        assertTrue(((TextView) privacy.findViewById(R.id.tv_title)).getText().length() > 0);

        // Without the type extra, the page toasts an error and finishes at once.
        AgreeXLActivity none = Robolectric.buildActivity(AgreeXLActivity.class).setup().get();
        assertTrue(none.isFinishing());
        assertEquals("打开页面错误", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void onlineServiceOpensTheServicePageOnlyWithWeChatInstalled() {
        // jumpH5Type 0 and waiterUrl are set in the server config before login, so the config the
        // app loads carries them.
        server.store().config.put("jumpH5Type", 0);
        server.store().config.put("waiterUrl", server.url() + "service");
        TestLogin.login(server, "13800005902", 1);
        SystemConfigManager.getConfig();
        // Waits until the config the app holds reports jumpH5Type 0. Only then does the button
        // follow that setting.
        waitFor(() -> SystemConfigManager.getConfig().getJumpH5Type() == 0);
        KefuActivity kefu = Robolectric.buildActivity(KefuActivity.class).setup().get();

        kefu.findViewById(R.id.iv_link_kefu).performClick();
        // With no WeChat package installed, the button only toasts.
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());

        // Registers a package named com.tencent.mm with the shadow package manager, so the second
        // click finds WeChat installed.
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.applicationInfo = new ApplicationInfo();
        weChat.applicationInfo.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
        kefu.findViewById(R.id.iv_link_kefu).performClick();

        Intent started = shadowOf(kefu).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), started.getComponent().getClassName());
        WebActivity service = Robolectric.buildActivity(WebActivity.class, started).setup().get();
        // WebActivity's WebView is the first child of fl_container, so the loaded URL is read from
        // that view's shadow.
        WebView web = (WebView) ((android.view.ViewGroup) service.findViewById(R.id.fl_container)).getChildAt(0);
        assertEquals(server.url() + "service", shadowOf(web).getLastLoadedUrl());
    }
}
