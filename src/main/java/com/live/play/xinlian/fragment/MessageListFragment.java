/*
 * Hosts the IM conversation list as a child fragment and puts two header views above it: a row of
 * shortcut cards (fans, visitors, guard, attention) and a card for unreplied messages that also
 * shows the latest visitor. Network results from ApiRequest and ResultHandler come back through
 * the ResultListener callbacks, are wrapped into Message objects and posted to MessageHandler,
 * which calls dispatchMessage to branch on the request code. For male users, a task started in
 * onResume and removed in onPause repeatedly deletes conversations that were never replied to and
 * are older than a configured age. EventBus subscriptions, registered in initViews and removed in
 * onDestroyView, update the unread badge and open the main screen.
 */
package com.live.play.xinlian.fragment;

import android.content.Context;
import android.content.Intent;
import android.icu.util.Calendar;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.view.View;

import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.live.play.xinlian.binding.HeaderMessageSettingBinding;
import com.live.play.xinlian.binding.ItemImAddHeadViewBinding;
import com.live.play.xinlian.binding.RepairDialogBinding;
import com.live.play.xinlian.common.UserSession;
import com.live.play.xinlian.config.SystemConfigManager;
import com.live.play.xinlian.http.client.ApiUrls;
import com.live.play.xinlian.http.client.ResultListener;
import com.live.play.xinlian.http.handler.ApiRequest;
import com.live.play.xinlian.http.handler.GreetingResponseHandler;
import com.live.play.xinlian.http.handler.ResultHandler;
import com.live.play.xinlian.R;
import com.live.play.xinlian.activity.GuardActivity;
import com.live.play.xinlian.activity.MainActivity;
import com.live.play.xinlian.activity.me.FansAndAttentionPeopleActivity;
import com.live.play.xinlian.activity.me.FriendsActivity;
import com.live.play.xinlian.activity.me.VisitorActivity;
import com.live.play.xinlian.activity.message.ChatSystemActivity;
import com.live.play.xinlian.activity.message.MaleNoReplyActivity;
import com.live.play.xinlian.activity.message.NoReplyActivity;
import com.live.play.xinlian.app.ErliaoApplication;
import com.live.play.xinlian.bean.ApplyNum;
import com.live.play.xinlian.bean.LocalVisitBean;
import com.live.play.xinlian.bean.MessageEvent;
import com.live.play.xinlian.bean.MessageInfo;
import com.live.play.xinlian.bean.Msg;
import com.live.play.xinlian.bean.RongUserInfo;
import com.live.play.xinlian.bean.UserDetailInfo;
import com.live.play.xinlian.bean.UserStatus;
import com.live.play.xinlian.db.MessageDao;
import com.live.play.xinlian.db.RemoteMessageDao;
import com.live.play.xinlian.db.ReplyUserIdManger;
import com.live.play.xinlian.db.UserInfoSharedPreference;
import com.live.play.xinlian.db.room.manger.LocalVisitManger;
import com.live.play.xinlian.im.IMUtil;
import com.live.play.xinlian.picker.AnalyticsTracker;
import com.live.play.xinlian.utils.BaseNotDoubleClickListener;
import com.live.play.xinlian.utils.CommonNetWorkRequest;
import com.live.play.xinlian.utils.GlideUtil;
import com.live.play.xinlian.utils.GsonTools;
import com.live.play.xinlian.utils.LogDataUtils;
import com.live.play.xinlian.utils.MessageSort;
import com.live.play.xinlian.utils.TimeUtils;
import com.live.play.xinlian.widget.MaleBindPhoneActionDialog;

import io.rong.common.RLog;
import io.rong.imkit.RongIM;
import io.rong.imkit.config.ConversationListBehaviorListener;
import io.rong.imkit.conversationlist.ConversationListFragment;
import io.rong.imkit.conversationlist.model.BaseUiConversation;
import io.rong.imkit.event.actionevent.MaleNoReplyUnreadEvent;
import io.rong.imkit.event.uievent.EmptyClickEvent;
import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imkit.widget.dialog.OptionsPopupDialog;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;

/**
 * Implements ResultListener so the request helpers created here with `this` can deliver results
 * and errors to handleResult and handleErrorInfo.
 */
public class MessageListFragment extends BaseFragment implements ResultListener {

    /**
     * Read once in initViews from the session; it picks the conversation list mode, the reply card
     * text, the fans list type and whether the cleanup task runs.
     */
    boolean male;
    FragmentManager childFragmentManager;
    /**
     * Begun in initViews and committed once in setupConversationList; a transaction cannot be
     * committed twice.
     */
    FragmentTransaction fragmentTransaction;
    ConversationListFragment conversationListFragment;

    private RemoteMessageDao remoteMessageDao;
    private MessageDao messageDao;
    private long userId;
    private MessageSort messageSort;
    /**
     * Null until initViews runs, which is why scheduleCleanup, onPause and the result callbacks
     * check it before use.
     */
    private MessageHandler handler4;

