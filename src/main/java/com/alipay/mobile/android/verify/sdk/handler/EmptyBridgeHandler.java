/*
 * Bridge handler with an empty body, adding nothing to the marker interface.
 */
package com.alipay.mobile.android.verify.sdk.handler;

import com.alipay.mobile.android.verify.bridge.protocol.BridgeHandler;

public class EmptyBridgeHandler implements BridgeHandler {

}
