/*
 * Holds process-wide download bookkeeping: local beans, sizes, statuses and errors, each in its
 * own string-keyed concurrent map, plus a plain pending counter. All of this state is static and
 * reached through the single instance, so every caller shares the same maps. The getters return
 * the live maps, so callers read and write them in place instead of going through wrapper methods.
 */
package com.live.play.xinlian.download;

import com.live.play.xinlian.bean.DownLoadLocalBean;
import com.live.play.xinlian.bean.DownLoadStatusBean;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Process-wide download state held in static maps behind one instance. Downloads finish on
 * network threads while the main thread checks the same maps, so they are concurrent maps.
 */
public final class DownloadCache {
    public static final DownloadCache instance;
    private static final ConcurrentHashMap<String, DownLoadLocalBean> localBeans;
    /**
     * This is a plain static int, unlike the maps. setPendingCount overwrites it outright, so a
     * caller that wants to increment it must read the value and then set it.
     */
    private static int pendingCount;
    private static final ConcurrentHashMap<String, Long> sizes;
    private static final ConcurrentHashMap<String, DownLoadStatusBean> statuses;
    private static final ConcurrentHashMap<String, DownloadCache.DownloadError> errors;

    private DownloadCache() {
    }

    public final ConcurrentHashMap<String, DownLoadLocalBean> getLocalBeans() {
        return localBeans;
    }

    public final void setPendingCount(int count) {
        pendingCount = count;
    }

    public final int getPendingCount() {
        return pendingCount;
    }

    public final ConcurrentHashMap<String, Long> getSizes() {
        return sizes;
    }

    public final ConcurrentHashMap<String, DownLoadStatusBean> getStatuses() {
        return statuses;
    }

    public final ConcurrentHashMap<String, DownloadCache.DownloadError> getErrors() {
        return errors;
    }

    // Indexes the given beans by name.
    public final void addLocalBeans(List<DownLoadLocalBean> beans) {
        // Beans are keyed by getName(), so a later bean with the same name replaces the earlier
        // one. An empty list changes nothing, and a null list throws.
        for (DownLoadLocalBean bean : beans) {
            DownloadCache.instance.getLocalBeans().put(bean.getName(), bean);
        }

    }

    static {
        // The instance is created before the maps, but its constructor touches no state, so this
        // order has no effect.
        instance = new DownloadCache();
        localBeans = new ConcurrentHashMap<>();
        sizes = new ConcurrentHashMap<>();
        statuses = new ConcurrentHashMap<>();
        errors = new ConcurrentHashMap<>();
    }

    /**
     * Pairs an error type with a count. There is no setter and nothing here changes count, so an
     * instance keeps its values once built.
     */
    public static final class DownloadError {
        private final int type;
        private int count;

        public DownloadError(int type, int count) {
            this.type = type;
            this.count = count;
        }

        public final int getType() {
            return this.type;
        }

        public final int getCount() {
            return this.count;
        }

        /**
         * Two errors are equal when both type and count match, which keeps this consistent with
         * hashCode.
         */
        @Override
        public boolean equals(Object other) {
            if (this != other) {
                if (other instanceof DownloadCache.DownloadError) {
                    DownloadError error = (DownloadError)other;
                    if (this.type == error.type) {
                        if (this.count == error.count) {
                            return true;
                        }

                        return false;
                    }
                }

                return false;
            } else {
                return true;
            }
        }


        @Override
        public int hashCode() {
            // For example, type 2 and count 5 hash to 2*31+5 = 67.
            return this.type * 31 + this.count;
        }

        @Override
        public String toString() {
            return "DownLoadErrorBean(type=" + this.type + ", count=" + this.count + ")";
        }


    }
}
