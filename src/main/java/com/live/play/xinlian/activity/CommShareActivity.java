/*
 * Runs one share request passed in by intent extras and closes itself when the share ends.
 * onCreate saves the share code, room id and link in app preferences, then picks a route by
 * share_type: 1 and 2 start a background share task and differ only in the Boolean passed to
 * execute, while 4 and 5 go through TencentShareHelper with a token cached in TencentSharePrefs.
 * With no cached openid, the helper first fetches authorization; its answer arrives in onResult
 * (method 25), is cached, and the share then resumes. Results come back as handler messages to
 * onMessageReceived, or as a SHARE_RESULT event, and most of them finish the activity.
 */
package com.live.play.xinlian.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Message;
import android.view.WindowManager;

import com.live.play.xinlian.config.ResultCallback;
import com.live.play.xinlian.config.ShareChannel;
import com.live.play.xinlian.config.OAuthInfo;
import com.live.play.xinlian.config.TencentShareHelper;
import com.live.play.xinlian.config.ShareUiCallback;
import com.live.play.xinlian.config.TencentSharePrefs;
import com.live.play.xinlian.activity.base.BaseTransActivity;
import com.live.play.xinlian.app.AppEventCode;
import com.live.play.xinlian.app.ErliaoApplication;
import com.live.play.xinlian.bean.MessageEvent;
import com.live.play.xinlian.db.AppConfigSharedPreferences;
import com.live.play.xinlian.utils.FileUtil;
import com.live.play.xinlian.utils.StringUtils;
import com.live.play.xinlian.wxapi.WXEntryActivity;

import java.io.File;
import java.io.InputStream;
import java.net.URL;

import org.greenrobot.eventbus.EventBus;

public class CommShareActivity extends WXEntryActivity implements ResultCallback {

    private String shareTitle;
    private String shareContent;
    private String shareImageUrl;
    private String shareLink;
    private TencentShareHelper shareHelper;
    /**
     * Token fields for the Tencent calls, filled from TencentSharePrefs or from a fresh
     * authorization; expiresIn holds the remaining seconds as text.
     */
    private String accessToken,openId,expiresIn;
    /**
     * Value of the share_type extra; only 1 to 5 pass the check in onCreate, and the default -1
     * for a missing extra leads to an immediate finish.
     */
    private int shareType;

    /**
     * When true, the share carries just the image instead of a titled link.
     */
    private boolean imageOnly = false;
    private boolean localImage;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        shareType = getIntent().getIntExtra("share_type",-1);
        shareContent = getIntent().getStringExtra("share_content");
        shareImageUrl = getIntent().getStringExtra("share_image");
        shareLink = getIntent().getStringExtra("share_link");
        shareTitle = getIntent().getStringExtra("share_title");
        imageOnly = getIntent().getBooleanExtra("imageOnly", false);
        localImage = getIntent().getBooleanExtra("localImage",false);
        String shareCode = getIntent().getStringExtra("shareCode");

