package com.live.play.xinlian.db;

public interface TextConfig {
    String INVITE_TITLE = "inviteTitle";
    String INVITE_SUB_TITLE = "inviteSubTitle";
    String INVITE_ICON = "inviteIcon";
}
