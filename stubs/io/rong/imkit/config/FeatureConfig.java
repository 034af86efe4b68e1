// Stand-in for RongCloud IMKit's io.rong.imkit.config.FeatureConfig: kit features (the portrait loader).
package io.rong.imkit.config;

import io.rong.imkit.KitImageEngine;

public class FeatureConfig {
    private KitImageEngine kitImageEngine;

    public void setKitImageEngine(KitImageEngine engine) {
        this.kitImageEngine = engine;
    }

    public KitImageEngine getKitImageEngine() {
        return kitImageEngine;
    }
}
