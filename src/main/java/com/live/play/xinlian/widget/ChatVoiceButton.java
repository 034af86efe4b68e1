/*
 * Press-and-hold voice recording button. A touch down starts an MP3Recorder and a Handler tick
 * that fires once per second. Dragging vertically past a threshold switches to a cancel state, and
 * lifting the finger either sends the recording or discards it. A paired ChatVoiceRecordView shows
 * the elapsed seconds and the recording or cancel look, and a RecordVoiceListener receives each
 * finished file. initListener must run before any touch, because it creates the recorder, handler
 * and view references that the touch path uses. mTime, isRecording and mCurState are shared by the
 * touch handler, the tick and the recorder error callback, and reset() returns all three to idle.
 */
package com.live.play.xinlian.widget;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatButton;

import com.czt.mp3recorder.MP3Recorder;
import com.live.play.xinlian.event.Toggle;
import com.live.play.xinlian.R;
import com.live.play.xinlian.app.ErliaoApplication;
import com.live.play.xinlian.db.AppConfigSharedPreferences;
import com.live.play.xinlian.utils.CommTool;
import com.live.play.xinlian.utils.DisplayUtils;
import com.live.play.xinlian.utils.FileUtil;
import com.live.play.xinlian.utils.LogDataUtils;
import com.live.play.xinlian.utils.PermissionUtils;
import com.live.play.xinlian.utils.StringUtils;
import com.live.play.xinlian.utils.voice.VoiceFileUtils;

import org.greenrobot.eventbus.EventBus;

public class ChatVoiceButton extends AppCompatButton {
    /**
     * 已经开始录音
     */
    private static final int STATE_RECORDING = 2;
    /**
     * 一般状态
     */
    private static final int STATE_NORMAL = 1;
    /**
     * 取消状态
     */
    private static final int STATE_WANT_TO_CANCEL = 3;
    private MP3Recorder mp3Recorder;
    /**
     * Limit in seconds; the tick finishes the recording by itself when mTime reaches this value.
     */
    private final int maxRecordTime = 60;
    private Handler handler;
    /**
     * Starts at STATE_NORMAL, so a first changeState(STATE_NORMAL) applies nothing and the idle
     * look comes from the layout.
     */
    private int mCurState = STATE_NORMAL;
    // 已经开始录音
    private boolean isRecording = false;
    private int touchDownY;
    /**
     * 80dp converted to pixels in initListener; a vertical drag at or beyond this distance enters
     * the cancel state.
     */
    private int maxDistance;
    private ChatVoiceRecordView chatVoiceRecordView;
    private Activity baseActivity;
    /**
     * 记录是否初始化
     */
    private boolean init;
    private RecordVoiceListener recordVoiceListener;
    private int mTime;
    /**
     * Timestamps used to reject a press that comes within 500 ms of the last press or 800 ms of
     * the last release.
     */
    private long lastActionDownTime;
    private long lastActionUpTime = 0;

    public ChatVoiceButton(Context context) {
        super(context);
    }

