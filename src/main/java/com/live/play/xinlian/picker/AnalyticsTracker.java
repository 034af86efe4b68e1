/*
 * Static getters and setters over one shared key-value store, each tied to a fixed key. Defaults
 * differ by key: FIRST_INSTALL reads true when absent, CURRENT_TIME and both daily-day keys read
 * -1, NEXT_APP_VERSION_CODE reads 0, and the boolean flags read false. Some keys, such as
 * FEMALE_TAKE_GIFT, ANCHOR_DATA and sp_key_first_wish, only have setters in this class.
 */
package com.live.play.xinlian.picker;

import kotlin.jvm.internal.Intrinsics;

import com.live.play.xinlian.utils.SP;

public final class AnalyticsTracker {
    /**
     * No default is passed here, so a missing key yields whatever SP's one-argument getInt
     * returns.
     */
    public static final int getAddFriendUnread() {
        return SP.Companion.getInstance().getInt("addFriendUnread");
    }

    public static final void setAddFriendUnread(int i) {
        SP.Companion.getInstance().put("addFriendUnread", i);
    }

    public static final void clearAddFriendUnread() {
        // Clearing writes 0 instead of removing the key, so the key stays present afterwards.
        setAddFriendUnread(0);
    }

    public static final void setHasAgreedPrivacy(boolean z) {
        SP.Companion.getInstance().put("HAS_AGREE_PRIVACY", z);
    }

    public static final boolean hasAgreedPrivacy() {
        return SP.Companion.getInstance().getBoolean("HAS_AGREE_PRIVACY", false);
    }

    public static final void setFemaleTakeGift(int i) {
        SP.Companion.getInstance().put("FEMALE_TAKE_GIFT", i);
    }

    public static final void setAnchorData(String anchorDataString) {
        Intrinsics.checkNotNullParameter(anchorDataString, "anchorDataString");
        SP.Companion.getInstance().put("ANCHOR_DATA", anchorDataString);
    }

    public static final void setCurrentTime(int i) {
        SP.Companion.getInstance().put("CURRENT_TIME", i);
    }

    public static final int getCurrentTime() {
        // -1 comes back when nothing was stored, so a stored -1 cannot be told apart from an
        // absent value.
        return SP.Companion.getInstance().getInt("CURRENT_TIME", -1);
    }

    public static final void setDoNotShowWarningDialog(boolean z) {
        SP.Companion.getInstance().put("DO_NOT_SHOW_WARNING_DIALOG", z);
    }

    public static final boolean isDoNotShowWarningDialog() {
        return SP.Companion.getInstance().getBoolean("DO_NOT_SHOW_WARNING_DIALOG", false);
    }

    public static final void setFirstInstall(boolean z) {
        SP.Companion.getInstance().put("FIRST_INSTALL", z);
    }

    public static final boolean isFirstInstall() {
        // A fresh install has no key, so this reads true. LoginFlowTracker reads it once, when its
        // class loads.
        return SP.Companion.getInstance().getBoolean("FIRST_INSTALL", true);
    }

    public static final int getDailyTaskDay() {
        // Returns -1 until a day has been stored with setDailyTaskDay. getDailyToastDay below
        // behaves the same for its own key.
        return SP.Companion.getInstance().getInt("DAILY_TASK_DAY", -1);
    }

    public static final int getDailyToastDay() {
        return SP.Companion.getInstance().getInt("DAILY_TOAST_DAY", -1);
    }

    public static final void setDailyTaskDay(int i) {
        SP.Companion.getInstance().put("DAILY_TASK_DAY", i);
    }

    public static final void setDailyToastDay(int i) {
        SP.Companion.getInstance().put("DAILY_TOAST_DAY", i);
    }

    public static final int getNextAppVersionCode() {
        return SP.Companion.getInstance().getInt("NEXT_APP_VERSION_CODE", 0);
    }

    public static final void setNextAppVersionCode(int i) {
        SP.Companion.getInstance().put("NEXT_APP_VERSION_CODE", i);
    }

    public static final void setAppFirstRequestRequirePermission(boolean z) {
        SP.Companion.getInstance().put("APP_FIRST_REQUEST_REQUIRE_PERMISSION", z);
    }

    public static final void setFirstWish(boolean z) {
        SP.Companion.getInstance().put("sp_key_first_wish", z);
    }

    public static final void setDynamicFocusNum(String json) {
        // Each JSON setter throws on a null argument before anything is written.
        Intrinsics.checkNotNullParameter(json, "json");
        SP.Companion.getInstance().put("dynamic_focus_num", json);
    }

    public static final String getDynamicFocusNum() {
        // This getter passes an explicit empty-string default, unlike getDynamicGiveLikeNum, which
        // relies on the one-argument getString.
        return SP.Companion.getInstance().getString("dynamic_focus_num", "");
    }

    public static final void clearDynamicFocusNum() {
        // The key is removed outright, so the next read falls back to the getter's default.
        SP.Companion.getInstance().remove("dynamic_focus_num");
    }

    public static final void setDynamicGiveLikeNum(String json) {
        Intrinsics.checkNotNullParameter(json, "json");
        SP.Companion.getInstance().put("dynamic_give_like_num", json);
    }

    public static final String getDynamicGiveLikeNum() {
        return SP.Companion.getInstance().getString("dynamic_give_like_num");
    }

    public static final void clearDynamicGiveLikeNum() {
        SP.Companion.getInstance().remove("dynamic_give_like_num");
    }

    public static final String getSystemConfig() {
        return SP.Companion.getInstance().getString("system_config");
    }

    public static final void setSystemConfig(String json) {
        Intrinsics.checkNotNullParameter(json, "json");
        SP.Companion.getInstance().put("system_config", json);
    }

    public static final void setOaid(String s) {
        // Unlike the JSON setters, this one stores s without a null check.
        SP.Companion.getInstance().put("sp_common_oaid", s);
    }

    public static final String getOaid() {
        return SP.Companion.getInstance().getString("sp_common_oaid");
    }
}
