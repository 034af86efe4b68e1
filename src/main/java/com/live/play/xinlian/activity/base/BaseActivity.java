/*
 * Runs the shared setup for every screen: status bar look, screen size, the main-thread message
 * handler and the init hooks. It also owns a loading dialog that is created on first use. A single
 * Runnable on MainHandler closes that dialog after a delay. Every new show or dismiss cancels any
 * pending close, so a late close cannot hide a newer loading. Callbacks for results and
 * permissions pass through a listener list until one of them claims the event. onDestroy closes
 * the dialog, clears pending messages and listeners, and unregisters from EventBus.
 */
package com.live.play.xinlian.activity.base;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.live.play.xinlian.R;
import com.live.play.xinlian.app.MainHandler;
import com.live.play.xinlian.bean.MessageEvent;
import com.live.play.xinlian.callback.ActivityResultCallback;
import com.live.play.xinlian.db.UserInfoSharedPreference;
import com.live.play.xinlian.http.client.ResultListener;
import com.live.play.xinlian.widget.StatusBarView;
import com.live.play.xinlian.widget.dialog.CommLoadingDialog;
import com.live.play.xinlian.widget.titlebar.OnTitleBarListener;
import com.live.play.xinlian.widget.titlebar.TitleBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Base of the app's screens. Server replies reach it through {@link ResultListener} on any thread
 * and are packed into a {@link Message} for {@link #handler}, so subclasses handle them on the main
 * thread in {@link #onMessageReceived(Message)}: what is the request code, obj the first result,
 * arg1/arg2 the two int values, and the data bundle holds the other results under the
 * callBackData keys. Errors arrive as what 100000 with the error text in obj and the error code in
 * arg2.
 * <p>
 * onCreate creates the handler, sets the layout of getLayoutId as content view, then runs initView,
 * initData and initListeners, in that order, unless getLayoutId returns 0: such a subclass builds
 * its screen in its own onCreate and calls the hooks itself.
 */
public class BaseActivity extends AppCompatActivity implements ResultListener, OnTitleBarListener {

    /**
     * Bundle keys that handleResult and handleErrorInfo use; only Serializable values are stored
     * under them.
     */
    public static final String callBackData1Key = "call_back_data1";
    public static final String callBackData2Key = "call_back_data2";
    public static final String callBackData3Key = "call_back_data3";
    /**
     * Holds actionType in both success and error messages.
     */
    public static final String callBackDataIntKey = "call_back_data_int";
    /** The same slots under the names the call screens read them by. */
    public static final String CONST_MSG_CALLBACK_DATA_1 = callBackData1Key;
    /**
     * These aliases are the same strings as the callBackData keys, so either name reads the same
     * slot.
     */
    public static final String KEY_DATA = callBackData1Key;
    public static final String KEY_TEXT = callBackData2Key;
    public static final String CALL_PRICE = callBackData3Key;

    /** what of the message that carries an error reply. */
    public static final int MSG_ERROR = 100000;

    /**
     * Both point to this activity from onCreate on, and are null before it.
     */
    protected Context context;
    protected Context mContext;
    /**
     * Pixel size read from the display metrics once, in onCreate.
     */
    public int screenWidth;
    public int screenHeight;
    /**
     * Created in onCreate. Until then handleResult and handleErrorInfo drop their messages.
     */
    public Handler handler;
    /**
     * Created by initDialog on first use and reused for every later show.
     */
    public CommLoadingDialog loadingDialog;
    /** Set while a flagged loading (a request in flight) is shown; subclasses use it as a guard. */
    public boolean isLoadingShown = false;
    /**
     * Set and cleared together with isLoadingShown.
     */
    public boolean isRequesting = false;

    /**
     * Registration order decides who is asked first; duplicates are refused.
     */
    private final List<ActivityResultCallback> resultListeners = new ArrayList<>();

    /**
     * One shared instance, so removeCallbacks can cancel a delayed close that is still pending.
     */
    private final Runnable closeLoadingRunnable = new Runnable() {
        @Override
        public void run() {
            dismissLoading();
        }
    };

    /**
     * Posts to the main looper. A weak reference lets a queued reply avoid keeping a closed
     * activity alive.
     */
    public static class MessageHandler extends Handler {
        private final WeakReference<BaseActivity> activityRef;

        public MessageHandler(BaseActivity activity) {
            super(Looper.getMainLooper());
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            BaseActivity activity = activityRef.get();
            // Messages for a collected or finishing activity are dropped, not delivered.
            if (activity != null && !activity.isFinishing()) {
                activity.handleMessage(msg);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        mContext = this;
        DisplayMetrics dm = getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        // Window flags are set here, before any content view.
        if (isStatusBarEnabled()) {
            initStatusBar();
        }
        // The handler exists before the hooks run, so a request sent from a hook can deliver its
        // reply.
        initHandler();
        int layoutId = getLayoutId();
        // -1 (the default) sets no layout but still runs the three hooks; MainActivity sets its
        // content in initData this way. A positive id is set first and the hooks follow. 0 skips
        // everything.
        if (layoutId != 0) {
            if (layoutId > 0) {
                setContentView(layoutId);
            }
            initView();
            initData();
            initListeners();
        }
    }

    /**
     * The layout of the screen, set as content view before the init hooks run (a subclass may
     * still bind it again itself). The default, -1, sets no layout: the subclass sets its own
     * content, from initData or from onCreate. 0 means the subclass sets up everything from its own
     * onCreate, so the base runs none of the init hooks.
     */
    protected int getLayoutId() {
        return -1;
    }

    protected void initView() {
    }

    protected void initData() {
    }

    protected void initListeners() {
    }

    protected void initListener() {
    }

    /** Called by subclasses once their views are bound. */
    public void onAfterInit() {
    }

    /** Called by subclasses after every listener is attached, before the first request. */
    protected void initAll() {
        onAfterInit();
    }

    public void initHandler() {
        // Replacing the handler drops delivery to the old one; messages already queued there still
        // arrive through it.
        handler = new MessageHandler(this);
    }

    /** Creates the loading dialog ahead of the first request. */
    protected void initDialog() {
        // Built once and kept, so the shows and dismisses all act on one dialog.
        if (loadingDialog == null) {
            loadingDialog = new CommLoadingDialog(this);
        }
    }

    /** Status bar look before the content view is set. */
    protected void beforeSetContentView() {
        // true asks for dark status bar icons.
        setStatusBarCompat(true);
    }

    /** Wires the screen's title bar (back closes the screen) and sizes the status bar spacer. */
    protected void initBaseView() {
        initTitleBar();
        // A layout's fill_view, unless it is a StatusBarView, gets the status bar height as its
        // own height.
        View fillView = findViewById(R.id.fill_view);
        if (fillView != null && !(fillView instanceof StatusBarView)) {
            ViewGroup.LayoutParams params = fillView.getLayoutParams();
            // A view with no layout params is left as it is.
            if (params != null) {
                params.height = StatusBarView.getStatusBarHeight(this);
                fillView.setLayoutParams(params);
            }
        }
    }

    /** Makes this activity the listener of the title bar in its layout, if there is one. */
    protected void initTitleBar() {
        TitleBar titleBar = findTitleBar();
        if (titleBar != null) {
            titleBar.setOnTitleBarListener(this);
        }
    }

    public void setTitleBarVisible(boolean visible) {
        TitleBar titleBar = findTitleBar();
        if (titleBar != null) {
            titleBar.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    private TitleBar findTitleBar() {
        // The search starts at the content root, so only this activity's own views are searched.
        View content = findViewById(android.R.id.content);
        return content == null ? null : findTitleBar(content);
    }

    /**
     * Depth-first in child order; the first TitleBar found wins.
     */
    private static TitleBar findTitleBar(View view) {
        if (view instanceof TitleBar) {
            return (TitleBar) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TitleBar found = findTitleBar(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Override
    public void onLeftClick(View view) {
        // Back in the title bar closes the screen; screens that pass this activity as the listener
        // get this behaviour.
        finish();
    }

    @Override
    public void onTitleClick(View view) {
    }

    @Override
    public void onRightClick(View view) {
    }

    // ---------------------------------------------------------------- status bar

    /** Subclasses return false to leave the status bar as the theme draws it. */
    protected boolean isStatusBarEnabled() {
        return true;
    }

    private void initStatusBar() {
        Window window = getWindow();
        // Below API 23 (M) the window is left as the theme sets it, because the light status bar
        // flag does not exist there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // A white bar with dark icons.
            window.setStatusBarColor(Color.WHITE);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /**
     * Draws the layout under a transparent status bar (the layouts' StatusBarView keeps their
     * content below it); darkFont picks dark status bar icons for light screens.
     */
    public void setStatusBarCompat(boolean darkFont) {
        // With the status bar disabled, the window is left as it is.
        if (!isStatusBarEnabled()) {
            return;
        }
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // These flags let the layout extend under the status bar while keeping insets stable.
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        if (darkFont && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            window.setStatusBarColor(Color.TRANSPARENT);
        } else {
            // Before M the icons are always light, so a light screen gets a dimmed bar instead.
            window.setStatusBarColor(darkFont ? 0x33000000 : Color.TRANSPARENT);
        }
        window.getDecorView().setSystemUiVisibility(flags);
    }

    // ---------------------------------------------------------------- loading

    public void showLoading() {
        // Every overload ends in the four-argument form: empty text, type 0 and not cancelable
        // unless passed.
        showLoading("", 0);
    }

    public void showLoading(String text) {
        showLoading(text, 0);
    }

    public void showLoading(String text, int type) {
        showLoading(text, type, false);
    }

    public void showLoading(String text, int type, boolean cancelable) {
        // Nothing is shown on a finishing screen.
        if (isFinishing()) {
            return;
        }
        // Cancels a pending delayed close. For example, a reply at 0 ms schedules a close at 500
        // ms; a new showLoading at 200 ms cancels it, so the new loading stays.
        MainHandler.getInstance().removeCallbacks(closeLoadingRunnable);
        initDialog();
        // Set on every show, so an earlier cancelable call does not carry over.
        loadingDialog.setCancelable(cancelable);
        loadingDialog.showDialog(text, type);
    }

    public void showDefaultLoading() {
        showLoading("", 0);
    }

    public void showDefaultLoadingWithCancel(boolean cancelable) {
        showLoading("", 0, cancelable);
    }

    /** Shows the loading with a string resource and marks a request as in flight. */
    public void showLoadingFlagged(int resId, Object tag) {
        isLoadingShown = true;
        isRequesting = true;
        // The resource id is passed as the type too. An id of 0 gives empty text and type 0.
        showLoading(resId == 0 ? "" : getString(resId), resId);
    }

    /** Clears the in-flight flags and closes the loading. */
    public void resetLoadingState() {
        // Clears both flags before closing.
        isLoadingShown = false;
        isRequesting = false;
        dismissLoading();
    }

    public void dismissLoading() {
        // A pending delayed close is cancelled first, so it cannot fire later against a newer
        // loading.
        MainHandler.getInstance().removeCallbacks(closeLoadingRunnable);
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.closeDialog();
        }
    }

    public void dismissLoadingDelayed(long delayMillis) {
        // Replaces any earlier pending close, so the latest delay wins.
        MainHandler.getInstance().removeCallbacks(closeLoadingRunnable);
        MainHandler.getInstance().postDelayed(closeLoadingRunnable, delayMillis);
    }

    public void hideLoading() {
        dismissLoading();
    }

    public void hideLoadingDelayed(long delayMillis) {
        dismissLoadingDelayed(delayMillis);
    }

    // ---------------------------------------------------------------- messages

    public void showToast(String msg) {
        // Null or empty text shows nothing. The application context lets the toast stay after the
        // screen closes.
        if (!TextUtils.isEmpty(msg)) {
            Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    public void toast(String msg) {
        showToast(msg);
    }

    /** Shows a short notice to the user. */
    public void setAppTag(String msg) {
        showToast(msg);
    }

    public void showTipDialog(String msg) {
        // No dialog is shown on a finishing screen.
        if (isFinishing()) {
            return;
        }
        new AlertDialog.Builder(this)
                .setMessage(msg)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    // ---------------------------------------------------------------- session

    public long getUserId2() {
        // 0 when no uid is stored.
        return UserInfoSharedPreference.getUserInfoLong(this, "uid", 0L);
    }

    public String getLoginKey() {
        // "" when no login key is stored.
        return UserInfoSharedPreference.getUserInfoString(this, "loginKey", "");
    }

    // ---------------------------------------------------------------- replies

    @Override
    public void handleResult(Object model, Object data1, Object data2, Object data3, int requestCode,
                             int identity, int isUpdate, int actionType) {
        // Taken from the platform's message pool.
        Message message = Message.obtain();
        message.what = requestCode;
        message.obj = model;
        message.arg1 = identity;
        // arg1 carries identity and arg2 carries isUpdate; actionType goes into the bundle.
        message.arg2 = isUpdate;
        message.getData().putInt(callBackDataIntKey, actionType);
        putData(message.getData(), callBackData1Key, data1);
        putData(message.getData(), callBackData2Key, data2);
        putData(message.getData(), callBackData3Key, data3);
        // Before onCreate, handler is null and the reply is dropped.
        if (handler != null) {
            handler.sendMessage(message);
        }
    }

    @Override
    public void handleErrorInfo(String errInfo, Object data1, int errCode, int requestCode, int identity,
                                int actionType) {
        Message message = Message.obtain();
        // All errors share what 100000; arg1 holds the request code, so a screen can tell which
        // request failed.
        message.what = MSG_ERROR;
        message.obj = errInfo;
        message.arg1 = requestCode;
        message.arg2 = errCode;
        message.getData().putInt(callBackDataIntKey, actionType);
        // Only data1 travels with an error.
        putData(message.getData(), callBackData1Key, data1);
        if (handler != null) {
            handler.sendMessage(message);
        }
    }

    static void putData(Bundle bundle, String key, Object value) {
        // Null and non-Serializable values are left out, so a reader gets null for that key.
        if (value instanceof Serializable) {
            bundle.putSerializable(key, (Serializable) value);
        }
    }

    /** Called on the main thread by {@link #handler}; dispatches to onMessageReceived. */
    public void handleMessage(Message msg) {
        onMessageReceived(msg);
    }

    /** A reply has arrived: the loading shown for it is closed. */
    public void onMessageReceived(Message msg) {
        // Closes 500 ms later instead of at once. A subclass that calls dismissLoading after super
        // cancels this delay and closes right away.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            dismissLoadingDelayed(500);
        }
    }

    /**
     * An empty subscriber, so subclasses that register with EventBus have a subscriber method even
     * when they declare none themselves.
     */
    @Subscribe
    public void onEvent(MessageEvent event) {
    }

    // ---------------------------------------------------------------- results

    public void addResultListener(ActivityResultCallback listener) {
        // Null and an already-registered listener are ignored.
        if (listener != null && !resultListeners.contains(listener)) {
            resultListeners.add(listener);
        }
    }

    public void removeResultListener(ActivityResultCallback listener) {
        resultListeners.remove(listener);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The loop runs over a copy, so a listener may remove itself mid-loop. The first listener
        // that returns true stops the rest.
        for (ActivityResultCallback listener : new ArrayList<>(resultListeners)) {
            if (listener.onActivityResult(requestCode, resultCode, data)) {
                break;
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The same chain as for activity results: a copy, stopped by the first listener that
        // returns true.
        for (ActivityResultCallback listener : new ArrayList<>(resultListeners)) {
            if (listener.onRequestPermissionsResult(requestCode, permissions, grantResults)) {
                break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops a pending delayed close from running after the screen is gone.
        MainHandler.getInstance().removeCallbacks(closeLoadingRunnable);
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.closeDialog();
        }
        if (handler != null) {
            // A null token removes every pending message and callback, so no reply reaches a
            // destroyed screen.
            handler.removeCallbacksAndMessages(null);
        }
        resultListeners.clear();
        // Unregisters only when something registered this activity; the base itself never
        // registers it.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
