/*
 * Builds the personal profile tab: it fills the header from the stored user, sends each menu entry
 * to its screen, and for male accounts adds a horizontal daily sign-in strip and a pulsing
 * pending-coin icon. Requests are created with numeric codes (1010 user detail, 2056 sign-in list,
 * 2057 sign-in result, 80002 task list, 80004 avatar prompt), and onHandlerMessage matches the
 * same codes to update views, the stored user info and UserSession. Pull-to-refresh, onResume and
 * loadData send these requests again, and EventBus events reload or hide parts of the tab.
 * initViews has to run first, because most methods use binding and userBaseInfo without checking
 * them.
 */
package com.live.play.xinlian.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.common.toast.ToastUtil;
import com.live.play.xinlian.adapter.SignDayAdapter;
import com.live.play.xinlian.binding.MineFragmentBinding;
import com.live.play.xinlian.common.UserSession;
import com.live.play.xinlian.login.permission.PermissionCallback;
import com.live.play.xinlian.login.permission.PermissionHelper;
import com.live.play.xinlian.config.SystemConfigManager;
import com.live.play.xinlian.http.client.ApiUrls;
import com.live.play.xinlian.http.handler.ApiRequest;
import com.live.play.xinlian.http.handler.SignInHandler;
import com.live.play.xinlian.R;
import com.live.play.xinlian.activity.DayTaskActivity;
import com.live.play.xinlian.activity.GreetMessageActivity;
import com.live.play.xinlian.activity.InviteActivity;
import com.live.play.xinlian.activity.MyIntegralXLActivity;
import com.live.play.xinlian.activity.me.AccountBindXLActivity;
import com.live.play.xinlian.activity.me.AuthXLActivity;
import com.live.play.xinlian.activity.me.BlackListActivity;
import com.live.play.xinlian.activity.me.KefuActivity;
import com.live.play.xinlian.activity.me.KefuWithPhoneActivity;
import com.live.play.xinlian.activity.me.MyWishActivity;
import com.live.play.xinlian.activity.me.RechargeMainActivity;
import com.live.play.xinlian.activity.me.SettingActivity;
import com.live.play.xinlian.activity.me.UserDetailActivity;
import com.live.play.xinlian.activity.me.UserInfoEditActivity;
import com.live.play.xinlian.activity.me.WatchWeChatActivity;
import com.live.play.xinlian.activity.me.work.BeautySettingActivity;
import com.live.play.xinlian.app.ErliaoApplication;
import com.live.play.xinlian.bean.MaleReWardBean;
import com.live.play.xinlian.bean.MaleTaskListBean;
import com.live.play.xinlian.bean.MessageEvent;
import com.live.play.xinlian.bean.SignIn;
import com.live.play.xinlian.bean.SystemConfig;
import com.live.play.xinlian.bean.UserBaseInfo;
import com.live.play.xinlian.bean.UserDetailInfo;
import com.live.play.xinlian.db.UserInfoSharedPreference;
import com.live.play.xinlian.utils.BaseNotDoubleClickListener;
import com.live.play.xinlian.utils.BaseNotDoubleItemClickListener;
import com.live.play.xinlian.utils.CheckUtil;
import com.live.play.xinlian.utils.CommonAddViewKt;
import com.live.play.xinlian.utils.ImageUtil;
import com.live.play.xinlian.utils.ListUtils;
import com.live.play.xinlian.utils.StringUtils;
import com.live.play.xinlian.widget.SignSucView;
import com.live.play.xinlian.widget.dialog.MaleReWardDialog;
import com.live.play.xinlian.widget.dialog.ShareCodeDialog;
import com.live.play.xinlian.widget.dialog.UpLoadHeadDialog;
import com.qiyukf.unicorn.api.Unicorn;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Overrides the LazyLoadFragment hooks getLayoutId, initViews, loadData and onHandlerMessage; view
 * state lives in the binding and in the fields below.
 */
