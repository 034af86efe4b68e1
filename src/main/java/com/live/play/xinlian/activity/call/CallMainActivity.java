/*
 * Runs the one-to-one video call screen for both the caller and the callee. It reads the peer and
 * the call from the launch intent, then moves the call forward through numbered server requests
 * whose replies arrive in onMessageReceived, and controls the media side through CallManager and
 * the Rong call session. EventBus delivers signalling messages, call-engine callbacks (connected,
 * peer surface, camera state, disconnected) and in-call chat, gift and income messages, each
 * filtered against the current sessionId. After connection a one-second message counts
 * elapsedSeconds and two java.util.Timer instances send status reports, and server verdicts such
 * as a low balance or a reported -1 end the call. The ending paths hang up through CallManager and
 * finish, some of them first opening a call-finish screen chosen by gender.
 */
package com.live.play.xinlian.activity.call;

import android.app.PictureInPictureParams;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.util.Rational;
import android.view.KeyEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.common.toast.ToastUtil;
import com.live.play.xinlian.R;
import com.live.play.xinlian.adapter.ChannelMsgAdapter;
import com.live.play.xinlian.app.AppEventCode;
import com.live.play.xinlian.app.ErliaoApplication;
import com.live.play.xinlian.bean.BannerInfo;
import com.live.play.xinlian.bean.CallFinishInfo;
import com.live.play.xinlian.bean.CallPageInfo;
import com.live.play.xinlian.bean.CallSignalMessageInfo;
import com.live.play.xinlian.bean.ChannelGiftEntity;
import com.live.play.xinlian.bean.ChannelMqttMsgEntity;
import com.live.play.xinlian.bean.ChannelMsgBlur;
import com.live.play.xinlian.bean.ChannelMsgEntity;
import com.live.play.xinlian.bean.ChannelMsgIncome;
import com.live.play.xinlian.bean.ChannelUserEntity;
import com.live.play.xinlian.bean.ChoiceWishBean;
import com.live.play.xinlian.bean.GiftEntity;
import com.live.play.xinlian.bean.GiftInfo;
import com.live.play.xinlian.bean.MessageEvent;
import com.live.play.xinlian.bean.RoomMessageType;
import com.live.play.xinlian.bean.SystemConfig;
import com.live.play.xinlian.bean.ToUserEntity;
import com.live.play.xinlian.bean.UserBaseInfo;
import com.live.play.xinlian.bean.UserWishBean;
import com.live.play.xinlian.binding.CallMainBinding;
import com.live.play.xinlian.call.CallManager;
import com.live.play.xinlian.call.model.CallEndInfo;
import com.live.play.xinlian.call.model.CallErrorInfo;
import com.live.play.xinlian.call.model.CallMediaInfo;
import com.live.play.xinlian.call.model.CallRequestInfo;
import com.live.play.xinlian.call.model.CallSurfaceInfo;
import com.live.play.xinlian.call.model.UserState;
import com.live.play.xinlian.alert.ring.AlertRinger;
import com.live.play.xinlian.call.util.CallReasonMessages;
import com.live.play.xinlian.call.handler.IncomingCallHandler;
import com.live.play.xinlian.common.UserSession;
import com.live.play.xinlian.login.permission.PermissionCallback;
import com.live.play.xinlian.login.permission.PermissionHelper;
import com.live.play.xinlian.config.SystemConfigManager;
import com.live.play.xinlian.db.AppConfigSharedPreferences;
import com.live.play.xinlian.db.MessageDao;
import com.live.play.xinlian.db.ReplyUserIdManger;
import com.live.play.xinlian.db.UserInfoSharedPreference;
import com.live.play.xinlian.http.client.ApiUrls;
import com.live.play.xinlian.http.handler.CallResponseHandler;
import com.live.play.xinlian.http.handler.ApiRequest;
import com.live.play.xinlian.http.handler.ResultHandler;
import com.live.play.xinlian.http.handler.WishHandler;
import com.live.play.xinlian.http.handler.WishResponseHandler;
import com.live.play.xinlian.im.IMUtil;
import com.live.play.xinlian.im.custom.RoomTextCustomMessage;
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
import com.live.play.xinlian.widget.dialog.InputDialog;
import com.live.play.xinlian.widget.dialog.SendGiftDialog;
import com.live.play.xinlian.widget.dialog.VoipTipDialog;
import com.live.play.xinlian.wish.WishChoiceDialog;

import io.rong.calllib.RongCallClient;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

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

