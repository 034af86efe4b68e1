/*
 * Debounces a check task: each schedule call cancels any pending post of the task and reposts it
 * on the inherited handler 100 ms later.
 */
package com.bytedance.bdtracker;

import kotlin.jvm.internal.Intrinsics;

public final class DelayedTaskTrigger extends HandlerTask {

    public final Runnable checkTask;

    public DelayedTaskTrigger(Runnable checkTask) {
        Intrinsics.checkParameterIsNotNull(checkTask, "checkTask");
        this.checkTask = checkTask;
    }

    @Override
    public void schedule() {
        // Removing first means a burst of schedule calls leads to one run, 100 ms after the last
        // call.
        handler.removeCallbacks(checkTask);
        handler.postDelayed(checkTask, 100);
    }
}
