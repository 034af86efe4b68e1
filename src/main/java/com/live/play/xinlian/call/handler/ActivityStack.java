/*
 * Static registry of activities held through weak references, so the stack itself does not keep an
 * activity reachable. pushActivity inserts at the head of a LinkedList, so iteration runs newest
 * first. removeActivity drops the first reference to a given activity. updateTopActivity records
 * the latest resumed activity unless ActivityContextChecker excludes it. findMainActivity and
 * finishAll read the list; finishAll also finishes every reachable activity and empties the list.
 * All state is static, so every caller, ActivityLifecycleTracker included, shares one stack.
 */
package com.live.play.xinlian.call.handler;

import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;

import com.live.play.xinlian.activity.MainActivity;
import com.live.play.xinlian.utils.LogDataUtils;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.LinkedList;

/**
 * 单例的 Activity 管理器。
 * 维护 Activity 栈与顶端 Activity。
 */
public final class ActivityStack {

    public static final ActivityStack INSTANCE = new ActivityStack();

    /**
     * Null until the first resume passes the check; get() returns null once the activity has been
     * collected.
     */
    private static WeakReference<Activity> topActivityRef;

    private static final LinkedList<WeakReference<Activity>> activityRefs = new LinkedList();

    private ActivityStack() {
    }

    public final WeakReference<Activity> getTopActivityRef() {
        return topActivityRef;
    }

    public final LinkedList<WeakReference<Activity>> getActivityRefs() {
        return activityRefs;
    }

    public static final void updateTopActivity(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        if (!ActivityContextChecker.INSTANCE.isInstanceOfAny(activity)) {
            topActivityRef = new WeakReference<>(activity);
        }

    }

    public static final void pushActivity(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        WeakReference ref = new WeakReference<Activity>(activity);
        // push inserts at index 0, so index 0 always holds the newest activity.
        activityRefs.push(ref);
    }

    public static final void removeActivity(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // Linear scan from newest to oldest that stops after the first removal, so the size
        // captured here stays valid. Example: for the list [C, B, A], removing B checks index 0
        // (C), then index 1 (B), and removes it.
        int size = activityRefs.size();
        if (size > 0) {
            int i = 0;

            while (true) {
                int next = i + 1;
                WeakReference reference = (WeakReference) activityRefs.get(i);
                Intrinsics.checkNotNullExpressionValue(reference, "activityRefs[i]");
                // A reference whose activity was collected yields null and never equals the
                // non-null argument, so such entries stay in the list until finishAll clears it.
                if (Intrinsics.areEqual((Activity) reference.get(), activity)) {
                    activityRefs.remove(i);
                    break;
                }

                if (next >= size) {
                    break;
                }

                i = next;
            }
        }

        return;
    }

    /**
     * Returns the newest reachable MainActivity. Collected references give null, fail instanceof
     * and are skipped. When none is found, it logs an error and returns null.
     */
    public final MainActivity findMainActivity() {
        Iterator iterator = activityRefs.iterator();

        Activity a;
        do {
            if (!iterator.hasNext()) {
                LogDataUtils.e("mainActivity为空，检查一下");
                return null;
            }

            WeakReference ref = (WeakReference) iterator.next();
            a = (Activity) ref.get();
        } while (!(a instanceof MainActivity));

        return (MainActivity) a;
    }

    /**
     * Finishes, newest first, each activity whose reference is still set, then empties the list.
     * topActivityRef is left as it was.
     */
    public static final void finishAll() {
        Iterator iterator = activityRefs.iterator();

        while (iterator.hasNext()) {
            WeakReference ref = (WeakReference) iterator.next();
            Activity a = (Activity) ref.get();
            if (a != null) {
                a.finish();
            }
        }

        activityRefs.clear();
    }
}
