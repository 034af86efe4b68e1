/*
 * Returns a HashMap of string headers for a given Channel value.
 */
package com.bytedance.applog;

import java.util.HashMap;

public interface HeaderProvider {
    HashMap<String, String> getHeaders(Channel channel);
}
