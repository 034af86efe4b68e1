package com.live.play.xinlian.common;

import android.content.Context;
import android.os.Build;
import android.os.PowerManager;

import java.lang.reflect.Field;

public class PowerUtil  {
    private static PowerManager.WakeLock mWakeLock;

    /**
     * Below API 20 the older isScreenOn call is used; later versions use isInteractive.
     */
    public static boolean isScreenOn(Context context){
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        if(Build.VERSION.SDK_INT < 20) {
            return pm.isScreenOn();
        } else {
            return pm.isInteractive();
        }
    }

    /**
     * 屏幕不是唤醒状态的话唤醒屏幕
     */
    public static void wakeUpIfScreenOff(Context context){
        if(!PowerUtil.isScreenOn(context)) {
            PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);

            // The lock is released right after acquiring; the wakeup flag has already turned the
            // screen on.
            PowerManager.WakeLock mWakeLock = pm.newWakeLock
                    (PowerManager.SCREEN_DIM_WAKE_LOCK |
                            PowerManager.ACQUIRE_CAUSES_WAKEUP,
                            "erliao:message");
            mWakeLock.acquire();
            mWakeLock.release();
        }
    }

    /**
     *  屏幕亮着时获取唤醒锁（默认距离感应灭屏锁），屏幕已灭时调用无效
     */
    public static void acquireWakeLock(Context context, String tag){
        // Does nothing when the screen is already off.
        if(!PowerUtil.isScreenOn(context)) {
            return;
        }
        // Default level used if the reflective lookup fails.
        int level = 32;
        try
        {
            // Looks the field up on the Class object, not on PowerManager itself; any failure
            // keeps the default level.
            Field field = PowerManager.class.getClass().
                    getField("PROXIMITY_SCREEN_OFF_WAKE_LOCK");
            level = field.getInt(null);
        }
        catch(Throwable t)
        {
        }

        try {
            // One lock is kept, so a second near reading does not take another that nothing can
            // release. It outlives the screen, so it comes from the application's PowerManager.
            PowerManager powerManager = (PowerManager) context.getApplicationContext().getSystemService(Context.POWER_SERVICE);
            if (mWakeLock == null) {
                mWakeLock = powerManager.newWakeLock(level, tag);
            }
            if(!mWakeLock.isHeld()){
                mWakeLock.acquire();
            }
        } catch(Exception e){}
    }

    /**
     * Releases the lock that acquireWakeLock holds, if any.
     */
    public static void releaseWakeLock() {
        if (mWakeLock != null && mWakeLock.isHeld()) {
            mWakeLock.release();
        }
    }
}
