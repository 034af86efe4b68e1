package com.live.play.xinlian.im;

import java.io.Serializable;

/**
 * 用户详情里的融云 IM 信息（rcIMInfo）：对方在 IM 中的用户 ID，打开会话时作为 targetId。
 */
public class RcIMInfo implements Serializable {

    private String userId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
