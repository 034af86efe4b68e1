/*
 * Runs one voice call screen for both the caller and the callee: it reads the peer and call data
 * from the intent, then drives the call through server requests whose request codes match the
 * cases of onMessageReceived, EventBus events from the call layer, and CallManager actions. An
 * outgoing call (fromAsk) sends an invite, rings and animates a waiting text until the server
 * returns a callId and the call signal is sent; an incoming call shows accept and reject controls.
 * After onCallConnectedEvent a one-second tick counts callDuration, the room-join response starts
 * the status-check timers, and chat, gift and income messages from EventBus fill the message list.
 * The paths that end the call hang up through CallManager and finish, some opening a finish page,
 * and onDestroy cancels the timers, handlers and registrations opened in onCreate.
 */
package com.live.play.xinlian.activity.voice;

import android.app.PictureInPictureParams;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.util.Rational;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import cn.rongcloud.rtc.api.RCRTCAudioRouteManager;

import com.common.toast.ToastUtil;
import com.live.play.xinlian.adapter.CallMessageAdapter;
import com.live.play.xinlian.call.CallManager;
import com.live.play.xinlian.call.model.CallEndInfo;
import com.live.play.xinlian.call.model.CallErrorInfo;
import com.live.play.xinlian.call.model.CallMediaInfo;
import com.live.play.xinlian.call.model.CallRequestInfo;
import com.live.play.xinlian.call.model.CallSurfaceInfo;
import com.live.play.xinlian.alert.ring.AlertRinger;
import com.live.play.xinlian.call.util.CallReasonMessages;
import com.live.play.xinlian.config.SystemConfigManager;
import com.live.play.xinlian.binding.VoiceMainBinding;
import com.live.play.xinlian.call.handler.IncomingCallHandler;
import com.live.play.xinlian.common.PowerUtil;
import com.live.play.xinlian.common.UserSession;
import com.live.play.xinlian.login.permission.PermissionCallback;
import com.live.play.xinlian.login.permission.PermissionHelper;
import com.live.play.xinlian.http.client.ApiUrls;
import com.live.play.xinlian.http.handler.ApiRequest;
import com.live.play.xinlian.http.handler.CallResponseHandler;
import com.live.play.xinlian.http.handler.ResultHandler;
import com.live.play.xinlian.R;
import com.live.play.xinlian.activity.base.BaseActivity;
import com.live.play.xinlian.activity.call.CallFinishAnchorActivity;
import com.live.play.xinlian.activity.call.CallFinishUserActivity;
import com.live.play.xinlian.app.AppEventCode;
import com.live.play.xinlian.app.ErliaoApplication;
import com.live.play.xinlian.bean.BannerInfo;
import com.live.play.xinlian.bean.CallFinishInfo;
import com.live.play.xinlian.bean.CallPageInfo;
import com.live.play.xinlian.bean.CallSignalMessageInfo;
import com.live.play.xinlian.bean.ChannelGiftEntity;
import com.live.play.xinlian.bean.ChannelMqttMsgEntity;
import com.live.play.xinlian.bean.ChannelMsgEntity;
import com.live.play.xinlian.bean.ChannelMsgIncome;
import com.live.play.xinlian.bean.ChannelUserEntity;
import com.live.play.xinlian.bean.GiftEntity;
import com.live.play.xinlian.bean.GiftInfo;
import com.live.play.xinlian.bean.MessageEvent;
import com.live.play.xinlian.bean.RoomMessageType;
import com.live.play.xinlian.bean.SystemConfig;
import com.live.play.xinlian.bean.ToUserEntity;
import com.live.play.xinlian.bean.UserBaseInfo;
import com.live.play.xinlian.db.AppConfigSharedPreferences;
import com.live.play.xinlian.db.MessageDao;
import com.live.play.xinlian.db.ReplyUserIdManger;
import com.live.play.xinlian.db.UserInfoSharedPreference;
import com.live.play.xinlian.im.IMUtil;
import com.live.play.xinlian.im.listener.CommonCallBack;
import com.live.play.xinlian.utils.BaseNotDoubleClickListener;
import com.live.play.xinlian.utils.CountDownTimerUtil;
import com.live.play.xinlian.utils.GlideUtil;
import com.live.play.xinlian.utils.GsonTools;
import com.live.play.xinlian.utils.ImageUtil;
import com.live.play.xinlian.utils.LogDataUtils;
import com.live.play.xinlian.utils.NoEnoughMoneyUtil;
import com.live.play.xinlian.utils.PermissionUtils;
import com.live.play.xinlian.utils.StringUtils;
import com.live.play.xinlian.utils.TextExchangeJsUtils;
import com.live.play.xinlian.utils.TimeUtils;
import com.live.play.xinlian.utils.WrapContentLinearLayoutManager;
import com.live.play.xinlian.widget.BigGiftAnimateView;
import com.live.play.xinlian.widget.ScrollSendGiftView;
import com.live.play.xinlian.widget.dialog.CallRechargeDialog;
import com.live.play.xinlian.widget.dialog.CommDialog;
import com.live.play.xinlian.widget.dialog.CommListViewDialog;
import com.live.play.xinlian.widget.dialog.SendGiftDialog;
import com.live.play.xinlian.widget.dialog.VoipTipDialog;

import io.rong.calllib.RongCallClient;
import io.rong.imlib.model.Conversation;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * handler, initHandler, isLoadingShown, context, MSG_ERROR and the callBackData keys are used here
 * without being declared in this class, so they come from BaseActivity or its ancestors.
 */
public class VoiceMainActivity extends BaseActivity {


    private boolean isFollow;
    private boolean fromAsk;
    /**
     * These item strings are compared verbatim in moreItemClickListener, so changing one here
     * without changing the matching equals check leaves that menu item doing nothing.
     */
    private String[] blockMenuItems = new String[]{"举报", "拉黑"};
    private String[] unblockMenuItems = new String[]{"举报", "取消拉黑"};
    private String[] reportMenuItems = new String[]{"举报"};
    private boolean isBlocked;
    /**
     * Seconds since the call connected, advanced by message 103 once a second; it picks the
     * hang-up dialog wording and gates the 28 and 88 second thresholds of the status timers.
     */
    private int callDuration;
    private boolean isSelf;
    /**
     * Stays 0 until it comes from the incoming signal, the 1901 response or event 64; onMqtt,
     * onEvent and onCallDisconnectedEvent drop anything whose callId differs, and setupGiftDialog
     * waits for a nonzero value.
     */
    public long callId;
    private UserBaseInfo userInfo;
    private int userType;  //0 为普通用户，其余为主播
    /**
     * Is -1 when the intent lacks it; every call request sends it, and event 64 compares its own
     * call type against it.
     */
    private int callType;
    /**
     * Decides which finish page opens, which menu items appear, the hang-up dialog text, and
     * whether the hint bubble and the city show.
     */
    private boolean isMaleUser;
    public boolean isActive = false;
    /**
     * Started only by an MSG_ERROR whose arg2 is -101; if it runs out (built with 30100 and 1000)
     * it stops the ringer, hangs up and closes the screen, unless event 64 or onDestroy cancels it
     * first.
     */
    CountDownTimerUtil waitingTimer = new CountDownTimerUtil(30100, 1000) {
        @Override
        public void onTick(long l) {

        }

        @Override
        public void onFinish() {
            AlertRinger.stop();
            CallManager.getInstance().hangUpCall2();
            finish();
        }
    };

