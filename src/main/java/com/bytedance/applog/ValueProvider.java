/*
 * Supplier of a single String value; AppConfig holds one in valueProvider.
 */
package com.bytedance.applog;

public interface ValueProvider {
    String provide();
}
