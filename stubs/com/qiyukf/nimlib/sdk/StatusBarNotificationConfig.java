// Stand-in for Qiyu's StatusBarNotificationConfig: how new service messages notify (defaults).
package com.qiyukf.nimlib.sdk;

public class StatusBarNotificationConfig {
    public boolean ring = true;
    public boolean vibrate = true;
}
