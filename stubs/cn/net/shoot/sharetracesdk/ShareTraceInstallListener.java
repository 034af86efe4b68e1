// Stand-in for ShareTrace's install listener.
package cn.net.shoot.sharetracesdk;

public interface ShareTraceInstallListener {
    void onInstall(AppData appData);

    void onError(int code, String msg);
}