    public ChatVoiceButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        getBackground();
    }

    private void initHandler() {
        // Bound to the main looper so the tick can update the record view directly.
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == 999) {
                    // Ticks start 1 s after ACTION_DOWN, so the first tick sets mTime to 1 and the
                    // sixtieth calls recordFinish(60).
                    mTime++;
                    chatVoiceRecordView.setTime(mTime);
                    if (mTime == maxRecordTime) {
                        recordFinish(maxRecordTime);
                        isRecording = false;
                        // The length tip appears only on the first timeout, because the preference
                        // defaults to true and is set to false before the toast.
                        if (AppConfigSharedPreferences.getAppInfoBoolean(ErliaoApplication.getInstance(), "record_time_tip", true)) {
                            AppConfigSharedPreferences.setAppInfoBoolean(ErliaoApplication.getInstance(), "record_time_tip", false);
                            ErliaoApplication.getInstance().showToast("单次语音最长为" + maxRecordTime + "s");
                        }
                        // After this reset mCurState is STATE_NORMAL, so the later ACTION_UP of
                        // the still-held finger neither sends nor cancels a second time.
                        reset();
                    } else {
                        // Each tick queues the next one; only reset() removing message 999 stops
                        // the chain.
                        handler.sendEmptyMessageDelayed(999, 1000);
                    }
                }

            }
        };
    }

    /**
     * Stops the recorder and moves the temp file into the cache directory under a fresh random
     * uuid with an .mp3 suffix. It then hands that path, the duration in seconds and the uuid to
     * the listener.
     */
    private void recordFinish(int mTime) {
        mp3Recorder.stop();
        String uuid = StringUtils.getRanUUID();
        FileUtil.renameFile(VoiceFileUtils.getRecordTempFilePath(), VoiceFileUtils.getCacheFileMainPath() + "/" + uuid + ".mp3");
        recordVoiceListener.recordSuccess(VoiceFileUtils.getCacheFileMainPath() + "/" + uuid + ".mp3", mTime, uuid);
    }

    /**
     * Only stops the recorder; it does not rename the temp file or notify the listener.
     */
    private void recordCancel() {
        mp3Recorder.stop();
    }


    /**
     * Guarded by init, so only the first call binds the view, activity and listener; later calls
     * are ignored.
     */
    public void initListener(ChatVoiceRecordView chatVoiceRecordView, Activity baseActivity, RecordVoiceListener recordVoiceListener) {
        if (init) {
            return;
        }
        init = true;
        this.baseActivity = baseActivity;
        this.chatVoiceRecordView = chatVoiceRecordView;
        this.recordVoiceListener = recordVoiceListener;
        maxDistance = DisplayUtils.dip2px(baseActivity, 80);
        // Any recorder error stops recording and returns the button and record view to idle
        // through reset().
        mp3Recorder = new MP3Recorder(new MP3Recorder.RecordListener() {
            @Override
            public void onError(Exception e) {
                LogDataUtils.printlnDataAll(CommTool.getErrorStack(e, -1));
                recordCancel();
                isRecording = false;
                reset();
            }
        });
        initHandler();
    }

    /**
     * 修改录音按钮状态背景
     *
     * @param normalDrawable    正常状态
     * @param recordingDrawable 语音录制中
     * @param waitCancelDrawable 等待取消的状态
     */
    public void setStateDrawable(int normalDrawable, int recordingDrawable,int waitCancelDrawable) {
        this.normalDrawable = normalDrawable;
        this.recordingDrawable = recordingDrawable;
        this.waitCancelDrawable=waitCancelDrawable;

    }
    /**
     * Default backgrounds; the cancel state uses the same pressed drawable as recording unless
     * setStateDrawable replaces it.
     */
    int normalDrawable=R.drawable.bg_send_voice_normal;
    int recordingDrawable=R.drawable.bg_send_voice_press;
    int waitCancelDrawable=R.drawable.bg_send_voice_press;
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        int x = (int) event.getX();
        int y = (int) event.getY();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // Example: a press 300 ms after the previous press, or 600 ms after the previous
                // release, is consumed with a toast and starts nothing.
                if (System.currentTimeMillis() - lastActionDownTime < 500 || System.currentTimeMillis() - lastActionUpTime < 800) {
                    ErliaoApplication.getInstance().showToast("请不要频繁点击");
                    return true;
                }
                lastActionDownTime = System.currentTimeMillis();
                try {
                    LogDataUtils.printlnData("x---" + x + "---y---" + y);
                    // Without audio permission the press is not consumed, and a permission request
                    // starts instead.
                    if (!PermissionUtils.hasVoicePermission(baseActivity)) {
                        ErliaoApplication.getInstance().showToast("录音权限被禁用,不能正常录音！");
                        changeState(STATE_NORMAL);
                        PermissionUtils.checkAudioPermission(baseActivity);
                        return false;
                    }
                    // isRecording is set before any MOVE can arrive, and the first tick is queued
                    // right after the recorder starts, so mTime counts from the start.
                    touchDownY = y;
                    isRecording = true;
                    changeState(STATE_RECORDING);
                    showView();
                    EventBus.getDefault().post(new Toggle().setEnabled(true));
                    mp3Recorder.start(null);
                    handler.sendEmptyMessageDelayed(999, 1000);
                } catch (Exception e) {
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Moves are ignored unless a recording is active, so drags after a timeout change
                // nothing.
                if (isRecording) {
                    // Re-evaluated on every move, so dragging back inside the threshold returns to
                    // the recording state.
                    if (wantToCancel(y)) {
                        changeState(STATE_WANT_TO_CANCEL);
                    } else {
                        changeState(STATE_RECORDING);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                lastActionUpTime = System.currentTimeMillis();
                try {
                    isRecording = false;
                    // The recorder stops before the branch, and mTime is read here before reset()
                    // zeroes it.
                    mp3Recorder.stop();
                    if (mCurState == STATE_RECORDING) { // 正常录制结束
                        // mTime below 2 means fewer than two ticks ran, so a hold of under about
                        // two seconds is dropped.
                        if (mTime < 2) {
                            ErliaoApplication.getInstance().showToast("说话时间太短");
                            recordCancel();
                        } else {
                            recordFinish(mTime);
                        }
                    } else if (mCurState == STATE_WANT_TO_CANCEL) { // 取消录制
                        recordCancel();
                    }
                    reset();// 恢复标志位

                } catch (Exception e) {

                }
                EventBus.getDefault().post(new Toggle().setEnabled(false));
                break;
            case MotionEvent.ACTION_CANCEL:
                if (isRecording) {
                    recordCancel();
                    isRecording = false;
                    reset();
                }
                break;
        }
        return super.onTouchEvent(event);
    }


    /**
     * Pending ticks are cleared first, so no tick can increment mTime or call recordFinish after
     * the reset.
     */
    private void reset() {
        handler.removeMessages(999);
        isRecording = false;
        changeState(STATE_NORMAL);
        mTime = 0;
        chatVoiceRecordView.reset();
        chatVoiceRecordView.setVisibility(GONE);
    }

    /**
     * Applies the background, text and record-view look only when the state actually changes, so
     * repeated MOVE events in one state do no work.
     */
    private void changeState(int state) {
        if (mCurState != state) {
            mCurState = state;
            switch (state) {
                case STATE_NORMAL:
                    setBackgroundResource(normalDrawable);
                    setText("按住 说话");
                    setTextColor(0xFF000000);
                    chatVoiceRecordView.setNormal();
                    break;
                case STATE_RECORDING:
                    setBackgroundResource(recordingDrawable);
                    setText("松开 结束");
                    setTextColor(0xFFFFFFFF);
                    chatVoiceRecordView.setNormal();
                    break;
                case STATE_WANT_TO_CANCEL:
                    setBackgroundResource(waitCancelDrawable);
                    setText("松开 结束");
                    setTextColor(0xFFFFFFFF);
                    chatVoiceRecordView.setCancel();
                    break;
            }
        }
    }

    public void showView() {
        chatVoiceRecordView.reset();
        chatVoiceRecordView.setVisibility(VISIBLE);
    }


    /**
     * true 是取消 false 是发送
     *
     * @param y
     * @return
     */
    private boolean wantToCancel(int y) {
        // Uses the absolute distance, so dragging down cancels as well as dragging up. For
        // example, with touchDownY 600 and maxDistance 240 px, y 360 and y 840 both return true.
        if (Math.abs(y - touchDownY) >= maxDistance) {
            return true;
        }
        return false;
    }

    public void release() {
        // mp3Recorder and handler are both created in initListener, so a non-null recorder means
        // the handler exists too.
        if (mp3Recorder != null) {
            mp3Recorder.O00000o0();
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Receives each recording that reaches recordFinish, whether on release or at the time limit.
     */
    public interface RecordVoiceListener {
        void recordSuccess(String filePath, int time, String uuid);
    }

}
