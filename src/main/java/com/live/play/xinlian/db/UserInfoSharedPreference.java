/*
 * Wraps one private SharedPreferences file that holds the signed-in user. The login and profile
 * saves both go through putProfile, which writes the single-value keys and the serialized
 * UserDetailInfo in the same editor, so one commit stores them together. getUserDetailInfo and
 * getUserInfo parse that JSON again on every call, while the typed getters read the single keys
 * directly. Every write uses commit, which blocks the calling thread until the file is written.
 */
package com.live.play.xinlian.db;

import android.content.Context;
import android.content.SharedPreferences;

import com.live.play.xinlian.bean.UserBaseInfo;
import com.live.play.xinlian.bean.UserDetailInfo;
import com.live.play.xinlian.utils.GsonTools;
import com.live.play.xinlian.utils.StringUtils;

/**
 * The signed-in user, kept in the app's preferences: single values under their own keys ("uid",
 * "gender", "loginKey", "head", "city", "jewel"...) for quick reads, and the whole profile as
 * JSON under KEY_USER_DETAIL. Logging out clears it all.
 */
public class UserInfoSharedPreference {

    private static final String SHARED_PREFERENCE_NAME = "_user_info";
    private static final String KEY_USER_DETAIL = "user_detail";

    private static SharedPreferences preferences(Context context) {
        // Android returns the same SharedPreferences instance for a given name within a process,
        // so every reader sees the edits made by any method here at once.
        return context.getSharedPreferences(SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    public static int getUserInfoInt(Context context, String key, int defaultValue) {
        return preferences(context).getInt(key, defaultValue);
    }

    public static long getUserInfoLong(Context context, String key, long defaultValue) {
        return preferences(context).getLong(key, defaultValue);
    }

    public static String getUserInfoString(Context context, String key, String defaultValue) {
        return preferences(context).getString(key, defaultValue);
    }

    public static void saveUserInfoString(Context context, String key, String value) {
        preferences(context).edit().putString(key, value).commit();
    }

    public static void saveUserInfoInt(Context context, String key, int value) {
        preferences(context).edit().putInt(key, value).commit();
    }

    /**
     * The stored profile, or null before the first login or profile fetch.
     */
    public static UserDetailInfo getUserDetailInfo(Context context) {
        return GsonTools.fromJson(preferences(context).getString(KEY_USER_DETAIL, ""), UserDetailInfo.class);
    }

    /**
     * The user part of the stored profile, or null without one.
     */
    public static UserBaseInfo getUserInfo(Context context) {
        UserDetailInfo detailInfo = getUserDetailInfo(context);
        return detailInfo == null ? null : detailInfo.getUser();
    }

    /**
     * Replaces only the JSON profile. The single-value keys keep what the last putProfile wrote
     * until the next login or profile save.
     */
    public static void saveUserDetailString(Context context, String json) {
        preferences(context).edit().putString(KEY_USER_DETAIL, json).commit();
    }

    /**
     * Stores the reply of a login or registration: the session key, the user's identity and
     * profile values, and the whole profile.
     */
    public static void saveUserInfoLoginRegister(Context context, UserDetailInfo detailInfo) {
        if (detailInfo == null) {
            return;
        }
        SharedPreferences.Editor editor = preferences(context).edit();
        // A reply without a key leaves the stored loginKey in place instead of blanking the
        // session.
        if (!StringUtils.isBlank(detailInfo.getLoginKey())) {
            editor.putString("loginKey", detailInfo.getLoginKey());
        }
        putProfile(editor, detailInfo);
        editor.commit();
    }

    /**
     * Stores a fresh copy of the user's own profile; the session key is kept.
     */
    public static void saveUserInfoMe(Context context, UserDetailInfo detailInfo) {
        if (detailInfo == null) {
            return;
        }
        SharedPreferences.Editor editor = preferences(context).edit();
        putProfile(editor, detailInfo);
        editor.commit();
    }

    private static void putProfile(SharedPreferences.Editor editor, UserDetailInfo detailInfo) {
        UserBaseInfo user = detailInfo.getUser();
        // Without a user part, the identity keys keep their old values, yet the JSON below is
        // still replaced, so the two can disagree.
        if (user != null) {
            // Stored as a long, so it must be read with getUserInfoLong. SharedPreferences throws
            // ClassCastException when a long key is read with getInt.
            editor.putLong("uid", user.getUid());
            editor.putInt("gender", user.getGender());
            editor.putInt("userType", user.getUserType());
            editor.putInt("jewel", user.getJewel());
            editor.putString("name", user.getName());
            editor.putString("head", user.getHead());
            editor.putString("head_hd", user.getHeadHD());
            editor.putString("city", user.getCity());
            editor.putString("phone", user.getNumber());
        }
        // show_new is written only when non-null and inviteUrl only when non-blank, so a missing
        // field keeps the earlier value. bindNumberPopUp is overwritten every time.
        if (detailInfo.getShowNew() != null) {
            editor.putString("show_new", detailInfo.getShowNew());
        }
        if (!StringUtils.isBlank(detailInfo.getInviteUrl())) {
            editor.putString("inviteUrl", detailInfo.getInviteUrl());
        }
        editor.putInt("bindNumberPopUp", detailInfo.getBindNumberPopUp());
        editor.putString(KEY_USER_DETAIL, GsonTools.toJson(detailInfo));
    }

    /**
     * Forgets the signed-in user entirely.
     */
    public static void clearUserInfo(Context context) {
        // Removes every key in this file, loginKey included. Other preference files are not
        // touched.
        preferences(context).edit().clear().commit();
    }
}