    /**
     * Pending message count, not persisted
     */
    private int pendingCount;
    /**
     * Latest online status list from the 2050 response; dispatchMessage reads it to rebuild
     * userExtras.
     */
    private List<UserStatus> userStatusList;
    private final int typeOne = 1;
    private final int typeTwo = 2;
    private List<MessageInfo> messageInfoList = new ArrayList<>();
    /**
     * Replaced with the full conversation list on each requestOnlineStatus call; refreshUserExtras
     * walks it to match target ids to cached statuses.
     */
    List<Conversation> conversations = new ArrayList<>();
    /**
     * Default age limit of 3 minutes (3 * 60 * 1000 = 180000 ms); scheduleCleanup overwrites it
     * from the server config.
     */
    private long expireMillis = 3 * 60 * 1000L;
    /**
     * Scratch value for the cleanup pass: milliseconds between now and a conversation's received
     * time.
     */
    private long receivedGap;
    /**
     * Static, so it is shared by every instance; true between onResume and onPause.
     */
    public static boolean resumed;

    private HeaderMessageSettingBinding headerBinding;
    private RepairDialogBinding noticeBinding;
    private ItemImAddHeadViewBinding replyBinding;

    @Override
    protected void initViews() {
        initBase();
        // The notice banners live in the fragment's own layout, so they are bound to rootView,
        // while the two header bindings below are inflated on their own because they are handed to
        // the conversation list as header views.
        noticeBinding = RepairDialogBinding.bind(rootView);
        headerBinding = HeaderMessageSettingBinding.inflate(getLayoutInflater());
        replyBinding = ItemImAddHeadViewBinding.inflate(getLayoutInflater());

        bindClickListeners();

        // initialize sub-fragments
        childFragmentManager = getChildFragmentManager();
        // This transaction is committed inside setupConversationList, which must run before
        // addHeaders because it creates conversationListFragment.
        fragmentTransaction = childFragmentManager.beginTransaction();
        // Registers the @Subscribe methods below; onDestroyView unregisters, so the registration
        // lives only as long as the view.
        EventBus.getDefault().register(this);
        // The handler is created with no looper argument, so it posts to the looper of the thread
        // running initViews.
        handler4 = new MessageHandler(this);


        male = UserSession.getInstance().isMale();
        messageSort = new MessageSort();
        remoteMessageDao = new RemoteMessageDao(ErliaoApplication.getInstance().getDatabase(), getContext());
        messageDao = new MessageDao(ErliaoApplication.getInstance().getDatabase());
        // Falls back to 0 when no uid is stored; loadMessagesInBackground uses it for the female
        // reply query.
        userId = UserInfoSharedPreference.getUserInfoLong(getContext(), "uid", 0);


        // The male no-reply and chat-up cards are always hidden here; nothing else in this class
        // makes them visible again.
        headerBinding.rlMaleNoReply.setVisibility(View.GONE);
        headerBinding.rlChatUp.setVisibility(View.GONE);

        // 是否显示关注和守护入口
        if (SystemConfigManager.getFriendApplySwitch() == 0) {
            headerBinding.rlAttention.setVisibility(View.GONE);
            headerBinding.rlGuard.setVisibility(View.GONE);

            headerBinding.ivFans.setBackgroundResource(R.drawable.bg_message_fans_big);
            headerBinding.ivWhoSeeMe.setBackgroundResource(R.drawable.bg_messagewho_see_me_big);
        } else {
            headerBinding.rlGuard.setVisibility(View.VISIBLE);
            headerBinding.rlAttention.setVisibility(View.VISIBLE);
        }
        headerBinding.rlFans.setVisibility(View.VISIBLE);
        headerBinding.rlWhoSeeMe.setVisibility(View.VISIBLE);

        // Male users see one label and all other users another; onReplyClick makes the same split
        // when choosing which screen to open.
        replyBinding.tvWhoSee.setText(male ? "未回复消息" : "搭讪未回复");

        // add the conversation list
        setupConversationList();

        // The 20950 response is handled in dispatchMessage, which passes the new fans count to
        // setFansCount.
        requestFansCount();

        replyBinding.getRoot().setOnClickListener(new BaseNotDoubleClickListener(this::onReplyClick));
        addHeaders();

        // 查找并更新UI
        updateVisitorCard(LocalVisitManger.Companion.getLocalBean(), true);
    }

    /**
     * Hides the unread badge at once, then opens the male or female unreplied screen;
     * onMaleNoReplyUnreadCountChanged can show the badge again on the next event.
     */
    private void onReplyClick(View v) {
        replyBinding.tvWhoSeeNum.setVisibility(View.GONE);
        if (male) {
            MaleNoReplyActivity.start(getContext());
        } else {
            startActivity(new Intent(getContext(), NoReplyActivity.class));
        }
    }

