/*
 * initData chooses the route. A stored session forwards to MainActivity and closes. Otherwise the
 * layout is shown, the consent toggle starts off and the page registers on EventBus. Every log-in
 * button goes through checkAgreed first. The WeChat path finishes later: a WX_LOGIN event carries
 * the code, which is sent to oauthUrl, and the MSG_OAUTH reply saves the user and opens
 * MainActivity. A LOGIN_SUCCESS event also closes this page. onDestroy unregisters only if
 * registered, because the logged-in path returns before registering.
 */
package com.live.play.xinlian.activity.unlogin;

import android.content.Intent;
import android.os.Message;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.live.play.xinlian.R;
import com.live.play.xinlian.activity.AgreeXLActivity;
import com.live.play.xinlian.activity.MainActivity;
import com.live.play.xinlian.activity.base.BaseActivity;
import com.live.play.xinlian.app.AppEventCode;
import com.live.play.xinlian.app.ErliaoApplication;
import com.live.play.xinlian.bean.MessageEvent;
import com.live.play.xinlian.bean.UserDetailInfo;
import com.live.play.xinlian.binding.LoginGuideActivityBinding;
import com.live.play.xinlian.db.UserInfoSharedPreference;
import com.live.play.xinlian.http.client.ApiUrls;
import com.live.play.xinlian.http.handler.ApiRequest;
import com.live.play.xinlian.login.onekey.AuthCallback;
import com.live.play.xinlian.login.onekey.OneKeyLoginImpl;
import com.live.play.xinlian.login.widget.OtherLoginView;
import com.live.play.xinlian.picker.AnalyticsTracker;
import com.live.play.xinlian.widget.dialog.AgreeDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.HashMap;

/**
 * The log-in landing page and the app's launcher. On first run it asks for consent to the privacy
 * policy (AgreeDialog) and only then runs the Application's deferred initialisation; a logged-in
 * user goes straight on to MainActivity. Otherwise it tries the one-key log-in and offers WeChat
 * and the phone-and-code log-in.
 */
public class LoginGuideActivity extends BaseActivity {
    /**
     * Reply code for the oauth request, matched in onMessageReceived.
     */
    private static final int MSG_OAUTH = 1001;

    private LoginGuideActivityBinding binding;
    /**
     * Whether the user agreement and privacy policy have been accepted on this page. It starts
     * false, ivBack toggles it, and it is checked before each log-in.
     */
    private boolean agreed;

    @Override
    protected void initData() {
        // Checked before setContentView, so on this path binding stays null and nothing else in
        // initData runs.
        if (isLoggedIn()) {
            MainActivity.start(this);
            finish();
            return;
        }
        binding = DataBindingUtil.setContentView(this, R.layout.love_activity_login_guide1);
        // The phone and code rows belong to the one-key page; this page offers the other ways in.
        binding.llFooter.setVisibility(View.GONE);
        binding.rlContent.setVisibility(View.GONE);
        // ivBack works as the agreement checkbox: each tap flips agreed and the view's selected
        // state.
        binding.ivBack.setOnClickListener(v -> setAgreed(!agreed));
        // The two rows open AgreeXLActivity with index 0 and index 1.
        binding.tvSubmit.setOnClickListener(v -> AgreeXLActivity.start(this, 0));
        binding.tvRegister.setOnClickListener(v -> AgreeXLActivity.start(this, 1));
        binding.ivClose.setOnClickListener(v -> {
            if (checkAgreed()) OtherLoginView.loginWithWeChat(this);
        });
        binding.tvCode.setOnClickListener(v -> {
            if (checkAgreed()) OtherLoginView.loginWithCode(this);
        });
        // Sets the starting state to unticked so the view and the field agree.
        setAgreed(false);
        EventBus.getDefault().register(this);
        // Consent given on an earlier run is read back and the dialog is skipped. initAfterPrivacy
        // runs only after consent given here, through onPrivacyAgreed.
        if (AnalyticsTracker.hasAgreedPrivacy()) {
            tryOneKeyLogin();
        } else {
            AgreeDialog dialog = new AgreeDialog(this);
            dialog.setOnStateChangeListener(new AgreeDialog.onStateChangeListener() {
                @Override
                public void onAgree() {
                    onPrivacyAgreed();
                }

                @Override
                public void onDenied() {
                    // Refusing consent closes the page.
                    finish();
                }
            });
            dialog.show();
        }
    }

    private static boolean isLoggedIn() {
        ErliaoApplication app = ErliaoApplication.getInstance();
        // A session needs both a non-zero gender and a uid other than -1, so a stored uid with
        // gender still 0 counts as not logged in.
        return UserInfoSharedPreference.getUserInfoInt(app, "gender", 0) != 0
                && UserInfoSharedPreference.getUserInfoLong(app, "uid", -1L) != -1L;
    }

    private void setAgreed(boolean value) {
        agreed = value;
        binding.ivBack.setSelected(value);
    }

    private boolean checkAgreed() {
        if (!agreed) {
            showToast("请先阅读并同意用户协议和隐私政策");
        }
        return agreed;
    }

    /** Consent given: stored, then the Application's deferred initialisation runs. */
    private void onPrivacyAgreed() {
        // The flag is stored before initAfterPrivacy runs.
        AnalyticsTracker.setHasAgreedPrivacy(true);
        ErliaoApplication.getInstance().initAfterPrivacy();
        tryOneKeyLogin();
    }

    private void tryOneKeyLogin() {
        new OneKeyLoginImpl().login(this, new AuthCallback() {
            @Override
            public void onLoginResult(int code, String result) {
            }

            @Override
            public void onError(String error) {
                // No one-key log-in on this device: the page stays with WeChat and phone log-in.
            }

            @Override
            public void onAuthPageOpened(boolean isSuccess) {
            }
        });
    }

    /** WeChat answered the authorisation with a code (WXEntryActivity): log in with it. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        if (event.getMessageEventCode() == AppEventCode.WX_LOGIN) {
            showDefaultLoading();
            HashMap<String, Object> params = new HashMap<>();
            // The event object is sent as text under "code".
            params.put("code", String.valueOf(event.getMessageEventObject()));
            new ApiRequest(this, ApiUrls.oauthUrl, MSG_OAUTH).send(params, 0, null);
        } else if (event.getMessageEventCode() == AppEventCode.LOGIN_SUCCESS) {
            finish();
        }
    }

    @Override
    public void onMessageReceived(Message msg) {
        super.onMessageReceived(msg);
        dismissLoading();
        // Only a UserDetailInfo reply counts; it is saved as the log-in before MainActivity opens.
        if (msg.what == MSG_OAUTH && msg.obj instanceof UserDetailInfo) {
            UserInfoSharedPreference.saveUserInfoLoginRegister(this, (UserDetailInfo) msg.obj);
            MainActivity.start(this);
            finish();
        } else if (msg.what == MSG_ERROR) {
            // Errors go to setAppTag and are not shown as a toast here.
            setAppTag(String.valueOf(msg.obj));
        }
    }

    @Override
    protected void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
