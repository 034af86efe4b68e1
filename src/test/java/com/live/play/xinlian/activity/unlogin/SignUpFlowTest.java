/*
 * Tests the sign-up path after a first log-in: the gender choice in SelectGenderActivity, then
 * PerfectActivity with its name, wheels, greeting, tags, about text and avatar, and the submit
 * that writes the profile to the server. newAccount repeats the log-in's requests and saved
 * preferences without the log-in screen. profile builds PerfectActivity with the extras
 * SelectGenderActivity passes. nextStarted drains the application's started-activity queue until
 * the wanted class appears, and dialogWith polls shown dialogs because they post their show.
 * Results are checked on the server's AppStore records.
 */
package com.live.play.xinlian.activity.unlogin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.live.play.xinlian.R;
import com.live.play.xinlian.activity.MainActivity;
import com.live.play.xinlian.activity.me.AuthXLActivity;
import com.live.play.xinlian.activity.me.EditAboutNameActivity;
import com.live.play.xinlian.bean.UserDetailInfo;
import com.live.play.xinlian.db.UserInfoSharedPreference;
import com.live.play.xinlian.http.client.ApiUrls;
import com.live.play.xinlian.server.AppServer;
import com.live.play.xinlian.server.AppStore;
import com.live.play.xinlian.testing.ChatTesting;
import com.live.play.xinlian.testing.TestLogin;
import com.live.play.xinlian.testing.Ui;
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
import org.robolectric.shadows.ShadowDialog;

/**
 * A new account chooses its gender (SelectGenderActivity, opened by the log-in's
 * FlowHelper routing), then completes its profile (PerfectActivity with its wheels, greeting, tags,
 * avatar picker and the about text of EditAboutNameActivity), which signs it up (updateAskUrl).
 */
@RunWith(RobolectricTestRunner.class)
public class SignUpFlowTest {
    private AppServer server;

    @Before
    public void start() throws Exception {
        server = Ui.startServer();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private static void waitFor(BooleanSupplier condition) {
        // Turns a false result from ChatTesting.waitUntil into a failed assertion carrying a
        // timeout message.
        assertTrue("timed out", ChatTesting.waitUntil(condition));
    }

    /** The next screen started anywhere in the app (the flow starts some through AppNavigator). */
    private static Intent nextStarted(Class<?> screen) {
        Intent[] next = new Intent[1];
        waitFor(() -> {
            // Intents for other classes are consumed and dropped; once a match is kept, the loop
            // stops on that first match.
            Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (i != null && screen.getName().equals(i.getComponent().getClassName())) next[0] = i;
            return next[0] != null;
        });
        return next[0];
    }

    /** The open dialog holding this view, once it shows (dialogs post their show). */
    static Dialog dialogWith(int id) {
        Dialog[] open = new Dialog[1];
        waitFor(() -> {
            // When several showing dialogs contain the id, the last one in the shown list is kept.
            for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing() && d.findViewById(id) != null) open[0] = d;
            return open[0] != null;
        });
        return open[0];
    }

    /** A first log-in of a new number, stored as CodeLoginActivity stores it: no gender yet. */
    private long newAccount(String phone) {
        // The code request comes first so that server.smsCode has a code to pass to the log-in
        // call.
        TestLogin.call(ApiUrls.checkCodeUrl, 1006, TestLogin.params("checkCodeType", 6, "number", phone));
        UserDetailInfo info = (UserDetailInfo) TestLogin.call(ApiUrls.loginUrl, 1001,
                TestLogin.params("number", phone, "CheckCode", server.smsCode(phone)));
        // Saved the way CodeLoginActivity saves it, so later screens see a logged-in user whose
        // gender is still unset.
        UserInfoSharedPreference.saveUserInfoLoginRegister(RuntimeEnvironment.getApplication(), info);
        return info.getUser().getUid();
    }