    /**
     * Always starts the outgoing path: fromAsk is true and callType is 1, with the peer passed as
     * the userBaseInfo extra.
     */
    public static void launch(Context context, UserBaseInfo info) {
        Intent intent = new Intent(context, VoiceMainActivity.class);
        intent.putExtra("fromAsk", true);
        intent.putExtra("userBaseInfo", info);
        intent.putExtra("callType", 1);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Paired with the unregister in onDestroy; every @Subscribe method in this class depends
        // on this registration.
        EventBus.getDefault().register(this);
        UserSession.getInstance().setReady(true);
        isActive = true;
        super.onCreate(savedInstanceState);
        //保持屏幕常亮并在锁屏时显示
        Window window = this.getWindow();
        // These four window flags keep the screen on and let the call screen show over the lock
        // screen and wake the display.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        window.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        window.addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        // The binding has to exist before setupClickListeners and every later step that touches
        // views.
        binding = VoiceMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupClickListeners();
        // handler5 must exist before onCallConnectedEvent posts the first tick and before
        // onDestroy clears its messages.
        createHandler();
        setStatusBarCompat(false);
        RCRTCAudioRouteManager.getInstance().init(this);
        messageDao = new MessageDao(ErliaoApplication.getInstance().getDatabase());
        // Read once here; applyUserTypeVisibility and bindCallerInfo read the same preference
        // again rather than this field.
        userType = UserInfoSharedPreference.getUserInfoInt(this, "userType", 0);
        colorGreen = getResources().getColor(R.color.network_green);
        colorRed = getResources().getColor(R.color.network_red);
        colorYellow = getResources().getColor(R.color.network_yellow);
        iconNetBad = getResources().getDrawable(R.drawable.icon_net_status_bad);
        iconNetCommon = getResources().getDrawable(R.drawable.icon_net_status_common);
        iconNetAmazing = getResources().getDrawable(R.drawable.icon_net_status_amazing);
        typeface = Typeface.createFromAsset(ErliaoApplication.getInstance().getAssets(), "fonts/D-DINCondensed.otf");

        fromAsk = getIntent().getBooleanExtra("fromAsk", false);
        isFollow = getIntent().getBooleanExtra("isFollow", false);
        isMaleUser = isMale();
        callType = getIntent().getIntExtra("callType", -1);
        // A missing callType only shows a toast and clears the room state; creation continues, and
        // the setRoomState call below sets the state again.
        if (callType == -1) {
            ErliaoApplication.getInstance().showToast("请重新尝试");
            ErliaoApplication.getInstance().setRoomState(false, 0);
        }
        if (!isMaleUser) {
            if (SystemConfigManager.getConfig() != null && SystemConfigManager.getConfig().getShowCity() == 1) {
                binding.cityText.setVisibility(View.VISIBLE);
            } else {
                binding.cityText.setVisibility(View.GONE);
            }
        } else {
            binding.cityText.setVisibility(View.GONE);
        }
        // The peer first comes from the userBaseInfo extra; a callSignalMessageInfo extra, when
        // present, replaces it and also supplies callId, follow state and callType.
        if (getIntent().getExtras() != null) {
            Object object = getIntent().getExtras().get("userBaseInfo");
            if (object != null) {
                userInfo = (UserBaseInfo) object;
            }
        }

        ErliaoApplication.getInstance().setRoomState(true, userInfo == null ? 0 : userInfo.getUid());
        UserSession.getInstance().setCount(2);
        if (getIntent().getExtras() != null) {
            Object object2 = getIntent().getExtras().get("callSignalMessageInfo");

            if (object2 != null) {
                CallSignalMessageInfo messageInfo = (CallSignalMessageInfo) object2;
                // True only when the signal's subtype is 20001.
                isCallAccepted2 = messageInfo.getSubType() == 20001;
                callPageInfo = messageInfo.getCallPageInfo();
                userInfo = callPageInfo.getUserSimple();
                callId = messageInfo.getCallId();
                isFollow = callPageInfo.isFollow();
                callType = messageInfo.getCallType();
                ErliaoApplication.getInstance().setRoomState(true, userInfo == null ? 0 : userInfo.getUid());
            }
        }
        // Without a peer the screen finishes, yet the rest of onCreate still runs;
        // requestCallOutgoing below is guarded on userInfo so it is skipped in that case.
        if (userInfo == null) {
            finish();
        } else {
            ReplyUserIdManger.getInstance().insertReplyId("" + userInfo.getUid());
            isSelf = userInfo.getUid() == getUserId2();

            // initHandler runs before the outgoing branch below posts message 2 on handler.
            initHandler();
            onAfterInit();
            setupGiftDialog();
            applyUserTypeVisibility();
            bindCallerHeader();

            // Outgoing: the accept button hides and message 2 starts the 500 ms dot animation of
            // the waiting text. Incoming: the same text view is reused as the reject label, and
            // incomingLayout replaces waitingLayout.
            if (fromAsk) {
                binding.waitBinding.acceptTv.setVisibility(View.GONE);
                binding.waitBinding.waitStatusText.setText("等待接通，请稍后.");
                handler.sendEmptyMessageDelayed(2, 500);
            } else {
                binding.waitBinding.acceptTv.setVisibility(View.VISIBLE);
                binding.waitBinding.waitStatusText.setVisibility(View.VISIBLE);
                binding.waitBinding.waitStatusText.setText("拒绝");
                binding.incomingLayout.setVisibility(View.VISIBLE);
                binding.waitBinding.waitingLayout.setVisibility(View.GONE);
            }

            initDefault();

            // Outgoing calls send the invite, answered under code 1901, and start ringing;
            // incoming calls bind the caller and request audio permission, whose grant accepts the
            // call at once through acceptCall2.
            if (fromAsk) {
                sendCallInvite();
                //响铃
                AlertRinger.start(this, UserSession.getInstance().getStatus() == 1, false);
            } else {
                bindCallerInfo();
                requestCallPermissions();
            }
        }
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        sensor = sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
        // The small-window button shows only from API 26, the level that enterPip's
        // PictureInPictureParams needs.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            binding.ivSmall.setVisibility(View.VISIBLE);
        } else {
            binding.ivSmall.setVisibility(View.GONE);
        }
        // Page info is fetched for both directions, but case 1905 in onMessageReceived applies it
        // to the UI only on the outgoing path.
        if (userInfo != null) {
            requestCallOutgoing();
        }
        // A second audio permission request; on denial a dialog lists the denied permissions.
        PermissionHelper.requestAudioPermission(this, new PermissionCallback(this) {
            @Override
            public void onResult(boolean allGranted, List<String> granted, List<String> denied) {
                if (allGranted) {
                    onPermissionsGranted();
                } else {
                    PermissionUtils.showPermissionDialog2(PermissionHelper.buildPermissionMessage(denied), VoiceMainActivity.this);
                }
            }
        });
    }


    //--------------------------------UI------------------------------------

    // ==================== UI components (ViewBinding) ====================
    private VoiceMainBinding binding;

    // ==================== Adapters & layout managers ====================
    private WrapContentLinearLayoutManager layoutManager;
    private CallMessageAdapter messageAdapter;

    // ==================== Data lists ====================
    private List<ChannelMsgEntity> channelMsgs = new ArrayList<>();
    private List<BannerInfo> banners = new ArrayList<>();
    private CallPageInfo callPageInfo;

    // ==================== Managers & factories ====================
    private TextExchangeJsUtils textExchangeUtils = new TextExchangeJsUtils();
    private MessageDao messageDao;

    /**
     * Each listener wraps onViewClicked in BaseNotDoubleClickListener, and onViewClicked tells the
     * controls apart by view id.
     */
    private void setupClickListeners() {
        binding.ivSmall.setOnClickListener(new BaseNotDoubleClickListener(this::onViewClicked));
        binding.chatBinding.liveScoreText.setOnClickListener(new BaseNotDoubleClickListener(this::onViewClicked));
        binding.ivSmall.setOnClickListener(new BaseNotDoubleClickListener(this::onViewClicked));
        binding.followStateImage.setOnClickListener(new BaseNotDoubleClickListener(this::onViewClicked));
        binding.incomingLayout.setOnClickListener(new BaseNotDoubleClickListener(this::onViewClicked));
        binding.chatBinding.unreadMsgBtn.setOnClickListener(new BaseNotDoubleClickListener(this::onViewClicked));
        binding.chatBinding.muteVoiceLayout.setOnClickListener(new BaseNotDoubleClickListener(this::onViewClicked));
        binding.chatBinding.handsFreeLayout.setOnClickListener(new BaseNotDoubleClickListener(this::onViewClicked));
        binding.chatBinding.durationTipLayout.setOnClickListener(new BaseNotDoubleClickListener(this::onViewClicked));
        binding.chatBinding.sendGiftLayout.setOnClickListener(new BaseNotDoubleClickListener(this::onViewClicked));
        binding.chatBinding.giftScoreText.setOnClickListener(new BaseNotDoubleClickListener(this::onViewClicked));
        binding.chatBinding.liveScoreText.setOnClickListener(new BaseNotDoubleClickListener(this::onViewClicked));
        binding.chatBinding.hangUpLayout.setOnClickListener(new BaseNotDoubleClickListener(this::onViewClicked));
        binding.waitBinding.newcomerLayout.setOnClickListener(new BaseNotDoubleClickListener(this::onViewClicked));
        binding.waitBinding.rejectBtn.setOnClickListener(new BaseNotDoubleClickListener(this::onViewClicked));
        binding.waitBinding.waitStatusText.setOnClickListener(new BaseNotDoubleClickListener(this::onViewClicked));
        binding.waitBinding.acceptTv.setOnClickListener(new BaseNotDoubleClickListener(this::onViewClicked));
        binding.chatBinding.moreBtn.setOnClickListener(new BaseNotDoubleClickListener(this::onViewClicked));
    }


    @Override
    public void onBackPressed() {
        // Back moves the whole task to the background instead of finishing, so the call keeps
        // going.
        moveTaskToBack(true);
    }

    /**
     * In picture-in-picture only pipLayout is shown; isInPip is also one of the two conditions
     * under which the status timers send a report.
     */
    @Override
    public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode);
        isInPip = isInPictureInPictureMode;
        if (isInPictureInPictureMode) {
            binding.contentLayout.setVisibility(View.GONE);
            binding.pipLayout.setVisibility(View.VISIBLE);
        } else {
            binding.contentLayout.setVisibility(View.VISIBLE);
            binding.pipLayout.setVisibility(View.GONE);
        }
    }


    //-------------------------------------通话处理方法----------------------------------------
    private boolean isCallAccepted = false;
    /**
     * Count of chat lines added while the list was not near its end; appendMessage raises it, and
     * scrolling to the bottom or tapping the badge resets it.
     */
    private int unreadCount;
    private boolean isInPip = false;
    private SensorManager sensorManager;
    private Sensor sensor;
    private boolean isCallAccepted2;


    /**
     * Does nothing once unregisterSensorListener has nulled sensor, so after any unregister the
     * proximity listener stays off for the rest of this activity.
     */
    private void registerSensorListener() {
        if (sensorManager != null && sensor != null) {
            sensorManager.registerListener(sensorListener, sensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    /**
     * Readings from -4 to 4 inclusive count as near: a reading of 0 acquires the wake lock through
     * PowerUtil, while a reading of 5 calls wakeUpIfScreenOff instead.
     */
    private final SensorEventListener sensorListener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {
            if (event.sensor.getType() == Sensor.TYPE_PROXIMITY) {
                if (event.values[0] >= -4 && event.values[0] <= 4) {
                    PowerUtil.acquireWakeLock(VoiceMainActivity.this, getLocalClassName());
                } else {
                    PowerUtil.wakeUpIfScreenOff(VoiceMainActivity.this);
                }
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    };


    //------------------------------请求的回调-------------------------------------------------
    private void onPermissionsGranted() {
    }

    protected void initDefault() {
    }


    //-------------------------------------请求方法封装------------------------------------------
    private void sendCallInvite() {
        // The invite is sent only when the config's cannotReceiveMsg is not 1; callTimeId, the
        // current time in milliseconds as a string, is kept for requestCallConnect, and stays null
        // when the invite is skipped.
        if (SystemConfigManager.getConfig().getCannotReceiveMsg() != 1) {
            callTimeId = "" + System.currentTimeMillis();
            CallResponseHandler request = new CallResponseHandler(this, ApiUrls.askCallUrl, 1901);
            HashMap<String, Object> params = new HashMap<>();
            params.put("fromUid", getUserId2());
            params.put("toUid", userInfo.getUid());
            params.put("callId", 0);
            params.put("callTimeId", callTimeId);
            params.put("callType", callType);
            request.send(params, 0, null);
        }
    }

    private void showVoipTip(String msg) {
        VoipTipDialog dialog = new VoipTipDialog(this, msg);
        // onToChatClick closes the screen only while no event 64 has marked the call accepted;
        // onSendGiftClick opens a private conversation with the peer and then closes.
        dialog.setListener(new VoipTipDialog.VoipTipListener() {
            @Override
            public void onToChatClick() {
                if (!isCallAccepted) {
                    //停止响铃
                    AlertRinger.stop();
                    finish();
                }
            }

            @Override
            public void onSendGiftClick() {
                if (userInfo == null) {
                    finish();
                    return;
                }
                IMUtil.startConversation(VoiceMainActivity.this, Conversation.ConversationType.PRIVATE, String.valueOf(userInfo.getUid()),
                        userInfo.getName(), null);
                finish();
            }
        });
        dialog.show();
    }

    /**
     * Posts to cancelCallUrl with the callId and the callTimeId from sendCallInvite under request
     * code 1902; the reject control uses it until event 64 sets isCallAccepted.
     */
    private void requestCallConnect() {
        CallResponseHandler request = new CallResponseHandler(this, ApiUrls.cancelCallUrl, 1902);
        HashMap<String, Object> params = new HashMap<>();
        params.put("callId", callId);
        params.put("callTimeId", callTimeId);
        params.put("callType", callType);
        request.send(params, 0, null);
    }

    private void requestCallAccept() {
        // isLoadingShown blocks a second accept while one is pending; the 1901 and 1903 responses,
        // MSG_ERROR and onCallConnectedEvent clear it.
        if (isLoadingShown) {
            return;
        }
        isLoadingShown = true;
        CallResponseHandler request = new CallResponseHandler(this, ApiUrls.acceptCallUrl, 1900);
        HashMap<String, Object> params = new HashMap<>();
        params.put("callId", callId);
        params.put("callType", callType);
        request.send(params, 0, null);
    }

    /**
     * Posts to rejectCallUrl under 1907; used by the reject control after event 64, and by event
     * 64 itself when its call type differs. The 1907 response ends the call like 1902 and 1914.
     */
    private void requestCallHeartbeat() {
        CallResponseHandler request = new CallResponseHandler(this, ApiUrls.rejectCallUrl, 1907);
        HashMap<String, Object> params = new HashMap<>();
        params.put("callId", callId);
        params.put("callType", callType);
        request.send(params, 0, null);
    }

    /**
     * Sends callId 0, because this request is made in onCreate, before an outgoing call has an id.
     */
    private void requestCallOutgoing() {
        CallResponseHandler request = new CallResponseHandler(this, ApiUrls.callingPageInfoUrl, 1905);
        HashMap<String, Object> params = new HashMap<>();
        params.put("toUid", userInfo.getUid());
        params.put("callId", 0);
        params.put("callType", callType);
        request.send(params, 0, null);
    }

    /**
     * Reports status 1 under 1908; the 1908 response cancels the one-shot timer, schedules the
     * repeating one, and hangs up when the returned balance is -1.
     */
    private void requestCallStatus() {
        CallResponseHandler request = new CallResponseHandler(this, ApiUrls.reportCallStatusUrl, 1908);
        HashMap<String, Object> params = new HashMap<>();
        params.put("status", 1);
        params.put("callId", callId);
        params.put("callType", callType);
        request.send(params, 0, null);
    }

    /**
     * Unlike the other call requests this uses ResultHandler, which gets no activity argument,
     * under code 1914.
     */
    private void requestCallBilling() {
        ResultHandler request = new ResultHandler(ApiUrls.checkCallUrl, 1914);
        HashMap<String, Object> params = new HashMap<>();
        params.put("callId", callId);
        params.put("callType", callType);
        request.send(params, 0, null);
    }

    /**
     * Reads the room id and session id from RongCallClient's current call session, so it has to
     * run after the call connects, as onCallConnectedEvent does; its 1912 response starts the
     * banners and the timeout timer.
     */
    private void requestCallRoomJoin() {
        CallResponseHandler request = new CallResponseHandler(this, ApiUrls.startingCallUrl, 1912);
        HashMap<String, Object> params = new HashMap<>();
        params.put("callId", callId);
        params.put("callType", callType);
        params.put("roomId", RongCallClient.getInstance().getCallSession().getCallId());
        params.put("sessionId", RongCallClient.getInstance().getCallSession().getSessionId());
        request.send(params, 0, null);
    }

    /**
     * Shows the city whenever the config's showCity is 1, whatever the gender; bindCallerInfo
     * later hides it for male users. The head and cover images use the peer's head URL with
     * bg_room as fallback.
     */
    private void bindCallerHeader() {
        //用户头像
        GlideUtil.loadImg(userInfo.getHead(), binding.headImage);
        //用户昵称
        binding.nameText.setText(userInfo.getName() == null ? "" : userInfo.getName());
        //城市
        if (SystemConfigManager.getConfig() != null && SystemConfigManager.getConfig().getShowCity() == 1) {
            binding.cityText.setVisibility(View.VISIBLE);
            binding.cityText.setText(userInfo.getCity() != null ? userInfo.getCity() : "");
        } else {
            binding.cityText.setVisibility(View.GONE);
        }
        //关注
        binding.followStateImage.setImageResource(isFollow ? R.drawable.btn_call_un_follow_36_normal : R.drawable.btn_call_follow_36_normal);
        ImageUtil.setCommonImage(userInfo.getHead(), binding.coverImage, R.drawable.bg_room);
        ImageUtil.setCommonImage(userInfo.getHead(), binding.coverAboveImage, R.drawable.bg_room);
    }

    /**
     * Returns early until callPageInfo exists, which on the outgoing path is only after the 1905
     * response.
     */
    private void bindCallerInfo() {
        if (callPageInfo == null) {
            return;
        }
        //用户昵称
        binding.nameText.setText(userInfo.getName() == null ? "" : userInfo.getName());
        //关注
        binding.followStateImage.setImageResource(isFollow ? R.drawable.btn_call_un_follow_36_normal : R.drawable.btn_call_follow_36_normal);

        //城市
        if (!isMaleUser) {
            if (SystemConfigManager.getConfig() != null && SystemConfigManager.getConfig().getShowCity() == 1) {
                binding.cityText.setVisibility(View.VISIBLE);
                binding.cityText.setText(userInfo.getCity() == null ? "" : userInfo.getCity());
            } else {
                binding.cityText.setVisibility(View.GONE);
            }
        } else {
            binding.cityText.setVisibility(View.GONE);
        }


        //新用户福利
        if (UserInfoSharedPreference.getUserInfoInt(this, "userType", 0) == 0) {
            if (!StringUtils.isBlank(callPageInfo.getNewcomerWelfare())) {
                binding.waitBinding.newcomerWelfareText.setVisibility(View.VISIBLE);
                binding.waitBinding.newcomerWelfareText.setText(Html.fromHtml(callPageInfo.getNewcomerWelfare()));
            } else {
                binding.waitBinding.newcomerWelfareText.setVisibility(View.GONE);
            }
        } else {
            if (callPageInfo.isNewcomer()) {
                binding.waitBinding.newcomerLayout.setVisibility(View.VISIBLE);
                binding.waitBinding.newcomerTitleText.setText(callPageInfo.getNewcomerTitle() == null ? "5星好评奖励5%" : Html.fromHtml(callPageInfo.getNewcomerTitle()));
                binding.waitBinding.newcomerDescText.setText(callPageInfo.getNewcomerDesc() == null ? "" : Html.fromHtml(callPageInfo.getNewcomerDesc()));
                boolean isShow = AppConfigSharedPreferences.getAppInfoBoolean(this, "call_new_user_remind", true);
                if (isShow) {
                    binding.waitBinding.newcomerRemindLayout.setVisibility(View.VISIBLE);
                } else {
                    binding.waitBinding.newcomerRemindLayout.setVisibility(View.GONE);
                }
            } else {
                binding.waitBinding.newcomerLayout.setVisibility(View.GONE);
                binding.waitBinding.newcomerRemindLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onAfterInit() {
        super.onAfterInit();
        binding.chatBinding.liveScoreText.setTypeface(typeface);
        binding.chatBinding.giftScoreText.setTypeface(typeface);
        // The adapter is given channelMsgs itself, and appendMessage adds lines through the
        // adapter.
        messageAdapter = new CallMessageAdapter(this, channelMsgs);
        layoutManager = new WrapContentLinearLayoutManager(context, RecyclerView.VERTICAL, false);
        binding.chatBinding.messageList.setLayoutManager(layoutManager);
        binding.chatBinding.messageList.setAdapter(messageAdapter);
        binding.chatBinding.messageList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //滑到底部时清除未读
                if (layoutManager.findLastVisibleItemPosition() == messageAdapter.getItemCount() - 1) {
                    unreadCount = 0;
                    updateUnreadBadge();
                }
            }
        });
        binding.chatBinding.bannerView.setFromCall(true);
    }

    private void requestCallHangUp() {
        // Shows a loading indicator, then posts to disconnectCallUrl under 1903; the 1903 response
        // opens the finish page.
        showLoadingFlagged(R.string.operationing, null);
        CallResponseHandler request = new CallResponseHandler(this, ApiUrls.disconnectCallUrl, 1903);
        HashMap<String, Object> params = new HashMap<>();
        params.put("callId", callId);
        params.put("callType", callType);
        request.send(params, 0, null);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // A back key-down returns false without ever reaching super.dispatchKeyEvent; all other
        // key events are passed on.
        if (event.getAction() == KeyEvent.ACTION_DOWN
                && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            return false;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    /**
     * Message 103 reposts itself every second, so after three ticks callDuration is 3 and the
     * label shows TimeUtils.showTime(3). Message 104 requests billing only when arg1 equals the
     * peer's uid; any exception there, such as from a null userInfo, is dropped.
     */
    public void handleCallMessage(Message msg) {
        switch (msg.what) {
            case 103: {
                //通话计时
                callDuration++;
                binding.chatBinding.callDurationText.setText(TimeUtils.showTime(callDuration));
                handler5.sendEmptyMessageDelayed(103, 1000);
                break;
            }
            default:
                try {
                    if (msg.what == 104 && msg.arg1 == userInfo.getUid()) {
                        requestCallBilling();
                    }
                } catch (Exception e) {

                }
                break;
        }
    }

    @Override
    public void onMessageReceived(Message msg) {
        super.onMessageReceived(msg);
        // Responses that arrive after finish() has been called are ignored.
        if (isFinishing()) {
            return;
        }
        switch (msg.what) {
            case 1: {
                // Posted 15 s after the 1901 response; shows the status text only while the
                // waiting layout is still visible.
                if (binding.waitBinding.waitingLayout.getVisibility() == View.VISIBLE) {
                    binding.waitBinding.waitStatusText.setVisibility(View.VISIBLE);
                }
                break;
            }
            case 2: {
                // Cycles the dots from one to two to three and back to one every 500 ms; the loop
                // stops itself once waitingLayout is hidden, as onCallConnectedEvent does.
                if (binding.waitBinding.waitingLayout.getVisibility() == View.VISIBLE) {
                    String text = binding.waitBinding.waitStatusText.getText().toString();
                    if (text.equals("等待接通，请稍后...")) {
                        binding.waitBinding.waitStatusText.setText("等待接通，请稍后.");
                    } else if (text.equals("等待接通，请稍后..")) {
                        binding.waitBinding.waitStatusText.setText("等待接通，请稍后...");
                    } else {
                        binding.waitBinding.waitStatusText.setText("等待接通，请稍后..");
                    }
                    handler.sendEmptyMessageDelayed(2, 500);
                }
                break;
            }
            case 1905: {
                // Only outgoing calls replace callPageInfo and userInfo here; for male users a
                // non-empty callBackData1Key string fills the hint bubble.
                if (fromAsk) {
                    callPageInfo = (CallPageInfo) msg.obj;
                    isFollow = callPageInfo.isFollow();
                    userInfo = callPageInfo.getUserSimple();
                    bindCallerInfo();
                }
                String msgStr = msg.getData().getString(callBackData1Key);
                if (isMaleUser) {
                    if (!TextUtils.isEmpty(msgStr)) {
                        binding.waitBinding.hintBubble.setVisibility(View.VISIBLE);
                        binding.waitBinding.hintText.setText(msgStr);
                    }
                }
                break;
            }
            case 1901: {
                isLoadingShown = false;
                // The server's callId arrives here, so setupGiftDialog can now build the dialog it
                // skipped while callId was 0.
                callId = (long) msg.obj;
                //15秒后显示提示
                handler.sendEmptyMessageDelayed(1, 15000);
                setupGiftDialog();
                // This local isFollow shadows the field: the field keeps its old value, and only
                // the signal gets the server's flag.
                boolean isFollow = (boolean) msg.getData().get(callBackData1Key);
                String callFeeTips = (String) msg.getData().get(callBackData2Key);
                String hint = (String) msg.getData().get(callBackData3Key);
                sendCallSignal(callId, isFollow, callFeeTips, hint);
                break;
            }
            case 1900: {
                // The server accepted: ringing stops, the speaker is turned on, and CallManager
                // accepts the call.
                AlertRinger.stop();
                CallManager.getInstance().setSpeakerEnabled(true);
                CallManager.getInstance().acceptCall2();
                break;
            }
            case 1903: {
                // The hang-up succeeded: both timers stop, then openCallFinish runs with the
                // returned CallFinishInfo, which finishes the screen even when that info is null.
                isLoadingShown = false;
                if (timeoutTimer != null) {
                    timeoutTimer.cancel();
                }
                if (durationTimer != null) {
                    durationTimer.cancel();
                }
                resetLoadingState();
                registerSensorListener();
                openCallFinish((CallFinishInfo) msg.obj);
                break;
            }
            case 1015: {
                // Follow and unfollow responses set the flag, and the icon uses the same drawable
                // mapping as bindCallerHeader.
                isFollow = true;
                ErliaoApplication.getInstance().showToast("关注成功");
                binding.followStateImage.setImageResource(isFollow ? R.drawable.btn_call_un_follow_36_normal : R.drawable.btn_call_follow_36_normal);
                break;
            }
            case 1016: {
                isFollow = false;
                ErliaoApplication.getInstance().showToast("取消成功");
                binding.followStateImage.setImageResource(isFollow ? R.drawable.btn_call_un_follow_36_normal : R.drawable.btn_call_follow_36_normal);

                break;
            }
            case 1908: {
                // The one-shot timer is done once a status response arrives, and the repeating one
                // starts 60 s later if none exists yet. Trace: room join (1912), 30 s timeout,
                // status request, 1908, 60 s, then startDurationTimer reports at once and every
                // minute.
                if (timeoutTimer != null) {
                    timeoutTimer.cancel();
                    timeoutTimer = null;
                }
                if (durationTimer == null) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            startDurationTimer();
                        }
                    }, 60000);
                }
                int balance = (int) msg.obj;
                // A balance of -1 ends the call through requestCallHangUp, the same path as the
                // hang-up button.
                if (balance == -1) {
                    if (durationTimer != null) {
                        durationTimer.cancel();
                    }
                    requestCallHangUp();
                }
                break;
            }
            case 1032: {
                isFollow = false;
                // Blocking also clears the follow state; unblocking leaves it unchanged.
                isBlocked = true;
                ErliaoApplication.getInstance().showToast("拉黑成功");
                binding.followStateImage.setImageResource(isFollow ? R.drawable.btn_call_un_follow_36_normal : R.drawable.btn_call_follow_36_normal);
                break;
            }
            case 1033: {
                ErliaoApplication.getInstance().showToast("取消成功");
                isBlocked = false;
                break;
            }
            case 1902:
            case 1907:
            case 1914: {
                // All three responses end the call the same way: an optional toast from msg.obj,
                // the ringer stops, CallManager hangs up, the proximity listener is dropped and
                // the screen finishes.
                isLoadingShown = false;
                if (!StringUtils.isBlank((String) msg.obj)) {
                    ErliaoApplication.getInstance().showToast((String) msg.obj);
                }
                AlertRinger.stop();
                CallManager.getInstance().hangUpCall2();
                unregisterSensorListener();
                finish();
                break;
            }
            case 1912: {
                // The banner list is replaced by the response's list and autoplays every 5000 ms;
                // the timeout timer starts here, so status checks begin only after the server has
                // answered the room join.
                banners.clear();
                banners.removeAll(banners);
                banners.addAll((List<BannerInfo>) msg.obj);
                binding.chatBinding.bannerView.setImageList(banners);
                binding.chatBinding.bannerView.start(5000);
                startTimeoutTimer();
                break;
            }
            case MSG_ERROR: {
                // Checks run in order and each return skips the rest: arg2 145 shows the VoIP tip,
                // 610 is silent, 600 or 601 offer recharge with a cancel that hangs up, -101
                // starts waitingTimer, 1901 or arg2 605 show the not-enough-money dialog, and
                // failures of 1901, 1907, 1902 or 1903 close the screen; anything else only shows
                // a toast.
                isLoadingShown = false;
                if (msg.arg2 == 145) {
                    showVoipTip((String) msg.obj);
                    return;
                }
                if (msg.arg2 == 610) {
                    return;
                }
                if (msg.arg2 == 600 || msg.arg2 == 601) {
                    if (rechargeTipDialog == null) {
                        rechargeTipDialog = new CommDialog(VoiceMainActivity.this);
                    }
                    rechargeTipDialog.showRechargeComm(rechargeClickListener, "余额不足是否前往充值", confirmExitClickListener, "取消", "充值", null, false);
                    return;
                }
                if (msg.arg2 == -101) {
                    waitingTimer.start();
                    return;
                }
                if (msg.arg1 == 1901 || msg.arg2 == 605) {
                    // Only a failed invite (arg1 1901) hangs up and closes when the dialog's fail
                    // path runs; arg2 605 on any other request leaves the call running.
                    final boolean isCancelable = msg.arg1 != 1901;
                    NoEnoughMoneyUtil.showNoEnoughDialog((String) msg.obj, new CommonCallBack() {
                        @Override
                        public void onSuccess() {
                            openRechargePage();
                        }

                        @Override
                        public void onFail() {
                            if (isCancelable) {
                                return;
                            }
                            CallManager.getInstance().hangUpCall2();
                            finish();
                        }
                    }, false, false);
                    return;
                }
                if (msg.arg1 == 1901 || msg.arg1 == 1907 || msg.arg1 == 1902 || msg.arg1 == 1903) {
                    resetLoadingState();
                    // An arg2 of -106 only logs and keeps the screen open; the timers keep
                    // running.
                    if (msg.arg2 == -106) {
                        LogDataUtils.ybLog("接听方已接听，不给拨打方挂断挂断");
                        return;
                    }
                    if (timeoutTimer != null) {
                        timeoutTimer.cancel();
                    }
                    if (durationTimer != null) {
                        durationTimer.cancel();
                    }
                    ErliaoApplication.getInstance().showToast(((String) msg.obj));
                    finish();
                    return;
                }
                ErliaoApplication.getInstance().showToast((String) msg.obj);
                break;
            }
            default: {
                break;
            }
        }
    }


    /**
     * Runs once, 30 s later, on the Timer's own thread. bigGiftLayout becomes visible in
     * onCallConnectedEvent, so a report needs a connected call or PiP mode, and callDuration of at
     * least 28.
     */
    private void startTimeoutTimer() {
        //30秒后检查通话状态
        timeoutTimer = new Timer();
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                if (binding.chatBinding.bigGiftLayout.getVisibility() == View.VISIBLE || isInPip) {
                    if (callDuration >= 28) {
                        requestCallStatus();
                    }
                }
            }
        };
        timeoutTimer.schedule(timerTask, 30000);
    }


    /**
     * Fires at once and then every 60 s, reporting only once callDuration is at least 88 and the
     * same visibility or PiP condition holds.
     */
    private void startDurationTimer() {
        //每分钟检查通话状态
        durationTimer = new Timer();
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                if (binding.chatBinding.bigGiftLayout.getVisibility() == View.VISIBLE || isInPip) {
                    if (callDuration >= 88) {
                        requestCallStatus();
                    }
                }

            }
        };
        durationTimer.schedule(timerTask, 0, 60000);
    }

    /**
     * Null info only finishes, without a hang-up; otherwise it hangs up, then opens
     * CallFinishUserActivity for male users and CallFinishAnchorActivity for others, passing the
     * info, callId and peer.
     */
    private void openCallFinish(CallFinishInfo callFinishInfo) {
        if (callFinishInfo == null) {
            finish();
            return;
        }
        CallManager.getInstance().hangUpCall2();
        Intent intent;
        if (isMaleUser) {
            intent = new Intent(this, CallFinishUserActivity.class);
        } else {
            intent = new Intent(this, CallFinishAnchorActivity.class);
        }
        intent.putExtra("callFinishInfo", callFinishInfo);
        intent.putExtra("callId", callId);
        intent.putExtra("userBaseInfo", userInfo);
        startActivity(intent);
        finish();
    }

    /**
     * Also clears sensor, so registerSensorListener does nothing afterwards, and releases the
     * proximity wake lock.
     */
    private void unregisterSensorListener() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(sensorListener);
            sensor = null;
        }
        PowerUtil.releaseWakeLock();
    }

    public void createHandler() {
        handler5 = new ActivityHandler(this);
    }

    private int colorYellow;
    private int colorRed;
    private int colorGreen;

    private Drawable iconNetBad;
    private Drawable iconNetCommon;
    private Drawable iconNetAmazing;

    private Typeface typeface;

    private Timer durationTimer;
    private Timer timeoutTimer;

    /**
     * Holds the activity weakly so the repeating one-second tick does not keep a destroyed
     * activity reachable; messages for a finishing activity are dropped, and onDestroy removes any
     * left over.
     */
    public static class ActivityHandler extends Handler {
        private WeakReference<VoiceMainActivity> activityRef;

        public ActivityHandler(VoiceMainActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            VoiceMainActivity activity = activityRef.get();
            super.handleMessage(msg);
            if (activity != null && !activity.isFinishing()) {
               activity.handleCallMessage(msg);
            }
        }
    }

    private Handler handler5;

    //-----------------------------------礼物方法--------------------------------------------------
    private void setupGiftDialog() {
        if (sendGiftDialog != null) {
            return;
        }
        if (userInfo == null || callId == 0) {
            return;
        }
        sendGiftDialog = new SendGiftDialog(this, userInfo.getUid(), new SendGiftDialog.SendGiftListener() {
            @Override
            public void sendSuccess(GiftInfo gift, int num, int isLuck) {
                sendGiftDialog.dismiss();
                if (gift == null) {
                    return;
                }
                ChannelGiftEntity giftEntity = new ChannelGiftEntity();
                ChannelUserEntity fromUser = new ChannelUserEntity();
                fromUser.setHead(UserSession.getInstance().getAvatarUrl());
                fromUser.setName(UserSession.getInstance().getNickname());
                giftEntity.setUser(fromUser);
                GiftEntity giftEntity2 = new GiftEntity();
                giftEntity2.setGiftIcon(gift.getGiftIcon());
                giftEntity2.setGiftName(gift.getGiftName());
                giftEntity2.setGifUrl(gift.getGifUrl());
                giftEntity2.setGifTime(gift.getGifTime());
                giftEntity.setGift(giftEntity2);
                ToUserEntity toUserEntity = new ToUserEntity();
                toUserEntity.setName(userInfo.getName());
                giftEntity.setToUser(toUserEntity);
                binding.chatBinding.giftMessageView.setContent(giftEntity);
                if (gift.getGiftType() == 2) {
                    showBigGift(giftEntity);
                }
                showGiftMessage(giftEntity);
                IMUtil.sendGiftMessage(gift.getPrice(), gift.getGifUrl(), gift.getGifTime(), gift.getGiftIcon(), gift.getGiftName(), String.valueOf(userInfo.getUid()), 1, UserSession.getInstance().getNickname(), callId, UserSession.getInstance().getAvatarUrl());
            }
        }, callId, new ScrollSendGiftView.CallRechargeListener() {
            @Override
            public void toToRecharge() {
                sendGiftDialog.dismiss();
                openRechargePage();
            }
        });
        sendGiftDialog.setNeedTurnRecharge(false);
    }

    @Override
    public void handleErrorInfo(String msg, Object obj, int errCode, int requestCode, int identity, int actionType) {
        super.handleErrorInfo(msg, obj, errCode, requestCode, identity, actionType);
    }

    /**
     * tickMsg and offlineCheckMsg hold the same values, 103 and 104, that handleCallMessage
     * matches as literals.
     */
    public final int replyCode = 100;
    public final int blockCode = 101;
    public final int unblockCode = 102;
    //通话计时
    public final int tickMsg = 103;
    public final int offlineCheckMsg = 104;


    /**
     * Builds the signal sent as extra data with startVoiceCall: callId, callType, a fresh
     * CallPageInfo with the follow flag and the hint as price text, and, when callConfig is
     * non-empty, a UserBaseInfo parsed from its JSON as the page's user. The 1901 case passes its
     * fee-tips string as callConfig.
     */
    public void sendCallSignal(long callId, boolean isFollow, String callConfig, String hint) {

        CallSignalMessageInfo callSignalMessageInfo = new CallSignalMessageInfo();
        callSignalMessageInfo.setCallPageInfo(new CallPageInfo());
        callSignalMessageInfo.setCallId(callId);
        callSignalMessageInfo.setCallType(callType);
        CallPageInfo callPageInfo = new CallPageInfo();
        callPageInfo.setFollow(isFollow);
        callPageInfo.setCallPriceText(hint);
        callSignalMessageInfo.setCallPageInfo(callPageInfo);
        if (!TextUtils.isEmpty(callConfig)) {
            UserBaseInfo baseInfo = GsonTools.fromJson(callConfig, UserBaseInfo.class);
            callSignalMessageInfo.getCallPageInfo().setUserSimple(baseInfo);
        }
        String data = GsonTools.toJson(callSignalMessageInfo);
        CallManager.getInstance().startVoiceCall(String.valueOf(userInfo.getUid()), data);
    }

    private void openRechargePage() {
        showRechargeList(false);
    }

    //-----------------------------------充值和充值回调--------------------------------------------------
    private CallRechargeDialog rechargeDialog;
    /**
     * Created on the first 600 or 601 error and reused afterwards.
     */
    private CommDialog rechargeTipDialog;
    /**
     * Shared by the hang-up confirmation and the block confirmation; each use passes its own click
     * listener.
     */
    private CommDialog hangUpDialog;
    private SendGiftDialog sendGiftDialog;
    private CommListViewDialog moreListDialog;

    /**
     * If setupGiftDialog never built the dialog, for example while callId was still 0, this builds
     * one with no SendGiftListener, so sends through it skip the local echo that setupGiftDialog's
     * listener shows.
     */
    private void showSendGift() {
        if (sendGiftDialog == null) {
            sendGiftDialog = new SendGiftDialog(this, userInfo.getUid(), null, callId, new ScrollSendGiftView.CallRechargeListener() {
                @Override
                public void toToRecharge() {
                    sendGiftDialog.dismiss();
                    openRechargePage();
                }
            });
        }
        sendGiftDialog.setNeedTurnRecharge(false);
        sendGiftDialog.showSendGiftDialog();
    }


    //充值
    private final View.OnClickListener rechargeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (rechargeDialog == null) {
                rechargeDialog = new CallRechargeDialog(VoiceMainActivity.this);
            }
            rechargeDialog.showRechargeDialogList();
        }
    };
    //取消充值并挂断
    private final View.OnClickListener confirmExitClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            rechargeTipDialog.dismiss();
            AlertRinger.stop();
            CallManager.getInstance().hangUpCall2();
            finish();
        }
    };

    //挂断电话
    private final View.OnClickListener hangUpClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            hangUpDialog.dismiss();
            requestCallHangUp();
        }
    };

    private void showRechargeList(boolean isResume) {
        if (rechargeDialog == null) {
            rechargeDialog = new CallRechargeDialog(this);
        }
        rechargeDialog.showRechargeDialogList();
    }

    /**
     * For incoming calls, granting audio permission accepts the call at once, without the accept
     * button.
     */
    private void requestCallPermissions() {
        PermissionHelper.requestAudioPermission(this, new PermissionCallback(this) {
            @Override
            public void onResult(boolean allGranted, List<String> granted, List<String> denied) {
                super.onResult(allGranted, granted, denied);
                if (allGranted) {
                    AlertRinger.stop();
                    CallManager.getInstance().acceptCall2();
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When the screen comes back with the recharge dialog open, its jewel balance is
        // refreshed; any exception is ignored.
        try {
            if (rechargeDialog != null && rechargeDialog.isShowing()) {
                rechargeDialog.refreshJewel();
            }
        } catch (Exception e) {

        }
    }

    //-----------------------------------ui管理类--------------------------------------------------

    public void onViewClicked(View v) {
        int id = v.getId();
        if (id == R.id.recharge_img || id == R.id.recharge_tip_ll) {
            openRechargePage();
        } else if (id == R.id.new_comer_img) {
            binding.waitBinding.newcomerRemindLayout.setVisibility(View.VISIBLE);
        } else if (id == R.id.new_comer_remind_btn) {
            binding.waitBinding.newcomerRemindLayout.setVisibility(View.GONE);
            AppConfigSharedPreferences.setAppInfoBoolean(this, "call_new_user_remind", false);
        } else if (id == R.id.accept_tv) {
            requestCallAccept();
        } else if (id == R.id.reject_tv) {
            // Before event 64 the reject posts to cancelCallUrl (1902); after it, to rejectCallUrl
            // (1907).
            if (isCallAccepted) {
                requestCallHeartbeat();
            } else {
                requestCallConnect();
            }
        } else if (id == R.id.iv_small) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                enterPip();
            }
            if (IncomingCallHandler.INSTANCE.getAlertRinger() != null) {
                IncomingCallHandler.INSTANCE.getAlertRinger().dismiss();
            }
        } else if (id == R.id.ll_mute_voice) {
            toggleMute();
        } else if (id == R.id.ll_hands_free) {
            toggleHandsFree();
        } else if (id == R.id.ll_hang_up) {
            if (hangUpDialog == null) {
                hangUpDialog = new CommDialog(VoiceMainActivity.this);
            }
            if (isMaleUser) {
                hangUpDialog.showDialogComm(hangUpClickListener, "是否结束语音通话？", null, "取消", "确定", null, false);
            } else {
                // Non-male users get wording by duration: up to 20 s the plain prompt, 21 to 599 s
                // the config's womanCallDisconnect text with a confirm-anyway button, from 600 s a
                // fixed warning. A callDuration of 120 uses the config text.
                if (callDuration <= 20) {
                    hangUpDialog.showDialogComm(hangUpClickListener, "是否结束语音通话？", null, "取消", "确定", null, false);
                } else if (callDuration > 20 && callDuration < 600) {
                    String content = SystemConfigManager.getConfig().getWomanCallDisconnect();
                    hangUpDialog.showDialogComm(hangUpClickListener, content, null, "取消", "仍要挂断", null, false);
                } else {
                    hangUpDialog.showDialogComm(hangUpClickListener, "您主动挂断可能影响对方对您的印象喔", null, "取消", "确定", null, false);
                }
            }
        } else if (id == R.id.send_gift_img || id == R.id.gift_income_tv) {
            showSendGift();
        } else if (id == R.id.call_income_tv) {
            ErliaoApplication.getInstance().showToast("当前通话收益");
        } else if (id == R.id.more_img) {
            if (moreListDialog == null) {
                moreListDialog = new CommListViewDialog(VoiceMainActivity.this);
            }
            moreListDialog.setOnitemClick(moreItemClickListener);
            // Non-male users get only the report item; male users get block or unblock, depending
            // on isBlocked.
            if (!isMaleUser) {
                moreListDialog.showDialogList(reportMenuItems, null);
            } else {
                moreListDialog.showDialogList(isBlocked ? unblockMenuItems : blockMenuItems, null);
            }
        } else if (id == R.id.follow_state_img) {
            toggleFollow();
        } else if (id == R.id.tv_unread_msg) {
            binding.chatBinding.messageList.smoothScrollToPosition(messageAdapter.getItemCount() - 1);
            unreadCount = 0;
            binding.chatBinding.unreadMsgBtn.setVisibility(View.GONE);
        }
    }


    private void enterPip() {
        // Asks for a portrait window with a 10:16 aspect ratio.
        PictureInPictureParams params = new PictureInPictureParams.Builder().setAspectRatio(new Rational(10, 16)).build();
        enterPictureInPictureMode(params);
    }

    /**
     * Flips the state and icon and applies it through setSpeakerEnabled; onCallConnectedEvent
     * calls it once, so starting from false the speaker turns on at connect.
     */
    private void toggleHandsFree() {
        if (isHandsFree) {
            binding.chatBinding.handsFreeIcon.setImageResource(R.drawable.ic_mianti_unselected);
            isHandsFree = false;
        } else {
            binding.chatBinding.handsFreeIcon.setImageResource(R.drawable.ic_hand_free);
            isHandsFree = true;
        }
        CallManager.getInstance().setSpeakerEnabled(isHandsFree);
    }

    private boolean isHandsFree;
    private boolean isMuted;

    public void toggleMute() {
        if (isMuted) {
            isMuted = false;
            binding.chatBinding.muteIcon.setImageResource(R.drawable.ic_mute_unselected);
            ErliaoApplication.getInstance().showToast("已取消静音");
        } else {
            isMuted = true;
            binding.chatBinding.muteIcon.setImageResource(R.drawable.ic_mute_slience);
            ErliaoApplication.getInstance().showToast("已静音");
        }
        // The microphone is enabled exactly when isMuted is false.
        CallManager.getInstance().setMicEnabled(!isMuted);
    }

    public void toggleFollow() {
        // The request code follows the current state: when following it sends flag 0 under 1016,
        // otherwise flag 1 under 1015; the field changes only when the response arrives.
        ApiRequest request = new ApiRequest(VoiceMainActivity.this, ApiUrls.followUrl,
                isFollow ? 1016 : 1015);
        HashMap<String, Object> params = new HashMap<>();
        params.put("tid", userInfo.getUid());
        params.put("flag", !isFollow ? 1 : 0);
        request.send(params, 0, null);
    }

    private void setUserBlocked(int type) {
        // type 1 blocks, answered as 1032, and type 0 unblocks, answered as 1033; the same value
        // is sent as the flag.
        ApiRequest request = new ApiRequest(VoiceMainActivity.this, ApiUrls.pullBlackUrl,
                type == 0 ? 1033 : 1032);
        HashMap<String, Object> params = new HashMap<>();
        params.put("tid", userInfo.getUid());
        params.put("flag", type);
        request.send(params, 0, null);
    }

    AdapterView.OnItemClickListener moreItemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            moreListDialog.dismiss();
            // The item text is read from the view tag keyed R.string.app_name; views without that
            // tag are ignored.
            if (view.getTag(R.string.app_name) != null) {
                String item = (String) view.getTag(R.string.app_name);
                if (item.equals("拉黑")) {
                    //拉黑
                    if (hangUpDialog == null) {
                        hangUpDialog = new CommDialog(VoiceMainActivity.this);
                    }
                    // Blocking first asks for confirmation in the shared hangUpDialog; only
                    // blockClickListener then sends the block request.
                    hangUpDialog.showDialogComm(blockClickListener, "拉黑后，将无法接收到该用户的信息，视频邀请，语音邀请,是否将其拉黑？", null, "取消", "拉黑", "拉黑", true);
                } else if (item.equals("取消拉黑")) {
                    //取消拉黑
                    setUserBlocked(0);
                } else if (item.equals("举报")) {
                    //举报
                    String workHtmlUrl = SystemConfigManager.getConfig().getWorkHtmlUrl();
                    if (StringUtils.isBlank(workHtmlUrl)) {
                        ToastUtil.show("在线工单维护中");
                    } else {
                        String token = UserInfoSharedPreference.getUserInfoString(VoiceMainActivity.this, "loginKey", "");
                        // Builds workHtmlUrl?uid=<user id>&loginKey=<stored loginKey> by
                        // concatenation and hands it to an ACTION_VIEW intent.
                        String openurl = String.join("", new CharSequence[]{
                                workHtmlUrl, "?uid=", "" + getUserId2(), "&loginKey=", token
                        });
                        Uri uri = Uri.parse(openurl);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);
                    }
                }
            }
        }
    };

    //-----------------------------------消息列表--------------------------------------------------

    View.OnClickListener blockClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            hangUpDialog.dismiss();
            setUserBlocked(1);
        }
    };


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMqtt(ChannelMqttMsgEntity mqttMsgEntity) {
        // Messages for another call are dropped by callId; the body is then cast to the type that
        // matches each subtype.
        int subType = mqttMsgEntity.getSubType();
        long callId = mqttMsgEntity.getCallId();
        Object object = mqttMsgEntity.getBody();
        if (callId != this.callId) {
            return;
        }
        if (subType == RoomMessageType.ROOM_IM_TEXT) {
            //普通消息
            showNormalMessage((ChannelMsgEntity) object);
        } else if (subType == RoomMessageType.ROOM_IM_SYSTEM_SCREEN) {
            showSystemMessage((ChannelMsgEntity) object);
        } else if (subType == RoomMessageType.ROOM_IM_GIFT) {
            //礼物消息
            ChannelGiftEntity giftEntity = (ChannelGiftEntity) object;
            binding.chatBinding.giftMessageView.setContent(giftEntity);
            showGiftMessage(giftEntity);
            showBigGift(giftEntity);
        } else if (subType == RoomMessageType.ROOM_ANCHOR_INCOME) {
            //主播收益更新
            ChannelMsgIncome incomeMessage = (ChannelMsgIncome) object;
            // Income updates only while incomeLayout is visible, which applyUserTypeVisibility
            // arranges for userType other than 0.
            if (binding.chatBinding.incomeLayout.getVisibility() == View.VISIBLE) {
                binding.chatBinding.giftScoreText.setText("" + incomeMessage.getGiftScore());
                binding.chatBinding.liveScoreText.setText("" + incomeMessage.getLiveScore());
            }

        } else if (subType == RoomMessageType.ROOM_DURATION_NOTENOUGH) {
            // The duration notice shows only for userType 0; ROOM_DURATION_ENOUGH hides it for
            // everyone.
            if (userType == 0) {
                String noticeText = (String) object;
                binding.chatBinding.durationTipLayout.setVisibility(View.VISIBLE);
                binding.chatBinding.durationTipText.setText(noticeText);
            }
        } else if (subType == RoomMessageType.ROOM_DURATION_ENOUGH) {
            binding.chatBinding.durationTipLayout.setVisibility(View.GONE);
        }
    }

    //----------------------------------礼物消息------------------------------------------------------
    public void showGiftMessage(ChannelGiftEntity giftMessage) {
        // Gift lines use type 2, normal lines type 1 and system lines type 3; textExchangeUtils
        // builds each line's content from the entity.
        GiftEntity gift = giftMessage.getGift();
        ToUserEntity toUser = giftMessage.getToUser();
        ChannelMsgEntity message = new ChannelMsgEntity();
        message.setBody("送给");
        message.setToUserName(toUser.getName() == null ? "" : toUser.getName());
        message.setGiftUrl(gift.getGiftIcon());
        message.setType(2);
        message.setContent(textExchangeUtils.getGiftText(message));
        appendMessage(message);
    }

    public void showNormalMessage(ChannelMsgEntity normalMessage) {
        if (normalMessage == null) {
            return;
        }
        normalMessage.setContent(textExchangeUtils.getNormalText(normalMessage));
        normalMessage.setType(1);
        appendMessage(normalMessage);
    }

    public void showSystemMessage(ChannelMsgEntity normalMessage) {
        if (normalMessage == null) {
            return;
        }
        normalMessage.setContent(textExchangeUtils.getSysText(normalMessage));
        normalMessage.setType(3);
        appendMessage(normalMessage);
    }

    public void appendMessage(ChannelMsgEntity message) {
        messageAdapter.addMessage(message);
        // Auto-scrolls when the last visible position is within two of the end after the add: with
        // 10 items, a last visible position of 8 scrolls and resets the count, while 7 adds one
        // unread.
        if (layoutManager.findLastVisibleItemPosition() >= messageAdapter.getItemCount() - 2) {
            binding.chatBinding.messageList.smoothScrollToPosition(messageAdapter.getItemCount() - 1);
            unreadCount = 0;
        } else {
            unreadCount++;
        }
        updateUnreadBadge();
    }

    /**
     * Created on the first big gift and added full width to bigGiftLayout; later gifts are queued
     * onto the same view.
     */
    private void showBigGift(ChannelGiftEntity giftMessage) {
        if (bigGiftView == null) {
            bigGiftView = new BigGiftAnimateView(context);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            binding.chatBinding.bigGiftLayout.addView(bigGiftView, layoutParams);
        }
        bigGiftView.addAnimationData(giftMessage);
    }

    private BigGiftAnimateView bigGiftView;

    private void updateUnreadBadge() {
        // unreadCount never goes below zero here, so the badge shows exactly when it is above
        // zero.
        if (unreadCount > 0) {
            binding.chatBinding.unreadMsgBtn.setVisibility(View.VISIBLE);
        } else if (unreadCount == 0) {
            binding.chatBinding.unreadMsgBtn.setVisibility(View.GONE);
        }
    }


    //-----------------------------------网络状态--------------------------------------------------


    private void updateNetworkStatus() {
        // network_type -1 and -2 show the banner text and hide the value; -3, also the default
        // when unset, changes nothing. Any other type shows network_value: 500 and up red with the
        // banner, 200 to 499 yellow, below 200 green, so 350 gives yellow and hides the banner.
        int networkValue = AppConfigSharedPreferences.getAppInfoInt(this, "network_value", 1);
        int networkType = AppConfigSharedPreferences.getAppInfoInt(this, "network_type", -3);
        if (networkType == -1) {
            binding.networkBadText.setVisibility(View.VISIBLE);
            binding.chatBinding.networkText.setVisibility(View.GONE);
            binding.networkBadText.setText("网络不给力，请检查网络设置");
        } else if (networkType == -2) {
            binding.networkBadText.setVisibility(View.VISIBLE);
            binding.chatBinding.networkText.setVisibility(View.GONE);
            binding.networkBadText.setText("当前网络较差，建议切换上网方式");
        } else if (networkType != -3) {
            binding.chatBinding.networkText.setText("" + networkValue);
            binding.chatBinding.networkText.setVisibility(View.VISIBLE);
            if (networkValue >= 500) {
                binding.networkBadText.setText("当前网络较差，建议切换上网方式");
                binding.networkBadText.setVisibility(View.VISIBLE);
                binding.chatBinding.networkText.setTextColor(colorRed);
                binding.chatBinding.networkText.setCompoundDrawablesWithIntrinsicBounds(iconNetBad, null, null, null);
            } else {
                binding.networkBadText.setVisibility(View.GONE);
                if (networkValue >= 200) {
                    binding.chatBinding.networkText.setCompoundDrawablesWithIntrinsicBounds(iconNetCommon, null, null, null);
                    binding.chatBinding.networkText.setTextColor(colorYellow);
                } else {
                    binding.chatBinding.networkText.setCompoundDrawablesWithIntrinsicBounds(iconNetAmazing, null, null, null);
                    binding.chatBinding.networkText.setTextColor(colorGreen);
                }
            }
        }
    }


    //-----------------------------------读取配置------------------------------------------------
    private boolean isMale() {
        // A missing gender preference reads as 1, so the user counts as male.
        int sex = UserInfoSharedPreference.getUserInfoInt(this, "gender", 1);
        return sex == 1;
    }

    /**
     * Appends the config's callConfig text as a type-3 system line, skipping the textExchangeUtils
     * formatting.
     */
    private void showCallConfig() {
        SystemConfig systemConfig = SystemConfigManager.getConfig();
        applyUserTypeVisibility();
        if (!TextUtils.isEmpty(systemConfig.getCallConfig())) {
            String msg = systemConfig.getCallConfig();
            ChannelMsgEntity textMessage2 = new ChannelMsgEntity();
            textMessage2.setBody(msg);
            textMessage2.setContent(msg);
            textMessage2.setType(3);
            appendMessage(textMessage2);
        }
    }

    private void applyUserTypeVisibility() {
        //充值布局
        if (UserInfoSharedPreference.getUserInfoInt(this, "userType", 0) == 0) {
            binding.chatBinding.userGiftBtn.setVisibility(View.VISIBLE);
            binding.chatBinding.incomeLayout.setVisibility(View.GONE);
        } else {
            binding.chatBinding.userGiftBtn.setVisibility(View.GONE);
            binding.chatBinding.incomeLayout.setVisibility(View.VISIBLE);
        }
        // A giftSwitch of 0 hides the send-gift layout and the gift score, and nothing here shows
        // them again.
        if (SystemConfigManager.getConfig().getGiftSwitch() == 0) {
            binding.chatBinding.sendGiftLayout.setVisibility(View.GONE);
            binding.chatBinding.giftScoreText.setVisibility(View.GONE);
        }
    }
    //-----------------------------------事件总线接收方法------------------------------------------------------

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        super.onEvent(event);
        if (event.getMessageEventCode() == AppEventCode.CALL_SIGNAL_MESSAGE) {
            CallSignalMessageInfo callSignalMessageInfo = (CallSignalMessageInfo) event.getMessageEventObject();
            int subType = callSignalMessageInfo.getSubType();
            // For subtype 20006 only the sender's uid is checked, not the callId; the finish page
            // opens with the signal's CallFinishInfo.
            if (subType == 20006) {
                unregisterSensorListener();
                if (userInfo.getUid() == callSignalMessageInfo.getFromUid()) {
                    if (!StringUtils.isBlank(callSignalMessageInfo.getContent())) {
                        ErliaoApplication.getInstance().showToast((callSignalMessageInfo.getContent()));
                    }
                    openCallFinish(callSignalMessageInfo.getCallFinishInfo());
                }
            } else if (subType == 20002 || subType == 20007 || subType == 20008) {
                // The proximity listener is removed before the callId check, so even an ignored
                // signal of these subtypes turns it off for good.
                unregisterSensorListener();
                if (callSignalMessageInfo.getCallId() != callId) {
                    return;
                }
                if (userInfo.getUid() == callSignalMessageInfo.getFromUid()) {
                    if (!StringUtils.isBlank(callSignalMessageInfo.getContent())) {
                        ErliaoApplication.getInstance().showToast((callSignalMessageInfo.getContent()));
                    }
                    CallManager.getInstance().hangUpCall2();
                    finish();
                }
            }

        } else if (event.getMessageEventCode() == AppEventCode.NETWORK_STATUS_CHANGED) {
            //更新网络状态
            updateNetworkStatus();
        } else if (event.getMessageEventCode() == 64) {
            CallSignalMessageInfo callSignalMessageInfo = (CallSignalMessageInfo) event.getMessageEventObject();
            // A different call type gets a 1907 request unless waitingTimer is running; a matching
            // one marks the call accepted, cancels the waiting timer, shows the accept controls,
            // and takes callId, page info, peer and follow state from the signal.
            if (callSignalMessageInfo.getCallType() != callType) {
                if (!waitingTimer.isRunning()) {
                    requestCallHeartbeat();
                }
                return;
            }
            isCallAccepted = true;
            waitingTimer.cancel();
            binding.waitBinding.acceptTv.setVisibility(View.VISIBLE);
            binding.waitBinding.waitStatusText.setVisibility(View.VISIBLE);
            binding.waitBinding.waitStatusText.setText("拒绝");
            callId = callSignalMessageInfo.getCallId();
            isCallAccepted2 = callSignalMessageInfo.getSubType() == 20001;
            callPageInfo = callSignalMessageInfo.getCallPageInfo();
            userInfo = callPageInfo.getUserSimple();
            isFollow = callPageInfo.isFollow();
            ImageUtil.setCommonImage(userInfo.getHead(), binding.coverImage, R.drawable.bg_room);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void cllEnd(MessageEvent event) {
        // Event code 69 opens the recharge list.
        if (event.getMessageEventCode() == 69) {
            openRechargePage();
        }
    }


    //-----------------------------通话相关生命周期-------------------------------------------------

    @Override
    protected void onDestroy() {
        // Teardown undoes what onCreate and the call opened: the session flags, the sensor, all
        // three timers, the recharge dialog, EventBus, room and call state, gift views, the
        // ringer, pending handler5 ticks and the audio route manager.
        super.onDestroy();
        isActive = false;
        UserSession.getInstance().setReady(false);
        unregisterSensorListener();
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        if (timeoutTimer != null) {
            timeoutTimer.cancel();
            timeoutTimer = null;
        }
        if (durationTimer != null) {
            durationTimer.cancel();
            durationTimer = null;
        }
        if (rechargeDialog != null) {
            rechargeDialog.destroy();
        }
        EventBus.getDefault().unregister(this);
        ErliaoApplication.getInstance().setRoomState(false, 0);
        ErliaoApplication.getInstance().setCallActive(false);
        binding.chatBinding.giftMessageView.clear();
        if (bigGiftView != null) {
            bigGiftView.clear();
        }
        waitingTimer.cancel();
        AlertRinger.stop();
        // Removing every handler5 message stops the self-reposting 103 tick.
        handler5.removeCallbacksAndMessages(null);
        RCRTCAudioRouteManager.getInstance().unInit();
    }

    private CountDownTimer countDownTimer;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRemoteUserAcceptEvent(CallRequestInfo event) {

    }

    //对方加入通话房间
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRemoteUserJoinedEvent(CallMediaInfo event) {


    }

    private String callTimeId;

    // 接通通话开始计时
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCallConnectedEvent(CallSurfaceInfo event) {
        // Hides both pre-call layouts and shows bigGiftLayout, which the status timers test; then
        // it turns on the speaker through toggleHandsFree, starts the tick, joins the room and
        // appends the config line.
        isLoadingShown = false;
        binding.incomingLayout.setVisibility(View.GONE);
        binding.waitBinding.waitingLayout.setVisibility(View.GONE);
        binding.chatBinding.bigGiftLayout.setVisibility(View.VISIBLE);
        updateNetworkStatus();
        toggleHandsFree();
        UserSession.getInstance().setFlagged(true);
        AlertRinger.stop();
        registerSensorListener();
        //开始计时
        handler5.sendEmptyMessageDelayed(103, 1000);
        requestCallRoomJoin();
        showCallConfig();
    }

    //对方挂断

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCallDisconnectedEvent(CallEndInfo event) {
        String callIdStr = "";
        // The callId comes from the session's JSON extra; a missing key makes getString throw,
        // leaving callIdStr empty so the event is ignored. optString returns the value as text, so
        // both 123 and "123" match a callId of 123.
        String extra = event.getCallSession().getExtra();
        try {
            JSONObject jsonObject = new JSONObject(extra);
            if (jsonObject.getString("callId") != null) {
                callIdStr = jsonObject.optString("callId", "");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (!String.valueOf(callId).equals(callIdStr)) {
            return;
        }

        UserSession.getInstance().setFlagged(false);
        // A non-empty reason text is stored with setAppTag before the hang-up.
        String reason = CallReasonMessages.describeReason(event.getReason());
        if (!TextUtils.isEmpty(reason)) {
            setAppTag(reason);
        }
        CallManager.getInstance().hangUpCall2();
        ErliaoApplication.getInstance().setRoomState(false, userInfo.getUid());
        finish();
    }


    //通话异常
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCallErrorEvent(CallErrorInfo event) {
        // A call error only clears the flag set at connect; the screen stays open.
        UserSession.getInstance().setFlagged(false);
    }
}
