/*
 * Wraps the Tencent SDK to share links, local images and web pages and to log in for user info.
 * Each share method fills a Bundle with SDK keys and hands it, with an IUiListener adapter, to the
 * Tencent instance created in the constructor; shareLink and shareLinkWithImage do this on a new
 * thread. The adapters turn SDK outcomes into ShareUiCallback calls: a completed share arrives as
 * onCancel, while a cancel or a failure arrives as onError with a message. Login results go to the
 * ResultCallback with code 25, holding an OAuthInfo on success and null otherwise.
 */
package com.live.play.xinlian.config;

import android.app.Activity;
import android.os.Bundle;

import com.live.play.xinlian.utils.CommTool;
import com.live.play.xinlian.utils.LogDataUtils;
import com.live.play.xinlian.utils.StringUtils;
import com.tencent.connect.O00000Oo.O00000o_2;
import com.tencent.tauth.Tencent;

import java.util.ArrayList;

import org.json.JSONObject;

public class TencentShareHelper {

    private Tencent tencentApi;
    public Activity activity;
    public O00000o_2 qqShare;
    /**
     * Receives only login results from requestUserInfo; each share method takes its own
     * ShareUiCallback instead.
     */
    ResultCallback callback;

    public Tencent getTencentApi() {
        return tencentApi;
    }

    public TencentShareHelper(Activity act, ResultCallback callback) {
        activity = act;
        this.callback = callback;
        tencentApi = Tencent.createInstance("", act.getApplicationContext());
        qqShare = O00000o_2.O000000o("", act.getApplicationContext());
    }

    /**
     * The reply arrives later through callback with code 25.
     */
    public void fetchUserInfo() {
        requestUserInfo();
    }

    /**
     * Blank values become empty strings. A title over 36 characters is cut to its first 35 and a
     * summary over 80 to its first 79; a 40-character title becomes 35 characters, while a
     * 36-character title stays whole. imageUrl is added only for a non-blank img.
     */
    public void shareLink(String title, String str, String img, final ShareUiCallback callback, String url) {

        final Bundle b = new Bundle();
        b.putInt("req_type", 1);

        if (StringUtils.isBlank(title))
            title = "";
        else if (title.length() > 36)
            title = title.substring(0, 35);
        b.putString("title", title);

        if (StringUtils.isBlank(str))
            str = "";
        else if (str.length() > 80)
            str = str.substring(0, 79);
        b.putString("summary", str);
        b.putString("targetUrl", StringUtils.isBlank(url) ? "" : url);

        if (!StringUtils.isBlank(img)) {
            ArrayList<String> list = new ArrayList<>();
            list.add(img);
            b.putStringArrayList("imageUrl", list);

        }

        // The SDK call is made on a new thread, and nothing here waits for it to finish.
        new Thread(new Runnable() {
            @Override
            public void run() {
                tencentApi.O00000Oo(activity, b, new ShareCallbackListener(callback));
            }
        }).start();

    }


    /**
     * The image path comes from envelopeId under imageLocalUrl; the app name and site are fixed
     * strings, not the appName parameter.
     */
    public void shareImage(String appid, String appName, String title, String envelopeId, final ShareUiCallback callback) {

        final Bundle b = new Bundle();
        b.putString("imageLocalUrl", envelopeId);
        b.putString("appName", "YOYO");
        b.putInt("req_type", 5);
        b.putInt("cflag", 2);
        b.putString("site", "YOYO");
        b.putString("appName", "YOYO");

        tencentApi.O000000o(activity, b, new TencentShareCallbackAdapter() {


            // A completed share is reported as onCancel, which is how every share path in this
            // class signals success.
            @Override
            protected void onJsonComplete(JSONObject json) {
                callback.onCancel();
            }


            @Override
            public void onError(com.tencent.tauth.UiError uiError) {
                // Message, detail and code are appended with no separators between them.
                callback.onError("分享失败" + uiError.errorMessage + uiError.errorDetail + uiError.errorCode);

            }

            // A user cancel is reported through onError, not onCancel.
            @Override
            public void onCancel() {
                callback.onError("已取消");
            }
        });
    }

    /**
     * Unlike shareLink, the values go in without trimming or blank checks, and no req_type is set.
     */
    public void shareWebPage(String appid, String appName, String subject, String stext, String picurl, final ShareUiCallback callback, String title, String targetUrl) {

        final Bundle b = new Bundle();
        b.putString("title", title);
        b.putString("imageUrl",picurl);
        b.putString("targetUrl",targetUrl);
        b.putString("summary", stext);
        b.putString("site", "YOYO");
        b.putString("appName", "YOYO");
        tencentApi.O000000o(activity, b, new TencentShareCallbackAdapter() {
            @Override
            protected void onJsonComplete(JSONObject json) {
                callback.onCancel();
            }

            @Override
            public void onError(com.tencent.tauth.UiError uiError) {
                // The UiError details are not included in this message.
                callback.onError("分享失败");

            }

            @Override
            public void onCancel() {
                callback.onError("已取消");
            }
        });
    }


