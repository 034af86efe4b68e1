/*
 * Static helpers that read and write typed values in the private preferences file "_app", each
 * fetching the file through the given Context on every call. Getters return the caller's default
 * when a key is absent, and setters use commit, so the value is on disk before they return. The
 * file also holds a banner image and jump URL pair and an author guide URL list joined into one
 * semicolon-separated string.
 */
package com.live.play.xinlian.db;

import android.content.Context;
import android.content.SharedPreferences;

import com.live.play.xinlian.bean.BannerInfo;
import com.live.play.xinlian.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 存储在app中的一些数据
 */
public class AppConfigSharedPreferences implements UserAppConfig {

	/**
	 * Name of the file shared by all accessors; the methods that pass the literal "_app" reach the
	 * same file only while this keeps its initial value.
	 */
	private static String name = "_app";

	/**
	 * 获取app固定信息
	 * 
	 * @param context
	 * @param key
	 * @param dvalue
	 */
	public static boolean getAppInfoBoolean(Context context, String key, boolean dvalue) {
		// A key stored with a different type, such as an int read here as boolean, makes
		// SharedPreferences throw ClassCastException instead of returning dvalue.
		SharedPreferences pre = context.getSharedPreferences(name, Context.MODE_PRIVATE);
		return pre.getBoolean(key, dvalue);
	}

	public static void setAppInfoBoolean(Context context, String key, boolean value) {
		SharedPreferences pre = context.getSharedPreferences(name, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = pre.edit();
		editor.putBoolean(key, value);
		// Commit blocks until the write finishes, so a read right after sees the new value; its
		// boolean result is not checked here or in the other setters.
		editor.commit();
	}

	public static void setAppInfoLong(Context context,String key,long value){
		SharedPreferences pre = context.getSharedPreferences(name, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = pre.edit();
		editor.putLong(key, value);
		editor.commit();
	}
	
	public static void setAppInfoFloat(Context context,String key,float value){
		SharedPreferences pre = context.getSharedPreferences(name, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = pre.edit();
		editor.putFloat(key, value);
		editor.commit();
	}

	public static float getAppInfoFloat(Context context,String key,float dvalue){
		SharedPreferences pre = context.getSharedPreferences(name, Context.MODE_PRIVATE);
		return pre.getFloat(key, dvalue);
	}

	public static long getAppInfoLong(Context context, String key, long dvalue) {
		SharedPreferences pre = context.getSharedPreferences(name, Context.MODE_PRIVATE);
		return pre.getLong(key, dvalue);
	}

	public static String getAppInfoString(Context context, String key, String dvalue) {
		SharedPreferences pre = context.getSharedPreferences(name, Context.MODE_PRIVATE);
		return pre.getString(key, dvalue);
	}

	public static int getAppInfoInt(Context context, String key, int dvalue) {
		SharedPreferences pre = context.getSharedPreferences(name, Context.MODE_PRIVATE);
		return pre.getInt(key, dvalue);
	}

	public static void setAppInfoString(Context context, String key, String value) {
		SharedPreferences pre = context.getSharedPreferences(name, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = pre.edit();
		editor.putString(key, value);
		editor.commit();
	}

	/**
	 * Uses the literal "_app" rather than name, which is the same file while name is unchanged.
	 */
	public static void setAppInfoInt(Context context, String key, int value) {
		SharedPreferences pre = context.getSharedPreferences("_app", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = pre.edit();
		editor.putInt(key, value);
		editor.commit();
	}

	/**
	 * Returns null when the stored image URL is blank, so a banner is produced only when an image
	 * was saved; the jump URL may still be empty.
	 */
	public static BannerInfo getAdvInfo(Context context) {
		BannerInfo BannerInfo = new BannerInfo();
		SharedPreferences pre = context.getSharedPreferences(name, Context.MODE_PRIVATE);
		BannerInfo.setJumpUrl(pre.getString("adv_jump_url", ""));
		BannerInfo.setImgUrl(pre.getString("adv_image", ""));
		if (StringUtils.isBlank(BannerInfo.getImgUrl())){
			return  null;
		}
		return BannerInfo;
	}

	/**
	 * Writes empty strings rather than removing the keys; getAdvInfo then sees a blank image and
	 * returns null.
	 */
	public static void clearAdvInfo(Context context) {
		SharedPreferences pre = context.getSharedPreferences("_app", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = pre.edit();
		editor.putString("adv_jump_url", "");
		editor.putString("adv_image", "");
		editor.commit();
	}

	/**
	 * info must not be null because its getters are called directly.
	 */
	public static void setAdvInfo(Context context, BannerInfo info) {
		SharedPreferences.Editor editor = context.getSharedPreferences("_app", Context.MODE_PRIVATE).edit();
		editor.putString("adv_image", info.getImgUrl());
		editor.putString("adv_jump_url", info.getJumpUrl());
		editor.commit();
	}

	/**
	 * A null or empty list returns without writing, so any earlier list stays stored. Every URL is
	 * followed by ';', so [a, b] is saved as "a;b;".
	 */
	public static void setGuideUrl(Context context,List<String> guideUrls){
		if (guideUrls==null || guideUrls.size()==0){
			return;
		}
		StringBuffer stringBuffer = new StringBuffer();
		for (int i=0;i<guideUrls.size();i++){
			stringBuffer.append(guideUrls.get(i));
			stringBuffer.append(";");
		}
		SharedPreferences.Editor editor = context.getSharedPreferences("_app", Context.MODE_PRIVATE).edit();
		editor.putString("author_guide_url", stringBuffer.toString());
		editor.commit();
	}

	/**
	 * Splits on ';' and drops blank pieces, so "a;b;" yields [a, b], and a URL that itself
	 * contains ';' comes back in pieces. Returns an empty list, never null, when nothing is
	 * stored.
	 */
	public static List<String> getGuideUrl(Context context){
		SharedPreferences pre = context.getSharedPreferences(name, Context.MODE_PRIVATE);
		List<String> guideUrls = new ArrayList<>();
		String authorGuideUrl = pre.getString("author_guide_url", "");
		if (!StringUtils.isBlank(authorGuideUrl)){
			String[] guides = authorGuideUrl.split(";");
			for (String guide:guides){
				if (!StringUtils.isBlank(guide)){
					guideUrls.add(guide);
				}
			}
		}
		return  guideUrls;
	}
}