public class MeFragment extends LazyLoadFragment {
    private MineFragmentBinding binding;
    /**
     * Reused by several click branches in onViewClick, while other branches declare a local Intent
     * under the same name instead.
     */
    private Intent intent;
    /**
     * Read once in initViews from isMale; other methods call isMale() again or ask UserSession, so
     * gender is taken from three sources.
     */
    private boolean male;
    /**
     * Holds the last reward dialog opened by onReceiveReWard so that dismissRewardDialog can close
     * it.
     */
    private MaleReWardDialog maleRewardDialog;
    /**
     * The looping pulse on waitCoinIcon; it is replaced on each non-finished task-list reply and
     * cancelled in onDestroyView.
     */
    private AnimatorSet animatorSet;
    /**
     * Set by the 80002 reply: true when every task reports isFlag() false.
     */
    private boolean allTasksFinished = false;
    /**
     * Set by sign-in list and sign-in replies; while it is true, onResume skips reloading the
     * sign-in list.
     */
    private boolean hasSignedToday = false;
    /**
     * Set only by the 1010 reply; the edit and share clicks check it for null because it is empty
     * until that reply arrives.
     */
    private UserDetailInfo userDetailInfo;
    /**
     * Created only on the male path of initViews and null for other users, so the sign-in handlers
     * depend on that path having run.
     */
    private SignDayAdapter signInAdapter;
    /**
     * Starts as the copy stored in preferences and is replaced by the user inside each 1010 reply.
     */
    private UserBaseInfo userBaseInfo;

    @Override
    protected int getLayoutId() {
        // The base class inflates this layout, and initViews binds its rootView to
        // MineFragmentBinding.
        return R.layout.fragment_me;
    }

    @Override
    public void initViews() {
        emptyHook();
        // The binding must exist before EventBus registration, because a sticky event can be
        // delivered during register and onReceiveReWard uses binding.
        binding = MineFragmentBinding.bind(rootView);
        // 注册 EventBus
        EventBus.getDefault().register(this);
        // 绘制系统配置
        applySystemConfig();
        bindClickListeners();
        setStatusBarFill();
        initHandler();
        // Must be read before bindUserId and bindNickname, which use userBaseInfo without a null
        // check.
        userBaseInfo = UserInfoSharedPreference.getUserInfo(getActivity());
        male = isMale();
        getActivity().getResources();
        // Only pull-to-refresh is enabled; any reply that reaches onHandlerMessage ends the
        // refresh indicator.
        binding.refreshLayout.setEnableLoadMore(false);
        binding.refreshLayout.setOnRefreshListener(layout -> onRefresh(layout));

        bindUserId();
        bindNickname();
        // Non-male accounts get the diamond entry and greeting row, and the share, daily task,
        // beauty and sign-in sections are hidden.
        if (!male) {
            // 判断是否是女生
            binding.cosDiamond.setVisibility(View.VISIBLE);
            binding.voiceSayHiLayout.setVisibility(View.VISIBLE);
            binding.shareLayout.setVisibility(View.GONE); // 分享赚钱对女的去除
            binding.dayTaskLayout.setVisibility(View.GONE); // 每日任务对女的去除
            binding.beautySettingText.setVisibility(View.GONE); // 美颜设置对女的去除
            binding.consortiaDay.setVisibility(View.GONE); // 签到对女的去除

        } else {
            binding.dayTaskLayout.setVisibility(View.VISIBLE);
            binding.voiceSayHiLayout.setVisibility(View.GONE);
            binding.shareLayout.setVisibility(View.GONE);
            // The sign-in strip is laid out horizontally and built only here.
            binding.dayRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            signInAdapter = new SignDayAdapter();
            // 签到列表项的点击事件
            signInAdapter.addChildClickViewIds(R.id.rl_sign);
            signInAdapter.setOnItemChildClickListener(new BaseNotDoubleItemClickListener(this::onSignItemChildClick));
            binding.signText.setOnClickListener(new BaseNotDoubleClickListener(this::onSignClick));
            binding.dayRecyclerView.setAdapter(signInAdapter);

        }

    }

    /**
     * Sends the user detail, sign-in list and task list requests again and reapplies the config;
     * the sign-in and task loaders return early for non-male accounts.
     */
    private void onRefresh(RefreshLayout refreshLayout) {
        loadUserDetail();
        applySystemConfig();
        loadSignInList();
        loadTaskList();
    }

    /**
     * Taps on items whose finishState is not 1 are ignored. For a state-1 tap, doSign signs the
     * first state-1 item in the list, which may not be the tapped one: with states [2,1,1],
     * tapping index 2 still signs index 1.
     */
    private void onSignItemChildClick(BaseQuickAdapter adapter, View view, int position) {

        switch (view.getId()) {
            case R.id.rl_sign://签到
             {
                if (signInAdapter.getData().get(position).getFinishState() != 1) {
                    return;
                }

                doSign();
            }
              break;
            default:
                break;
        }
    }

