/*
 * A restartable countdown driven by a main-thread Handler. start() records the end time and posts
 * tick, which calls onTick and reposts itself until the end time passes, then calls onFinish.
 * cancel() removes pending ticks. The generation counter lets a tick notice that onTick restarted
 * the timer, so the old loop stops. isRunning exposes the running flag, and AnimationUtil reads
 * the finished and cancelled flags through isFinished.
 */
package com.live.play.xinlian.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * A countdown like android.os.CountDownTimer that can be restarted and given a new length between
 * runs. Ticks and the finish run on the main thread; start() while running starts over.
 */
public abstract class CountDownTimerUtil {

    private long millisInFuture;
    private final long countdownInterval;
    private long stopTimeInFuture;
    private boolean running;
    private boolean cancelled;
    private boolean finished;
    private int generation;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!running) {
                return;
            }
            // Time left is measured with elapsedRealtime, which keeps counting during deep sleep,
            // so a long pause shortens the countdown rather than stalling it.
            long millisLeft = stopTimeInFuture - SystemClock.elapsedRealtime();
            if (millisLeft <= 0) {
                running = false;
                finished = true;
                onFinish();
                return;
            }
            long lastTickStart = SystemClock.elapsedRealtime();
            int tickGeneration = generation;
            onTick(millisLeft);
            // If onTick called cancel() or start(), the newer state owns the loop; reposting here
            // would leave two tick chains running.
            if (!running || tickGeneration != generation) {
                return;
            }
            long tickDuration = SystemClock.elapsedRealtime() - lastTickStart;
            long delay;
            // The last partial tick is timed to land on the end, e.g. 300 ms left with a 1000 ms
            // interval posts after 300 ms minus the tick's own time. Otherwise a tick that took
            // 2500 ms of a 1000 ms interval gives -1500, which is raised to 500, so missed ticks
            // are skipped rather than fired late.
            if (millisLeft < countdownInterval) {
                delay = millisLeft - tickDuration;
            } else {
                delay = countdownInterval - tickDuration;
                while (delay < 0) {
                    delay += countdownInterval;
                }
            }
            handler.postDelayed(this, Math.max(delay, 0));
        }
    };

    public CountDownTimerUtil(long millisInFuture, long countDownInterval) {
        this.millisInFuture = millisInFuture;
        this.countdownInterval = countDownInterval;
    }

    /**
     * The length of the next run; a run already going keeps its end time.
     */
    public void setMillisInFuture(long millisInFuture) {
        this.millisInFuture = millisInFuture;
    }

    public synchronized CountDownTimerUtil start() {
        handler.removeCallbacks(tick);
        // Bumping generation marks any tick still inside onTick as stale.
        generation++;
        cancelled = false;
        finished = false;
        // A zero or negative length finishes at once, inside start() and on the caller's thread.
        if (millisInFuture <= 0) {
            running = false;
            finished = true;
            onFinish();
            return this;
        }
        running = true;
        stopTimeInFuture = SystemClock.elapsedRealtime() + millisInFuture;
        handler.post(tick);
        return this;
    }

    public synchronized void cancel() {
        handler.removeCallbacks(tick);
        running = false;
        // finished is cleared so that a cancel after a natural end stops AnimationUtil from
        // restarting the timer.
        finished = false;
        cancelled = true;
    }

    public boolean isRunning() {
        return running;
    }

    /**
     * True after a run ended by itself and nothing restarted or cancelled the timer since.
     */
    boolean isFinished() {
        return finished && !cancelled;
    }

    public abstract void onTick(long millisUntilFinished);

    public abstract void onFinish();
}
