/*
 * Gives each ExposureState constant a fixed case number by ordinal: the four listed constants get
 * 1 through 4, and any other constant keeps the array default of 0.
 */
package com.bytedance.bdtracker;

public final class ExposureStateOrdinalMap {
    public static final int[] $SwitchMap$com$bytedance$bdtracker$ExposureState = new int[ExposureState.values().length];

    static {
        $SwitchMap$com$bytedance$bdtracker$ExposureState[ExposureState.NOT_EXPOSURE.ordinal()] = 1;
        $SwitchMap$com$bytedance$bdtracker$ExposureState[ExposureState.EXPOSURE_ONCE.ordinal()] = 2;
        $SwitchMap$com$bytedance$bdtracker$ExposureState[ExposureState.RESUME_FORM_PAGE.ordinal()] = 3;
        $SwitchMap$com$bytedance$bdtracker$ExposureState[ExposureState.RESUME_FORM_BACK.ordinal()] = 4;
    }
}
