/*
 * Single-method callback that carries a result, an extra object and an integer code.
 */
package com.live.play.xinlian.config;

public interface ResultCallback {
    void onResult(Object result, Object extra, int code);

}
