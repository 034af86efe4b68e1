/*
 * Callback through which one-key login reports the page opening, the login result and errors.
 */
package com.live.play.xinlian.login.onekey;

public interface AuthCallback {

    void onLoginResult(int code, String result);

    void onError(String error);

    void onAuthPageOpened(boolean isSuccess);
}
