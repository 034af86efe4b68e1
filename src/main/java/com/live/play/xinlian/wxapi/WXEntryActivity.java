/*
 * Receives responses from the WeChat SDK and turns them into app feedback. Authorization codes
 * from a login become EventBus MessageEvents, share outcomes become SHARE_RESULT events plus
 * toasts, and a mini-program launch response brings the user back into a running screen. onCreate
 * and onNewIntent both hand the incoming intent to wxApi.handleIntent, which dispatches to onResp,
 * and every onResp path ends by finishing the activity. The two AsyncTask inner classes build
 * image or web-page share requests off the main thread and send them through the same wxApi,
 * sharing bitmapToBytes for thumbnails and makeUniqueId for transaction ids. The isWxLogin flag on
 * the application object is the shared state that decides whether an authorization response is
 * treated as a login.
 */
package com.live.play.xinlian.wxapi;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.live.play.xinlian.activity.base.BaseTransActivity;
import com.live.play.xinlian.activity.call.CallMainActivity;
import com.live.play.xinlian.activity.me.RechargeMainActivity;
import com.live.play.xinlian.activity.voice.VoiceMainActivity;
import com.live.play.xinlian.app.ErliaoApplication;
import com.live.play.xinlian.app.AppEventCode;
import com.live.play.xinlian.bean.MessageEvent;
import com.live.play.xinlian.call.handler.ActivityStack;
import com.live.play.xinlian.utils.FileUtil;
import com.live.play.xinlian.utils.StringUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.ref.WeakReference;
import java.net.URL;
import java.util.List;

/**
 * 微信回调
 */
public class WXEntryActivity extends BaseTransActivity implements IWXAPIEventHandler {

    /**
     * Set by the ShareWebPageTask constructor and read in its doInBackground as the page URL to
     * share.
     */
    public String shareUrl;
    /**
     * Created in onCreate; every share, login and intent dispatch goes through this instance, so
     * none of them work before onCreate has run.
     */
    public IWXAPI wxApi;


