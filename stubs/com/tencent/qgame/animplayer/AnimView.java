// Stand-in for Tencent VAP's AnimView: takes an mp4 file and reports start and completion to its
// listener (failure when the file can't be read); nothing is decoded or drawn, as the real view
// needs MediaCodec and OpenGL ES.
package com.tencent.qgame.animplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.tencent.qgame.animplayer.inter.IAnimListener;
import com.tencent.qgame.animplayer.render.ScaleType;

import java.io.File;

public class AnimView extends FrameLayout {
    /** Error type of a file that cannot be read (as VAP's Constant.REPORT_ERROR_TYPE_FILE_ERROR). */
    private static final int ERROR_FILE = 10007;

    private IAnimListener listener;
    private ScaleType scaleType = ScaleType.FIT_XY;
    private int videoMode;
    private boolean flag;
    private boolean playing;

    public AnimView(Context context) {
        super(context);
    }

    public AnimView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAnimListener(IAnimListener listener) {
        this.listener = listener;
    }

    public void setScaleType(ScaleType scaleType) {
        this.scaleType = scaleType;
    }

    public void setVideoMode(int mode) {
        this.videoMode = mode;
    }

    /** A boolean setting of the player whose real name is not known; kept, without effect here. */
    public void O000000o(boolean value) {
        this.flag = value;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void startPlay(File file) {
        if (file == null || !file.canRead() || file.length() == 0) {
            if (listener != null) {
                listener.onFailed(ERROR_FILE, "file can't read: " + file);
            }
            return;
        }
        AnimConfig config = new AnimConfig();
        config.width = getWidth();
        config.height = getHeight();
        // As in VAP, a listener answering false ends the play before it starts.
        boolean play = listener == null || listener.onVideoConfigReady(config);
        playing = true;
        if (play && listener != null) {
            listener.onVideoStart();
        }
        // Completion is posted for the next pass of the message queue with no frame decoded or
        // drawn and onVideoRender never called, unlike VAP, which decodes and renders every frame
        // before reporting completion.
        post(() -> {
            if (!playing) {
                return;
            }
            playing = false;
            if (listener != null) {
                listener.onVideoComplete();
                listener.onVideoDestroy();
            }
        });
    }

    public void stopAnimation() {
        if (playing) {
            playing = false;
            if (listener != null) {
                listener.onVideoDestroy();
            }
        }
    }
}