    /**
     * Same cuts as shareLink, but title and subject must be non-null because length() is called on
     * them directly; url is stored as given.
     */
    public void shareLinkWithImage(String appid, String appName, String appIcon, String title, String subject, String img, String body, ShareUiCallback callback, String url) {
        final Bundle b = new Bundle();
        b.putInt("req_type", 1);
        b.putString("title", title.length() > 36 ? title.substring(0, 35) : title);
        b.putString("summary", subject.length() > 80 ? subject.substring(0, 79) : subject);
        b.putString("targetUrl", url);
        if (!StringUtils.isBlank(img)) {
            ArrayList<String> list = new ArrayList<>();
            list.add(img);
            b.putStringArrayList("imageUrl", list);
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                tencentApi.O00000Oo(activity, b, new ShareCallbackListener(callback));
            }
        }).start();
    }


    /**
     * Listener for the threaded shares: completion maps to onCancel, and cancel and error map to
     * onError. A null uiCallback silences all three.
     */
    class ShareCallbackListener implements com.tencent.tauth.IUiListener {
        ShareUiCallback uiCallback;

        public ShareCallbackListener(ShareUiCallback callback) {
            this.uiCallback = callback;
        }


        @Override
        public void onError(com.tencent.tauth.UiError uiError) {
            if (uiCallback != null) {
                LogDataUtils.printlnData(uiError.errorCode + "---" + uiError.errorMessage + uiError.errorDetail);
                uiCallback.onError("取消失败" + uiError.errorMessage);
            }
        }

        @Override
        public void onCancel() {
            if (uiCallback != null) {
                uiCallback.onError("取消分享");
            }
        }

        @Override
        public void onComplete(Object object) {
            if (uiCallback != null) {
                uiCallback.onCancel();
            }
        }
    }


    /**
     * Logs in with a comma-separated scope list; the outcome arrives through the adapter below.
     */
    private void requestUserInfo() {
        tencentApi.login(activity, "get_user_info,get_simple_userinfo,get_user_profile,get_app_friends," +
                "add_share,add_topic,list_album,upload_pic,add_album,set_user_face,get_vip_info,get_vip_rich_info," +
                "get_intimate_friends_weibo,match_nick_tips_weibo,add_pic_t", new TencentShareCallbackAdapter() {


            @Override
            protected void onJsonComplete(JSONObject json) {
                {
                    try {
                        OAuthInfo authInfo = new OAuthInfo();
                        authInfo.setAccessToken(json.getString("access_token"));
                        authInfo.setOpenId(json.getString("openid"));
                        // expires_in is read as seconds and turned into an absolute time; with
                        // expires_in 7776000 at time T, expiresAt is T + 7776000000.
                        authInfo.setExpiresAt(String.valueOf(System.currentTimeMillis() + Long.parseLong(json.getString("expires_in")) * 1000));
                        callback.onResult(authInfo, null, 25);
                    } catch (Exception e) {

                        // A missing key or an unparsable expires_in is reported like a failed
                        // login, with a null result.
                        System.out.println(CommTool.getErrorStack(e, -1));
                        callback.onResult(null, null, 25);
                    }
                }
            }


            // Receives the code and message from the adapter's onError(UiError) but reports only
            // null.
            @Override
            protected void onError(int code, String msg) {
                callback.onResult(null, null, 25);
            }

            @Override
            public void onCancel() {
                callback.onResult(null, null, 25);
            }

        });
    }


    /**
     * 分享腾讯里面的所有回调继承这个类
     *
     */
    class TencentShareCallbackAdapter implements com.tencent.tauth.IUiListener {

        @Override
        public void onError(com.tencent.tauth.UiError uiError) {
            // Unpacks UiError so that subclasses override the simpler onError(int, String);
            // errorDetail does not reach that method.
            onError(uiError.errorCode, uiError.errorMessage);
        }


        @Override
        public void onCancel() {
        }

        @Override
        public void onComplete(Object obj) {
            // Assumes the SDK delivers a JSONObject; any other non-null type throws
            // ClassCastException here.
            onJsonComplete((JSONObject) obj);
        }

        protected void onJsonComplete(JSONObject json) {

        }

        protected void onError(int code, String msg) {

        }
    }
}
