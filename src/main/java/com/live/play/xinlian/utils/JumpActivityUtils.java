package com.live.play.xinlian.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.ClipboardManager;
import android.text.TextUtils;

import com.live.play.xinlian.http.handler.ApiRequest;
import com.live.play.xinlian.http.client.ApiUrls;
import com.live.play.xinlian.http.client.ResultListener;
import com.live.play.xinlian.R;
import com.live.play.xinlian.activity.CommShareActivity;
import com.live.play.xinlian.activity.GeneralWebViewActivity;
import com.live.play.xinlian.activity.me.RechargeMainActivity;
import com.live.play.xinlian.activity.me.UserDetailActivity;
import com.live.play.xinlian.activity.me.UserInfoEditActivity;
import com.live.play.xinlian.app.ErliaoApplication;
import com.live.play.xinlian.bean.UserBaseInfo;
import com.live.play.xinlian.im.IMUtil;
import com.live.play.xinlian.widget.dialog.CommLoadingDialog;
import com.live.play.xinlian.widget.dialog.CommShareDialog;

import io.rong.imlib.model.Conversation;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.HashMap;

import org.json.JSONObject;

public class JumpActivityUtils implements ResultListener {

    /**
     * Created only by initHandler on the charge branch of getIntent. handleResult and
     * handleErrorInfo send through it, so replies depend on that branch having run first.
     */
    public MyHandler handler;
    /**
     * getIntent ignores any non-blank string that does not start with this prefix.
     */
    public static final String uri_title = "hualove://";

    /**
     * Holds its owner through a WeakReference so a queued message does not keep the
     * JumpActivityUtils alive. The no-argument Handler constructor binds it to the Looper of the
     * thread that creates it.
     */
    public static class MyHandler extends Handler {
        private WeakReference<JumpActivityUtils> jumpActivityUtilsWeakReference;

        public MyHandler(JumpActivityUtils jumpActivityUtils) {
            jumpActivityUtilsWeakReference = new WeakReference<>(jumpActivityUtils);
        }

        @Override
        public void handleMessage(Message msg) {

            super.handleMessage(msg);
            JumpActivityUtils jumpActivityUtils = jumpActivityUtilsWeakReference.get();
            super.handleMessage(msg);
            if (jumpActivityUtils == null)
                return;
            jumpActivityUtils.handleMessageInfo(msg);
        }
    }

    /**
     * 获取参数使用
     */
    public String CALLBACK_DATA1 = "call_back_data1";
    /**
     * Bundle keys for the extras that handleResult and handleErrorInfo attach. handleMessageInfo
     * reads payReferer back from CALLBACK_DATA1, and CALLBACK_DATA_INT carries actionType.
     */
    public String CALLBACK_DATA2 = "call_back_data2";
    public String CALLBACK_DATA3 = "call_back_data3";

    /**
     * 获取参数使用
     */
    public String CALLBACK_DATA_INT = "call_back_data_int";
    /**
     * Set by setLoading and cleared by setUnloading; while it is true, getOrder ignores new order
     * requests.
     */
    public boolean loading;
    private Context mContext;
    private String payReferer;
    public CommLoadingDialog commLoadingDialog;
    public CommShareDialog commShareDialog;
    private PayWebUtils payWebUtils;

    public JumpActivityUtils(Context context) {
        this.mContext = context;
    }

    /**
     * Runs on the handler's thread for every reply. The loading flag and dialog are cleared first,
     * even for request codes not handled below. 1022 and 1023 are the request codes getOrder
     * passes to ApiRequest, and 100000 is the fixed code handleErrorInfo uses.
     */
    public void handleMessageInfo(Message msg) {
        setUnloading();
        switch (msg.what) {
            case 1023:
                //H5支付下单结果
                showHtmlPayView((String) msg.obj);
                break;
            case 1022:
                //微信支付下单结果
                payReferer = (String) msg.getData().get(CALLBACK_DATA1);
                // payReferer comes from the reply's CALLBACK_DATA1 extra and must be stored before
                // showHtmlPayViewWX, which hands it to PayWebUtils.
                showHtmlPayViewWX((String) msg.obj);
                break;
            case 100000: {
                //请求出错
                ErliaoApplication.getInstance().showToast((String) msg.obj);
                break;
            }
        }
    }


