/*
 * Describes an account ban shown to the user: title, reason, unban time, appeal tip, a chat page
 * address and two int switches. Fields are exposed only through getters and filled by parseInfo.
 * Its String overload parses the text into a JSONObject first. It logs any failure instead of
 * throwing, leaving the previous values in place.
 */
package com.live.play.xinlian.bean;

import com.live.play.xinlian.utils.CommTool;
import com.live.play.xinlian.utils.LogDataUtils;

import java.io.Serializable;

import org.json.JSONObject;

public class ForbidInfo implements Serializable {

    private String forbid_title;//标题
    private long forbid_id;
    private String forbid_reason;//封禁原因
    private String forbid_remove;//解封时间
    private String forbid_appeal;//申述详细提示
    private String waiterUrl;//申述聊天H5地址
    private int customerSwitch;
    private int jumpH5Type;

    public int getCustomerSwitch() {
        return customerSwitch;
    }

    public int getJumpH5Type() {
        return jumpH5Type;
    }

    public String getForbid_title() {
        return forbid_title;
    }

    public long getForbid_id() {
        return forbid_id;
    }

    public String getForbid_reason() {
        return forbid_reason;
    }

    public String getForbid_remove() {
        return forbid_remove;
    }

    public String getForbid_appeal() {
        return forbid_appeal;
    }

    public String getWaiterUrl() {
        return waiterUrl;
    }

    /**
     * Returns with all fields untouched on null. Otherwise each key is read with an opt* default,
     * so a missing key gives 0 or "" rather than an exception. Key names differ from field names:
     * uid fills forbid_id, content fills forbid_reason, unTime fills forbid_remove, and tip fills
     * forbid_appeal.
     */
    public void parseInfo(JSONObject data) {
        if (data == null) return;
        forbid_id = data.optLong("uid", 0);
        forbid_reason = data.optString("content", "");
        forbid_title = data.optString("title", "");
        forbid_remove = data.optString("unTime", "");
        forbid_appeal = data.optString("tip", "");
        waiterUrl = data.optString("waiterUrl", "");
        jumpH5Type = data.optInt("jumpH5Type", 0);
        customerSwitch = data.optInt("customerSwitch", 0);
    }

    /**
     * Text that is not valid JSON makes the JSONObject constructor throw. The exception is caught
     * here and its stack is logged through LogDataUtils, so the caller sees no error and the
     * fields keep their earlier values.
     */
    public void parseInfo(String data) {
        try {
            parseInfo(new JSONObject(data));
        } catch (Exception e) {
            LogDataUtils.printlnData(CommTool.getErrorStack(e, -1));
        }
    }

}
