// Stand-in for Shanyan's OneKeyLoginManager (vendor AAR, needs a carrier network; not served
// here). One-key log-in is not available here: init, phone info and the auth page all answer
// failure, so the app offers its other log-in. Members whose real names can't be told from the
// calls keep the obfuscated names the code uses.
package com.chuanglan.shanyan_sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.chuanglan.shanyan_sdk.O00000oo.O000o0;
import com.chuanglan.shanyan_sdk.listener.ActionListener;
import com.chuanglan.shanyan_sdk.listener.GetPhoneInfoListener;
import com.chuanglan.shanyan_sdk.listener.InitListener;
import com.chuanglan.shanyan_sdk.listener.OneKeyLoginListener;
import com.chuanglan.shanyan_sdk.listener.OpenLoginAuthListener;

public final class OneKeyLoginManager {
    /** Shanyan's failure code (1022 and 1000 are its success codes). */
    private static final int NOT_AVAILABLE = 1023;
    private static final String NOT_AVAILABLE_RESULT = "{\"innerCode\":" + NOT_AVAILABLE + ",\"innerDesc\":\"one-key login is not available here\"}";
    private static final OneKeyLoginManager INSTANCE = new OneKeyLoginManager();

    private final Handler main = new Handler(Looper.getMainLooper());
    private ActionListener actionListener;
    private O000o0 uiConfig;
    private boolean checkBoxValue;

    public static OneKeyLoginManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String appId, InitListener listener) {
        if (listener != null) {
            main.post(() -> listener.getInitStatus(NOT_AVAILABLE, NOT_AVAILABLE_RESULT));
        }
    }

    public void getPhoneInfo(GetPhoneInfoListener listener) {
        if (listener != null) {
            main.post(() -> listener.getPhoneInfoStatus(NOT_AVAILABLE, NOT_AVAILABLE_RESULT));
        }
    }

    public void setActionListener(ActionListener listener) {
        actionListener = listener;
    }

    public void setAuthThemeConfig(O000o0 config) {
        uiConfig = config;
    }

    /** No auth page can open here. */
    public void openLoginAuth(boolean isFinish, OpenLoginAuthListener openListener, OneKeyLoginListener loginListener) {
        // loginListener is never called in this stub, whereas in Shanyan it receives the one-key
        // log-in result once the user acts on the auth page.
        if (openListener != null) {
            main.post(() -> openListener.getOpenLoginAuthStatus(NOT_AVAILABLE, NOT_AVAILABLE_RESULT));
        }
    }

    /** No carrier is known here. */
    public String getOperatorType(Context context) {
        return "";
    }

    /** A privacy check-box setter (the code's privacy overlay; which of the two is which is not known). */
    public void O000000o(boolean checked) {
        checkBoxValue = checked;
    }

    /** The other privacy check-box setter. */
    public void O00000Oo(boolean checked) {
        checkBoxValue = checked;
    }

    /** Closes the auth page: none is open here. */
    public void O00000Oo() {
    }

    /** Drops the listeners. */
    public void O00000o0() {
        actionListener = null;
    }

    /** Presses the auth page's log-in button: none is open here. */
    public void O00000o() {
    }
}
