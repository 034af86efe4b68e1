// Stand-in for Qiyu's YSFUserInfo: who the customer is.
package com.qiyukf.unicorn.api;

public class YSFUserInfo {
    public String userId;
    public String authToken;
    public String data;
}
