/*
 * Builds the common tracking parameters as a JSON string from one static cached object.
 * getParamsJson builds the device and channel part once through buildBaseParams, then on every
 * call overwrites the user fields from stored user info, so a login change shows up without a
 * rebuild. resetParams drops the cache so the next call rebuilds the base part too.
 */
package com.live.play.xinlian.common;

import android.text.TextUtils;

import com.live.play.xinlian.app.ErliaoApplication;
import com.live.play.xinlian.config.SystemConfigManager;
import com.live.play.xinlian.db.AppConfigSharedPreferences;
import com.live.play.xinlian.db.UserInfoSharedPreference;
import com.live.play.xinlian.utils.CommTool;

import org.json.JSONException;
import org.json.JSONObject;

public class CommonParams {
    // 公共打点参数json
    public static JSONObject cachedParams;
    /**
     * Read only outside audit mode, then kept for the process; an empty value means it has not
     * been read yet.
     */
    public static String oaid = "";

    public static boolean enabled = true;

    // 获取公共参数
    public synchronized static String getParamsJson() {
        //审核期间不获取oaid，除非已读取到值
        if (!SystemConfigManager.isAudit() && TextUtils.isEmpty(oaid)) {
            oaid = CommTool.getOaid();
        }

        if (cachedParams == null) {
            cachedParams = buildBaseParams();
        }

        try {
            // Defaults apply when nothing is stored: gender 0, uid -1 and an empty loginKey.
            cachedParams.put("gender", UserInfoSharedPreference.getUserInfoInt(ErliaoApplication.getAppCtx(), "gender", 0));
            cachedParams.put("uid", UserInfoSharedPreference.getUserInfoLong(ErliaoApplication.getAppCtx(), "uid", -1L));
            cachedParams.put("loginKey", UserInfoSharedPreference.getUserInfoString(ErliaoApplication.getAppCtx(), "loginKey", ""));
            cachedParams.put("oaid", oaid);
            cachedParams.put("appId", "com.live.play.xinlian");
        } catch (JSONException | NullPointerException e) {
            // A failed put keeps the fields written before it, and the string is still returned.
            e.printStackTrace();
        }

        return cachedParams.toString();
    }

    public static void resetParams(){
        cachedParams = null;
    }


    public static JSONObject buildBaseParams(){
        JSONObject baseParams = new JSONObject();
        try {
            baseParams.put("osType", 2); // 安卓为2
            baseParams.put("channel", CommTool.getChannel(ErliaoApplication.getAppCtx()));
            baseParams.put("version", CommTool.getVersionCode(ErliaoApplication.getAppCtx()));
            // In audit mode the device identifiers go out as empty strings, so the keys stay
            // present.
            if(!SystemConfigManager.isAudit()){
                baseParams.put("imei", AppConfigSharedPreferences.getAppInfoString(ErliaoApplication.getAppCtx(), "device_id", ""));
                baseParams.put("mac", "");
                baseParams.put("androidId", AppConfigSharedPreferences.getAppInfoString(ErliaoApplication.getAppCtx(), "android_id", ""));
            }else{
                baseParams.put("imei", "");
                baseParams.put("mac", "");
                baseParams.put("androidId", "");
            }

            //手机系统版本
            baseParams.put("mobileVersion",  AppConfigSharedPreferences.getAppInfoString(ErliaoApplication.getAppCtx(), "mobileVersion",""));

            baseParams.put("deviceModel",getDeviceModel());
        } catch (Exception e) {
        }

        // An exception above leaves only the fields put before it.
        return baseParams;
    }

    private static String getDeviceModel(){
        // A stored device_model wins; the trimmed build model is only the fallback.
        return AppConfigSharedPreferences.getAppInfoString(ErliaoApplication.getAppCtx(), "device_model", CommTool.getModel().trim());
    }

}
