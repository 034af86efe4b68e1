/*
 * Declares the integer codes that tag app events: each EVENT_n holds the value n, and the named
 * codes take 101 to 108 so they stay apart from the numbered ones. The fields are public static
 * but not final. They are therefore not compile-time constants, cannot serve as switch case
 * labels, and can be reassigned at run time.
 */
package com.live.play.xinlian.app;

public class AppEventCode {
    /**
     * The numbered codes cover 1 to 33 except 4, 11 and 22, which have no field.
     */
    public static int EVENT_1 = 1;
    public static int EVENT_2 = 2;
    public static int EVENT_5 = 5;
    public static int EVENT_3 = 3;
    public static int EVENT_6 = 6;
    public static int EVENT_7 = 7;
    public static int EVENT_8 = 8;
    public static int EVENT_9 = 9;
    public static int EVENT_12 = 12;
    public static int EVENT_10 = 10;
    public static int EVENT_13 = 13;
    public static int EVENT_14 = 14;
    public static int EVENT_19 = 19;
    public static int EVENT_16 = 16;
    public static int EVENT_15 = 15;
    public static int EVENT_17 = 17;
    public static int EVENT_18 = 18;
    public static int EVENT_21 = 21;
    public static int EVENT_20 = 20;
    public static int EVENT_23 = 23;
    public static int EVENT_24 = 24;
    public static int EVENT_26 = 26;
    public static int EVENT_25 = 25;
    public static int EVENT_27 = 27;
    public static int EVENT_28 = 28;
    public static int EVENT_31 = 31;
    public static int EVENT_32 = 32;
    public static int EVENT_33 = 33;
    public static int EVENT_29 = 29;
    public static int EVENT_30 = 30;
    // Named codes, above every number the screens post or test directly.
    public static int LOGIN_SUCCESS = 101;
    public static int WX_LOGIN = 102;
    public static int SHARE_RESULT = 103;
    public static int CALL_SIGNAL_MESSAGE = 104;
    public static int NETWORK_STATUS_CHANGED = 105;
    public static int DISMISS_DIALOG = 106;
    public static int EVENT_CODE_ACTIVITY_HIDDEN = 107;
    public static int UPDATE_MESSAGE_STATE = 108;
}
