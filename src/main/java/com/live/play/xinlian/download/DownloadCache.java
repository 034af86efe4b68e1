package com.live.play.xinlian.download;

import com.live.play.xinlian.bean.DownLoadLocalBean;
import com.live.play.xinlian.bean.DownLoadStatusBean;

import java.util.HashMap;
import java.util.List;

/**
 * Process-wide download state held in static maps behind one instance; nothing here synchronizes
 * access, so callers must keep to one thread.
 */
public final class DownloadCache {
    public static final DownloadCache instance;
    private static final HashMap<String, DownLoadLocalBean> localBeans;
    private static int pendingCount;
    private static final HashMap<String, Long> sizes;
    private static final HashMap<String, DownLoadStatusBean> statuses;
    private static final HashMap<String, DownloadCache.DownloadError> errors;

    private DownloadCache() {
    }

    /**
     * Returns the live map, not a copy, so callers' edits change the shared state.
     */
    public final HashMap<String, DownLoadLocalBean> getLocalBeans() {
        return localBeans;
    }

    public final void setPendingCount(int count) {
        pendingCount = count;
    }

    public final int getPendingCount() {
        return pendingCount;
    }

    public final HashMap<String, Long> getSizes() {
        return sizes;
    }

    public final HashMap<String, DownLoadStatusBean> getStatuses() {
        return statuses;
    }

    public final HashMap<String, DownloadCache.DownloadError> getErrors() {
        return errors;
    }

    // Indexes the given beans by name.
    public final void addLocalBeans(List<DownLoadLocalBean> beans) {
        // A later bean with the same name replaces an earlier one; a null list throws.
        for (DownLoadLocalBean bean : beans) {
            DownloadCache.instance.getLocalBeans().put(bean.getName(), bean);
        }

    }

    static {
        instance = new DownloadCache();
        localBeans = new HashMap();
        sizes = new HashMap();
        statuses = new HashMap();
        errors = new HashMap();
    }

    /**
     * Value type: equality and hash use both type and count.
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
            // Example: type 2, count 3 gives 2 * 31 + 3 = 65.
            return this.type * 31 + this.count;
        }

        @Override
        public String toString() {
            return "DownLoadErrorBean(type=" + this.type + ", count=" + this.count + ")";
        }


    }
}
