/*
 * Looks up package information through the PackageManager and caches the answers in two concurrent
 * maps. Both lookups prefer the application context and key their cache on that context's hash
 * code and the package name. A failed info lookup is not stored and returns null, while a failed
 * install check is stored as false.
 */
package com.bytedance.bdtracker;

import android.content.Context;
import android.content.pm.PackageInfo;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class PackageUtils {

    public static final Map<String, Boolean> installedCache = new ConcurrentHashMap<>();
    public static final Map<String, PackageInfo> packageInfoCache = new ConcurrentHashMap<>();

    public static String getVersionName(Context context) {
        PackageInfo pi = getPackageInfo2(context, context.getPackageName(), 0);
        // Falls back to "" and, below, to 0 when the lookup returns null.
        return pi != null ? pi.versionName : "";
    }

    public static int getVersionCode(Context context) {
        PackageInfo pi = getPackageInfo2(context, context.getPackageName(), 0);
        return pi != null ? pi.versionCode : 0;
    }

    public static PackageInfo getPackageInfo2(Context context, String packageName, int flags) {
        Context c = context.getApplicationContext();
        if (c == null) {
            c = context;
        }
        String key = flags + ":" + c.hashCode() + "@" + packageName;
        synchronized (packageInfoCache) {
            if (!packageInfoCache.containsKey(key)) {
                try {
                    // When the call throws, nothing is stored, so a later call retries the lookup.
                    packageInfoCache.put(key, c.getPackageManager().getPackageInfo(packageName, flags));
                } catch (Throwable ignore) {
                }                
            }
            return packageInfoCache.get(key);
        }
    }

    public static boolean isPackageInstalled(Context context, final String packageName) {
        Context c = context.getApplicationContext();
        if (c == null) {
            c = context;
        }
        String key = c.hashCode() + "@" + packageName;
        final Boolean r;
        synchronized (installedCache) {
            if (!installedCache.containsKey(key)) {
                try {
                    // A failure is cached as false, so the package is not checked again while that
                    // context hash stays in the map.
                    installedCache.put(key, c.getPackageManager().getPackageInfo(packageName, 16384) != null);
                } catch (Throwable ignore) {
                    installedCache.put(key, false);
                }
            }
            r = installedCache.get(key);
        }
        // Boolean.TRUE.equals turns a missing value into false.
        return Boolean.TRUE.equals(r);
    }
}
