// Stand-in for Qiniu's upload Configuration.
package com.qiniu.android.storage;

import com.qiniu.android.common.FixedZone;
import com.qiniu.android.common.Zone;

public final class Configuration {
    public final Zone zone;

    private Configuration(Builder builder) {
        this.zone = builder.zone;
    }

    public static class Builder {
        /**
         * Qiniu's own Builder picks the upload region automatically when none is set; this stub
         * starts from zone0 instead.
         */
        private Zone zone = FixedZone.zone0;

        public Builder zone(Zone zone) {
            this.zone = zone;
            return this;
        }

        public Configuration build() {
            return new Configuration(this);
        }
    }
}
