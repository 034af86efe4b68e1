// Stand-in for Shanyan's ActionListener: taps on the auth page (type, code, message).
package com.chuanglan.shanyan_sdk.listener;

public interface ActionListener {
    void ActionListn(int type, int code, String message);
}