    /**
     * 附加列表头视图
     */
    private void addHeaders() {
        // 附加头部视图
        conversationListFragment.addHeaderView(headerBinding.getRoot());
        // The shortcut header is added first, so it sits above the reply card.
        conversationListFragment.addHeaderView(replyBinding.getRoot());
    }

    /**
     * 事件绑定
     */
    private void bindClickListeners() {
        // Every clickable view routes through onClick, which branches on the view id, so a new
        // card needs both a listener here and a case there.
        noticeBinding.ivClose.setOnClickListener(new BaseNotDoubleClickListener(this::onClick));
        noticeBinding.ivRepair.setOnClickListener(new BaseNotDoubleClickListener(this::onClick));

        headerBinding.rlChatUp.setOnClickListener(new BaseNotDoubleClickListener(this::onClick));
        headerBinding.rlAttention.setOnClickListener(new BaseNotDoubleClickListener(this::onClick));
        headerBinding.rlFans.setOnClickListener(new BaseNotDoubleClickListener(this::onClick));
        headerBinding.rlGuard.setOnClickListener(new BaseNotDoubleClickListener(this::onClick));
        headerBinding.rlWhoSeeMe.setOnClickListener(new BaseNotDoubleClickListener(this::onClick));

        noticeBinding.tvCloseMsg.setOnClickListener(new BaseNotDoubleClickListener(this::onClick));
    }

