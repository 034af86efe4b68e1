// Stand-in for RongCloud PushLib's io.rong.push.PushType: the push channels.
package io.rong.push;

public enum PushType {
    RONG,
    HUAWEI,
    XIAOMI,
    MEIZU,
    OPPO,
    VIVO,
    GOOGLE_FCM,
    UNKNOWN
}
