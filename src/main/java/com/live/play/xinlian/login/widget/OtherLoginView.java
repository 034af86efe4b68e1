package com.live.play.xinlian.login.widget;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.live.play.xinlian.activity.unlogin.CodeLoginActivity;
import com.live.play.xinlian.app.ErliaoApplication;
import com.live.play.xinlian.binding.OneClickOtherLoginBinding;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * The other ways in, shown under the one-key log-in page (CLUtil) and on the landing page: WeChat
 * (primary) and phone with SMS code (secondary).
 */
public class OtherLoginView extends ConstraintLayout {

    public OtherLoginView(Context context) {
        super(context);
        OneClickOtherLoginBinding binding = OneClickOtherLoginBinding.inflate(LayoutInflater.from(context), this, true);
        binding.llWechat.setOnClickListener(v -> performPrimaryLogin());
        binding.ivCodeLogin.setOnClickListener(v -> performSecondaryLogin());
    }

    public void performPrimaryLogin() {
        loginWithWeChat(getContext());
    }

    public void performSecondaryLogin() {
        loginWithCode(getContext());
    }

    /**
     * Asks WeChat for an authorisation code; WXEntryActivity receives the answer and posts it as
     * AppEventCode.WX_LOGIN.
     */
    public static void loginWithWeChat(Context context) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", false);
        if (!api.isWXAppInstalled()) {
            ErliaoApplication.getInstance().showToast("您还未安装微信客户端");
            return;
        }
        api.registerApp("YOUR_WECHAT_APP_ID");
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "lian_login";
        ErliaoApplication.getInstance().isWxLogin = true;
        api.sendReq(req);
    }

    public static void loginWithCode(Context context) {
        Intent intent = new Intent(context, CodeLoginActivity.class);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
