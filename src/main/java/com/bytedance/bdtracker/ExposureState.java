/*
 * The four stages of a tracked view's exposure, declared in order, so ordinals run from 0 to 3.
 */
package com.bytedance.bdtracker;

/**
 * Exposure of a tracked view: not yet exposed, exposed once, and exposed again on coming back to its page or
 * from the background.
 */
public enum ExposureState {
    NOT_EXPOSURE,
    EXPOSURE_ONCE,
    RESUME_FORM_PAGE,
    RESUME_FORM_BACK
}
