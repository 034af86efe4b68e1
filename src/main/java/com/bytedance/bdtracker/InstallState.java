/*
 * Reports whether install has started by checking a static in-memory flag first and otherwise
 * reading a persisted boolean from a key-value store. The store is opened on the install settings
 * preferences, and its factory treats its first argument as a Context.
 */
package com.bytedance.bdtracker;

import android.content.Context;

import com.bytedance.applog.store.kv.IKVStore;

public class InstallState {
    public static boolean installStarted = false;
    public static final SingletonFactory<IKVStore> installSettingsStore = new SingletonFactory<IKVStore>() { // from class: com.bytedance.bdtracker.InstallState.1
        @Override // com.bytedance.bdtracker.SingletonFactory
        public IKVStore create(Object[] args) {
            return KVStoreFactory.getStore((Context) args[0], "ug_install_settings_pref");
        }
    };

    public static boolean hasInstallStarted(Context context) {
        // A null context yields false even when installStarted is already true, because this check
        // runs before the flag is read.
        if (context == null) {
            return false;
        }
        if (installStarted) {
            return true;
        }
        return installSettingsStore.get(context).getBoolean("_install_started_v2", false);
    }
}
