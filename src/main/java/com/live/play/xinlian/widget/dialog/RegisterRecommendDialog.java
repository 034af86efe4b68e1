/*
 * Shows a dialog with a three-column grid of recommended users to greet, in one of two modes fixed
 * at construction. In automatic mode the action button sends the selected ids to the greet
 * endpoint along with the remind flag, and closing the dialog without pressing the button sends an
 * empty id list instead. In manual mode the button sends a batch greet behind a loading dialog,
 * and the dialog closes only when that succeeds. Network results arrive through ResultListener and
 * are routed by request code to handleMessageInfo, which shows toasts, notifies the optional
 * RegisterReCommonListener, records greeted ids in ReplyUserIdDao, or offers a recharge prompt on
 * error 600.
 */
package com.live.play.xinlian.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.common.toast.ToastUtil;
import com.live.play.xinlian.adapter.UserSelectAdapter;
import com.live.play.xinlian.http.client.ApiUrls;
import com.live.play.xinlian.http.client.ResultListener;
import com.live.play.xinlian.http.handler.ResultHandler;
import com.live.play.xinlian.R;
import com.live.play.xinlian.activity.me.NotifyPersonalRecommondActivity;
import com.live.play.xinlian.activity.me.RechargeMainActivity;
import com.live.play.xinlian.app.ErliaoApplication;
import com.live.play.xinlian.app.MainHandler;
import com.live.play.xinlian.bean.UserBaseInfo;
import com.live.play.xinlian.db.ReplyUserIdDao;
import com.live.play.xinlian.db.ReplyUserIdManger;
import com.live.play.xinlian.db.UserInfoSharedPreference;
import com.live.play.xinlian.utils.LogDataUtils;
import com.live.play.xinlian.utils.ResourceUtils;

import io.rong.imkit.picture.tools.ScreenUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;

public class RegisterRecommendDialog extends Dialog implements ResultListener{
    private ViewGroup mViewGroup;
    private RecyclerView rv;
    private Button operation_btn;
    private TextView remind_tv;
    private LinearLayout llEmpty;
    private TextView recommend_title_tv;
    /**
     * Remind flag sent with the automatic greet request: 1, the default, shows remind_tv as
     * selected and 0 shows it unselected; clicking remind_tv toggles between these two values.
     */
    private int remind = 1;
    private CommLoadingDialog loadingDialog = null;//手动打招呼请求时的loading
    /**
     * Set true only by the button-driven automatic greet, so the 1603 success toast appears then
     * and not for the empty request sent on dismiss.
     */
    private boolean isToast;
    /**
     * Marks that the action button was pressed during the current showing; both show methods reset
     * it, and the dismiss listener checks it to skip the empty greet request.
     */
    private boolean hasRendData;
    /**
     * Copy of the ids sent by the last manual greet, so the 1612 success branch records exactly
     * those ids even if the adapter selection has changed since.
     */
    private final List<Long> manualTempList = new ArrayList<>();
    public RegisterReCommonListener mRegisterReCommonListener;

    /**
     * True in manual mode; it chooses the button branch and turns off the dismiss-time request.
     */
    private boolean manualShow;

    private CommDialog mDialog;// 充值提示

    /**
     * Runs the base constructor first, so remind_tv already exists here; in manual mode the remind
     * toggle is hidden and its space released.
     */
    public RegisterRecommendDialog(Context context, boolean isMan) {
        this(context);
        manualShow = isMan;
        if (isMan) {
            remind_tv.setVisibility(View.GONE);
        } else {
            remind_tv.setVisibility(View.VISIBLE);
        }
    }

    private UserSelectAdapter registerRecommendAdapter;
    private Context context;

