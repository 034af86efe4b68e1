/*
 * Base for periodic jobs that decide their own next run time. runIfDue compares getNextRunTime
 * with the clock, calls doWork when due, records the run and the count of consecutive failures,
 * and returns the new absolute time in milliseconds. getNextRunTime chooses among a 5 s network
 * retry, a one-shot immediate run, a backoff delay after failures and the normal interval.
 */
package com.bytedance.bdtracker;

import org.json.JSONException;

public abstract class TimedWorker {

    public final TrackerContext context;
    public final AppLog event;

    public long lastRunTime;

    /**
     * Consecutive failures; a success resets it to 0, which switches getNextRunTime back to the
     * normal interval.
     */
    public int failureCount;
    /**
     * One-shot request to run at once, consumed by the next getNextRunTime call.
     */
    public volatile boolean resetDelay;

    public volatile boolean started;

    public TimedWorker(TrackerContext context) {
        this.context = context;
        this.event = context.appLog;
    }

    public TimedWorker(TrackerContext context, long lastRunTime) {
        this.context = context;
        this.event = context.appLog;
        this.lastRunTime = lastRunTime;
    }

    public abstract String getWorkerName();

    public abstract boolean canRun();

    public abstract long getIntervalMillis();

    public abstract long[] getBackoffIntervals();

    public abstract boolean doWork() throws JSONException;

    public final long runIfDue() {
        long interval = getNextRunTime();
        if (interval <= System.currentTimeMillis()) {
            event.logger.debug("The worker:{} start to work...", getWorkerName());
            boolean success = false;
            try {
                success = doWork();
            } catch (Throwable e) {
                event.logger.error("Work do failed.", e);
            } finally {
                // Set in finally, so a throwing doWork still counts as a run and a failure.
                lastRunTime = System.currentTimeMillis();
                if (success) {
                    failureCount = 0;
                } else {
                    ++failureCount;
                }
                event.logger.debug("The worker:{} worked:{}.", getWorkerName(), success ? "success" : "failed");
            }
            interval = getNextRunTime();
        }
        return interval;
    }

    public final long getNextRunTime() {
        long delay;
        long lastTime;

        // Only a worker that can run has the network checked; when it is down, the result is five
        // seconds from now whatever the last run time.
        if (canRun() && !NetworkUtils.getNetworkState(
                context.getAppContext(),
                context.config.getNetworkParams()).isAvailable()) {
            event.logger.debug("Check work time is not net available.");
            lastTime = System.currentTimeMillis();
            delay = 5 * 1000;
        } else {
            if (resetDelay) {
                lastRunTime = 0;
                lastTime = 0;
                // A result of 0 is always in the past, so the worker runs on the next runIfDue.
                delay = 0;
                resetDelay = false;
            } else {
                lastTime = lastRunTime;
                if (failureCount > 0) {
                    // Backoff interval chosen by the number of consecutive failures
                    final long[] rays = getBackoffIntervals();
                    // With intervals {a, b, c}, failure counts 1, 2 and 3 pick a, b and c, and
                    // count 4 wraps back to a.
                    delay = rays[(failureCount - 1) % rays.length];
                } else {
                    delay = getIntervalMillis();
                }
            }
        }
        return lastTime + delay;
    }
}
