/*
 * Base for the fragment-hosting screens that turns network replies into main-thread messages.
 * handleResult and handleErrorInfo pack each reply into a Message and send it to handler.
 * MessageHandler passes it to onMessageReceived only while the activity is still alive and not
 * finishing. The default onMessageReceived closes the loading dialog. onCreate records the screen
 * size and creates the handler before any reply can arrive; onDestroy drops queued messages and
 * leaves EventBus.
 */
package com.live.play.xinlian.activity.base;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.live.play.xinlian.R;
import com.live.play.xinlian.bean.MessageEvent;
import com.live.play.xinlian.db.UserInfoSharedPreference;
import com.live.play.xinlian.http.client.ResultListener;
import com.live.play.xinlian.widget.StatusBarView;
import com.live.play.xinlian.widget.dialog.CommLoadingDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.lang.ref.WeakReference;

/**
 * Base of the chat screens, which host fragments. Replies are packed into messages for
 * {@link #handler} the same way as in {@link BaseActivity}; the bundle keys are static so that the
 * chat dialogs can build the same messages.
 */
public class BaseFragmentActivity extends AppCompatActivity implements ResultListener {

    /**
     * Copied from BaseActivity, so a message built for either base reads back with the same bundle
     * keys.
     */
    public static final String callBackData1Key = BaseActivity.callBackData1Key;
    public static final String callBackData2Key = BaseActivity.callBackData2Key;
    public static final String callBackData3Key = BaseActivity.callBackData3Key;
    public static final String callBackDataIntKey = BaseActivity.callBackDataIntKey;

    /**
     * Read once in onCreate from the display metrics; nothing in this class updates them later.
     */
    public int screenWidth;
    public int screenHeight;
    /**
     * Null until initHandler runs in onCreate, which is why the reply methods check it before
     * sending.
     */
    public Handler handler;
    /**
     * Created on first use by showDefaultLoading and reused after that.
     */
    public CommLoadingDialog loadingDialog;

    /**
     * Static, with a weak reference, so a queued message does not keep a destroyed activity in
     * memory.
     */
    public static class MessageHandler extends Handler {
        private final WeakReference<BaseFragmentActivity> activityRef;

        public MessageHandler(BaseFragmentActivity activity) {
            // Bound to the main looper, so handleMessage runs on the UI thread whichever thread
            // sent the message.
            super(Looper.getMainLooper());
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            BaseFragmentActivity activity = activityRef.get();
            // Messages that arrive after the activity is collected or while it is finishing are
            // dropped.
            if (activity != null && !activity.isFinishing()) {
                activity.onMessageReceived(msg);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        initHandler();
    }

    /**
     * Subclasses may override this to install another handler; the reply methods send to whatever
     * the field holds.
     */
    public void initHandler() {
        handler = new MessageHandler(this);
    }

    /** Sizes the status bar spacer of the layout, if it has one. */
    protected void initBaseView() {
        View fillView = findViewById(R.id.fill_view);
        // A StatusBarView spacer is left alone; only a plain view gets the status bar height.
        if (fillView != null && !(fillView instanceof StatusBarView)) {
            ViewGroup.LayoutParams params = fillView.getLayoutParams();
            if (params != null) {
                params.height = StatusBarView.getStatusBarHeight(this);
                fillView.setLayoutParams(params);
            }
        }
    }

    public void showDefaultLoading() {
        // No dialog is shown for a finishing activity, because its window is going away.
        if (isFinishing()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new CommLoadingDialog(this);
        }
        loadingDialog.showDialog("", 0);
    }

    public void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.closeDialog();
        }
    }

    /** The signed-in user's id. */
    public long getMyId() {
        // Returns 0 when no uid is stored.
        return UserInfoSharedPreference.getUserInfoLong(this, "uid", 0L);
    }

    @Override
    public void handleResult(Object model, Object data1, Object data2, Object data3, int requestCode,
                             int identity, int isUpdate, int actionType) {
        // Mapping: what is requestCode, obj is model, arg1 is identity, arg2 is isUpdate, and
        // actionType and data1–3 go in the bundle. For example, requestCode 5 arrives as msg.what
        // 5.
        Message message = Message.obtain();
        message.what = requestCode;
        message.obj = model;
        message.arg1 = identity;
        message.arg2 = isUpdate;
        message.getData().putInt(callBackDataIntKey, actionType);
        BaseActivity.putData(message.getData(), callBackData1Key, data1);
        BaseActivity.putData(message.getData(), callBackData2Key, data2);
        BaseActivity.putData(message.getData(), callBackData3Key, data3);
        // Without a handler the reply is dropped.
        if (handler != null) {
            handler.sendMessage(message);
        }
    }

    @Override
    public void handleErrorInfo(String errInfo, Object data1, int errCode, int requestCode, int identity,
                                int actionType) {
        Message message = Message.obtain();
        // Every error shares this what, so the request code moves to arg1 and the error code to
        // arg2.
        message.what = BaseActivity.MSG_ERROR;
        message.obj = errInfo;
        message.arg1 = requestCode;
        message.arg2 = errCode;
        message.getData().putInt(callBackDataIntKey, actionType);
        BaseActivity.putData(message.getData(), callBackData1Key, data1);
        if (handler != null) {
            handler.sendMessage(message);
        }
    }

    /** A reply has arrived: the loading shown for it is closed. */
    public void onMessageReceived(Message msg) {
        // Subclasses that override this should call super, or the loading dialog stays open.
        dismissLoading();
    }

    @Subscribe
    public void onEvent(MessageEvent event) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dismissLoading();
        if (handler != null) {
            // A null token removes every pending message, so none reaches a destroyed activity.
            handler.removeCallbacksAndMessages(null);
        }
        // Checked first because not every subclass registers.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
