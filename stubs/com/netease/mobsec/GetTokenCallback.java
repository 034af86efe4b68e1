// Stand-in for NetEase Yidun's GetTokenCallback (vendor AAR with native code, not served here).
package com.netease.mobsec;

public interface GetTokenCallback {
    void onResult(int code, String msg, String token);
}
