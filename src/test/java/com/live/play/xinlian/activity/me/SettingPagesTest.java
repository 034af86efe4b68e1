/*
 * Tests several settings pages against a local AppServer. The bound phone number must be shown
 * masked. Feedback must be sent and stored, and refused when empty. The update check must show a
 * toast when the server's latest version is not newer. Otherwise it shows VersionDialog, downloads
 * the file and hands it to the package installer. The config map's latestVersion entry drives the
 * update cases, and await drains the main looper while replies arrive.
 */
package com.live.play.xinlian.activity.me;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.live.play.xinlian.app.ErliaoApplication;
import com.live.play.xinlian.R;
import com.live.play.xinlian.activity.unlogin.LoginGuideActivity;
import com.live.play.xinlian.server.AppServer;
import com.live.play.xinlian.testing.TestLogin;
import com.live.play.xinlian.utils.AppUtils;
import com.live.play.xinlian.widget.dialog.VersionDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** Settings: the bound phone shown masked, feedback, check for updates (and the download of a newer version). */
@RunWith(RobolectricTestRunner.class)
public class SettingPagesTest {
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
     * Up to 250 rounds of 20 ms with the main looper drained. It returns quietly on timeout, so
     * the next assert reports the failure.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void boundPhoneIsShownMasked() throws Exception {
        TestLogin.login(server, "13800000061", 1);
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        TextView number = activity.findViewById(R.id.tv_bind_phone_number);
        await(() -> number.getVisibility() == View.VISIBLE && number.getText().length() > 0);

        // The first three and last four digits stay and the middle four become stars: 138, ****,
        // 0061.
        assertEquals("138****0061", number.getText().toString());
    }

    @Test
    public void feedbackIsSentToTheServer() throws Exception {
        TestLogin.login(server, "13800000161", 2);
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.feed_back_ll).performClick();
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(FeedBackActivity.class.getName(), next.getComponent().getClassName());

        FeedBackActivity feedback = Robolectric.buildActivity(FeedBackActivity.class, next).setup().get();
        ((EditText) feedback.findViewById(R.id.content_edit)).setText("视频时画面卡顿");
        feedback.findViewById(R.id.save_btn).performClick();
        // A successful send closes the screen, so finishing shows that the reply came back.
        await(feedback::isFinishing);

        assertTrue(feedback.isFinishing());
        assertEquals(1, server.store().feedback.size());
        assertEquals("视频时画面卡顿", server.store().feedback.get(0).get("content"));
    }

    @Test
    public void emptyFeedbackIsNotSent() throws Exception {
        TestLogin.login(server, "13800000261", 2);
        FeedBackActivity feedback = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        feedback.findViewById(R.id.save_btn).performClick();
        // A short fixed sleep and one idle stand in for a wait here. The toast, the empty store
        // and the still-open screen together show the blank text was stopped before any request.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        assertTrue(server.store().feedback.isEmpty());
        assertFalse(feedback.isFinishing());
    }

    @Test
    public void checkForUpdatesSaysUpToDate() throws Exception {
        TestLogin.login(server, "13800000361", 1);
        // The server offers versionCode 325, and the app must answer that it is up to date. The
        // About page below shows the installed version as V3.2.5.
        server.store().config.put("latestVersion", Map.of("versionCode", 325, "downloadUrl", server.url() + "files/xinlian-325.apk", "required", 0));
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        activity.findViewById(R.id.check_update_ll).performClick();
        await(() -> "已是最新版本".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals("已是最新版本", ShadowToast.getTextOfLatestToast());
        assertEquals("当前版本 V3.2.5", ((TextView) Robolectric.buildActivity(AboutActivity.class).setup().get().findViewById(R.id.tv_version)).getText().toString());
    }

    @Test
    public void aNewerVersionIsDownloadedAndHandedToTheInstaller() throws Exception {
        TestLogin.login(server, "13800000461", 1);
        byte[] apk = "the next build".getBytes(StandardCharsets.UTF_8);
        String url = server.url() + "files/xinlian-999999.apk";
        server.store().files.put("xinlian-999999.apk", apk);
        // versionCode is far above the installed one. apkMD5 is the MD5 of the served bytes as
        // lowercase hex, and %032x zero-pads it so a digest with leading zeros keeps all 32
        // digits.
        server.store().config.put("latestVersion", Map.of("versionCode", 999999, "downloadUrl", url, "required", 0,
                "updateInfo", "修复已知问题", "apkMD5", String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(apk)))));
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        activity.findViewById(R.id.check_update_ll).performClick();
        // The dialog only appears after the check's reply, so the wait is on its type.
        await(() -> ShadowDialog.getLatestDialog() instanceof VersionDialog);
        TextView button = ShadowDialog.getLatestDialog().findViewById(R.id.tv_update);

        button.performClick();
        // The button switching to the install label marks the download as finished.
        await(() -> "立即安装".contentEquals(button.getText()));

        // The file the app saved for this url must hold exactly the served bytes.
        assertArrayEquals(apk, Files.readAllBytes(AppUtils.getFileByUrl(url).toPath()));
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The installer intent is recognised by the package-archive MIME type.
        assertEquals("application/vnd.android.package-archive", install.getType());
    }
}
