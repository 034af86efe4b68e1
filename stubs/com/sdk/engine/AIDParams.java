// Stand-in for the risk-control engine's AIDParams: the device-id sources given at init.
package com.sdk.engine;

public class AIDParams {
    private IDParams idParams;

    public void setIDParams(IDParams idParams) {
        this.idParams = idParams;
    }
}
