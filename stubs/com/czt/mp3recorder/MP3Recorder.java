// Stand-in for the MP3Recorder fork the app uses (com.czt.mp3recorder, LAME native code, not served
// here): no microphone is read. start() opens the recording file, stop() writes silent MPEG-1
// Layer III frames for the time recorded (at least one) and closes it, so a short playable file
// lands where the app looks for it. With no path given, that is the app's voice temp file
// (utils.voice.VoiceFileUtils.getRecordTempFilePath(), looked up by name as the fork had it
// built in). Failures go to the listener's onError.
package com.czt.mp3recorder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class MP3Recorder {
    /** MPEG-1 Layer III, 128 kbit/s, 44.1 kHz, no padding: 417-byte frames of 1152 samples. */
    private static final byte[] FRAME_HEADER = {(byte) 0xFF, (byte) 0xFB, (byte) 0x90, (byte) 0x64};
    private static final int FRAME_SIZE = 417;
    private static final double FRAME_MILLIS = 1152 * 1000.0 / 44100;

    private final RecordListener listener;
    private File file;
    private long startedAt;
    private boolean recording;

    public MP3Recorder(RecordListener listener) {
        this.listener = listener;
    }

    public void start(String path) {
        if (recording) {
            return;
        }
        try {
            file = new File(path != null ? path : defaultPath());
            File parent = file.getParentFile();
            if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
                throw new IOException("cannot create " + parent);
            }
            new FileOutputStream(file).close();
            startedAt = System.currentTimeMillis();
            recording = true;
        } catch (Exception e) {
            fail(e);
        }
    }

    public void stop() {
        if (!recording) {
            return;
        }
        recording = false;
        long millis = System.currentTimeMillis() - startedAt;
        int frames = Math.max(1, (int) (millis / FRAME_MILLIS));
        byte[] frame = new byte[FRAME_SIZE];
        System.arraycopy(FRAME_HEADER, 0, frame, 0, FRAME_HEADER.length);
        try (FileOutputStream out = new FileOutputStream(file)) {
            for (int i = 0; i < frames; i++) {
                out.write(frame);
            }
        } catch (IOException e) {
            fail(e);
        }
    }

    /** Ends the recorder for good (its real name is not known): a running recording is stopped. */
    public void O00000o0() {
        stop();
    }

    private void fail(Exception e) {
        recording = false;
        if (listener != null) {
            listener.onError(e);
        }
    }

    private static String defaultPath() throws ReflectiveOperationException {
        Class<?> voiceFiles = Class.forName("com.live.play.xinlian.utils.voice.VoiceFileUtils");
        return (String) voiceFiles.getMethod("getRecordTempFilePath").invoke(null);
    }

    public interface RecordListener {
        void onError(Exception e);
    }
}