    private void initHandler() {
        handler = new MyHandler(this);
    }


    public void jumpToOtherActivity(String openInstallData) {
        getIntent(openInstallData);
    }

    public void getIntent(String dataStr) {
        if (!StringUtils.isBlank(dataStr)) {
            String urlData = dataStr;
            if (urlData.startsWith(uri_title)) {
                urlData = urlData.substring(uri_title.length());
                urlData = StringUtils.decodeBase64(urlData);
                LogDataUtils.printlnData(urlData);
                try {
                    JSONObject obj = new JSONObject(urlData);
                    // A missing or non-numeric target reads as 0, which matches no branch.
                    int target = obj.optInt("target", 0);
                    if (target == 1) {
                        String title = obj.optString("title", "");

                        String shareCode = obj.optString("shareCode", "");

                        Intent intent = new Intent(mContext, GeneralWebViewActivity.class);
                        intent.putExtra("url", obj.optString("url", ""));
                        // An empty title falls back to a fixed label; url and shareCode default to
                        // empty strings.
                        intent.putExtra("name", TextUtils.isEmpty(title) ? "邀请" : title);
                        intent.putExtra("shareCode", shareCode);
                        mContext.startActivity(intent);
                    } else if (target == 2) {
                        //个人主页详情
                        int uid = obj.optInt("uid", 0);
                        // A missing uid gives 0. The same uid is passed both inside the
                        // UserBaseInfo extra and as a Long extra.
                        UserBaseInfo userBaseInfo = new UserBaseInfo();
                        userBaseInfo.setUid(uid);
                        Intent intent = new Intent(mContext, UserDetailActivity.class);
                        intent.putExtra("userInfo", userBaseInfo);
                        intent.putExtra("uid", Long.valueOf(userBaseInfo.getUid()));
                        mContext.startActivity(intent);
                    } else if (target == 4) {
                        //充值中心
                        Intent intent = new Intent(mContext, RechargeMainActivity.class);
                        mContext.startActivity(intent);

                    } else if (target == 7) {
                        //资料填写

                        Intent intent = new Intent(mContext, UserInfoEditActivity.class);
                        intent.putExtra("request", true);
                        mContext.startActivity(intent);

                    } else if (target == 16) {
                        //发起充值
                        if (handler == null) {
                            // The handler must exist before getOrder sends, because the order
                            // reply is delivered through handler.sendMessage.
                            initHandler();
                        }
                        // chargeType 1 selects the first order branch; any other value, including
                        // a missing one read as 0, selects the second.
                        getOrder(obj.optInt("chargeType", 0), obj.optInt("code", 0));

                    } else if (target == 17) {
                        //聊天扩展区,私信
                        String extObj = obj.getString("extObj");
                        // extObj is a JSON string nested inside the link. getString throws if it
                        // is absent, and the outer catch absorbs that.
                        JSONObject object = new JSONObject(extObj);
                        IMUtil.startConversation(mContext, Conversation.ConversationType.PRIVATE, String.valueOf(object.optLong("uid")), object.optString("name"), null);
                    } else if (target == 2002) {

                        // shareWay defaults to -1, which fails the check below, so nothing is
                        // shown.
                        int shareType = obj.optInt("shareWay", -1);
                        String imgUrl = StringUtils.urlFormat(obj.optString("img", ""));
                        LogDataUtils.printlnData(obj.toString());
                        // Image-only sharing needs a non-blank formatted image URL and a shareWay
                        // of 0, 1, 3 or 4. The value 2, the copy option, is handled only for
                        // links.
                        if (!StringUtils.isBlank(imgUrl) && (shareType == 0 || shareType == 1 ||
                                shareType == 3 || shareType == 4)) {
                            Intent intent = new Intent(mContext, CommShareActivity.class);
                            intent.putExtra("imageOnly", true);
                            intent.putExtra("share_type", getShareType(shareType));
                            intent.putExtra("share_content", "");
                            intent.putExtra("share_image", imgUrl);
                            intent.putExtra("share_link", "");
                            intent.putExtra("share_title", "");
                            intent.putExtra("shareCode", obj.optString("shareCode", ""));
                            mContext.startActivity(intent);
                        }
                    } else if (target == 2003) {

                        String shareLink = StringUtils.urlFormat(obj.optString("link", ""));
                        LogDataUtils.printlnData(obj.toString());
                        if (!StringUtils.isBlank(shareLink)) {
                            int shareType = obj.optInt("shareWay", -1);
                            // shareWay 2 copies the link to the clipboard instead of opening a
                            // share screen.
                            if (shareType == 2) {
                                //复制链接
                                ClipboardManager myClipboard;
                                myClipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                                if (myClipboard != null) {
                                    myClipboard.setText(shareLink);
                                    ErliaoApplication.getInstance().showToast("分享链接已复制");
                                }
                            } else if (shareType == 0 || shareType == 1 ||
                                    shareType == 3 || shareType == 4) {

                                String shareContent = obj.optString("description", "");

                                String imgUrl = StringUtils.urlFormat(obj.optString("img", ""));
                                String title = obj.optString("title", "");
                                Intent intent = new Intent(mContext, CommShareActivity.class);
                                intent.putExtra("share_type", getShareType(shareType));
                                intent.putExtra("share_content", shareContent);
                                intent.putExtra("share_image", StringUtils.isBlank(imgUrl) ? "" : imgUrl);
                                intent.putExtra("share_link", shareLink);
                                intent.putExtra("share_title", title);
                                intent.putExtra("shareCode", obj.optString("shareCode", ""));
                                if (mContext == null) {
                                    ErliaoApplication.getInstance().showToast("分享错误，请重新进入页面");
                                    return;
                                }
                                mContext.startActivity(intent);

                            }
                        }
                    } else if (target == JUMP_BROWSER) {
                        //浏览器打开链接
                        try {
                            // A Uri parse failure or a missing handler for ACTION_VIEW throws here
                            // and is swallowed by the inner catch.
                            Uri uri = Uri.parse(obj.optString("url", ""));
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            mContext.startActivity(intent);
                        } catch (Exception e) {
                        }
                    } else if (target == JUMP_SETTING_NOTIFICATION) {
                        //通知设置
                        if (mContext instanceof Activity) {
                            // Notification settings open only when the context is an Activity;
                            // otherwise the link does nothing.
                            NotificationUtils.gotoNotificationSetting((Activity) mContext);
                        }
                    } else if (target == JUMP_OPEN_WX) {
                        //打开微信
                        NotificationUtils.getWechatApi(mContext);
                    } else if (target == JUMP_SHARE_DIALOG) {
                        //分享弹窗
                        if (commShareDialog == null) {
                            // Created on the first share-dialog link and reused afterwards, each
                            // time requesting content for the link's shareCode.
                            commShareDialog = new CommShareDialog(mContext, 0);
                        }
                        commShareDialog.showDialogRequest(obj.optString("shareCode", ""));
                    }
                } catch (Exception e) {
                    // printlnData has an empty body, so errors caught here produce no output.
                    LogDataUtils.printlnData(CommTool.getErrorStack(e, -1));
                }
            }

        }

    }


