/*
 * Observes a stream of ResultState values and branches on the subtype. onChanged passes each
 * emitted state to handleResult. Loading does nothing. Success reads its data as a SystemConfig
 * and logs a debug line. Failure reads its ApiError and logs an error line.
 */
package com.lorvinix;

import androidx.lifecycle.Observer;

import com.live.play.xinlian.bean.SystemConfig;
import com.lorvinix.error.ApiError;
import com.lorvinix.result.ResultState;
import com.lorvinix.logging.Logger;

public final class ConfigObserver<T> implements Observer<ResultState<? extends T>> {
    @Override
    public void onChanged(ResultState<? extends T> result) {
        handleResult(result);
    }

    public final void handleResult(ResultState<? extends T> result) {
        if (result instanceof ResultState.Loading) {

        } else if (result instanceof ResultState.Success) {
            // The cast assumes a Success here always carries a SystemConfig; any other payload
            // throws ClassCastException.
            SystemConfig value = (SystemConfig) ((ResultState.Success) result).getData();
            Logger.debug("TestActivity-onSuccess", "123344555");
        } else if (result instanceof ResultState.Failure) {
            ApiError error = ((ResultState.Failure) result).getError();
            Logger.error("TestActivity-onError", "");
        }
    }
}
