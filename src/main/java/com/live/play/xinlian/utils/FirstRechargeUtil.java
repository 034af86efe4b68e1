/*
 * Drives one shared countdown toward a first-recharge deadline and fans each tick out to
 * registered listeners. updateTime stores the bean, stops any running countdown and restarts it
 * for the time left until bean.getTime(), a millisecond timestamp compared with
 * System.currentTimeMillis(). On each tick the timer splits the remaining time into zero-padded
 * hour, minute and second strings for every listener. When it ends, listeners get onFinish and the
 * list is emptied. All state is static, so every user of INSTANCE shares the same timer, bean and
 * listeners.
 */
package com.live.play.xinlian.utils;

import kotlin.jvm.internal.Intrinsics;

import com.live.play.xinlian.bean.FirstReChargeBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 首冲时间倒计时
 */
public final class FirstRechargeUtil {

    private FirstRechargeUtil() {
    }

    public static final FirstRechargeUtil INSTANCE = new FirstRechargeUtil();
    private static FirstReChargeBean bean;
    private static final CountDownTimerUtil countDownTimerUtil = new CountDownTimerUtil(0, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // For example, 3,725,000 ms gives 3725 s, 62 min and 1 h, then 5 s and 2 min after the
            // modulo, passed on as 01, 02, 05.
            long second = millisUntilFinished / 1000;
            long min = second / 60;
            long hours = min / 60;
            second = second % 60;
            min = min % 60;
            hours = hours % 60;
            String secondTemp, minTemp, hoursTemp;
            if (second < 10) {
                secondTemp = Intrinsics.stringPlus("0" , second);
            } else {
                secondTemp = "" + second;
            }

            if (min < 10) {
                minTemp = Intrinsics.stringPlus("0" , min);
            } else {
                minTemp = "" + min;
            }

            if (hours < 10) {
                hoursTemp = Intrinsics.stringPlus("0" , hours);
            } else {
                hoursTemp = "" + hours;
            }

            for (CountDownTimeListener listener : callBackList) {
                listener.onChange(hoursTemp, minTemp, secondTemp);
            }
        }

        @Override
        public void onFinish() {
            for (CountDownTimeListener listener : callBackList) {
                listener.onFinish();
            }
            // Listeners are dropped after the finish, so callers must register again for the next
            // countdown.
            callBackList.clear();
        }
    };

    /**
     * Declared after the timer but read only inside its callbacks, which run after class
     * initialisation has set it.
     */
    private static List<CountDownTimeListener> callBackList = new ArrayList<>();

    public void getTimeListener(CountDownTimeListener countDownTimeListener) {
        Intrinsics.checkNotNullParameter(countDownTimeListener, "countDownTimeListener");
        callBackList.add(countDownTimeListener);
    }

    public void updateTime(FirstReChargeBean bean) {
        Intrinsics.checkNotNullParameter(bean, "bean");

        FirstRechargeUtil.bean = bean;
        if (countDownTimerUtil.isRunning()) {
            countDownTimerUtil.cancel();
        }
        // The duration is the deadline minus now, so a deadline already past gives zero or a
        // negative value.
        countDownTimerUtil.setMillisInFuture(bean.getTime() - System.currentTimeMillis());
        countDownTimerUtil.start();
    }

    public FirstReChargeBean getBean() {
        return bean;
    }

    /**
     * Notifies listeners of the finish and stops the timer but keeps them registered. clear, by
     * contrast, stops the timer silently and drops all listeners.
     */
    public static void cancel() {
        for (CountDownTimeListener listener : callBackList) {
            listener.onFinish();
        }
        countDownTimerUtil.cancel();
    }

    public static void clear() {
        countDownTimerUtil.cancel();
        callBackList.clear();
    }

    public static void removeListener(CountDownTimeListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        callBackList.remove(listener);
    }

    public static void removeAllListener() {
        callBackList.clear();
    }

    public interface CountDownTimeListener {
        void onChange(String hours, String min, String second);

        void onFinish();
    }

}
