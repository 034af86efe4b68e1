// Stand-in for the risk-control engine's IDParams (com.sdk.engine, vendor SDK, not served here):
// where the engine reads the device's OAID.
package com.sdk.engine;

public interface IDParams {
    String getOaid();
}
