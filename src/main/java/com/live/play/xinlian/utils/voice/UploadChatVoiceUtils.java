/*
 * Uploads a recorded voice message to Qiniu storage and records the result in the local message
 * table. addTask first asks for an upload token through UploadTokenCallback with request code
 * 1204. The answer arrives in handleResult or handleErrorInfo, which pack the token, file name and
 * MessageInfo into a Message and post it to a Handler. handleMessage then starts the Qiniu upload,
 * or shows a toast on token failure. Upload results and token failures that carry a MessageInfo go
 * through updateMessageState, which writes status 1 or 3 to MessageDao and posts an EventBus
 * event.
 */
package com.live.play.xinlian.utils.voice;

import android.os.Handler;
import android.os.Message;

import com.live.play.xinlian.http.client.ApiUrls;
import com.live.play.xinlian.http.client.ResultListener;
import com.live.play.xinlian.http.handler.UploadTokenCallback;
import com.live.play.xinlian.app.AppConfig;
import com.live.play.xinlian.app.AppEventCode;
import com.live.play.xinlian.app.ErliaoApplication;
import com.live.play.xinlian.bean.MessageEvent;
import com.live.play.xinlian.bean.MessageInfo;
import com.live.play.xinlian.db.MessageDao;
import com.live.play.xinlian.db.UserInfoSharedPreference;
import com.live.play.xinlian.image.UploadType;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;

