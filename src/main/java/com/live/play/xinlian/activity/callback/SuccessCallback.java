/*
 * Single no-argument notice that a job has ended.
 */
package com.live.play.xinlian.activity.callback;

/**
 * Told once a background job has finished, whatever its outcome (ReleaseDomainLoader calls it on
 * the main thread).
 */
public interface SuccessCallback {
    void onSuccess();
}