    /**
     * Main-looper handler that lets ShareWebPageTask, which runs on a worker thread, show a toast
     * and finish the activity.
     */
    private Handler handler2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The third argument false turns off the SDK's signature check for this client.
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        // 将该app注册到微信
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        // Dispatches the launching intent; any response it carries arrives in onResp on this same
        // activity.
        wxApi.handleIntent(getIntent(), this);
        // Cleared only after handleIntent, so an authorization response dispatched from that call
        // still reads the value set by an earlier loginWithWeChat.
        ErliaoApplication.getInstance().isWxLogin = false;
        initHandler2();

    }
    //微信登录
    public void loginWithWeChat() {

        // send oauth request
        SendAuth.Req req = new SendAuth.Req();
        // Asks for user-info scope; the state string goes out with the request but is not checked
        // when the response comes back in onResp.
        req.scope = "snsapi_userinfo";
        req.state = "lian_login";
        // Raised before sendReq so the matching authorization response is routed to the login
        // branch of onResp.
        ErliaoApplication.getInstance().isWxLogin = true;
        wxApi.sendReq(req);
    }




    private void initHandler2() {
        this.handler2 = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // The only code this handler acts on; ShareWebPageTask uses it for both of its
                // early-exit messages, whose obj becomes the toast text.
                if (msg.what == 300) {
                    ErliaoApplication.getInstance().showToast(String.valueOf(msg.obj));
                    finish();
                }
            }
        };
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Both conditions are needed for the login branch; an authorization response that arrives
        // while the flag is false falls through to the share handling in the else branch.
        if (ErliaoApplication.getInstance().isWxLogin && baseResp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
            String result = "";
            switch (baseResp.errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    // This branch is taken only for authorization responses, so the cast holds.
                    SendAuth.Resp resp = ((SendAuth.Resp) baseResp);
                    String code = resp.code;//即为所需的code
                    // A blank code posts nothing, and since errCode is OK no toast is shown
                    // either, so the activity just closes.
                    if (!StringUtils.isBlank(code)) {
                        MessageEvent messageEvent = new MessageEvent();
                        messageEvent.setMessageEventCode(AppEventCode.WX_LOGIN);
                        messageEvent.setMessageEventObject(code);
                        // Subscribers receive the raw code string as the event object under
                        // WX_LOGIN.
                        EventBus.getDefault().post(messageEvent);
                    }
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    result = "授权取消";
                    break;
                // Denied and any other error code give the same message.
                case BaseResp.ErrCode.ERR_AUTH_DENIED:
                    result = "授权失败";
                    break;
                default:
                    result = "授权失败";
                    break;
            }
            // 授权成功时不提示
            if (baseResp.errCode != BaseResp.ErrCode.ERR_OK) {
                ErliaoApplication.getInstance().showToast(result);
            }
            // Finishes on every authorization outcome, success or not.
            finish();

        } else {
            // 微信小程序回调
            if (baseResp.getType() == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM) {
                // The type check above ensures the response is a mini-program launch response.
                WXLaunchMiniProgram.Resp launchMiniProResp = (WXLaunchMiniProgram.Resp) baseResp;
                String extraData = launchMiniProResp.extMsg; // 对应小程序组件 <button open-type="launchApp"> 中的 app-parameter 属性

                //直接返回应用
                backToAppPage();
                finish();

            } else {
                String result = "";
                switch (baseResp.errCode) {
                    // Share outcomes map to a SHARE_RESULT event whose index is 0 on success and 1
                    // for every other error code, the latter sent via postShareResultEvent.
                    case BaseResp.ErrCode.ERR_OK:
                        //分享成功的回调
                        ErliaoApplication.getInstance().reportShareCode();

                        MessageEvent messageEvent = new MessageEvent();
                        messageEvent.setMessageEventCode(AppEventCode.SHARE_RESULT);
                        messageEvent.setIndex(0);
                        EventBus.getDefault().post(messageEvent);

                        result = "分享成功";
                        break;
                    case BaseResp.ErrCode.ERR_USER_CANCEL:
                        postShareResultEvent();
                        result = "取消分享";
                        break;
                    case BaseResp.ErrCode.ERR_AUTH_DENIED:
                        postShareResultEvent();
                        result = "分享被拒绝";
                        break;
                    default:
                        postShareResultEvent();
                        result = "分享返回";
                        break;
                }
                // Unlike the login branch, the share branch toasts on success as well.
                ErliaoApplication.getInstance().showToast(result);
                finish();
            }

        }
    }

    /**
     * On Android M and above it first checks each app task's top activity, relaunching
     * VoiceMainActivity or CallMainActivity for the first match and returning early, which skips
     * the event posted at the end. Otherwise it walks the ActivityStack references and launches
     * the first live CallMainActivity, VoiceMainActivity or RechargeMainActivity it finds. With no
     * match it launches nothing but still posts the event and finishes.
     */
    private void backToAppPage() {
        //直接返回应用
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
            if (am != null) {
                // Guarded for M because RecentTaskInfo.topActivity, read below, is only available
                // from that level.
                List<ActivityManager.AppTask> taskList = am.getAppTasks();
                for (ActivityManager.AppTask task : taskList) {
                    ActivityManager.RecentTaskInfo taskInfo = task.getTaskInfo();
                    if (taskInfo != null && taskInfo.topActivity != null && taskInfo.topActivity.getClassName().equals(VoiceMainActivity.class.getName())) {
                        VoiceMainActivity.launch(this, null);
                        finish();
                        Log.e("TAG", "onViewClicked: 返回语音页面");
                        return;
                    } else if (taskInfo != null && taskInfo.topActivity != null && taskInfo.topActivity.getClassName().equals(CallMainActivity.class.getName())) {
                        CallMainActivity.start3(this, null);
                        finish();
                        Log.e("TAG", "onViewClicked: 返回视频页面");
                        return;
                    }
                }
            }
        }
        // References whose activity has been collected return null and are skipped; the first live
        // match in list order wins.
        List<WeakReference<Activity>> list = ActivityStack.INSTANCE.getActivityRefs();
        for (int i = 0; i < list.size(); i++) {
            Activity activity1 = list.get(i).get();
            if (activity1 != null) {
                if (activity1 instanceof CallMainActivity) {
                    CallMainActivity.start3(this, null);
                    break;
                } else if (activity1 instanceof VoiceMainActivity) {
                    VoiceMainActivity.launch(this, null);
                    break;
                } else if (activity1 instanceof RechargeMainActivity) {
                    startActivity(new Intent(this, RechargeMainActivity.class));
                    break;
                }
            }
        }
        MessageEvent messageEvent2 = new MessageEvent();
        // Posted on every path that reaches here, including when no screen was launched.
        messageEvent2.setMessageEventCode(41);
        EventBus.getDefault().post(messageEvent2);
        finish();
    }

    /**
     * Index 1 marks any share that did not succeed.
     */
    private void postShareResultEvent() {
        MessageEvent messageEvent = new MessageEvent();
        messageEvent.setMessageEventCode(AppEventCode.SHARE_RESULT);
        messageEvent.setIndex(1);
        EventBus.getDefault().post(messageEvent);
    }

    /**
     * Shares one image, from a local path or a URL, as an image message. execute must be given one
     * Boolean, true for timeline and false for a chat session, since params[0] is read without a
     * length check. doInBackground returns null after sending or an error text otherwise, and that
     * text goes to onResult, which as written only calls the base onPostExecute.
     */
    public class ShareImageTask extends AsyncTask<Boolean, Void, String> {
        private String imagePath;
        boolean localFile;

        public ShareImageTask(String path, boolean localFile) {
            this.imagePath = path;
            this.localFile = localFile;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(Boolean... params) {

            // initialize WXImageObject and WXMediaMessage objects
            if (localFile) {// 存在本地
                WXImageObject imgObj = new WXImageObject();
                imgObj.setImagePath(imagePath);

                WXMediaMessage msg = new WXMediaMessage();
                msg.mediaObject = imgObj;

                try {
                    File file = new File(imagePath);
                    if (file.exists()) {
                        // 设置缩略图
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        options.inPreferredConfig = Bitmap.Config.RGB_565;
                        // Files under 3,200 bytes decode at full size; larger ones use
                        // inSampleSize 2, halving each dimension before the thumbnail is scaled.
                        if (file.length() < 32 * 100) {
                            options.inSampleSize = 1;
                        } else {
                            options.inSampleSize = 2;
                        }
                        Bitmap sourceBmp = BitmapFactory.decodeFile(imagePath, options);
                        // Scales the longer side to 120 and keeps the aspect ratio with integer
                        // division: an 800x600 image becomes 120x90, a 600x800 one 90x120, and a
                        // square one 120x120.
                        int thumbwidth = 120;
                        int bmpwidth = sourceBmp.getWidth();
                        int bmpheight = sourceBmp.getHeight();
                        if (bmpwidth > bmpheight) {
                            bmpheight = bmpheight * thumbwidth / bmpwidth;
                            bmpwidth = thumbwidth;
                        } else if (bmpwidth < bmpheight) {
                            bmpwidth = bmpwidth * thumbwidth / bmpheight;
                            bmpheight = thumbwidth;
                        } else {// 图片为正方形
                            bmpwidth = thumbwidth;
                            bmpheight = thumbwidth;
                        }
                        Bitmap thumbBmp = Bitmap.createScaledBitmap(sourceBmp, bmpwidth, bmpheight, true);
                        // The full bitmap is freed here; the thumbnail is freed inside
                        // bitmapToBytes because needRecycle is true.
                        sourceBmp.recycle();
                        msg.thumbData = bitmapToBytes(thumbBmp, true, imagePath);

                        SendMessageToWX.Req req = new SendMessageToWX.Req();
                        req.transaction = makeUniqueId("img");
                        req.message = msg;
                        req.scene = params[0] ? SendMessageToWX.Req.WXSceneTimeline
                                : SendMessageToWX.Req.WXSceneSession;
                        wxApi.sendReq(req);
                    } else {
                        return "图片路径不存在";
                    }
                } catch (Exception e) {
                    return "分享失败--图片处理出错";
                }
            } else {
                try {
                    WXImageObject imgObj = new WXImageObject();
                    // Downloads the image on this worker thread and saves a copy through FileUtil;
                    // if no file comes back, the remote URL itself is used as the image path.
                    Bitmap bitmap = BitmapFactory.decodeStream(new URL(imagePath).openStream());
                    File file = FileUtil.saveBitmapToSdCard(bitmap);
                    if (file != null)
                        imgObj.imagePath = file.getAbsolutePath();
                    else
                        imgObj.imagePath = imagePath;
                    WXMediaMessage msg = new WXMediaMessage();
                    msg.mediaObject = imgObj;
                    // Unlike the local branch, the remote thumbnail is forced to 120x120 whatever
                    // the aspect ratio.
                    Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap, 120, 120, true);
                    bitmap.recycle();
                    // The thumbnail format is chosen from the URL's ending, not from the saved
                    // copy.
                    msg.thumbData = bitmapToBytes(thumbBmp, true, imagePath);
                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    req.transaction = makeUniqueId("img");
                    req.message = msg;
                    req.scene = params[0] ? SendMessageToWX.Req.WXSceneTimeline
                            : SendMessageToWX.Req.WXSceneSession;
                    wxApi.sendReq(req);
                } catch (Exception e) {
                    return "分享失败" + (e.getMessage() != null ? e.getMessage() : "");
                }

            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            onResult(result);
        }

        protected void onResult(String result) {
            super.onPostExecute(result);
        }
    }

    /**
     * Encodes a bitmap at quality 100 and returns the bytes. JPEG is used only when the path ends
     * in "jpg", so "a.jpg" gives JPEG while "a.jpeg" or "a.png" gives PNG. With needRecycle true
     * the bitmap is recycled after encoding, so callers must not use it again.
     */
    public byte[] bitmapToBytes(Bitmap bmp, boolean needRecycle, String imagePath) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();

        if (imagePath.endsWith("jpg"))
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, output);
        else
            bmp.compress(Bitmap.CompressFormat.PNG, 100, output);

        if (needRecycle) {
            bmp.recycle();
        }

        // Bytes are taken before close; closing a ByteArrayOutputStream has no effect on its
        // buffer, and the catch exists only because close declares IOException.
        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Shares a link with title, description and optional thumbnail, reading params[0] as the
     * timeline flag like the image task. Problems that stop the share are posted to handler2,
     * which toasts and finishes the activity, while thumbnail problems are ignored and the link is
     * sent without one.
     */
    public class ShareWebPageTask extends AsyncTask<Boolean, Void, Void> {
        private String description;
        private String thumbPath;
        private boolean localThumb;
        String title;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        public ShareWebPageTask(String title, String shareUrl, String description, String thumbPath, boolean localThumb) {
            this.title = title;
            // Stores the URL on the outer activity rather than on this task; doInBackground reads
            // it from there.
            WXEntryActivity.this.shareUrl = shareUrl;
            this.description = description;
            this.thumbPath = thumbPath;
            this.localThumb = localThumb;
        }

        @Override
        protected Void doInBackground(Boolean... params) {
            // Without the client installed nothing is sent; the message goes to the main thread,
            // where it is toasted and the activity finishes.
            if (!wxApi.isWXAppInstalled()) {
                Message message = new Message();
                message.what = 300;
                message.obj = "你还没有安装微信客户端，请安装微信后再分享。";
                handler2.sendMessage(message);
                return null;
            }
            boolean timelineSupported = params[0];
            // Timeline sharing also needs the client's reported support level to be at least this
            // value; session sharing skips the check.
            if (params[0] && wxApi.getWXAppSupportAPI() < 0x21020001) {
                Message message = new Message();
                message.what = 300;
                message.obj = "当前微信版本不支持分享到好友圈";
                handler2.sendMessage(message);
                return null;
            }

            WXWebpageObject webpageObject = new WXWebpageObject();
            webpageObject.webpageUrl = shareUrl;
            WXMediaMessage msg = new WXMediaMessage(webpageObject);
            // For timeline both title and description hold the description; the title argument is
            // used only for session shares.
            if (timelineSupported) {
                msg.title = description;
                msg.description = description;
            } else {
                msg.title = title;
                msg.description = description;
            }
            // A null thumbPath, a local file that does not exist, or any decoding or download
            // error leaves thumbData unset, and the request below is still sent.
            if (thumbPath != null)
                try {
                    if (localThumb) {// 存在本地
                        File file = new File(thumbPath);
                        if (file.exists()) {
                            // 设置缩略图
                            BitmapFactory.Options options = new BitmapFactory.Options();
                            options.inPreferredConfig = Bitmap.Config.RGB_565;
                            if (file.length() < 32 * 100) {
                                options.inSampleSize = 1;
                            } else {
                                options.inSampleSize = 2;
                            }

                            Bitmap sourceBmp = BitmapFactory.decodeFile(thumbPath, options);
                            // Forced to 120x120 whatever the source aspect ratio.
                            Bitmap thumbBmp = Bitmap.createScaledBitmap(sourceBmp, 120, 120, true);
                            sourceBmp.recycle();
                            msg.thumbData = bitmapToBytes(thumbBmp, true, thumbPath);
                        }
                    } else {
                        Bitmap sourceBmp = BitmapFactory.decodeStream(new URL(thumbPath).openStream());
                        Bitmap thumbBmp = Bitmap.createScaledBitmap(sourceBmp, 120, 120, true);
                        sourceBmp.recycle();
                        msg.thumbData = bitmapToBytes(thumbBmp, true, thumbPath);
                    }
                } catch (Exception ignored) {

                }
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = makeUniqueId("webpage");
            req.message = msg;
            // Same flag as the version check above, so a timeline request reaching here has passed
            // that check.
            req.scene = timelineSupported ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
            wxApi.sendReq(req);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            onPostResult(aVoid);
        }

        protected void onPostResult(Void aVoid) {
            super.onPostExecute(aVoid);
        }
    }


    /**
     * 用于区分每次分享的应用场景
     */
    private String makeUniqueId(String type) {
        // Appends the current time in milliseconds to the type, so "webpage" at 12345 ms gives
        // "webpage12345"; a null type gives just the number. Two calls with the same type in the
        // same millisecond return the same id.
        return type == null ? String.valueOf(System.currentTimeMillis())
                : type + System.currentTimeMillis();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent calls see the new one, then dispatches it
        // to onResp as onCreate does.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }
}