    /**
     * The button label serves as its state. Once it shows the has-sign string, set after a
     * successful sign or by a list that shows today as done, taps do nothing.
     */
    private void onSignClick(View view) {
        if (binding.signText.getText().equals(getString(R.string.str_has_sign))) {
            return;
        }
        doSign();
    }

    /**
     * Each listed view forwards its click to onViewClick, which dispatches by view id.
     */
    private void bindClickListeners() {
        binding.cosDiamond.setOnClickListener(new BaseNotDoubleClickListener((view ->onViewClick(view))));
        binding.kefuText.setOnClickListener(new BaseNotDoubleClickListener((view ->onViewClick(view))));
        binding.editIcon.setOnClickListener(new BaseNotDoubleClickListener((view ->onViewClick(view))));
        binding.voiceSayHiLayout.setOnClickListener(new BaseNotDoubleClickListener((view ->onViewClick(view))));
        binding.inviteLayout.setOnClickListener(new BaseNotDoubleClickListener((view ->onViewClick(view))));
        binding.shareLayout.setOnClickListener(new BaseNotDoubleClickListener((view ->onViewClick(view))));
        binding.blacklistLayout.setOnClickListener(new BaseNotDoubleClickListener((view ->onViewClick(view))));
        binding.beautySettingText.setOnClickListener(new BaseNotDoubleClickListener((view ->onViewClick(view))));
        binding.nameHeadLayout.setOnClickListener(new BaseNotDoubleClickListener((view ->onViewClick(view))));
        binding.wechatLayout.setOnClickListener(new BaseNotDoubleClickListener((view ->onViewClick(view))));
        binding.wishLayout.setOnClickListener(new BaseNotDoubleClickListener((view ->onViewClick(view))));
        binding.rechargeText.setOnClickListener(new BaseNotDoubleClickListener((view ->onViewClick(view))));
        binding.incomeLayout.setOnClickListener(new BaseNotDoubleClickListener((view ->onViewClick(view))));
        binding.settingLayout.setOnClickListener(new BaseNotDoubleClickListener((view ->onViewClick(view))));
        binding.kefuPhoneLayout.setOnClickListener(new BaseNotDoubleClickListener((view ->onViewClick(view))));
        binding.dayTaskLayout.setOnClickListener(new BaseNotDoubleClickListener((view ->onViewClick(view))));
        binding.bindPhoneLayout.setOnClickListener(new BaseNotDoubleClickListener((view ->onViewClick(view))));
        binding.authLayout.setOnClickListener(new BaseNotDoubleClickListener((view ->onViewClick(view))));


    }

    /**
     * Shows loading before the scan, so both exits must clear it: the no-candidate path here and
     * the 2057 branch of onHandlerMessage. It takes the first item with finishState 1; for
     * example, states [2,2,1,3] give position 2 and that item's id. Both values go to
     * SignInHandler with code 2057.
     */
    private void doSign() {
        showDefaultLoading();
        int id = -1;  // 初始化为无效值
        int position = -1;  // 初始化为无效值

        for (int i = 0; i < signInAdapter.getData().size(); i++) {
            if (signInAdapter.getData().get(i).getFinishState() == 1) {
                id = signInAdapter.getData().get(i).getId(); // 获取需要签到的 ID
                position = i;  // 记录当前位置
                break;  // 找到后跳出循环
            }
        }

        // 检查是否找到有效的 ID
        if (id == -1) {
            hideLoadingDelayed();
            return; // 如果没有找到有效的 ID，则直接返回
        }

        // 创建签到请求
        SignInHandler request = new SignInHandler(this, ApiUrls.signInNewUrl, 2057, position);
        request.putParam("id", id);
        request.send();
    }


    /**
     * Sends an empty parameter map; the reply is handled under code 1010.
     */
    public void loadUserDetail() {
        ApiRequest mApiRequest = new ApiRequest(this, ApiUrls.selfUrl, 1010);
        mApiRequest.send(new HashMap());
    }

    /**
     * Closes the dialog last opened by onReceiveReWard and does nothing if none has been shown.
     */
    public void dismissRewardDialog() {
        if (maleRewardDialog != null) {
            maleRewardDialog.dismiss();
        }
    }

