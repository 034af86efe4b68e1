// Stand-in for Shanyan's GetPhoneInfoListener: the result of the phone-number pre-fetch.
package com.chuanglan.shanyan_sdk.listener;

public interface GetPhoneInfoListener {
    void getPhoneInfoStatus(int code, String result);
}
