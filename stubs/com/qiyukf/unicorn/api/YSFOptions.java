// Stand-in for Qiyu's YSFOptions: the customer-service settings given to Unicorn.config.
package com.qiyukf.unicorn.api;

import com.qiyukf.nimlib.sdk.StatusBarNotificationConfig;

public class YSFOptions {
    public StatusBarNotificationConfig statusBarNotificationConfig;
    public boolean autoTrackUser = true;
}
