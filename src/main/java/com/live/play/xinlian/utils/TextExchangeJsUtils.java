/*
 * Turns channel chat messages into small HTML fragments made of font tags, non-breaking spaces and
 * an img tag, with one builder per message kind. User names, recipient names and gift URLs are
 * escaped through htmlText. Message bodies and button texts in the image, system and gift
 * fragments are appended as they arrive, so any markup in them is rendered.
 */
package com.live.play.xinlian.utils;

import android.text.TextUtils;

import com.live.play.xinlian.bean.ChannelMsgEntity;
import com.live.play.xinlian.bean.ChannelUserEntity;

/**
 * 在这里将需要的文字转化为js需要的格式 Begin
 */
public class TextExchangeJsUtils {
    /**
     * Null passes through unescaped; everything else goes through TextUtils.htmlEncode, which also
     * escapes quotes.
     */
    private static String htmlText(String s) {
        return s == null ? null : TextUtils.htmlEncode(s);
    }

    /**
     * Yields the coloured sender-name prefix. With no user it is empty, and subType 1 drops the
     * colon after the name.
     */
    private StringBuffer buildLevelImage(ChannelMsgEntity data) {
        ChannelUserEntity user = data.getUser();
        if(user==null){
            return new StringBuffer();
        }
        int subType = data.getSubType();
        String name = user.getName();
        StringBuffer sb = new StringBuffer();
        // The name colour comes from the user's label; without a label, no opening font tag is
        // written.
        if (user.getLabel() != null) {
            sb.append("<font color='" + CommTool.getColor(user.getLabel().getNameColor()) + "'>");
        }
        sb.append(name == null ? "" : htmlText(name));
        if (subType == 1) {
            sb.append("</font>" + "&nbsp;");
        } else {
            sb.append(":</font>" + "&nbsp;");
        }
        return sb;
    }


    public String getNormalText(ChannelMsgEntity data) {
        // Body text is always white and escaped, and placed after the sender prefix.
        return buildLevelImage(data).append("<font color='" + "#ffffff" + "'>")
                .append(htmlText(data.getBody())).append("</font>" + "&nbsp;").toString();
    }

    public String getImgText(ChannelMsgEntity data) {
        ChannelUserEntity user = data.getUser();
        String body = data.getBody();
        String buttonText = data.getButtonText();
        int subType = data.getSubType();
        StringBuffer sb = new StringBuffer();
        // Only subType 2 leads with the sender's name, and in that case the user must be non-null.
        if(subType==2){
            sb.append("<font color='" + "#333333" + "'>");
            sb.append(htmlText(user.getName()));
            sb.append("</font>" + "&nbsp;");
        }
        sb.append("<font color='" + "#333333" + "'>");
        sb.append(body);
        sb.append("</font>" + "&nbsp;");
        sb.append("<font color='" + "#632301" + "'>");
        sb.append(buttonText);
        sb.append("</font>" + "&nbsp;");
        return sb.toString();
    }
    public String getSysText(ChannelMsgEntity data) {
        ChannelUserEntity user = data.getUser();
        String body = data.getBody();
        String buttonText = data.getButtonText();
        long bodyColor = data.getBodyColor();
        StringBuffer sb = new StringBuffer();
        // body must be non-null; its newlines become br tags so that multi-line system messages
        // keep their line breaks.
        body=body.replace("\n","<br>");
        sb.append("<font color='" +CommTool.getColor(bodyColor) + "'>");
        sb.append(body);
        sb.append("</font>" + "&nbsp;");
        // The button fragment is skipped for a null or empty button text.
        if(!(buttonText==null || buttonText.isEmpty())){
            sb.append("<font color='#FFC521'>");
            sb.append(buttonText);
            sb.append("</font>" + "&nbsp;");
        }
        return sb.toString();
    }

    public String getGiftText(ChannelMsgEntity data) {
        ChannelUserEntity user = data.getUser();
        StringBuffer sb = new StringBuffer();
        sb.append(data.getBody());
        sb.append("&nbsp;");
        sb.append(htmlText(data.getToUserName()));
        sb.append("&nbsp;");
        sb.append("&nbsp;");
        // Escaping the URL keeps a quote inside it from ending the src attribute.
        sb.append("<img src=\"").append(htmlText(data.getGiftUrl())).append("\"/>");
        sb.append("&nbsp;");
        return sb.toString();
    }
}
/**
 * 在这里将需要的文字转化为js需要的格式 End
 */
