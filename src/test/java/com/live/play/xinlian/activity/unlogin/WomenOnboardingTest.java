/*
 * Tests the steps after a woman signs up: binding a phone, the real-name and face check, the
 * avatar upload and the review-waiting screen. woman logs her in through TestLogin and loads the
 * system config that these screens read. Each test then builds one onboarding screen directly and
 * checks the server's AppStore record and which screen starts next. clickNoRepeat keeps one
 * last-tap time for the whole JVM, so start resets it and tapLater waits out the one-second guard
 * before each guarded tap.
 */
package com.live.play.xinlian.activity.unlogin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.live.play.xinlian.R;
import com.live.play.xinlian.activity.MainActivity;
import com.live.play.xinlian.activity.me.AuthXLActivity;
import com.live.play.xinlian.app.ErliaoApplication;
import com.live.play.xinlian.config.handler.ConfigResultHandler;
import com.live.play.xinlian.server.AppServer;
import com.live.play.xinlian.server.AppStore;
import com.live.play.xinlian.testing.ChatTesting;
import com.live.play.xinlian.testing.TestLogin;
import com.live.play.xinlian.testing.Ui;
import com.live.play.xinlian.utils.ViewableKt;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * A woman's onboarding after sign-up: bind a phone (LoginBindPhoneActivity), the real-name
 * and face check (AuthXLActivity; the face-verify stand-in never passes), upload an avatar
 * (LoginUploadAvatarActivity) and wait for the review (InfoReviewActivity).
 */
@RunWith(RobolectricTestRunner.class)
public class WomenOnboardingTest {
    private AppServer server;

