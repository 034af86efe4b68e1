/*
 * Marker interface with no methods, shared as a common type by the bridge handler classes.
 */
package com.alipay.mobile.android.verify.bridge.protocol;

public interface BridgeHandler {
}