    /**
     * Chooses between two banners: when the session reports a connection both are hidden; with
     * session type 0 the repair banner is shown only if notifications are off and the close banner
     * is hidden; any other type shows the close banner and hides the repair one.
     */
    public void refreshNoticeState() {
        // 判断是否需要显示" 修复私信不能收到推送的问题 "
        // 没有授权, 需要显示
        Context context = getContext();
        if (context == null || noticeBinding == null) {
            return;
        }
        if (UserSession.getInstance().isConnected()) {
            noticeBinding.rlRepair.setVisibility(View.GONE);
            noticeBinding.rlCloseMsg.setVisibility(View.GONE);
            return;
        }

        if (UserSession.getInstance() != null && UserSession.getInstance().getType() == 0) {
            // With notifications already enabled the repair banner's visibility is left as it was.
            if (!NotificationManagerCompat.from(context).areNotificationsEnabled()) {
                noticeBinding.rlRepair.setVisibility(View.VISIBLE);
            }
            noticeBinding.rlCloseMsg.setVisibility(View.GONE);
        } else {
            noticeBinding.rlRepair.setVisibility(View.GONE);
            noticeBinding.rlCloseMsg.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        // Hides the repair banner once notifications are enabled, for example when the user comes
        // back from the settings screen opened by openNotificationSettings.
        if (NotificationManagerCompat.from(ErliaoApplication.getInstance()).areNotificationsEnabled() && noticeBinding.rlRepair.getVisibility() != View.GONE) {
            noticeBinding.rlRepair.setVisibility(View.GONE);
        }
        //清除掉未在互动后的记录
        scheduleCleanup();
    }

    /**
     * Runs only for male users with a positive delete setting. Example: a delete setting of 5
     * minutes gives expireMillis = 5 * 60 * 1000 = 300000, and an interval of 30 seconds delays
     * the first run by 30000 ms; after that cleanupTask reposts itself every 10000 ms.
     */
    private void scheduleCleanup() {
        if (male && SystemConfigManager.getConfig() != null && SystemConfigManager.getConfig().getDelMessage() > 0 && handler4 != null) {
            //时间(分钟)转毫秒
            expireMillis = (long) SystemConfigManager.getConfig().getDelMessage() * 60 * 1000;
            //记录时间
            LogDataUtils.log(" rvTime =" + SystemConfigManager.getConfig().getDelMessage());
            //间隔时间(秒)转毫秒
            int rvTime = SystemConfigManager.getConfig().getDelMsgIntervalTime() * 1000;
            handler4.postDelayed(cleanupTask, rvTime);
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
        if (handler4 != null) {
            // Removing the callback is what stops the cycle, since cleanupTask reposts itself at
            // the end of every run.
            handler4.removeCallbacks(cleanupTask);
        }
    }

    private void setupConversationList() {
        //设置会话列表页
        conversationListFragment = ConversationListFragment.newInstance(male ? 1 : 0);
        fragmentTransaction.replace(R.id.layout_container, conversationListFragment);
        fragmentTransaction.commit();
        setupImListeners();
    }

    private void setupImListeners() {
        // User info for ids shown in the list comes from provideUserInfo; for ordinary ids it
        // returns null and the data arrives later through the 2130 response.
        IMUtil.setUserInfoProvider(this::provideUserInfo, true);
        //IM的事件点击处理
        IMUtil.setConversationListBehaviorListener(new ConversationListBehaviorListener() {
            @Override
            public boolean onConversationPortraitClick(Context context, Conversation.ConversationType conversationType, String s) {
                // Ids "10001" and "10002" clear their SYSTEM unread count and open
                // ChatSystemActivity with different type extras; returning true consumes the
                // click, and false leaves any other id to the IM kit's default handling.
                if (s.equals("10001")) {
                    IMUtil.clearMessagesUnreadStatus(Conversation.ConversationType.SYSTEM, "10001", null);
                    Intent intent = new Intent(getActivity(), ChatSystemActivity.class);
                    intent.putExtra("type", 3002);
                    startActivity(intent);
                    return true;
                }
                if (s.equals("10002")) {
                    IMUtil.clearMessagesUnreadStatus(Conversation.ConversationType.SYSTEM, "10002", null);
                    Intent intent = new Intent(getActivity(), ChatSystemActivity.class);
                    intent.putExtra("type", 3003);
                    startActivity(intent);
                    return true;
                }
                return false;
            }

            @Override
            public boolean onConversationPortraitLongClick(Context context, Conversation.ConversationType conversationType, String s) {
                return false;
            }

            @Override
            public boolean onConversationLongClick(Context context, View view, BaseUiConversation baseUiConversation) {
                // Returning true stops the IM kit from running its own long-press handling after
                // the custom menu is shown.
                showConversationMenu(baseUiConversation);
                return true;
            }

            @Override
            public boolean onConversationClick(Context context, View view, BaseUiConversation baseUiConversation) {
                // Same routing for the two fixed ids as the portrait click, plus one more check
                // for every other conversation.
                Conversation mCore = baseUiConversation.mCore;
                if (mCore.getTargetId().equals("10001")) {
                    IMUtil.clearMessagesUnreadStatus(Conversation.ConversationType.SYSTEM, "10001", null);
                    Intent intent = new Intent(getActivity(), ChatSystemActivity.class);
                    intent.putExtra("type", 3002);
                    startActivity(intent);
                    return true;
                }
                if (mCore.getTargetId().equals("10002")) {
                    IMUtil.clearMessagesUnreadStatus(Conversation.ConversationType.SYSTEM, "10002", null);
                    Intent intent = new Intent(getActivity(), ChatSystemActivity.class);
                    intent.putExtra("type", 3003);
                    startActivity(intent);
                    return true;
                }

                // When the session asks for phone binding, the dialog is shown and true is
                // returned, so the chat does not open.
                if (UserSession.getInstance().shouldShowBindNumberPopUp()) {
                    new MaleBindPhoneActionDialog(context).dispose();
                    return true;
                }

                return false;
            }
        });
    }

    /**
     * Returns fixed display data for "10001" and "10002" without a network call. Every other id
     * gets null now; an id other than "10000" also starts fetchUserInfo, whose 2130 response
     * pushes name, head and extra into the IM cache.
     */
    private UserInfo provideUserInfo(String id) {
        RLog.d("hehe", "initIm() called: " + id);
        if (id.equals("10001")) {
            Uri myUri = Uri.parse("http://img.chat.example/systemmsg.png");
            return new UserInfo(id, "系统通知", myUri);
        }
        if (id.equals("10002")) {
            Uri myUri = Uri.parse("http://img.chat.example/servicemsg.png");
            return new UserInfo(id, "官方小秘书", myUri);
        }
        // By this point the first two ids have already returned, so the check only keeps "10000"
        // from being fetched.
        if (!id.equals("10000") && !id.equals("10001") && !id.equals("10002")) {
            fetchUserInfo(id);
        }
        return null;
    }

    /**
     * Builds a three-item menu whose first label depends on whether the conversation is pinned;
     * item 0 toggles the pin, item 1 removes the conversation, and any other index deletes its
     * messages.
     */
    private void showConversationMenu(BaseUiConversation baseUiConversation) {
        if (getContext() == null) {
            return;
        }

        final Conversation selected = baseUiConversation.mCore;

        String pinItem;
        if (selected.isTop()) {
            pinItem = "取消置顶";
        } else {
            pinItem = "置顶该会话";
        }
        String[] items = {
                pinItem,
                "关闭该会话",
                "删除该会话",
        };

        OptionsPopupDialog.newInstance(getActivity(), items)
                .setOptionsPopupDialogListener(new OptionsPopupDialog.OnOptionsItemClickedListener() {
                    @Override
                    public void onOptionsItemClicked(int which) {
                        if (which == 0) {
                            // Passes the opposite of the current pin state, so the same item both
                            // pins and unpins.
                            IMUtil.setConversationToTop(selected.getConversationType(), selected.getTargetId(), !selected.isTop(), false, new RongIMClient.ResultCallback<Boolean>() {
                                @Override
                                public void onSuccess(Boolean aBoolean) {
                                    if (selected.isTop()) {
                                        showToast("取消置顶");
                                    } else {
                                        showToast("置顶成功");
                                    }

                                }

                                @Override
                                public void onError(RongIMClient.ErrorCode errorCode) {

                                }
                            });
                        } else if (which == 1) {
                            // Removes the conversation entry only; the delete branch below calls
                            // deleteMessage instead.
                            IMUtil.removeConversation(selected.getTargetId(), selected.getConversationType(), null);
                        } else {
                            // A pinned conversation is unpinned before its messages are deleted.
                            if (selected.isTop()) {
                                IMUtil.setConversationToTop(selected.getConversationType(), selected.getTargetId(), false, false, null);
                            }
                            IMUtil.deleteMessage(selected.getTargetId(), selected.getConversationType());
                        }
                    }
                })
                .show();
    }

    /**
     * Keyed by target id and holding the time of that id's last request; used only by
     * fetchUserInfo for throttling.
     */
    private Map<String, Long> lastRequestTimes = new HashMap<>();

    /**
     * 获取用户信息
     */
    private void fetchUserInfo(String tid) {
        // Drops a repeat request for the same id made within 1000 ms. Example: calls at t=0 and
        // t=600 send only the first; a call at t=1200 is sent. The time is recorded before the
        // length check, so ids longer than 10 characters are recorded but never requested.
        long currentTime = System.currentTimeMillis();
        if (lastRequestTimes.containsKey(tid)) {
            if (currentTime - lastRequestTimes.get(tid) < 1000) {
                // 短时间内重复调用，直接返回
                LogDataUtils.w("短时间内重复调用，直接返回，id： " + tid);
                return;
            }
        }
        lastRequestTimes.put(tid, currentTime);

        if (tid.length() > 10) return;
        // Request code 2130 comes back as msg.what, and dispatchMessage turns the RongUserInfo
        // into an IM cache refresh.
        ApiRequest request = new ApiRequest(this, ApiUrls.simpleUserUrl, 2130);
        HashMap<String, Object> data = new HashMap<>();
        data.put("tid", tid);
        request.send(data, 0, null);
    }


    /**
     * Each case matches one view bound in bindClickListeners; the ids must stay in sync with the
     * layouts.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                noticeBinding.rlRepair.setVisibility(View.GONE);
                break;
            case R.id.iv_repair:
                //修复消息通知权限
                openNotificationSettings();
                // Sends a log upload whenever the repair shortcut is tapped, in addition to
                // opening settings.
                CommonNetWorkRequest.uploadLog(2);
                break;
            case R.id.rl_chat_up:
                startActivity(new Intent(getContext(), NoReplyActivity.class));
                break;
            case R.id.rl_who_see_me:
                LocalVisitBean localBean = LocalVisitManger.Companion.getLocalBean();
                if (localBean != null) {
                    // A count of 0 is stored when the visitor screen opens; updateVisitorCard
                    // shows the visitor badge whenever the count is above 0.
                    localBean.setCount(0);
                    LocalVisitManger.Companion.insert(localBean);
                }
                // Hides the visitor badge at once instead of waiting for the next
                // updateVisitorCard call.
                headerBinding.tvWhoSeeNum.setVisibility(View.GONE);
                startActivity(new Intent(getContext(), VisitorActivity.class).putExtra("type", 0));
                break;
            case R.id.rl_attention:
                startActivity(new Intent(getContext(), FriendsActivity.class));
                break;
            case R.id.rl_fans:
                // The fans screen gets type 2 for male users and 0 for others.
                int type = male ? 2 : 0;
                headerBinding.tvFansNum.setVisibility(View.GONE);
                startActivity(new Intent(getContext(), FansAndAttentionPeopleActivity.class).putExtra("type", type));
                break;
            case R.id.rl_guard:
                startActivity(new Intent(getContext(), GuardActivity.class));
                break;
            case R.id.tv_close_msg:
                disableNotifications();
                break;
        }
    }

    /**
     * Sends doNotDisturb as 0 and fills the three inform flags from the session's status, role and
     * mode getters. The 2078 result sets the session type to 0 and swaps the banners in
     * dispatchMessage.
     */
    private void disableNotifications() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("doNotDisturb", 0);
        params.put("informVoice", UserSession.getInstance().getStatus());
        params.put("informShake", UserSession.getInstance().getRole());
        params.put("informMessage", UserSession.getInstance().getMode());

        ResultHandler handler = new ResultHandler(ApiUrls.updateNewMsgInformUrl, 2078);
        handler.setResultListener(this);
        handler.send(params);
    }


    /**
     * One device model goes straight to the app details page; API 26 and above use the platform
     * extras for app notification settings, and older versions use the "app_package" and "app_uid"
     * extras. Any exception, such as no activity matching the intent, falls back to the app
     * details page.
     */
    private void openNotificationSettings() {
        try {
            Intent localIntent = new Intent();
            //直接跳转到应用通知设置的代码：
            localIntent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            if ("MI 6".equals(Build.MODEL)) {
                localIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                localIntent.setData(Uri.fromParts("package", ErliaoApplication.getInstance().getPackageName(), null));
            } else {
                if (Build.VERSION.SDK_INT >= 26) {
                    localIntent.putExtra(Settings.EXTRA_APP_PACKAGE, ErliaoApplication.getInstance().getPackageName());
                    localIntent.putExtra(Settings.EXTRA_CHANNEL_ID, ErliaoApplication.getInstance().getApplicationInfo().uid);
                } else {
                    localIntent.putExtra("app_package", ErliaoApplication.getInstance().getPackageName());
                    localIntent.putExtra("app_uid", ErliaoApplication.getInstance().getApplicationInfo().uid);
                }
            }
            getContext().startActivity(localIntent);
        } catch (Exception e) {
            e.printStackTrace();
            /**
             * 出现异常则跳转到应用设置界面
             */
            Intent intent = new Intent();

            //跳转本APP的系统设置页：
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);

            intent.setData(Uri.fromParts("package", ErliaoApplication.getInstance().getPackageName(), null));
            getContext().startActivity(intent);
        }
        // The repair banner is hidden after either path, whether or not notifications end up
        // enabled.
        noticeBinding.rlRepair.setVisibility(View.GONE);
    }

