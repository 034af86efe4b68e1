/*
 * Acts as a one-argument Kotlin function that receives the engine's RiskInfo. It forwards the
 * token for reporting only when the result code is 1100. LoginStateManager.onScene passes this
 * shared instance to the token request.
 */
package com.live.play.xinlian.config.handler;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

import com.live.play.xinlian.utils.LogDataUtils;
import com.sdk.engine.RiskInfo;

final class TokenCallback extends Lambda implements Function1 {

    public static final TokenCallback INSTANCE = new TokenCallback();

    @Override
    public Object invoke(Object object) {
        // The cast throws ClassCastException if the argument is anything other than a RiskInfo.
        onRiskInfo((RiskInfo) object);
        return Unit.INSTANCE;
    }

    public final void onRiskInfo(RiskInfo info) {
        Intrinsics.checkNotNullParameter(info, "riskInfo");
        int code = info.getResultCode();
        String token = info.getToken();
        LogDataUtils.w("AT code:" + code);
        // Any other code is only logged and is not retried.
        if (code == 1100) {
            LogDataUtils.w("AT getToken success");
            LoginStateManager.dispatchToken(LoginStateManager.INSTANCE, token);
        }
    }

    TokenCallback() {
        // An arity of 1 matches the single RiskInfo argument that invoke takes.
        super(1);
    }

}
