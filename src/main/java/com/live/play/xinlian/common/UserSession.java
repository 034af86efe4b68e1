/*
 * Holds the current user's session state in one lazily created shared instance: profile fields,
 * call status, ready flag and counters set by callers. Gender, uid, phone and the bind popup flag
 * are read from stored user info on each call rather than from the fields, and setReady pushes
 * each new value to one registered listener.
 */
package com.live.play.xinlian.common;

import android.text.TextUtils;

import com.live.play.xinlian.app.ErliaoApplication;
import com.live.play.xinlian.bean.UserDetailInfo;
import com.live.play.xinlian.db.UserInfoSharedPreference;

public class UserSession {
    private static UserSession instance;
    private String nickname;
    private String avatarUrl;
    private UserDetailInfo userDetail;

    /**
     * Stays -1 until isMale runs and writes the stored value into it.
     */
    private int gender = -1;
    private long uid = 0;
    private int role;
    private int type;
    private int mode;

    private int status;

    public boolean isConnecting() {
        return this.callStatus == 1;
    }

    public boolean isConnected() {
        return this.callStatus == 2;
    }

    private int callStatus; // 通话状态,1:连接中 2:通话

    private boolean active = false;
    private boolean ready = false;
    private boolean flagged = false;
    private StateChangeListener stateChangeListener;

    public static interface StateChangeListener{
        public void onChange(boolean state);
    }

    /**
     * Any value other than 1 or 2 makes both isConnecting and isConnected false.
     */
    public void setCallStatus(int status) {
        this.callStatus = status;
    }

    public UserSession() {

    }

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public int getMode() {
        return mode;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    private int count = 0;

    public static UserSession getInstance() {
        if (instance == null) {
            instance = new UserSession();
        }
        return instance;
    }

    public String getNickname() {
        return nickname;
    }

    public UserDetailInfo getUserDetail() {
        return userDetail;
    }

    public void setUserDetail(UserDetailInfo userDetailInfo) {
        this.userDetail = userDetailInfo;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public boolean isMale(){
        // A missing stored gender counts as male, since the default here is 1.
        gender = UserInfoSharedPreference.getUserInfoInt(ErliaoApplication.getAppCtx(), "gender", 1);
        return gender == 1;
    }

    public boolean shouldShowBindNumberPopUp(){
        // Only male users can get the popup, and for them the stored flag must equal 1.
        if (!isMale()){
            return false;
        }
        String key = "bindNumberPopUp";
        return UserInfoSharedPreference.getUserInfoInt(ErliaoApplication.getInstance(), key, 0) ==1;
    }

    public boolean hasPhone(){
        String phone = UserInfoSharedPreference.getUserInfoString(ErliaoApplication.getAppCtx(), "phone", "");
        // Both an empty value and the string "0" count as no phone, so a stored "0" returns false.
        return !TextUtils.isEmpty(phone) && !"0".equals(phone);
    }

    public long loadUid() {
        // Refreshes the uid field from storage on each call, with 0 when none is stored.
        uid = UserInfoSharedPreference.getUserInfoLong(ErliaoApplication.getAppCtx(), "uid", 0L);
        return uid;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public boolean isFlagged() {
        return flagged;
    }

    public void setFlagged(boolean flagged) {
        this.flagged = flagged;
    }

    public boolean isReady() {
        return ready;
    }

    public void setReady(boolean value) {
        this.ready = value;
        // The listener is called on every set, even when the value is unchanged, and only the last
        // listener set is kept.
        if(this.stateChangeListener!=null){
            stateChangeListener.onChange(value);
        }
    }

    public void setStateChangeListener(StateChangeListener listener){
        this.stateChangeListener = listener;
    }
}
