package com.live.play.xinlian.utils.voice;

import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

import com.live.play.xinlian.utils.LogDataUtils;

import java.io.IOException;

/**
 * Plays one voice clip at a time from a local path or a URL. While it plays, the progress
 * listener gets the position in milliseconds every 100 ms.
 */
public class VoicePlayerUtils {

    private static final long PROGRESS_INTERVAL = 100;

    private MediaPlayer mediaPlayer;
    private OnCompletionListener completionListener;
    private OnErrorListener errorListener;
    private OnPlayerProgressListener progressListener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                if (progressListener != null) {
                    progressListener.onProgress(mediaPlayer.getCurrentPosition());
                }
                handler.postDelayed(this, PROGRESS_INTERVAL);
            }
        }
    };

    public void setCompletionListener(OnCompletionListener completionListener) {
        this.completionListener = completionListener;
    }

    public void setErrorListener(OnErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    public void setPlayerProgressListener(OnPlayerProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    /**
     * Stops whatever plays and starts the given clip once it is prepared.
     */
    public void setData(String path) {
        stopPlay();
        MediaPlayer player = new MediaPlayer();
        mediaPlayer = player;
        player.setAudioAttributes(new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                .build());
        player.setOnPreparedListener(mp -> {
            if (mp != mediaPlayer) {
                return;
            }
            if (progressListener != null) {
                progressListener.onDuration(mp.getDuration());
            }
            mp.start();
            handler.post(progressTask);
        });
        player.setOnCompletionListener(mp -> {
            handler.removeCallbacks(progressTask);
            if (completionListener != null) {
                completionListener.onCompletion(mp);
            }
            release(mp);
        });
        player.setOnErrorListener((mp, what, extra) -> {
            handler.removeCallbacks(progressTask);
            if (errorListener != null) {
                errorListener.onError(mp, what, extra);
            }
            release(mp);
            return true;
        });
        try {
            player.setDataSource(path);
            player.prepareAsync();
        } catch (IOException | IllegalArgumentException | IllegalStateException e) {
            LogDataUtils.e("VoicePlayerUtils " + path + ": " + e.getMessage());
            if (errorListener != null) {
                errorListener.onError(player, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
            }
            release(player);
        }
    }

    public void stopPlay() {
        handler.removeCallbacks(progressTask);
        MediaPlayer player = mediaPlayer;
        if (player != null) {
            try {
                if (player.isPlaying()) {
                    player.stop();
                }
            } catch (IllegalStateException ignored) {
                // not prepared yet
            }
            release(player);
        }
    }

    private void release(MediaPlayer player) {
        player.release();
        if (mediaPlayer == player) {
            mediaPlayer = null;
        }
    }

    public interface OnCompletionListener {
        void onCompletion(MediaPlayer mp);
    }

    public interface OnErrorListener {
        void onError(MediaPlayer mp, int what, int extra);
    }

    public interface OnPlayerProgressListener {
        void onProgress(int time);

        void onDuration(int duration);
    }
}