public class CallMainActivity extends CallBaseActivity {
    /**
     * Menus for the more button. Men get report plus block or unblock, chosen by isBlacklisted,
     * and women get report only (see more_img in onViewClicked). moreItemClickListener compares
     * item tags against these same Chinese labels, so changing one label means changing the
     * matching branch as well.
     */
    private String[] blacklistMenu = {"举报", "拉黑"};
    private String[] unblacklistMenu = {"举报", "取消拉黑"};
    private String[] reportOnlyMenu = {"举报"};
    /**
     * Index in wishList of the wish icon currently shown. wishRotateTimer advances it and
     * refreshWishPreview pulls it back to 0 when the list has shrunk below it.
     */
    int wishIndex = 0;
    /**
     * Set to true in onCreate and to false at the start of onDestroy. It is public so that other
     * code can read it.
     */
    public boolean isInForeground = false;
    /**
     * Call type from the launch intent, defaulting to 0 (start3 also passes 0). Event 63 compares
     * it with an incoming signal's call type to decide between taking over the new call and
     * rejecting it.
     */
    private int callType;
    private boolean isMale;
    /**
     * True when this side places the call, as start3 sets it. It chooses the waiting UI (animated
     * "waiting" text against accept/reject buttons), decides who sends the call request after
     * permissions, and makes the 1905 reply replace the peer info.
     */
    private boolean fromAsk;
    /**
     * Set once event 63 brings a call of the same type. From then on the reject button sends a
     * reject instead of a cancel, and the tip dialog's chat button no longer closes the screen.
     */
    private boolean isCallCancelled = false;
    /**
     * Mirrors the picture-in-picture state from onPictureInPictureModeChanged. The heartbeat tasks
     * check it so that reports continue while the connected layout is hidden in the small window.
     */
    private boolean inPictureInPicture = false;
    private boolean muted;
    /**
     * localCameraOn, remoteCameraOn and isVideoSwapped are the three flags that arrangeVideoViews,
     * updateCameraHints and the local_fl swap read to decide which surface sits in which frame and
     * which "camera off" overlay is visible.
     */
    private boolean localCameraOn = true;
    private boolean remoteCameraOn = true;
    private boolean isVideoSwapped = false;
    private boolean isFollowed;
    private boolean isBlacklisted;
    /**
     * Set in onCreate when the incoming signal's subType equals 20001, and false otherwise.
     */
    private boolean isCallerInitiated = false;
    /**
     * A 5.1 s one-shot countdown whose onFinish shows the next wish icon and calls start() again,
     * so the wish icons rotate about every five seconds. The one-second ticks do nothing.
     */
    CountDownTimerUtil wishRotateTimer = new CountDownTimerUtil(5100L, 1000L) {
        @Override
        public void onTick(long l) {
        }

        @Override
        public void onFinish() {
            // Not calling start() here stops the rotation for good once the activity is closing.
            if (isFinishing() || isDestroyed()) return;

            // Worked example with three wishes: size is 2 and the index goes 0, 1, 2, then back to
            // 0. With an empty list size is -1, so the index resets to 0. The check below then
            // sees 0 > -1 and returns before get() can be called on the empty list.
            int size = wishList.size() - 1;
            if (wishIndex >= size) {
                wishIndex = 0;
            } else {
                wishIndex++;
            }

            if (wishIndex > size) {
                return;
            }
            GlideUtil.loadImg(wishList.get(wishIndex).getGiftIcon(), binding.callLayout.wishGiftImg);
            start();
        }
    };
    /**
     * A 30.1 s one-shot countdown, started when a request fails with code -101 (see MSG_ERROR). If
     * nothing cancels it, it stops the ringer, hangs up and closes the screen. Event 63 with a
     * matching call type cancels it, event 63 with a different call type checks isRunning() before
     * rejecting, and onDestroy cancels it.
     */
    CountDownTimerUtil callTimeoutTimer = new CountDownTimerUtil(30100L, 1000L) {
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
     * Page data for the call. It comes from the incoming signal in onCreate, from the 1905 reply
     * when calling out, or from event 63, and updateCallerInfo reads it. It stays null on the
     * outgoing path until 1905 answers.
     */
    private CallPageInfo callPageInfo;
    private SendGiftDialog sendGiftDialog;
    private InputDialog inputDialog;
    private UserBaseInfo userInfo;
    private CallMainBinding binding;
    private WishChoiceDialog wishDialog;
    private UserWishBean wishBean;
    /**
     * Network colours and icons are resolved once in onCreate so that updateNetworkStatus only has
     * to apply them.
     */
    private int colorNetGreen;
    private int colorNetYellow;
    private int colorNetRed;
    private Drawable iconNetAmazing;
    private Drawable iconNetCommon;
    private Drawable iconNetBad;
    /**
     * One CommDialog instance shared by the block confirmation and the quit confirmation. Each
     * confirm listener dismisses this same instance before acting.
     */
    private CommDialog blacklistDialog;
    private Typeface numberTypeface;
    private CallRechargeDialog rechargeDialog;
    /**
     * Set by the first event 51 or 52. A second such event shows both camera-off overlays, and
     * while the flag is set, taps on the local frames show a tip instead of swapping views.
     */
    private boolean peerVideoRejected;
    private ChannelMsgBlur blurInfo;
    private WrapContentLinearLayoutManager layoutManager;
    /**
     * Becomes true in onCallConnectedEvent. Leaving picture-in-picture uses it to restore either
     * the connected layout or the waiting layout.
     */
    private boolean isConnected = false;
    private CommDialog balanceDialog;
    private CommListViewDialog moreDialog;
    /**
     * Seconds since connection, incremented by message 103 once a second. It drives the timer text
     * and the heartbeat log lines, and picks the wording of the woman's quit dialog.
     */
    private int elapsedSeconds;
    /**
     * Millisecond timestamp, as a string, of the moment the outgoing call request was sent. It
     * goes out as callTimeId with the ask request.
     */
    private String callTimeId;
    /**
     * connectTimer sends the single report 30 s after the session is registered. reportTimer sends
     * a report at once and then every 60 s after being started by the first 1908 reply. Both are
     * cancelled when the call ends or the activity is destroyed.
     */
    private Timer connectTimer;
    private Timer reportTimer;
    private ChannelMsgAdapter chatAdapter;
    private TextExchangeJsUtils textFormatter = new TextExchangeJsUtils();
    /**
     * Backing list handed to chatAdapter in onAfterInit. New entries go through addChatMessage.
     */
    private List<ChannelMsgEntity> messages = new ArrayList<>();
    private List<ChoiceWishBean> wishList = new ArrayList<>();
    private MessageDao messageDao;
    private List<BannerInfo> bannerList = new ArrayList<>();
    private BigGiftAnimateView bigGiftView;
    /**
     * True when the peer uid equals this user's own uid (getUserId2).
     */
    private boolean isSelfCall;
    /**
     * Count of chat messages added while the list was not scrolled near the bottom. Above 0 it
     * shows the unread badge, and scrolling to the end or tapping the badge resets it to 0.
     */
    private int unreadCount;
    private View.OnClickListener rechargeListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            openRecharge();
        }
    };
    /**
     * Handles the balance dialog's button that is not the recharge button. Its data is the Boolean
     * passed as the last argument of showRechargeComm, which is msg.arg1 != 90005. True hangs up
     * and finishes. False only closes the dialog, so a failed wish-gift payment leaves the call
     * running.
     */
    private View.OnClickListener endCallConfirmListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            balanceDialog.dismiss();
            if ((Boolean) balanceDialog.getData()) {
                AlertRinger.stop();
                CallManager.getInstance().hangUpCall2();
                finish();
            }
        }
    };
    /**
     * Confirms hanging up from the quit dialog. The call ends on the server first, and the 1903
     * reply opens the finish screen.
     */
    private View.OnClickListener quitConfirmListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            blacklistDialog.dismiss();
            requestCallEnd();
        }
    };
    /**
     * Handles the more menu. Blocking asks for confirmation first, unblocking is sent at once, and
     * reporting opens the configured work-order page in a browser.
     */
    AdapterView.OnItemClickListener moreItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            moreDialog.dismiss();
            // Items without a tag under R.string.app_name are ignored after the dialog closes.
            if (view.getTag(R.string.app_name) != null) {
                String tag = (String) view.getTag(R.string.app_name);
                if (tag.equals("拉黑")) {
                    if (blacklistDialog == null) {
                        blacklistDialog = new CommDialog(CallMainActivity.this);
                    }
                    blacklistDialog.showDialogComm(blacklistConfirmListener,
                            "拉黑后，将无法接收到该用户的信息，视频邀请,语音邀请，是否将其拉黑？",
                            null, "取消", "拉黑", "拉黑", Boolean.valueOf(true));
                } else if (tag.equals("取消拉黑")) {
                    // Unblocking needs no confirmation; flag 0 maps to request code 1033 in
                    // requestBlock.
                    requestBlock(0);
                } else if (tag.equals("举报")) {
                    String workHtmlUrl = SystemConfigManager.getConfig().getWorkHtmlUrl();
                    // If no work-order address is configured, a "maintenance" toast is shown
                    // instead of opening a page.
                    if (StringUtils.isBlank(workHtmlUrl)) {
                        ToastUtil.show("在线工单维护中");
                    } else {
                        String loginKey = UserInfoSharedPreference.getUserInfoString(CallMainActivity.this,
                                "loginKey", "");
                        // For uid 42 this appends "?uid=42&loginKey=" followed by the stored login
                        // key to the configured address.
                        String url = String.join("", workHtmlUrl, "?uid=", "" + getUserId2(),
                                "&loginKey=", loginKey);
                        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                        startActivity(intent);
                    }
                }
            }
        }
    };
    /**
     * Confirms blocking from the dialog and sends flag 1, whose 1032 reply clears the follow
     * state.
     */
    View.OnClickListener blacklistConfirmListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            blacklistDialog.dismiss();
            requestBlock(1);
        }
    };

    /**
     * Starts an outgoing call to the given user: fromAsk is true, callType is 0 and the user
     * travels as the "userBaseInfo" extra, so onCreate takes the caller path.
     */
    public static void start3(Context context, UserBaseInfo user) {
        Intent intent = new Intent(context, CallMainActivity.class);
        intent.putExtra("fromAsk", true);
        intent.putExtra("userBaseInfo", user);
        intent.putExtra("callType", 0);
        context.startActivity(intent);
    }

    /**
     * Builds the screen, works out which peer and call it serves from the intent, and starts
     * either the outgoing or the incoming flow once the camera and audio permissions are granted.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registration comes first so that signalling and engine events raised during setup
        // already reach this activity. onDestroy undoes it.
        EventBus.getDefault().register(this);
        UserSession userSession = UserSession.getInstance();
        userSession.setReady(true);
        isInForeground = true;

        getWindow().addFlags(6824064);

        binding = CallMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        this.bindClickListeners();
        this.initDefault();

        messageDao = new MessageDao(ErliaoApplication.getInstance().getDatabase());
        // Gives remoteView a surface before the engine provides one. onCallConnectedEvent replaces
        // it with the engine's surface.
        remoteView = new GLSurfaceView(this);
        setStatusBarCompat(false);
        isMale = isMaleUser();
        Resources resources = this.getResources();
        colorNetGreen=resources.getColor(R.color.network_green);
        colorNetRed=resources.getColor(R.color.network_red);
        colorNetYellow=resources.getColor(R.color.network_yellow);

        iconNetBad =resources.getDrawable(R.drawable.icon_net_status_bad);
        iconNetCommon=resources.getDrawable(R.drawable.icon_net_status_common);
        iconNetAmazing=resources.getDrawable(R.drawable.icon_net_status_amazing);

        numberTypeface = Typeface.createFromAsset(ErliaoApplication.getInstance().getAssets(), "fonts/D-DINCondensed.otf");
        // Outgoing launches through start3 carry fromAsk and userBaseInfo. Incoming launches carry
        // a callSignalMessageInfo extra, handled below.
        fromAsk = getIntent().getBooleanExtra("fromAsk", false);
        isFollowed = getIntent().getBooleanExtra("isFollow", false);
        callType = getIntent().getIntExtra("callType", 0);
        if (getIntent() != null && getIntent().getExtras() != null && getIntent().getExtras().get("userBaseInfo") != null) {
            userInfo = (UserBaseInfo) getIntent().getExtras().get("userBaseInfo");
        }
        // Marks the room as active for this peer. It is set again below if the incoming signal
        // replaces userInfo.
        ErliaoApplication.getInstance().setRoomState(true, userInfo == null ? 0 : userInfo.getUid());
        userSession.setCount(1);
        // An incoming signal overrides the peer, the follow flag and sessionId with its own call
        // page data.
        if (getIntent().getExtras() != null && getIntent().getExtras().get("callSignalMessageInfo") != null) {
            CallSignalMessageInfo extraData = (CallSignalMessageInfo) getIntent().getExtras().get("callSignalMessageInfo");
            this.isCallerInitiated = extraData.getSubType() == 20001;
            callPageInfo = extraData.getCallPageInfo();
            userInfo = callPageInfo.getUserSimple();
            sessionId = extraData.getCallId();
            isFollowed = callPageInfo.isFollow();
            ErliaoApplication.getInstance().setRoomState(true, userInfo == null ? 0 : userInfo.getUid());
        }

        // Without a peer the screen finishes, but the statements after this if/else still run on
        // the already inflated binding.
        if (userInfo == null) {
            finish();
        } else {
            String msg;
            isSelfCall = userInfo.getUid() == getUserId2();
            ReplyUserIdManger.getInstance().insertReplyId(userInfo.getUid() + "");
            // On the outgoing path sessionId is still 0 here, so no gift dialog is created yet.
            // The 1901 reply calls initGiftDialog again once the server has returned an id.
            this.initGiftDialog();
            this.initHandler();
            this.onAfterInit();
            this.updateFeatureVisibility();
            this.bindCallerInfo();
            // The caller hides the accept button and starts the dot animation of message 2 on a
            // 500 ms cycle. The callee sees accept, reject and the incoming view instead of the
            // calling layout.
            if (fromAsk) {
                binding.waitLayout.acceptTv.setVisibility(View.GONE);
                msg = "等待接通，请稍后.";
                binding.waitLayout.rejectTv.setText(msg);
                this.handler.sendEmptyMessageDelayed(2, 500);
            } else {
                binding.waitLayout.acceptTv.setVisibility(View.VISIBLE);
                binding.waitLayout.rejectTv.setVisibility(View.VISIBLE);
                msg = "拒绝";
                binding.waitLayout.rejectTv.setText(msg);
                binding.incomingView.setVisibility(View.VISIBLE);
                binding.waitLayout.callingLayout.setVisibility(View.GONE);
            }
            // Both directions fetch the page info (reply 1905), which also triggers the first
            // wish-list request.
            this.requestCallStatus();
            PermissionHelper.requestCameraAudioPermission(this, new PermissionCallback(this) {
                @Override
                public void onResult(boolean all, List<String> granted, List<String> deniedForever) {
                    if (all) {
                        initCallEngine();
                        if (fromAsk) {
                            CallManager.getInstance().setCameraEnabled(true);
                            // The caller sends the call request only after the engine is set up,
                            // and rings locally when the voice setting is on.
                            CallMainActivity.this.requestCall();

                            AlertRinger.start(CallMainActivity.this,
                                    UserSession.getInstance().getStatus() == 1, false);

                        } else {
                            // The callee refreshes the caller details and then, through
                            // checkCallPermissions, asks for the permissions again and accepts the
                            // engine call when they are granted.
                            CallMainActivity.this.updateCallerInfo();
                            if (CallMainActivity.this.userInfo != null) {
                                checkCallPermissions();
                            }
                        }
                    } else {
                        // If any permission is refused, a dialog built from the permanently denied
                        // ones is shown and no call engine is started.
                        PermissionUtils.showPermissionDialog2(PermissionHelper.buildPermissionMessage(deniedForever), CallMainActivity.this);
                    }
                }
            });
        }


        // The small-window button appears only on API 26 and above, matching the version check
        // before enterPip.
        if (Build.VERSION.SDK_INT >= 26) {
            binding.ivSmall.setVisibility(View.VISIBLE);
        } else {
            binding.ivSmall.setVisibility(View.GONE);
        }

        // A videoCallMute setting of 0 in the system config removes the mute button.
        if (SystemConfigManager.getConfig() != null && SystemConfigManager.getConfig().getVideoCallMute() == 0) {
            binding.callLayout.voiceImg.setVisibility(View.GONE);
        }
    }

    /**
     * Wraps each clickable view in BaseNotDoubleClickListener and routes every click to
     * onViewClicked, which switches on the view id. A new button needs both a line here and a case
     * there.
     */
    private void bindClickListeners() {
        binding.callLayout.beautyImg.setOnClickListener(new BaseNotDoubleClickListener(this::onViewClicked));
        binding.localFl2.setOnClickListener(new BaseNotDoubleClickListener(this::onViewClicked));
        binding.localFl.setOnClickListener(new BaseNotDoubleClickListener(this::onViewClicked));
        binding.ivSmall.setOnClickListener(new BaseNotDoubleClickListener(this::onViewClicked));
        binding.followStateImg.setOnClickListener(new BaseNotDoubleClickListener(this::onViewClicked));
        binding.incomingView.setOnClickListener(new BaseNotDoubleClickListener(this::onViewClicked));
        binding.callLayout.unreadMsgTv.setOnClickListener(new BaseNotDoubleClickListener(this::onViewClicked));
        binding.blurTv.setOnClickListener(new BaseNotDoubleClickListener(this::onViewClicked));
        binding.callLayout.quitImg.setOnClickListener(new BaseNotDoubleClickListener(this::onViewClicked));
        binding.callLayout.rechargeTipLl.setOnClickListener(new BaseNotDoubleClickListener(this::onViewClicked));


        binding.callLayout.sendGiftImg.setOnClickListener(new BaseNotDoubleClickListener(this::onViewClicked));
        binding.callLayout.giftIncomeTv.setOnClickListener(new BaseNotDoubleClickListener(this::onViewClicked));
        binding.callLayout.callIncomeTv.setOnClickListener(new BaseNotDoubleClickListener(this::onViewClicked));
        binding.callLayout.messageImg.setOnClickListener(new BaseNotDoubleClickListener(this::onViewClicked));
        binding.callLayout.voiceImg.setOnClickListener(new BaseNotDoubleClickListener(this::onViewClicked));
        binding.callLayout.cameraImg.setOnClickListener(new BaseNotDoubleClickListener(this::onViewClicked));



        binding.waitLayout.newComerImg.setOnClickListener(new BaseNotDoubleClickListener(this::onViewClicked));
        binding.waitLayout.newComerRemindBtn.setOnClickListener(new BaseNotDoubleClickListener(this::onViewClicked));
        binding.waitLayout.rejectTv.setOnClickListener(new BaseNotDoubleClickListener(this::onViewClicked));
        binding.waitLayout.acceptTv.setOnClickListener(new BaseNotDoubleClickListener(this::onViewClicked));
        binding.callLayout.moreImg.setOnClickListener(new BaseNotDoubleClickListener(this::onViewClicked));
        binding.callLayout.rechargeImg.setOnClickListener(new BaseNotDoubleClickListener(this::onViewClicked));
        binding.callLayout.rlWish.setOnClickListener(new BaseNotDoubleClickListener(this::onViewClicked));
    }

    /**
     * Creates the gift dialog used during a call, once a peer and a non-zero sessionId exist. Its
     * success callback shows the gift locally, sends it to the peer over IM and refreshes the wish
     * list. If this runs before showSendGiftDialog, this dialog with the richer callback is the
     * one reused later.
     */
    private void initGiftDialog() {
        if (sendGiftDialog == null && userInfo != null && sessionId != 0) {
            sendGiftDialog = new SendGiftDialog(this, userInfo.getUid(),
                    new SendGiftDialog.SendGiftListener() {
                        @Override
                        public void sendSuccess(GiftInfo giftInfo, int price, int wishCount) {
                            sendGiftDialog.dismiss();
                            // A null gift only closes the dialog; nothing is shown or sent.
                            if (giftInfo == null) return;
                            ChannelGiftEntity giftEntity = new ChannelGiftEntity();
                            ChannelUserEntity channelUserEntity = new ChannelUserEntity();
                            channelUserEntity.setHead(UserSession.getInstance().getAvatarUrl());
                            channelUserEntity.setName(UserSession.getInstance().getNickname());
                            giftEntity.setUser(channelUserEntity);
                            GiftEntity giftEntity1 = new GiftEntity();
                            giftEntity1.setGiftIcon(giftInfo.getGiftIcon());
                            giftEntity1.setGiftName(giftInfo.getGiftName());
                            giftEntity1.setGifUrl(giftInfo.getGifUrl());
                            giftEntity1.setGifTime(giftInfo.getGifTime());
                            giftEntity.setGift(giftEntity1);
                            ToUserEntity toUser = new ToUserEntity();
                            toUser.setName(userInfo.getName());
                            giftEntity.setToUser(toUser);
                            binding.callLayout.scrollGiftView.setContent(giftEntity);

                            // Gift type 2 also plays the full-size animation, on top of the
                            // scrolling banner and the chat line.
                            if (giftInfo.getGiftType() == 2) {
                                playBigGift(giftEntity);
                            }
                            addGiftMessage(giftEntity);
                            String targetId = String.valueOf(userInfo.getUid());
                            String nickName = UserSession.getInstance().getNickname();
                            String avatarUrl = UserSession.getInstance().getAvatarUrl();
                            // Sends the gift to the peer as an IM gift message carrying the price,
                            // animation data, the peer uid as target, this user's nickname and
                            // avatar, and the call's sessionId.
                            IMUtil.sendGiftMessage(giftInfo.getPrice(), giftInfo.getGifUrl(), giftInfo.getGifTime(),
                                    giftInfo.getGiftIcon(), giftInfo.getGiftName(), targetId, 1, nickName,
                                    sessionId, avatarUrl);
                            requestWishList();
                            // Event 70 posted with false: this activity's own cllEnd skips the
                            // wish refresh for it, since requestWishList was just called above.
                            MessageEvent event = new MessageEvent();
                            event.setMessageEventCode(70);
                            event.setMessageEventData(false);
                            EventBus.getDefault().post(event);
                        }
                    },
                    sessionId, new ScrollSendGiftView.CallRechargeListener() {
                @Override
                public void toToRecharge() {
                    sendGiftDialog.dismiss();
                    openRecharge();
                }
            }
            );
            // Recharge is opened by this activity's toToRecharge callback instead of the dialog
            // itself.
            sendGiftDialog.setNeedTurnRecharge(false);
        }
    }

    /**
     * Back sends the whole task to the background instead of finishing, so the call keeps running.
     */
    @Override
    public void onBackPressed() {
        moveTaskToBack(true);
    }

    /**
     * Server error 900017 opens the recharge dialog. It is posted to the UI thread because this
     * callback may arrive off the main thread.
     */
    @Override
    public void handleErrorInfo(String url, Object data, int errCode, int requestCode, int identity, int actionType) {
        super.handleErrorInfo(url, data, errCode, requestCode, identity, actionType);
        if (errCode == 900017) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    openRecharge();
                }
            });
        }
    }

    /**
     * A userType of 0 shows the spender tools (gift, message, recharge), and any other type shows
     * the income counters. Config switches at 0 then hide the gift and message entries.
     */
    private void updateFeatureVisibility() {
        int userType = UserInfoSharedPreference.getUserInfoInt(this, "userType", 0);
        if (userType == 0) {
            binding.callLayout.userToolLayout.setVisibility(View.VISIBLE);
            binding.callLayout.incomeLayout.setVisibility(View.GONE);
        } else {
            binding.callLayout.userToolLayout.setVisibility(View.GONE);
            binding.callLayout.incomeLayout.setVisibility(View.VISIBLE);
        }

        if (SystemConfigManager.getConfig().getGiftSwitch() == 0) {
            binding.callLayout.sendGiftImg.setVisibility(View.GONE);
            binding.callLayout.giftIncomeTv.setVisibility(View.GONE);
        }

        if (SystemConfigManager.getConfig().getVideoChatSwitch() == 0) {
            binding.callLayout.messageImg.setVisibility(View.GONE);
        }
    }

    /**
     * Refreshes the header and waiting layout from callPageInfo and returns at once if it is still
     * null. Men see no city and no beauty button. Women get the beauty button, and the city only
     * when the config's showCity is 1.
     */
    private void updateCallerInfo() {
        if (callPageInfo == null) {
            return;
        }

        String userName = userInfo == null ? "" : userInfo.getName();
        binding.nameTv.setText(userName);
        binding.followStateImg.setImageResource(isFollowed ? R.drawable.btn_call_un_follow_36_normal : R.drawable.btn_call_follow_36_normal);
        if (isMale) {
            binding.cityTv.setVisibility(View.GONE);
            binding.callLayout.beautyImg.setVisibility(View.GONE);
        } else {
            binding.blurTv.setVisibility(View.GONE);
            binding.callLayout.beautyImg.setVisibility(View.VISIBLE);
            if (SystemConfigManager.getConfig() != null && SystemConfigManager.getConfig().getShowCity() == 1) {
                binding.cityTv.setVisibility(View.VISIBLE);
                String city = userInfo.getCity() == null ? "" : userInfo.getCity();
                binding.cityTv.setText(city);
            } else {
                binding.cityTv.setVisibility(View.GONE);
            }

        }
        // Spenders (userType 0) see the newcomer welfare HTML when it is present. Other users see
        // the newcomer badge and reward text only when callPageInfo marks the peer as a newcomer.
        if (UserInfoSharedPreference.getUserInfoInt(this, "userType", 0) == 0) {
            if (!StringUtils.isBlank(callPageInfo.getNewcomerWelfare())) {
                binding.waitLayout.welfareTv.setVisibility(View.VISIBLE);
                binding.waitLayout.welfareTv.setText(Html.fromHtml(callPageInfo.getNewcomerWelfare()));
            } else {
                binding.waitLayout.welfareTv.setVisibility(View.GONE);
            }
        } else {
            if (callPageInfo.isNewcomer()) {
                binding.waitLayout.newComerImg.setVisibility(View.VISIBLE);
                // A null newcomer title falls back to a fixed reward text, and a null description
                // to an empty string.
                binding.waitLayout.newComerTitleTv.setText(callPageInfo.getNewcomerTitle() == null ? "5星好评奖励5%" : Html.fromHtml(callPageInfo.getNewcomerTitle()));
                binding.waitLayout.newComerDescTv.setText(callPageInfo.getNewcomerDesc() == null ? "" : Html.fromHtml(callPageInfo.getNewcomerDesc()));

                // The reminder stays visible until new_comer_remind_btn stores false under
                // "call_new_user_remind".
                if (AppConfigSharedPreferences.getAppInfoBoolean(this, "call_new_user_remind", true)) {
                    binding.waitLayout.newComerRemindLayout.setVisibility(View.VISIBLE);
                } else {
                    binding.waitLayout.newComerRemindLayout.setVisibility(View.GONE);
                }
            } else {
                binding.waitLayout.newComerImg.setVisibility(View.GONE);
                binding.waitLayout.newComerRemindLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Removes a surface from whatever parent holds it and clears both z-order flags. Null surfaces
     * and surfaces without a parent are left alone.
     */
    private void detachSurface(SurfaceView surface) {
        if (surface == null) return;
        ViewGroup parent = (ViewGroup) surface.getParent();
        if (parent == null) return;
        parent.removeView(surface);
        surface.setZOrderMediaOverlay(false);
        surface.setZOrderOnTop(false);
    }

    /**
     * Puts a surface into the small frame, on top of the large one. Detaching it first matters
     * because Android refuses to add a view that still has a parent.
     */
    private void attachLocalView(SurfaceView surface) {
        if (binding == null) return;
        if (surface == null) return;
        detachSurface(surface);
        surface.setZOrderOnTop(true);
        surface.setZOrderMediaOverlay(true);
        binding.localFl.removeAllViews();
        binding.localFl.addView(surface);
    }

    /**
     * Puts a surface into the large background frame with both z-order flags cleared, so the small
     * frame draws above it.
     */
    private void attachRemoteView(SurfaceView surface) {
        if (binding == null) return;
        if (surface == null) return;
        detachSurface(surface);
        surface.setZOrderOnTop(false);
        surface.setZOrderMediaOverlay(false);
        binding.remoteFl.removeAllViews();
        binding.remoteFl.addView(surface);
    }

    /**
     * Asks the server to place the call (reply 1901 carries the new call id). Nothing is sent when
     * the config's cannotReceiveMsg is 1. callId 0 marks a new call, and callTimeId is set to the
     * current time.
     */
    private void requestCall() {
        if (SystemConfigManager.getConfig().getCannotReceiveMsg() == 1) {
            return;
        }
        this.callTimeId = "" + System.currentTimeMillis();
        CallResponseHandler handler = new CallResponseHandler(this, ApiUrls.askCallUrl, 1901);
        HashMap<String, Object> map = new HashMap<>();
        map.put("fromUid", getUserId2());
        map.put("toUid", userInfo.getUid());
        map.put("callId", 0);
        map.put("callTimeId", callTimeId);
        handler.send(map, 0, null);
    }

    private void requestCallCancel() {
        // Cancelling uses cancelCallUrl with its own code, 1902. Its reply hangs up and finishes like
        // a reject.
        CallResponseHandler handler = new CallResponseHandler(this, ApiUrls.cancelCallUrl, 1902);
        // A fresh timestamp goes out as callTimeId; callTimeId from requestCall is not reused
        // here.
        HashMap map = new HashMap<>();
        map.put("callId", sessionId);
        map.put("callTimeId", "" + System.currentTimeMillis());
        handler.send(map, 0, null);
    }

    /**
     * isLoadingShown guards against a second accept request while one is in flight. The 1900
     * reply, any error and onCallConnectedEvent clear it.
     */
    private void requestCallAccept() {
        if (isLoadingShown) return;
        isLoadingShown = true;

        CallResponseHandler handler = new CallResponseHandler(this, ApiUrls.acceptCallUrl, 1900);
        HashMap<String, Object> map = new HashMap<>();
        map.put("callId", sessionId);
        handler.send(map, 0, null);
    }

    /**
     * Reject reply 1907 shares the hang-up-and-finish branch with cancel (1902) and check (1914).
     */
    private void requestCallReject() {
        CallResponseHandler handler = new CallResponseHandler(this, ApiUrls.rejectCallUrl, 1907);
        HashMap<String, Object> map = new HashMap<>();
        map.put("callId", sessionId);
        handler.send(map, 0, null);
    }

    /**
     * Fetches the calling page info for the peer. callId 0 is sent even when an incoming call id
     * is already known.
     */
    private void requestCallStatus() {
        CallResponseHandler handler = new CallResponseHandler(this, ApiUrls.callingPageInfoUrl, 1905);
        HashMap<String, Object> map = new HashMap<>();
        map.put("toUid", userInfo.getUid());
        map.put("callId", 0);
        handler.send(map, 0, null);
    }

    /**
     * Heartbeat report with status 1 for the current call. Its 1908 reply moves the report timers
     * forward and ends the call when it returns -1.
     */
    private void requestCallHeartbeat() {
        CallResponseHandler handler = new CallResponseHandler(this, ApiUrls.reportCallStatusUrl, 1908);
        HashMap<String, Object> map = new HashMap<>();
        map.put("status", 1);
        map.put("callId", sessionId);
        handler.send(map, 0, null);
    }

    /**
     * Sent through a plain ResultHandler with code 1914. Its reply finishes the screen like a
     * reject does.
     */
    private void requestCallUpdate() {
        ResultHandler handler = new ResultHandler(ApiUrls.checkCallUrl, 1914);
        HashMap<String, Object> map = new HashMap<>();
        map.put("callId", sessionId);
        handler.send(map, 0, null);
    }

    /**
     * Registers the connected engine session with the server, sending both the Rong call id and
     * session id. It needs an active call session, which is why it is called from
     * onCallConnectedEvent. Reply 1912 starts the banners and the first report.
     */
    private void requestCallSession() {
        CallResponseHandler handler = new CallResponseHandler(this, ApiUrls.startingCallUrl, 1912);
        HashMap<String, Object> map = new HashMap<>();
        map.put("callId", sessionId);
        map.put("roomId", RongCallClient.getInstance().getCallSession().getCallId());
        map.put("sessionId", RongCallClient.getInstance().getCallSession().getSessionId());
        handler.send(map, 0, null);
    }

    /**
     * Fills the header and both blurred backgrounds from userInfo right after the intent is read,
     * before any server reply. The city rule matches updateCallerInfo.
     */
    private void bindCallerInfo() {
        GlideUtil.loadImg(userInfo.getHead(), binding.headImg);
        String userName = userInfo.getName() == null ? "" : userInfo.getName();
        binding.nameTv.setText(userName);
        if (!isMale) {
            if (SystemConfigManager.getConfig() != null && SystemConfigManager.getConfig().getShowCity() == 1) {
                binding.cityTv.setVisibility(View.VISIBLE);
                String userCity = userInfo.getCity() == null ? "" : userInfo.getCity();
                binding.cityTv.setText(userCity);
            } else {
                binding.cityTv.setVisibility(View.GONE);
            }
        } else {
            binding.cityTv.setVisibility(View.GONE);
        }


        binding.followStateImg.setImageResource(isFollowed ? R.drawable.btn_call_un_follow_36_normal : R.drawable.btn_call_follow_36_normal);

        ImageUtil.setCommonImage(userInfo.getHead(), binding.bgImg, R.drawable.bg_room);
        ImageUtil.setCommonImage(userInfo.getHead(), binding.bgImg2, R.drawable.bg_room);
    }

    /**
     * Sets the number font on the income counters and wires the chat list to the messages list
     * with a vertical layout manager.
     */
    @Override
    public void onAfterInit() {
        super.onAfterInit();
        binding.callLayout.callIncomeTv.setTypeface(numberTypeface);
        binding.callLayout.giftIncomeTv.setTypeface(numberTypeface);
        chatAdapter = new ChannelMsgAdapter(this, messages);
        layoutManager = new WrapContentLinearLayoutManager(this.context, WrapContentLinearLayoutManager.VERTICAL, false);
        binding.callLayout.msgRecyclerView.setLayoutManager(layoutManager);
        binding.callLayout.msgRecyclerView.setAdapter(chatAdapter);
        binding.callLayout.msgRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Reaching the last item by scrolling counts as reading everything, so the unread
                // badge is cleared.
                int lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                if (lastVisiblePosition == chatAdapter.getItemCount() - 1) {
                    unreadCount = 0;
                    updateUnreadBadge();
                }
            }
        });
        binding.callLayout.bannerView.setFromCall(true);

    }

    /**
     * Schedules one heartbeat 30 s after the session is registered. It runs on the Timer's own
     * thread and cannot be rescheduled, so the 1908 reply cancels it and sets the field to null.
     */
    private void startConnectTimer() {
        connectTimer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                // Reads as (binding present and connected layout visible) or in
                // picture-in-picture, so a report is sent while the small window hides the
                // connected layout.
                if (binding != null && binding.callLayout.connectedLayout.getVisibility() == View.VISIBLE || inPictureInPicture) {
                    if (elapsedSeconds >= 28) {
                        LogDataUtils.ybLog("打电话-超过28秒-上报");
                    }
                    requestCallHeartbeat();
                }
            }
        };
        connectTimer.schedule(task, 30 * 1000);
        LogDataUtils.ybLog("开始一地刺30秒倒计时");
    }

    /**
     * Sends a heartbeat at once and then every 60 s on the Timer thread, under the same visibility
     * condition as startConnectTimer. The elapsed-seconds check only adds a log line.
     */
    private void startReportTimer() {
        reportTimer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                if (binding != null && binding.callLayout.connectedLayout.getVisibility() == View.VISIBLE || inPictureInPicture) {
                    if (elapsedSeconds >= 88) {
                        LogDataUtils.ybLog("第三次上报time超过88,当前的time是" + elapsedSeconds);
                    }
                    requestCallHeartbeat();
                }
            }
        };
        reportTimer.schedule(task, 0, 60000);
        LogDataUtils.ybLog("第三次上报-每隔60秒上报一次");
    }

    /**
     * Handles generic app events: call signals for this call, network changes, two warning kinds
     * about video content (51 and 52), a plain notice (58) and a new incoming signal (63).
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        super.onEvent(event);
        LogDataUtils.log("event.getMessageEventCode()==" + event.getMessageEventCode());
        if (event.getMessageEventCode() == AppEventCode.CALL_SIGNAL_MESSAGE) {
            final CallSignalMessageInfo messageInfo = (CallSignalMessageInfo) event.getMessageEventObject();
            // Signal subtypes 20002, 20007 and 20008 end the call when they carry this sessionId
            // and come from the peer. 20006 from the peer opens the finish screen with the
            // signal's finish info, without a call id check.
            switch (messageInfo.getSubType()) {
                case 20002:
                case 20007:
                case 20008: {
                    // A signal for another call id is dropped, so leftovers from earlier calls
                    // cannot close this one.
                    if (messageInfo.getCallId() != sessionId) {
                        return;
                    }
                    if (userInfo != null && userInfo.getUid() == messageInfo.getFromUid()) {
                        if (!StringUtils.isBlank(messageInfo.getContent())) {
                            ErliaoApplication.getInstance().showToast(messageInfo.getContent());
                        }
                        CallManager.getInstance().hangUpCall2();
                        finish();
                    }
                }
                break;
                case 20006: {
                    if (userInfo != null && userInfo.getUid() == messageInfo.getFromUid()) {
                        if (!StringUtils.isBlank(messageInfo.getContent())) {
                            ErliaoApplication.getInstance().showToast(messageInfo.getContent());
                        }
                        openCallFinish(messageInfo.getCallFinishInfo());
                    }
                }
                break;
            }
        } else if (event.getMessageEventCode() == AppEventCode.NETWORK_STATUS_CHANGED) {//网络质量
            updateNetworkStatus();
        } else if (event.getMessageEventCode() == 58) {
            final CommDialog dialog = new CommDialog(this);
            dialog.showOneButtonDialog((String) event.getMessageEventObject(), "确定", "温馨提示", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        } else if (event.getMessageEventCode() == 52) {
            binding.blurTv.setClickable(false);
            if (peerVideoRejected) {
                binding.cameraOffLayout.setVisibility(View.VISIBLE);
                binding.localCameraOffView.setVisibility(View.VISIBLE);
            } else {
                peerVideoRejected = true;
            }
            final CommDialog dialog = new CommDialog(this);
            dialog.showOneButtonDialog((String) event.getMessageEventObject(), "知道了", "温馨提示", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        } else if (event.getMessageEventCode() == 51) {
            disableCamera();
            binding.blurTv.setClickable(false);
            if (peerVideoRejected) {
                binding.cameraOffLayout.setVisibility(View.VISIBLE);
                binding.localCameraOffView.setVisibility(View.VISIBLE);
            } else {
                peerVideoRejected = true;
                if (isVideoSwapped) {
                    binding.cameraOffLayout.setVisibility(View.VISIBLE);
                    binding.localCameraOffView.setVisibility(View.GONE);
                    binding.localFl.setVisibility(View.GONE);
                } else {
                    binding.cameraOffLayout.setVisibility(View.GONE);
                    binding.localCameraOffView.setVisibility(View.VISIBLE);
                }
            }
            final CommDialog dialog = new CommDialog(this);
            dialog.showOneButtonDialog((String) event.getMessageEventObject(), "知道了", "警告", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        } else if (event.getMessageEventCode() == 63) {
            CallSignalMessageInfo messageInfo = (CallSignalMessageInfo) event.getMessageEventObject();
            if (messageInfo.getCallType() != callType) {
                sessionId = messageInfo.getCallId();
                if (!callTimeoutTimer.isRunning()) {
                    requestCallReject();
                }
            } else {
                isCallCancelled = true;
                callTimeoutTimer.cancel();
                binding.waitLayout.acceptTv.setVisibility(View.VISIBLE);
                binding.waitLayout.rejectTv.setVisibility(View.VISIBLE);
                binding.waitLayout.rejectTv.setText("拒绝");

                sessionId = messageInfo.getCallId();
                callPageInfo = messageInfo.getCallPageInfo();
                userInfo = callPageInfo.getUserSimple();
                isFollowed = callPageInfo.isFollow();
            }
        }
    }

    /**
     * Asks the server to end the call and shows a progress flag while the activity is still alive.
     * Reply 1903 stops the timers and opens the finish screen.
     */
    private void requestCallEnd() {
		if ((!isFinishing() && !isDestroyed())) {
			showLoadingFlagged(R.string.operationing, null);
		}
        CallResponseHandler handler = new CallResponseHandler(this, ApiUrls.disconnectCallUrl, 1903);
        HashMap<String, Object> map = new HashMap<>();
        map.put("callId", sessionId);
        handler.send(map, 0, null);
    }

    /**
     * A back key press-down is returned as unhandled without reaching super. Every other key event
     * takes the normal route.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN
                && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            return false;
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Shows the wish area with a title that depends on gender and asks the server for the peer's
     * wishes. Reply 90002 fills wishList.
     */
    private void requestWishList() {
        binding.callLayout.rlWish.setVisibility(View.VISIBLE);
        binding.callLayout.wishTitleTv.setText(isMale ? "她的心愿" : "我的心愿");
        WishHandler handler = new WishHandler(this, ApiUrls.checkUserWishUrl, 90002);
        HashMap<String, Object> map = new HashMap<>();
        map.put("tid", userInfo.getUid());
        handler.send(map);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    /**
     * Handles the second handler's messages. 103 ticks the call clock once a second by posting
     * itself again after 1000 ms, so one post in onCallConnectedEvent keeps it running. 104 checks
     * the call with the server when arg1 equals the peer uid.
     */
    @Override
    public void handleMessage2(Message msg) {
        super.handleMessage2(msg);
        switch (msg.what) {
            case 104:
                try {
                    if (msg.arg1 == userInfo.getUid()) {
                        requestCallUpdate();
                    }
                } catch (Exception e) {
                }
                break;
            case 103:
                elapsedSeconds++;
                LogDataUtils.ybLog("当前time" + elapsedSeconds);
                binding.callLayout.timeTv.setText(TimeUtils.showTime(elapsedSeconds));
                messageHandler.sendEmptyMessageDelayed(103, 1000);
                break;
        }
    }

    /**
     * Handles replies keyed by request code (19xx call requests, 101x follow, 103x block, 900xx
     * wishes), MSG_ERROR for failures, and the local 1 and 2 timers. Nothing runs once the
     * activity is finishing.
     */
    @Override
    public void onMessageReceived(Message msg) {
        super.onMessageReceived(msg);
        if (isFinishing()) {
            return;
        }
        if (msg == null) {
            return;
        }

        switch (msg.what) {
            // Posted 15 s after the ask reply, this shows the waiting tip if the call is still in
            // the calling layout.
            case 1:
                if (binding.waitLayout.callingLayout.getVisibility() == View.VISIBLE) {
                    binding.waitLayout.waitTipTv.setVisibility(View.VISIBLE);
                }
                break;
            // Cycles the waiting text through one, two and three dots every 500 ms: "." becomes
            // "..", ".." becomes "...", and "..." becomes "." again. Once the accept button is
            // visible (after event 63) the text turns into "拒绝" (reject) and the cycle stops.
            case 2: {
                if (binding.waitLayout.callingLayout.getVisibility() == View.VISIBLE) {
                    String text = binding.waitLayout.rejectTv.getText().toString();
                    if (text.equals("等待接通，请稍后...")) {
                        binding.waitLayout.rejectTv.setText("等待接通，请稍后.");
                    } else if (text.equals("等待接通，请稍后..")) {
                        binding.waitLayout.rejectTv.setText("等待接通，请稍后...");
                    } else {
                        binding.waitLayout.rejectTv.setText("等待接通，请稍后..");
                    }
                    if (binding.waitLayout.acceptTv.getVisibility() == View.GONE) {
                        this.handler.sendEmptyMessageDelayed(2, 500);
                    } else {
                        binding.waitLayout.rejectTv.setText("拒绝");
                    }
                }
                break;
            }
            // Follow reply (1015) and unfollow reply (1016): the flag flips and the header icon
            // follows it.
            case 1015:
                isFollowed = true;
                ErliaoApplication.getInstance().showToast("关注成功");
                binding.followStateImg.setImageResource(!isFollowed ? R.drawable.btn_call_follow_36_normal : R.drawable.btn_call_un_follow_36_normal);
                break;
            case 1016:
                isFollowed = false;
                ErliaoApplication.getInstance().showToast("取消成功");
                binding.followStateImg.setImageResource(!isFollowed ? R.drawable.btn_call_follow_36_normal : R.drawable.btn_call_un_follow_36_normal);
                break;
            // Block reply (1032) also clears the follow state, and the icon shows "not followed".
            // Unblock (1033) only clears isBlacklisted.
            case 1032:
                isFollowed = false;
                isBlacklisted = true;
                ErliaoApplication.getInstance().showToast("拉黑成功");
                binding.followStateImg.setImageResource(!isFollowed ? R.drawable.btn_call_follow_36_normal : R.drawable.btn_call_un_follow_36_normal);
                break;
            case 1033:
                ErliaoApplication.getInstance().showToast("取消成功");
                isBlacklisted = false;
                break;
            // Cancel, reject and check replies all end the local call: the optional server text is
            // shown, the ringer stops, the engine hangs up and the screen closes.
            case 1902:
            case 1907:
            case 1914:
                isLoadingShown = false;
                if (!StringUtils.isBlank((String) msg.obj)) {
                    ErliaoApplication.getInstance().showToast(
                            (String) msg.obj);
                }
                AlertRinger.stop();
                CallManager.getInstance().hangUpCall2();
                finish();
                break;
            // Ask reply: msg.obj is the new call id. The page data (price text, follow flag, peer
            // JSON) is packed into a CallSignalMessageInfo and sent as JSON with the engine call,
            // so the callee's screen can be built from that extra.
            case 1901: {
                String jsonStr = "";
                UserBaseInfo fromUser;
                isLoadingShown = false;
                sessionId = (long) msg.obj;
                this.handler.sendEmptyMessageDelayed(1, 15000);
                initGiftDialog();
                CallSignalMessageInfo messageInfo = new CallSignalMessageInfo();
                CallPageInfo bean = new CallPageInfo();
                bean.setCallPriceText((String) msg.getData().get(CALL_PRICE));
                boolean isFollow = (boolean) msg.getData().get(KEY_DATA);
                jsonStr = (String) msg.getData().get(KEY_TEXT);
                messageInfo.setCallPageInfo(bean);
                messageInfo.setCallId(sessionId);
                messageInfo.setCallType(callType);
                messageInfo.getCallPageInfo().setFollow(isFollow);
                // Peer JSON is optional. Without it the packed page info carries no user.
                if (!TextUtils.isEmpty(jsonStr)) {
                    fromUser = GsonTools.fromJson(jsonStr, UserBaseInfo.class);
                    messageInfo.getCallPageInfo().setUserSimple(fromUser);
                }

                String text = GsonTools.toJson(messageInfo);
                CallManager.getInstance().startVideoCall(String.valueOf(userInfo.getUid()), text);
                break;
            }
            // Disconnect reply: the report timers are cancelled before the finish screen opens, so
            // no report follows a finished call.
            case 1903:
                isLoadingShown = false;
                if (connectTimer != null) {
                    connectTimer.cancel();
                }
                if (reportTimer != null) {
                    reportTimer.cancel();
                }
                resetLoadingState();
                openCallFinish((CallFinishInfo) msg.obj);
                break;
            // Page info reply. The caller adopts the server's peer data and follow state, men see
            // the tip text when one is sent, and the wish list is requested for both directions.
            case 1905: {
                if (fromAsk) {
                    callPageInfo = (CallPageInfo) msg.obj;
                    isFollowed = callPageInfo.isFollow();
                    userInfo = callPageInfo.getUserSimple();
                    updateCallerInfo();
                }
                String tipText = msg.getData().getString(KEY_TEXT);
                if (isMale && !TextUtils.isEmpty(tipText)) {
                    binding.waitLayout.anchorTipLayout.setVisibility(View.VISIBLE);
                    binding.waitLayout.anchorTipTv.setText(tipText);
                }
                this.requestWishList();
                break;
            }
            // Session registration reply: the banner list is replaced in place, the carousel
            // rotates every 5 s, and the first 30 s report is scheduled.
            case 1912:
                bannerList.clear();
                bannerList.addAll((List) msg.obj);
                binding.callLayout.bannerView.setImageList(bannerList);
                binding.callLayout.bannerView.start(5000);
                startConnectTimer();
                break;
            // Failed request. arg1 holds the request code and arg2 the server code. 145 shows the
            // call tip dialog, 610 is ignored, 600/601 and 605 offer recharge, -101 starts the 30
            // s timeout, and failures of cancel, reject or end close the screen unless the code is
            // -106.
            case MSG_ERROR:
                isLoadingShown = false;
                if (msg.arg2 == 145) {
                    showCallTipDialog((String) msg.obj);
                } else if (msg.arg2 == 610) {
                    //忽略
                } else if (msg.arg2 == 600 || msg.arg2 == 601) {
                    // The last argument becomes the dialog's data, read by endCallConfirmListener.
                    // For a failed wish gift (90005) it is false, so dismissing keeps the call
                    // running.
                    if (balanceDialog == null) {
                        balanceDialog = new CommDialog(this);
                    }
                    balanceDialog.showRechargeComm(rechargeListener, "余额不足是否前往充值",
                            endCallConfirmListener, "取消", "充值", null, msg.arg1 != 90005);
                } else if (msg.arg2 == -101) {
                    callTimeoutTimer.start();
                } else if (msg.arg2 == 605) {
                    // Same rule for 605: declining a recharge after a failed wish gift keeps the
                    // call running, and any other declined recharge hangs up.
                    final boolean keepCall = (msg.arg1 == 90005);
                    NoEnoughMoneyUtil.showNoEnoughDialog((String) msg.obj, new CommonCallBack() {
                        @Override
                        public void onSuccess() {
                            openRecharge();
                        }

                        @Override
                        public void onFail() {
                            if (keepCall)
                                return;

                            CallManager.getInstance().hangUpCall2();
                            finish();
                        }
                    }, false, false);
                } else if (msg.arg1 == 1907
                        || msg.arg1 == 1902
                        || msg.arg1 == 1903) {
                    resetLoadingState();
                    // -106 on these requests is only logged. The timers stay on and the screen
                    // stays open.
                    if (msg.arg2 == -106) {
                        LogDataUtils.ybLog("接听方已接听，不给拨打方挂断挂断");
                    } else {
                        if (connectTimer != null) {
                            connectTimer.cancel();
                        }
                        if (reportTimer != null) {
                            reportTimer.cancel();
                        }
                        ErliaoApplication.getInstance().showToast((String) msg.obj);
                        if (!isSelfCall) {
                            finish();
                        } else {
                            ErliaoApplication.getInstance().showToast((String) msg.obj);
                            finish();
                        }
                    }
                } else if (msg.arg1 != 900017) {
                    ErliaoApplication.getInstance().showToast((String) msg.obj);
                }
                break;
            // Heartbeat reply. The first reply ends the one-shot connectTimer and, while
            // reportTimer is still null, schedules it to start 60 s later. A reply of -1 stops
            // reporting and ends the call through the server.
            case 1908:
                if (connectTimer != null) {
                        connectTimer.cancel();
                        LogDataUtils.ybLog("第一次上报取消了");
                        connectTimer = null;
                }

                if (reportTimer == null) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            LogDataUtils.ybLog("第二次上报开始请求");
                            startReportTimer();
                        }
                    }, 60000);
                }

                if ((int) msg.obj == -1) {
                    if (reportTimer != null) {
                        reportTimer.cancel();
                    }
                    requestCallEnd();
                }
                break;
            // Wish gift reply. When the sent wish bean comes back in KEY_DATA it is shown and sent
            // to the peer like a normal gift, mapping the wish's text, url and diamond price onto
            // the gift fields. The wishes are then refreshed and event 70 is posted with false.
            case 90005: {
                if (msg.getData().get(KEY_DATA) != null) {
                    ChoiceWishBean choiceWishBean = (ChoiceWishBean) msg.getData().get(KEY_DATA);
                    ChannelGiftEntity giftEntity = new ChannelGiftEntity();
                    ChannelUserEntity channelUserEntity = new ChannelUserEntity();
                    channelUserEntity.setHead(UserSession.getInstance().getAvatarUrl());
                    channelUserEntity.setName(UserSession.getInstance().getNickname());
                    giftEntity.setUser(channelUserEntity);
                    GiftEntity giftEntity1 = new GiftEntity();
                    giftEntity1.setGiftIcon(choiceWishBean.getGiftIcon());
                    giftEntity1.setGiftName(choiceWishBean.getTxt());
                    giftEntity1.setGifUrl(choiceWishBean.getUrl());
                    giftEntity1.setGifTime(choiceWishBean.getGifTime());
                    giftEntity.setGift(giftEntity1);
                    ToUserEntity toUser = new ToUserEntity();
                    toUser.setName(userInfo.getName());
                    giftEntity.setToUser(toUser);
                    binding.callLayout.scrollGiftView.setContent(giftEntity);
                    if (choiceWishBean.getGiftType() == 2) {
                        playBigGift(giftEntity);
                    }
                    addGiftMessage(giftEntity);
                    IMUtil.sendGiftMessage(choiceWishBean.getDiamond(), choiceWishBean.getUrl(), choiceWishBean.getGiftTime(), choiceWishBean.getGiftIcon(), choiceWishBean.getTxt(), String.valueOf(userInfo.getUid()), 1, UserSession.getInstance().getNickname(), sessionId, UserSession.getInstance().getAvatarUrl());
                }
                requestWishList();
                MessageEvent event = new MessageEvent();
                event.setMessageEventCode(70);
                event.setMessageEventData(false);
                EventBus.getDefault().post(event);
                break;
            }
            // Accept reply: the ringer stops, the camera is enabled and the engine accepts with
            // the speaker off. The connection itself is reported later by onCallConnectedEvent.
            case 1900:
                AlertRinger.stop();
                CallManager.getInstance().setCameraEnabled(true);
                CallManager.getInstance().acceptCall2();
                CallManager.getInstance().setSpeakerEnabled(false);
                break;
            // Wish reply. A null body or an empty list keeps the previous wishList untouched.
            // Otherwise the list is replaced and the preview refreshed, if a peer is known.
            case 90002:
                if (msg.obj == null) {
                    return;
                }
                wishBean = (UserWishBean) msg.obj;
                if (wishBean.getWishBeans().isEmpty()) {
                    return;
                }
                wishList.clear();
                wishList.addAll(wishBean.getWishBeans());

                if (userInfo == null) {
                    return;
                }
                refreshWishPreview();
                break;
        }
    }

    /**
     * Shows the current wish icon and the count against a fixed 3, for example "2/3" for two
     * wishes, then restarts the rotation countdown.
     */
    private void refreshWishPreview() {
        if (isFinishing())
            return;

        // the list may have become shorter since the last rotation
        if (wishIndex >= wishList.size()) {
            wishIndex = 0;
        }
        GlideUtil.loadImg(wishList.get(wishIndex).getGiftIcon(), binding.callLayout.wishGiftImg);
        binding.callLayout.wishCountTv.setText(wishList.size() + "/3");
        wishRotateTimer.start();
    }

    /**
     * Shows a tip dialog with two ways out. Chat stops the ringer and closes unless event 63
     * marked a new incoming call. Send-gift opens a private conversation with the peer and closes,
     * or just closes when there is no peer.
     */
    private void showCallTipDialog(String alertMsg) {
        VoipTipDialog tipDialog = new VoipTipDialog(this, alertMsg);
        tipDialog.setListener(new VoipTipDialog.VoipTipListener() {
            @Override
            public void onToChatClick() {
                if (!isCallCancelled) {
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
                IMUtil.startConversation(
                        CallMainActivity.this,
                        Conversation.ConversationType.PRIVATE,
                        String.valueOf(userInfo.getUid()),
                        userInfo.getName(),
                        null);
                finish();
            }
        });
        tipDialog.show();
    }

    /**
     * Places the two engine surfaces from the camera flags. The remoteView surface follows
     * localCameraOn and the localView surface follows remoteCameraOn. Unswapped, remoteView sits
     * in the small frame and localView in the large one, swapped the other way round, and a
     * surface whose flag is off is only detached.
     */
    private void arrangeVideoViews() {
        if (localCameraOn) {
            if (isVideoSwapped) {
                attachRemoteView(remoteView);
            } else {
                attachLocalView(remoteView);
            }
        } else {
            detachSurface(remoteView);
        }
        if (remoteCameraOn) {
            if (isVideoSwapped) {
                attachLocalView(localView);
            } else {
                attachRemoteView(localView);
            }
        } else {
            detachSurface(localView);
        }
    }

    /**
     * Chooses the camera-off overlays from the same flags. cameraOffLayout covers the large frame
     * and localCameraOffView the small one. Example: localCameraOn false and not swapped shows the
     * small overlay, while remoteCameraOn false and not swapped shows the large overlay with the
     * "other side turned off the camera" text.
     */
    private void updateCameraHints() {
        if (localCameraOn) {
            if (isVideoSwapped) {
                binding.cameraOffLayout.setVisibility(View.GONE);
            } else {
                binding.localCameraOffView.setVisibility(View.GONE);
            }
        } else {
            if (isVideoSwapped) {
                binding.cameraOffTv.setText("已关闭摄像头");
                binding.cameraOffLayout.setVisibility(View.VISIBLE);
            } else {
                binding.localCameraOffView.setVisibility(View.VISIBLE);
            }
        }
        if (remoteCameraOn) {
            if (isVideoSwapped) {
                binding.localCameraOffView.setVisibility(View.GONE);
            } else {
                binding.cameraOffLayout.setVisibility(View.GONE);
            }
        } else {
            if (isVideoSwapped) {
                binding.localCameraOffView.setVisibility(View.VISIBLE);
            } else {
                binding.cameraOffTv.setText("对方关闭了摄像头");
                binding.cameraOffLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Refreshes the overlays from the flags, then turns the engine camera on.
     */
    private void enableCamera() {
        updateCameraHints();
        CallManager.getInstance().setCameraEnabled(true);
        CallManager.getInstance().setCameraEnabled(true);
    }

    /**
     * Refreshes the overlays from the flags, then turns the engine camera off.
     */
    private void disableCamera() {
        updateCameraHints();
        CallManager.getInstance().setCameraEnabled(false);
    }

    @Deprecated
    private void updateBlurState() {
        if (blurInfo == null) return;
        if (blurInfo.getUid() == getUserId2()) {
            if (blurInfo.isOpen()) {
                if (inPictureInPicture) {
                    if (binding.localCameraOffView.getVisibility() == View.VISIBLE) {
                        binding.localCameraOffView.setVisibility(View.GONE);
                    }
                } else {
                    disableCamera();
                }
            } else {
                enableCamera();
            }
        }
    }

    /**
     * Hangs up first, then shows the result. Without finish info the screen just closes. Men go to
     * CallFinishUserActivity. Women go to CallFinishAnchorActivity, 1 s later when a beauty dialog
     * exists, after its settings have been saved.
     */
    private void openCallFinish(CallFinishInfo bean) {
        CallManager.getInstance().hangUpCall2();
        if (bean == null) {
            finish();
            return;
        }
        if (isMale) {
            Intent callFinishIntent = new Intent(this, CallFinishUserActivity.class);
            callFinishIntent.putExtra("callFinishInfo", bean);
            callFinishIntent.putExtra("callId", sessionId);
            callFinishIntent.putExtra("userBaseInfo", userInfo);
            startActivity(callFinishIntent);
            finish();
        } else {
            if (beautyDialog != null) {
                beautyDialog.setSharePreferenceForBeauty();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Intent callFinishIntent = new Intent(CallMainActivity.this, CallFinishAnchorActivity.class);
                        callFinishIntent.putExtra("callFinishInfo", bean);
                        callFinishIntent.putExtra("callId", sessionId);
                        callFinishIntent.putExtra("userBaseInfo", userInfo);
                        startActivity(callFinishIntent);
                        finish();
                    }
                }, 1000);
            } else {
                Intent callFinishIntent = new Intent(this, CallFinishAnchorActivity.class);
                callFinishIntent.putExtra("callFinishInfo", bean);
                callFinishIntent.putExtra("callId", sessionId);
                callFinishIntent.putExtra("userBaseInfo", userInfo);
                startActivity(callFinishIntent);
                finish();
            }
        }
    }

    /**
     * Follows or unfollows based on the current flag: flag 1 with code 1015 to follow, flag 0 with
     * code 1016 to unfollow. isFollowed changes only when the reply arrives.
     */
    public void toggleFollow() {
        ApiRequest handler = new ApiRequest(this, ApiUrls.followUrl,
                isFollowed ? 1016 : 1015);
        HashMap<String, Object> map = new HashMap<>();
        map.put("tid", userInfo.getUid());
        map.put("flag", isFollowed ? 0 : 1);
        handler.send(map, 0, null);
    }

    private void openRecharge() {
        requestRechargeDialog(false);
    }

    /**
     * Creates the recharge dialog once and shows its list each time. onResume refreshes its
     * balance while it is showing, and onDestroy destroys it.
     */
    private void requestRechargeDialog(boolean toCallRecharge) {
        if (rechargeDialog == null) {
            rechargeDialog = new CallRechargeDialog(this);
        }
        rechargeDialog.showRechargeDialogList();
    }

    /**
     * Shows the gift dialog, creating it here only if initGiftDialog has not yet. A dialog created
     * here only refreshes the wish list on success: it adds no chat line, animation or IM message.
     */
    private void showSendGiftDialog() {
        if (sendGiftDialog == null) {
            sendGiftDialog = new SendGiftDialog(this, userInfo.getUid(),
                    new SendGiftDialog.SendGiftListener() {
                        @Override
                        public void sendSuccess(GiftInfo giftInfo, int price, int wishCount) {
                            requestWishList();
                            MessageEvent event = new MessageEvent();
                            event.setMessageEventCode(70);
                            event.setMessageEventData(false);
                            EventBus.getDefault().post(event);
                        }
                    },
                    sessionId, new ScrollSendGiftView.CallRechargeListener() {
                @Override
                public void toToRecharge() {
                    sendGiftDialog.dismiss();
                    openRecharge();
                }
            }
            );
        }
        sendGiftDialog.setNeedTurnRecharge(false);
        sendGiftDialog.showSendGiftDialog();
    }

    /**
     * Passes the resume on to the beauty dialog and refreshes the balance of an open recharge
     * dialog. Any exception from that refresh is ignored.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (beautyDialog != null) beautyDialog.onResume();

        try {
            if (rechargeDialog != null && rechargeDialog.isShowing()) {
                rechargeDialog.refreshJewel();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Callee-side accept: once camera and audio are granted, the ringer stops, the camera is
     * enabled and the engine accepts the call with the speaker off. Nothing happens when a
     * permission is refused.
     */
    public void checkCallPermissions() {
        PermissionHelper.requestCameraAudioPermission(this, new PermissionCallback(this) {
            @Override
            public void onResult(boolean all, List<String> granted, List<String> deniedForever) {
                super.onResult(all, granted, deniedForever);

                if (all) {
                    AlertRinger.stop();
                    CallManager.getInstance().setCameraEnabled(true);
                    CallManager.getInstance().acceptCall2();
                    CallManager.getInstance().setSpeakerEnabled(false);
                }
            }
        });
    }

    /**
     * Single click dispatcher for every view registered in bindClickListeners, switching on the
     * view id.
     */
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.voice_img:
                toggleMute();
                break;
            case R.id.follow_state_img:
                toggleFollow();
                break;
            case R.id.camera_img:
                reportThrottled();
                break;
            case R.id.message_img:
                this.showInputDialog();
                break;
            // After event 63 the button rejects the new incoming call (1907). Before that it
            // cancels this side's outgoing call (1902). Both replies close the screen.
            case R.id.reject_tv:
                if (isCallCancelled) {
                    requestCallReject();
                } else {
                    requestCallCancel();
                }
                break;
            case R.id.accept_tv:
                requestCallAccept();
                break;
            // Toggles this side's camera: the flag changes first so that arrangeVideoViews and the
            // overlays read the new value, then the engine camera follows and the button text
            // swaps.
            case R.id.blur_tv:
                if (localCameraOn) {
                    localCameraOn = false;
                    arrangeVideoViews();
                    disableCamera();
                    binding.blurTv.setText("开启摄像头");
                } else {
                    localCameraOn = true;
                    arrangeVideoViews();
                    enableCamera();
                    binding.blurTv.setText("关闭摄像头");
                }
                break;
            case R.id.new_comer_img:
                binding.waitLayout.newComerRemindLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.new_comer_remind_btn:
                binding.waitLayout.newComerRemindLayout.setVisibility(View.GONE);
                AppConfigSharedPreferences.setAppInfoBoolean(this,
                        "call_new_user_remind", false);
                break;
            case R.id.more_img:
                if (moreDialog == null) {
                    moreDialog = new CommListViewDialog(this);
                }
                moreDialog.setOnitemClick(moreItemClickListener);
                if (!isMale) {
                    moreDialog.showDialogList(reportOnlyMenu, null);
                } else {
                    moreDialog.showDialogList(isBlacklisted ? unblacklistMenu : blacklistMenu, null);
                }
                break;
            // Men always get the plain end-call question. Women get wording based on
            // elapsedSeconds: up to 20 s the plain question, 21 to 599 s the configured
            // womanCallDisconnect text with a "hang up anyway" button, and 600 s or more a note
            // about the impression left on the other side.
            case R.id.quit_img:
                if (blacklistDialog == null) {
                    blacklistDialog = new CommDialog(this);
                }
                if (isMale) {
                    blacklistDialog.showDialogComm(quitConfirmListener, "是否结束视频通话？",
                            null, "取消", "确定", null, false);
                    break;
                }
                int i = elapsedSeconds;
                if (i <= 20) {
                    blacklistDialog.showDialogComm(quitConfirmListener, "是否结束视频通话？",
                            null, "取消", "确定", null, false);
                } else if (i > 20 && i < 600) {
                    String womanCallDisconnect = SystemConfigManager.getConfig().getWomanCallDisconnect();
                    blacklistDialog.showDialogComm(quitConfirmListener, womanCallDisconnect,
                            null, "取消", "仍要挂断", null, false);
                } else {
                    blacklistDialog.showDialogComm(quitConfirmListener, "您主动挂断可能影响对方对您的印象喔",
                            null, "取消", "确定", null, false);
                }
                break;
            case R.id.recharge_img:
            case R.id.recharge_tip_ll:
                requestRechargeDialog(true);
                break;
            case R.id.call_income_tv:
                ErliaoApplication.getInstance().showToast("当前通话收益");
                break;
            case R.id.gift_income_tv:
            case R.id.send_gift_img:
                showSendGiftDialog();
                break;
            case R.id.beauty_img:
                beautyDialog.showBeautyDialog();
                break;
            // Jumps to the last chat message and clears the unread badge directly, without waiting
            // for the scroll callback.
            case R.id.tv_unread_msg:
                binding.callLayout.msgRecyclerView.smoothScrollToPosition(chatAdapter.getItemCount() - 1);
                unreadCount = 0;
                binding.callLayout.unreadMsgTv.setVisibility(View.GONE);
                break;
            // Enters picture-in-picture on API 26 and above, and also dismisses any ringer held by
            // IncomingCallHandler.
            case R.id.iv_small:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    enterPip();
                }
                if (IncomingCallHandler.INSTANCE.getAlertRinger() != null) {
                    IncomingCallHandler.INSTANCE.getAlertRinger().dismiss();
                }
                break;
            // The second local frame only shows the tip while video is flagged and does nothing
            // otherwise.
            case R.id.local_fl_2:
                if (peerVideoRejected) {
                    showCallTipDialog("视频已违规，不能切换摄像头");
                    return;
                }
                break;
            // Swaps the two surfaces between the small and large frames, skipping any surface
            // whose camera flag is off, then flips isVideoSwapped and refreshes the overlays. The
            // surface that enters the small frame gets both z-order flags so it draws on top.
            case R.id.local_fl:
                if (peerVideoRejected) {
                    showCallTipDialog("视频已违规，不能切换摄像头");
                    return;
                }

                if (isVideoSwapped) {
                    detachSurface(remoteView);
                    detachSurface(localView);
                    if (binding != null && localCameraOn) {
                        binding.localFl.removeAllViews();
                        if (remoteView != null) {
                            remoteView.setZOrderMediaOverlay(true);
                            remoteView.setZOrderOnTop(true);
                            binding.localFl.addView(remoteView);
                        }
                    }
                    if (binding != null && remoteCameraOn) {
                        binding.remoteFl.removeAllViews();
                        if (localView != null) {
                            binding.remoteFl.addView(localView);
                        }
                    }
                    isVideoSwapped = false;
                    updateCameraHints();
                } else {
                    detachSurface(remoteView);
                    detachSurface(localView);
                    if (binding != null && remoteCameraOn) {
                        binding.localFl.removeAllViews();
                        if (localView != null) {
                            localView.setZOrderMediaOverlay(true);
                            localView.setZOrderOnTop(true);
                            binding.localFl.addView(localView);
                        }
                    }
                    if (binding != null && localCameraOn)
                    {
                        binding.remoteFl.removeAllViews();
                        binding.remoteFl.addView(remoteView);
                    }
                    isVideoSwapped = true;
                    updateCameraHints();
                }
                break;
            // With no wishes the tap shows an empty toast and stops. The dialog is created once
            // for the peer, flagged as "mine" for women, and receives the latest wishBean each
            // time it opens.
            case R.id.rl_wish:
                if (wishList.size() == 0) {
                    ToastUtil.show("");
                    return;
                }
                if (wishDialog == null) {
                    wishDialog = new WishChoiceDialog(context);
                    wishDialog.setTargetId(String.valueOf(userInfo.getUid()));
                    wishDialog.setMine(!isMale);
                    wishDialog.setTashListener(new WishChoiceDialog.OnWishTashListener() {
                        @Override
                        public void onTashWish(ChoiceWishBean bean, String ids) {
                            sendWishGift(bean, ids);
                        }
                    });
                }
                wishDialog.setUserWish(wishBean);
                wishDialog.show();
                break;
        }
    }

    /**
     * Pays for the chosen wishes (ids as one string) for the peer during this call. Reply 90005
     * shows and sends the wish as a gift, and failures of this request keep the call running.
     */
    private void sendWishGift(ChoiceWishBean bean, String ids) {
        WishResponseHandler handler = new WishResponseHandler(this, ApiUrls.implementWishUrl,
                90005);
        HashMap<String, Object> map = new HashMap<>();
        map.put("wishIds", ids);
        map.put("tid", userInfo.getUid());
        map.put("type", 1);
        map.put("callId", sessionId);
        handler.setWishBean(bean);
        handler.send(map, 0, bean);
    }

    /**
     * Enters picture-in-picture with a 10:16 portrait ratio. On API 31 and above auto-enter is
     * also turned on.
     */
    private void enterPip() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PictureInPictureParams params = new PictureInPictureParams.Builder()
                    .setAspectRatio(new Rational(10, 16))
                    .setAutoEnterEnabled(true)
                    .build();
            enterPictureInPictureMode(params);
        } else {
            PictureInPictureParams params = new PictureInPictureParams.Builder()
                    .setAspectRatio(new Rational(10, 16))
                    .build();
            enterPictureInPictureMode(params);
        }
    }

    /**
     * Hides the call controls, the toolbar and (for men) the blur button in the small window. On
     * the way back, the connected or waiting layout is restored from isConnected.
     */
    @Override
    public void onPictureInPictureModeChanged(boolean inPip) {
        super.onPictureInPictureModeChanged(inPip);
        inPictureInPicture = inPip;
        if (inPip) {
            binding.callLayout.connectedLayout.setVisibility(View.GONE);
            binding.waitLayout.callingLayout.setVisibility(View.GONE);
            binding.ivSmall.setVisibility(View.GONE);
            binding.toolbarLayout.setVisibility(View.GONE);
            if (isMale) {
                binding.blurTv.setVisibility(View.GONE);
            }
        } else {
            if (isConnected) {
                binding.callLayout.connectedLayout.setVisibility(View.VISIBLE);
                binding.waitLayout.callingLayout.setVisibility(View.GONE);
            } else {
                binding.callLayout.connectedLayout.setVisibility(View.GONE);
                binding.waitLayout.callingLayout.setVisibility(View.VISIBLE);
            }
            binding.ivSmall.setVisibility(View.VISIBLE);
            binding.toolbarLayout.setVisibility(View.VISIBLE);
            if (isMale) {
                binding.blurTv.setVisibility(View.VISIBLE);
            }
        }
        updateBlurState();
    }

    /**
     * Flag 1 blocks (reply 1032) and flag 0 unblocks (reply 1033). Both go to the same address and
     * differ only in flag and request code.
     */
    private void requestBlock(int flag) {
        ApiRequest handler;
        if (flag == 0) {
            handler = new ApiRequest(this, ApiUrls.pullBlackUrl, 1033);
        } else {
            handler = new ApiRequest(this, ApiUrls.pullBlackUrl, 1032);
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("tid", userInfo.getUid());
        map.put("flag", flag);
        handler.send(map, 0, null);
    }

    /**
     * Flips the microphone and the mute icon together and confirms with a toast. The local flag
     * changes without waiting for any reply.
     */
    public void toggleMute() {
        if (muted) {
            muted = false;
            binding.callLayout.voiceImg.setImageResource(
                    R.drawable.btn_chat_voice);
            CallManager.getInstance().setMicEnabled(true);
            ErliaoApplication.getInstance().showToast("已取消静音");
        } else {
            muted = true;
            binding.callLayout.voiceImg.setImageResource(
                    R.drawable.btn_mute_voice);
            CallManager.getInstance().setMicEnabled(false);
            ErliaoApplication.getInstance().showToast("已静音");
        }
    }

    /**
     * Sends chat text to the peer as a room IM message tagged with sessionId. The line "name:text"
     * is added to the chat only after the send succeeds, and failed sends leave no trace in the
     * list.
     */
    private void sendRoomText(final String content) {
        String userName = UserSession.getInstance().getNickname();
        IMUtil.sendRoomTextMessage(content, userName, String.valueOf(userInfo.getUid()), sessionId,
                getUserId2(), System.currentTimeMillis(),
                new IRongCallback.ISendMessageCallback() {
                    @Override
                    public void onSuccess(io.rong.imlib.model.Message message) {
                        RoomTextCustomMessage customMessage = (RoomTextCustomMessage) message.getContent();
                        if (customMessage == null) return;
                        ChannelMsgEntity msg = new ChannelMsgEntity();
                        msg.setContent(customMessage.getName() + ":" + content);
                        msg.setType(1);
                        addChatMessage(msg);
                    }

                    @Override
                    public void onAttached(io.rong.imlib.model.Message message) {

                    }

                    @Override
                    public void onError(io.rong.imlib.model.Message message, RongIMClient.ErrorCode errorCode) {

                    }
                });
    }

    /**
     * Creates the input dialog once. Its send callback closes it, sends the text and clears the
     * field for next time.
     */
    private void showInputDialog() {
        if (inputDialog == null) {
            inputDialog = new InputDialog();
            inputDialog.setSendMessageListener(new InputDialog.SendMessageListener() {
                @Override
                public void send() {
                    inputDialog.dismiss();
                    sendRoomText(inputDialog.getContent());
                    inputDialog.clearEdit();
                    inputDialog.close();
                }
            });
        }
        inputDialog.showInputDialog(getFragmentManager());
    }

    /**
     * Handles in-call chat, system lines, gifts, income and duration-warning messages. The local
     * sessionId shadows the field, and messages for another call id are dropped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMqtt(ChannelMqttMsgEntity channelMqttMsgEntity) {
        int type = channelMqttMsgEntity.getSubType();
        long sessionId = channelMqttMsgEntity.getCallId();
        Object o = channelMqttMsgEntity.getBody();
        LogDataUtils.log("this.callId==" + this.sessionId);
        LogDataUtils.log("callId==" + sessionId);
        if (sessionId != this.sessionId) {
            return;
        }
        LogDataUtils.log("视频收到礼物消息 type==" + type);
        if (type == RoomMessageType.ROOM_IM_TEXT) {
            ChannelMsgEntity channelMsgEntity = (ChannelMsgEntity) o;
            addChatMessage(channelMsgEntity);
        } else if (type == RoomMessageType.ROOM_IM_SYSTEM_SCREEN) {
            ChannelMsgEntity channelMsgEntity = (ChannelMsgEntity) o;
            addSystemMessage(channelMsgEntity);
        } else if (type == RoomMessageType.ROOM_IM_GIFT) {
            ChannelGiftEntity channelGiftEntity = (ChannelGiftEntity) o;
            binding.callLayout.scrollGiftView.setContent(channelGiftEntity);
            addGiftMessage(channelGiftEntity);
            playBigGift(channelGiftEntity);
        } else if (type == RoomMessageType.ROOM_ANCHOR_INCOME) {
            ChannelMsgIncome channelMsgIncome = (ChannelMsgIncome) o;
            if (binding.callLayout.incomeLayout.getVisibility() == View.VISIBLE) {
                binding.callLayout.callIncomeTv.setText(channelMsgIncome.getLiveScore() + "");
            }
        } else if (type == RoomMessageType.ROOM_DURATION_NOTENOUGH) {
            String text = (String) o;
            //通话时长不足
            binding.callLayout.rechargeTipLl.setVisibility(View.VISIBLE);
            binding.callLayout.rechargeTipTv.setText(text);
        } else if (type == RoomMessageType.ROOM_DURATION_ENOUGH) {
            binding.callLayout.rechargeTipLl.setVisibility(View.GONE);
        }
    }

    /**
     * Turns a gift into a chat line of type 2: "送给" (gives to) plus the recipient name (empty when
     * null) and the gift icon, formatted by textFormatter.
     */
    public void addGiftMessage(ChannelGiftEntity msg) {
        GiftEntity giftEntity = msg.getGift();
        ToUserEntity toUserEntity = msg.getToUser();

        ChannelMsgEntity channelMsgEntity = new ChannelMsgEntity();


        channelMsgEntity.setBody("送给");
        String toUserName = toUserEntity.getName() == null ? "" : toUserEntity.getName();
        channelMsgEntity.setToUserName(toUserName);
        channelMsgEntity.setGiftUrl(giftEntity.getGiftIcon());
        channelMsgEntity.setType(2);
        channelMsgEntity.setContent(textFormatter.getGiftText(channelMsgEntity));
        addChatMessage(channelMsgEntity);

    }

    /**
     * Formats a system line as type 3. A null entry is ignored.
     */
    public void addSystemMessage(ChannelMsgEntity channelMsgEntity) {
        if (channelMsgEntity == null) {
            return;
        }
        channelMsgEntity.setContent(textFormatter.getSysText(channelMsgEntity));
        channelMsgEntity.setType(3);
        addChatMessage(channelMsgEntity);
    }


    /**
     * Adds the message, then auto-scrolls if the list was at or one item short of the end.
     * Example: adding the tenth message with position 8 last visible scrolls to 9, while position
     * 5 last visible raises unreadCount instead.
     */
    public void addChatMessage(ChannelMsgEntity message) {
        chatAdapter.addMessage(message);
        int lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
        if (lastVisiblePosition >= chatAdapter.getItemCount() - 2) {
            binding.callLayout.msgRecyclerView.smoothScrollToPosition(chatAdapter.getItemCount() - 1);
            unreadCount = 0;
        } else {
            unreadCount++;
        }
        updateUnreadBadge();
    }

    /**
     * Creates the full-size gift view on first use, adds it to the connected layout (making that
     * layout visible), then queues the gift's animation.
     */
    private void playBigGift(ChannelGiftEntity giftEntity) {
        if (bigGiftView == null) {
            bigGiftView = new BigGiftAnimateView(this.context);
            RelativeLayout.LayoutParams params =
                    new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.MATCH_PARENT,
                            RelativeLayout.LayoutParams.WRAP_CONTENT);
            binding.callLayout.connectedLayout.setVisibility(View.VISIBLE);
            binding.callLayout.connectedLayout.addView(bigGiftView, params);
        }
        bigGiftView.addAnimationData(giftEntity);
    }

    /**
     * Shows the badge while unreadCount is above 0 and hides it at 0.
     */
    private void updateUnreadBadge() {
        if (unreadCount > 0) {
            binding.callLayout.unreadMsgTv.setVisibility(View.VISIBLE);
        } else if (unreadCount == 0) {
            binding.callLayout.unreadMsgTv.setVisibility(View.GONE);
        }
    }

    /**
     * Reads the stored network state. -1 and -2 show a warning banner instead of the score, the
     * default -3 changes nothing, and any other status shows the score. Scores of 500 and up are
     * red with the warning, 200 to 499 yellow, and below 200 green; for example 350 shows yellow
     * with no banner.
     */
    private void updateNetworkStatus() {
        int score = AppConfigSharedPreferences.getAppInfoInt(this, "network_value", 1);
        int status = AppConfigSharedPreferences.getAppInfoInt(this, "network_type", -3);
        if (status == -1) {
            binding.netTipTv.setVisibility(View.VISIBLE);
            binding.callLayout.netStatusTv.setVisibility(View.GONE);
            binding.netTipTv.setText("网络不给力，请检查网络设置");
        } else if (status == -2) {
            binding.netTipTv.setVisibility(View.VISIBLE);
            binding.callLayout.netStatusTv.setVisibility(View.GONE);
            binding.netTipTv.setText("当前网络较差，建议切换上网方式");
        } else if (status != -3) {
            binding.callLayout.netStatusTv.setText(score + "");
            binding.callLayout.netStatusTv.setVisibility(View.VISIBLE);
            if (score >= 500) {
                binding.netTipTv.setText("当前网络较差，建议切换上网方式");
                binding.netTipTv.setVisibility(View.VISIBLE);
                binding.callLayout.netStatusTv.setTextColor(colorNetRed);
                binding.callLayout.netStatusTv.setCompoundDrawablesWithIntrinsicBounds(iconNetBad, null, null, null);
            } else {
                binding.netTipTv.setVisibility(View.GONE);
                if (score >= 200) {
                    binding.callLayout.netStatusTv.setCompoundDrawablesWithIntrinsicBounds(iconNetCommon, null, null, null);
                    binding.callLayout.netStatusTv.setTextColor(colorNetYellow);
                } else {
                    binding.callLayout.netStatusTv.setCompoundDrawablesWithIntrinsicBounds(iconNetAmazing, null, null, null);
                    binding.callLayout.netStatusTv.setTextColor(colorNetGreen);
                }
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * A missing gender preference reads as 1, so such a user is treated as male.
     */
    private boolean isMaleUser() {
        int gender = UserInfoSharedPreference.getUserInfoInt(this, "gender", 1);
        return gender == 1;
    }

    /**
     * Re-applies the feature switches, then posts the configured call notice into the chat as a
     * system line when it is not empty.
     */
    private void showCallConfigMessage() {

        SystemConfig config = SystemConfigManager.getConfig();
        this.updateFeatureVisibility();
        if (!TextUtils.isEmpty(config.getCallConfig())) {

            String s = config.getCallConfig();
            ChannelMsgEntity message = new ChannelMsgEntity();
            message.setBody(s);
            message.setContent(s);
            message.setType(3);
            addChatMessage(message);
        }
    }

    /**
     * The engine reports the connection. The waiting UI is hidden, call status becomes 2 and the
     * ringer stops. The engine's surface goes into the small frame on top, the one-second clock
     * starts, the session is registered with the server and the config notice is posted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCallConnectedEvent(CallSurfaceInfo surfaceInfo) {
        isLoadingShown = false;
        binding.callingBgLayout.setVisibility(View.GONE);
        binding.incomingView.setVisibility(View.GONE);
        this.isConnected = true;
        binding.waitLayout.callingLayout.setVisibility(View.GONE);
        binding.callLayout.connectedLayout.setVisibility(View.VISIBLE);
        this.updateNetworkStatus();
        UserSession.getInstance().setCallStatus(2);
        AlertRinger.stop();
        this.enableCamera();

        binding.localFl.removeAllViews();
        SurfaceView remoteView = surfaceInfo.getSurfaceView();
        this.remoteView = remoteView;
        remoteView.setZOrderMediaOverlay(true);
        remoteView.setZOrderOnTop(true);
        binding.localFl.addView(remoteView);
        messageHandler.sendEmptyMessageDelayed(103, 1000);

        CallManager.getInstance().setSpeakerEnabled(false);
        this.requestCallSession();
        this.showCallConfigMessage();

        this.afterCallConnected();
    }

    /** The waiting-phase tip for the caller has no use once the call is connected. */
    private void afterCallConnected() {
        binding.waitLayout.anchorTipLayout.setVisibility(View.GONE);
    }


    /**
     * Stores the surface from this media event as localView and shows it in the large frame,
     * replacing whatever was there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRemoteUserJoinedEvent(CallMediaInfo mediaInfo) {
        SurfaceView remoteView = mediaInfo.getSurfaceView();
        this.localView = remoteView;
        binding.remoteFl.removeAllViews();
        binding.remoteFl.addView(remoteView);
    }

    /**
     * remoteCameraOn becomes the negation of userState.isEnabled(), then the surfaces and overlays
     * are re-laid out from the flags.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRemoteCameraDisabledEvent(UserState userState) {
        this.remoteCameraOn = !userState.isEnabled();
        this.arrangeVideoViews();
        this.updateCameraHints();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRemoteUserAcceptEvent(CallRequestInfo requestInfo) {

    }

    /**
     * Acts only when the disconnected session's extra JSON has a "callId" equal to sessionId as
     * text. A missing or malformed field leaves callId empty, so the event is ignored. On a match
     * the room is released, a reason tip is shown if there is one, and the call is hung up and the
     * screen closed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCallDisconnectedEvent(CallEndInfo endInfo) {

        String extra = endInfo.getCallSession().getExtra();

        String callId = "";
        try {
            JSONObject o = new JSONObject(extra);
            if (o.getString("callId") != null) {
                callId = o.optString("callId", "");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (String.valueOf(sessionId).equals(callId)) {
            UserSession.getInstance().setCallStatus(0);
            ErliaoApplication.getInstance().setRoomState(false,userInfo.getUid());
            io.rong.calllib.RongCallCommon.CallDisconnectedReason reason = endInfo.getReason();
            String tag = CallReasonMessages.describeReason(reason);
            if (!TextUtils.isEmpty(tag)) {
                this.showCallTipDialog(tag);
            }
            CallManager.getInstance().hangUpCall2();
            finish();
        }

    }

    /**
     * An engine error only resets the stored call status to 0; the screen stays open.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCallErrorEvent(CallErrorInfo errorInfo) {

        UserSession.getInstance().setCallStatus(0);
    }

    /**
     * Event 69 opens the recharge dialog. Event 70 refreshes the wishes only when its data is
     * true, so the false events posted after this screen's own gift sends do not trigger a second
     * request.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void cllEnd(MessageEvent event) {
        final int eventCode = event.getMessageEventCode();
        if (eventCode == 69) {
            openRecharge();
        } else if (eventCode == 70) {
            if ((boolean) event.getMessageEventData()) {
                requestWishList();
            }
        }
    }

    /**
     * Releases the room and the ready state, stops the wish rotation, the recharge dialog and both
     * report timers, and unsubscribes from EventBus. It then clears the gift views, stops the
     * ringer and cancels the call timeout.
     */
    @Override
    protected void onDestroy() {
        this.isInForeground = false;
        UserSession.getInstance().setReady(false);

        // The room is released for this peer first, and released again further down with uid 0.
        if (userInfo != null) {
            ErliaoApplication.getInstance().setRoomState(false, userInfo.getUid());
        }
        super.onDestroy();
        wishRotateTimer.cancel();
        if (rechargeDialog != null) {
            rechargeDialog.destroy();
        }

        // Timer.cancel stops any further scheduled reports. Nulling the fields lets later checks
        // see that no timer is active.
        if (connectTimer != null) {
            connectTimer.cancel();
            connectTimer = null;
        }
        if (reportTimer != null) {
            reportTimer.cancel();
            reportTimer = null;
        }
        // 取消订阅
        EventBus.getDefault().unregister(this);
        ErliaoApplication.getInstance().setRoomState(false, 0);
        ErliaoApplication.getInstance().setCallActive(false);
        if (binding != null) {
            binding.callLayout.scrollGiftView.clear();
        }
        if (bigGiftView != null) {
            bigGiftView.clear();
        }
        AlertRinger.stop();
        callTimeoutTimer.cancel();
    }


}
