// Stand-in for Shanyan's InitListener (vendor AAR, not served here): the result of init.
package com.chuanglan.shanyan_sdk.listener;

public interface InitListener {
    void getInitStatus(int code, String result);
}
