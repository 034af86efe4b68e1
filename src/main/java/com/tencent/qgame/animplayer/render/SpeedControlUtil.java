/*
 * Paces frame delivery against the monotonic clock: throttle is called once per frame with a
 * presentation time in microseconds and sleeps until that frame's slot. Slots are spaced by a
 * fixed interval from setFps, or by the gap between presentation times when no positive fps was
 * set. reset clears the clock so that the next throttle call starts a new schedule.
 */
package com.tencent.qgame.animplayer.render;

import com.tencent.qgame.animplayer.util.ALog;

/**
 * 速度控制工具类
 */
public final class SpeedControlUtil {
    public static final Companion Companion = new Companion();

    // 开始时间
    private long startTime;
    // 最后一帧的时间
    private long lastFrameTime;
    // 每一帧的间隔
    private long frameIntervalUs;
    // 一秒对应的微秒数
    private final long secondUs = 1_000_000L;
    // 第一帧
    private boolean firstFrame;

    public SpeedControlUtil() {
        firstFrame = true;
    }

    public void setFps(int fps) {
        if (fps <= 0) {
            return;
        }
        frameIntervalUs = secondUs / fps;
    }

    public void throttle(long pts) {
        // The first call only anchors the clock to now and returns without waiting.
        if (startTime == 0L) {
            startTime = System.nanoTime() / 1000;
            lastFrameTime = pts;
            return;
        }
        if (firstFrame) {
            lastFrameTime = pts - secondUs / 30;
            firstFrame = false;
        }

        // On the second call the previous time is set back 1/30 s, so without fps that frame waits
        // 33333 µs; later frames use the pts gap since the last slot, negatives become 0 and gaps
        // over 10 s become 5 s.
        long frameIntervalUs = this.frameIntervalUs == 0L ? pts - lastFrameTime : this.frameIntervalUs;

        // 间隔为负时不等待，间隔过大时限制为5秒
        frameIntervalUs = frameIntervalUs < 0L ? 0L : frameIntervalUs > 10 * secondUs ? secondUs * 5 : frameIntervalUs;

        long targetTimeUs = startTime + frameIntervalUs;

        long nowTime = System.nanoTime() / 1000;
        long accuracy = 100L;
        while (nowTime < targetTimeUs - accuracy) {
            long sleepTimeUs = targetTimeUs - nowTime;
            long maxSleepUs = 500_000L;
            if (sleepTimeUs > maxSleepUs) sleepTimeUs = maxSleepUs;
            try {
                long sleepMills = sleepTimeUs / 1000;
                int sleepNanos = (int) (sleepTimeUs % 1000) * 1000;
                Thread.sleep(sleepMills, sleepNanos);
            } catch (InterruptedException e) {
                ALog.INSTANCE.e("AnimPlayer.SpeedControlUtil", "e=" + e, e);
            }
            nowTime = System.nanoTime() / 1000;
        }
        // The schedule moves from the previous target rather than from now, so a late frame
        // shortens the next wait and playback catches up.
        startTime += frameIntervalUs;
        lastFrameTime += frameIntervalUs;
    }

    public void reset() {
        lastFrameTime = 0L;
        startTime = 0L;
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
