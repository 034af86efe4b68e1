package com.live.play.xinlian.manager;

import com.live.play.xinlian.picker.AnalyticsTracker;

/**
 * The reminder count of unanswered friend requests shown on the message tab. It is kept in the
 * preferences, so the badge survives a restart.
 */
public final class NotificationManager {

    private NotificationManager() {
    }

    public static void setRemind(int num) {
        AnalyticsTracker.setAddFriendUnread(Math.max(num, 0));
    }

    public static int getNum() {
        return AnalyticsTracker.getAddFriendUnread();
    }

    public static void reSetRemind() {
        AnalyticsTracker.clearAddFriendUnread();
    }
}
