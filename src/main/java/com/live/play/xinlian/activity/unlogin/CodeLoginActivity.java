/*
 * Runs login by phone number and SMS code. The two text fields gate the next button, the resend
 * link requests a code and starts a 60-second countdown, and the next button posts the number and
 * code. Both requests carry a request code (1001 login, 1006 send code) that onMessageReceived
 * switches on. A successful login saves the user, fetches config, and then lets FlowHelper pick a
 * listener callback that opens the next screen or enterMain. Errors come back through MSG_ERROR
 * and handleErrorInfo; both turn the next button back on and may show a tip or a forbid dialog.
 */
package com.live.play.xinlian.activity.unlogin;

import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.live.play.xinlian.call.handler.ChatActionHandler;
import com.live.play.xinlian.binding.BindPhoneBindingBase;
import com.live.play.xinlian.config.handler.LoginStateManager;
import com.live.play.xinlian.config.handler.FlowHelper;
import com.live.play.xinlian.config.handler.UserEventReporter;
import com.live.play.xinlian.config.handler.ConfigResultHandler;
import com.live.play.xinlian.http.client.ApiUrls;
import com.live.play.xinlian.http.handler.ApiRequest;
import com.live.play.xinlian.R;
import com.live.play.xinlian.activity.MainActivity;
import com.live.play.xinlian.activity.base.BaseActivity;
import com.live.play.xinlian.activity.me.AuthXLActivity;
import com.live.play.xinlian.app.ErliaoApplication;
import com.live.play.xinlian.app.AppEventCode;
import com.live.play.xinlian.bean.ForbidInfo;
import com.live.play.xinlian.bean.MessageEvent;
import com.live.play.xinlian.bean.UserDetailInfo;
import com.live.play.xinlian.db.AppConfigSharedPreferences;
import com.live.play.xinlian.db.UserInfoSharedPreference;
import com.live.play.xinlian.im.listener.CommonCallDataBack;
import com.live.play.xinlian.utils.BaseNotDoubleClickListener;
import com.live.play.xinlian.utils.CommTool;
import com.live.play.xinlian.utils.ResourceUtils;
import com.live.play.xinlian.utils.StringUtils;
import com.live.play.xinlian.widget.dialog.ForbidDialog;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class CodeLoginActivity extends BaseActivity implements TextWatcher {

    /**
     * Set in initData. Every listener, timer tick and reply handler below reads views through it,
     * so it must be set before any of them can fire.
     */
    private BindPhoneBindingBase binding;
    /**
     * Built once in initData and started only after a send-code reply that has a body. onDestroy
     * cancels it so that no tick touches views after the activity is gone.
     */
    private CountDownTimer countDownTimer;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_code;
    }

    @Override
    protected void initData() {
        // Inflates the layout and makes it the content view, returning the binding that every
        // later step uses.
        binding = DataBindingUtil.setContentView(this, getLayoutId());
        initHandler();

        binding.titleBar.getLeftView().setOnClickListener(this::onBackClick);
        binding.tvText.setText(String.format(getString(R.string.str_welcome_youni), CommTool.getChannelName()));

        // Both fields share this activity as their watcher, so afterTextChanged re-checks both
        // fields whichever one changed.
        binding.etPhone.addTextChangedListener(this);
        binding.etCode.addTextChangedListener(this);

        // Runs 60 000 ms with a tick each 1000 ms. The label shows millisUntilFinished divided by
        // 1000 in integer arithmetic, so 42 500 ms left shows 42.
        countDownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                binding.tvCountdown.setText(millisUntilFinished / 1000 + "s后重试");
                binding.tvCountdown.setTextColor(ContextCompat.getColor(CodeLoginActivity.this, R.color.white));
                // Keeps the resend link inert for the whole countdown, so no second code request
                // can start until onFinish turns it back on.
                binding.tvCountdown.setClickable(false);
                binding.tvCountdown.setEnabled(false);
            }

            @Override
            public void onFinish() {
                binding.tvCountdown.setTextColor(ContextCompat.getColor(CodeLoginActivity.this, R.color.white));
                binding.tvCountdown.setText(getResources().getString(R.string.tips_resend));
                binding.tvCountdown.setClickable(true);
                binding.tvCountdown.setEnabled(true);
            }
        };

        binding.tvNext.setOnClickListener(new BaseNotDoubleClickListener(this::onLoginClick));
        binding.tvCountdown.setOnClickListener(new BaseNotDoubleClickListener(this::onResendClick));
    }

    @Override
    protected void initListeners() {

    }

    private void onBackClick(View view) {
        finish();
    }

    /**
     * Checks only that the number starts with 1 and that the code has at least 6 characters. The
     * number's length is not tested here, because afterTextChanged already keeps the button
     * disabled unless the fields hold 11 and 6 characters.
     */
    private void onLoginClick(View view) {
        if(!binding.etPhone.getText().toString().startsWith("1")) {
            setAppTag(getResources().getString(R.string.tips_error_phone));
        } else if(binding.etCode.getText().toString().length() < 6) {
            setAppTag(getResources().getString(R.string.code_hint));
        } else {
            loginByCode();
        }
    }

    /**
     * Requires a leading 1 and at least 11 characters before sendCode runs. sendCode then demands
     * exactly 11 numeric characters, so a 12-character number that starts with 1 passes here but
     * gets the toast there.
     */
    private void onResendClick(View view) {
        if(!binding.etPhone.getText().toString().startsWith("1")) {
            setAppTag(getResources().getString(R.string.tips_error_phone));
        } else if(binding.etPhone.getText().toString().length() < 11 || TextUtils.isEmpty(binding.etPhone.getText().toString())) {
            setAppTag(getResources().getString(R.string.tips_error_phone));
        } else {
            sendCode();
        }
    }

    @Override
    public void onRightClick(View view) {
        ChatActionHandler.getNoopHandler().openPage(LoginGuideActivity.class);
        finish();
    }

    /**
     * Disables the next button while the login request runs. The reply reaches onMessageReceived
     * as case 1001. The button comes back there or in handleErrorInfo, except on the routes that
     * finish this activity.
     */
    private void loginByCode() {
        showDefaultLoading();
        binding.tvNext.setEnabled(false);
        ApiRequest apiRequest = new ApiRequest(this, ApiUrls.loginUrl, 1001);
        HashMap<String, Object> params = new HashMap<>();
        params.put("number", binding.etPhone.getText().toString().trim());
        params.put("CheckCode", binding.etCode.getText().toString().trim());
        apiRequest.send(params, 0, null);
    }

    public void sendCode() {
        String str = binding.etPhone.getText().toString().trim();
        // One toast covers three cases: a request already flagged by isRequesting, trimmed text
        // that is not numeric, and a length other than exactly 11.
        if (isRequesting || !StringUtils.isNumeric(str) || str.length() != 11) {
            ErliaoApplication.getInstance().showToast("请输入正确的手机号码");
        } else {
            // This loading view is cleared by resetLoadingState in the 1006 or MSG_ERROR case.
            showLoadingFlagged(R.string.loading_data, null);
            ApiRequest request = new ApiRequest(this, ApiUrls.checkCodeUrl, 1006);
            HashMap<String, Object> params = new HashMap<>();
            params.put("checkCodeType", 6);
            params.put("number", binding.etPhone.getText().toString().trim());
            // The stored device_id is sent, or an empty string if none is stored. The code field
            // is sent as typed, even if it is empty.
            params.put("imei", AppConfigSharedPreferences.getAppInfoString(ErliaoApplication.getInstance(), "device_id", ""));
            params.put("code", binding.etCode.getText().toString().trim());
            request.send(params, 0, null);
        }
    }

    @Override
    public void onMessageReceived(Message message) {
        super.onMessageReceived(message);
        // Replies that arrive after finish() are dropped, so views of a closing screen are not
        // touched.
        if(isFinishing()) {
            return;
        }
        switch (message.what) {
            case 1001:
                // For arg1 values -107 or -108, the reply ends here: the loading view goes, the
                // button comes back, and nothing is saved or routed.
                if(message.arg1 == -107 || message.arg1 == -108) {
                    dismissLoading();
                    binding.tvNext.setEnabled(true);
                } else {
                    // A reply without a user object also stops here and re-enables the button.
                    if(message.obj == null) {
                        dismissLoading();
                        binding.tvNext.setEnabled(true);
                        return;
                    }

                    UserDetailInfo userInfo = (UserDetailInfo) message.obj;
                    // The user is saved and the login event is reported before the config request,
                    // so both happen even when config then fails.
                    UserInfoSharedPreference.saveUserInfoLoginRegister(this, userInfo);
                    UserEventReporter.INSTANCE.verifyActivity(userInfo, "login");
                    LoginStateManager.INSTANCE.onScene(4);
                    // A second loading view covers the config request. Both callbacks dismiss it
                    // with no delay.
                    showDefaultLoading();
                    ConfigResultHandler.INSTANCE.requestConfig(new CommonCallDataBack() {
                        @Override
                        public void onSuccess(Object data) {
                            dismissLoadingDelayed(0L);
                            // The listener must be set before route(userInfo) is called, since
                            // route answers through exactly the callbacks given here.
                            FlowHelper flowHelper = new FlowHelper();
                            flowHelper.setListener(new FlowHelper.LoginRouterListener() {
                                @Override
                                public void onGenderUnset() {
                                    // onGenderUnset and onNeedAnchorAuth both open
                                    // SelectGenderActivity with the user under "userInfo". They
                                    // leave this screen open and only re-enable the button.
                                    Intent intent = new Intent(CodeLoginActivity.this, SelectGenderActivity.class);
                                    intent.putExtra("userInfo", userInfo);
                                    ChatActionHandler.getNoopHandler().handleIntent(intent);
                                    binding.tvNext.setEnabled(true);
                                }

                                @Override
                                public void onNeedAnchorAuth() {
                                    Intent intent = new Intent(CodeLoginActivity.this, SelectGenderActivity.class);
                                    intent.putExtra("userInfo", userInfo);
                                    ChatActionHandler.getNoopHandler().handleIntent(intent);
                                    binding.tvNext.setEnabled(true);
                                }

                                @Override
                                public void onAuthPending() {
                                    binding.tvNext.setEnabled(true);

                                    // An authenticationSwitch of 1 leads to AuthXLActivity, and
                                    // any other value leads to InfoReviewActivity. This screen
                                    // closes either way.
                                    if (userInfo.getAuthenticationSwitch() == 1) {
                                        startActivity(new Intent(CodeLoginActivity.this, AuthXLActivity.class));
                                    } else {
                                        startActivity(new Intent(CodeLoginActivity.this, InfoReviewActivity.class));
                                    }

                                    finish();
                                }

                                @Override
                                public void onNeedHeadUpload() {
                                    LoginUploadAvatarActivity.start(CodeLoginActivity.this);
                                    finish();
                                }

                                @Override
                                public void onAuditPending() {
                                    binding.tvNext.setEnabled(true);
                                    startActivity(new Intent(CodeLoginActivity.this, InfoReviewActivity.class));
                                    finish();
                                }

                                @Override
                                public void onDefault() {
                                    enterMain();
                                }
                            });
                            flowHelper.route(userInfo);
                        }

                        @Override
                        public void onFail(Object data) {
                            dismissLoadingDelayed(0L);
                            // A Message payload is re-posted to this activity's handler, so it
                            // passes through onMessageReceived again. Payloads of other types are
                            // dropped, and the loading view is already gone.
                            if (data instanceof Message) {
                                handler.sendMessage((Message) data);
                            }
                        }
                    });
                }
                break;
            case 1006:
                // Clears the loading view from sendCode. The countdown starts only when the reply
                // has a body, so a send without one leaves the resend link usable.
                resetLoadingState();
                if(message.obj != null && countDownTimer != null) {
                    countDownTimer.start();
                }
                break;
            // Any error, from a login or a send-code request, re-enables the next button. arg2
            // carries the error code, and code 120 is shown instead as a ForbidDialog by
            // handleErrorInfo.
            case MSG_ERROR:
                binding.tvNext.setEnabled(true);
                resetLoadingState();
                // -107/-108 and 120 show no tip here
                if(message.arg2 != -107 && message.arg2 != -108 && message.arg2 != 120) {
                    setAppTag(String.valueOf(message.obj));
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void handleErrorInfo(String errorInfoStr, Object handleData1, int errCode, int requestCode, int identity, int actionType) {
        super.handleErrorInfo(errorInfoStr, handleData1, errCode, requestCode, identity, actionType);
        // The view work runs inside runOnUiThread, so it reaches the main thread whichever thread
        // calls this method.
        runOnUiThread(() -> {
            if(errCode == 120) {
                ForbidInfo info = null;
                // For code 120, the error text is parsed as JSON into a ForbidInfo. If the text is
                // not valid JSON, info stays null and no dialog is shown.
                try {
                    JSONObject object = new JSONObject(errorInfoStr);
                    info = new ForbidInfo();
                    info.parseInfo(object);
                } catch (Exception e) {
                }

                if(info == null) {
                    return;
                }
                ForbidDialog forbidDialog = new ForbidDialog(CodeLoginActivity.this);
                forbidDialog.showForbidDialog(info);
            }
            binding.tvNext.setEnabled(true);
        });
    }

    private void enterMain() {
        // The stored push token is uploaded only when it is non-blank, together with the user id
        // and the login key.
        String deviceToken = AppConfigSharedPreferences.getAppInfoString(ErliaoApplication.getInstance(), "device_token", "");
        if (!StringUtils.isBlank(deviceToken)) {
            ErliaoApplication.getInstance().postPushToken(getUserId2(), deviceToken, getLoginKey());
        }
        Intent mainIntent = new Intent(this, MainActivity.class);
        mainIntent.putExtra("from", "login");
        startActivity(mainIntent);
        MessageEvent messageEvent = new MessageEvent();
        // LOGIN_SUCCESS is posted on the default EventBus after MainActivity has been started, and
        // then this screen finishes.
        messageEvent.setMessageEventCode(AppEventCode.LOGIN_SUCCESS);
        EventBus.getDefault().post(messageEvent);
        finish();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Enabled only when the trimmed fields hold exactly 11 and 6 characters. For example, 11
        // and 5 characters keep the button grey and disabled, and 12 and 6 do too.
        if(binding.etPhone.getText().toString().trim().length() == 11 && binding.etCode.getText().toString().trim().length() == 6) {
            binding.tvNext.setBackground(ResourceUtils.getDrawable(R.drawable.shape_main_gradient_focus));
            binding.tvNext.setTextColor(getResources().getColor(R.color.white));
            binding.tvNext.setEnabled(true);
        } else {
            binding.tvNext.setBackground(ResourceUtils.getDrawable(R.drawable.shape_main_gradient_normal));
            binding.tvNext.setTextColor(getResources().getColor(R.color.line_color_e));
            binding.tvNext.setEnabled(false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
