/*
 * Builds, for one AppLog, a ScrollObserveConfig and an ExposureTracker constructed around that
 * same config object, so both share one configuration.
 */
package com.bytedance.bdtracker;

import com.bytedance.applog.exposure.ExposureTracker;
import com.bytedance.applog.exposure.scroll.ScrollObserveConfig;

public final class ExposureManager {

    public final ScrollObserveConfig exposureState;
    public final ExposureTracker<ScrollObserveConfig> exposureTracker;
    public final AppLog appLog;

    public ExposureManager(AppLog appLog) {
        this.appLog = appLog;
        this.exposureState = new ScrollObserveConfig(0, null, 3, null);
        this.exposureTracker = new ExposureTracker<>(null, null, this.exposureState, 3, null);
    }
}
