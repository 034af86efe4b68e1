/*
 * Holds the device OAID for the process. init takes the value stored by AnalyticsTracker or, when
 * that is empty, asks UMConfigure asynchronously and stores a new non-empty answer. Until that
 * answer arrives, getOaId falls back to the stored value.
 */
package com.live.play.xinlian.utils;

import android.content.Context;
import android.text.TextUtils;

import com.live.play.xinlian.picker.AnalyticsTracker;
import com.umeng.commonsdk.UMConfigure;

public class OaidHelper {

    /**
     * The holder class is initialised on the first getInstance call, and class initialisation
     * creates the instance exactly once.
     */
    private static class OaidHolder {
        static OaidHelper instance = new OaidHelper();
    }

    public static OaidHelper getInstance() {
        return OaidHolder.instance;
    }

    public String getOaId() {
        // If the field is still null, it takes the stored value and caches it when that value is
        // non-null; otherwise null is returned.
        if (oaId == null) {
            String s = AnalyticsTracker.getOaid();
            LogDataUtils.ybLog("出现oaid异步读取未成功，先取本地" + s);
            if (s != null) {
                oaId = s;
            }
        }
        return oaId;
    }

    public void setOaId(String oaId) {
        this.oaId = oaId;
    }

    private OaidHelper() {
    }

    private String oaId;

    public void init(Context context) {
        final String s = AnalyticsTracker.getOaid();
        if (TextUtils.isEmpty(s)) {

            UMConfigure.getOaid(context, oaId -> {
                this.oaId = oaId;
                // The value is persisted only when the SDK answer differs from the stored one and
                // is non-empty, so an empty answer replaces the field but not the stored value.
                if (s == null || !s.equals(oaId)) {
                    LogDataUtils.ybLog("出现本地与sdk取回的oaid不一致 更新本地oaid值:" + this.oaId);
                    if (!TextUtils.isEmpty(this.oaId)) {
                        AnalyticsTracker.setOaid(this.oaId);
                    }
                }
            });
        } else {
            oaId = s;
        }
    }


}
