/*
 * Runs identity verification before letting a user continue. The user enters a name and an
 * 18-character ID number. A click first checks these locally (a payment app must be installed, the
 * gender digit is checked when isMale is false, and the age must fall within limits), then posts a
 * certify request under CER_CODE. The reply reaches onMessageReceived, is kept in certifyInfo, and
 * starts face verification through CertifyManager. Each later onResume queries the result by
 * certifyId under CER_QUERY_CODE, and handleAuthStatus routes the user. Failures come back through
 * handleErrorInfo. The re-register link sends a gender update under request code 1601, which
 * restarts at the login guide.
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
import com.live.play.xinlian.R;
import com.live.play.xinlian.activity.base.BaseActivity;
import com.live.play.xinlian.activity.unlogin.InfoReviewActivity;
import com.live.play.xinlian.activity.unlogin.LoginGuideActivity;
import com.live.play.xinlian.activity.unlogin.LoginUploadAvatarActivity;
import com.live.play.xinlian.app.ErliaoApplication;
import com.live.play.xinlian.bean.AliFaceStateInfo;
import com.live.play.xinlian.bean.SystemConfig;
import com.live.play.xinlian.bean.UserDetailInfo;
import com.live.play.xinlian.binding.ActivityAuthBinding;
import com.live.play.xinlian.call.handler.ActivityStack;
import com.live.play.xinlian.config.SystemConfigManager;
import com.live.play.xinlian.db.UserInfoSharedPreference;
import com.live.play.xinlian.http.client.ApiUrls;
import com.live.play.xinlian.http.handler.ApiRequest;
import com.live.play.xinlian.http.handler.ProfileRequest;
import com.live.play.xinlian.config.handler.UserEventReporter;
import com.live.play.xinlian.utils.BaseNotDoubleClickListener;
import com.live.play.xinlian.utils.GsonTools;
import com.live.play.xinlian.utils.InstallUtil;
import com.live.play.xinlian.utils.LogDataUtils;
import com.live.play.xinlian.utils.TextWatcherWrapper;
import com.live.play.xinlian.utils.TimeUtils;
import com.live.play.xinlian.verify.CertifyManager;
import com.live.play.xinlian.widget.AppCommonCenterDialog;
import com.live.play.xinlian.widget.dialog.AppCommonOkCancelDialog;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AuthXLActivity  extends BaseActivity {

    /**
     * Server reply to the certify request, holding at least certifyId and url. It stays null until
     * the first successful certify response, so queryCertifyResult does nothing before then.
     */
    JSONObject certifyInfo;
    private ActivityAuthBinding binding;
    /**
     * Read once from the start intent. When true, the ID gender check and the post-success routing
     * are skipped.
     */
    private boolean isMale;

    /**
     * The only shown way to pass isMale. Launches without the extra read false.
     */
    public static void start(Context context, boolean isMale){
        Intent intent = new Intent(context,AuthXLActivity.class);
        intent.putExtra("isMale", isMale);
        context.startActivity(intent);
    }

    private AppCommonCenterDialog centerDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_auth);


        binding.loginBtn.setOnClickListener(this::onClick);

        Intent intent = getIntent();
        // Defaults to false, so the gender check applies unless a caller opts out.
        isMale = intent.getBooleanExtra("isMale",false);

        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();

        initHandler();

        binding.titleBar.getLeftView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        binding.reRegisterTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String desc = "若为男性请点击重新注册后选择正确性别，若为女性可继续认证";
                // The re-register choice runs openRegister. The dialog text asks male users to
                // re-register and lets female users continue verifying.
                AppCommonOkCancelDialog.display(AuthXLActivity.this, desc, "继续认证", "重新注册", null, () -> openRegister());
            }

            private void openRegister() {
                // Request code 1601 makes the success arrive in onMessageReceived case 1601, which
                // clears the activity stack and reopens the login guide.
                ApiRequest request = new ApiRequest(AuthXLActivity.this,ApiUrls.updateGenderUrl, 1601);
                HashMap<String,Object> params = new HashMap<>();
                params.put("gender",0);
                request.send(params);
            }
        });

        // Both fields share one watcher, so any edit to either one re-runs updateSubmitButton over
        // both fields.
        binding.nameEt.addTextChangedListener(textWatcher);
        binding.idCardEt.addTextChangedListener(textWatcher);


        // This replaces the plain listener set earlier with one wrapped in
        // BaseNotDoubleClickListener, so only this wrapper handles clicks.
        binding.loginBtn.setOnClickListener(new BaseNotDoubleClickListener(this::onClick));


        UserDetailInfo detailInfo = UserInfoSharedPreference.getUserDetailInfo(this);
        // An authentication switch of 1 means success leads on to another screen (see
        // handleAuthStatus), so the button reads "next step". Otherwise it reads "submit
        // verification".
        if (detailInfo != null && detailInfo.getAuthenticationSwitch() == 1){
            binding.loginBtn.setText("下一步");
        }else {
            binding.loginBtn.setText("提交认证");
        }

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume, including the return from the face-verification flow. That return
        // is how the final result is fetched, since the verify callback only logs.
        queryCertifyResult();
    }

    /**
     * Checks run in order and stop at the first failure, so the certify request in initDefault is
     * sent only after every check passes.
     */
    public void onClick(View view) {
        if (view.getId() == R.id.login_btn) {

            if (!InstallUtil.checkIsInstallAliPay(this)) {
                ErliaoApplication.getInstance().showToast("请先安装支付宝");
                return;
            }

            String certNo = binding.idCardEt.getText().toString().trim();
            if (TextUtils.isEmpty(certNo)) {
                ErliaoApplication.getInstance().showToast("请输入身份证号码");
                return;
            }

            if (!isMale) {
                // Takes the second-to-last character of the ID number. For example, an ID ending
                // in "0123" yields "2", which is even and passes. One ending in "0133" yields "3",
                // which is odd and is rejected as a gender mismatch.
                String sendSex = certNo.substring(certNo.length() - 2, certNo.length() - 1);
                int sex = Integer.parseInt(sendSex);
                if(sex % 2 != 0) {
                    ErliaoApplication.getInstance().showToast("性别不符合");
                    return;
                }
            }

            SystemConfig config = SystemConfigManager.getConfig();
            // The upper age limit applies only when a system config is loaded. With no config, any
            // age of 18 or more passes.
            if (config != null) {
                int age = TimeUtils.getAgeByIDNumber(binding.idCardEt.getText().toString());
                int maxAge = config.getRegisterMaxAge();
                if (age > maxAge) {
                    setAppTag("年龄超过"+maxAge+"岁，实名认证失败");
                    return;
                }
            }


            int age = TimeUtils.getAgeByIDNumber(binding.idCardEt.getText().toString());
            // The minimum of 18 is fixed here and does not depend on config. For example, an ID
            // giving age 17 stops here with an "under 18" message.
            if (age < 18) {
                setAppTag("年龄低于18岁，实名认证失败");
                return;
            }


            initDefault();

        }
    }

    @Override
    public void handleErrorInfo(String info, Object extra, int errCode, int requestCode, int identity, int actionType) {
        super.handleErrorInfo(info, extra, errCode, requestCode, identity, actionType);

        // Loading is dismissed for every failed request, and only then is the failure handled by
        // request code.
        dismissLoading();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A failed certify request shows the server's message. A failed result query shows
                // a fixed "verification failed, re-enter correct information" dialog instead.
                if (requestCode == CER_CODE) {
                    setAppTag(info);
                }else if (requestCode == CER_QUERY_CODE) {
                    // The dialog is built once and reused. The isShowing check keeps repeated
                    // failures from stacking copies.
                    if (centerDialog == null) {
                        centerDialog = new AppCommonCenterDialog(AuthXLActivity.this, R.style.app_common_ok_cancel_dialog);
                        centerDialog.setMessage("实名认证失败，请重新输入正确信息进行认证");
                        centerDialog.setOkText("知道了");
                        centerDialog.setOkClickListener(new AppCommonCenterDialog.OnOkClickListener() {

                            @Override
                            public void onOkClick() {
                                centerDialog.dismiss();
                            }
                        });
                    }

                    if (!centerDialog.isShowing()) {
                        centerDialog.show();
                    }
                }
            }
        });

    }

    @Override
    public void onMessageReceived(Message msg) {
        super.onMessageReceived(msg);

        // Replies that arrive after the activity starts finishing are dropped, so no screen is
        // opened or finished twice.
        if (isFinishing()) {
            return;
        }
        switch (msg.what) {
            case 1601:
                // Finishes every activity still held by the weak references in ActivityStack, this
                // one included, before the login guide is opened on a fresh stack.
                for (WeakReference<Activity> activity : ActivityStack.INSTANCE.getActivityRefs()) {
                    Activity activity1 = activity.get();
                    if (activity1 != null) {
                        activity1.finish();
                    }
                }
                startActivity(new Intent(this, LoginGuideActivity.class));
                finish();
                break;
            case CER_CODE:
                JSONObject certifyStatus = (JSONObject) msg.obj;
                // Storing the reply arms queryCertifyResult for the next onResume.
                certifyInfo = certifyStatus;
                //启动真人认证需要的数据
                startFaceVerify(certifyStatus);
                break;
            case CER_QUERY_CODE:
                JSONObject resp = (JSONObject) msg.obj;
                dismissLoadingDelayed(0);
                handleAuthStatus(resp);
                break;

        }
    }

    /**
     * Expects a boolean "state". Its absence throws JSONException and shows a parse-failure toast.
     * Users not marked male get a reported "auth" event on success. They then go to
     * InfoReviewActivity when the switch is 1 and the parsed head is 1, or to
     * LoginUploadAvatarActivity when the switch is 1 and the head is not 1, or nowhere when the
     * switch is off. This activity finishes in all three cases. For male users, success only
     * finishes. A failed state leaves the form open in both cases.
     */
    private void handleAuthStatus(JSONObject authStatus) {
        try {
            boolean authState = authStatus.getBoolean("state");
            String msgResult = authState ? "认证成功" : "认证失败";
            ErliaoApplication.getInstance().showToast(msgResult);
            LogDataUtils.log("handleAuthStatus==" + msgResult);
            if (!isMale){
                if (authState) {
                    //上报认证成功
                    UserEventReporter.INSTANCE.startVerify("auth");

                    UserDetailInfo detailInfo = UserInfoSharedPreference.getUserDetailInfo(this);
                    if (detailInfo != null && detailInfo.getAuthenticationSwitch() == 1){
                        // The optional "data" field is parsed separately. If it is missing or
                        // unparsable, faceStateInfo is null and the avatar upload screen is
                        // chosen.
                        String data = authStatus.optString("data");
                        AliFaceStateInfo faceStateInfo = GsonTools.fromJson(data,AliFaceStateInfo.class);
                        if (faceStateInfo != null && faceStateInfo.getHead() == 1) {
                            startActivity(new Intent(this, InfoReviewActivity.class));
                        }else {
                            LoginUploadAvatarActivity.start(this);
                        }

                    }
                    finish();
                }
            } else {
                if (authState) {
                    finish();
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
            ErliaoApplication.getInstance().showToast("数据解析失败，请重新尝试");
        }
    }

    /**
     * Hands certifyId and url from the certify reply to CertifyManager. A missing key throws
     * JSONException, which is only logged, and no verification starts.
     */
    private void startFaceVerify(final JSONObject certifyStatus) {
        try {
            CertifyManager.getInstance().startCertify(this, certifyStatus.getString("certifyId"), certifyStatus.getString("url"), new ICallback() {

                @Override
                public void onResponse(Map<String, String> map) {
                    // The callback only logs the status code. Success or failure is decided later
                    // by the server query in queryCertifyResult.
                    String resultStatus = map.get("resultStatus");
                    LogDataUtils.log("真人认证: " + resultStatus);

                    if (resultStatus.equals("9000")) {
                        LogDataUtils.log("真人认证: 验证通过");
                    } else if (resultStatus.equals("9001")) {
                        LogDataUtils.log("真人认证: " + resultStatus);
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
            LogDataUtils.e("崩溃了");
        }
    }


    private TextWatcher textWatcher = new TextWatcherWrapper() {
        @Override
        public void afterTextChanged(Editable s) {
            super.afterTextChanged(s);
            updateSubmitButton();
        }
    };

    /**
     * The certificate type is fixed to an identity card. Name and number are trimmed the same way
     * as in the click checks.
     */
    private void initDefault() {

        ProfileRequest request = new ProfileRequest(this,ApiUrls.userCertifyUrl, CER_CODE);
        HashMap<String,Object> params = new HashMap<>();
        params.put("certType", "IDENTITY_CARD");
        params.put("certName", binding.nameEt.getText().toString().trim());
        params.put("certNo", binding.idCardEt.getText().toString().trim());
        params.put("phone","");
        request.send(params,0,null);
    }

    private void queryCertifyResult(){

        // Nothing has been certified yet, so there is no certifyId to query and no loading is
        // shown.
        if (certifyInfo == null) {
            return;
        }

        // This loading is closed by dismissLoadingDelayed in the CER_QUERY_CODE reply or by
        // dismissLoading in handleErrorInfo.
        showDefaultLoading();
        LogDataUtils.log("请求了");
        try {
            ProfileRequest request = new ProfileRequest(this, ApiUrls.certifyQueryUrl, CER_QUERY_CODE);
            HashMap<String,Object> params = new HashMap<>();
            // If certifyId is missing, the loading shown above stays up and only a toast reports
            // the failure.
            params.put("certifyId", certifyInfo.getString("certifyId"));
            request.send(params,0,null);
        } catch (JSONException e) {
            ErliaoApplication.getInstance().showToast("请求失败，请重新尝试");
            e.printStackTrace();
        }

    }


    /**
     * These request codes tie each server reply to its call. They arrive as msg.what in
     * onMessageReceived and as requestCode in handleErrorInfo.
     */
    private static final int CER_CODE = 2009;
    private static final int CER_QUERY_CODE = 2010;

    /**
     * Enables the button only when the trimmed name is non-empty and the ID field's raw, untrimmed
     * text is exactly 18 characters. For example, 17 digits keeps it disabled and grey. The text
     * color switches together with the enabled state.
     */
    private void updateSubmitButton() {
        boolean isValid = !TextUtils.isEmpty(binding.nameEt.getText().toString().trim());
        boolean isValid2 = !TextUtils.isEmpty(binding.idCardEt.getText().toString().trim()) && binding.idCardEt.getText().length() == 18;
        if (isValid2 && isValid) {
            binding.loginBtn.setTextColor(ContextCompat.getColor(this,R.color.white));
        }else {
            binding.loginBtn.setTextColor(ContextCompat.getColor(this,R.color.line_color));
        }
        binding.loginBtn.setEnabled(isValid2 && isValid);
    }
}
