/*
 * Shared base for the app's fragments. It inflates the layout from getLayoutId, then calls
 * initViews; in onCreate it caches the host activity and the screen size; and it manages one
 * reusable loading dialog. Network callbacks arriving through ResultListener are packed into a
 * Message and posted to a MessageHandler. That handler passes them to onHandlerMessage on the main
 * thread, but only while the activity is alive. A subclass must call initHandler before a response
 * comes back or the result is dropped, and by default each handled message schedules the loading
 * dialog to close half a second later.
 */
package com.live.play.xinlian.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.live.play.xinlian.R;
import com.live.play.xinlian.app.ErliaoApplication;
import com.live.play.xinlian.app.MainHandler;
import com.live.play.xinlian.bean.MessageEvent;
import com.live.play.xinlian.db.UserInfoSharedPreference;
import com.live.play.xinlian.http.client.ResultListener;
import com.live.play.xinlian.utils.DisplayUtils;
import com.live.play.xinlian.utils.LogDataUtils;
import com.live.play.xinlian.widget.dialog.CommLoadingDialog;

import org.greenrobot.eventbus.Subscribe;

import java.io.Serializable;
import java.lang.ref.WeakReference;

public abstract class BaseFragment extends Fragment  implements ResultListener{
    protected Activity activity;
    public int screenWidth;
    public int screenHeight;
    public MessageHandler handler;
    private long cachedUid;

    /**
     * Closes the shared loading dialog if one has been created; posted with a delay by
     * hideLoadingDelayed.
     */
    class CloseDialogRunnable implements Runnable {
        CloseDialogRunnable() {
        }

        @Override
        public void run() {
            if (BaseFragment.this.loadingDialog != null) {
                BaseFragment.this.loadingDialog.closeDialog();
            }
        }
    }

    public static class MessageHandler extends Handler {
        /**
         * A weak reference, so queued messages do not keep a destroyed fragment from being
         * collected.
         */
        private WeakReference<BaseFragment> activityRef;

        public MessageHandler(BaseFragment fragment) {
            this.activityRef = new WeakReference(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            BaseFragment fragment = (BaseFragment) this.activityRef.get();
            super.handleMessage(msg);
            // Messages are dropped once the fragment has been collected, has no activity, or its
            // activity is finishing.
            if (fragment != null && fragment.activity != null && !fragment.activity.isFinishing()) {
                fragment.onHandlerMessage(msg);
            }
        }
    }

    protected abstract int getLayoutId();

    protected abstract void initViews();

    /**
     * Default handling: any result or error closes a visible loading dialog. Subclasses that
     * override this should call super to keep that behaviour.
     */
    public void onHandlerMessage(Message msg) {
        if (this.loadingDialog != null && this.loadingDialog.isShowing()) {
            hideLoadingDelayed();
        }
    }

    protected View rootView;
    public boolean loading = false;
    /**
     * Must run before requests are sent; handleResult and handleErrorInfo silently discard
     * messages while handler is null.
     */
    protected void initHandler() {
        this.handler = new MessageHandler(this);
    }
    /**
     * Clears the loading flag and closes the dialog, whether or not a load was in progress.
     */
    public void stopLoading() {
        if (this.loading) {
            this.loading = false;
        }
        hideLoadingDelayed();
    }
    public CommLoadingDialog loadingDialog;
    /**
     * The dialog is created on first use and then reused; nothing is shown when there is no
     * activity or it is finishing.
     */
    public void showLoading(String text, int type) {
        if (this.activity != null && !this.activity.isFinishing()) {
            if (this.loadingDialog == null) {
                this.loadingDialog = new CommLoadingDialog(this.activity);
            }
            this.loadingDialog.showDialog(text,type);

        }
    }

    protected void showDefaultLoading() {
        showLoading("", 0);
    }

