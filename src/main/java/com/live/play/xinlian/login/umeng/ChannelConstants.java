/*
 * Holds the app channel name, read once through `CommTool` when the class is first loaded.
 */
package com.live.play.xinlian.login.umeng;

import com.live.play.xinlian.app.ErliaoApplication;
import com.live.play.xinlian.utils.CommTool;

public class ChannelConstants {

    public static final String channel = CommTool.getChannel(ErliaoApplication.getInstance());
}
