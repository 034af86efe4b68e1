// Stand-in for Shanyan's OneKeyLoginListener: the token of a one-key log-in.
package com.chuanglan.shanyan_sdk.listener;

public interface OneKeyLoginListener {
    void getOneKeyLoginStatus(int code, String result);
}