    public final int JUMP_BROWSER = 11;

    public final int JUMP_SETTING_NOTIFICATION = 12;

    public final int JUMP_OPEN_WX = 13;

    public final int JUMP_SHARE_DIALOG = 14;


    public final int JUMP_WORK_STATION = 15;

    public final int JUMP_PAY = 16;


    /**
     * Both branches post code, osType 2 and the channel to preOrderH5Url, and differ only in
     * chargeType and request code. Example: type 1 with code 30 sends chargeType 1 under request
     * code 1022, whose reply goes to showHtmlPayViewWX. Type 2 sends chargeType 2 under 1023,
     * whose reply goes to showHtmlPayView.
     */
    private void getOrder(int type, int code) {

        if (type == 1) {
            // A request already in flight makes this call return without sending; setUnloading
            // clears the flag when the reply arrives.
            if (loading) {
                return;
            }
            setLoading(R.string.loading_data, null);
            ApiRequest request = new ApiRequest(this, ApiUrls.preOrderH5Url, 1022);
            HashMap<String, Object> params = new HashMap<>();
            params.put("code", code);
            params.put("osType", 2);
            params.put("chargeType", 1);
            params.put("channel", CommTool.getChannel(mContext));
            request.send(params, 0, null);
        } else {

            if (loading) {
                return;
            }
            setLoading(R.string.loading_data, null);
            ApiRequest request = new ApiRequest(this, ApiUrls.preOrderH5Url, 1023);
            HashMap<String, Object> params = new HashMap<>();
            params.put("code", code);
            params.put("osType", 2);
            params.put("chargeType", 2);
            params.put("channel", CommTool.getChannel(mContext));
            request.send(params, 0, null);
        }

    }