    /**
     * Posted on the app-wide MainHandler rather than this.handler, so the
     * removeCallbacksAndMessages call in onDestroy does not cancel it.
     */
    public void hideLoadingDelayed() {
        MainHandler.getInstance().postDelayed(new CloseDialogRunnable(),500);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        hideLoadingDelayed();
        if (this.handler != null) {
            // A null token removes every pending message and callback, so responses arriving after
            // destruction are not delivered.
            this.handler.removeCallbacksAndMessages(null);
        }
    }
    /**
     * Bundle keys under which handleResult and handleErrorInfo store the callback payloads and the
     * action type.
     */
    public String callBackData1Key = "call_back_data1";
    public String callBackData2Key = "call_back_data2";
    public String callBackData3Key = "call_back_data3";
    public String callBackDataIntKey = "call_back_data_int";



    @Override
    public void handleResult(Object caller, Object data1, Object data2, Object data3, int requestCode, int identity, int isUpdate, int actionType) {
        // Maps the callback onto Message fields: what is the request code, obj the caller, arg1
        // identity, arg2 isUpdate. Each non-null data object must be Serializable, or the cast
        // throws ClassCastException.
        Message message = Message.obtain();
        message.what = requestCode;
        message.obj = caller;
        message.arg1 = identity;
        message.arg2 = isUpdate;
        message.getData().putInt(this.callBackDataIntKey, actionType);
        if (data1 != null) {
            message.getData().putSerializable(this.callBackData1Key, (Serializable) data1);
        }
        if (data2 != null) {
            message.getData().putSerializable(this.callBackData2Key, (Serializable) data2);
        }
        if (data3 != null) {
            message.getData().putSerializable(this.callBackData3Key, (Serializable) data3);
        }
        if (this.handler != null) {
            this.handler.sendMessage(message);
        }
    }

    @Override
    public void handleErrorInfo(String caller, Object data1, int errCode, int requestCode, int identity, int actionType) {
        Message message = Message.obtain();
        // Errors share the fixed what value 100000. The original request code moves to arg1 and
        // the error code to arg2, so handlers test for 100000 before matching request codes.
        message.what = 100000;
        message.obj = caller;
        message.arg1 = requestCode;
        message.arg2 = errCode;
        message.getData().putInt(this.callBackDataIntKey, actionType);
        if (data1 != null) {
            message.getData().putSerializable(this.callBackData1Key, (Serializable) data1);
        }
        if (this.handler != null) {
            this.handler.sendMessage(message);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getActivity() is dereferenced directly, so this relies on the fragment being attached
        // when onCreate runs.
        this.activity = getActivity();

        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
        this.screenWidth = dm.widthPixels;
        this.screenHeight = dm.heightPixels;
    }
    /**
     * Returns 0 without an activity. A cached 0 counts as not yet loaded, so preferences are read
     * again on each call until a non-zero uid is stored.
     */
    public long getUid2() {
        if (this.activity == null) {
            return 0;
        }
        if (this.cachedUid == 0) {
            this.cachedUid = UserInfoSharedPreference.getUserInfoLong(this.activity, "uid", 0);
        }
        return this.cachedUid;
    }
    /**
     * Needs rootView, so call it only after onCreateView. Sets the height on the existing layout
     * params of the fill_view, when the layout has one, to the status bar height.
     */
    public void setStatusBarFill() {
        View fillView = rootView.findViewById(R.id.fill_view);
        if (fillView != null) {
            ViewGroup.LayoutParams layoutParams = fillView.getLayoutParams();
            layoutParams.height = DisplayUtils.getStatusBarHeight();
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        LogDataUtils.ybLog(this+"");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates without attaching to the container, then lets the subclass bind views from
        // rootView before it is returned.
        this.rootView = inflater.inflate(getLayoutId(), container, false);
        initViews();
        return this.rootView;
    }

    protected void showToast(String msg) {
        ErliaoApplication.getInstance().showToast(msg);
    }
    /**
     * Expects msg.obj to hold a String, as it does for error messages built by handleErrorInfo.
     */
    protected void showToastMessage(Message msg) {
        showToast((String) msg.obj);
    }
    /**
     * An empty subscriber method, so that any subclass has at least one method EventBus can
     * register.
     */
    @Subscribe
    public void onEvent(MessageEvent msg) {
    }
}