    /** PerfectActivity as SelectGenderActivity starts it. */
    private static PerfectActivity profile(int sex) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PerfectActivity.class)
                .putExtra("sex", sex).putExtra("srcType", 0);
        return Robolectric.buildActivity(PerfectActivity.class, intent).setup().get();
    }

    /** Taps the confirm button of the wheel dialog that the row opened. */
    private static void pickOnWheel(PerfectActivity activity, int row) {
        activity.findViewById(row).performClick();
        // Confirms the wheel without turning it, so the value stored is whatever the wheel starts
        // on.
        Dialog wheel = dialogWith(R.id.sure_tv);
        wheel.findViewById(R.id.sure_tv).performClick();
        // A short settle lets the picked value reach the row's label before the next step reads or
        // changes it.
        ChatTesting.settle(1);
    }

    @Test
    public void aNewNumberChoosesItsGenderOnceThenGoesOnToItsProfile() {
        CodeLoginActivity login = Robolectric.buildActivity(CodeLoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_phone)).setText("13800000041");
        login.findViewById(R.id.tv_countdown).performClick();
        waitFor(() -> server.smsCode("13800000041") != null);
        ((EditText) login.findViewById(R.id.et_code)).setText(server.smsCode("13800000041"));
        login.findViewById(R.id.tv_next).performClick();
        // SelectGenderActivity is built from the captured Intent so it gets the same extras the
        // log-in gave it.
        Intent choose = nextStarted(SelectGenderActivity.class);

        SelectGenderActivity activity = Robolectric.buildActivity(SelectGenderActivity.class, choose).setup().get();
        activity.findViewById(R.id.ll_female).performClick();
        Dialog confirm = dialogWith(R.id.tv_ok);
        assertTrue(Ui.text(confirm.getWindow().getDecorView()).contains("一旦确认后将无法更改"));
        confirm.findViewById(R.id.tv_ok).performClick();
        // Confirming the dialog only records the choice; tv_confirm is what moves on to the
        // profile.
        activity.findViewById(R.id.tv_confirm).performClick();

        Intent next = nextStarted(PerfectActivity.class);
        assertEquals(2, next.getIntExtra("sex", 0));
        assertEquals(0, next.getIntExtra("srcType", -1));
        // The choice is sent with the profile, not before.
        assertEquals(0, server.store().userByPhone("13800000041").gender);
    }

    @Test
    public void aCancelledChoiceCanBeMadeAgain() throws Exception {
        newAccount("13800000042");
        SelectGenderActivity activity = Robolectric.buildActivity(SelectGenderActivity.class).setup().get();
        activity.findViewById(R.id.ll_female).performClick();
        Dialog first = dialogWith(R.id.tv_cancel);
        first.findViewById(R.id.tv_cancel).performClick();
        // Waiting for the dismissal keeps dialogWith from finding this cancelled dialog on the
        // second try.
        waitFor(() -> !first.isShowing());
        Thread.sleep(600);   // the row's double-tap guard

        activity.findViewById(R.id.ll_female).performClick();
        dialogWith(R.id.tv_ok).findViewById(R.id.tv_ok).performClick();
        activity.findViewById(R.id.tv_confirm).performClick();

        assertEquals(2, nextStarted(PerfectActivity.class).getIntExtra("sex", 0));
    }

    @Test
    public void aManSignsUpWithASuggestedNameAJobAndAGreetingThenEntersTheApp() {
        long uid = newAccount("13800000051");
        PerfectActivity activity = profile(1);
        EditText name = activity.findViewById(R.id.edit);
        waitFor(() -> name.length() > 0);                     // randomNameUrl's suggestion
        pickOnWheel(activity, R.id.ll_job);
        activity.findViewById(R.id.ll_greet).performClick();
        Dialog greet = dialogWith(R.id.et_input);
        ((EditText) greet.findViewById(R.id.et_input)).setText("你好，认识一下吧");
        greet.findViewById(R.id.tv_greet_confirm).performClick();

        activity.findViewById(R.id.tv_confirm).performClick();

        // A man skips the onboarding steps, so submitting the profile leads straight to
        // MainActivity.
        Intent next = nextStarted(MainActivity.class);
        assertEquals("login", next.getStringExtra("from"));
        AppStore.User user = server.store().user(uid);
        assertEquals(1, user.gender);
        assertEquals(name.getText().toString(), user.name);
        assertEquals(40, user.age);                           // the men's preset age
        // The job is whatever the wheel started on, so it is read back from the label instead of
        // hard-coded.
        assertEquals(((TextView) activity.findViewById(R.id.tv_job)).getText().toString(), user.job);
        // The greeting typed in the dialog is saved on the server as his first text greeting.
        assertEquals("你好，认识一下吧", server.store().textGreetings.get(uid).get(0).get("content"));
    }

    @Test
    public void aWomanSignsUpWithAvatarTagsHeightEmotionAndAboutThenGoesToTheRealNameCheck() throws Exception {
        long uid = newAccount("13800000052");
        // Permissions are granted up front so the avatar picker opens without a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        PerfectActivity activity = profile(2);
        ViewGroup tags = activity.findViewById(R.id.tagcontainerLayout);
        waitFor(() -> tags.getChildCount() == 4);             // purposeUrl's tags
        // The first and third tags are picked; canSex below gives what the server stored for them.
        tags.getChildAt(0).performClick();
        tags.getChildAt(2).performClick();
        ((EditText) activity.findViewById(R.id.edit)).setText("小雨");
        pickOnWheel(activity, R.id.ll_age);
        pickOnWheel(activity, R.id.ll_height);
        pickOnWheel(activity, R.id.ll_emotion);

        activity.findViewById(R.id.tv_perfect_edit).performClick();
        Intent edit = nextStarted(EditAboutNameActivity.class);
        // The about text comes back into tv_perfect_edit once EditAboutNameActivity finishes, as
        // the assertion after next_btn shows.
        assertEquals(4, edit.getIntExtra("type", 0));
        EditAboutNameActivity about = Robolectric.buildActivity(EditAboutNameActivity.class, edit).setup().get();
        ((EditText) about.findViewById(R.id.nick_et)).setText("喜欢旅行和摄影");
        about.findViewById(R.id.next_btn).performClick();
        assertTrue(about.isFinishing());
        assertEquals("喜欢旅行和摄影", ((TextView) activity.findViewById(R.id.tv_perfect_edit)).getText().toString());

        // The avatar: its row opens the photo sheet, the album opens the picker, the pick is uploaded.
        activity.findViewById(R.id.layout_head).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));   // the picker ignores taps in its first 800 ms
        dialogWith(R.id.iv_add_pic).findViewById(R.id.iv_add_pic).performClick();
        // A real 8 by 8 JPEG on disk, so the upload sends an actual file the server can store.
        File photo = File.createTempFile("avatar", ".jpg");
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(LocalMedia.generateLocalMedia(RuntimeEnvironment.getApplication(), photo.getAbsolutePath()));
        // Calls the picker's result listener directly, as its gallery does after a pick, without
        // opening the gallery UI.
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(picked);
        activity.findViewById(R.id.cb_agree).performClick();    // the registration agreement
        // The submit button turns enabled only after the upload and the ticked agreement, so the
        // wait covers the upload.
        waitFor(() -> activity.findViewById(R.id.tv_confirm).isEnabled());

        activity.findViewById(R.id.tv_confirm).performClick();

        // Her phone is known: the real-name check is next.
        nextStarted(AuthXLActivity.class);
        AppStore.User user = server.store().user(uid);
        assertEquals(2, user.gender);
        assertEquals("1,3", user.canSex);
        assertEquals("喜欢旅行和摄影", user.about);
        assertEquals(((TextView) activity.findViewById(R.id.tv_emotion)).getText().toString(), user.emotion);
        // 160 is the height wheel's starting value, since pickOnWheel confirms without turning it.
        assertEquals(160, user.height);
        assertEquals("小雨", user.name);
        assertEquals(31, user.age);                           // where the women's age wheel starts
        // head holds a URI to the file the server saved; the URI is the failure message if the
        // file is missing.
        assertTrue(user.head, new File(Uri.parse(user.head).getPath()).isFile());   // the uploaded picture
    }
}
