/*
 * Runs a private one-to-one chat screen around an embedded IM conversation fragment, with a
 * profile card as the list header and controls for intimacy, friends, guarding, wishes, following,
 * gifts and calls. Each HTTP request is made through a handler object that reports to handleResult
 * with a request code. handleResult usually wraps the payload in an android.os.Message with the
 * same what value and posts it to the inherited handler, and onMessageReceived then updates state
 * and views. pendingSendType, voicePath, voiceDuration and imageUrl are set before
 * sendMessageRequest and read again when the 2016 reply or error arrives. EventBus events from
 * other screens trigger reloads, calls and gift dialogs; onCreate registers for them and onDestroy
 * unregisters.
 */
package com.live.play.xinlian.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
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
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.common.toast.ToastUtil;
import com.live.play.xinlian.binding.ActivityFakeConversationBinding;
import com.live.play.xinlian.binding.PrivateChatUserCardBinding;
import com.live.play.xinlian.http.client.ApiUrls;
import com.live.play.xinlian.http.client.ResultListener;
import com.live.play.xinlian.http.handler.ApiRequest;
import com.live.play.xinlian.http.handler.CallResponseHandler;
import com.live.play.xinlian.http.handler.FriendListCallback;
import com.live.play.xinlian.http.handler.WatchWeChatHandler;
import com.live.play.xinlian.http.handler.WishHandler;
import com.live.play.xinlian.http.handler.WishResponseHandler;
import com.live.play.xinlian.R;
import com.live.play.xinlian.activity.base.BaseFragmentActivity;
import com.live.play.xinlian.activity.call.CallMainActivity;
import com.live.play.xinlian.activity.me.AuthXLActivity;
import com.live.play.xinlian.activity.me.BrowseImgActivity;
import com.live.play.xinlian.activity.me.EditAboutNameActivity;
import com.live.play.xinlian.activity.me.MyWishActivity;
import com.live.play.xinlian.activity.me.RechargeMainActivity;
import com.live.play.xinlian.activity.me.UserDetailActivity;
import com.live.play.xinlian.activity.voice.VoiceMainActivity;
import com.live.play.xinlian.adapter.card.UserCardPhotoAdapter;
import com.live.play.xinlian.app.AppConfig;
import com.live.play.xinlian.app.ErliaoApplication;
import com.live.play.xinlian.bean.ChoiceWishBean;
import com.live.play.xinlian.bean.GiftInfo;
import com.live.play.xinlian.bean.IntimacyInfo;
import com.live.play.xinlian.bean.MessageEvent;
import com.live.play.xinlian.bean.PhotoInfo;
import com.live.play.xinlian.bean.SystemConfig;
import com.live.play.xinlian.bean.UserBaseInfo;
import com.live.play.xinlian.bean.UserDetailInfo;
import com.live.play.xinlian.bean.UserStatus;
import com.live.play.xinlian.bean.UserWishBean;
import com.live.play.xinlian.bean.WatchListBean;
import com.live.play.xinlian.bean.WatchWeChatBean;
import com.live.play.xinlian.common.UserSession;
import com.live.play.xinlian.login.permission.PermissionCallback;
import com.live.play.xinlian.login.permission.PermissionHelper;
import com.live.play.xinlian.config.SystemConfigManager;
import com.live.play.xinlian.db.MessageDao;
import com.live.play.xinlian.db.UserInfoSharedPreference;
import com.live.play.xinlian.event.Toggle;
import com.live.play.xinlian.im.IMUtil;
import com.live.play.xinlian.im.custom.GifCustomMessage;
import com.live.play.xinlian.im.listener.CommonCallBack;
import com.live.play.xinlian.picker.AnalyticsTracker;
import com.live.play.xinlian.picker.ImagePicker;
import com.live.play.xinlian.utils.BaseNotDoubleClickListener;
import com.live.play.xinlian.utils.CheckUtil;
import com.live.play.xinlian.utils.CheckYoungMode;
import com.live.play.xinlian.utils.CommTool;
import com.live.play.xinlian.utils.DisplayUtils;
import com.live.play.xinlian.utils.FaceUtil;
import com.live.play.xinlian.utils.GlideUtil;
import com.live.play.xinlian.utils.LogDataUtils;
import com.live.play.xinlian.utils.NoEnoughMoneyUtil;
import com.live.play.xinlian.utils.StartDetailUtil;
import com.live.play.xinlian.utils.StatusBarCompat;
import com.live.play.xinlian.utils.StringUtils;
import com.live.play.xinlian.utils.ToastKt;
import com.live.play.xinlian.wish.WatchWeChatDialog;
import com.live.play.xinlian.wish.WishChoiceDialog;
import com.live.play.xinlian.widget.BigGiftAnimateView;
import com.live.play.xinlian.widget.ChatVoiceButton;
import com.live.play.xinlian.widget.MaleBindPhoneActionDialog;
import com.live.play.xinlian.widget.ScrollFaceOperationChat;
import com.live.play.xinlian.widget.dialog.AppCommonOkCancelDialog;
import com.live.play.xinlian.widget.dialog.CommDialog;
import com.live.play.xinlian.widget.dialog.CommListViewDialog;
import com.live.play.xinlian.widget.dialog.CommonCallDialog;
import com.live.play.xinlian.widget.dialog.IntimacyDialog;
import com.live.play.xinlian.widget.dialog.MessageAddFriendDialog;
import com.live.play.xinlian.widget.dialog.PhotoOptionDialog;
import com.live.play.xinlian.widget.dialog.SendGiftDialog;
import com.live.play.xinlian.widget.dialog.SendPicWarningDialog;
import com.live.play.xinlian.widget.dialog.VoiceGreetBottomDialog;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import io.rong.imkit.RongIM;
import io.rong.imkit.config.ConversationClickListener;
import io.rong.imkit.conversation.ConversationFragment;
import io.rong.imkit.picture.tools.ScreenUtils;
import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.InformationNotificationMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 聊天界面
 */
public class FakeConversationActivity extends BaseFragmentActivity implements ResultListener {
    /**
     * binding inflates the activity layout. secondaryBinding inflates the profile card separately,
     * because onCreate adds that card as a header view of the conversation list rather than
     * placing it in the activity layout.
     */
    private ActivityFakeConversationBinding binding;
    private PrivateChatUserCardBinding secondaryBinding;

    /**
     * targetId is the IM id of the other user, read from the "targetId" extra. Several paths parse
     * it with Long.valueOf, so a non-numeric value makes those parses throw NumberFormatException.
     */
    private String targetId;
    /**
     * currentUserId is this user's own id. The portrait click listener compares it with the
     * clicked user's id to choose between the stored own profile and the peer's profile.
     */
    private long currentUserId;
    private String title;
    private ConversationFragment conversationFragment;
    /**
     * isMale is true when the stored "gender" preference is 1, which is also the default when the
     * preference is missing. It decides request gender parameters, dialog types and whether the
     * voice greeting prompt appears.
     */
    private boolean isMale;
    /**
     * userDetailInfo holds the peer's full profile from the 1010 reply. It is null until that
     * reply arrives, so many click paths return early or do nothing before then.
     */
    private UserDetailInfo userDetailInfo;
    private MessageAddFriendDialog addFriendDialog;
    /**
     * showMoreMenu picks blockMenuItems or unblockMenuItems from the peer's pull-black flag, then
     * may append one invisibility entry. onMenuItemClick matches the tapped text to choose an
     * action.
     */
    private String[] blockMenuItems = {"", "", ""};
    private String[] unblockMenuItems = {"", "", ""};
    /**
     * sendGiftDialog is created lazily by the first path that needs it, either the gift button or
     * event 46. Later paths reuse it, so the listener from that first path is kept.
     */
    public SendGiftDialog sendGiftDialog;
    private MaleBindPhoneActionDialog bindPhoneDialog;
    private FaceUtil faceUtil;
    private String voicePath;
    private CommListViewDialog listDialog;
    private CommDialog commDialog;
    private VoiceGreetBottomDialog voiceGreetDialog;
    /**
     * voiceDuration is the recording length from the recorder or greeting dialog. It is sent with
     * voicePath when the 2016 reply arrives, or in the local-only fallback after error -102.
     */
    private int voiceDuration;
    private String imageUrl;
    private CommDialog blockDialog;
    private AppCommonOkCancelDialog guardDialog;
    private AppCommonOkCancelDialog friendRequestDialog;
    /**
     * Besides choosing the IM send in the 2016 reply, pendingSendType is checked in
     * handleErrorInfo. There, value 4 selects the local image fallback before the identity checks.
     */
    private int pendingSendType = 0; // 1:文本 2:语音 3:下载后发送的开场白语音 4:图片
    private CommDialog rechargeDialog;
    private IntimacyInfo intimacyInfo;
    /**
     * voiceDownloadTimer keeps the timer that polls DownloadManager once a second. onDestroy can
     * then cancel it if the activity closes while a greeting download is still in progress.
     */
    private Timer voiceDownloadTimer;
    /**
     * photoAdapter shows up to four of the peer's photos horizontally in the card. Its position
     * indexes match the full photo list, because a cut list always starts at index 0.
     */
    private UserCardPhotoAdapter photoAdapter = new UserCardPhotoAdapter();
    /**
     * needFirstTip is set from the 2048 reply. sendFirstTip clears it before sending the first-tip
     * IM message, so this instance sends at most one tip.
     */
    public boolean needFirstTip;
    private UserBaseInfo userBaseInfo;
    /**
     * userWishBean is the latest wish state from the 90004 reply. The wish icon click reads it to
     * choose between the receive page, the add-wish page and the wish choice dialog.
     */
    private UserWishBean userWishBean;
    /**
     * animatorSet is built once in setupAnimatorSet and filled by updateFriendAnimation. Its
     * listener restarts it each time it ends, so the pulse loops until onDestroy cancels it.
     */
    private AnimatorSet animatorSet;
    private MessageDao messageDao;
    /**
     * lastSendType is the guard answer most recently sent by sendWarnRequest. The 2085 reply
     * handler marks the notification as handled only when this equals "1".
     */
    private String lastSendType;
    /**
     * notificationCode and notificationMessage come from event 54. A positive notificationCode is
     * used as the IM message id whose extra is set to "3" after an accepted guard request.
     */
    int notificationCode;
    InformationNotificationMessage notificationMessage;
    /**
     * pendingPrompt is the text from the 2081 reply. It is shown in a two-button dialog whose
     * buttons accept or decline the friend relation.
     */
    String pendingPrompt;
    // 防止重复点击
    private boolean isSending = false;
    /**
     * giftAnimateView is the overlay for big gift animations. showGiftAnimation creates it and
     * adds it to the root layout on first use, and onStop stops its current animation.
     */
    public BigGiftAnimateView giftAnimateView;
    /**
     * systemConfig is captured by loadChatRemind in onCreate. The add-friend flow reads its
     * minimum intimacy and price.
     */
    SystemConfig systemConfig;

