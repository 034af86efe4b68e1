package com.live.play.xinlian.db;

import android.content.Context;
import android.content.SharedPreferences;

import com.live.play.xinlian.app.ErliaoApplication;
import com.live.play.xinlian.bean.TextConfigInfo;

public class TextConfigSharedPreference implements TextConfig {


    private String SHARED_PREFERENCE_NAME = UserInfoSharedPreference.getUserInfoLong(ErliaoApplication.getInstance(), "uid", 0l) + "_textConfig";

    public TextConfigSharedPreference() {
    }


    public String getConfigString(Context context, String configName, String defaultValue) {
        SharedPreferences userInfo = context.getSharedPreferences(SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE);
        return userInfo.getString(configName, defaultValue);
    }

    public void saveConfigString(Context context, String configName, String value) {
        SharedPreferences userInfo = context.getSharedPreferences(SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = userInfo.edit();
        editor.putString(configName, value);
        editor.commit();
    }

    public void saveConfig(TextConfigInfo textConfigInfo) {
        SharedPreferences textConfig = ErliaoApplication.getInstance().getSharedPreferences(SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = textConfig.edit();
        editor.putString(TextConfig.INVITE_TITLE, textConfigInfo.getInviteTitle());
        editor.putString(TextConfig.INVITE_SUB_TITLE, textConfigInfo.getInviteSubTitle());
        editor.putString(TextConfig.INVITE_ICON, textConfigInfo.getInviteIcon());
        editor.commit();
    }

}