        // Blank values are written as empty strings, so the code or link from an earlier share is
        // overwritten rather than kept.
        AppConfigSharedPreferences.setAppInfoString(this,"current_share_code",StringUtils.isBlank(shareCode) ? "" : shareCode);
        AppConfigSharedPreferences.setAppInfoLong(this,"current_share_room_id",getIntent().getLongExtra("roomId",0));
        AppConfigSharedPreferences.setAppInfoString(this,"current_share_link",StringUtils.isBlank(shareLink) ? "" : shareLink);
        // Registered before the type check; onDestroy unregisters, and it still runs when an
        // invalid type finishes the activity at once.
        EventBus.getDefault().register(this);
        // The handler must exist before any route starts, because the download thread and the
        // share callbacks post to it.
        initHandler();
        // For example, share_type 3 passes this check but matches no case below, so no share
        // starts.
        if(shareType<=0 || shareType>5){
            finish();
            return;
        }
        switch (shareType){
            case 1 :
                startShareTaskUnflagged();
                break;
            case 2 :
                startShareTaskFlagged();
                break;
            case 4:
                shareHelper = new TencentShareHelper(this,this);
                initHandler2();
                break;
            case 5:
                shareHelper = new TencentShareHelper(this,this);
                loadTokenThenShare();
                break;
        }

    }

    /**
     * Loads the cached token for share_type 4 and then shares through the SDK; if no openid is
     * cached it asks for authorization first, and onResult continues with shareViaSdk.
     */
    private void initHandler2() {
        TencentSharePrefs prefs = TencentSharePrefs.getInstance(this);
        accessToken = prefs.getString("token", "");
        long tokenExpiresIn = prefs.getLong("expires_in", 0L);
        // The cache holds the absolute expiry in milliseconds, so this gives the remaining
        // seconds: a stored now+7,776,000,000 yields 7776000, while the default 0 for nothing
        // cached gives a negative count.
        long tokenExpireTime = (tokenExpiresIn - System.currentTimeMillis()) / 1000;
        expiresIn = String.valueOf(tokenExpireTime);
        openId = prefs.getString("openid", "");
        if(StringUtils.isBlank(openId)){
            backToAppPage();
        }else{
           shareViaSdk();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    /**
     * Replaces shareHelper with a new one and requests authorization; the result returns through
     * onResult with method 25.
     */
    private void backToAppPage(){
        shareHelper = new TencentShareHelper(this,this);
        shareHelper.fetchUserInfo();
    }
    @Override
    public void onMessageReceived(Message msg) {
        super.onMessageReceived(msg);
        switch (msg.what){
            case 123 :
                // the image for an image-only share has been downloaded (or failed to)
                if(shareFile == null || !shareFile.exists()){
                    ErliaoApplication.getInstance().showToast("分享失败-图片加载失败");
                    postShareResultEvent();
                    return;
                }
                // Shares the saved file by path, with a callback that reports back through
                // messages -2 and -3.
                shareHelper.shareImage(accessToken,expiresIn,openId,shareFile.getAbsolutePath(),makeUniqueId(ShareChannel.qq));
                break;
            // Posted by the callback's onCancel; shows the success toast, reports the share code
            // and closes.
            case -2:
                ErliaoApplication.getInstance().showToast("分享成功");
                ErliaoApplication.getInstance().reportShareCode();
                postShareResultEvent();
                break;
            // Messages 5 and 6 arrive through the same handler from outside this class; 5 restarts
            // authorization instead of finishing.
            case 5 :
                ErliaoApplication.getInstance().showToast("重新授权");
                backToAppPage();
                break;
            case 6 :
                ErliaoApplication.getInstance().showToast("当前微信版本不支持分享到好友圈");
                postShareResultEvent();
                break;
            // Posted by the callback's onError with the error text in msg.obj, which becomes the
            // toast.
            case -3:
                String errorMsg = String.valueOf(msg.obj);
                ErliaoApplication.getInstance().showToast(errorMsg);
                postShareResultEvent();
                break;
            default:
                break;
        }
    }

    @Override
    public void initHandler() {
        super.initHandler();
        // Replaces whatever super.initHandler set with a TransActivityHandler tied to this
        // activity; every message sent in this class goes to this handler.
        handler = new BaseTransActivity.TransActivityHandler(this);
    }

    /**
     * Only closes the activity; no event is posted here.
     */
    private void postShareResultEvent(){
        finish();
    }

    /**
     * Share for share_type 5. An image-only share goes out through shareLink without the token;
     * otherwise shareLinkWithImage gets the token, with shareContent in two argument slots.
     */
    private void shareWithToken(){
        if(imageOnly){
            shareHelper.shareLink(shareTitle,shareContent,shareImageUrl,makeUniqueId(ShareChannel.qqzone),shareLink);
            return;
        }
        shareHelper.shareLinkWithImage(accessToken,expiresIn,openId,shareTitle,shareContent,shareImageUrl,shareContent,makeUniqueId(ShareChannel.qqzone),shareLink);
    }
    /**
     * Written by the download thread and read on the handler after message 123; it stays null if
     * the first download fails.
     */
    File shareFile ;
    private void downloadImageThenShare(){
        new Thread(){
            @Override
            public void run() {
                super.run();
                // Any failure in fetching, decoding or saving is swallowed and leaves shareFile
                // unchanged, and message 123 is still sent.
                try {
                    URL url = new URL(shareImageUrl);
                    InputStream is = url.openStream();
                    Bitmap bitmap = BitmapFactory.decodeStream(is);
                    shareFile = FileUtil.saveBitmapToSdCard(bitmap);
                }catch (Exception e){

                }
                handler.sendEmptyMessage(123);
            }
        }.start();

    }

    /**
     * Share for share_type 4. An image-only share first downloads the image to a file, which
     * message 123 then shares; otherwise a web page share is sent directly.
     */
    private void shareViaSdk(){
        if(imageOnly){
            downloadImageThenShare();
        }else{
            shareHelper.shareWebPage(accessToken,expiresIn,openId,shareContent,shareImageUrl, makeUniqueId(ShareChannel.qq),shareTitle,shareLink);
        }
    }
    /**
     * Same token load as initHandler2, but it continues with shareWithToken for share_type 5.
     */
    private void loadTokenThenShare(){
        TencentSharePrefs prefs = TencentSharePrefs.getInstance(this);
        accessToken = prefs.getString("token", "");
        long tokenExpiresIn = prefs.getLong("expires_in", 0L);
        long tokenExpireTime = (tokenExpiresIn - System.currentTimeMillis()) / 1000;
        expiresIn = String.valueOf(tokenExpireTime);
        openId = prefs.getString("openid", "");
        if(StringUtils.isBlank(openId)){
            backToAppPage();
        }else{
            shareWithToken();
        }
    }
    /**
     * Route for share_type 2; it matches share_type 1 except that TRUE is passed to execute.
     */
    private void startShareTaskFlagged(){
        Boolean flag = Boolean.TRUE;
        if(imageOnly){
            new ShareImageTask(shareImageUrl,localImage).execute(flag);
        }else{
            new ShareWebPageTask(shareTitle,shareLink,shareContent,shareImageUrl,localImage).execute(flag);
        }

    }


    private void startShareTaskUnflagged(){
        Boolean flag = Boolean.FALSE;
        if(imageOnly){
            new ShareImageTask(shareImageUrl,localImage).execute(flag);
        }else{
            new ShareWebPageTask(shareTitle,shareLink,shareContent,shareImageUrl,localImage).execute(flag);
        }
    }
    /**
     * Builds the result callback for the Tencent calls: a cancel becomes message -2, and an error
     * becomes message -3 with its text as obj.
     */
    private ShareUiCallback makeUniqueId(final String uniqueId) {
        return new ShareUiCallback() {

            @Override
            public void onCancel() {
                handler.sendEmptyMessage(-2);
            }

            @Override
            public void onError(String errorMsg) {
                Message message = new Message();
                message.what = -3;
                message.obj = errorMsg;
                handler.sendMessage(message);
            }
        };
    }

    @Override
    public void onResult(Object result,  Object obj, int method) {
        // Method 25 is the authorization answer requested by backToAppPage; a null result shows a
        // toast and the share stops there.
        if(method == 25){
            if(result == null){
                ErliaoApplication.getInstance().showToast("数据出错");
                return;
            }
            OAuthInfo authInfo = (OAuthInfo)result;
            accessToken = authInfo.getAccessToken();
            openId = authInfo.getOpenId();
            expiresIn = authInfo.getExpiresAt();
            TencentSharePrefs prefs = TencentSharePrefs.getInstance(this);
            prefs.putString("token",accessToken);
            prefs.putString("openid",openId);
            // getExpiresAt is read as seconds and stored as an absolute time in milliseconds:
            // "7776000" gives now + 7,776,000,000; non-numeric text throws NumberFormatException
            // here.
            long tokenExpiresIn = System.currentTimeMillis() + Long.parseLong(expiresIn) * 1000l ;
            prefs.putLong("expires_in",tokenExpiresIn);
            // Resumes whichever route asked for authorization.
            if(shareType == 5){
                shareWithToken();
            }else if(shareType == 4){
                shareViaSdk();
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Passes the result to the Tencent API object so the SDK can process the returned share or
        // login result; skipped when no helper exists, as for share_type 1 or 2.
        if(shareHelper != null && shareHelper.getTencentApi() != null){
            shareHelper.getTencentApi().onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onEvent(MessageEvent event) {
        super.onEvent(event);
        // A SHARE_RESULT event posted elsewhere also ends the activity.
        if(event.getMessageEventCode() == AppEventCode.SHARE_RESULT){
            finish();
        }
    }
}