import java.io.File;
import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class UploadChatVoiceUtils implements ResultListener {

    /**
     * Refers to this object only weakly, so queued messages do not keep it alive. The Handler is
     * built with the no-argument constructor, which takes the looper of the creating thread, so
     * this class must be created on a thread that has a Looper.
     */
    private WeakUploadHandler handler = new WeakUploadHandler(this);
    private UploadManager uploadManager;
    /**
     * uid and loginKey are reloaded from preferences on each addTask and read later in
     * handleMessage, so they hold the values from the most recent addTask.
     */
    private long uid;
    private String loginKey;
    private MessageDao messageDao;

    public UploadChatVoiceUtils() {
        Configuration config = new Configuration.Builder()
                .zone(com.qiniu.android.common.FixedZone.zone0)
                .build();
        // Every upload goes through this manager, which is fixed to zone0.
        uploadManager = new UploadManager(config);
        messageDao = new MessageDao(ErliaoApplication.getInstance().getDatabase());
    }


    /**
     * 发送任务
     * @param messageInfo 需要发送的消息
     * @param index 发送的位置
     */
    public void addTask(MessageInfo messageInfo, int index) {
        // Rebuilt here because clear() sets it to null.
        if(messageDao==null){
            messageDao = new MessageDao(ErliaoApplication.getInstance().getDatabase());
        }
        this.uid = UserInfoSharedPreference.getUserInfoLong(ErliaoApplication.getInstance(), "uid", 0);
        this.loginKey = UserInfoSharedPreference.getUserInfoString(ErliaoApplication.getInstance(), "loginKey", "");
        //发送请求向业务获取七牛的TOKEN
        UploadTokenCallback uploadTokenCallback = new UploadTokenCallback(this, 1204, ApiUrls.qiniuTokenUrl);
        uploadTokenCallback.sendWithExtra(UploadType.sendVoice, uid, messageInfo, index);
    }

    static class WeakUploadHandler extends Handler {
        private WeakReference<UploadChatVoiceUtils> weakReference;

        public WeakUploadHandler(UploadChatVoiceUtils activity) {
            weakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Drops the message if the outer object has already been collected.
            if (weakReference != null && weakReference.get() != null) {
                weakReference.get().handleMessage(msg);
            }
        }
    }

    private void handleMessage(Message msg) {
        if (msg.what == 1204) {
            // Without a MessageInfo there is nothing to upload or mark, so the token result is
            // ignored.
            if (msg.getData().get("messageInfo") == null) {
                return;
            }
            final MessageInfo messageInfo = (MessageInfo) msg.getData().get("messageInfo");
            int index = msg.arg1;
            final String fileName = msg.getData().getString("fileName");
            final String name = msg.getData().getString("name");
            String token = msg.getData().getString("token");
            // For an outgoing voice message, getVoiceUrl holds the local file path of the
            // recording.
            File fluentFile = new File(messageInfo.getVoiceUrl());
            // Keys carry the "x:" prefix that Qiniu uses for custom variables sent with an upload;
            // they carry the sender, login key, recipient, message id and duration.
            Map<String, String> params = new HashMap<String, String>();
            params.put("x:loginKey", loginKey);
            params.put("x:uid", uid + "");
            params.put("x:fileName", fileName);
            params.put("x:token", token);
            params.put("x:type", UploadType.sendVoice.name());
            params.put("x:toUid", messageInfo.getToUid() + "");
            params.put("x:mid", messageInfo.getM_id());
            params.put("x:second", messageInfo.getVoiceTime() + "");
            // Only the custom parameters are set; the MIME type, CRC check, progress handler and
            // cancel signal arguments are left unset.
            UploadOptions uploadOptions = new UploadOptions(
                    params,//参数设置
                    null,
                    false,
                    null,
                    null);
            // The object key is name, which handleResult built as key followed by fileName.
            uploadManager.put(fluentFile, name, token,
                    new UpCompletionHandler() {
                        @Override
                        public void complete(String key, ResponseInfo info, JSONObject response) {
                            // An OK response from Qiniu marks the message sent (status 1); any
                            // other response marks it failed (status 3).
                            if(info.isOK()){
                                updateMessageState(messageInfo,true);
                            }else{
                                updateMessageState(messageInfo,false);
                            }
                        }
                    },
                    uploadOptions);
        } else if (msg.what == 100000) {
            //token失败
            ErliaoApplication.getInstance().showToast((String) msg.obj);
            // The MessageInfo may be missing if the error callback did not supply one; in that
            // case only the toast is shown.
            MessageInfo messageInfo= (MessageInfo) msg.getData().get("messageInfo");
            int index=msg.arg1;
            if (messageInfo != null) {
                updateMessageState(messageInfo,false);
            }
        }
    }

    //更新消息状态
    private void updateMessageState(MessageInfo messageInfo,boolean isSuccess){
        // After clear() the DAO is null, so late results are neither written nor broadcast.
        if(messageDao==null){
            return;
        }
        //更新消息状态
        messageDao.UpdateMessageState(isSuccess ? 1 : 3, messageInfo.getM_id());
        //发送消息状态事件
        MessageEvent messageEvent = new MessageEvent();
        messageEvent.setMessageEventCode(AppEventCode.UPDATE_MESSAGE_STATE);
        messageEvent.setMessageEventObject(messageInfo);
        // The index field carries the same status code written to the database, not a list
        // position.
        messageEvent.setIndex(isSuccess ?1:3);
        EventBus.getDefault().post(messageEvent);
    }

    @Override
    public void handleResult(Object msg1, Object msg2, Object msg3, Object msg4, int requestCode, int identity, int isUpdate, int actionType) {
        // The token, file name and key arrive as msg1 to msg3. For example, a key "voice/" with a
        // fileName "a.mp3" gives the object name "voice/a.mp3". The work is posted to the handler
        // so the upload starts on its looper thread.
        if (requestCode == 1204) {
            String token = (String) msg1;
            String fileName = (String) msg2;
            String key = (String) msg3;
            String name = key + fileName;
            Message msg = new Message();
            msg.what = requestCode;
            msg.obj = name;
            msg.getData().putString("fileName", fileName);
            msg.getData().putString("key", key);
            msg.getData().putString("name", name);
            msg.getData().putString("token", token);
            msg.arg1 = identity;
            if (msg4 != null) {
                // The MessageInfo is stored in the Bundle as a Serializable, so the cast needs an
                // object that implements Serializable.
                msg.getData().putSerializable("messageInfo", (Serializable) msg4);
            }
            handler.sendMessage(msg);

        }
    }

    @Override
    public void handleErrorInfo(String msg1, Object msg2, int errCode, int requestCode, int identity, int actionType) {
        //消息状态更新
        Message msg = new Message();
        // 100000 is the what value that handleMessage treats as a token failure, and msg1 becomes
        // the toast text.
        msg.what = 100000;
        msg.obj = msg1;
        msg.arg1 = identity;
        if (msg2 != null) {
            msg.getData().putSerializable("messageInfo", (Serializable) msg2);
        }
        handler.sendMessage(msg);
    }

    /*清除记录*/
    public void clear() {
        // Only the DAO is released; the next addTask creates it again.
        this.messageDao = null;
    }

    public void logOutError(Object msg1, Object msg2, Object msg3) {

    }
}
