/*
 * A per-user SharedPreferences store held in a process-wide singleton, named from the current uid
 * plus a fixed suffix. Each getInstance call rebinds the store when the uid saved in
 * UserInfoSharedPreference differs from the one last bound. Values written under one uid are then
 * kept in a separate file from another uid's.
 */
package com.live.play.xinlian.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.live.play.xinlian.db.UserInfoSharedPreference;

/**
 * 说明：本地数据存储对象
 */

public class TencentSharePrefs {

	private SharedPreferences prefs;
	private static TencentSharePrefs instance;
	private SharedPreferences.Editor editor;
	private long uid;

	public void init(Context context) {
		// If the first init fails, prefs and editor stay null and the get and put methods throw
		// NullPointerException.
		try {
			long currentUid = UserInfoSharedPreference.getUserInfoLong(context, "uid", 0L);
			// Rebinds on first use or on a uid change; uid 0 and then 42 give the files
			// "0tencent_share" and "42tencent_share".
			if (prefs == null || editor == null || currentUid != uid) {
				prefs = context.getSharedPreferences(currentUid + "tencent_share", Context.MODE_PRIVATE);
				editor = prefs.edit();
				uid = currentUid;
			}
		} catch (Exception e) {
		}
	}


	private TencentSharePrefs(Context context) {
		init(context);
	}

	public static TencentSharePrefs getInstance(Context context) {
		// The check is not synchronized; later calls rebind the store when the uid has changed.
		if (instance == null) {
			instance = new TencentSharePrefs(context);
		} else {
			instance.init(context);
		}
		return instance;
	}


	/**
	 * commit writes synchronously on the calling thread; its boolean result is ignored here and in
	 * putString.
	 */
	public void putLong(String key, long value) {
			editor.putLong(key, value);
		editor.commit();
	}

	public long getLong(String key, long defVal) {

		return prefs.getLong(key, defVal);
	}

	public String getString(String key, String defVal) {

		return prefs.getString(key, defVal);
	}

	public void putString(String key, String value) {

		editor.putString(key, value);
		editor.commit();
	}



}
