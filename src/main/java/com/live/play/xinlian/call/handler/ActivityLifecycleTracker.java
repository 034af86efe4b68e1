/*
 * Relays activity lifecycle callbacks to RLog and keeps ActivityStack in step: a created activity
 * is pushed, a resumed one becomes the top candidate, and a destroyed one is removed. Alongside
 * this, it counts created and started activities, with both counts clamped at zero. It also holds
 * the last resumed activity, which is cleared only when that same activity stops. The visible flag
 * can be set from outside and is reset on a resume while exactly one activity is started.
 */
package com.live.play.xinlian.call.handler;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import io.rong.common.RLog;

/**
 * 监听 Activity 生命周期状态变化。
 * <p>
 * 实现 {@link Application.ActivityLifecycleCallbacks}，统一监听应用
 * 内所有 Activity 的生命周期回调，并维护 Activity 计数与当前顶端 Activity。
 */
public final class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {

    public static final Companion COMPANION = new Companion(null);

    /**
     * Incremented on create and decremented on destroy; never below zero.
     */
    private int createdCount;

    /**
     * Number of activities between start and stop; never below zero.
     */
    private int startedCount;

    private boolean visible;

    /**
     * True when an activity resumed while no tracked activity was held; false once the held
     * activity stops.
     */
    private boolean wasIdle;

    /**
     * Last resumed activity, held by a strong reference until that activity stops.
     */
    private Activity topActivity;

    public ActivityLifecycleTracker() {
    }


    /**
     * 设置可见标记
     *
     * @param visible 是否可见
     */
    public final void setVisible(boolean visible) {
        this.visible = visible;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        RLog.i("ActivityLifeManager", "onActivityCreated: " + activity.getLocalClassName());
        ActivityStack.pushActivity(activity);
        // The push comes before the count, so ActivityStack already holds the activity when
        // createdCount reflects it.
        this.createdCount++;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.startedCount++;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        RLog.i("ActivityLifeManager", "onActivityStopped: " + activity.getLocalClassName());
        // Clamped at zero so an unmatched stop cannot leave the count negative.
        this.startedCount--;
        if (this.startedCount < 0) {
            this.startedCount = 0;
        }

        // Clears only if the stopping activity is still the held one. If another activity resumed
        // first, topActivity already points to it and is kept.
        if (this.topActivity == activity) {
            this.wasIdle = false;
            this.topActivity = null;
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {

        Intrinsics.checkNotNullParameter(activity, "activity");
        RLog.i("ActivityLifeManager", "onActivityResumed: " + activity.getLocalClassName());
        ActivityStack.updateTopActivity(activity);
        // Example: after returning from the background, the first start makes startedCount 1, so
        // this resume clears visible. A second activity started on top makes it 2, and visible is
        // left as set.
        if (this.startedCount == 1) {
            this.visible = false;
        }

        // This check must come before topActivity is overwritten: null here means nothing was held
        // since the last tracked stop, or ever, and wasIdle records that.
        if (this.topActivity == null) {
            this.wasIdle = true;
        }

        this.topActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        RLog.i("ActivityLifeManager", "onActivityPaused: " + activity.getLocalClassName());
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(outState, "outState");
        RLog.i("ActivityLifeManager", "onActivitySaveInstanceState: " + activity.getLocalClassName());

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // Clamped at zero like startedCount. Removal from ActivityStack happens whatever the count
        // was.
        this.createdCount--;
        if (this.createdCount < 0) {
            this.createdCount = 0;
        }
        ActivityStack.removeActivity(activity);
    }


    /**
     * Has no members; the marker constructor only delegates to the private one.
     */
    public static final class Companion {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
