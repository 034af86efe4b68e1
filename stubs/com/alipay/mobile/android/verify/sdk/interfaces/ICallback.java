// Stand-in for Alipay face verify's ICallback (vendor AARs, not served here): the verify result,
// "resultStatus" and friends.
package com.alipay.mobile.android.verify.sdk.interfaces;

import java.util.Map;

public interface ICallback {
    void onResponse(Map<String, String> response);
}