    public void showHtmlPayView(String obj) {
        if (payWebUtils == null) {
            payWebUtils = new PayWebUtils(mContext);
        }
        payWebUtils.showHtmlPayView(obj);
    }

    public void showHtmlPayViewWX(String obj) {
        if (payWebUtils == null) {
            payWebUtils = new PayWebUtils(mContext);
        }
        payWebUtils.setPayReferer(payReferer);
        payWebUtils.showHtmlPayViewWX(obj);
    }

    /**
     * Releases only the pay view. Any exception from it is ignored, and the loading and share
     * dialogs are left as they are.
     */
    public void destroy() {
        try {
            if (payWebUtils != null) {
                payWebUtils.destroy();
            }
        } catch (Exception e) {
        }
    }

    public void setUnloading() {
        if (loading) {
            loading = false;
        }
        closeLoadingDialog();
    }

    /**
     * content may be null; it is passed with resouceId to the dialog, which is created on first
     * use and reused.
     */
    public void setLoading(int resouceId, String content) {
        loading = true;
        showLoadingDialog(content, resouceId);
    }

    public void showLoadingDialog(String content, int resouceId) {
        if (commLoadingDialog == null) {
            commLoadingDialog = new CommLoadingDialog(mContext);
        }
        commLoadingDialog.showDialog(content, resouceId);
    }

    public void closeLoadingDialog() {
        if (commLoadingDialog != null) {
            commLoadingDialog.closeDialog();
        }
    }


    /**
     * Packs a successful reply into a Message. what carries the request code so handleMessageInfo
     * can route it, and arg1 and arg2 carry identity and isUpdate. actionType and each non-null
     * extra go into the data Bundle, and the extras must be Serializable because of the casts.
     * Sending through the handler moves handling onto its Looper thread.
     */
    @Override
    public void handleResult(Object obj, Object obj1, Object obj2, Object obj3, int requestCode, int identity, int isUpdate, int actionType) {
        Message message = new Message();
        message.what = requestCode;
        message.obj = obj;
        message.arg1 = identity;
        message.arg2 = isUpdate;
        message.getData().putInt(CALLBACK_DATA_INT, actionType);
        if (obj1 != null) {
            message.getData().putSerializable(CALLBACK_DATA1, (Serializable) obj1);
        }

        if (obj2 != null) {
            message.getData().putSerializable(CALLBACK_DATA2, (Serializable) obj2);
        }

        if (obj3 != null) {
            message.getData().putSerializable(CALLBACK_DATA3, (Serializable) obj3);
        }
        handler.sendMessage(message);
    }

    /**
     * Every error uses what = 100000, so handleMessageInfo shows obj as a toast whatever the
     * request was; requestCode and errCode move to arg1 and arg2.
     */
    @Override
    public void handleErrorInfo(String obj, Object obj1, int errCode, int requestCode, int identity, int actionType) {
        Message message = new Message();
        message.what = 100000;
        message.obj = obj;
        message.arg1 = requestCode;
        message.arg2 = errCode;
        message.getData().putInt(CALLBACK_DATA_INT, actionType);
        if (obj1 != null) {
            message.getData().putSerializable(CALLBACK_DATA1, (Serializable) obj1);
        }
        handler.sendMessage(message);
    }

    /**
     * 分享渠道类型转换
     */
    private int getShareType(int type) {

        // Maps shareWay to the share_type extra: 0 gives 1, 1 gives 2, 3 gives 4, and everything
        // else, such as 4, gives 5.
        if (type == 0) {
            return 1;
        } else if (type == 1) {
            return 2;
        } else if (type == 3) {
            return 4;
        }
        return 5;
    }


    public void logOutError(Object obj, Object obj1, Object obj2) {
    }
}
