/*
 * Runs a one-to-one chat screen on top of the Rong IM ConversationFragment: it loads the other
 * user's profile, online state and first-chat state, shows a text, voice and emoji input bar, and
 * handles gift, image and voice sending. Every outgoing message first goes to the server through
 * sendMessageByType, which uses request code 2016. The server's reply comes back through
 * handleResult and onMessageReceived, and only then is the IM send made, using the returned url
 * and the sendType field. That field must therefore be set to the right kind (1 text, 2 recorded
 * voice, 3 downloaded preset voice, 4 image) before the reply arrives. EventBus events and IM
 * callbacks feed the same views, and onDestroy undoes what onCreate registers.
 */
package com.live.play.xinlian.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.live.play.xinlian.R;
import com.live.play.xinlian.activity.base.BaseFragmentActivity;
import com.live.play.xinlian.activity.me.AuthXLActivity;
import com.live.play.xinlian.activity.me.RechargeMainActivity;
import com.live.play.xinlian.activity.me.UserDetailActivity;
import com.live.play.xinlian.app.ErliaoApplication;
import com.live.play.xinlian.bean.GiftInfo;
import com.live.play.xinlian.bean.IntimacyInfo;
import com.live.play.xinlian.bean.MessageEvent;
import com.live.play.xinlian.bean.SystemConfig;
import com.live.play.xinlian.bean.UserDetailInfo;
import com.live.play.xinlian.bean.UserStatus;
import com.live.play.xinlian.config.SystemConfigManager;
import com.live.play.xinlian.binding.OfficialConversationBinding;
import com.live.play.xinlian.db.MessageDao;
import com.live.play.xinlian.db.UserInfoSharedPreference;
import com.live.play.xinlian.event.Toggle;
import com.live.play.xinlian.picker.AnalyticsTracker;
import com.live.play.xinlian.picker.ImagePicker;
import com.live.play.xinlian.im.IMUtil;
import com.live.play.xinlian.im.custom.GifCustomMessage;
import com.live.play.xinlian.im.listener.CommonCallBack;
import com.live.play.xinlian.common.UserSession;
import com.live.play.xinlian.login.permission.PermissionCallback;
import com.live.play.xinlian.login.permission.PermissionHelper;
import com.live.play.xinlian.http.client.ApiUrls;
import com.live.play.xinlian.http.client.ResultListener;
import com.live.play.xinlian.http.handler.ApiRequest;
import com.live.play.xinlian.http.handler.CallResponseHandler;
import com.live.play.xinlian.utils.BaseNotDoubleClickListener;
import com.live.play.xinlian.utils.CheckYoungMode;
import com.live.play.xinlian.utils.CommTool;
import com.live.play.xinlian.utils.DisplayUtils;
import com.live.play.xinlian.utils.FaceUtil;
import com.live.play.xinlian.utils.LogDataUtils;
import com.live.play.xinlian.utils.NoEnoughMoneyUtil;
import com.live.play.xinlian.utils.StartDetailUtil;
import com.live.play.xinlian.utils.StatusBarCompat;
import com.live.play.xinlian.utils.StringUtils;
import com.live.play.xinlian.widget.BigGiftAnimateView;
import com.live.play.xinlian.widget.ChatVoiceButton;
import com.live.play.xinlian.widget.MaleBindPhoneActionDialog;
import com.live.play.xinlian.widget.ScrollFaceOperationChat;
import com.live.play.xinlian.widget.dialog.AppCommonOkCancelDialog;
import com.live.play.xinlian.widget.dialog.CommDialog;
import com.live.play.xinlian.widget.dialog.PhotoOptionDialog;
import com.live.play.xinlian.widget.dialog.SendGiftDialog;
import com.live.play.xinlian.widget.dialog.SendPicWarningDialog;
import com.live.play.xinlian.widget.dialog.VoiceGreetBottomDialog;

import io.rong.imkit.RongIM;
import io.rong.imkit.config.ConversationClickListener;
import io.rong.imkit.conversation.ConversationFragment;
import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements ResultListener, so HTTP replies for this screen arrive in handleResult and failures
 * in handleErrorInfo. Both are matched to their requests by the numeric request code each
 * ApiRequest or CallResponseHandler was built with.
 */
public class OfficialConversationActivity extends BaseFragmentActivity implements ResultListener {
    private OfficialConversationBinding binding;

    /**
     * Stays null until the 1010 profile reply is handled. Portrait clicks and openUserDetail check
     * for null; several event and message cases dereference it directly.
     */
    private UserDetailInfo targetUserDetail;
    public BigGiftAnimateView giftAnimateView;
    /**
     * Selects which IM send the 2016 reply triggers. 1 means the typed text, 2 a recorded voice at
     * voicePath, 3 a preset voice fetched by downloadVoice, 4 the image at imagePath. Other
     * values, including the initial 0, send nothing.
     */
    private int sendType = 0;
    public SendGiftDialog sendGiftDialog;

    /**
     * Holds the 2048 reply. While true, scheduleFirstTip may send one first-tip message, then
     * clears it so the tip goes out at most once.
     */
    public boolean showFirstTip;

    private String imagePath;
    private FaceUtil faceUtil;
    private String voicePath;
    private int voiceDuration;
    /**
     * True only for users whose stored gender is 1. When it is false, the voice greeting dialog is
     * offered and voice input needs the server's voice chat switch.
     */
    private boolean textChatEnabled;
    private VoiceGreetBottomDialog voiceGreetDialog;
    private CommDialog rechargeDialog;
    private MaleBindPhoneActionDialog bindPhoneDialog;
    private IntimacyInfo intimacyInfo;
    /**
     * Holds the polling timer from the latest downloadVoice call so onDestroy can stop it. A
     * second download replaces the reference, and only the latest timer is then cancelled here.
     */
    private Timer voiceDownloadTimer;

    private long myUserId;
    private String targetId;
    private ConversationFragment conversationFragment;
    private MessageDao messageDao;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Young mode ends the screen before any layout is inflated or listener is registered. The
        // return keeps the rest of onCreate from running on a finishing activity.
        if (CheckYoungMode.INSTANCE.checkMode()) {
            finish();
            return;
        }