    public RegisterRecommendDialog(Context context) {
        super(context, R.style.MyDialogStyle);
        this.context = context;
        // The handler field has no initializer, so this check always creates it at this point.
        if (mMyHandler == null) {
            mMyHandler = new RecommendHandler(this);
        }
        mViewGroup = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.love_include_recommend_dialog, null);
        // dismissClickListener is a field initializer, which runs before this constructor body, so
        // it is already non-null here.
        mViewGroup.findViewById(R.id.close_img).setOnClickListener(dismissClickListener);
        remind_tv = mViewGroup.findViewById(R.id.remind_tv);
        recommend_title_tv = mViewGroup.findViewById(R.id.recommend_title_tv);
        recommend_title_tv.getPaint().setFakeBoldText(true);
        operation_btn = mViewGroup.findViewById(R.id.operation_btn);
        llEmpty = mViewGroup.findViewById(R.id.ll_empty);
        mViewGroup.findViewById(R.id.tv_set).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, NotifyPersonalRecommondActivity.class);
                context.startActivity(intent);
            }
        });
        remind_tv.setOnClickListener(new View.OnClickListener() {//切换是否提醒
            @Override
            public void onClick(View v) {
                if (remind == 1) {
                    remind = 0;
                } else {
                    remind = 1;
                }
                setRemindState();
            }
        });
        // A stored userType of 0 selects the first title string, and any other value selects the
        // second.
        int sex = UserInfoSharedPreference.getUserInfoInt(context, "userType", 0);
        recommend_title_tv.setText(sex == 0 ? "在线女神推荐" : "在线男嘉宾推荐");
        operation_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Must be set before dismiss() below, otherwise the dismiss listener would also
                // send an empty greet request alongside the real one.
                hasRendData = true;

                if (manualShow) {
                    // With nothing selected the button does nothing in manual mode, and the dialog
                    // stays open.
                    if (registerRecommendAdapter.getSelectedUids().size() > 0) {
                        showLoadingDialog();
                        manualGreet(registerRecommendAdapter.getSelectedUids());
                    }
                } else {
                    dismiss();
                    // In automatic mode the dialog closes first, and each selected id is stored as
                    // a reply id before the request is sent, so ids are recorded even if the
                    // request later fails; with no selection the button only closes the dialog.
                    ReplyUserIdDao replyUserIdDao = ReplyUserIdManger.getInstance().getReplyUserIdDao();
                    if (registerRecommendAdapter.getSelectedUids().size() > 0) {
                        List<Long> ids = registerRecommendAdapter.getSelectedUids();
                        JSONArray uids = new JSONArray();
                        for (int i = 0; i < ids.size(); i++) {
                            uids.put(ids.get(i));
                            replyUserIdDao.insertReplyId(ids.get(i) + "");
                        }
                        isToast = true;
                        requestData(uids);
                    }
                }
            }
        });
        rv = mViewGroup.findViewById(R.id.rv);
        // Three columns with vertical scrolling turned off, so the grid does not scroll inside the
        // dialog.
        rv.setLayoutManager(new GridLayoutManager(context, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        setCanceledOnTouchOutside(true);
        setRemindState();
        // In automatic mode, closing by the close icon, an outside touch or back reports an empty
        // uid list with the current remind value and shows no toast.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (!hasRendData) {
                    if (!manualShow) {
                        JSONArray ids = new JSONArray();
                        isToast = false;
                        requestData(ids);
                    }
                }
            }
        });
    }

    /**
     * Posts the automatic greet with request code 1603, which handleMessageInfo uses to pick the
     * success branch; remind is read at send time, so a toggle made just before sending is
     * included.
     */
    private void requestData(JSONArray uids) {
        ResultHandler handler = new ResultHandler(ApiUrls.greetUrl, 1603);
        handler.setResultListener(this);
        HashMap<String, Object> map = new HashMap<>();
        map.put("uids", uids);
        map.put("remind", remind);
        handler.send(map);
    }


    /**
     * Batch greet with request code 1612; unlike requestData it sends no remind value, and a
     * network error only hides the loading dialog, leaving this dialog open for another try.
     */
    private void manualGreet(List<Long> ids) {
        ResultHandler handler = new ResultHandler(ApiUrls.homeBatchGreetUrl, 1612);
        handler.setResultListener(this);
        handler.setOnErrorListener(() -> {
            dismissLoadingDialog();
        });
        HashMap<String, Object> map = new HashMap<>();
        manualTempList.clear();
        manualTempList.addAll(ids);

        JSONArray uids = new JSONArray();
        for (int i = 0; i < ids.size(); i++) {
            uids.put(ids.get(i));
        }
        map.put("uids", uids);
        handler.send(map);
    }

    private void setRemindState() {
        remind_tv.setSelected(remind == 1);
    }

    // 打招呼
    public void showDialogComm(List<UserBaseInfo> list) {
        // Lays out the window full width with 32dp side padding, then assigns a new adapter;
        // checkShow posts show() rather than calling it, so the adapter below is in place before
        // the dialog appears.
        hasRendData = false;
        Window window = getWindow();
        if (window != null) {
            window.setContentView(mViewGroup);
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            WindowManager.LayoutParams params = window.getAttributes();
            params.windowAnimations = R.style.animation_fade;
            window.getDecorView().setPadding(ScreenUtils.dip2px(getContext(), 32f), 0, ScreenUtils.dip2px(getContext(), 32f), 0);
            window.setAttributes(params);
            checkShow();
        }

        registerRecommendAdapter = new UserSelectAdapter(context, list, new UserSelectAdapter.OnSelectionChangedListener() {
            @Override
            public void onSelectionChanged(boolean isEnable) {
                setBtnOperationState(isEnable);
            }
        });
        rv.setAdapter(registerRecommendAdapter);
        // An empty list hides the grid, shows the empty view and disables the action button;
        // otherwise the button starts enabled and then follows the adapter's selection callback.
        if (list.size() > 0) {
            rv.setVisibility(View.VISIBLE);
            llEmpty.setVisibility(View.GONE);
            setBtnOperationState(true);
        } else {
            rv.setVisibility(View.GONE);
            llEmpty.setVisibility(View.VISIBLE);
            setBtnOperationState(false);
        }
    }

    /**
     * Only the enabled state differs between the two branches; the text color is white in both.
     */
    private void setBtnOperationState(boolean isEnable) {
        if (isEnable) {
            operation_btn.setEnabled(true);
            operation_btn.setTextColor(ResourceUtils.getColor(R.color.white));
        } else {
            operation_btn.setEnabled(false);
            operation_btn.setTextColor(ResourceUtils.getColor(R.color.white));
        }
    }

    /**
     * show() is always posted, through MainHandler on the main thread or runOnUiThread elsewhere,
     * and runs only if the Activity is neither finishing nor destroyed at that moment; a context
     * that is not an Activity never shows the dialog.
     */
    private void checkShow() {
        if (context != null && context instanceof Activity) {
            if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
                MainHandler.getInstance().post(() -> {
                    if (!((Activity) context).isFinishing() && !((Activity) context).isDestroyed()) {
                        show();
                    }
                });
            } else {
                ((Activity) context).runOnUiThread(() -> {
                    if (!((Activity) context).isFinishing() && !((Activity) context).isDestroyed()) {
                        show();
                    }
                });
            }
        }
    }

    /**
     * Lays out the window with no side padding and keeps remind_tv's space while hiding it; unlike
     * showDialogComm it does not switch between the grid and the empty view or set the button's
     * initial state, and only enables the button as the selection changes.
     */
    public void showDialogCommMan(List<UserBaseInfo> list) {
        // 打招呼
        LogDataUtils.log("showDialogCommMan");
        remind_tv.setVisibility(View.INVISIBLE);
        hasRendData = false;
        Window window = getWindow();
        if (window != null) {
            window.setContentView(mViewGroup);
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            WindowManager.LayoutParams params = window.getAttributes();
            params.windowAnimations = R.style.animation_fade;
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.setAttributes(params);
            checkShow();
        }

        registerRecommendAdapter = new UserSelectAdapter(context, list, new UserSelectAdapter.OnSelectionChangedListener() {
            @Override
            public void onSelectionChanged(boolean isEnable) {
                operation_btn.setEnabled(isEnable);
            }
        });
        rv.setAdapter(registerRecommendAdapter);
    }

    /**
     * Wraps the result in a Message keyed by request code and calls handleMessage directly, so it
     * runs at once on the caller's thread and is never queued; a non-null arg1 must be an Integer
     * for the unboxing cast.
     */
    @Override
    public void handleResult(Object obj, Object arg1, Object arg2, Object arg3, int requestCode, int identity, int isUpdate, int actionType) {
        Message msg = new Message();
        msg.what = requestCode;
        msg.obj = obj;
        if (arg1 != null) {
            msg.arg1 = (int) arg1;
        }
        mMyHandler.handleMessage(msg);
    }

    @Override
    public void handleErrorInfo(String msg, Object arg1, int errCode, int requestCode, int identity, int actionType) {
        // Only errCode 600 is handled, and it is queued on the handler. arg1 must be a non-null
        // Integer or the unboxing fails.
        if (errCode == 600){
            Message message = new Message();
            message.what = errCode;
            message.arg1 = (int)arg1;
            message.obj = msg;
            mMyHandler.sendMessage(message);
        }
    }

    /**
     * Creates the loading dialog once and reuses it for later manual greets.
     */
    private void showLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = new CommLoadingDialog(getContext());
        }
        loadingDialog.showDialog("正在请求网络", 0);
    }

    private void dismissLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.closeDialog();
        }
    }

    /**
     * Dispatches on msg.what: 1603 and 1612 are the request codes set in requestData and
     * manualGreet, 600 is the error code queued by handleErrorInfo, and any other code shows
     * msg.obj as a toast.
     */
    private void handleMessageInfo(Message msg) {
        switch (msg.what) {
            case 1603:
                // 打招呼
                if (isToast){
                    ErliaoApplication.getInstance().showToast("打招呼成功");
                }
                if (mRegisterReCommonListener != null) {
                    mRegisterReCommonListener.onSuccess();
                }
                break;
            case 1612:
                //手动打招呼
                dismissLoadingDialog();
                // On manual success the toast is shown regardless of isToast, the listener is
                // notified and this dialog is closed, and only then is each id from manualTempList
                // recorded as a reply id.
                ErliaoApplication.getInstance().showToast("打招呼成功");
                if (mRegisterReCommonListener != null) {
                    mRegisterReCommonListener.onSuccess();
                }
                dismiss();
                if (manualTempList.size() > 0) {
                    ReplyUserIdDao replyUserIdDao = ReplyUserIdManger.getInstance().getReplyUserIdDao();
                    for (int i = 0; i < manualTempList.size(); i++) {
                        replyUserIdDao.insertReplyId(manualTempList.get(i) + "");
                    }
                }
                break;
            case 600:
                // The error closes this dialog first; an arg1 of -1 ends with a plain toast of the
                // message, while any other value toasts a String message and then offers recharge.
                dismiss();
                if (msg.arg1 == -1) {
                    ToastUtil.show(msg.obj);
                    return;
                }
                if (msg.obj instanceof String) {
                    ErliaoApplication.getInstance().showToast((String) msg.obj);
                }
                // The recharge prompt is created once and reused, and the cast below needs the
                // context to be an Activity.
                if (mDialog == null) {
                    mDialog = new CommDialog(getContext());
                }
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Both the recharge and the cancel button close the prompt and report
                        // onFail; only the recharge button first opens RechargeMainActivity.
                        mDialog.showRechargeComm(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // 充值
                                Intent intent = new Intent(getContext(), RechargeMainActivity.class);
                                getContext().startActivity(intent);
                                mDialog.dismiss();

                                if (mRegisterReCommonListener != null) {
                                    mRegisterReCommonListener.onFail();
                                }
                            }
                        }, "余额不足是否前往充值", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // 取消
                                mDialog.dismiss();
                                if (mRegisterReCommonListener != null) {
                                    mRegisterReCommonListener.onFail();
                                }
                            }
                        }, "取消", "充值", null, false);

                    }
                });
                break;
            default:
                ToastUtil.show(msg.obj);
                break;

        }

    }

    public void logOutError(Object arg1, Object arg2, Object arg3) {
    }

    private RecommendHandler mMyHandler;

    /**
     * Clearing the handler drops any error message that handleErrorInfo has queued but not yet
     * delivered, so such a 600 is not shown after close; results from handleResult are not queued
     * and are unaffected.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        mMyHandler.removeCallbacksAndMessages(null);
    }

    public void setRegisterReCommonListener(RegisterReCommonListener registerReCommonListener) {
        mRegisterReCommonListener = registerReCommonListener;
    }

    public interface RegisterReCommonListener {
        void onSuccess();
        void onFail();
    }

    /**
     * Passes each message straight to handleMessageInfo of the dialog it holds; it serves both as
     * a direct call target and as the queue for error 600.
     */
    class RecommendHandler extends Handler {
        private WeakReference<Dialog> dialogRef;

        public RecommendHandler(Dialog dialog) {
            dialogRef = new WeakReference<Dialog>(dialog);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (dialogRef != null) {
                ((RegisterRecommendDialog) dialogRef.get()).handleMessageInfo(msg);
            }
        }
    }

    /**
     * Attached to the close icon; dismissing through it fires the same dismiss listener as any
     * other way of closing.
     */
    private View.OnClickListener dismissClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dismiss();
        }
    };
}