    @Before
    public void start() throws Exception {
        server = Ui.startServer();
        ViewableKt.setLastTime(0);   // clickNoRepeat's last tap is app-wide; an earlier test's tap stays in this JVM
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private static void waitFor(BooleanSupplier condition) {
        assertTrue("timed out", ChatTesting.waitUntil(condition));
    }

    /** clickNoRepeat ignores a tap within a second of the last one anywhere in the app. */
    private static void tapLater(android.view.View view) {
        try {
            // The real sleep and the looper's idleFor each move their clock forward by a second
            // before the tap.
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        view.performClick();
    }

    private static Intent nextStarted(Class<?> screen) {
        Intent[] next = new Intent[1];
        waitFor(() -> {
            // The flow starts screens outside the activity, so the application's queue is read and
            // non-matching Intents are discarded.
            Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (i != null && screen.getName().equals(i.getComponent().getClassName())) next[0] = i;
            return next[0] != null;
        });
        return next[0];
    }

    /** A woman signed up and logged in; the log-in loaded the system config. */
    private long woman(String phone) {
        long uid = TestLogin.login(server, phone, 2).getUser().getUid();
        // The config is requested and awaited here because the onboarding screens read
        // getSystemConfig when they start.
        ConfigResultHandler.INSTANCE.requestConfig(null);
        waitFor(() -> ErliaoApplication.getInstance().getSystemConfig() != null);
        return uid;
    }

    /** Answers the picture picker the way its gallery does when one picture is chosen. */
    private static void pickPicture() throws Exception {
        File photo = File.createTempFile("avatar", ".jpg");
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(LocalMedia.generateLocalMedia(RuntimeEnvironment.getApplication(), photo.getAbsolutePath()));
        // Hands the picked file straight to the picker's result listener, skipping the gallery UI.
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(picked);
    }

    @Test
    public void withoutAPhoneSheBindsOneThenGoesToTheRealNameCheck() {
        long uid = woman("13800000061");
        AppStore.User user = server.store().user(uid);
        // Both the phone index and the field are cleared, so the old number no longer finds her
        // and she counts as an account without a phone.
        server.store().phoneToUid.remove(user.phone);
        user.phone = "";                                     // signed up without a phone (WeChat)
        LoginBindPhoneActivity activity = Robolectric.buildActivity(LoginBindPhoneActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoginBindPhoneActivity.class)).setup().get();

        ((EditText) activity.findViewById(R.id.et_phone)).setText("13800000062");
        tapLater(activity.findViewById(R.id.tv_countdown));
        waitFor(() -> server.smsCode("13800000062") != null);
        ((EditText) activity.findViewById(R.id.et_code)).setText(server.smsCode("13800000062"));
        tapLater(activity.findViewById(R.id.tv_bind));

        Intent next = nextStarted(AuthXLActivity.class);
        assertFalse(next.getBooleanExtra("isMale", true));
        // The bind updates the same AppStore user object fetched above, so its phone field shows
        // the new number.
        assertEquals("13800000062", user.phone);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void herNameAndIdAreSentButTheFaceCheckDoesNotPassSoSheStays() {
        long uid = woman("13800000063");
        PackageInfo alipay = new PackageInfo();                // the check needs the Alipay app installed
        alipay.packageName = "com.eg.android.AlipayGphone";
        alipay.applicationInfo = new ApplicationInfo();
        alipay.applicationInfo.packageName = alipay.packageName;
        // Registering the package in the shadow PackageManager lets the check's installed-app
        // lookup succeed.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(alipay);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AuthXLActivity.class).putExtra("isMale", false);
        ActivityController<AuthXLActivity> controller = Robolectric.buildActivity(AuthXLActivity.class, intent).setup();
        AuthXLActivity activity = controller.get();

        ((EditText) activity.findViewById(R.id.et_name)).setText("王小雨");
        ((EditText) activity.findViewById(R.id.et_code)).setText("110101199001011228");
        activity.findViewById(R.id.login_btn).performClick();
        AppStore.User user = server.store().user(uid);
        // The stored cert number shows the submit reached the server before the face step is
        // resumed.
        waitFor(() -> "110101199001011228".equals(user.certNo));
        ChatTesting.settle(5);                                 // the face check answers (not passed)
        controller.pause().resume();                           // back from the face check: its result is asked

        // The dialog is found through SignUpFlowTest's package-level helper, which polls until the
        // dialog is shown.
        Dialog failed = SignUpFlowTest.dialogWith(R.id.tv_ok);
        assertTrue(Ui.text(failed.getWindow().getDecorView()).contains("实名认证失败"));
        assertEquals("王小雨", user.certName);
        // The name is stored though authenticate stays 0: the submit and the face result are
        // separate steps.
        assertEquals(0, user.authenticate);
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void sheUploadsHerAvatarThenGoesOnToTheReview() throws Exception {
        long uid = woman("13800000064");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        LoginUploadAvatarActivity activity = Robolectric.buildActivity(LoginUploadAvatarActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoginUploadAvatarActivity.class)).setup().get();
        waitFor(() -> !activity.findViewById(R.id.tv_ok).isEnabled());   // selfUrl: no avatar yet

        tapLater(activity.findViewById(R.id.rl_img));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));  // the picker ignores taps in its first 800 ms
        SignUpFlowTest.dialogWith(R.id.iv_add_pic).findViewById(R.id.iv_add_pic).performClick();
        pickPicture();
        AppStore.User user = server.store().user(uid);
        // Waits for both the server's head field and the enabled button, so the tap below is not
        // ignored.
        waitFor(() -> !user.head.isEmpty() && activity.findViewById(R.id.tv_ok).isEnabled());
        assertTrue(user.head, new File(Uri.parse(user.head).getPath()).isFile());

        tapLater(activity.findViewById(R.id.tv_ok));
        nextStarted(InfoReviewActivity.class);
    }

    @Test
    public void theReviewScreenWaitsUntilHerProfileIsPassedThenOpensTheApp() {
        long uid = woman("13800000065");
        // A head on the server, certification and review status 1 leave her on the waiting screen;
        // review status 0 later passes her.
        server.store().user(uid).head = server.url() + "files/head.jpg";
        server.certify(uid);
        server.review(uid, 1);
        InfoReviewActivity activity = Robolectric.buildActivity(InfoReviewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), InfoReviewActivity.class)).setup().get();

        TextView status = activity.findViewById(R.id.tv_status);
        // contentEquals compares against the CharSequence that getText returns, so spans need no
        // conversion first.
        waitFor(() -> "等待资料审核通过".contentEquals(status.getText()));
        assertEquals("资料审核中", ((TextView) activity.findViewById(R.id.tv_content)).getText().toString());
        assertNull(shadowOf(activity).getNextStartedActivity());

        server.review(uid, 0);                                   // the staff pass her profile
        // The screen does not move on by itself; tapping check-progress asks again and now finds
        // the passed review.
        tapLater(activity.findViewById(R.id.tv_check_progress));
        nextStarted(MainActivity.class);
    }
}
