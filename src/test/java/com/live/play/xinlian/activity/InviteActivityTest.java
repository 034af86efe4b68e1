/*
 * Checks the invite screen against a local AppServer in two flows. In the first, the user's own
 * invite code is shown on the page and on the QR poster dialog that the QR image opens. In the
 * second, another account signs up with that code and then appears in the page's rolling record
 * line and in the invite-record dialog. The expected code is always read from the server store, so
 * nothing depends on how codes are made.
 */
package com.live.play.xinlian.activity;

import static com.live.play.xinlian.testing.Ui.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.live.play.xinlian.R;
import com.live.play.xinlian.bean.UserDetailInfo;
import com.live.play.xinlian.common.UserSession;
import com.live.play.xinlian.http.client.ApiUrls;
import com.live.play.xinlian.server.AppServer;
import com.live.play.xinlian.testing.TestLogin;
import com.live.play.xinlian.utils.ViewableKt;
import com.live.play.xinlian.widget.dialog.InviteRewardDialog;
import com.live.play.xinlian.widget.dialog.ShareCodeDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Invite friends and earn (the invite page, its QR poster, and sign-up with an invite code shown in its records). */
@RunWith(RobolectricTestRunner.class)
public class InviteActivityTest {
    private AppServer server;

    @Before
    public void startServer() throws Exception {
        server = new AppServer().start(AppServer.DEFAULT_PORT);
        ViewableKt.setLastTime(0);   // clickNoRepeat's last tap is app-wide; an earlier test's tap stays in this JVM
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void theInvitePageShowsTheCodeAndItsQrPoster() {
        long uid = TestLogin.login(server, "13800005701", 1).getUser().getUid();
        // The code comes from the server's own record for this uid, so the page must show exactly
        // what the server issued.
        String code = server.store().user(uid).inviteCode;
        // what MeFragment keeps of the self detail (the poster reads it)
        UserSession.getInstance().setUserDetail((UserDetailInfo) TestLogin.call(ApiUrls.selfUrl, 1010, TestLogin.params()));
        InviteActivity activity = Robolectric.buildActivity(InviteActivity.class).setup().get();
        TextView codeText = activity.findViewById(R.id.tv_invite_code);
        // The code arrives by request after setup, so the test polls until the text matches before
        // asserting.
        waitFor(() -> code.contentEquals(codeText.getText()));
        assertEquals(code, codeText.getText().toString());

        activity.findViewById(R.id.iv_invi_qr).performClick();
        shadowOf(Looper.getMainLooper()).idle();   // BaseDialog posts its show
        waitFor(() -> shown(ShareCodeDialog.class) != null);

        Dialog poster = shown(ShareCodeDialog.class);
        assertEquals(code, ((TextView) poster.findViewById(R.id.tv_invite_code)).getText().toString());
        ImageView qr = poster.findViewById(R.id.iv_code);
        // The cast to BitmapDrawable and the bitmap read prove that a bitmap was drawn into the QR
        // view; a drawable of another type fails the cast.
        assertNotNull(((BitmapDrawable) qr.getDrawable()).getBitmap());
    }

    @Test
    public void aFriendWhoSignsUpWithTheCodeShowsInTheInviteRecord() {
        String inviterPhone = "13800005702";
        // The inviter logs in first so that his record and code exist. The friend then logs in,
        // which makes the updateAsk request come from the friend.
        long inviter = TestLogin.login(server, inviterPhone, 1).getUser().getUid();
        String code = server.store().user(inviter).inviteCode;
        TestLogin.login(server, "13800005703", 2);
        // the sign-up screen sends the invite code field with the other sign-up fields (updateAsk)
        TestLogin.call(ApiUrls.updateAskUrl, 1601, TestLogin.params("inviteCode", code));
        // The inviter is logged back in so the page loads his invite records.
        TestLogin.login(server, inviterPhone, 1);
        InviteActivity activity = Robolectric.buildActivity(InviteActivity.class).setup().get();

        // the page's rolling record line: the invited friend and the reward
        View ticker = activity.findViewById(R.id.rv_reward_ls);
        waitFor(() -> {
            // Nothing lays the list out by itself here, so each poll measures and lays out the
            // ticker at 800 by 400 so that its rows bind and their texts appear.
            ticker.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
            ticker.layout(0, 0, 800, 400);
            return texts(ticker).contains("user5703");
        });
        assertTrue(texts(ticker).contains("邀请user5703注册   奖励0钻石"));

        activity.findViewById(R.id.tv_invite_record).performClick();
        waitFor(() -> shown(InviteRewardDialog.class) != null);

        Dialog record = shown(InviteRewardDialog.class);
        assertTrue(texts(record.getWindow().getDecorView()).contains("累计邀请1人"));
    }

    /** The last shown dialog of a class (the page's loading dialog may come and go around it). */
    private static Dialog shown(Class<? extends Dialog> type) {
        Dialog found = null;
        // Keeps overwriting found so the last shown instance wins; null until one has been shown,
        // which callers poll for.
        for (Dialog d : ShadowDialog.getShownDialogs()) if (type.isInstance(d)) found = d;
        return found;
    }

    /**
     * Walks depth-first, appending each TextView's text plus '|' and recursing into children in
     * order. Non-text leaves add nothing, and the separator keeps neighbouring texts from joining
     * into accidental matches.
     */
    private static String texts(View v) {
        StringBuilder out = new StringBuilder();
        if (v instanceof TextView) out.append(((TextView) v).getText()).append('|');
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.append(texts(((ViewGroup) v).getChildAt(i)));
        return out.toString();
    }
}
