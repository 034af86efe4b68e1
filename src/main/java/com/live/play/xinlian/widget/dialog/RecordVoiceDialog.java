/*
 * Bottom-sheet dialog that records a short MP3 voice clip, previews either that recording or an
 * existing remote clip, and uploads the recording. It reports the resulting URL and length through
 * RecordListener. One currentState value plus the isPlaying flag drive changeState, which hides
 * every optional view and then redraws the controls for the current case. A main-looper Handler
 * re-posts message 999 every 100 ms to count recording time in tenths of a second. Upload results
 * arrive on that same Handler as messages 997 and 998, so their view updates run on the main
 * thread. Callers construct the dialog once and then call showVoiceDialog, which sets the content
 * view and picks the starting state.
 */
package com.live.play.xinlian.widget.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.czt.mp3recorder.MP3Recorder;
import com.live.play.xinlian.login.permission.PermissionHelper;
import com.live.play.xinlian.login.permission.PermissionCallback;
import com.live.play.xinlian.binding.RecordVoiceDialogBinding;
import com.live.play.xinlian.http.client.ResultListener;
import com.live.play.xinlian.R;
import com.live.play.xinlian.activity.base.BaseActivity;
import com.live.play.xinlian.app.ErliaoApplication;
import com.live.play.xinlian.image.UploadType;
import com.live.play.xinlian.utils.CommTool;
import com.live.play.xinlian.utils.LogDataUtils;
import com.live.play.xinlian.utils.StringUtils;
import com.live.play.xinlian.utils.TimeUtils;
import com.live.play.xinlian.utils.voice.VoiceFileUtils;
import com.live.play.xinlian.utils.voice.VoicePlayerUtils;
import com.live.play.xinlian.utils.voice.VoiceUploadUtils;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import io.rong.imkit.picture.tools.ScreenUtils;

import java.util.List;

public class RecordVoiceDialog extends Dialog implements View.OnClickListener, ResultListener {
    /**
     * Record-flow states held in currentState; both the record-button tap handler and changeState
     * switch on these values.
     */
    private final int STATE_NORMAL = 0;
    private final int STATE_HAS_URL = 1;//已经有url
    private final int STATE_RECORDING = 2; // 录制中
    private final int STATE_RECORD_FINISH = 3; //录制完成，等待保存
    private int currentState = STATE_NORMAL;
    /**
     * With TYPE_MULTI_VOICE_GREET the has-URL state hides the right button group, so no re-record
     * option is offered there.
     */
    public static final int TYPE_SINGLE_VOICE_GREET = 1;
    public static final int TYPE_MULTI_VOICE_GREET = 2;
    private int type = TYPE_SINGLE_VOICE_GREET;
    /**
     * Existing clip passed to showVoiceDialog; a blank voiceUrl opens in STATE_NORMAL, otherwise
     * STATE_HAS_URL, and voiceTime is shown directly as seconds.
     */
    private String voiceUrl;
    private int voiceTime;
    private BaseActivity baseActivity;
    private final RecordVoiceDialogBinding binding;
    private MP3Recorder mp3Recorder;
    private VoicePlayerUtils voicePlayerUtils;
    /**
     * True from the start of a preview until it is stopped, completes or errors; player progress
     * callbacks are ignored while it is false.
     */
    private boolean isPlaying = false;
    private CommDialog commDialog;
    private VoiceUploadUtils voiceUploadUtils;
    /**
     * Elapsed recording in 100 ms ticks, divided by 10 wherever it is shown, checked or uploaded,
     * e.g. 57 ticks shows and uploads as 5 s.
     */
    private int recordTime;
    private int maxVoiceTime;
    private RecordListener recordListener;
    private UploadType mutilMediaType;

