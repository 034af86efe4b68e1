/*
 * Runs a real-name check for a user who is signing up. The name and ID number are checked on the
 * device, then sent to the server, and the server's reply starts a face verification through the
 * Alipay verify SDK. That reply is kept in certifyInfo, and each onResume after that asks the
 * server for the certification result, so the outcome is read when the user comes back from
 * verification, not from the SDK callback. Replies arrive in handleMessage and failures in
 * handleErrorInfo, both keyed by the request codes 1601, 2009 and 2010 used here. A successful
 * check for a user who is not male can lead to review or avatar upload, while a male user just
 * leaves the screen.
 */
package com.live.play.xinlian.activity.me;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.alipay.mobile.android.verify.sdk.interfaces.ICallback;
import com.gyf.immersionbar.ImmersionBar;
import com.live.play.xinlian.verify.CertifyManager;
import com.live.play.xinlian.binding.ActivityAuthBinding;
import com.live.play.xinlian.config.handler.UserEventReporter;
import com.live.play.xinlian.http.handler.ProfileRequest;
import com.live.play.xinlian.http.handler.ApiRequest;
import com.live.play.xinlian.http.client.ApiUrls;
import com.live.play.xinlian.config.SystemConfigManager;
import com.live.play.xinlian.call.handler.ActivityStack;
import com.live.play.xinlian.R;
import com.live.play.xinlian.activity.base.BaseActivity;
import com.live.play.xinlian.activity.unlogin.InfoReviewActivity;
import com.live.play.xinlian.activity.unlogin.LoginGuideActivity;
import com.live.play.xinlian.activity.unlogin.LoginUploadAvatarActivity;
import com.live.play.xinlian.app.ErliaoApplication;
import com.live.play.xinlian.bean.AliFaceStateInfo;
import com.live.play.xinlian.bean.SystemConfig;
import com.live.play.xinlian.bean.UserDetailInfo;
import com.live.play.xinlian.db.UserInfoSharedPreference;
import com.live.play.xinlian.utils.BaseNotDoubleClickListener;
import com.live.play.xinlian.utils.GsonTools;
import com.live.play.xinlian.utils.InstallUtil;
import com.live.play.xinlian.utils.LogDataUtils;
import com.live.play.xinlian.utils.TextWatcherWrapper;
import com.live.play.xinlian.utils.TimeUtils;
import com.live.play.xinlian.widget.AppCommonCenterDialog;
import com.live.play.xinlian.widget.dialog.AppCommonOkCancelDialog;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AuthActivity extends BaseActivity {
    /**
     * Holds the server reply to the certify request (code 2009). It stays null until that reply
     * arrives, and while it is null onResume sends no result query. Its "certifyId" is reused for
     * the result query.
     */
    JSONObject certifyInfo;
    private ActivityAuthBinding binding;
    private AppCommonCenterDialog authFailDialog;
    /**
     * Read from the "isMale" extra, defaulting to false. It decides whether the ID-number gender
     * check runs and which path a successful result takes.
     */
    private boolean male;

    /**
     * Callers pass the gender chosen at registration, which travels as the "isMale" extra read in
     * onCreate.
     */
    public static void start(Context context, boolean isMale) {
        Intent starter = new Intent(context, AuthActivity.class);
        starter.putExtra("isMale", isMale);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_auth);
        // A View keeps a single click listener, so the double-click guard set further down
        // replaces this one.
        binding.loginBtn.setOnClickListener(this::onClick);
        male = getIntent().getBooleanExtra("isMale", false);
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        initBaseView();
        binding.titleBar.getLeftView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.reRegisterTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The prompt asks male users to re-register and lets female users keep going.
                // requestReRegister is the only action supplied, and the other action is null.
                AppCommonOkCancelDialog.display(AuthActivity.this, "若为男性请点击重新注册后选择正确性别，若为女性可继续认证", "继续认证", "重新注册", null, this::requestReRegister);
            }

            private void requestReRegister() {
                // Sets gender to 0 under request code 1601. The success reply is handled in
                // handleMessage, where every tracked activity is closed and registration restarts
                // from the guide screen.
                ApiRequest oo_ = new ApiRequest(AuthActivity.this, ApiUrls.updateGenderUrl, 1601);
                HashMap<String, Object> params = new HashMap<>();
                params.put("gender",0);
                oo_.send(params);
            }
        });

        // Both fields share one watcher, so any edit in either one re-runs refreshSubmitButton.
        binding.nameEt.addTextChangedListener(inputWatcher);
        binding.idCardEt.addTextChangedListener(inputWatcher);
        binding.loginBtn.setOnClickListener(new BaseNotDoubleClickListener(this::onClick));
        UserDetailInfo userDetailInfo = UserInfoSharedPreference.getUserDetailInfo(this);
        // An authenticationSwitch of 1 gives the button a "next step" label, matching
        // handleAuthStatus, which for that value moves a successful user on to another sign-up
        // screen.
        if (userDetailInfo!=null && userDetailInfo.getAuthenticationSwitch()==1){
            binding.loginBtn.setText("下一步");
        }else{
            binding.loginBtn.setText("提交认证");
        }

    }

    /**
     * Created as a field initializer, so it exists before onCreate registers it on both fields.
     */
    private TextWatcher inputWatcher = new TextWatcherWrapper() {
        @Override
        public void afterTextChanged(Editable s) {
            super.afterTextChanged(s);
            refreshSubmitButton();
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on the first show too, but queryAuthResult returns at once until certifyInfo is
        // set, so only returns after a certify reply trigger a query.
        queryAuthResult();
    }

    public void onClick(View view) {
        if (view.getId() == R.id.login_btn) {
            // Checks run in this order: Alipay installed, ID present, gender digit, maximum age,
            // minimum age. Each failure shows a toast or dialog and returns without sending
            // anything.
            if (!InstallUtil.checkIsInstallAliPay(this)) {
                ErliaoApplication.getInstance().showToast("请先安装支付宝");
                return;
            }

            String idCardNum = binding.idCardEt.getText().toString().trim();
            if (TextUtils.isEmpty(idCardNum)) {
                ErliaoApplication.getInstance().showToast("请输入身份证号码");
                return;
            }
            // The second-to-last digit of the ID number is odd for men
            if (!male && Integer.parseInt(idCardNum.substring(idCardNum.length() - 2, idCardNum.length() - 1)) % 2 != 0) {
                ErliaoApplication.getInstance().showToast("性别不符合");
                return;
            }
            SystemConfig systemConfig = SystemConfigManager.getConfig();
            // The maximum age comes from the server config and is skipped when no config is
            // loaded. The 18-year minimum below applies either way.
            if (systemConfig != null) {
                if (TimeUtils.getAgeByIDNumber(binding.idCardEt.getText().toString()) > systemConfig.getRegisterMaxAge()) {
                    showTipDialog("年龄超过" + systemConfig.getRegisterMaxAge() + "岁，实名认证失败");
                    return;
                }
            }
            if (TimeUtils.getAgeByIDNumber(binding.idCardEt.getText().toString()) < 18) {
                showTipDialog("年龄低于18岁，实名认证失败");
                return;
            }
        } else {
            return;
        }

        // Reached only when every check above passed.
        submitAuth();
    }

    @Override
    public void handleErrorInfo(String msg, Object data, int errCode, int requestCode, int identity, int actionType) {
        super.handleErrorInfo(msg, data, errCode, requestCode, identity, actionType);
        // Loading is hidden before the hop to the UI thread, so a failed result query does not
        // leave the spinner from queryAuthResult on screen.
        hideLoading();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // requestCode 2009 is a failed init, and 2010 is a failed
                // result query, which uses one reused dialog.
                if (requestCode == 2009) {
                    AuthActivity.this.showTipDialog(msg);
                } else if (requestCode == 2010) {
                    if (authFailDialog == null) {
                        authFailDialog = new AppCommonCenterDialog(AuthActivity.this, R.style.app_common_ok_cancel_dialog);
                        authFailDialog.setMessage("实名认证失败，请重新输入正确信息进行认证");
                        authFailDialog.setOkText("知道了");
                        authFailDialog.setOkClickListener(new AppCommonCenterDialog.OnOkClickListener() {

                            @Override
                            public void onOkClick() {
                                authFailDialog.dismiss();
                            }
                        });
                    }

                    // A second failed query while the dialog is up, such as one from another
                    // onResume, does not show it again.
                    if (!authFailDialog.isShowing()) {
                        authFailDialog.show();
                    }
                }
            }
        });
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Replies that arrive after finish() has begun are dropped.
        if (isFinishing()) return;

        switch (msg.what) {
            case 1601:
                // Close every open activity and restart registration
                for (WeakReference<Activity> activityRef : ActivityStack.INSTANCE.getActivityRefs()) {
                    Activity activity = activityRef.get();
                    if (activity != null) {
                        activity.finish();
                    }
                }
                startActivity(new Intent(AuthActivity.this, LoginGuideActivity.class));
                finish();

                break;
            case 2009:
                // Storing the reply here is what arms the result query in onResume.
                certifyInfo = (JSONObject) msg.obj;
                startFaceVerify(certifyInfo);
                break;
            case 2010:
                // Removes the loading shown by queryAuthResult before the outcome is handled.
                hideLoadingDelayed(0L);
                JSONObject result = (JSONObject) msg.obj;
                handleAuthStatus(result);
                break;
        }
    }

    private void handleAuthStatus(JSONObject authStatusObj) {
        try {
            // getBoolean throws JSONException when "state" is missing or not a boolean, which ends
            // in the parse-failure toast instead of navigation.
            boolean state = authStatusObj.getBoolean("state");
            String authMsg = state ? "认证成功" : "认证失败";
            ErliaoApplication.getInstance().showToast(authMsg);
            LogDataUtils.log("handleAuthStatus==" + authMsg);
            // There are three outcomes. A non-male success reports the event, may open the next
            // screen and finishes. A male success just finishes. A failure only shows a toast and
            // keeps the screen open for a retry. When authenticationSwitch is not 1, a non-male
            // success finishes without opening another screen.
            if (!male&&state) {
                UserEventReporter.INSTANCE.startVerify("auth");
                UserDetailInfo userDetailInfo = UserInfoSharedPreference.getUserDetailInfo(this);
                if (userDetailInfo!=null && userDetailInfo.getAuthenticationSwitch()==1){
                    // GsonTools gives null when data is missing or empty, and that case goes to
                    // avatar upload. Only JSONException is caught here.
                    AliFaceStateInfo aliFaceStateInfo = GsonTools.fromJson(authStatusObj.optString("data"), AliFaceStateInfo.class);
                    // A head value of 1 sends the user to review, and any other value or missing
                    // data goes to avatar upload.
                    if (aliFaceStateInfo != null && aliFaceStateInfo.getHead() == 1){
                        startActivity(new Intent(this, InfoReviewActivity.class));
                    }else{
                        LoginUploadAvatarActivity.start(this);
                    }
                }
                finish();
            }else if (state){
                finish();

            }
        } catch (JSONException e) {
            e.printStackTrace();
            ErliaoApplication.getInstance().showToast("数据解析失败，请重新尝试");
        }
    }

    private void startFaceVerify(JSONObject jsonObject) {
        try {
            // Throws JSONException before the SDK call if "certifyId" or "url" is missing from the
            // reply.
            CertifyManager.getInstance().startCertify(AuthActivity.this, jsonObject.getString("certifyId"), jsonObject.getString("url"), new ICallback() {
                @Override
                public void onResponse(Map<String, String> result) {
                    // The callback only logs the status, and the pass or fail decision comes from
                    // the server query sent in onResume.
                    final String resultStatus = result.get("resultStatus");
                    LogDataUtils.log("真人认证: " + resultStatus);
                    switch (resultStatus) {
                        case "9000":
                            LogDataUtils.log("真人认证: 验证通过");
                            break;
                        case "9001":
                            LogDataUtils.log("真人认证: " + resultStatus);
                            break;
                        default:
                            break;
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
            LogDataUtils.e("崩溃了");
        }
    }

    private void submitAuth() {
        // The reply, handled as case 2009 in handleMessage, carries the certifyId and url that
        // start face verification.
        ProfileRequest oo_ = new ProfileRequest(this, ApiUrls.userCertifyUrl, 2009);
        HashMap<String, Object> params = new HashMap<>();
        params.put("certType", "IDENTITY_CARD");
        params.put("certName", binding.nameEt.getText().toString().trim());
        params.put("certNo", binding.idCardEt.getText().toString().trim());
        // The phone number is sent as an empty string.
        params.put("phone", "");
        oo_.send(params, 0, null);
    }

    private void queryAuthResult() {

        // Before any certify reply there is nothing to query, so no loading is shown.
        if (certifyInfo == null) return;
        showLoading();
        LogDataUtils.log("请求了");
        try {
            ProfileRequest oo_ = new ProfileRequest(this, ApiUrls.certifyQueryUrl, 2010);
            HashMap<String, Object> params = new HashMap<>();
            // If certifyInfo lacks "certifyId", this throws before the request is sent and the
            // user gets the retry toast.
            params.put("certifyId", certifyInfo.getString("certifyId"));
            oo_.send(params, 0, null);
        } catch (JSONException e) {
            ErliaoApplication.getInstance().showToast("请求失败，请重新尝试");
            e.printStackTrace();
        }
    }

    private void refreshSubmitButton() {
        boolean hasName = !TextUtils.isEmpty(binding.nameEt.getText().toString().trim());
        // The name must have non-blank text and the ID field must hold exactly 18 characters. For
        // example, 17 characters keep the button disabled and grey.
        boolean hasIdCard = !TextUtils.isEmpty(binding.idCardEt.getText().toString().trim()) && binding.idCardEt.getText().length() == 18;
        boolean allowSubmit = hasIdCard && hasName;

        if (allowSubmit) {
            binding.loginBtn.setTextColor(ContextCompat.getColor(this, R.color.white));
        } else {
            binding.loginBtn.setTextColor(ContextCompat.getColor(this, R.color.line_color));
        }

        // Keeping the button disabled is what stops onClick from running with an ID number that is
        // too short.
        binding.loginBtn.setEnabled(allowSubmit);
    }
}
