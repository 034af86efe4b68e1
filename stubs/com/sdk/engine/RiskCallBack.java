// Stand-in for the risk-control engine's RiskCallBack.
package com.sdk.engine;

public interface RiskCallBack {
    void onFinish(RiskInfo info);
}
