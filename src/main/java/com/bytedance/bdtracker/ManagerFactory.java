/*
 * Lazily creates one DataManager, plus the ConfigLoader it depends on, and returns that same
 * instance on later calls.
 */
package com.bytedance.bdtracker;

import android.accounts.Account;
import android.content.Context;

public class ManagerFactory {
    public Account account;
    public ConfigLoader configLoader;
    public volatile DataManager manager;

    public DataManager getOrCreateManager(AppLog appLog, Context context, SessionConfig sessionConfig) {
        // Double-checked locking: the volatile field lets later calls skip the lock, and locking
        // on the class object serializes creation across all factory instances. The context is
        // checked, and any preset account applied, only on the call that creates the manager.
        if (manager == null) {
            synchronized (ManagerFactory.class) {
                if (manager == null) {
                    if (context == null) throw new IllegalArgumentException("context == null");

                    if (this.configLoader == null) {
                        this.configLoader = new ConfigLoader(appLog, context);
                    }
                    if (manager == null) {
                        manager = new DataManager(appLog, context, sessionConfig, this.configLoader);
                        if (this.account != null) {
                            manager.setAccount(this.account);
                        }
                    }
                }
            }
        }
        return manager;
    }
}