    /**
     * Called first in initViews; it has no body here.
     */
    public void initBase() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in initViews, so EventBus events stop once the view is
        // gone.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the cleanup cycle in case onPause did not already remove it.
        handler4.removeCallbacks(cleanupTask);
    }

    public void onPostInit() {

    }

    /**
     * Reads stored messages on a new thread so the database work stays off the calling thread:
     * male users get all messages, others only the reply messages for userId. The result is posted
     * to the handler with what = 1.
     */
    public void loadMessagesInBackground() {
        new Thread() {
            public void run() {
                super.run();
                Msg msg;
                if (male) {
                    msg = remoteMessageDao.getMessages();
                } else {
                    msg = remoteMessageDao.getReplyMessages(userId);
                }
                Message newMessage = new Message();
                newMessage.what = 1;
                newMessage.obj = msg;
                handler4.sendMessage(newMessage);
            }
        }.start();
    }

    /**
     * Each run asks the IM client for the conversation list and deletes expired unreplied
     * conversations in the callback, then reposts itself 10000 ms later whether or not the query
     * succeeds; only removeCallbacks ends the cycle.
     */
    private Runnable cleanupTask = new Runnable() {
        @Override
        public void run() {
            LogDataUtils.w("开始清理未互动的聊天记录");
            //查询会话列表
            IMUtil.getConversationList(new RongIMClient.ResultCallback() {
                @Override
                public void onSuccess(Object o) {
                    List<Conversation> conversationList = (List<Conversation>) o;
                    deleteInvalidConversations(conversationList);
                }

                /**
                 删除无回复消息
                 */
                void deleteInvalidConversations(List<Conversation> conversationList) {
                    if (conversationList == null) return;
                    if (conversationList.size() == 0) return;
                    // Set at most once per pass; once true, every later deletion in the same pass
                    // shows the toast too.
                    boolean show = false;
                    //判断是否初始化比较大的一天
                    int savedDay = AnalyticsTracker.getDailyToastDay();
                    int currentDay = 0;
                    // This Calendar is the android.icu one, available from API 24; below that
                    // currentDay stays 0, so currentDay > savedDay is false whenever savedDay is 0
                    // or more and no toast is shown.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        currentDay = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
                    }
                    for (int i = 0; i < conversationList.size(); i++) {
                        receivedGap = System.currentTimeMillis() - conversationList.get(i).getReceivedTime();
                        // A target id found in ReplyUserIdManger counts as replied and is never
                        // deleted by this task.
                        if (!ReplyUserIdManger.getInstance().existsId(conversationList.get(i).getTargetId())) {//未回复
                            // Example: with expireMillis 300000, a conversation received 400000 ms
                            // ago is deleted and one received 200000 ms ago is kept.
                            if (receivedGap > expireMillis) {
                                if (currentDay > savedDay && !show) {
                                    AnalyticsTracker.setDailyToastDay(currentDay);
                                    show = true;
                                }
                                //如果触发了当天清除，会提示
                                if (show) {
                                    com.hjq.toast.ToastUtils.show("已自动清除无效消息");
                                }
                                IMUtil.deleteMessage(conversationList.get(i).getTargetId(), conversationList.get(i).getConversationType());
                            }
                        }
                    }
                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {

                }
            });

            // 10000毫秒检查一次
            handler4.postDelayed(this, 10000);
        }
    };

    /**
     * 请求获取用户在线状态
     */
    public void requestOnlineStatus() {
        //查询会话列表
        IMUtil.getConversationList(new RongIMClient.ResultCallback() {
            @Override
            public void onSuccess(Object o) {
                List<Conversation> conversationList = (List<Conversation>) o;
                handleConversations(conversationList);
            }

            void handleConversations(List<Conversation> conversationList) {
                if (conversationList == null) return;
                if (conversationList.size() == 0) return;
                conversations = conversationList;
                JSONArray uidArray = new JSONArray();
                //只查50个
                if (conversationList.size() <= 50) {
                    for (Conversation conversation : conversationList) {
                        if (conversation.getConversationType().getValue() != Conversation.ConversationType.SYSTEM.getValue()) {
                            uidArray.put(conversation.getTargetId());
                        }
                    }
                } else {
                    for (int i = 0; i < 50; i++) {
                        if (conversationList.get(i).getConversationType().getValue() != Conversation.ConversationType.SYSTEM.getValue()) {
                            uidArray.put(conversationList.get(i).getTargetId());
                        }
                    }
                }
                // The handler is given this fragment as its listener, so the response arrives in
                // handleResult as request code 2050.
                GreetingResponseHandler greetingResponseHandler = new GreetingResponseHandler(MessageListFragment.this, ApiUrls.onlineStatusUrl, 2050);
                greetingResponseHandler.putParam("uids", uidArray);
                greetingResponseHandler.send();
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {

            }
        });
    }

    /**
     * Does nothing if the list fragment has not been created yet.
     */
    public void removeConversationItems(List<Long> uids) {
        if (conversationListFragment != null) {
            conversationListFragment.removeItemAndRefreshAdapter(uids);
        }
    }

    /**
     * pendingCount is kept only in memory; this adds one and addPending adds the new-online count
     * from a 2055 response.
     */
    public void incrementPending() {
        pendingCount++;
    }

    /**
     * 使用静态类加弱引用的方式持有Fragment
     */
    public static class MessageHandler extends Handler {
        private WeakReference<MessageListFragment> owner;

        private MessageHandler(MessageListFragment owner) {
            this.owner = new WeakReference<>(owner);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            MessageListFragment thiz = owner.get();
            if (null != thiz) {
                thiz.dispatchMessage(msg);
            }
        }
    }

    public void addPending(int pendingCount) {
        this.pendingCount += pendingCount;
    }

    /**
     * Packs the request code into what, the result into obj, identity into arg1 and isUpdate into
     * arg2; o2 is cast to Serializable and stored as "data1", which throws ClassCastException if
     * it is not. o3, o4 and actionType are not forwarded.
     */
    @Override
    public void handleResult(Object o, Object o2, Object o3, Object o4, int requestCode, int identity, int isUpdate, int actionType) {
        Message m = new Message();
        m.what = requestCode;
        m.obj = o;
        m.arg1 = identity;
        m.arg2 = isUpdate;

        if (null != o2) {
            m.getData().putSerializable("data1", (Serializable) o2);
        }
        if (handler4 != null) {
            handler4.sendMessage(m);
        }
    }

    @Override
    public void handleErrorInfo(String o, Object o2, int errCode, int requestCode, int identity, int actionType) {
        Message m = new Message();
        m.what = 100000;
        m.obj = o;
        m.arg1 = requestCode;
        m.arg2 = errCode;
        if (handler4 == null) {
            return;
        }
        handler4.sendMessage(m);
    }

    /**
     * Runs on the handler's looper and branches on the request code set in handleResult or
     * handleErrorInfo; a code with no branch is ignored.
     */
    public void dispatchMessage(Message msg) {
        if (msg.what == 2050) {
            userStatusList = (List<UserStatus>) msg.obj;
            //用户状态变化，刷新会话
            userExtras.clear();
            for (int i = 0; i < userStatusList.size(); i++) {
                String userextra = GsonTools.toJson(userStatusList.get(i));
                // Keyed by the uid as a string so it can be compared with conversation target ids;
                // the value is the whole status object serialized to JSON.
                userExtras.put(String.valueOf(userStatusList.get(i).getUid()), userextra);
            }
            refreshUserExtras();
        } else if (msg.what == 2055) {
            ApplyNum applyNum = (ApplyNum) msg.obj;
            addPending(applyNum.getNewOnlineNum());
        } else if (msg.what == 100000) {
            // One specific error text is swallowed; every other error message is shown as a toast.
            if (((String) msg.obj).equals("对方涉嫌违规，已被封号")) {

            } else {
                ErliaoApplication.getInstance().showToast((String) msg.obj);
            }
        } else if (msg.what == 2130) {
            Object info = msg.obj;
            if (info instanceof RongUserInfo) {
                RongUserInfo userInfo = (RongUserInfo) info;
                IMUtil.refreshUserInfo(userInfo.getUid(), userInfo.getName(), userInfo.getHead(), userInfo.getExtra());
            }
        } else if (msg.what == 20950) {
            // msg.obj 用户个人信息

            /**
             * 获取粉丝数响应
             */
            UserDetailInfo userDetailInfo = (UserDetailInfo) msg.obj;
            setFansCount(userDetailInfo.getNewFansNum());
        } else if (msg.what == 2078) {
            //更改个人系统消息配置
            UserSession.getInstance().setType(0);
            noticeBinding.rlCloseMsg.setVisibility(View.GONE);
            if (!NotificationManagerCompat.from(getContext()).areNotificationsEnabled()) {
                noticeBinding.rlRepair.setVisibility(View.VISIBLE);
            }
        }

    }

    //Map集合，用于和融云用户ID作为键，来缓存用户状态
    private HashMap<String, String> userExtras = new HashMap<String, String>();

    /**
     * Only conversations whose target id has a status and whose user info is already cached are
     * updated; refreshing the cache with the new extra lets the list redraw with the status.
     */
    private void refreshUserExtras() {
        if (userExtras.size() > 0 && conversations != null) {
            for (int i = 0; i < conversations.size(); i++) {
                String key = conversations.get(i).getTargetId();
                if (userExtras.containsKey(key)) {
                    UserInfo userInfo = RongUserInfoManager.getInstance().getUserInfo(String.valueOf(conversations.get(i).getTargetId()));
                    if (userInfo != null) {
                        userInfo.setExtra(userExtras.get(conversations.get(i).getTargetId()));
                        RongIM.getInstance().refreshUserInfoCache(userInfo);
                    }
                }
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.home_message_list_header;
    }

    /**
     * A non-null visitor fills the reply card with its time and text, shows the visitor badge only
     * when its count is above 0, and stores the bean again; null shows placeholder text and hides
     * the badge.
     */
    public void updateVisitorCard(LocalVisitBean visitor, boolean load) {
        if (getContext() == null) {
            return;
        }

        if (visitor != null) {
            replyBinding.tvTime.setText(TimeUtils.getTimeLong(visitor.getTime()));
            replyBinding.tvName.setText(visitor.getText() + "看过了你");
            headerBinding.tvWhoSeeNum.setVisibility(visitor.getCount() > 0 ? View.VISIBLE : View.GONE);
            GlideUtil.loadImg(R.drawable.ic_male_no_reply, replyBinding.ivHead);
            LocalVisitManger.Companion.insert(visitor);
        } else {
            replyBinding.tvName.setText("对你感兴趣的人会一直关注你的哦～");
            replyBinding.tvTime.setText("");
            headerBinding.tvWhoSeeNum.setVisibility(View.GONE);
            GlideUtil.loadImg(R.drawable.ic_male_no_reply, replyBinding.ivHead);
        }
    }

    public void updateVisitor(LocalVisitBean visitor) {
        updateVisitorCard(visitor, false);
    }

    /**
     * Sends an empty parameter map; the 20950 response is read as UserDetailInfo and passed to
     * setFansCount.
     */
    public void requestFansCount() {
        new ApiRequest(this, ApiUrls.selfUrl, 20950)
                .send(new HashMap<>());
    }

    /**
     * A count of 0 hides the badge and any other value shows it with the number.
     */
    public void setFansCount(int newFansNum) {
        if (headerBinding == null) return;
        if (!male) {
            headerBinding.tvFansNum.setVisibility(newFansNum == 0 ? View.GONE : View.VISIBLE);
            headerBinding.tvFansNum.setText(String.valueOf(newFansNum));
        } else {
            headerBinding.tvFansNum.setVisibility(newFansNum == 0 ? View.GONE : View.VISIBLE);
            headerBinding.tvFansNum.setText(String.valueOf(newFansNum));
        }
    }

    /**
     * Counts above 9 show "9+", so 12 shows "9+" and 3 shows "3"; a count of 0 makes the badge
     * INVISIBLE, which keeps its space, unlike the GONE used elsewhere.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMaleNoReplyUnreadCountChanged(MaleNoReplyUnreadEvent event) {
        LogDataUtils.log("xl_未回复消息个数: " + event.getUnreadCount());
        if (headerBinding == null) return;
        if (event.getUnreadCount() > 9) {
            replyBinding.tvWhoSeeNum.setText("9+");
        } else {
            replyBinding.tvWhoSeeNum.setText(String.valueOf(event.getUnreadCount()));
        }
        replyBinding.tvWhoSeeNum.setVisibility(event.getUnreadCount() > 0 ? View.VISIBLE : View.INVISIBLE);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEmptyClickEvent(EmptyClickEvent event) {
        MainActivity.start(getContext());
    }

    /**
     * Event code 95 triggers a fresh online status query; every other code gets only the base
     * class handling.
     */
    @Override
    public void onEvent(MessageEvent messageEvent) {
        super.onEvent(messageEvent);

        if (messageEvent.getMessageEventCode() == 95) {
            requestOnlineStatus();
        }
    }
}
