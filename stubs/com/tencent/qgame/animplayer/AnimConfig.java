// Stand-in for Tencent VAP's AnimConfig (io.github.tencent:vap, not served here): what is known of
// the video about to play.
package com.tencent.qgame.animplayer;

public class AnimConfig {
    public int width;
    public int height;
    public int fps;
    public int totalFrames;
}