    public RecordVoiceDialog(BaseActivity baseActivity, UploadType mutilMediaType, RecordListener recordListener) {
        super(baseActivity, R.style.MyDialogStyle);
        binding = RecordVoiceDialogBinding.inflate(getLayoutInflater());
        this.baseActivity = baseActivity;
        findWidget();
        this.mutilMediaType = mutilMediaType;
        // Recording cap in seconds: 15 for UploadType.userVoice, 20 for every other type.
        maxVoiceTime = mutilMediaType == UploadType.userVoice ? 15 : 20;
        setCanceledOnTouchOutside(true);
        this.recordListener = recordListener;
        // The ring is driven by record ticks while recording and by playback milliseconds / 100
        // while previewing, so both share a max of maxVoiceTime * 10, e.g. 150 for a 15 s cap.
        binding.circleProgressView.setMaxProgress(maxVoiceTime * 10);
        displayTitle(mutilMediaType);
        // On dismiss, any preview is stopped; if still recording, the recorder and its tick
        // messages are stopped too, so neither keeps running after the dialog closes.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                stopPlay();
                if (currentState == STATE_RECORDING) {
                    stopRecord();
                }
            }
        });
        commDialog = new CommDialog(baseActivity);

        voicePlayerUtils = new VoicePlayerUtils();
        // Playback end and player error both clear isPlaying and redraw, which brings back the
        // play icon and the "试听" (preview) label.
        voicePlayerUtils.setCompletionListener(new VoicePlayerUtils.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                isPlaying = false;
                changeState();
            }
        });
        voicePlayerUtils.setErrorListener(new VoicePlayerUtils.OnErrorListener() {
            @Override
            public void onError(MediaPlayer mp, int what, int extra) {
                ErliaoApplication.getInstance().showToast("播放错误" + what);
                isPlaying = false;
                changeState();
            }
        });
        voicePlayerUtils.setPlayerProgressListener(new VoicePlayerUtils.OnPlayerProgressListener() {
            @Override
            public void onProgress(int time) {
                if (isPlaying) {
                    binding.countingTime.setText(TimeUtils.showTimeRecord(time / 1000));
                    binding.circleProgressView.setProgress(time / 100);
                }
            }

            @Override
            public void onDuration(int duration) {

            }
        });
        // Upload callbacks are posted to the main-looper handler: 998 with the URL in obj and
        // length in arg1, or 997 with the error text in obj, instead of touching views directly.
        voiceUploadUtils = new VoiceUploadUtils(mutilMediaType, new VoiceUploadUtils.UploadListener() {
            @Override
            public void uploadSuccess(String url, int time) {
                Message message = new Message();
                message.what = 998;
                message.obj = url;
                message.arg1 = time;
                handler.sendMessage(message);
            }

            @Override
            public void uploadFailed(String error) {
                Message message = new Message();
                message.what = 997;
                message.obj = error;
                handler.sendMessage(message);
            }
        });

        // On a recorder error the state falls back to what the dialog shows on open: STATE_HAS_URL
        // if an existing URL was given, else STATE_NORMAL. Pending ticks are also dropped.
        mp3Recorder = new MP3Recorder(new MP3Recorder.RecordListener() {
            @Override
            public void onError(Exception e) {
                LogDataUtils.printlnDataAll(CommTool.getErrorStack(e, -1));
                currentState = StringUtils.isBlank(voiceUrl) ? STATE_NORMAL : STATE_HAS_URL;
                handler.removeMessages(999);
                changeState();
            }
        });
        // handler must exist before startRecord or any recorder or upload callback uses it; it is
        // created here at the end of construction.
        initHandler();
    }

    /**
     * Routes the record button and both side buttons to onClick.
     */
    private void findWidget() {
        binding.recordImg.setOnClickListener(this);
        binding.redoRecordView.setOnClickListener(this);
        binding.finishRecordView.setOnClickListener(this);
    }

    private void displayTitle(UploadType type) {
        if (type == UploadType.userVoice) {
            binding.titleTv.setText("声音签名");
            binding.titleTv.setVisibility(View.VISIBLE);
        } else {
            binding.titleTv.setText("打招呼录音");
            binding.titleTv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Each call sets the content view and a bottom-anchored window (full width, 246 dp tall,
     * dimmed background). It then chooses the starting state from voiceUrl. If getWindow returns
     * null, nothing is shown but the state is still set.
     */
    public void showVoiceDialog(String voiceUrl, int voiceTime) {
        this.voiceUrl = voiceUrl;
        this.voiceTime = voiceTime;

        Window window = getWindow();
        if (window != null) {
            window.setContentView(binding.getRoot());
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ScreenUtils.dip2px(getContext(), 246f);
            lp.gravity = Gravity.BOTTOM;
            lp.windowAnimations = R.style.AnimationBottom;
            window.setDimAmount(0.5f);
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.setAttributes(lp);
            show();
        }
        currentState = StringUtils.isBlank(voiceUrl) ? STATE_NORMAL : STATE_HAS_URL;
        changeState();
    }

    /**
     * type must be stored before the two-argument overload runs, because changeState reads it when
     * drawing STATE_HAS_URL. autoPlay only acts when a URL was given.
     */
    public void showVoiceDialog(String voiceUrl, int voiceTime, int type, boolean autoPlay) {
        this.type = type;
        showVoiceDialog(voiceUrl, voiceTime);
        if (autoPlay && currentState == STATE_HAS_URL) {
            if (isPlaying) {
                stopPlay();
            } else {
                playUrlVoice();
            }
        }
    }

    /**
     * isPlaying is set and the UI redrawn before the source reaches voicePlayerUtils, so the pause
     * controls are already up when progress callbacks begin.
     */
    private void playUrlVoice() {
        isPlaying = true;
        changeState();
        voicePlayerUtils.setData(voiceUrl);
    }

    /**
     * Previews the same temp file path that submit later uploads.
     */
    private void playRecordVoice() {
        isPlaying = true;
        changeState();
        voicePlayerUtils.setData(VoiceFileUtils.getRecordTempFilePath());
    }

    /**
     * recordTime is reset after changeState, so the explicit setText is what shows 0; the first
     * tick is posted 100 ms later.
     */
    private void startRecord() {
        mp3Recorder.start(null);
        this.currentState = STATE_RECORDING;
        changeState();
        recordTime = 0;
        binding.countingTime.setText(TimeUtils.showTimeRecord(recordTime / 10));
        handler.sendEmptyMessageDelayed(999, 100);
    }

    /**
     * Does nothing when not playing, which lets dismiss and the button handlers call it without
     * checking first.
     */
    private void stopPlay() {
        if (isPlaying) {
            isPlaying = false;
            voicePlayerUtils.stopPlay();
            changeState();
        }
    }

    /**
     * Removing pending 999 ticks freezes recordTime, which becomes the length checked and uploaded
     * on submit.
     */
    private void stopRecord() {
        mp3Recorder.stop();
        handler.removeMessages(999);
        currentState = STATE_RECORD_FINISH;
        changeState();

    }

    private View.OnClickListener dismissClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            dismiss();
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.record_img:
                // Every tap first requests audio permission and acts only if all of it is granted.
                // Then, by state: normal starts recording unless an upload is still running;
                // has-URL toggles preview of the remote clip; recording stops; record-finished
                // toggles preview of the temp file.
                PermissionHelper.requestAudioPermission(baseActivity, new PermissionCallback(baseActivity) {
                    @Override
                    public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                        super.onResult(allGranted, grantedList, deniedList);
                        if (allGranted) {
                            if (currentState == STATE_NORMAL) {
                                if (voiceUploadUtils.isUploading()) {
                                    ErliaoApplication.getInstance().showToast("正在保存，请稍后再试");
                                } else {
                                    startRecord();
                                }
                            } else if (currentState == STATE_HAS_URL) {
                                if (isPlaying) {
                                    stopPlay();
                                } else {
                                    playUrlVoice();
                                }
                            } else if (currentState == STATE_RECORDING) {
                                stopRecord();
                            } else {
                                if (isPlaying) {
                                    stopPlay();
                                    changeState();
                                } else {
                                    playRecordVoice();
                                }
                            }
                        }
                    }
                });
                break;
            case R.id.finish_record_view:
                // The right button's label decides its role. In STATE_HAS_URL it reads "重新录制"
                // (re-record) and resets to STATE_NORMAL; in STATE_RECORD_FINISH it reads "提交"
                // (submit) and uploads.
                if ((binding.rightTv.getText().equals("重新录制"))) {
                    stopPlay();
                    currentState = STATE_NORMAL;
                    binding.circleProgressView.setProgress(0);
                    changeState();
                } else if (mutilMediaType == UploadType.userVoice || mutilMediaType == UploadType.greetVoice) {
                    // Voice signatures and greetings need at least 5 whole seconds: recordTime 49
                    // gives 4 and is refused, while 50 passes.
                    if (recordTime / 10 < 5) {
                        ErliaoApplication.getInstance().showToast("请录制5s以上");
                    } else {
                        stopPlay();
                        baseActivity.showLoading("正在保存...", R.string.operationing);
                        voiceUploadUtils.upLoadFile(VoiceFileUtils.getRecordTempFilePath(), recordTime / 10);
                    }
                } else {
                    // Other upload types need at least 1 s, i.e. 10 ticks.
                    if (recordTime / 10 < 1) {
                        ErliaoApplication.getInstance().showToast("请录制1s以上");
                    } else {
                        stopPlay();
                        baseActivity.showLoading("正在保存...", R.string.operationing);
                        voiceUploadUtils.upLoadFile(VoiceFileUtils.getRecordTempFilePath(), recordTime / 10);
                    }
                }

                break;
            case R.id.redo_record_view:
                // The left button means "重新录制" (re-record) in STATE_RECORD_FINISH, which discards
                // the take and returns to STATE_NORMAL. Otherwise it is delete, which asks for
                // confirmation through commDialog and acts in deleteClick.
                if (binding.leftTv.getText().equals("重新录制")) {
                    stopPlay();
                    currentState = STATE_NORMAL;
                    binding.circleProgressView.setProgress(0);
                    changeState();
                } else {
                    commDialog.showDialogComm(deleteClick, "删除后将无法找回，是否删除", null, "取消", "删除", "温馨提示", true);
                }

                break;
        }
    }

    /**
     * The progress ring, back image, animation and both button groups are hidden first, so each
     * state turns on only what it needs and nothing from the previous state lingers.
     */
    private void changeState() {
        binding.circleProgressView.setVisibility(View.GONE);
        binding.recordImgBack.setVisibility(View.GONE);
        binding.animationView.setVisibility(View.GONE);
        binding.groupLeft.setVisibility(View.GONE);
        binding.groupRight.setVisibility(View.GONE);
        switch (currentState) {
            case STATE_NORMAL:
                binding.recordImg.setImageResource(R.drawable.bg_record_img);
                binding.tipTv.setVisibility(View.VISIBLE);
                binding.tipTv.setText("录音时长最多为" + maxVoiceTime + "秒");
                binding.recordTipsView.setText("点击开始录音");
                binding.countingTime.setText("");
                break;
            case STATE_HAS_URL:
                binding.leftTv.setText("删除");
                if (type == TYPE_MULTI_VOICE_GREET) {
                    binding.groupRight.setVisibility(View.GONE);
                } else {
                    binding.rightTv.setText("重新录制");
                    binding.groupRight.setVisibility(View.VISIBLE);
                }

                binding.groupLeft.setVisibility(View.VISIBLE);
                // Has-URL shows the voiceTime passed in, not recordTime.
                binding.countingTime.setText(TimeUtils.showTimeRecord(voiceTime));
                if (isPlaying) {
                    binding.recordTipsView.setText("点击暂停");
                    binding.circleProgressView.setVisibility(View.VISIBLE);
                    // Progress restarts at 0 when a preview begins; player progress callbacks then
                    // advance it.
                    binding.circleProgressView.setProgress(0);
                    binding.recordImg.setImageResource(R.drawable.bg_record_img_pause);
                    binding.animationView.setVisibility(View.VISIBLE);
                    recordIngAnimation();
                } else {
                    binding.recordImgBack.setVisibility(View.VISIBLE);
                    binding.recordImg.setImageResource(R.drawable.bg_record_img_play);
                    binding.recordTipsView.setText("试听");
                }

                break;
            case STATE_RECORDING:
                binding.tipTv.setVisibility(View.GONE);
                binding.animationView.setVisibility(View.VISIBLE);
                binding.circleProgressView.setVisibility(View.VISIBLE);
                binding.recordTipsView.setText("点击暂停");
                binding.recordImg.setImageResource(R.drawable.bg_record_img_pause);
                binding.countingTime.setText(TimeUtils.showTimeRecord(recordTime / 10));
                recordIngAnimation();
                break;
            case STATE_RECORD_FINISH:
                binding.groupLeft.setVisibility(View.VISIBLE);
                binding.groupRight.setVisibility(View.VISIBLE);
                binding.leftTv.setText("重新录制");
                binding.rightTv.setText("提交");
                binding.recordTipsView.setText("");
                binding.countingTime.setText(TimeUtils.showTimeRecord(recordTime / 10));
                if (isPlaying) {
                    binding.recordTipsView.setText("点击暂停");
                    binding.circleProgressView.setVisibility(View.VISIBLE);
                    binding.circleProgressView.setProgress(0);
                    binding.recordImg.setImageResource(R.drawable.bg_record_img_pause);
                    binding.animationView.setVisibility(View.VISIBLE);
                    recordIngAnimation();
                } else {
                    binding.recordTipsView.setText("试听");
                    binding.recordImgBack.setVisibility(View.VISIBLE);
                    binding.recordImg.setImageResource(R.drawable.bg_record_img_play);
                }
                break;
        }
        // The left label set by the state branch picks the left icon. STATE_NORMAL and
        // STATE_RECORDING leave the previous label in place. Any label other than "重新录制" also
        // hides the tip text.
        if (binding.leftTv.getText().equals("重新录制")) {
            binding.redoRecordView.setImageResource(R.drawable.btn_record_redo);
        } else {
            binding.redoRecordView.setImageResource(R.drawable.del_voice);
            binding.tipTv.setVisibility(View.GONE);
        }

    }

    @Override
    public void handleResult(Object result, Object tag, Object extraData, Object extraTag, int requestCode, int identity, int isUpdate, int actionType) {

    }

    @Override
    public void handleErrorInfo(String msg, Object tag, int errCode, int requestCode, int identity, int actionType) {

    }

    public void logOutError(Object error, Object tag, Object extra) {

    }

    private View.OnClickListener reRecordClick = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            commDialog.dismiss();
            stopPlay();
            currentState = STATE_NORMAL;
            binding.circleProgressView.setProgress(0);
            changeState();
        }
    };

    /**
     * Confirmed delete resets to STATE_NORMAL, calls recordListener.deleteSuccess, then closes the
     * dialog.
     */
    private View.OnClickListener deleteClick = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            commDialog.dismiss();
            stopPlay();
            currentState = STATE_NORMAL;
            binding.circleProgressView.setProgress(0);
            changeState();
            recordListener.deleteSuccess();
            dismiss();

        }
    };

    /**
     * Decodes the SVGA asset on every call and starts it on animationView once parsing completes.
     * A decode error leaves the view without animation.
     */
    private void recordIngAnimation() {
        SVGAParser.Companion.shareParser().decodeFromAssets("luyin_bg.svga", new SVGAParser.ParseCallback() {
            @Override
            public void onComplete(SVGAVideoEntity videoItem) {
                SVGADrawable drawable = new SVGADrawable(videoItem);
                binding.animationView.setImageDrawable(drawable);
                binding.animationView.setClearsAfterDetached(true);
                binding.animationView.setLoops(-1);   // 动画循环次数
                binding.animationView.startAnimation();
            }

            @Override
            public void onError() {

            }
        });
    }


    private Handler handler;

    private void initHandler() {
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Messages that arrive after the host activity is gone or finishing are dropped,
                // so no loading or listener calls reach a closing screen.
                if (baseActivity == null || baseActivity.isFinishing()) {
                    return;
                }
                switch (msg.what) {
                    case 997:
                        baseActivity.dismissLoading();
                        ErliaoApplication.getInstance().showToast((String) msg.obj);
                        break;
                    // Upload succeeded: the length and URL go to the listener, the state becomes
                    // STATE_HAS_URL, and the dialog closes.
                    case 998:
                        baseActivity.dismissLoading();
                        String voiceUrl = (String) msg.obj;
                        int voiceTime = msg.arg1;
                        recordListener.recordSuccess(voiceTime, voiceUrl);
                        RecordVoiceDialog.this.currentState = STATE_HAS_URL;
                        RecordVoiceDialog.this.changeState();
                        RecordVoiceDialog.this.dismiss();
                        break;
                    // Each tick adds one to recordTime and re-posts itself until recordTime equals
                    // maxVoiceTime * 10 (e.g. 200 for a 20 s cap), where recording stops on its
                    // own. Ticks arriving outside STATE_RECORDING are ignored and not re-posted,
                    // which ends the chain.
                    case 999:
                        if (currentState == STATE_RECORDING) {
                            recordTime++;
                            binding.countingTime.setText(TimeUtils.showTimeRecord(recordTime / 10));
                            binding.circleProgressView.setProgress(recordTime);
                            if (recordTime == maxVoiceTime * 10) {
                                stopRecord();
                            } else {
                                handler.sendEmptyMessageDelayed(999, 100);
                            }
                        }
                        break;
                }
            }
        };
    }

    /**
     * Owner callback: recordSuccess receives the length in seconds and the uploaded URL, and
     * deleteSuccess follows a confirmed delete.
     */
    public interface RecordListener {
        void recordSuccess(int voiceTime, String voiceUrl);

        void deleteSuccess();
    }
}
