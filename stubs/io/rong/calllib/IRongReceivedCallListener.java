// Stand-in for RongCloud CallLib's io.rong.calllib.IRongReceivedCallListener: told of a call coming in.
package io.rong.calllib;

public interface IRongReceivedCallListener {
    void onReceivedCall(RongCallSession callSession);

    void onCheckPermission(RongCallSession callSession);
}
