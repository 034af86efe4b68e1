/*
 * Starts an identity certification flow through the verification SDK's ServiceFactory, using one
 * lazily created shared instance. startCertify packs the url, the certifyId and a bizCode read
 * from the SDK for the activity into a fastjson object, then passes it with the caller's callback
 * to startService.
 */
package com.live.play.xinlian.verify;

import android.app.Activity;
import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.android.verify.sdk.ServiceFactory;
import com.alipay.mobile.android.verify.sdk.interfaces.ICallback;

public class CertifyManager {
    private String appId = "YOUR_ALIPAY_APP_ID";
    private String charset = "utf-8";

    private CertifyManager() {
    }
    static final class InstanceHolder{
        /**
         * Created once, when getInstance first touches InstanceHolder, through JVM class
         * initialization.
         */
        static final CertifyManager INSTANCE = new CertifyManager();
    }
    public static CertifyManager getInstance(){
        return InstanceHolder.INSTANCE;
    }
    private String getBizCode(Context context) {
        return ServiceFactory.build().getBizCode(context);
    }

    public void startCertify(Activity activity, String certifyId, String url , ICallback callback){
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("url", url);
        jsonObject.put("certifyId",certifyId);
        jsonObject.put("bizCode", getBizCode(activity));
        ServiceFactory.build().startService(activity, jsonObject, callback);
    }

}
