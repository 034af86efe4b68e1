/*
 * Receives payment results from the WeChat SDK and shows a toast for success, user cancel or a
 * general error. onCreate and onNewIntent each pass the intent to handleIntent, which calls
 * onResp; only payment-type responses are acted on, and only those finish the activity.
 */
package com.live.play.xinlian.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.live.play.xinlian.app.ErliaoApplication;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    /**
     * Public and mutable static, read once in onCreate when the API object is created, so any
     * change must happen before this activity starts.
     */
    public static String APP_ID = "YOUR_WECHAT_APP_ID";

    private IWXAPI wxApi;

    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate(savedInstanceState);
        wxApi = WXAPIFactory.createWXAPI(this, APP_ID);
        wxApi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent( Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp( BaseResp baseResp) {
        // Other response types are ignored and leave the activity open.
        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            switch (baseResp.errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    ErliaoApplication.getInstance().showToast("支付成功");
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    ErliaoApplication.getInstance().showToast("已取消支付");
                    break;
                case BaseResp.ErrCode.ERR_COMM:
                    ErliaoApplication.getInstance().showToast("支付异常");
                    break;
                // Any other error code closes the activity without a toast.
                default:
                    break;
            }
            finish();
        }
    }
}