    /**
     * The badge is shown only for a positive count: 3 gives the text "3" and VISIBLE, while 0 or
     * less gives empty text and GONE. The method returns early before any user info is loaded.
     */
    public void updateUnreadCount(int unreadCount) {
        if (userBaseInfo == null) {
            return;
        }
        if (binding.kefuNumText == null) {
            return;
        }
        binding.kefuNumText.setText(unreadCount > 0 ? String.valueOf(unreadCount) : "");
        binding.kefuNumText.setVisibility(unreadCount > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * The phone row is only ever shown here and the wish row only ever hidden, so a later call
     * with changed config cannot reverse either one. A user detail reply with a non-empty invite
     * text overwrites the text set here.
     */
    private void applySystemConfig() {
        SystemConfig config = SystemConfigManager.getConfig();
        binding.getMoneyText.setText(String.valueOf(config.getInviteRewardText()));

        if (!TextUtils.isEmpty(config.getTelephoneCustomerService())) {
            binding.kefuPhoneLayout.setVisibility(View.VISIBLE);
        }
        if (config.getWishMySwitch() == 0) {
            binding.wishLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onHandlerMessage(Message message) {
        super.onHandlerMessage(message);
        binding.refreshLayout.finishRefresh();
        // User detail: the reply is saved to preferences and the session, the counters are filled
        // in, and rows are shown or hidden according to the switches it carries.
        if (message.what == 1010) {
            if (message.obj != null) {
                userDetailInfo = (UserDetailInfo) message.obj;
                UserInfoSharedPreference.saveUserInfoMe(activity, userDetailInfo);
                userBaseInfo = ((UserDetailInfo) message.obj).getUser();
                // A friend-apply switch of 0 in SystemConfigManager hides the friend counter, and
                // any other value shows it.
                binding.myFriendLayout.setVisibility(SystemConfigManager.getFriendApplySwitch() == 0 ? View.GONE : View.VISIBLE);
                binding.myFriendText.setText(String.valueOf(userBaseInfo.getFriendNum()));
                binding.myFansText.setText(String.valueOf(userBaseInfo.getFansNum()));
                binding.myFollowText.setText(String.valueOf(userBaseInfo.getFollowNum()));
                binding.myVisitsText.setText(String.valueOf(userBaseInfo.getVisitsNum()));
                if (userDetailInfo != null && StringUtils.isNoEmpty(userDetailInfo.getInviteRewardText())) {
                    binding.getMoneyText.setText(userDetailInfo.getInviteRewardText());
                }
                // An inviteSwitch of 1 hides the invite row, and any other value shows it.
                if (userDetailInfo != null && userDetailInfo.getInviteSwitch() == 1) {//邀请奖励开关
                    binding.inviteLayout.setVisibility(View.GONE);
                } else {
                    binding.inviteLayout.setVisibility(View.VISIBLE);
                }
                if (!male) {
                    binding.authLayout.setVisibility(View.VISIBLE);
                } else {
                    binding.authLayout.setVisibility(View.GONE);
                }
                if (userDetailInfo != null && userDetailInfo.getInviteSwitch() == 1) {//邀请奖励开关
                    binding.inviteLayout.setVisibility(View.GONE);
                } else {
                    binding.inviteLayout.setVisibility(View.VISIBLE);
                }
                // An earningShow of 0 hides the income row, and any other value shows it.
                if (userDetailInfo.getEarningShow() == 0) {//我的收益开关
                    binding.incomeLayout.setVisibility(View.GONE);
                } else {
                    binding.incomeLayout.setVisibility(View.VISIBLE);
                }
                if (userBaseInfo != null) {
                    // These session values copy fields from the freshly loaded user, so other
                    // screens see the latest switches, name and avatar.
                    SystemConfigManager.setMode(userBaseInfo.getSearchSwitch());
                    UserSession.getInstance().setNickname(userBaseInfo.getName());
                    UserSession.getInstance().setAvatarUrl(userBaseInfo.getHead());
                    UserSession.getInstance().setStatus(userBaseInfo.getInformVoice());
                    UserSession.getInstance().setRole(userBaseInfo.getInformShake());
                    UserSession.getInstance().setMode(userBaseInfo.getInfoTopMsg());
                }
                UserSession.getInstance().setUserDetail(userDetailInfo);
                // The bind-phone row is hidden when showBindNumber is not 1 and is never shown
                // again in this class.
                boolean showBindNumber = userDetailInfo.getShowBindNumber() == 1;
                if (!showBindNumber) {
                    binding.bindPhoneLayout.setVisibility(View.GONE);
                }
                // The avatar is read from stored preferences, while the name and jewel counts come
                // from the new userBaseInfo.
                refreshProfileViews();
            }
        } else if (message.what == 100000) {
            // Shows the string carried in message.obj as a toast.
            showToast((String) message.obj);
        } else if (message.what == 2056) {
            // Sign-in list: finishState 2 counts as signed and 1 as signable, and a 3 right after
            // a 2 is rewritten to 4 before the loop reaches it. With states [2,2,1,3,3,3,3],
            // signDays is 2, the button shows the sign label in white and hasSignedToday ends
            // false. With [2,2,3,3,3,3,3], index 2 becomes 4 and the button turns grey.
            List<SignIn> mInfo = (List<SignIn>) message.obj;
            if (!ListUtils.isEmpty(mInfo)) {
                //连续签到天数
                int signDays = 0;
                for (int i = 0; i < mInfo.size(); i++) {
                    if (mInfo.get(i).getFinishState() == 2) {
                        //已签到
                        hasSignedToday = true;
                        signDays++;
                        mInfo.get(i).setStrBalance("已领");
                    }
                    if (mInfo.get(i).getFinishState() == 1) {
                        //可签到
                        binding.signText.setText(R.string.str_sign);
                        // A later state-1 item clears the flag that earlier state-2 items set.
                        hasSignedToday = false;
                        binding.signText.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                        binding.signText.setBackgroundDrawable(ContextCompat.getDrawable(getContext(), R.drawable.shape_ffdc43_13));
                    }
                    if (i != mInfo.size() - 1 && mInfo.get(i).getFinishState() == 2 && mInfo.get(i + 1).getFinishState() == 3) {
                        mInfo.get(i + 1).setFinishState(4);
                        binding.signText.setText(R.string.str_has_sign);
                        binding.signText.setTextColor(ContextCompat.getColor(getContext(), R.color.color_8C8C8C));
                        binding.signText.setBackgroundDrawable(ContextCompat.getDrawable(getContext(), R.drawable.shape_f8f8f8_13));
                    }
                }
                // signDays counts state-2 entries anywhere in the list, not only a leading run; a
                // count of 2 shows "2天".
                if (signDays > 0) {
                    binding.continueDayText.setVisibility(View.VISIBLE);
                    binding.continueDayText.setText(signDays + "天");
                    binding.extraText.setText(R.string.str_continue_sign);
                } else {
                    binding.extraText.setText(R.string.str_coin_sign);
                }
                // Seven signed entries force the grey has-sign button even when no state-1 entry
                // is left.
                if (signDays == 7) {
                    binding.signText.setText(R.string.str_has_sign);
                    binding.signText.setTextColor(ContextCompat.getColor(getContext(), R.color.color_8C8C8C));
                    binding.signText.setBackgroundDrawable(ContextCompat.getDrawable(getContext(), R.drawable.shape_f8f8f8_13));
                }
                binding.consortiaDay.setVisibility(View.VISIBLE);
                // setList replaces the adapter data with the list changed above, including the
                // labels and the state-4 rewrites.
                this.signInAdapter.setList(mInfo);
            }
        } else if (message.what == 2057) {//签到成功
            // Sign-in succeeded: hasSignedToday stops onResume from reloading the list. The index
            // is read from the message data under callBackDataIntKey and used both for the popup
            // amount and to set that item to state 2.
            hasSignedToday = true;
            hideLoadingDelayed();
            int position = (int) message.getData().get(callBackDataIntKey);
            SignSucView signSucView = new SignSucView(getContext());
            signSucView.setTvDoTaskText("确定");
            signSucView.show(signInAdapter.getData().get(position).getBalance());
            // The success popup is added as a top-level view of the hosting activity and removes
            // itself through its RemoveCall.
            CommonAddViewKt.addTopLevelView((AppCompatActivity) getActivity(), signSucView);
            signSucView.setRemoveCall(new SignSucView.RemoveCall() {
                @Override
                public void remove() {
                    CommonAddViewKt.removeSelfView(signSucView);
                }
            });
            binding.signText.setText(R.string.str_has_sign);
            binding.signText.setTextColor(ContextCompat.getColor(getContext(), R.color.color_8C8C8C));
            binding.signText.setBackgroundDrawable(ContextCompat.getDrawable(getContext(), R.drawable.shape_f8f8f8_13));
            signInAdapter.getData().get(position).setFinishState(2);//已签到

            // Repeats the 2-then-3 rewrite on the updated data and always labels the last item.
            // After index 2 of [2,2,1,3,3,3,3] is signed, index 2 gets the label and index 3
            // becomes 4.
            for (int i = 0; i < signInAdapter.getData().size(); i++) {
                if (signInAdapter.getData().get(i).getFinishState() == 2 && i != signInAdapter.getData().size() - 1 && signInAdapter.getData().get(i + 1).getFinishState() == 3) {
                    signInAdapter.getData().get(i).setStrBalance("已领");
                    signInAdapter.getData().get(i + 1).setFinishState(4);
                }
                if (i == signInAdapter.getData().size() - 1) {
                    signInAdapter.getData().get(i).setStrBalance("已领");
                }
            }
            // The day count is taken as position + 1, so signing index 2 shows "3天".
            binding.continueDayText.setText(position + 1 + "天");
            binding.continueDayText.setVisibility(View.VISIBLE);
            binding.extraText.setText(R.string.str_continue_sign);

            // The items were changed in place, so a full notify is needed to redraw the strip.
            signInAdapter.notifyDataSetChanged();
        } else if (message.what == 80002) {
            // Task list: an empty list returns before the icon is touched. tastDay counts tasks
            // whose isFlag() is false; when it equals the list size (3 of 3, for example) the icon
            // is hidden, otherwise it is shown and pulsed.
            List<MaleTaskListBean> mInfo = (List<MaleTaskListBean>) message.obj;
            if (mInfo.size() == 0) {
                return;
            }
            int tastDay = 0;
            for (int i = 0; i < mInfo.size(); i++) {
                if (!mInfo.get(i).isFlag()) {
                    tastDay++;
                }
            }

            if (tastDay == mInfo.size()) {
                allTasksFinished = true;
                binding.waitCoinIcon.setVisibility(View.GONE);
            } else {
                allTasksFinished = false;
                binding.waitCoinIcon.setVisibility(View.VISIBLE);
                // Scales from 0.9 to 1.1 over 1200 ms and then back over another 1200 ms, so one
                // cycle lasts 2400 ms.
                ObjectAnimator scaleYBigAnimator = ObjectAnimator.ofFloat(binding.waitCoinIcon, "scaleY", 0.9f, 1.1f).setDuration(1200);
                ObjectAnimator scaleXBigAnimator = ObjectAnimator.ofFloat(binding.waitCoinIcon, "scaleX", 0.9f, 1.1f).setDuration(1200);
                ObjectAnimator scaleYSmallAnimator = ObjectAnimator.ofFloat(binding.waitCoinIcon, "scaleX", 1.1f, 0.9f).setDuration(1200);
                ObjectAnimator scaleXSmallAnimator = ObjectAnimator.ofFloat(binding.waitCoinIcon, "scaleY", 1.1f, 0.9f).setDuration(1200);
                // The earlier set loses its listeners before cancel, so its restart listener
                // cannot fire and repeated replies do not stack pulses.
                if (animatorSet != null) {
                    animatorSet.removeAllListeners();
                    animatorSet.cancel();
                }
                animatorSet = new AnimatorSet();
                // The enlarging pair runs together first, and the shrinking pair is chained after
                // it through scaleYSmallAnimator.
                animatorSet.play(scaleXBigAnimator).with(scaleYBigAnimator).before(scaleYSmallAnimator);
                animatorSet.play(scaleYSmallAnimator).with(scaleXSmallAnimator);
                animatorSet.addListener(new AnimatorListenerAdapter() {
                    // Lets a cancel, which also triggers onAnimationEnd, stop the loop instead of
                    // restarting it.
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
                            // Restarting from onAnimationEnd makes the pulse loop until it is
                            // cancelled.
                            animation.start();
                        }
                    }
                });
                animatorSet.start();
            }

        } else if (message.what == 80004) {
            // A status of 1 opens the avatar upload dialog, and any other value does nothing.
            int status = (int) message.obj;
            if (status == 1) {
                new UpLoadHeadDialog(getContext()).show();
            }

        }
    }

    /**
     * Redraws the avatar, name and jewel counts; it runs after each user detail reply.
     */
    private void refreshProfileViews() {
        loadAvatar();
        bindNickname();
        bindJewelCounts();
    }

    @Override
    public void onResume() {
        // Each resume refreshes the unread badge from Unicorn and reloads user detail; for male
        // accounts the sign-in list is also reloaded while hasSignedToday is false.
        super.onResume();
        updateUnreadCount(Unicorn.getUnreadCount());
        loadUserDetail();

        if (!isMale()) {
            return;
        }
        if (!hasSignedToday) {
            loadSignInList();
        }

    }

    @Override
    protected void loadData() {
        requestHeadUploadCheck();
        loadTaskList();
    }

    private void loadTaskList() {
        // Checks UserSession's gender, not the male field or isMale().
        if (UserSession.getInstance().isMale()) {
            new ApiRequest(this, ApiUrls.maleTaskListUrl, 80002).send(new HashMap(), 0, null);
        } else {
            return;
        }
    }

    private void requestHeadUploadCheck() {
        // Uses the male value cached in initViews; the reply is handled under code 80004.
        if (!male) return;
        new ApiRequest(this, ApiUrls.defaultHeadPopupUrl, 80004).send();
    }

    private void loadSignInList() {
        // Checks gender from preferences on every call; the reply is handled under code 2056.
        if (!isMale()) {
            return;
        }
        SignInHandler work = new SignInHandler(this, ApiUrls.newSignInTaskListUrl, 2056);
        work.send();
    }

    private void loadAvatar() {
        // Reads the stored avatar URL under "head"; the male default drawable is passed as the
        // placeholder for every user.
        String headImgUrl = UserInfoSharedPreference.getUserInfoString(getContext(), "head", "");
        ImageUtil.setCircleImage(headImgUrl, binding.headImg, R.drawable.default_head_hd_male);
    }

    /**
     * Shows the uid, and on tap copies it to the clipboard as plain text labelled "contact". The
     * getActivity check skips the copy once the fragment is detached.
     */
    private void bindUserId() {
        // 设置 ID
        binding.numText.setText("ID: " + userBaseInfo.getUid());
        binding.numText.setOnClickListener(new BaseNotDoubleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() != null) {
                    ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(getActivity().CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("contact", "" + userBaseInfo.getUid());
                    clipboard.setPrimaryClip(clip);
                    showToast("复制成功");
                }
            }
        }));

    }

    private void bindNickname() {
        // 设置名字
        String nickStr = userBaseInfo.getName() == null ? "" : userBaseInfo.getName();
        binding.nameText.setText(nickStr);
    }

    /**
     * Both counts come from userBaseInfo, so they show either the last user detail reply or the
     * stored copy.
     */
    private void bindJewelCounts() {
        // 加载钻石和免费钻石数量
        binding.diamondNumText.setText(String.valueOf(userBaseInfo.getJewel()));
        binding.freeJewelText.setText(String.valueOf(userBaseInfo.getFreeJewel()));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        // Unregisters from EventBus to match the register in initViews, and removes listeners
        // before cancelling so the pulse cannot restart after the view is gone.
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        if (animatorSet != null) {
            animatorSet.removeAllListeners();
            animatorSet.cancel();
        }
    }

    public void emptyHook() {
    }


    /**
     * Handles clicks routed from bindClickListeners by view id; ids that match no case fall
     * through to default and do nothing.
     */
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_recharge:
            // Both ids open the recharge screen.
            case R.id.cos_diamond:
                intent = new Intent(activity, RechargeMainActivity.class);
                activity.startActivity(intent);
                break;

            case R.id.income_ll://我的收益
                MyIntegralXLActivity.start(getContext());
                break;
            //编辑
            case R.id.iv_edit: {
                Intent intent = new Intent(getContext(), UserInfoEditActivity.class);
                intent.putExtra("userBaseInfo", userBaseInfo);
                // The photo list is attached only after user detail has loaded; before that, the
                // edit screen receives only userBaseInfo.
                if (userDetailInfo != null) {
                    intent.putExtra("urls", (Serializable) userDetailInfo.getPhoteList());
                }
                startActivity(intent);
            }
            break;
            //美颜设置
            case R.id.ll_beauty_setting:
                // Both resource bundles must be present or the tap is silently ignored; an active
                // room blocks entry with a toast.
                if (!CheckUtil.hasResource("ai_face_processor.bundle")) {
                    return;
                }
                if (!CheckUtil.hasResource("face_beautification.bundle")) {
                    return;
                }
                ErliaoApplication app = ErliaoApplication.getInstance();
                if (app.isRoomReady()) {
                    ToastUtil.show("正在视频中，通话结束后再进入美颜页面");
                    return;
                }

                // The beauty screen opens only when the permission result reports success, and the
                // callback writes the shared intent field through MeFragment.this.
                PermissionHelper.requestCameraPermission(getActivity(), new PermissionCallback(getActivity()) {
                    @Override
                    public void onResult(boolean success, List<String> failPermissions, List<String> undestroyPermissions) {
                        super.onResult(success, failPermissions, undestroyPermissions);
                        if (success) {
                            MeFragment.this.intent = new Intent(MeFragment.this.activity, BeautySettingActivity.class);
                            MeFragment.this.startActivity(MeFragment.this.intent);
                        }
                    }
                });
                break;
            //分享
            case R.id.ll_share: {
                // The share dialog opens only after user detail with invite info has loaded;
                // otherwise the tap does nothing.
                if (userDetailInfo != null && userDetailInfo.getInviteInfoVO() != null) {
                    ShareCodeDialog dialog = new ShareCodeDialog(getContext());
                    dialog.show();

                }
                break;
            }
            //客服
            case R.id.kefu_ll:
                SystemConfig config = SystemConfigManager.getConfig();

                // The unread badge is hidden before the waiter page opens; an empty URL shows a
                // toast instead.
                if(!TextUtils.isEmpty(config.getWaiterUrl())) {
                    binding.kefuNumText.setVisibility(View.GONE);
                    Intent intent = new Intent(activity, KefuActivity.class);
                    intent.putExtra("url",config.getWaiterUrl());
                    startActivity(intent);
                }else {
                    ToastUtil.show("WaiterUrl不能为空");
                }
                break;
            //电话客服
            case R.id.kefu_phone_ll:
              intent = new Intent(activity, KefuWithPhoneActivity.class);
                startActivity(intent);
                break;
            //微信
            case R.id.wechat_Ll:
                Intent intent1 = new Intent(getContext(), WatchWeChatActivity.class);
                startActivity(intent1);
                break;
            //心愿
            case R.id.wish_ll:
                Intent intent2 = new Intent(getContext(), MyWishActivity.class);
                startActivity(intent2);
                break;
            //每日任务
            case R.id.ll_day_task:
                DayTaskActivity.start(getContext());//任务列表
                break;
            //邀请
            case R.id.ll_invite:
                InviteActivity.start(activity);//邀请赚钱页面
                break;
            //设置
            case R.id.setting_ll:
                intent = new Intent(activity, SettingActivity.class);
                activity.startActivity(intent);
                break;
            //黑名单
            case R.id.ll_blacklist:
                Intent al = new Intent(activity, BlackListActivity.class);
                al.putExtra("type", 0);
                startActivity(al);
                break;
            //跳转个人详情
            case R.id.name_head_ll:
                intent = new Intent(activity, UserDetailActivity.class);
                // Passes the stored user info and the uid as a Long extra.
                intent.putExtra("userBaseInfo", UserInfoSharedPreference.getUserInfo(activity));
                intent.putExtra("uid", Long.valueOf(userBaseInfo.getUid()));
                activity.startActivity(intent);
                break;
            // 绑定手机入口
            case R.id.rl_bind_phone:
                AccountBindXLActivity.start(getContext());
                break;
            //真人认证
            case R.id.auth_ll:
                startActivity(new Intent(getContext(), AuthXLActivity.class));
                break;
            //招呼语
            case R.id.ll_voice_say_hi:
                startActivity(new Intent(activity, GreetMessageActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * Sticky subscription on the main thread: an event already posted as sticky is delivered
     * during registration in initViews. Code 62 hides the coin icon, code 61 with bean type "head"
     * opens the reward dialog, and code 41 reloads user detail; other codes and types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onReceiveReWard(MessageEvent messageEvent) {
        if (messageEvent.getMessageEventCode() == 62) {
            binding.waitCoinIcon.setVisibility(View.GONE);
            binding.waitCoinIcon.clearAnimation();
        } else if (messageEvent.getMessageEventCode() == 61) {
            MaleReWardBean bean = (MaleReWardBean) messageEvent.getMessageEventObject();
            switch (bean.getType()) {
                case "head": {
                    // Kept in a field so that dismissRewardDialog can close it later.
                    maleRewardDialog = new MaleReWardDialog(getContext());
                    maleRewardDialog.setBean(bean);
                    maleRewardDialog.show();
                }
                break;
                default:
                    break;
            }
        } else if (messageEvent.getMessageEventCode() == 41) {
            loadUserDetail();
        }
    }

    /**
     * Reads gender from stored preferences on each call with a default of 1, so a missing value
     * counts as male.
     */
    private boolean isMale() {
        int gender = UserInfoSharedPreference.getUserInfoInt(getContext(), "gender", 1);
        return gender == 1;
    }


}