    /**
     * Sets up the screen in a fixed order. The young-mode check comes first, then the bindings and
     * the conversation fragment. EventBus registration and the click listener come before the
     * first requests. The card header, click bindings and animator set are ready before the 1010
     * reply can use them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // When young mode is active the activity finishes right away. No views, fragment, EventBus
        // registration or requests are set up.
        if (CheckYoungMode.INSTANCE.checkMode()) {
            finish();
            return;
        }

        binding = ActivityFakeConversationBinding.inflate(getLayoutInflater());
        secondaryBinding = PrivateChatUserCardBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // targetId and title come from the launching intent. targetId drives every request and IM
        // call on this screen.
        targetId = getIntent().getStringExtra("targetId");
        LogDataUtils.w("targetId : " + targetId);
        title = getIntent().getStringExtra("title");


        // Publishes the open chat's id on the application object, and onDestroy resets it to 0.
        // This is skipped for an empty targetId, because Long.valueOf would throw on it.
        if (!TextUtils.isEmpty(targetId)) ErliaoApplication.getInstance().currentChatId = Long.valueOf(targetId);

        conversationFragment = new ConversationFragment();
        // commitAllowingStateLoss lets the fragment transaction go through even if instance state
        // was already saved, at the cost of losing it on restore. The fragment is kept in
        // conversationFragment so a header view can be added to it below.
        getSupportFragmentManager().beginTransaction().replace(R.id.conversation, conversationFragment, "QinQinConversation").commitAllowingStateLoss();

        currentUserId = getMyId();

        faceUtil = new FaceUtil(this);
        // The touch handler only hides the emoji panel on ACTION_DOWN and returns false. The
        // EditText still receives the touch and handles focus and the cursor as usual.
        binding.messageEdit.setOnTouchListener((v, event) -> onEditTouch(v, event));

        setupTextWatcher();

        // Passing true asks StatusBarCompat for dark status bar text and sizes the fill view to
        // the status bar height.
        applyStatusBar(true);
        // Registration comes before the requests below, so onEvent and onPressChatVoiceButtonEvent
        // can receive events posted while those requests are pending.
        EventBus.getDefault().register(this);
        initHandler();

        loadChatRemind();
        setupConversationClick();

        // isMale must be set before loadConversationStatus and loadWishInfo. Their reply handlers,
        // and loadIntimacyInfo from onResume, read it.
        isMale = isMaleUser();
        loadConversationStatus();

        // tvFriendText is cleared for male users; the 1010 reply sets its text again based on the
        // friend flag.
        if (isMale) binding.tvFriendText.setText("");
        loadWishInfo();

        // When a female user has the voice chat switch off, the voice toggle shows the keyboard
        // icon. toggleVoiceInput then only shows a toast asking for text chat.
        if (!isMale && !SystemConfigManager.isVoiceChatSwitch()) {
            binding.imgChatVoice.setImageResource(R.drawable.btn_keyboard_36);
        }
        // The gift button is shown only when the config exists and giftSwitch is 1. The null check
        // matters because getConfig() can return null here.
        if (SystemConfigManager.getConfig() != null && SystemConfigManager.getConfig().getGiftSwitch() == 1) {
            binding.sendGiftImg.setVisibility(View.VISIBLE);
        }

        // 加载用户详情
        loadUserDetail();

        // The DAO wraps the application's database. The gift button's success path uses it to
        // record gift play state.
        messageDao = new MessageDao(ErliaoApplication.getInstance().getDatabase());
        //加载上次会话礼物
        loadHistoryGifMessages();

        // The unread count callback casts the result to Integer. On error it passes 0, which hides
        // the badge instead of showing a stale number.
        IMUtil.getUnReadMessageCount(new RongIMClient.ResultCallback() {

            @Override
            public void onSuccess(Object o) {
                handleUnreadCount((Integer) o);
            }

            public void handleUnreadCount(Integer o) {
                updateUnreadCount(o.intValue());
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {
                Log.e("chat", "onError: " + e.code + ", " + e.msg);
                updateUnreadCount(0);
            }
        });

        // Only the view with id photo inside each item reports clicks. The click opens the
        // full-screen browser starting at that photo.
        photoAdapter.addChildClickViewIds(R.id.photo);
        photoAdapter.setOnItemChildClickListener((adapter, view, position) -> onPhotoChildClick(adapter, view, position));
        secondaryBinding.photoList.setAdapter(photoAdapter);
        secondaryBinding.photoList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        // Applies the hidden-keyboard position to the wish widget. See adjustListTopMargin for the
        // formula.
        adjustListTopMargin(false);
        // The card is full width and wraps its content height. It has 16dp side margins and a 12dp
        // top margin, all converted to pixels for this screen's density.
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);

        int left = ScreenUtils.dip2px(this, 16f);
        int top = ScreenUtils.dip2px(this, 12f);
        int right = ScreenUtils.dip2px(this, 16f);
        layoutParams.setMargins(left, top, right, 0);
        secondaryBinding.getRoot().setLayoutParams(layoutParams);
        // 列表中添加卡片
        conversationFragment.addHeaderView(secondaryBinding.getRoot());
        // Click listeners are bound after the card is attached, so the card's views are ready when
        // they are wired up.
        bindClickListeners();

        // The animator set must exist before the first 1010 reply calls updateFriendAnimation,
        // which adds animators to it and starts it.
        setupAnimatorSet();

        // Makes the header bar, intimacy label, call and more buttons, verification badge and card
        // follow button visible unconditionally.
        showExtraViews();
    }

    /**
     * Returning false leaves the touch unconsumed, so the text field still takes focus and moves
     * its cursor after the emoji panel is hidden.
     */
    private boolean onEditTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            binding.faceOperationLayout.setVisibility(View.GONE);
        }
        return false;
    }

    /**
     * Looks up the tapped photo in the full list by adapter position. Nothing happens when the
     * profile or its photo list is not loaded.
     */
    private void onPhotoChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (userDetailInfo != null && userDetailInfo.getPhoteList() != null) {
            browsePhotos(userDetailInfo.getPhoteList().get(position).getPic(), userDetailInfo.getPhoteList());
        }
    }

    private void showExtraViews() {
        binding.llTop.setVisibility(View.VISIBLE);
        binding.tvIntimacyValue.setVisibility(View.VISIBLE);


        binding.callImg.setVisibility(View.VISIBLE);
        binding.rightImg.setVisibility(View.VISIBLE);

        secondaryBinding.ivAuth.setImageResource(R.drawable.real_icon);
        secondaryBinding.layoutFollow.setVisibility(View.VISIBLE);
    }

    /**
     * Sets the wish widget's top margin to a fraction of screen height minus half of it. For a
     * 2000 px screen, isShow true gives (int)(600.0) - 1000 = -400 px, and false gives 1200 - 1000
     * = 200 px. Only the existing layout params object is changed.
     */
    private void adjustListTopMargin(boolean isShow) {
        ConstraintLayout.LayoutParams oWishParam = (ConstraintLayout.LayoutParams) binding.llWish.getLayoutParams();
        if (isShow) {
            int marginTop = (int) (ScreenUtils.getScreenHeight(this) * 0.3) - ScreenUtils.getScreenHeight(this) / 2;
            oWishParam.topMargin = marginTop;
        } else {
            int marginTop = (int) (ScreenUtils.getScreenHeight(this) * 0.6) - ScreenUtils.getScreenHeight(this) / 2;
            oWishParam.topMargin = marginTop;
        }

    }


    /**
     * Refreshes the wish state without opening the choice dialog. It is called on create, after
     * gifts, on event 70 and after a wish is fulfilled.
     */
    private void loadWishInfo() {
        requestWishInfo(0);
    }

    /**
     * loadConfig is the third send argument and comes back as status in handleResult, where it
     * becomes arg1 of the 90004 message. A value of 1 opens the wish choice dialog, and 0 only
     * updates the wish icon.
     */
    private void requestWishInfo(int loadConfig) {
        WishHandler wishHandler = new WishHandler(this, ApiUrls.checkUserWishUrl, 90004);

        HashMap<String, Object> params = new HashMap<>();
        params.put("", targetId);
        wishHandler.send(params, 0, loadConfig);

    }


    /**
     * Builds the looping animator used by the friend and gift pulse. isCanceled is reset on every
     * start and set on cancel. onAnimationEnd restarts the set only when it was not cancelled, so
     * cancel() in onDestroy is what stops the loop.
     */
    private void setupAnimatorSet() {
        animatorSet = new AnimatorSet();

        // 添加监听器
        animatorSet.addListener(new AnimatorListenerAdapter() {
            private boolean isCanceled = false;

            @Override
            public void onAnimationStart(Animator animation) {
                isCanceled = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                isCanceled = true; // 标记动画被取消
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // 动画结束后自动开始下一次动画
                if (!isCanceled) {
                    animation.start(); // 动画到达终点后立即开始下一次播放
                }
            }
        });
    }

    /**
     * A count of zero or less hides the badge. Otherwise the badge shows the number, for example 3
     * shows "3".
     */
    private void updateUnreadCount(int count) {
        if (count <= 0) {
            binding.unreadTips.setVisibility(View.GONE);
            return;
        }
        binding.unreadTips.setText(String.valueOf(count));
        binding.unreadTips.setVisibility(View.VISIBLE);
    }

    /**
     * The watcher keeps the send button in step with the input. Only afterTextChanged does any
     * work.
     */
    private void setupTextWatcher() {
        binding.messageEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The send button is enabled only when the trimmed text is non-empty, so input of
                // only spaces or newlines keeps it disabled.
                binding.sendMsg.setEnabled(binding.messageEdit.getText().toString().trim().length() != 0);
            }
        });
    }


    /**
     * Reads recent private-chat history with the peer, with count argument 10. Each unread
     * GifCustomMessage is posted to handler with what 3000, and the 3000 case replays it through
     * showGiftAnimation. Errors are ignored.
     */
    private void loadHistoryGifMessages() {
        IMUtil.getHistoryMessages(Conversation.ConversationType.PRIVATE, targetId, -1, 10, new RongIMClient.ResultCallback() {

            @Override
            public void onSuccess(Object o) {
                handleHistory((List<Message>) o);
            }

            public void handleHistory(List<Message> o) {
                // Each qualifying message is posted separately, so several unread gifts queue up
                // one after another in the gift overlay.
                for (int i = 0; i < o.size(); i++) {
                    if (o.get(i).getContent() instanceof GifCustomMessage && !o.get(i).getReceivedStatus().isRead()) {
                        android.os.Message m = android.os.Message.obtain();
                        m.what = 3000;
                        m.obj = o.get(i).getContent();
                        handler.sendMessage(m);
                    }
                }

            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {

            }
        });
    }


    /**
     * Closes any showing menu, which also drops the old instance, then creates a new menu if
     * needed. Nothing happens until the peer profile is loaded. The invisibility flag adds one
     * entry: 1 adds the cancel option and 2 adds the hide option. Any other value adds none, so a
     * three-item list becomes four items only for 1 or 2.
     */
    private void showMoreMenu() {
        dismissListDialog();
        if (userDetailInfo == null) {
            return;
        }

        if (listDialog == null) {
            listDialog = new CommListViewDialog(this);
            listDialog.setOnitemClick((parent, view, position, id) -> onMenuItemClick(parent, view, position, id));
        }

        // The pull-black flag chooses the list: when the peer is already blocked the unblock list
        // is used, otherwise the block list.
        String[] menuItems = userDetailInfo.isPullblackFlag() ? unblockMenuItems : blockMenuItems;
        if (userDetailInfo.isPullInvisibleFlag() == 1) {
            // Arrays cannot grow, so a copy one element longer is made and the extra option goes
            // into the last slot.
            String[] newMenuItems = new String[menuItems.length + 1];
            for (int i = 0; i < menuItems.length; i++) {
                newMenuItems[i] = menuItems[i];
            }
            newMenuItems[menuItems.length] = "取消在线对其隐身";
            menuItems = newMenuItems;
        } else if (userDetailInfo.isPullInvisibleFlag() == 2) {
            String[] newMenuItems = new String[menuItems.length + 1];
            for (int i = 0; i < menuItems.length; i++) {
                newMenuItems[i] = menuItems[i];
            }
            newMenuItems[menuItems.length] = "在线对其隐身";
            menuItems = newMenuItems;
        }
        listDialog.showDialogList(menuItems, null);
    }

    /**
     * The tapped text is read from the row's tag stored under R.string.app_name, not from the
     * adapter. The text is then matched against the menu entries.
     */
    private void onMenuItemClick(AdapterView<?> parent, android.view.View view, int position, long id) {
        dismissListDialog();
        String s = (String) view.getTag(R.string.app_name);
        if (Objects.equals(s, "")) {
            // The work-order page URL is the configured base URL plus uid and loginKey query
            // parameters. For uid 42 it becomes base + "?uid=42&loginKey=" + token. When the base
            // URL is blank, a maintenance toast is shown instead of opening a browser.
            String htmlUrl = SystemConfigManager.getConfig().getWorkHtmlUrl();
            if (StringUtils.isBlank(htmlUrl)) {
                ToastUtil.show("在线工单维护中");
            } else {
                String token = UserInfoSharedPreference.getUserInfoString(this, "loginKey", "");
                String url = String.join("", htmlUrl, "?uid=", getMyId() + "", "&loginKey=", token);

                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            }
        } else if (Objects.equals(s, "")) {
            //拉黑
            if (blockDialog == null) {
                blockDialog = new CommDialog(this);
            }
            // Blocking asks for confirmation first; onBlockConfirmed dismisses the dialog and
            // sends the block request with flag 1.
            blockDialog.showDialogComm(view1 -> onBlockConfirmed(view1), "拉黑后，将无法接收到该用户的信息，视频邀请，是否将其拉黑？", null, "", "", "", true);

        } else if (Objects.equals(s, "")) {
            // Opens the note editor in mode 5 with the peer's uid and avatar.
            Intent i = new Intent(this, EditAboutNameActivity.class);
            i.putExtra("type", 5);
            i.putExtra("", userDetailInfo.getUser().getUid());
            i.putExtra("head", userDetailInfo.getUser().getHead());
            startActivity(i);
        } else if (s.equals("")) {
            //解除拉黑
            togglePullBlack(0);
        } else if (s.equals("在线对其隐身")) {
            // Hiding online status also asks for confirmation; hideOnlineStatus sends flag 1 once
            // the user accepts.
            AppCommonOkCancelDialog.display(this, "在线对其隐身", "选择在线对其隐身后，对方无法查看你的在线状态，可在个人主页或设置中解除对其隐身", "", "", () -> hideOnlineStatus(), null);
        } else if (s.equals("取消在线对其隐身")) {
            // Sends flag 0 to cancel invisibility. The 20990 reply flips the local invisibility
            // flag and picks its toast from the returned status.
            ApiRequest request = new ApiRequest(this, ApiUrls.pullInvisibleUrl, 20990);
            HashMap<String, Object> params = new HashMap<>();
            params.put("", userDetailInfo.getUser().getUid());
            Integer pullsInvisibleFlag = 0;
            params.put("flag", pullsInvisibleFlag);
            request.send(params, 0, pullsInvisibleFlag);
        }
    }

    /**
     * Closes the confirmation dialog before sending the block request with flag 1.
     */
    private void onBlockConfirmed(View v) {
        blockDialog.dismiss();
        //拉黑
        togglePullBlack(1);
    }

    /**
     * Sends flag 1 to the invisibility endpoint with request code 20990, with both the second and
     * third send arguments set to 1.
     */
    private void hideOnlineStatus() {
        ApiRequest request = new ApiRequest(this, ApiUrls.pullInvisibleUrl, 20990);
        HashMap<String, Object> params = new HashMap<>();
        params.put("", userDetailInfo.getUser().getUid());
        Integer pullsInvisibleFlag = 1;
        params.put("flag", pullsInvisibleFlag);
        request.send(params, 1, pullsInvisibleFlag);
    }

    /**
     * The dialog is dismissed and set to null only when it is showing, so showMoreMenu builds a
     * new instance and attaches its click listener again. A hidden instance is kept and reused.
     */
    private void dismissListDialog() {
        if (listDialog != null && listDialog.isShowing()) {
            listDialog.dismiss();
            listDialog = null;
        }
    }


    /**
     * Flag 0 unblocks with request code 1033, and flag 1 blocks with request code 1032. The
     * matching reply sets the local pull-black flag, so the next menu shows the other list.
     */
    private void togglePullBlack(int flag) {
        ApiRequest request = new ApiRequest(this, ApiUrls.pullBlackUrl, flag == 0 ? 1033 : 1032);
        HashMap<String, Object> params = new HashMap<>();
        params.put("", userBaseInfo.getUid());
        params.put("flag", flag);
        request.send(params, 0, null);
    }

    /**
     * Undoes what onCreate set up globally. It resets currentChatId to 0 and clears the IM kit's
     * global conversation click listener. It unregisters from EventBus, cancels the looping
     * animator so its end listener stops restarting it, and cancels any pending voice download
     * poll.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ErliaoApplication.getInstance().currentChatId = 0l;

        RongIM.clearConversationClickListener();
        EventBus.getDefault().unregister(this);

        if (notificationMessage != null) {
            notificationMessage = null;
        }
        if (animatorSet != null) {
            animatorSet.cancel();
        }
        if (voiceDownloadTimer != null) {
            voiceDownloadTimer.cancel();
        }
    }

    /**
     * EventBus handler run on the main thread, switching on the event code. Each case either
     * reloads data (detail, intimacy, wishes, watch list), updates a view, opens a screen or
     * dialog, or starts a call.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        switch (event.getMessageEventCode()) {
            // Code 22 carries a new display name string, which is applied to both the header and
            // the card.
            case 22:
                binding.tvUserName.setText((String) event.getMessageEventObject());
                secondaryBinding.tvName.setText((String) event.getMessageEventObject());
                break;
            case 4:
            case 65:
                loadUserDetail();
                break;
            case 57:
                loadIntimacyInfo();
                break;
            case 67:
                // Code 67 carries the new invisibility flag as an int and writes it into the
                // loaded profile. The next More menu shows the matching option.
                int pullInvisibleFlag = (int) event.getMessageEventData();
                userDetailInfo.setPullInvisibleFlag(pullInvisibleFlag);
                break;
            case 69:
                // Code 69 carries a boolean; when it is true, the recharge screen opens.
                boolean needRefresh = (boolean) event.getMessageEventData();
                if (needRefresh) {
                    startActivity(new Intent(this, RechargeMainActivity.class));
                }
                break;
            case 43: // the input area's call plugin (VideoPlugin)
            case 47:
                startVideoCall();
                break;
            case 70:
                loadWishInfo();
                break;
            case 50:
                // Code 50 carries the unread count as an int object, which goes through the same
                // hide-on-zero rule.
                updateUnreadCount((int) event.getMessageEventObject());
                break;
            case 44:
                showGiftAnimation((GiftInfo) event.getMessageEventData());
                break;
            case 46:
                // The keyboard is closed before the gift dialog opens so it does not cover the
                // dialog.
                CommTool.closeKeyBord(this, binding.messageEdit);
                if (sendGiftDialog == null) {
                    sendGiftDialog = new SendGiftDialog(this, Long.valueOf(targetId), new SendGiftDialog.SendGiftListener() {
                        @Override
                        public void sendSuccess(GiftInfo result, int quickSendGift, int quantity) {
                            showGiftAnimation(result);
                            sendGiftDialog.dismiss();
                            loadIntimacyInfo();
                            // A successful gift from this path plays the animation, refreshes
                            // intimacy and wishes, and sends a gift IM message with the gift's
                            // price, animation, icon and name to the peer.
                            IMUtil.sendGiftMessage(result.getPrice(), result.getGifUrl(), result.getGifTime(), result.getGiftIcon(), result.getGiftName(), targetId, 0, "", 0L, "");
                            loadWishInfo();
                        }
                    }, -1L, null);
                }
                sendGiftDialog.showSendGiftDialog();
                break;
            case 54:
                // Code 54 carries the notification's message id as an int object and the
                // notification itself as data. Both are kept for the 2085 reply handler.
                int rcUid = (int) event.getMessageEventObject();
                notificationCode = rcUid;
                notificationMessage = (InformationNotificationMessage) event.getMessageEventData();
                // Only the last four characters of the notification extra are sent. For extra
                // "abc1234" (length 7), substring(3, 7) gives "1234". Extras shorter than four
                // characters send nothing.
                if (notificationMessage != null && notificationMessage.getExtra().length() >= 4) {
                    String messageExtra = notificationMessage.getExtra();
                    sendChatStatus(messageExtra.substring(messageExtra.length() - 4, messageExtra.length()));
                }
                break;
            case 55:
                // Code 55 declines a guard request, the same as the cancel button of the guard
                // dialog.
                sendWarnRequest("2");
                break;
            case 53:
                loadWatchList();
                break;
        }
    }

    /**
     * Sends the four-character status taken from the notification extra, together with targetId,
     * using request code 2086. The reply goes through the generic null-check and post path in
     * handleResult.
     */
    private void sendChatStatus(String status) {
        Log.d("", status);
        ApiRequest guardRequest = new ApiRequest(this, ApiUrls.guardPriceUrl, 2086);
        HashMap<String, Object> guardConfigParams = new HashMap<>();
        guardConfigParams.put("", status);
        guardConfigParams.put("", targetId);
        guardRequest.send(guardConfigParams, 0, null);
    }

    /**
     * Stores the action before sending so the 2085 reply knows whether it answered an acceptance
     * ("1") or a refusal ("2").
     */
    private void sendWarnRequest(String action) {

        lastSendType = action;

        ApiRequest request = new ApiRequest(this, ApiUrls.updateUserGuardUrl, 2085);
        HashMap<String, Object> params = new HashMap<>();
        params.put("", targetId);
        params.put("type", action);
        request.send(params, 0, null);
    }

    /**
     * Requests the guard offer for the peer with code 2082. The reply opens showWatchDialog with
     * the returned WatchListBean.
     */
    private void loadWatchList() {
        ApiRequest request = new ApiRequest(this, ApiUrls.addUserGuardConfigUrl, 2082);
        HashMap<String, Object> params = new HashMap<>();
        params.put("", targetId);
        request.send(params, 0, null);
    }

    /**
     * Creates the overlay once, using the application context, at full width and wrapped height
     * (the -1 and -2 layout constants) in the root layout. Each later gift is added to the same
     * view's queue.
     */
    private void showGiftAnimation(GiftInfo info) {
        if (giftAnimateView == null) {
            giftAnimateView = new BigGiftAnimateView(ErliaoApplication.getInstance().getApplicationContext());
            RelativeLayout.LayoutParams w1 = new RelativeLayout.LayoutParams(-1, -2);
            binding.rootLayout.addView(giftAnimateView, w1);
        }
        giftAnimateView.addAnimationData(info);
    }


    /**
     * 状态栏颜色控制
     */
    public void applyStatusBar(boolean Black_Font) {
        StatusBarCompat.compat(this, Black_Font);
        View fillView = findViewById(R.id.fill_view);
        if (fillView != null) {
            fillView.getLayoutParams().height = DisplayUtils.getStatusBarHeight();
        }
    }

    /**
     * 控件的初始控制
     */
    private void bindClickListeners() {
        binding.leftImg.setOnClickListener(new BaseNotDoubleClickListener(this::onViewClicked));
        binding.tvIntimacyValue.setOnClickListener(new BaseNotDoubleClickListener(this::onViewClicked));
        binding.rightImg.setOnClickListener(new BaseNotDoubleClickListener(this::onViewClicked));
        binding.imgChatVoice.setOnClickListener(new BaseNotDoubleClickListener(this::onViewClicked));
        binding.imgChatFace.setOnClickListener(new BaseNotDoubleClickListener(this::onViewClicked));
        binding.sendMsg.setOnClickListener(new BaseNotDoubleClickListener(this::onViewClicked));
        binding.sendPicImg.setOnClickListener(new BaseNotDoubleClickListener(this::onViewClicked));
        binding.sendGiftImg.setOnClickListener(new BaseNotDoubleClickListener(this::onViewClicked));

        binding.callImg.setOnClickListener(new BaseNotDoubleClickListener(this::onViewClicked));
        binding.voiceImg.setOnClickListener(new BaseNotDoubleClickListener(this::onViewClicked));
        binding.ivClose.setOnClickListener(new BaseNotDoubleClickListener(this::onViewClicked));
        binding.layoutFollow.setOnClickListener(new BaseNotDoubleClickListener(this::onViewClicked));
        binding.layoutWatch.setOnClickListener(new BaseNotDoubleClickListener(this::onViewClicked));
        binding.rlChangeWeChat.setOnClickListener(new BaseNotDoubleClickListener(this::onViewClicked));
        secondaryBinding.rootContainer.setOnClickListener(new BaseNotDoubleClickListener(this::onViewClicked));
        secondaryBinding.llPhone.setOnClickListener(new BaseNotDoubleClickListener(this::onViewClicked));
        secondaryBinding.layoutFollow.setOnClickListener(new BaseNotDoubleClickListener(this::onViewClicked));
        binding.ivWish.setOnClickListener(new BaseNotDoubleClickListener(this::onViewClicked));
    }


    /**
     * Dispatches clicks by view id to the follow, wish, guard, friend, WeChat, profile, close,
     * more, call, emoji, voice, send, picture, gift, intimacy and voice-greeting actions.
     */
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.layout_follow) {
            toggleFollow();
        } else if (id == R.id.iv_wish) {// 心愿
            // Before acting on the wish icon, the image download check runs whether or not wish
            // data is loaded.
            CheckUtil.checkImgShouldDownLoad();
            if (userWishBean != null) {
                // 展示接收页面
                if (userWishBean.getWishFlag() == 1) {
                    startActivity(new Intent(this, WishGiftActivity.class).putExtra("", targetId));
                } else {
                    if (userWishBean.getWishBeans() != null && userWishBean.getWishBeans().isEmpty() && !isMale) {// 展示新增页面
                        Intent intent = new Intent(this, MyWishActivity.class);
                        startActivity(intent);
                    }else{
                        // 展示心愿选择弹框
                        requestWishInfo(1);
                    }
                }
            }

        } else if (id == R.id.layout_watch) {
            // The guard offer needs the peer's basic info, which arrives with the 1010 reply.
            if (userBaseInfo == null) {
                return;
            }
            loadWatchList();
        } else if (id == R.id.iv_close) {// 关闭聊天提示
            binding.rlTips.setVisibility(View.GONE);
        } else if (id == R.id.rl_add_friend) {// 添加好友
            if (userDetailInfo == null) {
                return;
            }

            // Friend flag 1 means already friends, 2 means pending, -1 means not friends, 0 means
            // the peer has applied, and 3 shows a plain toast.
            switch (userDetailInfo.getFriendFlag()) {
                case 1:
                    ErliaoApplication.getInstance().showToast("你们已经是好友啦~~");
                    break;
                case 2:
                    ErliaoApplication.getInstance().showToast("申请中，请耐心等待~~");
                    break;
                case -1: {
                    // For flag -1 both the config and intimacy must be loaded. Intimacy below the
                    // minimum stops with a toast. For example, intimacy 30 with a minimum of 50
                    // shows the threshold and returns.
                    if (systemConfig == null || intimacyInfo == null) {
                        return;
                    }
                    if (intimacyInfo.getIntimacy() < systemConfig.getAddFriendMinIntimacy()) {
                        ErliaoApplication.getInstance().showToast("添加好友需要亲密度" + systemConfig.getAddFriendMinIntimacy() + "");
                        return;
                    }
                    int type;
                    String title;
                    if (isMale) { // 男1女2
                        title = "";
                        type = 1;
                    } else {
                        type = 2;
                        title = "" + SystemConfigManager.getConfig().getAddFriendPrice() + "钻石，你将获得积分收益。";
                    }
                    // The add-friend dialog is built once with the title and type worked out on
                    // the first tap. Its OK button calls onRechargeNeeded, which sends the
                    // add-friend request.
                    if (addFriendDialog == null) {
                        addFriendDialog = (new MessageAddFriendDialog(this).setAddOkText(""));
                        addFriendDialog.setHeadUrl(userBaseInfo.getHead());
                        addFriendDialog.setTitle(title);
                        addFriendDialog.setType(type);
                        addFriendDialog.setMoney(String.valueOf(systemConfig.getAddFriendPrice()));
                        addFriendDialog.setOkClickListener(type1 -> onRechargeNeeded(type1));
                    }
                    if (!addFriendDialog.isShowing()) {
                        addFriendDialog.show();
                    }
                    break;
                }
                case 0: {
                    // Flag 0 reuses friendRequestDialog, which the 1010 handler may already have
                    // created. Whichever path creates it first keeps its listeners, and both paths
                    // call sendFriendAction with "2" for cancel and "1" for OK.
                    if (friendRequestDialog == null) {
                        friendRequestDialog = new AppCommonOkCancelDialog(this, "对方申请你添加其为好友(消耗" + SystemConfigManager.getConfig().getAddFriendPrice() + "钻石)，成为好友后发送消息免费", "", "", false);
                        friendRequestDialog.setCancelClickListener(() -> declineFriendRequest());
                        friendRequestDialog.setOkClickListener(() -> acceptFriendRequest());
                    }
                    if (!friendRequestDialog.isShowing() && !isDestroyed() && !isFinishing()) {
                        friendRequestDialog.show();
                    }
                    break;
                }
                case 3:
                    ToastKt.showToast("");
                    break;
            }
        } else if (id == R.id.rl_change_we_chat) {
            // The no-WeChat toast is shown only when the profile is loaded and its WeChat state is
            // 0. Without a profile the request is still tried, and requestWeChat returns if basic
            // info is missing.
            if (userDetailInfo != null) {
                if (userDetailInfo.getWeChatIdState() == 0) {
                    ErliaoApplication.getInstance().showToast("对方未设置微信");
                    return;
                }
            }
            requestWeChat();
        } else if (id == R.id.rl_user_info || id == R.id.ll_phone) {// 个人主页
            openUserDetail();
        } else if (id == R.id.left_img) {// 关闭对话
            // 清除草稿
            IMUtil.clearTextMessageDraft(Conversation.ConversationType.PRIVATE, targetId, null);
            finish();
        } else if (id == R.id.right_img) {// 更多
            showMoreMenu();
        } else if (id == R.id.call_img) {// 视频+语音
            showCallOptions();
        } else if (id == R.id.img_chat_face) {// 表情面板
            // If voice mode is active, the emoji button first switches back to the text field and
            // send button, so emojis have a field to go into.
            if (binding.pressVoiceButton.getVisibility() == View.VISIBLE) {
                binding.pressVoiceButton.setVisibility(View.GONE);
                binding.messageEdit.setVisibility(View.VISIBLE);
                binding.imgChatVoice.setImageResource(R.drawable.btn_voice_36);
                binding.sendMsg.setVisibility(View.VISIBLE);

            }
            if (binding.faceOperationLayout.getVisibility() == View.GONE) {
                CommTool.closeKeyBord(FakeConversationActivity.this, binding.messageEdit);
                // The emoji grid is set up once, with the inherited screenWidth. Chosen emojis are
                // inserted as text codes from faceUtil.
                if (!binding.scrollFaceOperation.isInit()) {
                    binding.scrollFaceOperation.init(this, screenWidth, new ScrollFaceOperationChat.EmojiSettingCallback() {

                        @Override
                        public void setFace(int index, int smallIndex) {
                            insertEmoji(faceUtil.getFaceText(index, smallIndex));
                        }

                        @Override
                        public void deleteFaceImage() {
                            //删除按钮
                            binding.messageEdit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
                        }
                    });
                }
                binding.faceOperationLayout.setVisibility(View.VISIBLE);
                binding.scrollFaceOperation.setVisibility(View.VISIBLE);
            } else {
                binding.faceOperationLayout.setVisibility(View.GONE);
            }
            // 输入框切换为语音
        } else if (id == R.id.img_chat_voice) {
            toggleVoiceInput();
        } else if (id == R.id.send_msg) {// 发送文本消息
            // A text send is skipped while another is in flight or when the trimmed text is empty.
            // The bind-phone prompt comes before any request.
            if (isSending || TextUtils.isEmpty(binding.messageEdit.getText().toString().trim())) {
                return;
            }
            if (UserSession.getInstance().shouldShowBindNumberPopUp()) {
                bindPhoneDialog = new MaleBindPhoneActionDialog(this);
                bindPhoneDialog.dispose();
                return;
            }
            // Only the type and the in-flight flag are recorded here. The text itself is read from
            // the field when the 2016 reply arrives, so that is the text that gets sent.
            isSending = true;
            pendingSendType = 1; // text
            sendMessageRequest(0);
        } else if (id == R.id.send_pic_img) {// 发送图片
            showPhotoOptions();
        } else if (id == R.id.send_gift_img) {// 发送礼物
            CommTool.closeKeyBord(FakeConversationActivity.this, binding.messageEdit);
            if (sendGiftDialog == null) {
                sendGiftDialog = new SendGiftDialog(this, Long.valueOf(targetId), new SendGiftDialog.SendGiftListener() {
                    @Override
                    public void sendSuccess(GiftInfo result, int quickSendGift, int quantity) {
                        loadWishInfo();
                        showGiftAnimation(result);
                        sendGiftDialog.dismiss();
                        loadIntimacyInfo();
                        IMUtil.sendGiftMessage(result.getPrice(), result.getGifUrl(), result.getGifTime(), result.getGiftIcon(), result.getGiftName(), targetId, 0, "", 0L, "");

                        // After a gift from the button, the DAO records gift play state under a
                        // new random UUID.
                        messageDao.updateGiftPlayState(StringUtils.getRanUUID());
                    }
                }, -1L, null);
            }
            // Each time the gift dialog opens from the button it is told it may go to recharge,
            // even when it was first created by event 46.
            sendGiftDialog.setNeedTurnRecharge(true);
            sendGiftDialog.showSendGiftDialog();
        } else if (id == R.id.tv_intimacy_value) {// 显示亲密度概况
            // The intimacy summary dialog needs the 2065 reply; before that the label does
            // nothing.
            if (intimacyInfo != null) {
                new IntimacyDialog(FakeConversationActivity.this, intimacyInfo.getHint(), intimacyInfo.getIntimacyText()).show();
            }
        } else if (id == R.id.voice_img) {// 录制音频开场白
            PermissionHelper.requestAudioPermission(this, new PermissionCallback(this) {
                @Override
                public void onResult(boolean allGranted, List<String> grantedPermissions, List<String> deniedPermissions) {
                    super.onResult(allGranted, grantedPermissions, deniedPermissions);
                    // The voice greeting recorder opens only after audio permission is granted.
                    if (allGranted) {
                        voiceGreetDialog = new VoiceGreetBottomDialog(FakeConversationActivity.this, 1, true);
                        voiceGreetDialog.setOnVoiceGreetListener(new VoiceGreetBottomDialog.OnVoiceGreetListener() {

                            @Override
                            public void onExitPage() {

                            }

                            @Override
                            public void onSendVoiceMessage(String path, int length, boolean isDirectSend) {
                                // A direct send already has a local recording, so it is sent as
                                // type 2. Otherwise the path is a URL: it is downloaded first as
                                // type 3, and the download poller sends it when the file is ready.
                                if (isDirectSend) {
                                    voicePath = path;
                                    voiceDuration = length;
                                    pendingSendType = 2;
                                    voiceGreetDialog.dismiss();
                                    sendMessageRequest(1);
                                } else {
                                    voiceDuration = length;
                                    pendingSendType = 3;
                                    voiceGreetDialog.dismiss();
                                    downloadVoice(path);
                                }
                            }
                        });
                        voiceGreetDialog.show();
                    }
                }
            });
        } else if (id == R.id.conversation) {
            // Tapping the conversation area only hides an open emoji panel.
            if (binding.faceOperationLayout.getVisibility() == View.VISIBLE) {
                binding.faceOperationLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Sends "2", the decline action, for a pending friend request.
     */
    private void declineFriendRequest() {
        //拒绝
        sendFriendAction("2");
    }

    private void acceptFriendRequest() {
        //同意
        sendFriendAction("1");
    }

    /**
     * The dialog's result value is ignored; the OK button always sends the add-friend request with
     * code 2059.
     */
    private void onRechargeNeeded(int result) {
        loadBlockStatus();
    }

    /**
     * Sends the chosen wish ids as "wishIds" along with the peer's uid. The ChoiceWishBean is
     * attached to the handler and returned as status in the 90005 reply. That reply plays the gift
     * animation and sends the gift IM message.
     */
    private void sendWishGift(ChoiceWishBean data, String tips) {
        if (userBaseInfo == null) {
            return;
        }
        WishResponseHandler wishHandler = new WishResponseHandler(this, ApiUrls.implementWishUrl, 90005);
        wishHandler.setShowNoMoneyDialog(true);

        HashMap<String, Object> params = new HashMap<>();
        params.put("wishIds", tips);
        params.put("", userBaseInfo.getUid());
        wishHandler.setWishBean(data);

        wishHandler.send(params, 0, data);


    }

    /**
     * Sends the friend action for the peer ("1" accept, "2" decline) with code 2060. The 2060
     * result reloads the profile and lowers the add-friend unread counter.
     */
    private void sendFriendAction(String action) {
        FriendListCallback friendListHandler = new FriendListCallback(this, ApiUrls.updateFriendUrl, 2060);
        friendListHandler.putParam("", Long.valueOf(userBaseInfo.getUid()));
        friendListHandler.putParam("type", action);
        friendListHandler.send();
    }


    /**
     * A loading indicator is shown here and dismissed by the 20900 reply handler. The peer's
     * avatar is passed to the handler as the WeChat image URL.
     */
    private void requestWeChat() {
        if (userBaseInfo == null) {
            return;
        }
        showDefaultLoading();
        WatchWeChatHandler handler = new WatchWeChatHandler(this, ApiUrls.lookWechatIdUrl, 20900);
        handler.setWeChatUrl(userBaseInfo.getHead());
        HashMap<String, Object> params = new HashMap<>();
        params.put("toUid", targetId);
        handler.send(params);
    }

    /**
     * Downloads a voice greeting into this app's external Downloads directory under the fixed name
     * chatVoiceDownload. A Timer then polls its status every second, starting right away. On
     * success it sets voicePath and calls sendMessageRequest(1), and on failure it stops polling
     * and hides the loading indicator. Paused, pending and running states keep polling.
     */
    private void downloadVoice(String voiceUrl) {
        // 创建一个下载管理器
        DownloadManager downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);

        // 创建一个下载请求
        Uri uri = Uri.parse(voiceUrl);
        DownloadManager.Request request = new DownloadManager.Request(uri);

        // 设置下载的目标文件夹和文件名
        request.setDestinationInExternalFilesDir(this, Environment.DIRECTORY_DOWNLOADS, "chatVoiceDownload");

        // 开始下载
        long downloadId = downloadManager.enqueue(request);// 下载ID
        // 查询下载进度
        DownloadManager.Query query = new DownloadManager.Query();
        query.setFilterById(downloadId);

        Timer timer = new Timer();
        voiceDownloadTimer = timer;
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // 检查下载进度
                Cursor cursor = null;
                try {
                    cursor = downloadManager.query(query);
                    if (cursor != null && cursor.moveToFirst()) {
                        int columnIndex = cursor.getColumnIndex(DownloadManager.COLUMN_STATUS);
                        int status = cursor.getInt(columnIndex);

                        // 根据状态执行相应的操作
                        switch (status) {
                            case DownloadManager.STATUS_SUCCESSFUL:
                                //下载完成
                                Log.d("", "");
                                // Above API 23 the path is taken from the local URI column and
                                // turned into a file path with Uri.getPath. Older versions read
                                // the local filename column directly.
                                if (Build.VERSION.SDK_INT > 23) {
                                    //截取路径信息
                                    String downloadUrl = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
                                    if (downloadUrl != null) {
                                        Uri parse1 = Uri.parse(downloadUrl);
                                        String path = parse1.getPath();
                                        voicePath = path;
                                        //发送语音
                                        sendMessageRequest(1);
                                        cursor.close();//关闭

                                    }
                                } else {
                                    String downloadLocation = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_FILENAME));
                                    voicePath = downloadLocation;
                                    //发送语音
                                    sendMessageRequest(1);
                                    cursor.close();//关闭
                                }
                                // 关闭定时器
                                timer.cancel();
                                break;
                            case DownloadManager.STATUS_FAILED:
                                // 下载失败
                                Log.d("", "");
                                timer.cancel();
                                // Timer tasks run on the timer's background thread, so dismissing
                                // the loading view is posted to the UI thread.
                                runOnUiThread(() -> dismissLoading());
                                break;
                            case DownloadManager.STATUS_PAUSED:
                                // 下载已暂停
                                Log.d("", "");
                                break;
                            case DownloadManager.STATUS_PENDING:
                                // 下载等待中
                                Log.d("", "");
                                break;
                            case DownloadManager.STATUS_RUNNING:
                                // 下载正在进行中
                                Log.d("", "");
                                break;
                        }
                    }
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            }
        }, 0, 1000); // 每隔1秒执行一次
    }

    /**
     * A female user with voice chat switched off only gets a toast. Otherwise the tap switches
     * modes. Switching to voice needs audio permission, hides the keyboard, emoji panel, text
     * field and send button, and sets up the hold-to-record button. Switching back shows the text
     * field, opens the keyboard and moves the wish widget to its keyboard-open position.
     */
    private void toggleVoiceInput() {
        if (!isMale && !SystemConfigManager.isVoiceChatSwitch()) {
            ErliaoApplication.getInstance().showToast("请使用文字聊天");
        } else {
            if (binding.pressVoiceButton.getVisibility() == View.GONE) {// 语音
                PermissionHelper.requestAudioPermission(this, new PermissionCallback(this) {
                    @Override
                    public void onResult(boolean allGranted, List<String> grantedPermissions, List<String> deniedPermissions) {
                        super.onResult(allGranted, grantedPermissions, deniedPermissions);
                        if (allGranted) {
                            binding.pressVoiceButton.initListener(binding.chatVoiceRecordView, FakeConversationActivity.this, new ChatVoiceButton.RecordVoiceListener() {
                                @Override
                                public void recordSuccess(String s, int length, String mLRCPath) {
                                    // A finished recording stores its path and length, then
                                    // requests a voice send with method 1 and type 2.
                                    voicePath = s;
                                    voiceDuration = length;
                                    sendMessageRequest(1);
                                    pendingSendType = 2;
                                }
                            });
                            CommTool.closeKeyBord(FakeConversationActivity.this, binding.messageEdit);
                            adjustListTopMargin(false);
                            binding.faceOperationLayout.setVisibility(View.GONE);
                            binding.pressVoiceButton.setVisibility(View.VISIBLE);
                            binding.messageEdit.setVisibility(View.GONE);
                            binding.sendMsg.setVisibility(View.GONE);
                            binding.imgChatVoice.setImageResource(R.drawable.btn_keyboard_36);
                        }
                    }
                });
            } else {
                binding.pressVoiceButton.setVisibility(View.GONE);
                binding.messageEdit.setVisibility(View.VISIBLE);
                binding.sendMsg.setVisibility(View.VISIBLE);
                binding.imgChatVoice.setImageResource(R.drawable.btn_voice_36);
                CommTool.openKeyBord(FakeConversationActivity.this, binding.messageEdit);
                adjustListTopMargin(true);
            }
        }
    }

    /**
     * 插入表情
     */
    public void insertEmoji(String emoji) {
        if (binding.messageEdit.getText().toString().trim().equals("")) {
            binding.messageEdit.setText(faceUtil.addSmileySpans(emoji));

            Editable etable = binding.messageEdit.getText();
            try {
                Selection.setSelection(etable, etable.length());
            } catch (Exception e) {
            }
        } else {
            int cursorPosition = binding.messageEdit.getSelectionStart();
            Editable editable = binding.messageEdit.getEditableText();
            if (cursorPosition < 0 || cursorPosition >= editable.length()) {
                binding.messageEdit.setText(faceUtil.addSmileySpans(binding.messageEdit.getText().toString() + emoji));
                Editable etable = binding.messageEdit.getText();
                try {
                    Selection.setSelection(etable, etable.length());
                } catch (Exception e) {
                }
            } else {
                editable.insert(cursorPosition, emoji);
                // After inserting, the whole text is passed through addSmileySpans again, so every
                // emoji code in the field is drawn as an image.
                binding.messageEdit.setText(faceUtil.addSmileySpans(binding.messageEdit.getText()));
                Editable etable = binding.messageEdit.getText();
                try {
                    Selection.setSelection(etable, cursorPosition + emoji.length());
                } catch (Exception e) {
                }

            }
        }
    }


    private void checkAndPickImage() {
        // Pictures are blocked only when intimacy is loaded and below the configured sendImages
        // threshold. For example, intimacy 5 against a threshold of 10 shows a toast, while
        // unloaded intimacy skips the check.
        if (intimacyInfo != null && intimacyInfo.getIntimacy() < SystemConfigManager.getConfig().getSendImages()) {
            ErliaoApplication.getInstance().showToast("发送图片需要亲密达到" + SystemConfigManager.getConfig().getSendImages() + "");
            return;
        }
        PermissionHelper.requestStoragePermission(this, new PermissionCallback(this) {
            @Override
            public void onResult(boolean allGranted, List<String> grantedPermissions, List<String> deniedPermissions) {
                super.onResult(allGranted, grantedPermissions, deniedPermissions);
                if (allGranted) {
                    ImagePicker.pickSingleImage(FakeConversationActivity.this,
                            this::handleSelectedImage,
                            throwable -> handleImageError(throwable));
                }
            }

            // Stores type 4 and the picked path before requesting the send with method 0. The 2016
            // reply reads both, and error -102 uses imageUrl for a local-only image message.
            private void handleSelectedImage(String filePath) throws Exception {
                pendingSendType = 4; // picture
                imageUrl = filePath;
                if (TextUtils.isEmpty(imageUrl)) {
                    ErliaoApplication.getInstance().showToast("");
                    return;
                }
                sendMessageRequest(0);
            }

            // Picker failures are printed and shown as a toast; nothing is sent.
            private static void handleImageError(Throwable throwable) throws Exception {
                throwable.printStackTrace();
                ErliaoApplication.getInstance().showToast("");
            }
        });
    }

    /**
     * Camera permission comes first. A captured photo follows the same path as a gallery pick:
     * type 4, imageUrl set, then a send request with method 0.
     */
    private void takePhoto() {
        PermissionHelper.requestCameraPermission(this, (allGranted, grantedPermissions, deniedPermissions) -> {
            if (allGranted) {
                ImagePicker.pickImage(FakeConversationActivity.this, filePath -> {
                    pendingSendType = 4; // picture
                    imageUrl = filePath;
                    if (TextUtils.isEmpty(imageUrl)) {
                        ErliaoApplication.getInstance().showToast("");
                        return;
                    }
                    sendMessageRequest(0);
                }, FakeConversationActivity::onImageError);
            }
        });
    }

    private static void onImageError(Throwable throwable) throws Exception {
        throwable.printStackTrace();
        ErliaoApplication.getInstance().showToast("");
    }


    /**
     * 关注
     */
    public void toggleFollow() {
        if (userDetailInfo == null) {
            ErliaoApplication.getInstance().showToast("请刷新数据后再操作");
            return;
        }
        ApiRequest request = new ApiRequest(this, ApiUrls.followUrl, userDetailInfo.isFollowFlag() ? 1016 : 1015);
        HashMap<String, Object> params = new HashMap<>();
        params.put("", userBaseInfo.getUid());
        int flag = userDetailInfo.isFollowFlag() ? 0 : 1;
        params.put("flag", flag);
        request.send(params, 0, null);
    }

    /**
     * StartDetailUtil.detailBean converts the loaded profile into the extra the detail screen
     * expects. fromMessage tells that screen it was opened from a chat.
     */
    private void openUserDetail() {
        if (userDetailInfo == null) {
            return;
        }
        StartDetailUtil.detailBean(userDetailInfo);
        Intent i = new Intent(this, UserDetailActivity.class);
        i.putExtra("userBaseInfo", StartDetailUtil.detailBean(userDetailInfo));
        i.putExtra("fromMessage", true);
        startActivity(i);
    }

    /**
     * 请求亲密度
     */
    private void loadIntimacyInfo() {
        FriendListCallback intimacyHandler = new FriendListCallback(this, ApiUrls.intimacyInfoUrl, 2065);
        intimacyHandler.putParam("", targetId);
        intimacyHandler.putParam("gender", isMale ? 1 : 2);
        intimacyHandler.send();
    }

    /**
     * Intimacy is requested on every resume, so values changed on other screens, such as after a
     * gift or recharge, are shown on return.
     */
    @Override
    protected void onResume() {
        super.onResume();
        loadIntimacyInfo();
    }

    /**
     * Entry point for request results. Most codes treat a null payload as fatal, with a toast and
     * finish(), and otherwise post the payload to handler under the same code. 1015 and 1016 post
     * an empty message one second later. 2016 dismisses loading first. 2060 is handled here
     * directly. 20900 posts even a null payload. 20990 and 90005 forward status, and 90004 adds
     * status as arg1.
     */
    @Override
    public void handleResult(Object obj1, Object status, Object obj3, Object obj4, int requestCode, int identity, int isUpdate, int actionType) {
        switch (requestCode) {
            case 2050: {
                if (obj1 == null) {
                    ErliaoApplication.getInstance().showToast("");
                    finish();
                } else {
                    android.os.Message message = android.os.Message.obtain();
                    message.what = 2050;
                    message.obj = obj1;
                    handler.sendMessage(message);
                }
                break;
            }
            case 2048: {
                if (obj1 == null) {
                    ErliaoApplication.getInstance().showToast("");
                    finish();
                } else {
                    android.os.Message message = android.os.Message.obtain();
                    message.what = 2048;
                    message.obj = obj1;
                    handler.sendMessage(message);
                }
                break;
            }
            // 拉黑/解除拉黑
            case 1033: {
                if (obj1 == null) {
                    ErliaoApplication.getInstance().showToast("");
                    finish();
                } else {
                    android.os.Message message = android.os.Message.obtain();
                    message.what = 1033;
                    message.obj = obj1;
                    handler.sendMessage(message);
                }
                break;
            }
            case 1032: {
                if (obj1 == null) {
                    ErliaoApplication.getInstance().showToast("");
                    finish();
                } else {
                    android.os.Message message = android.os.Message.obtain();
                    message.what = 1032;
                    message.obj = obj1;
                    handler.sendMessage(message);
                }
                break;
            }
            case 1015: {
                // The follow reply carries no data; the one-second delay comes before the local
                // flag and icon are updated.
                handler.sendEmptyMessageDelayed(1015, 1000L);
                break;
            }
            case 1016: {
                handler.sendEmptyMessageDelayed(1016, 1000L);
                break;
            }
            case 1010: {
                if (obj1 == null) {
                    ErliaoApplication.getInstance().showToast("");
                    finish();
                } else {
                    android.os.Message message = android.os.Message.obtain();
                    message.what = 1010;
                    message.obj = obj1;
                    handler.sendMessage(message);
                }
                break;
            }
            case 2016: {
                // Loading is dismissed before the null check, so a failed send reply does not
                // leave the spinner showing.
                dismissLoading();
                if (obj1 == null) {
                    ErliaoApplication.getInstance().showToast("");
                    finish();
                } else {
                    android.os.Message message = android.os.Message.obtain();
                    message.what = 2016;
                    message.obj = obj1;
                    handler.sendMessage(message);
                }
                break;
            }
            case 2065: {// 请求亲密度
                if (obj1 == null) {
                    ErliaoApplication.getInstance().showToast("");
                    finish();
                } else {
                    android.os.Message message = android.os.Message.obtain();
                    message.what = 2065;
                    message.obj = obj1;
                    handler.sendMessage(message);
                }
                break;
            }
            case 2081: {
                if (obj1 == null) {
                    ErliaoApplication.getInstance().showToast("");
                    finish();
                } else {
                    android.os.Message message = android.os.Message.obtain();
                    message.what = 2081;
                    message.obj = obj1;
                    handler.sendMessage(message);
                }
                break;
            }
            case 2082: {
                if (obj1 == null) {
                    ErliaoApplication.getInstance().showToast("");
                    finish();
                } else {
                    android.os.Message message = android.os.Message.obtain();
                    message.what = 2082;
                    message.obj = obj1;
                    handler.sendMessage(message);
                }
                break;
            }
            case 2083: {
                if (obj1 == null) {
                    ErliaoApplication.getInstance().showToast("");
                    finish();
                } else {
                    android.os.Message message = android.os.Message.obtain();
                    message.what = 2083;
                    message.obj = obj1;
                    handler.sendMessage(message);
                }
                break;
            }
            case 2085: {
                if (obj1 == null) {
                    ErliaoApplication.getInstance().showToast("");
                    finish();
                } else {
                    android.os.Message message = android.os.Message.obtain();
                    message.what = 2085;
                    message.obj = obj1;
                    handler.sendMessage(message);
                }
                break;
            }
            case 2086: {
                if (obj1 == null) {
                    ErliaoApplication.getInstance().showToast("");
                    finish();
                } else {
                    android.os.Message message = android.os.Message.obtain();
                    message.what = 2086;
                    message.obj = obj1;
                    handler.sendMessage(message);
                }
                break;
            }
            case 2059: {// 添加好友状态
                if (obj1 == null) {
                    ErliaoApplication.getInstance().showToast("");
                    finish();
                } else {
                    android.os.Message message = android.os.Message.obtain();
                    message.what = 2059;
                    message.obj = obj1;
                    handler.sendMessage(message);
                }
                break;
            }
            case 2060: {// 添加好友回调
                // A completed friend action closes the pending request dialog, reloads the profile
                // so the friend flag and buttons update, and lowers the add-friend unread counter.
                if (friendRequestDialog != null && friendRequestDialog.isShowing()) {
                    friendRequestDialog.dismiss();
                }
                loadUserDetail();
                resetMessageCount();
                break;
            }
            case 20900: {
                android.os.Message message = android.os.Message.obtain();
                message.what = 20900;
                message.obj = obj1;
                handler.sendMessage(message);
                break;
            }
            case 20990: {
                android.os.Message message = android.os.Message.obtain();
                message.what = 20990;
                message.obj = status;
                handler.sendMessage(message);
                break;
            }
            case 90004: {
                android.os.Message message = android.os.Message.obtain();
                message.what = 90004;
                message.obj = obj1;
                if (status != null) {
                    // status holds the loadConfig value passed to requestWishInfo; it becomes
                    // arg1, where 1 asks the 90004 handler to open the choice dialog.
                    message.arg1 = (int) status;
                }
                handler.sendMessage(message);
                break;
            }
            case 90005: {
                android.os.Message message = android.os.Message.obtain();
                message.what = 90005;
                message.obj = status;
                handler.sendMessage(message);
                break;
            }
            case 80001: {
                if (obj1 == null) {
                    ErliaoApplication.getInstance().showToast("");
                    finish();
                } else {
                    android.os.Message message = android.os.Message.obtain();
                    message.what = 80001;
                    message.obj = obj1;
                    handler.sendMessage(message);
                }
                break;
            }
        }
    }

    /**
     * Applies results posted by handleResult, loadHistoryGifMessages and the delayed follow
     * replies, switching on message.what, which matches the request code.
     */
    @Override
    public void onMessageReceived(android.os.Message message) {
        switch (message.what) {
            case 1010: {
                if (message.obj == null) {
                    ErliaoApplication.getInstance().showToast("");
                    finish();
                    break;
                }
                // Guard flags 1 and 4 set one label, and 3 sets another. Flag 2 means the peer
                // asks to be guarded: the confirm dialog appears if it is not showing and the
                // activity is alive, and otherwise it is dismissed.
                userDetailInfo = (UserDetailInfo) message.obj;
                // 守护提示
                if (userDetailInfo.getGuardFlag() == 1 || userDetailInfo.getGuardFlag() == 4) {
                    binding.tvGuard.setText("");
                } else if (userDetailInfo.getGuardFlag() == 3) {
                    binding.tvGuard.setText("");
                } else if (userDetailInfo.getGuardFlag() == 2) {
                    if (guardDialog == null) {
                        guardDialog = new AppCommonOkCancelDialog(this, "对方申请你守护她(消耗" + SystemConfigManager.getConfig().getGuardPrice() + "", "", "", false);
                        guardDialog.setCancelClickListener(() -> declineGuardRequest());
                        guardDialog.setOkClickListener(() -> acceptGuardRequest());
                    }
                    if (!guardDialog.isShowing() && !isDestroyed() && !isFinishing()) {
                        guardDialog.show();
                    } else {
                        guardDialog.dismiss();
                    }
                } else {
                    binding.tvGuard.setText("");
                }
                // WeChat state 0 shows a gray exchange icon, and any other state shows the normal
                // icon.
                if (userDetailInfo.getWeChatIdState() == 0) {
                    binding.tvExchangeWechat.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.icon_message_change_wechat_gray, 0, 0, 0);
                } else {
                    binding.tvExchangeWechat.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.icon_message_change_wechat, 0, 0, 0);
                }
                // 1:已经是好友 0:未添加好友 2:申请好友
                if (userDetailInfo.getFriendFlag() == 1) {
                    binding.layoutFollow.setVisibility(View.GONE);
                    binding.layoutFollow.clearAnimation();
                    binding.tvFriendText.setText("");
                    binding.tvFriendText.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.icon_message_send_add, 0, 0, 0);
                    binding.tvFriendText.setTextColor(ContextCompat.getColor(this, R.color.white));
                    if (friendRequestDialog != null) {
                        friendRequestDialog.dismiss();
                    }
                    //开启动画
                    updateFriendAnimation(true, userDetailInfo.getGuardFlag());
                } else if (userDetailInfo.getFriendFlag() == 0) {
                    updateFriendAnimation(false, userDetailInfo.getGuardFlag());
                    binding.tvFriendText.setText("");
                    binding.tvFriendText.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.icon_message_send_add, 0, 0, 0);
                    binding.tvFriendText.setTextColor(ContextCompat.getColor(this, R.color.white));
                    if (friendRequestDialog == null) {
                        friendRequestDialog = new AppCommonOkCancelDialog(this, "对方申请你添加其为好友(消耗" + SystemConfigManager.getConfig().getAddFriendPrice() + "钻石)，成为好友后发送消息免费", "", "", false);
                        friendRequestDialog.setCancelClickListener(() -> declineFriendRequestFromDetail());
                        friendRequestDialog.setOkClickListener(() -> acceptFriendRequestFromDetail());
                    }
                    if (!friendRequestDialog.isShowing() && !isDestroyed() && !isFinishing()) {
                        friendRequestDialog.show();
                    }
                } else if (userDetailInfo.getFriendFlag() == -1) {
                    updateFriendAnimation(false, userDetailInfo.getGuardFlag());
                    binding.tvFriendText.setText("");
                    binding.tvFriendText.setTextColor(ContextCompat.getColor(this, R.color.white));
                    binding.tvFriendText.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.icon_message_add_friend, 0, 0, 0);
                } else if (userDetailInfo.getFriendFlag() == 2) {
                    updateFriendAnimation(false, userDetailInfo.getGuardFlag());
                    binding.tvFriendText.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.icon_message_add_friend, 0, 0, 0);
                    binding.tvFriendText.setText("");
                    binding.tvFriendText.setTextColor(ContextCompat.getColor(this, R.color.white));
                } else {
                    if (friendRequestDialog != null) {
                        friendRequestDialog.dismiss();
                    }
                    updateFriendAnimation(false, userDetailInfo.getGuardFlag());
                    binding.tvFriendText.setText("");
                    binding.tvFriendText.setTextColor(ContextCompat.getColor(this, R.color.white));
                }

                // Refreshes the IM kit's cached name and avatar for the peer. An existing cached
                // extra is passed along when present.
                UserInfo fInfo = RongUserInfoManager.getInstance().getUserInfo(String.valueOf(userDetailInfo.getUser().getUid()));
                if (fInfo == null || fInfo.getExtra() == null) {
                    IMUtil.refreshUserInfo(userDetailInfo.getUser().getUid(), userDetailInfo.getUser().getName(), userDetailInfo.getUser().getHead());
                } else {
                    IMUtil.refreshUserInfo(userDetailInfo.getUser().getUid(), userDetailInfo.getUser().getName(), userDetailInfo.getUser().getHead(), fInfo.getExtra());
                }
                binding.tvUserName.setText(userDetailInfo.getUser().getName());
                if (!userDetailInfo.getUser().isMale()) {
                    SystemConfigManager.getConfig().getCheckWechat();
                }


                // The card is filled only when the user object exists and has a non-zero uid. That
                // is also the only place userBaseInfo is set, which follow, block, call, gift and
                // friend actions depend on.
                if (userDetailInfo.getUser() != null && userDetailInfo.getUser().getUid() != 0) {
                    userBaseInfo = userDetailInfo.getUser();

                    secondaryBinding.tvName.setText(userBaseInfo.getName());

                    // The description starts with age, then " | " and the city for gender 1 or the
                    // height for other genders, skipping empty values. Age 25 with city "Chengdu"
                    // gives "25 | Chengdu", and the hometown may follow.
                    StringBuffer desc = new StringBuffer();
                    desc.append(userBaseInfo.getAge() + "");
                    int gender = userBaseInfo.getGender();
                    if (gender == 1) {
                        if (!TextUtils.isEmpty(userBaseInfo.getCity())) {
                            desc.append(" ").append("|").append(" ").append(userBaseInfo.getCity());
                        }
                    } else {
                        if (!TextUtils.isEmpty(userBaseInfo.getHeight())) {
                            desc.append(" ").append("|").append(" ").append(userBaseInfo.getHeight());
                        }
                    }

                    if (!TextUtils.isEmpty(userBaseInfo.getHome()) && !userBaseInfo.getHome().equals("")) {
                        desc.append(" ").append("|").append("").append(userBaseInfo.getHome());
                    }

                    secondaryBinding.tvDesc.setText(desc);
                    // The verification badge is hidden for male profiles and shown otherwise.
                    secondaryBinding.ivAuth.setVisibility(userBaseInfo.isMale() ? View.GONE : View.VISIBLE);
                    updateFollowIcon(userDetailInfo.isFollowFlag());


                    if (userBaseInfo != null && !TextUtils.isEmpty(userBaseInfo.getHead())) {
                        GlideUtil.loadImg(userBaseInfo.getHead(), secondaryBinding.civUser);
                    }

                }


                // 亲密度
                if (userDetailInfo.getIntimacyInfo() != null) {
                    binding.tvIntimacyValue.setText(userDetailInfo.getIntimacyInfo().getIntimacyText());
                }

                // With more than four photos the first four are shown and llPhone is made visible.
                // One to four photos are all shown, and llPhone visibility is not changed. No
                // photos hides llPhone. For example, 6 photos shows indexes 0 to 3.
                if (userDetailInfo.getPhoteList() != null && userDetailInfo.getPhoteList().size() > 0) {
                    if (userDetailInfo.getPhoteList().size() > 4) {
                        photoAdapter.setList(userDetailInfo.getPhoteList().subList(0, 4));
                        secondaryBinding.llPhone.setVisibility(View.VISIBLE);
                    } else {
                        photoAdapter.setList(userDetailInfo.getPhoteList());
                    }
                } else {
                    secondaryBinding.llPhone.setVisibility(View.GONE);
                }

                // User status 0 shows the online dot; any other status hides it.
                if (userDetailInfo != null && userDetailInfo.getUser().getStatus() == 0) {
                    binding.onlineStatus.setVisibility(View.VISIBLE);
                } else {
                    binding.onlineStatus.setVisibility(View.GONE);
                }
                break;
            }
            // A successful follow sets the local follow flag and card icon to followed and updates
            // the stored fan count.
            case 1015: {
                userBaseInfo.setFansNum(userBaseInfo.getFollowNum() + 1);
                userDetailInfo.setFollowFlag(true);
                updateFollowIcon(true);
                ErliaoApplication.getInstance().showToast("");
                break;
            }
            case 1016: {
                userBaseInfo.setFansNum(userBaseInfo.getFollowNum() - 1);
                userDetailInfo.setFollowFlag(false);
                updateFollowIcon(false);
                ErliaoApplication.getInstance().showToast("取消关注成功");
                break;
            }
            // 1032 is the block reply and 1033 the unblock reply. Each only updates the local
            // pull-black flag, which decides the next More menu.
            case 1032: {
                ErliaoApplication.getInstance().showToast("");
                userDetailInfo.setPullblackFlag(true);
                break;
            }
            case 1033: {
                ErliaoApplication.getInstance().showToast("");
                userDetailInfo.setPullblackFlag(false);
                break;
            }
            // Builds the WeChat exchange dialog from the reply. The price text follows the guard
            // flag: 4 shows half the video price using integer division (75 becomes 37), 1 shows
            // the guard-free string, and other flags show the full price. A positive guard time
            // makes the dialog forced. Its action button starts a video call after camera and
            // audio permission.
            case 20900: {
                dismissLoading();
                if (message.obj == null) {
                    return;
                }
                if (userDetailInfo == null) {
                    return;
                }
                WatchWeChatBean data = (WatchWeChatBean) message.obj;
                data.setGuardType(userDetailInfo.getGuardFlag());
                String price;
                if (userDetailInfo.getGuardFlag() == 4) {
                    price = "" + userDetailInfo.getAnchor().getVideoPrice() / 2;
                } else if (userDetailInfo.getGuardFlag() == 1) {
                    price = getString(R.string.str_guard_free);
                } else {
                    price = "" + userDetailInfo.getAnchor().getVideoPrice();
                }
                data.setVideoPriceText(price);
                new WatchWeChatDialog(this).setForced(userDetailInfo.getGuardTime() > 0 ? true : false).setBean(data).setCallbackEnabled(true).setListener(new WatchWeChatDialog.WatchWeChatListener() {

                    @Override
                    public void onStateClicked(int state) {
                        PermissionHelper.requestCameraAudioPermission(FakeConversationActivity.this, new PermissionCallback(FakeConversationActivity.this) {
                            @Override
                            public void onResult(boolean allGranted, List<String> grantedPermissions, List<String> deniedPermissions) {
                                super.onResult(allGranted, grantedPermissions, deniedPermissions);
                                if (allGranted) {
                                    startVideoCall();
                                }
                            }
                        });
                    }
                }).show();
                break;
            }
            // After the add-friend request succeeds, the profile and intimacy are reloaded, so the
            // friend flag, buttons and intimacy label update.
            case 2059: {
                dismissLoading();
                loadUserDetail();
                loadIntimacyInfo();
                break;
            }
            case 2081: {
                pendingPrompt = (String) message.obj;
                if (pendingPrompt != null && userBaseInfo != null) {
                    // Both buttons send the friend update with code 2060. The confirm button sends
                    // type 1 and the other sends type 2. Gender is 1 when the stored gender is 1
                    // and 2 otherwise.
                    commDialog.showDialogComm(new android.view.View.OnClickListener() {

                        @Override
                        public void onClick(android.view.View view) {
                            commDialog.dismiss();
                            FriendListCallback friendHandler = new FriendListCallback(FakeConversationActivity.this, ApiUrls.updateFriendUrl, 2060);
                            friendHandler.putParam("", Long.valueOf(userBaseInfo.getUid()));
                            friendHandler.putParam("type", 1);
                            friendHandler.putParam("gender", UserInfoSharedPreference.getUserInfoInt(FakeConversationActivity.this, "gender", 1) != 1 ? 2 : 1);
                            friendHandler.send();
                        }
                    }, pendingPrompt, new android.view.View.OnClickListener() {

                        @Override
                        public void onClick(android.view.View view) {
                            commDialog.dismiss();
                            FriendListCallback friendHandler = new FriendListCallback(FakeConversationActivity.this, ApiUrls.updateFriendUrl, 2060);
                            friendHandler.putParam("", Long.valueOf(userBaseInfo.getUid()));
                            friendHandler.putParam("type", 2);
                            friendHandler.putParam("gender", UserInfoSharedPreference.getUserInfoInt(FakeConversationActivity.this, "gender", 1) == 1 ? 1 : 2);
                            friendHandler.send();
                        }
                    }, "", "", null, false);
                }
                break;
            }
            // A null guard offer does nothing; otherwise showWatchDialog presents its text and
            // jewel price.
            case 2082: {
                if (message.obj == null) {
                    return;
                }
                WatchListBean data = (WatchListBean) message.obj;
                showWatchDialog(data);
                break;
            }
            case 2083: {
                loadUserDetail();
                break;
            }
            // After a guard answer the guard dialog is closed. When the answer was an acceptance
            // ("1") and event 54 supplied a positive message id, that IM message's extra is set to
            // "3". The cached notification object is updated too, so later reads see the same
            // value.
            case 2085: {
                if (guardDialog != null) {
                    guardDialog.dismiss();
                }

                if (notificationCode > 0) {
                    if (lastSendType.equals("1")) {
                        ToastUtil.show("");
                        RongIMClient.getInstance().setMessageExtra(notificationCode, "3", null);
                        if (notificationMessage != null) {
                            notificationMessage.setExtra("3");
                        }
                    }
                }
                break;
            }
            // The reply boolean is kept in needFirstTip. For female users, false opens a voice
            // greeting dialog that must be completed, since leaving it finishes the chat. Male
            // users only store the flag.
            case 2048: {
                needFirstTip = (Boolean) message.obj;
                if (isMale) {
                    return;
                }
                if (!(Boolean) message.obj) {
                    voiceGreetDialog = new VoiceGreetBottomDialog(FakeConversationActivity.this, 1, false);
                    voiceGreetDialog.setOnVoiceGreetListener(new VoiceGreetBottomDialog.OnVoiceGreetListener() {

                        @Override
                        public void onExitPage() {
                            finish();
                        }

                        @Override
                        public void onSendVoiceMessage(String path, int length, boolean isDirectSend) {
                            // Loading is shown before either send path. The download path relies
                            // on the poller's failure branch, or the send's reply or error
                            // handling, to hide it again.
                            showDefaultLoading();
                            if (isDirectSend) {
                                voicePath = path;
                                voiceDuration = length;
                                pendingSendType = 2;
                                voiceGreetDialog.dismiss();
                                sendMessageRequest(1);
                            } else {
                                voiceDuration = length;
                                pendingSendType = 3;
                                voiceGreetDialog.dismiss();
                                downloadVoice(path);
                            }
                        }
                    });
                    voiceGreetDialog.show();
                }
                break;
            }
            case 2050: {
                // Only the first status entry is checked. Status 0 shows the online dot, and a
                // null or empty list hides it.
                List<UserStatus> status = (List<UserStatus>) message.obj;
                if (status != null && !status.isEmpty() && status.get(0).getStatus() == 0) {
                    binding.onlineStatus.setVisibility(View.VISIBLE);
                } else {
                    binding.onlineStatus.setVisibility(View.GONE);
                }
                break;
            }
            case 2065: {// 获取亲密度详细分布
                // The intimacy info is kept for the add-friend threshold, the picture threshold
                // and the summary dialog; the label shows its text when present.
                intimacyInfo = (IntimacyInfo) message.obj;
                if (intimacyInfo != null) {
                    binding.tvIntimacyValue.setText(intimacyInfo.getIntimacyText());
                }
                break;
            }
            case 20990: {
                // The flag is toggled from the current value, not from the request: 1 becomes 2
                // and any other value becomes 1. The toast depends on whether the returned status
                // is 1.
                userDetailInfo.setPullInvisibleFlag((userDetailInfo.isPullInvisibleFlag() == 1) ? 2 : 1);
                ToastUtil.show(((int) message.obj) == 1 ? "在线对其隐身成功" : "取消在线对其隐身成功");
                break;
            }
            case 80001: {
                if (message.obj == null) {
                    return;
                }
                // A non-null guard entry from reply 80001 immediately sends a guard request for
                // its uid.
                sendWatchRequest(((WatchListBean) message.obj).getUid());
                break;
            }
            case 90004: {
                if (message.obj == null) {
                    return;
                }

                userWishBean = (UserWishBean) message.obj;

                // The no-wish marker shows only for a viewer who is not male, when the peer has no
                // wishes and wish flag 1 or 2.
                if (!UserSession.getInstance().isMale() && userWishBean.getWishBeans().size() == 0
                        && (userWishBean.getWishFlag() == 1 || userWishBean.getWishFlag() == 2)) {
                    binding.ivNoWish.setVisibility(View.VISIBLE);
                } else {
                    binding.ivNoWish.setVisibility(View.GONE);
                }

                // 展示愿望弹框
                if (message.arg1 == 1) {
                    if (userWishBean.getWishBeans() != null && userWishBean.getWishBeans().isEmpty()) {
                        ToastUtil.show("对方未设置心愿");
                        return;
                    }

                    // 选择心愿
                    new WishChoiceDialog(this).setUserWish(userWishBean).setMine(!isMale).setTargetId(targetId)
                            .setTashListener(this::sendWishGift).show();

                    String text = userWishBean.getFinishText();
                    if (!TextUtils.isEmpty(text)) {
                        ToastUtil.show(text);
                    }

                    return;
                }

                int wishFlag = userWishBean.getWishFlag();
                // Wish flag 0 hides the icon. Flag 1 shows a 78x90 dp receive icon with a looping
                // SVGA animation from assets. Any other flag shows a 90x62 dp icon from a local
                // image that depends on gender.
                if (wishFlag == 0) {
                    binding.ivWish.clearAnimation();
                    binding.ivWish.setVisibility(View.GONE);
                } else if (wishFlag == 1) {
                    binding.ivWish.setVisibility(View.VISIBLE);
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) binding.ivWish.getLayoutParams();
                    params.width = ScreenUtils.dip2px(this, 78);
                    params.height = ScreenUtils.dip2px(this, 90);
                    binding.ivWish.setImageResource(R.drawable.icon_wish_receiver);
                    playSvga(binding.ivWish, "receive_rewards.svga");
                } else {// 展示愿望
                    binding.ivWish.setVisibility(View.VISIBLE);
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) binding.ivWish.getLayoutParams();
                    params.width = ScreenUtils.dip2px(this, 90);
                    params.height = ScreenUtils.dip2px(this, 62);
                    GlideUtil.loadLocalImg(isMale ? AppConfig.localPng4 : AppConfig.localPng5, binding.ivWish);
                }

                break;
            }
            case 90005: {
                // Wish state is reloaded first, so the icon updates even when the reply carries no
                // wish bean.
                loadWishInfo();

                if (message.obj != null) {
                    ChoiceWishBean data = (ChoiceWishBean) message.obj;
                    // Only gift type 2 plays the full-screen animation. The IM gift message is
                    // sent for every returned wish bean, addressed to the peer's uid, with this
                    // user's nickname and avatar.
                    if (data.getGiftType() == 2) {
                        GiftInfo info = new GiftInfo();
                        info.setGifUrl(data.getUrl());
                        info.setGifTime(data.getGifTime());
                        showGiftAnimation(info);
                    }
                    IMUtil.sendGiftMessage(data.getDiamond(), data.getUrl(), data.getGiftTime(), data.getGiftIcon(), data.getTxt(), String.valueOf(userBaseInfo.getUid()), 0,
                            UserSession.getInstance().getNickname(), 0L, UserSession.getInstance().getAvatarUrl());
                }
                break;
            }
            case 2016: {// 发送回调
                // The reply string s is passed to each IM send call. pendingSendType picks the
                // content: 1 sends the current field text, 2 and 3 send voicePath with
                // voiceDuration (3 only while a greeting dialog exists), and 4 sends imageUrl.
                // Each success may add the first tip.
                loadIntimacyInfo();
                String s = (String) message.obj;
                // The text is read before the field is cleared below, because the IM send runs
                // asynchronously and needs the captured value.
                String text = binding.messageEdit.getText().toString();
                if (pendingSendType == 1) {
                    IMUtil.sendTextMessage(text, targetId, s, new CommonCallBack() {
                        @Override
                        public void onSuccess() {
                            isSending = false;
                            sendFirstTip(text);
                        }

                        @Override
                        public void onFail() {
                            isSending = false;
                        }
                    });
                    // The field is cleared and the send button re-enabled once the text IM send is
                    // started, without waiting for its callback.
                    binding.sendMsg.setEnabled(true);
                    binding.messageEdit.setText("");
                } else if (pendingSendType == 2) {
                    IMUtil.sendVoiceMessage(voicePath, targetId, voiceDuration, s, new CommonCallBack() {
                        @Override
                        public void onSuccess() {
                            sendFirstTip("");
                        }

                        @Override
                        public void onFail() {

                        }
                    });
                } else if (pendingSendType == 3 && voiceGreetDialog != null) {
                    IMUtil.sendVoiceMessage(voicePath, targetId, voiceDuration, s, new CommonCallBack() {
                        @Override
                        public void onSuccess() {
                            sendFirstTip("");
                        }

                        @Override
                        public void onFail() {

                        }
                    });
                } else if (pendingSendType == 4) {
                    IMUtil.sendImageMessage(imageUrl, targetId, s, new CommonCallBack() {
                        @Override
                        public void onSuccess() {
                            sendFirstTip("");
                        }

                        @Override
                        public void onFail() {

                        }
                    });
                }
                break;
            }
            case 3000: {
                // Gift messages from history are replayed only when getFromRoom() is 0.
                GifCustomMessage msg = (GifCustomMessage) message.obj;
                if (msg.getFromRoom() == 0) {
                    GiftInfo bean = new GiftInfo();
                    bean.setGifTime(msg.getTime());
                    bean.setGifUrl(msg.getUrl());
                    showGiftAnimation(bean);
                }
                break;
            }
        }
    }

    /**
     * Sends the same decline action ("2") as declineFriendRequest; this one is attached to the
     * dialog when the 1010 reply creates it first.
     */
    private void declineFriendRequestFromDetail() {
        sendFriendAction("2");
    }

    private void acceptFriendRequestFromDetail() {
        sendFriendAction("1");
    }

    /**
     * Declining a guard request sends action "2"; the 2085 reply then closes the guard dialog.
     */
    private void declineGuardRequest() {
        sendWarnRequest("2");
    }

    private void acceptGuardRequest() {
        sendWarnRequest("1");
    }

    /**
     * Posts a check 100 ms later. Only a male sender with needFirstTip set sends a tip. It returns
     * when the profile is missing or the users are already friends. The flag is cleared before
     * sending, so later messages do not send it again.
     */
    private void sendFirstTip(String coms) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (needFirstTip && isMale) {
                    if (userDetailInfo == null || userDetailInfo.getFriendFlag() == 1) {
                        return;
                    }
                    needFirstTip = false;
                    IMUtil.sendFirstTipMessage(coms, targetId);
                }
            }
        }, 100);
    }




    /**
     * 开启添加好友、礼物亲密度动画
     * guard 1 免费 4半价
     */
    public void updateFriendAnimation(boolean isShowGift, int guard) {
        // 展示礼物
        if (isShowGift) {
            // With isShowGift, the gift image is hidden for guard flags 1 and 4 and shown
            // otherwise, and the follow layout is hidden. Without it, the follow layout is shown
            // and pulsed. Each pulse grows from 0.9 to 1.1 scale over 1200 ms and shrinks back
            // over another 1200 ms, 2400 ms per loop.
            if (guard == 1 || guard == 4) {
                binding.friendGiftImg.setVisibility(View.GONE);
            } else {
                binding.friendGiftImg.setVisibility(View.VISIBLE);
            }
            binding.layoutFollow.setVisibility(View.GONE);
            binding.layoutFollow.clearAnimation();

            ObjectAnimator animator1 = ObjectAnimator.ofFloat(binding.friendGiftImg, "scaleY", 0.9f, 1.1f).setDuration(1200);
            ObjectAnimator animator2 = ObjectAnimator.ofFloat(binding.friendGiftImg, "scaleX", 0.9f, 1.1f).setDuration(1200);
            ObjectAnimator animator3 = ObjectAnimator.ofFloat(binding.friendGiftImg, "scaleX", 1.1f, 0.9f).setDuration(1200);
            ObjectAnimator animator4 = ObjectAnimator.ofFloat(binding.friendGiftImg, "scaleY", 1.1f, 0.9f).setDuration(1200);

            // play(grow X).with(grow Y).before(shrink X), then play(shrink X).with(shrink Y), so
            // both axes grow together and then shrink together.
            animatorSet.play(animator2).with(animator1).before(animator3);
            animatorSet.play(animator3).with(animator4);

        } else {// 添加好友
            binding.layoutFollow.setVisibility(View.VISIBLE);
            binding.friendGiftImg.setVisibility(View.GONE);
            binding.friendGiftImg.clearAnimation();
            ObjectAnimator animator1 = ObjectAnimator.ofFloat(binding.layoutFollow, "scaleX", 0.9f, 1.1f).setDuration(1200);
            ObjectAnimator animator2 = ObjectAnimator.ofFloat(binding.layoutFollow, "scaleY", 0.9f, 1.1f).setDuration(1200);
            ObjectAnimator animator3 = ObjectAnimator.ofFloat(binding.layoutFollow, "scaleX", 1.1f, 0.9f).setDuration(1200);
            ObjectAnimator animator4 = ObjectAnimator.ofFloat(binding.layoutFollow, "scaleY", 1.1f, 0.9f).setDuration(1200);

            animatorSet.play(animator1).with(animator2).before(animator3);
            animatorSet.play(animator3).with(animator4);

        }
        // start() runs the set, and its end listener restarts it until it is cancelled.
        if (animatorSet != null) {
            animatorSet.start();
        }
    }

    /**
     * true shows the cancel-follow image and false shows the add-follow image on the card.
     */
    public void updateFollowIcon(boolean flag) {
        if (flag) {
            secondaryBinding.ivFollow.setImageResource(R.drawable.cancel_follow);
        } else {

            secondaryBinding.ivFollow.setImageResource(R.drawable.add_follow);
        }
    }


    /**
     * Collects each photo's pic URL into a string list and opens the browser on the tapped URL.
     * The cast relies on photoList being an ArrayList. A null list opens nothing.
     */
    private void browsePhotos(String url, List<PhotoInfo> photos) {
        if (photos == null) {
            return;
        }
        List<String> photoList = new ArrayList<>();
        for (PhotoInfo photo : photos) {
            photoList.add(photo.getPic());
        }
        Intent i = new Intent(this, BrowseImgActivity.class);
        i.putExtra("url", url);
        i.putExtra("list", (ArrayList<String>) photoList);
        startActivity(i);
    }

    /**
     * Runs its work on the UI thread. Dismisses loading, then branches on the message text and
     * error code. Branches for failed sends clear isSending and re-enable the send button so the
     * user can retry. Others show the recharge, no-money or real-name dialogs, or finish when the
     * peer is banned.
     */
    @Override
    public void handleErrorInfo(String errorInfo, Object obj1, int errCode, int requestCode, int identity, int actionType) {
        super.handleErrorInfo(errorInfo, obj1, errCode, requestCode, identity, actionType);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissLoading();
                if (errorInfo.contains("")) {
                    isSending = false;
                    binding.sendMsg.setEnabled(true);
                    showRechargeDialog(false);
                } else if (errorInfo.equals("对方涉嫌违规，已被封号")) {
                    ErliaoApplication.getInstance().showToast(errorInfo);
                    finish();
                } else if (errCode == 600) {// 余额不足 跳转充值
                    showRechargeDialog(false);
                } else if (errCode == 900017) {
                } else if (errCode == -102) {
                    // For errCode -102 the message is added to the chat only locally. Type 4 sends
                    // imageUrl, identity 0 sends and clears the field text, and identity 1 sends
                    // the recorded voice.
                    if (pendingSendType == 4) {
                        IMUtil.sendLocalImgMessage(imageUrl, targetId);
                    } else if (identity == 0) {
                        isSending = false;
                        String commit = binding.messageEdit.getText().toString();
                        IMUtil.sendLocalTextMessage(targetId, commit);
                        binding.messageEdit.setText("");
                    } else if (identity == 1) {
                        isSending = false;

                        IMUtil.sendLocalVoiceMessage(targetId, voicePath, voiceDuration);
                    }
                } else if (errCode == 2016) {
                    isSending = false;
                    binding.sendMsg.setEnabled(true);
                    return;
                } else if (errCode == 605 && (requestCode == 2059 || requestCode == 2060)) {// 余额不足
                    NoEnoughMoneyUtil.showNoEnoughDialog(errorInfo);
                    return;
                }else  if(errCode == -9){
                    // errCode -9 offers to open the real-name verification screen.
                    AppCommonOkCancelDialog.display(FakeConversationActivity.this, "", "你还没有实名认证，是否前往", "", "", new AppCommonOkCancelDialog.OnOkClickListener() {
                        @Override
                        public void onOkClick() {
                            startActivity(new Intent(FakeConversationActivity.this,AuthXLActivity.class));
                        }
                    }, null);
                    return;
                } else {
                    isSending = false;
                    // In the fallback branch a 605 error shows no toast; the send button is still
                    // re-enabled.
                    if (errCode != 605) {
                        ErliaoApplication.getInstance().showToast(errorInfo);
                    }
                    binding.sendMsg.setEnabled(true);
                }
            }
        });
    }


    /**
     * Reuses one dialog instance and shows it only while the activity is not finishing. OK opens
     * the recharge screen and the other button just dismisses.
     */
    private void showRechargeDialog(boolean isFromPrice) {
        if (rechargeDialog == null) {
            rechargeDialog = new CommDialog(this);
        }
        if (!isFinishing()) {
            rechargeDialog.showRechargeComm(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    rechargeDialog.dismiss();
                    Intent intent = new Intent(FakeConversationActivity.this, RechargeMainActivity.class);
                    startActivity(intent);
                }
            }, "余额不足是否前往充值", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    rechargeDialog.dismiss();
                }
            }, "", "", null, false);
        }
    }

    /**
     * Reads the stored gender with default 1, so a missing value counts as male.
     */
    private boolean isMaleUser() {
        int gender = UserInfoSharedPreference.getUserInfoInt(this, "gender", 1);
        return gender == 1;
    }

    /**
     * 对话相关回调接口设置
     */
    private void setupConversationClick() {
        RongIM.setConversationClickListener(new ConversationClickListener() {
            @Override
            public boolean onUserPortraitClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo, String s) {
                if (userInfo == null) return false;
                if (userDetailInfo == null) return false;
                if (userInfo.getUserId().equals(String.valueOf(currentUserId))) {
                    Intent intent = new Intent(FakeConversationActivity.this, UserDetailActivity.class);
                    UserDetailInfo userDetailInfo = UserInfoSharedPreference.getUserDetailInfo(FakeConversationActivity.this);
                    if (userDetailInfo != null) {
                        intent.putExtra("userBaseInfo", StartDetailUtil.detailBean(userDetailInfo));
                    }
                    startActivity(intent);
                } else {
                    openUserDetail();
                }
                return true;
            }

            @Override
            public boolean onUserPortraitLongClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo, String s) {
                return false;
            }

            @Override
            public boolean onMessageClick(Context context, View view, Message message) {
                return false;
            }

            @Override
            public boolean onMessageLongClick(Context context, View view, Message message) {
                return false;
            }

            @Override
            public boolean onMessageLinkClick(Context context, String s, Message message) {
                return false;
            }

            @Override
            public boolean onReadReceiptStateClick(Context context, Message message) {
                return false;
            }
        });
    }

    /**
     * 用户详情
     */
    private void loadUserDetail() {
        ApiRequest detailRequest = new ApiRequest(this, ApiUrls.userInfoUrl, 1010, true);
        HashMap<String, Object> detailParams = new HashMap<>();
        detailParams.put("", targetId);
        detailRequest.send(detailParams, 0, null);
    }


    /**
     * Lets the user choose gallery or camera; the gallery path goes through the send-picture
     * warning first.
     */
    private void showPhotoOptions() {
        PhotoOptionDialog photoOptionDialog = new PhotoOptionDialog(this);
        photoOptionDialog.setListener(new PhotoOptionDialog.PhotoOptionListener() {
            @Override
            public void onOpenGallery() {
                openGalleryCheck();
            }

            @Override
            public void onTakePhoto() {
                takePhoto();
            }
        });
        photoOptionDialog.show();
    }

    /**
     * The warning dialog is skipped once the tracker says the user opted out. Both paths end in
     * checkAndPickImage.
     */
    private void openGalleryCheck() {
        if (!AnalyticsTracker.isDoNotShowWarningDialog()) {
            SendPicWarningDialog sendPicWarningDialog = new SendPicWarningDialog(this);
            sendPicWarningDialog.setListener(new SendPicWarningDialog.SendPicWarningListener() {
                @Override
                public void onChoosePicClick() {
                    checkAndPickImage();
                }
            });
            sendPicWarningDialog.show();
        } else {
            checkAndPickImage();
        }
    }

    /**
     * Needs the loaded profile. Guard flags 1 and 4 mark the call as guarded and pass the flag
     * value as videoPrice. Otherwise videoPrice stays -1. The price text follows the same half,
     * free and full rule as the WeChat dialog. Each call option asks for its permissions before
     * starting.
     */
    private void showCallOptions() {
        if (userDetailInfo == null) {
            return;
        }
        boolean guard = false;
        int videoPrice = -1;
        if (userDetailInfo.getGuardFlag() == 1 || userDetailInfo.getGuardFlag() == 4) {
            videoPrice = userDetailInfo.getGuardFlag();
            guard = true;
        }
        String voicePrice = "" + userDetailInfo.getAnchor().getVoicePrice();
        String priceText;
        if (userDetailInfo.getGuardFlag() == 4) {
            priceText = "" + userDetailInfo.getAnchor().getVideoPrice() / 2;
        } else if (userDetailInfo.getGuardFlag() == 1) {
            priceText = getString(R.string.str_guard_free);
        } else {
            priceText = "" + userDetailInfo.getAnchor().getVideoPrice();
        }
        CommonCallDialog callDialog = new CommonCallDialog();
        callDialog.setVideoPriceText(priceText).setVoicePriceText(voicePrice)
                .setVideoPrice(userDetailInfo.getAnchor().getVideoPrice())
                .setVideoPrice(videoPrice)
                .setVideoCardNum(userDetailInfo.getVideoCardNum())
                .setGuard(guard).setCallListener(new CommonCallDialog.CommonCallListener() {
                    @Override
                    public void onVideo() {
                        PermissionHelper.requestCameraAudioPermission(FakeConversationActivity.this, new PermissionCallback(FakeConversationActivity.this) {
                            @Override
                            public void onResult(boolean allGranted, List<String> grantedPermissions, List<String> deniedPermissions) {
                                super.onResult(allGranted, grantedPermissions, deniedPermissions);
                                if (allGranted) {
                                    startCall(false);
                                }
                            }
                        });
                    }

                    @Override
                    public void onVoice() {
                        PermissionHelper.requestAudioPermission(FakeConversationActivity.this, new PermissionCallback(FakeConversationActivity.this) {
                            @Override
                            public void onResult(boolean allGranted, List<String> grantedPermissions, List<String> deniedPermissions) {
                                super.onResult(allGranted, grantedPermissions, deniedPermissions);
                                if (allGranted) {
                                    startVoiceCall();
                                }
                            }
                        });
                    }
                });
        callDialog.show();
    }

    /**
     * Copies the peer's name, uid, avatar and gender into a new UserBaseInfo and starts the call
     * screen. With isNewApi true, the call starts only when both face-processing resource bundles
     * are present; otherwise nothing happens.
     */
    public void startCall(boolean isNewApi) {
        if (!isNewApi) {
            UserBaseInfo userBaseInfo2 = new UserBaseInfo();
            userBaseInfo2.setName(userBaseInfo.getName());
            userBaseInfo2.setUid(userBaseInfo.getUid());
            userBaseInfo2.setHead(userBaseInfo.getHead());
            userBaseInfo2.setGender(userBaseInfo.getGender());
            CallMainActivity.start3(this, userBaseInfo2);
        } else {
            if (CheckUtil.hasResource("ai_face_processor.bundle") && CheckUtil.hasResource("face_beautification.bundle")) {
                UserBaseInfo userBaseInfo2 = new UserBaseInfo();
                userBaseInfo2.setName(userBaseInfo.getName());
                userBaseInfo2.setUid(userBaseInfo.getUid());
                userBaseInfo2.setHead(userBaseInfo.getHead());
                userBaseInfo2.setGender(userBaseInfo.getGender());
                CallMainActivity.start3(this, userBaseInfo2);
            }
        }
    }

    /**
     * Video calls from events and the WeChat dialog use the resource-checked path.
     */
    public void startVideoCall() {
        startCall(true);
    }

    /**
     * Voice calls need the peer's basic info from the 1010 reply and do nothing without it.
     */
    public void startVoiceCall() {
        if (userBaseInfo == null) {
            return;
        }
        VoiceMainActivity.launch(this, userBaseInfo);
    }

    /**
     * Asks whether this is a new chat with the peer, using code 2048. The reply sets needFirstTip
     * and may open the female voice greeting prompt.
     */
    private void loadConversationStatus() {
        CallResponseHandler guardHandler = new CallResponseHandler(this, ApiUrls.isNewChatUrl, 2048);
        HashMap<String, Object> guardParams = new HashMap<>();
        guardParams.put("toUid", targetId);
        guardHandler.send(guardParams);
    }

    /**
     * Every outgoing message first goes through this request with code 2016. method is 0 for text
     * and images and 1 for voice, and is passed as both the "type" parameter and the second send
     * argument. Only after the reply does onMessageReceived send the IM message.
     */
    private void sendMessageRequest(int method) {
        CallResponseHandler guardHandler = new CallResponseHandler(this, ApiUrls.addChatUrl, 2016);
        HashMap<String, Object> guardParams = new HashMap<>();
        guardParams.put("type", method);
        guardParams.put("toUid", targetId);
        guardHandler.send(guardParams, method, null);
    }

    /**
     * Reads the system config and shows the chat-page reminder only when its text is non-empty.
     */
    private void loadChatRemind() {
        systemConfig = SystemConfigManager.getConfig();
        if (TextUtils.isEmpty(systemConfig.getChatPageRemind())) {
            binding.rlTips.setVisibility(View.GONE);
        } else {
            binding.rlTips.setVisibility(View.VISIBLE);
            binding.tvTip.setText(systemConfig.getChatPageRemind());
        }
    }

    /**
     * Sends the add-friend request for the peer's uid with code 2059. Success reloads profile and
     * intimacy, and a 605 error shows the no-money dialog.
     */
    private void loadBlockStatus() {
        FriendListCallback blockHandler = new FriendListCallback(this, ApiUrls.addFriendUrl, 2059);
        blockHandler.putParam("", Long.valueOf(userBaseInfo.getUid()));
        blockHandler.send();
    }

    /**
     * The dialog type is 1 for male viewers and 2 for female viewers. It shows the guard text,
     * jewel price and peer avatar, and confirming sends the guard request.
     */
    private void showWatchDialog(WatchListBean data) {
        String title;
        int type;
        if (isMale) { // 男1女2
            title = "";
            type = 1;
        } else {
            type = 2;
            title = "";
        }
        MessageAddFriendDialog.display(this, data.getGuardTxt(), String.valueOf(data.getJewel()), userBaseInfo.getHead(), type, title, result -> onWatchConfirmed(data, result));
    }

    /**
     * The dialog's result value is ignored; confirming always guards the uid from the offer.
     */
    private void onWatchConfirmed(WatchListBean data, int result) {
        sendWatchRequest(data.getUid());
    }

    //守护
    private void sendWatchRequest(long toUid) {
        ApiRequest guardRequest = new ApiRequest(this, ApiUrls.addUserGuardUrl, 2083);
        HashMap<String, Object> guardParams = new HashMap<>();
        guardParams.put("", toUid);
        guardRequest.send(guardParams, 0, null);
    }

    /**
     * Lowers the stored add-friend unread counter by one and posts event code 49 on EventBus.
     */
    private void resetMessageCount() {
        AnalyticsTracker.setAddFriendUnread(AnalyticsTracker.getAddFriendUnread() - 1);
        MessageEvent event = new MessageEvent();
        event.setMessageEventCode(49);
        EventBus.getDefault().post(event);
    }

    /**
     * Mirrors the pressed state from a Toggle event onto the voice toggle icon.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPressChatVoiceButtonEvent(Toggle event) {
        binding.imgChatVoice.setPressed(event.isEnabled());
    }

    ////////////////////////////////////////  礼物控制 ///////////////////////////////////

    SVGAParser svgaLoader;

    /**
     * Creates the SVGA parser on first use and decodes the named asset. Playback starts 100 ms
     * after decoding. It keeps the last frame (FillMode.Forward) and loops Integer.MAX_VALUE
     * times, which in practice never stops. Decode errors are only logged.
     */
    private void playSvga(SVGAImageView svgaImageView, String asset) {
        if (svgaLoader == null) {
            svgaLoader = new SVGAParser(this);
        }
        svgaLoader.decodeFromAssets(asset,
                new SVGAParser.ParseCompletion() {
                    @Override
                    public void onComplete(SVGAVideoEntity videoItem) {
                        svgaImageView.postDelayed(() -> startPlaying(videoItem, svgaImageView), 100); // 延迟 100 毫秒
                    }

                    private static void startPlaying(SVGAVideoEntity videoItem, SVGAImageView svgaImageView) {
                        SVGADrawable drawable = new SVGADrawable(videoItem);
                        svgaImageView.setFillMode(SVGAImageView.FillMode.Forward);
                        svgaImageView.setImageDrawable(drawable);
                        svgaImageView.setLoops(Integer.MAX_VALUE);
                        svgaImageView.startAnimation();
                    }

                    @Override
                    public void onError() {
                        LogDataUtils.e("SVGA Animation play error!");
                    }
                }
        );

    }

    /**
     * Checks every ACTION_UP before normal dispatch. A release outside both the emoji button and
     * the emoji panel hides the panel. The event always continues to super, so the tapped view
     * still gets it.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // 表情面板关闭逻辑
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            if (!isTouchInside(binding.imgChatFace, ev) &&  // 不是表情按钮
                    !isTouchInside(binding.faceOperationLayout, ev)) {  // 不是表情面板
                if (binding.faceOperationLayout.getVisibility() == View.VISIBLE) {
                    binding.faceOperationLayout.setVisibility(View.GONE);
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Stops a running big-gift animation when the activity is no longer visible. Queued data is
     * left in giftAnimateView.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (giftAnimateView != null && giftAnimateView.getAnimView() != null && giftAnimateView.getAnimView().isPlaying()) {
            giftAnimateView.getAnimView().stopAnimation();
        }
    }

    /**
     * Tests the event point against the view's on-screen rectangle, edges included. A view at
     * (100, 200) sized 50x40 accepts x from 100 to 150 and y from 200 to 240.
     */
    private boolean isTouchInside(View view, MotionEvent event) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int left = location[0];
        int top = location[1];
        final boolean inHorizontalRange = event.getX() >= left && event.getX() <= left + view.getWidth();
        final boolean inVerticalRange = event.getY() >= top && event.getY() <= top + view.getHeight();
        return inHorizontalRange && inVerticalRange;
    }
}