        binding = OfficialConversationBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        Intent intent = getIntent();
        targetId = intent.getStringExtra("targetId");
        LogDataUtils.w("targetId : " + targetId);

        // currentChatId is only set for a non-empty id. A non-numeric id makes Long.valueOf throw
        // NumberFormatException, so the extra must be a decimal user id.
        if (!TextUtils.isEmpty(targetId)) {
            ErliaoApplication.getInstance().currentChatId = Long.valueOf(targetId);
        }

        conversationFragment = new ConversationFragment();
        // commitAllowingStateLoss lets the fragment be attached even if the state has already been
        // saved, at the cost of the transaction possibly not being restored.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.conversation, conversationFragment, "QinQinConversation")
                .commitAllowingStateLoss();

        myUserId = getMyId();
        faceUtil = new FaceUtil(this);

        // Tapping the text field hides the emoji panel so the soft keyboard and the panel never
        // show together. Returning false leaves the touch to the EditText so it still gets focus
        // and moves the cursor.
        binding.messageEt.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                binding.faceOperationRl.setVisibility(View.GONE);
            }
            return false;
        });

        initInputWatcher();

        applyStatusBarPadding(true);
        // Registration must be paired with the unregister in onDestroy, or the bus keeps a
        // reference to the finished activity and keeps delivering events to it.
        EventBus.getDefault().register(this);

        initBaseView();

        showChatRemind();
        setupConversationClickListener();

        // textChatEnabled must be set before requestUserStatus's 2048 reply is handled, because
        // that case checks it to decide whether to show the voice greeting dialog.
        textChatEnabled = isGenderMale();
        requestUserStatus();
        // With text chat off and the voice switch off, the voice button shows the keyboard icon.
        // toggleVoiceInput then refuses voice mode and shows a toast instead.
        if (!textChatEnabled && !SystemConfigManager.isVoiceChatSwitch()) {
            binding.imgChatVoice.setImageResource(R.drawable.btn_keyboard_36);
        }

        // The gift button stays hidden unless a config is loaded and its gift switch equals
        // exactly 1.
        if (SystemConfigManager.getConfig() != null && SystemConfigManager.getConfig().getGiftSwitch() == 1) {
            binding.sendGiftImg.setVisibility(View.VISIBLE);
        }

        requestChatInfo();

        // messageDao is used later by the gift send callback to update gift play state, so it must
        // exist before the gift dialog can succeed.
        this.messageDao = new MessageDao(ErliaoApplication.getInstance().getDatabase());
        loadHistoryGifMessages();

        // The unread total comes back as an Object and is cast to Integer. On error the badge is
        // reset to 0, which updateUnreadBadge shows as hidden.
        IMUtil.getUnReadMessageCount(new RongIMClient.ResultCallback() {
            @Override
            public void onSuccess(Object o) {
                onUnreadCount((Integer) o);
            }

            public void onUnreadCount(Integer count) {
                updateUnreadBadge(count);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                Log.e("chat", "onError: " + errorCode.code + ", " + errorCode.msg);
                updateUnreadBadge(0);
            }
        });

        initClickListeners();

        initLoopAnimator();
    }

    /**
     * The set that initLoopAnimator sets up to replay itself. onDestroy cancels it to end the
     * loop.
     */
    private AnimatorSet animatorSet;

    /**
     * The listener makes the set replay forever. Each natural end calls start again, and only a
     * cancel sets the flag that stops the restart. Resetting the flag in onAnimationStart lets a
     * set cancelled earlier loop again if it is started anew.
     */
    private void initLoopAnimator() {
        animatorSet = new AnimatorSet();
        animatorSet.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationStart(Animator animation) {
                cancelled = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!cancelled) {
                    animation.start();
                }
            }
        });
    }

    /**
     * Zero or negative counts hide the badge. A count of 5 shows the text "5"; there is no upper
     * cap on the displayed number.
     */
    private void updateUnreadBadge(int count) {
        if (count <= 0) {
            binding.unreadTips.setVisibility(View.GONE);
        } else {
            binding.unreadTips.setText(String.valueOf(count));
            binding.unreadTips.setVisibility(View.VISIBLE);
        }
    }

    private void initInputWatcher() {
        binding.messageEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Whitespace does not count as content. For example, "   " trims to length 0 and
                // disables the send button, while " a " trims to "a" and enables it.
                binding.sendMsg.setEnabled(binding.messageEt.getText().toString().trim().length() != 0);
            }
        });
    }

    /**
     * 加载历史礼物消息
     */
    private void loadHistoryGifMessages() {
        // Asks IMUtil for this private conversation's history with a count argument of 10. Only
        // the messages this callback receives are checked, so older gift messages are not
        // replayed.
        IMUtil.getHistoryMessages(Conversation.ConversationType.PRIVATE, targetId, -1, 10, new RongIMClient.ResultCallback() {
            @Override
            public void onSuccess(Object o) {
                handleHistory((List<Message>) o);
            }

            public void handleHistory(List<Message> list) {
                for (int i = 0; i < list.size(); i++) {
                    // Only unread gift messages are replayed. Each one is posted as message 3000,
                    // which onMessageReceived turns into a GiftInfo for the animation when the
                    // gift's fromRoom value is 0.
                    if (list.get(i).getContent() instanceof GifCustomMessage && !list.get(i).getReceivedStatus().isRead()) {
                        android.os.Message message = android.os.Message.obtain();
                        message.what = 3000;
                        message.obj = list.get(i).getContent();
                        handler.sendMessage(message);
                    }
                }
            }

            // A failed history query is ignored. No gifts are replayed and nothing is shown to the
            // user.
            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resets the application-wide current chat id to 0L, the value it holds when no chat
        // screen is open.
        ErliaoApplication.getInstance().currentChatId = 0L;
        // The conversation click listener is set on the static RongIM entry point, so it must be
        // cleared here. Otherwise it would keep a reference to this destroyed activity.
        RongIM.clearConversationClickListener();
        EventBus.getDefault().unregister(this);
        if (animatorSet != null) {
            animatorSet.cancel();
        }
        // Stops the download polling so the timer thread does not query DownloadManager or send a
        // voice message after the screen is gone.
        if (voiceDownloadTimer != null) {
            voiceDownloadTimer.cancel();
        }
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        // Dispatches on the event code. Codes not listed here are ignored, and each case casts the
        // payload to the type that event is expected to carry.
        switch (event.getMessageEventCode()) {
            case 67:
                int result = (Integer) event.getMessageEventData();
                // Stores the new invisible flag on the loaded profile. This relies on the 1010
                // reply having arrived first, since targetUserDetail is dereferenced without a
                // check.
                targetUserDetail.setPullInvisibleFlag(result);
                break;
            case 44:
                GiftInfo giftInfo = (GiftInfo) event.getMessageEventData();
                showGiftAnimation(giftInfo);
                break;
            case 50:
                // Unlike the other cases, this one reads getMessageEventObject rather than
                // getMessageEventData for its unread count.
                int unreadCount = (int) event.getMessageEventObject();
                updateUnreadBadge(unreadCount);
                break;
            case 4:
                requestChatInfo();
                break;
            case 69:
                boolean success = (boolean) event.getMessageEventData();
                if (success) {
                    // Opens the recharge screen only when the event's boolean payload is true.
                    startActivity(new Intent(this, RechargeMainActivity.class));
                }
                break;
        }
    }

    /**
     * The animation view is created once, on the first gift, with the application context and full
     * width. Later gifts only queue their data on the same view, so several gifts can play in
     * sequence without adding more views.
     */
    private void showGiftAnimation(GiftInfo giftInfo) {
        if (giftAnimateView == null) {
            giftAnimateView = new BigGiftAnimateView(ErliaoApplication.getInstance().getApplicationContext());
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            binding.rootLayout.addView(giftAnimateView, params);
        }
        giftAnimateView.addAnimationData(giftInfo);
    }

    /**
     * Applies the status bar compatibility mode, then sizes the optional fill_view spacer to the
     * status bar height. Layouts without that view skip the resize.
     */
    public void applyStatusBarPadding(boolean noTitle) {
        StatusBarCompat.compat(this, noTitle);
        android.view.View fillView = findViewById(R.id.fill_view);
        if (fillView != null) {
            android.view.ViewGroup.LayoutParams layoutParams = fillView.getLayoutParams();
            layoutParams.height = DisplayUtils.getStatusBarHeight();
        }
    }

    private void initClickListeners() {
        // Each button is wrapped in BaseNotDoubleClickListener before reaching onViewClicked, so
        // rapid repeat taps are filtered by that wrapper.
        binding.leftImg.setOnClickListener(new BaseNotDoubleClickListener(this::onViewClicked));
        binding.imgChatVoice.setOnClickListener(new BaseNotDoubleClickListener(this::onViewClicked));
        binding.imgChatFace.setOnClickListener(new BaseNotDoubleClickListener(this::onViewClicked));
        binding.sendMsg.setOnClickListener(new BaseNotDoubleClickListener(this::onViewClicked));
        binding.sendPicImg.setOnClickListener(new BaseNotDoubleClickListener(this::onViewClicked));
        binding.sendGiftImg.setOnClickListener(new BaseNotDoubleClickListener(this::onViewClicked));
        binding.ivClose.setOnClickListener(new BaseNotDoubleClickListener(this::onViewClicked));
    }

    /**
     * Routes the clicks registered in initClickListeners by view id. Ids with no case do nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.conversation:
                if (binding.faceOperationRl.getVisibility() == View.VISIBLE) {
                    binding.faceOperationRl.setVisibility(View.GONE);
                }
                break;
            case R.id.img_chat_face:
                // Choosing emoji while in voice mode first restores the text input, send button
                // and voice icon. Emojis are inserted into messageEt, so the field must be
                // visible.
                if (binding.pressVoiceTv.getVisibility() == View.VISIBLE) {
                    binding.pressVoiceTv.setVisibility(View.GONE);
                    binding.messageEt.setVisibility(View.VISIBLE);
                    binding.imgChatVoice.setImageResource(R.drawable.btn_voice_36);
                    binding.sendMsg.setVisibility(View.VISIBLE);
                }
                if (binding.faceOperationRl.getVisibility() == View.GONE) {
                    CommTool.closeKeyBord(this, binding.messageEt);
                    // The emoji grid is built only once, on first open, using screenWidth. Later
                    // opens just show the panel again.
                    if (!binding.scrollFaceOperation.isInit()) {
                        binding.scrollFaceOperation.init(this, screenWidth, new ScrollFaceOperationChat.EmojiSettingCallback() {
                            @Override
                            public void deleteFaceImage() {
                                // Delete is sent as a key event so the EditText removes the
                                // character or span before the cursor exactly as the keyboard's
                                // backspace would.
                                binding.messageEt.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
                            }

                            @Override
                            public void setFace(int uiPageIndex, int index) {
                                insertFace(faceUtil.getFaceText(uiPageIndex, index));
                            }
                        });
                    }
                    binding.faceOperationRl.setVisibility(View.VISIBLE);
                    binding.scrollFaceOperation.setVisibility(View.VISIBLE);
                } else {
                    binding.faceOperationRl.setVisibility(View.GONE);
                }
                break;

            case R.id.img_chat_voice:
                toggleVoiceInput();
                break;
            case R.id.iv_close:
                binding.rlTips.setVisibility(View.GONE);
                break;
            case R.id.left_img:
                // Clears the saved text draft for this conversation before leaving, so the
                // conversation list does not keep a stale draft.
                IMUtil.clearTextMessageDraft(Conversation.ConversationType.PRIVATE, targetId, null);
                finish();
                break;
            case R.id.send_gift_img:
                CommTool.closeKeyBord(this, binding.messageEt);
                // The gift dialog is built once and reused. targetId must parse as a long here, as
                // in onCreate.
                if (sendGiftDialog == null) {
                    sendGiftDialog = new SendGiftDialog(this, Long.valueOf(targetId), new SendGiftDialog.SendGiftListener() {
                        @Override
                        public void sendSuccess(GiftInfo giftInfo, int giftId, int count) {
                            showGiftAnimation(giftInfo);
                            sendGiftDialog.dismiss();
                            // After a successful gift purchase, the local animation plays, the
                            // dialog closes, and a gift message carrying the gift's price,
                            // animation url, duration, icon and name is sent over IM to the
                            // target.
                            IMUtil.sendGiftMessage(giftInfo.getPrice(), giftInfo.getGifUrl(), giftInfo.getGifTime(), giftInfo.getGiftIcon(), giftInfo.getGiftName(), targetId, 0, "", 0L, "");
                            messageDao.updateGiftPlayState(StringUtils.getRanUUID());
                        }
                    }, -1L, null);
                }
                sendGiftDialog.setNeedTurnRecharge(true);
                sendGiftDialog.showSendGiftDialog();
                break;
            case R.id.send_msg:
                // isSending blocks a second text send until the IM callback or an error handler
                // clears it. The empty-text check repeats the send button's enabled rule in case
                // the click arrives anyway.
                if (!isSending && !TextUtils.isEmpty(binding.messageEt.getText().toString().trim())) {
                    // When the bind-phone prompt applies, the send is abandoned before isSending
                    // or sendType change, so the text stays in the field for a later retry.
                    if (UserSession.getInstance().shouldShowBindNumberPopUp()) {
                        bindPhoneDialog =  new MaleBindPhoneActionDialog(this);
                        bindPhoneDialog.dispose();
                        return;
                    }
                    isSending = true;
                    // sendType 1 is set before the server request so that the 2016 reply sends the
                    // typed text. The argument 0 is the request type used for text and images.
                    sendType = 1;
                    sendMessageByType(0);
                }
                break;
            case R.id.send_pic_img:
                showPhotoOptions();
                break;
        }
    }

    /**
     * Downloads a preset greeting voice into the app's external files dir and then polls the
     * DownloadManager once per second. When the download succeeds, voicePath is set and the voice
     * send request is made. On failure polling stops; for any other state it continues.
     */
    private void downloadVoice(String url) {//接收到的消息是一个url
        DownloadManager downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        Uri uri = Uri.parse(url);

        DownloadManager.Request request = new DownloadManager.Request(uri);
        //app私有目录，app删除时，自动清理
        request.setDestinationInExternalFilesDir(this, Environment.DIRECTORY_DOWNLOADS, "chatVoiceDownload");
        //加入下载队列之后,返回downId表示当前的下载器分配的id
        long downId = downloadManager.enqueue(request);
        //设置下载纪录查询器
        DownloadManager.Query query = new DownloadManager.Query();
        query.setFilterById(downId);
        // The timer is kept in a final local so the task can cancel its own timer, and in the
        // field so onDestroy can cancel it too.
        final Timer timer = new Timer();
        voiceDownloadTimer = timer;
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                Cursor cursor = null;
                try {
                    // Queries by the enqueued download id on every one-second tick, starting
                    // immediately with delay 0.
                    cursor = downloadManager.query(query);
                    if (cursor != null) {
                        if (cursor.moveToFirst()) {
                            switch (cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS))) {
                                case DownloadManager.STATUS_SUCCESSFUL: {//该文件已下载完成
                                    Log.d("语音下载", "下载完成:");
                                    // Above API 23 the local file is read from the
                                    // COLUMN_LOCAL_URI value and converted to a path. Older
                                    // versions read COLUMN_LOCAL_FILENAME directly.
                                    if (Build.VERSION.SDK_INT > 23) {
                                        String path = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
                                        if (path != null) {
                                            Uri articleUri = Uri.parse(path); // 下载内容的Uri
                                            voicePath = articleUri.getPath();
                                            // The voice request is made with type 1, and sendType
                                            // was already set to 3 by the caller, so the 2016
                                            // reply sends this downloaded file.
                                            sendMessageByType(1);
                                            cursor.close();
                                        }
                                    } else {
                                        String path = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_FILENAME));
                                        voicePath = path;
                                        sendMessageByType(1);
                                        cursor.close();
                                    }
                                    // Polling stops after success. If the URI column was null on
                                    // newer APIs, no message is sent, yet polling still stops.
                                    timer.cancel();
                                    break;
                                }
                                case DownloadManager.STATUS_FAILED: {//该文件下载失败
                                    Log.d("语音下载", "下载失败:");
                                    timer.cancel();
                                    // The timer task runs on a background thread, so hiding the
                                    // loading indicator is posted to the UI thread.
                                    runOnUiThread(() -> dismissLoading());
                                    break;
                                }
                                // Paused, pending and running states fall through to the next
                                // tick, so polling continues until success or failure.
                                case DownloadManager.STATUS_PAUSED: {//下载暂停
                                    Log.d("语音下载", "下载暂停:");
                                    break;
                                }
                                case DownloadManager.STATUS_PENDING: {//任务已建立，但尚未开始下载
                                    Log.d("语音下载", "下载延迟:");
                                    break;
                                }
                                case DownloadManager.STATUS_RUNNING: {//该文件的下载正在进行中
                                    Log.d("语音下载", "正在下载:");
                                    break;
                                }
                            }
                        }
                    }
                } finally {
                    // The finally block closes the cursor on every tick, including ticks where no
                    // row was found.
                    if (cursor != null)
                        cursor.close();
                }
            }
        }, 0, 1000);
    }

    /**
     * Switches between voice and text input. Entering voice mode needs either text chat disabled
     * for this user with the voice switch on, or text chat enabled; otherwise a toast asks the
     * user to use text.
     */
    private void toggleVoiceInput() {
        if (!textChatEnabled && !SystemConfigManager.isVoiceChatSwitch()) {
            ErliaoApplication.getInstance().showToast("请使用文字聊天");
            return;
        }
        if (binding.pressVoiceTv.getVisibility() == View.GONE) {
            // Voice mode is entered only after audio permission is granted. A denial leaves the
            // text input as it was.
            PermissionHelper.requestAudioPermission(this, new PermissionCallback(this) {
                @Override
                public void onResult(boolean granted, List<String> grantedPermissions, List<String> deniedPermissions) {
                    super.onResult(granted, grantedPermissions, deniedPermissions);
                    if (granted) {
                        // The record button's listener is attached on every switch into voice
                        // mode. A finished recording stores its path and duration and then
                        // requests a type 1 send.
                        binding.pressVoiceTv.initListener(binding.chatVoiceRecordView, OfficialConversationActivity.this, new ChatVoiceButton.RecordVoiceListener() {
                            @Override
                            public void recordSuccess(String voiceFilePath, int voiceTime, String flg) {
                                voicePath = voiceFilePath;
                                voiceDuration = voiceTime;
                                sendMessageByType(1);
                                sendType = 2;
                            }
                        });
                        CommTool.closeKeyBord(OfficialConversationActivity.this, binding.messageEt);
                        binding.faceOperationRl.setVisibility(View.GONE);
                        binding.pressVoiceTv.setVisibility(View.VISIBLE);
                        binding.messageEt.setVisibility(View.GONE);
                        binding.sendMsg.setVisibility(View.GONE);
                        binding.imgChatVoice.setImageResource(R.drawable.btn_keyboard_36);
                    }
                }
            });
        } else {
            // Leaving voice mode restores the text field, send button and voice icon, and reopens
            // the keyboard on the text field.
            binding.pressVoiceTv.setVisibility(View.GONE);
            binding.messageEt.setVisibility(View.VISIBLE);
            binding.sendMsg.setVisibility(View.VISIBLE);
            binding.imgChatVoice.setImageResource(R.drawable.btn_voice_36);
            CommTool.openKeyBord(this, binding.messageEt);
        }
    }

    /**
     * Puts an emoji code into the text and re-renders all emoji codes as image spans. Empty or
     * whitespace-only text is replaced by the emoji alone.
     */
    public void insertFace(String emojiStr) {
        if (binding.messageEt.getText().toString().trim().equals("")) {//空文本直接插入表情图片
            binding.messageEt.setText(faceUtil.addSmileySpans(emojiStr));
            Editable spanText = binding.messageEt.getText();
            Selection.setSelection(spanText, spanText.length());
        } else {
            int index = binding.messageEt.getSelectionStart();// 获取光标所在位置
            Editable edit = binding.messageEt.getEditableText();// 获取EditText的文字
            // A cursor at or past the end, or no cursor, appends the emoji. For example, "hi" with
            // the cursor at 2 becomes "hi" plus the emoji, re-spanned, with the cursor at the new
            // end.
            if (index < 0 || index >= edit.length()) {
                binding.messageEt.setText(faceUtil.addSmileySpans(binding.messageEt.getText().toString() + emojiStr));
                Editable spanText = binding.messageEt.getText();
                Selection.setSelection(spanText, spanText.length());
            } else {
                // A cursor inside the text inserts at that spot. For example, "hi" with the cursor
                // at 1 and a 4-character code becomes "h", the code, then "i", and the cursor
                // moves to 1 + 4 = 5, just after the emoji.
                edit.insert(index, emojiStr);
                binding.messageEt.setText(faceUtil.addSmileySpans(binding.messageEt.getText()));
                Selection.setSelection(binding.messageEt.getText(), index + emojiStr.length());
            }
        }
    }

    private void sendImage() {
        // Intimacy is checked only when a 2065 reply has stored intimacyInfo. Without it the image
        // goes through unchecked. With it, a value below the configured sendImages threshold
        // blocks the send with a toast.
        if (intimacyInfo != null) {
            boolean isIntimacyEnough = intimacyInfo.getIntimacy() >= SystemConfigManager.getConfig().getSendImages();
            if (!isIntimacyEnough) {
                ErliaoApplication.getInstance().showToast("发送图片需要亲密达到" + SystemConfigManager.getConfig().getSendImages() + "°c");
                return;
            }
        }

        // Request photo library permission
        PermissionHelper.requestStoragePermission(OfficialConversationActivity.this, new PermissionCallback(this) {
            @Override
            public void onResult(boolean granted, List<String> grantedPermissions, List<String> deniedPermissions) {
                super.onResult(granted, grantedPermissions, deniedPermissions);
                if (granted) {
                    // A picked image sets sendType 4 and imagePath before the type 0 request, so
                    // the 2016 reply sends the image. An empty result shows a toast and makes no
                    // request.
                    ImagePicker.pickSingleImage(OfficialConversationActivity.this, uri -> {
                        sendType = 4;
                        imagePath = uri;
                        if (TextUtils.isEmpty(imagePath)) {
                            ErliaoApplication.getInstance().showToast("图片发送失败，请重新尝试");
                            return;
                        }
                        sendMessageByType(0);
                    }, e -> {
                        e.printStackTrace();
                        ErliaoApplication.getInstance().showToast("图片发送失败，请重新尝试~~");
                    });
                }
            }
        });
    }

    /**
     * Request camera permission using PermissionHelper
     */
    private void requestCameraPermission() {
        // Same flow as the gallery path but captures with the camera. Denying the permission does
        // nothing, with no toast.
        PermissionHelper.requestCameraPermission(this, (granted, grantedPermissions, deniedPermissions) -> {
            if (granted) {
                ImagePicker.pickImage(this, imageUri -> {
                    sendType = 4;
                    imagePath = imageUri;
                    if (TextUtils.isEmpty(imagePath)) {
                        ErliaoApplication.getInstance().showToast("图片发送失败，请重新尝试");
                        return;
                    }
                    sendMessageByType(0);
                }, error -> {
                    error.printStackTrace();
                    ErliaoApplication.getInstance().showToast("图片发送失败，请重新尝试~~");
                });
            }
        });
    }

    /**
     * Opens the target's profile only once the 1010 reply has loaded it. The fromMessage extra is
     * set so the detail screen knows it was opened from a chat.
     */
    private void openUserDetail() {
        if (targetUserDetail == null) return;
        StartDetailUtil.detailBean(targetUserDetail);
        Intent intent = new Intent(this, UserDetailActivity.class);
        intent.putExtra("userBaseInfo", StartDetailUtil.detailBean(targetUserDetail));
        intent.putExtra("fromMessage", true);
        startActivity(intent);
    }

    @Override
    public void handleResult(Object data, Object data1, Object data2, Object data3, int requestCode, int identity, int isUpdate, int actionType) {
        // Re-posts each reply through handler with the request code as what, the same codes
        // onMessageReceived switches on. A null payload on 1010, 2050, 2048 or 2016 shows a toast
        // and closes the screen.
        switch (requestCode) {
            case 1010:
                if (data == null) {
                    ErliaoApplication.getInstance().showToast("数据返回错误");
                    finish();
                } else {
                    android.os.Message msg = android.os.Message.obtain();
                    msg.what = 1010;
                    msg.obj = data;
                    handler.sendMessage(msg);
                }
                break;
            case 2050:
                if (data == null) {
                    ErliaoApplication.getInstance().showToast("数据返回错误");
                    finish();
                } else {
                    android.os.Message msg = android.os.Message.obtain();
                    msg.what = 2050;
                    msg.obj = data;
                    handler.sendMessage(msg);
                }
                break;
            case 2048:
                if (data == null) {
                    ErliaoApplication.getInstance().showToast("数据返回错误");
                    finish();
                } else {
                    android.os.Message msg = android.os.Message.obtain();
                    msg.what = 2048;
                    msg.obj = data;
                    handler.sendMessage(msg);
                }
                break;
            case 2016:
                // The loading indicator, shown for voice greeting sends, is hidden when the send
                // reply arrives, before the null check.
                dismissLoading();
                if (data == null) {
                    ErliaoApplication.getInstance().showToast("数据返回错误");
                    finish();
                } else {
                    android.os.Message msg1 = android.os.Message.obtain();
                    msg1.what = 2016;
                    msg1.obj = data;
                    handler.sendMessage(msg1);
                }
                break;
            case 90004:
                android.os.Message msg2 = android.os.Message.obtain();
                msg2.what = 90004;
                msg2.obj = data;
                if (data1 != null) {
                    // When present, data1 is carried as arg1 next to the payload.
                    msg2.arg1 = (int) data1;
                }
                handler.sendMessage(msg2);
                break;
            case 20990:
                android.os.Message msg3 = android.os.Message.obtain();
                msg3.what = 20990;
                // Unlike the other cases, this one forwards data1, not data, as the message
                // object. Case 20990 below reads it as an int.
                msg3.obj = data1;
                handler.sendMessage(msg3);
                break;
        }
    }

    @Override
    public void onMessageReceived(android.os.Message msg) {
        switch (msg.what) {
            case 1010:
                if (msg.obj == null) {
                    ErliaoApplication.getInstance().showToast("数据返回错误");
                    finish();
                    return;
                }
                targetUserDetail = (UserDetailInfo) msg.obj;

                // If the IM cache already holds this user with extra data, the refresh keeps that
                // extra. Otherwise only id, name and avatar are refreshed.
                UserInfo cachedUserInfo = RongUserInfoManager.getInstance().getUserInfo(String.valueOf(targetUserDetail.getUser().getUid()));
                if (cachedUserInfo == null || cachedUserInfo.getExtra() == null) {
                    IMUtil.refreshUserInfo(targetUserDetail.getUser().getUid(), targetUserDetail.getUser().getName(), targetUserDetail.getUser().getHead());
                } else {
                    String userExtra = cachedUserInfo.getExtra();
                    IMUtil.refreshUserInfo(targetUserDetail.getUser().getUid(), targetUserDetail.getUser().getName(), targetUserDetail.getUser().getHead(), userExtra);
                }

                binding.tvUserName.setText(targetUserDetail.getUser().getName());
                // A user status of 0 shows the online marker; any other value hides it.
                if (targetUserDetail != null && targetUserDetail.getUser() != null && targetUserDetail.getUser().getStatus() == 0) {
                    binding.onlineStatus.setVisibility(View.VISIBLE);
                } else {
                    binding.onlineStatus.setVisibility(View.GONE);
                }
                break;
            case 20990:
                // toggle the invisible flag between 1 and 2
                targetUserDetail.setPullInvisibleFlag(targetUserDetail.isPullInvisibleFlag() != 1 ? 1 : 2);
                int online = (int) msg.obj;
                // The toast wording depends only on the returned value being 1, not on the flag
                // just toggled.
                com.hjq.toast.ToastUtils.show(online == 1 ? "在线对其隐身成功" : "取消在线对其隐身成功");
                break;
            case 3000:
                GifCustomMessage giftMessage = (GifCustomMessage) msg.obj;
                // Only gifts with a fromRoom value of 0 are animated, using their url and
                // duration.
                if (giftMessage.getFromRoom() == 0) {
                    GiftInfo giftInfo = new GiftInfo();
                    giftInfo.setGifTime(giftMessage.getTime());
                    giftInfo.setGifUrl(giftMessage.getUrl());
                    showGiftAnimation(giftInfo);
                }
                break;

            case 2048:
                // showFirstTip is stored for every user. The voice greeting dialog is offered only
                // when text chat is off and the reply is false.
                showFirstTip = (boolean) msg.obj;
                if (textChatEnabled) return;
                if (!(boolean) msg.obj) {
                    voiceGreetDialog = new VoiceGreetBottomDialog(this, 1, false);
                    voiceGreetDialog.setOnVoiceGreetListener(new VoiceGreetBottomDialog.OnVoiceGreetListener() {
                        @Override
                        public void onSendVoiceMessage(String voiceMessage, int voiceTime, boolean isRecording) {
                            showDefaultLoading();
                            // A recorded greeting is sent straight away as sendType 2. A preset
                            // greeting arrives as a url, so it is downloaded first with sendType
                            // 3, and downloadVoice makes the request once the file is local.
                            if (isRecording) {
                                voicePath = voiceMessage;
                                voiceDuration = voiceTime;
                                sendType = 2;
                                voiceGreetDialog.dismiss();
                                sendMessageByType(1);
                            } else {
                                voiceDuration = voiceTime;
                                sendType = 3;
                                voiceGreetDialog.dismiss();
                                downloadVoice(voiceMessage);
                            }
                        }

                        @Override
                        public void onExitPage() {
                            // Leaving the greeting dialog through its exit action also closes the
                            // chat screen.
                            finish();
                        }
                    });
                    voiceGreetDialog.show();
                }
                break;
            case 2050:
                List<UserStatus> statusList = (List<UserStatus>) msg.obj;
                // Online is shown only when the first status in the list is 0. A null or empty
                // list hides the marker.
                if (statusList != null && !statusList.isEmpty() && statusList.get(0).getStatus() == 0) {
                    binding.onlineStatus.setVisibility(View.VISIBLE);
                } else {
                    binding.onlineStatus.setVisibility(View.GONE);
                }
                break;
            case 2016:
                // The reply's url is passed to every IM send. Which send runs depends on sendType,
                // which the initiating action set before its request.
                String url = (String) msg.obj;
                // The text is read before the field is cleared below, so the success callback's
                // first tip uses the text that was sent.
                String messageContent = binding.messageEt.getText().toString();
                if (sendType == 1) {
                    IMUtil.sendTextMessage(messageContent, targetId, url, new CommonCallBack() {
                        @Override
                        public void onSuccess() {
                            isSending = false;
                            scheduleFirstTip(messageContent);
                        }

                        @Override
                        public void onFail() {
                            isSending = false;
                        }
                    });
                    // The field is cleared and the button re-enabled right after the send is
                    // handed to IM, without waiting for its result. isSending is cleared only by
                    // the callback.
                    binding.sendMsg.setEnabled(true);
                    binding.messageEt.setText("");
                } else if (sendType == 2) {
                    IMUtil.sendVoiceMessage(voicePath, targetId, voiceDuration, url, new CommonCallBack() {
                        @Override
                        public void onSuccess() {
                            scheduleFirstTip("[语音]");
                        }

                        @Override
                        public void onFail() {
                        }
                    });
                } else if (sendType == 3) {
                    // The downloaded preset voice is sent only while the greeting dialog object
                    // exists. It is set in case 2048 and never reset here.
                    if (voiceGreetDialog != null) {
                        IMUtil.sendVoiceMessage(voicePath, targetId, voiceDuration, url, new CommonCallBack() {
                            @Override
                            public void onSuccess() {
                                scheduleFirstTip("[语音]");
                            }

                            @Override
                            public void onFail() {
                            }
                        });
                    }
                } else if (sendType == 4) {
                    IMUtil.sendImageMessage(imagePath, targetId, url, new CommonCallBack() {
                        @Override
                        public void onSuccess() {
                            scheduleFirstTip("[图片]");
                        }

                        @Override
                        public void onFail() {
                        }
                    });
                }
                break;
            case 2065:
                intimacyInfo = (IntimacyInfo) msg.obj;
                break;
            case 1033:
                ErliaoApplication.getInstance().showToast("取消成功");
                targetUserDetail.setPullblackFlag(false);
                break;
            case 1032:
                ErliaoApplication.getInstance().showToast("拉黑成功");
                targetUserDetail.setPullblackFlag(true);
                break;
        }
    }

    /**
     * After 100 ms, sends one first-tip message with the given content, only if the first-tip flag
     * is still set, text chat is enabled, the profile is loaded and its friendFlag is not 1.
     * Clearing the flag before sending makes later sends skip it.
     */
    private void scheduleFirstTip(String messageContent) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (showFirstTip && textChatEnabled && targetUserDetail != null) {
                    if (targetUserDetail.getFriendFlag() != 1) {
                        showFirstTip = false;
                        IMUtil.sendFirstTipMessage(messageContent, targetId);
                    }
                }
            }
        }, 100);
    }

    @Override
    public void handleErrorInfo(String errorMessage, Object rawResponse, int errCode, int requestCode, int identity, int actionType) {
        super.handleErrorInfo(errorMessage, rawResponse, errCode, requestCode, identity, actionType);
        // Error handling touches views and dialogs, so it is run on the UI thread. The base class
        // handles the error first.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissLoading();
                // A message containing the insufficient-balance text is checked before any code.
                // It resets the send state and offers recharge whatever errCode is.
                if ((errorMessage).contains("余额不足")) {
                    isSending = false;
                    binding.sendMsg.setEnabled(true);
                    showRechargeDialog(false);
                } else if (errorMessage.equals("对方涉嫌违规，已被封号")) {
                    ErliaoApplication.getInstance().showToast(errorMessage);
                    finish();
                } else {
                    if (errCode == 600) {
                        showRechargeDialog(false);
                    } else if (errCode == 900017) {
                        // nothing to do for this code
                    } else if (errCode == -102) {
                        // For -102 the message is still shown locally without the server. An image
                        // uses sendType 4. Otherwise identity selects text (0, the same value as
                        // the text request type) or voice (1), and other identities do nothing.
                        if (sendType == 4) {
                            IMUtil.sendLocalImgMessage(imagePath, targetId);
                        } else {
                            if (identity == 0) {
                                isSending = false;
                                String text = binding.messageEt.getText().toString();
                                IMUtil.sendLocalTextMessage(targetId, text);
                                binding.messageEt.setText("");
                            } else if (identity == 1) {
                                isSending = false;
                                IMUtil.sendLocalVoiceMessage(targetId, voicePath, voiceDuration);
                            }
                        }
                    } else if (errCode == 2016) {
                        isSending = false;
                        binding.sendMsg.setEnabled(true);
                    } else if ((errCode == 605 && (requestCode == 2059 || requestCode == 2060))) {
                        NoEnoughMoneyUtil.showNoEnoughDialog(errorMessage);
                    } else if (errCode == -9) {
                        // Offers to open the real-name verification screen; cancelling just closes
                        // the dialog.
                        AppCommonOkCancelDialog.display(OfficialConversationActivity.this, "温馨提示", "你还没有实名认证，是否前往", "去认证", "取消", new AppCommonOkCancelDialog.OnOkClickListener() {
                            @Override
                            public void onOkClick() {
                                startActivity(new Intent(OfficialConversationActivity.this, AuthXLActivity.class));
                            }
                        }, null);
                    } else {
                        isSending = false;
                        if (errCode != 605
                        ) {
                            ErliaoApplication.getInstance().showToast(errorMessage);
                        }
                        binding.sendMsg.setEnabled(true);
                    }
                }
            }
        });
    }

    /**
     * One CommDialog is reused for every recharge prompt. It is not shown once the activity is
     * finishing, which avoids showing a window on a closing screen.
     */
    private void showRechargeDialog(boolean needRecharge) {
        if (rechargeDialog == null) {
            rechargeDialog = new CommDialog(this);
        }
        if (!isFinishing()) {
            rechargeDialog.showRechargeComm(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    rechargeDialog.dismiss();
                    Intent intent = new Intent(OfficialConversationActivity.this, RechargeMainActivity.class);
                    startActivity(intent);
                }
            }, "余额不足是否前往充值", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    rechargeDialog.dismiss();
                }
            }, "取消", "充值", null, false);
        }
    }

    private boolean isGenderMale() {
        // A missing gender preference defaults to 1, so users without a stored value are treated
        // as text-chat users.
        int gender = UserInfoSharedPreference.getUserInfoInt(this, "gender", 1);
        return gender == 1;
    }

    private void setupConversationClickListener() {
        RongIM.setConversationClickListener(new ConversationClickListener() {
            @Override
            public boolean onUserPortraitClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo, String targetId) {
                // Returning false for a missing user or an unloaded profile lets the IM kit apply
                // its default portrait handling.
                if (userInfo == null) {
                    return false;
                }
                if (targetUserDetail == null) {
                    return false;
                }

                // Own portrait opens the current user's own detail screen, using the stored detail
                // when present. Any other portrait opens the chat target's profile.
                if (userInfo.getUserId().equals(String.valueOf(myUserId))) {
                    Intent meIntent = new Intent(OfficialConversationActivity.this, UserDetailActivity.class);
                    UserDetailInfo myDetail = UserInfoSharedPreference.getUserDetailInfo(OfficialConversationActivity.this);
                    if (myDetail != null) {
                        meIntent.putExtra("userBaseInfo", StartDetailUtil.detailBean(myDetail));
                    }
                    startActivity(meIntent);
                } else {
                    openUserDetail();
                }
                return true;
            }

            @Override
            public boolean onUserPortraitLongClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo, String targetId) {
                // The remaining callbacks return false, leaving long-presses, message taps, links
                // and read receipts to the IM kit's default behaviour.
                return false;
            }

            @Override
            public boolean onMessageClick(Context context, View view, Message message) {
                return false;
            }

            @Override
            public boolean onMessageLinkClick(Context context, String link, Message message) {
                return false;
            }

            @Override
            public boolean onMessageLongClick(Context context, View view, Message message) {
                return false;
            }

            @Override
            public boolean onReadReceiptStateClick(Context context, Message message) {
                return false;
            }
        });
    }

    private void requestChatInfo() {
        // Fetches the target's profile under request code 1010; the reply fills targetUserDetail
        // and the title bar.
        ApiRequest request = new ApiRequest(this, ApiUrls.userInfoUrl, 1010, true);
        HashMap<String, Object> map = new HashMap<>();
        map.put("tid", targetId);
        request.send(map, 0, null);
    }

    private void showPhotoOptions() {
        PhotoOptionDialog dialog = new PhotoOptionDialog(this);
        dialog.setListener(new PhotoOptionDialog.PhotoOptionListener() {
            @Override
            public void onOpenGallery() {
                choosePicture();
            }

            @Override
            public void onTakePhoto() {
                requestCameraPermission();
            }
        });
        dialog.show();
    }

    private void choosePicture() {
        // The warning dialog is shown before picking unless the user has chosen not to see it
        // again. Both paths then go through sendImage and its intimacy check.
        if (!AnalyticsTracker.isDoNotShowWarningDialog()) {
            SendPicWarningDialog sendPicWarningDialog = new SendPicWarningDialog(OfficialConversationActivity.this);
            sendPicWarningDialog.setListener(new SendPicWarningDialog.SendPicWarningListener() {
                @Override
                public void onChoosePicClick() {
                    sendImage();
                }
            });
            sendPicWarningDialog.show();
        } else {
            sendImage();
        }
    }

    private void requestUserStatus() {
        // Asks the server about this conversation under code 2048. The boolean reply becomes
        // showFirstTip and may open the voice greeting dialog.
        CallResponseHandler request = new CallResponseHandler(this, ApiUrls.isNewChatUrl, 2048);
        HashMap<String, Object> map = new HashMap<>();
        map.put("toUid", targetId);
        request.send(map);
    }

    /**
     * Pre-checks every send with the server under code 2016. type is 0 for text and images and 1
     * for voice, and is also passed as the request's second argument.
     */
    private void sendMessageByType(int type) {
        CallResponseHandler request = new CallResponseHandler(this, ApiUrls.addChatUrl, 2016);
        HashMap<String, Object> map = new HashMap<>();
        map.put("type", type);
        map.put("toUid", targetId);
        request.send(map, type, null);
    }

    /**
     * Set only by the text send path, and cleared by the text IM callback or by error handling, so
     * it gates only text sends.
     */
    private boolean isSending;

    private void showChatRemind() {
        SystemConfig config = SystemConfigManager.getConfig();
        // The remind banner shows only when the config has non-empty text. The close button hides
        // it for this screen only.
        if (TextUtils.isEmpty(config.getChatPageRemind())) {
            binding.rlTips.setVisibility(View.GONE);
        } else {
            binding.rlTips.setVisibility(View.VISIBLE);
            binding.tvTip.setText(config.getChatPageRemind());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPressChatVoiceButtonEvent(Toggle toggleEvent) {
        // Mirrors the event's enabled state as the voice button's pressed look.
        binding.imgChatVoice.setPressed(toggleEvent.isEnabled());
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Handle touch outside emoji panel
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            if (!isTouchInsideView(binding.imgChatFace, ev) &&
                    !isTouchInsideView(binding.faceOperationRl, ev) &&
                    binding.faceOperationRl.getVisibility() == View.VISIBLE) {
                binding.faceOperationRl.setVisibility(View.GONE);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Builds the view's rectangle from its on-screen position and size, with edges counted as
     * inside. For example, a view at (0, 1500) sized 1080 by 200 spans y 1500 to 1700, so y 1600
     * is inside and 1701 is not.
     */
    private boolean isTouchInsideView(View view, MotionEvent ev) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int x = location[0];
        int y = location[1];
        Rect rect = new Rect(x, y, x + view.getWidth(), y + view.getHeight());
        return !(ev.getX() < rect.left || ev.getX() > rect.right || ev.getY() < rect.top || ev.getY() > rect.bottom);
    }
}
