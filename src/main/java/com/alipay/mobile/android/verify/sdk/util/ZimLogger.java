/*
 * Log sink that initialises LogFacade with a context and routes each message by Android log level.
 * Verbose and debug go to the trace printer under the fixed "ZMSDK" tag, info and warn go to
 * ZimSdkUtil, and error and assert also take ZimSdkUtil's warn path.
 */
package com.alipay.mobile.android.verify.sdk.util;

import android.content.Context;
import android.util.Log;

import com.alipay.mobile.android.verify.logger.ZimLogSink;
import com.alipay.mobile.common.logging.api.LogFacade;

public class ZimLogger implements ZimLogSink {

    /**
     * Creating the logger is what initialises LogFacade, so create it before logging through the
     * facade.
     */
    public ZimLogger(Context context) {
        //初始化日志
        LogFacade.init(context);
    }

    @Override
    public void log(int level, String tag, String msg) {
        if (level == Log.VERBOSE) {
            LogFacade.getTracePrinter().verbose("ZMSDK", msg);
        } else if (level == Log.DEBUG) {
            LogFacade.getTracePrinter().debug("ZMSDK", msg);
        } else if (level == Log.INFO) {
            ZimSdkUtil.logInfo(msg);
        } else if (level == Log.WARN) {
            ZimSdkUtil.logWarn(msg);
        } else if (level == Log.ERROR || level == Log.ASSERT) {
            ZimSdkUtil.logWarn(msg);
        }
    }

    @Override
    public boolean isLoggable(int level, String tag) {
        // Returns true for INFO (4) and above and false for VERBOSE (2) and DEBUG (3).
        return level >= Log.INFO;
    }
}
