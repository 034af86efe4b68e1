/*
 * Static entry points that build dialog chains for the main, message and dynamic screens. Each one
 * finds the main or top activity through ActivityStack and returns silently if there is none. Each
 * chain is wired before its head is started. Every step shows its dialog or skips it, then calls
 * doNext to start the next step. The update, recommend and reward entry points run a single dialog
 * with no successor.
 */
package com.live.play.xinlian.widget.dialog.manger;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.live.play.xinlian.call.handler.ActivityStack;
import com.live.play.xinlian.activity.MainActivity;
import com.live.play.xinlian.bean.MaleReWardBean;
import com.live.play.xinlian.widget.dialog.MaleReWardDialog;
import com.live.play.xinlian.widget.dialog.YoungProtectLogicDialog;

import java.lang.ref.WeakReference;

/**
 * @Description: 弹窗管理器
 */
public final class DialogManger {

    /**
     * All entry points are static and the constructor is private, so this single instance holds no
     * state.
     */
    public static final DialogManger INSTANCE = new DialogManger();

    /**
     * Main chain order: version, profile completion, strict matters, teen mode, first recharge,
     * must-read, location. Each step starts the next through doNext.
     */
    public static void start() {
        // If no main activity is found, no dialog is shown at all.
        MainActivity topActivity = ActivityStack.INSTANCE.findMainActivity();
        if (topActivity == null) return;

        Context context = topActivity;

        final VersionCheckDialog versionCheckDialog = new VersionCheckDialog(context);
        versionCheckDialog.setShowOnce(true);
        BaseDialogAction perfect = new PerfectInfoCheckDialog(context);
        BaseDialogAction rigorous = new RigorousMatterCheckDialog(context);
        BaseDialogAction mustRead = new MustReadCheckDialog();
        BaseDialogAction youngProtectLogic = new YoungProtectLogicDialog(context);
        BaseDialogAction location = new MultiCheckDialog(context);
        BaseDialogAction firstRecharge = new FirstRechargeCheckDialog(context);
        // All links must be set before start, because a step can call doNext synchronously from
        // dispose. For example, a non-male user passes through the teen-mode and first-recharge
        // steps at once.
        versionCheckDialog.setNext(perfect);
        perfect.setNext(rigorous);
        rigorous.setNext(youngProtectLogic);
        youngProtectLogic.setNext(firstRecharge);
        firstRecharge.setNext(mustRead);
        mustRead.setNext(location);
        // Only the head is started. Each later step is reached only through the previous step's
        // doNext.
        versionCheckDialog.start();
    }

    private DialogManger() {}

    public static void onMainCancel() {
    }

    /**
     * 消息界面
     */
    public static void messageStart() {
        Activity topActivity = ActivityStack.INSTANCE.findMainActivity();
        if (topActivity == null) return;
        // The message-screen chain runs the IP tip first, then the notification check.
        BaseDialogAction saveIp = new IpTipCheckDialog(topActivity);
        BaseDialogAction notice = new NoticeCheckDialog(topActivity);
        saveIp.setNext(notice);
        saveIp.start();
    }

    public static void onMsgCancel() {
    }

    /**
     * 动态界面
     */
    public static void dynamicStart() {
        MainActivity topActivity = ActivityStack.INSTANCE.findMainActivity();
        if (topActivity == null) return;
        // A single step with no successor.
        new DayTaskCheckDialog(topActivity).start();
    }

    public static void onDynamicCancel() {
    }

    /**
     * Only VersionCheckDialog is handled. Any other class is just logged.
     */
    public static void updateDialog(Class<?> action) {
        Log.e("TAG", "单独更新: " + action.getName());
        if (action == VersionCheckDialog.class) {
            Activity topActivity = ActivityStack.INSTANCE.findMainActivity();
            if (topActivity == null) return;
            // dispose is called on a new instance that has no next link, so nothing further in the
            // chain runs.
            new VersionCheckDialog(topActivity).dispose();
        }
    }

    /**
     * 女性推荐
     */
    public static void showGoddessRecommendDialog() {
        MainActivity topActivity = ActivityStack.INSTANCE.findMainActivity();
        if (topActivity == null) return;
        // Like the version update, dispose runs on its own with no successor.
        new GoddessRecommendDialog(topActivity).dispose();
    }

    /**
     * 绑定成功后弹窗
     */
    public static void showMaleBindingRewardDialog(MaleReWardBean bean) {
        // Uses the top activity of any kind, not only the main one. It is read through a weak
        // reference that may already be cleared.
        WeakReference<Activity> topActivityRef = ActivityStack.INSTANCE.getTopActivityRef();
        Activity topActivity = topActivityRef == null ? null : topActivityRef.get();
        if (topActivity == null) return;
        MaleReWardDialog dialog = new MaleReWardDialog(topActivity);
        dialog.setBean(bean);
        dialog.show();
    }

}
