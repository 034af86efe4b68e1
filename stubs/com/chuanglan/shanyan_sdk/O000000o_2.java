// Stand-in for Shanyan's one-key log-in manager (vendor AAR, needs a carrier network; not served
// here), under the obfuscated names the code uses, as several of its members and the whole UI
// config builder can't be told apart by their real names. One-key log-in is not available here:
// init, phone info and the auth page all answer failure, so the app offers its other log-in.
package com.chuanglan.shanyan_sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.chuanglan.shanyan_sdk.O00000oO.O000O0OO;
import com.chuanglan.shanyan_sdk.O00000oO.O000OO00;
import com.chuanglan.shanyan_sdk.O00000oO.O000OO0o;
import com.chuanglan.shanyan_sdk.O00000oo.O000o0;
import com.chuanglan.shanyan_sdk.listener.OneKeyLoginListener;
import com.chuanglan.shanyan_sdk.listener.OpenLoginAuthListener;

public final class O000000o_2 {
    /** Shanyan's failure code (1022 and 1000 are its success codes). */
    private static final int NOT_AVAILABLE = 1023;
    private static final String NOT_AVAILABLE_RESULT = "{\"innerCode\":" + NOT_AVAILABLE + ",\"innerDesc\":\"one-key login is not available here\"}";
    private static final O000000o_2 INSTANCE = new O000000o_2();

    private final Handler main = new Handler(Looper.getMainLooper());
    private O000O0OO actionListener;
    private O000o0 uiConfig;
    private boolean checkBoxValue;

    /** getInstance() */
    public static O000000o_2 O000000o() {
        return INSTANCE;
    }

    /** init(context, appId, listener) */
    public void O000000o(Context context, String appId, O000OO0o listener) {
        if (listener != null) {
            main.post(() -> listener.O000000o(NOT_AVAILABLE, NOT_AVAILABLE_RESULT));
        }
    }

    /** getPhoneInfo(listener) */
    public void O000000o(O000OO00 listener) {
        if (listener != null) {
            main.post(() -> listener.O000000o(NOT_AVAILABLE, NOT_AVAILABLE_RESULT));
        }
    }

    /** setActionListener(listener) */
    public void O000000o(O000O0OO listener) {
        actionListener = listener;
    }

    /** setAuthThemeConfig(config) */
    public void O000000o(O000o0 config) {
        uiConfig = config;
    }

    /** openLoginAuth(isFinish, openListener, loginListener): no auth page can open. */
    public void O000000o(boolean isFinish, OpenLoginAuthListener openListener, OneKeyLoginListener loginListener) {
        if (openListener != null) {
            main.post(() -> openListener.getOpenLoginAuthStatus(NOT_AVAILABLE, NOT_AVAILABLE_RESULT));
        }
    }

    /** setCheckBoxValue(checked) */
    public void O000000o(boolean checked) {
        checkBoxValue = checked;
    }

    /** getOperatorType(context): no carrier is known here. */
    public String O000000o(Context context) {
        return "";
    }

    /** The privacy check-box setter used by the app's privacy overlay. */
    public void O00000Oo(boolean checked) {
        checkBoxValue = checked;
    }

    /** finishAuthActivity(): no auth page is open. */
    public void O00000Oo() {
    }

    /** removeAllListener() */
    public void O00000o0() {
        actionListener = null;
    }

    /** performLoginClick(): no auth page is open. */
    public void O00000o() {
    }
}
