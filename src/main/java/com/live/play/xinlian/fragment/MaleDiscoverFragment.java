/*
 * Shows a paged list of users under optional header views, lets the viewer greet a user or open
 * their detail page, and drives a greeting-entry icon, a first-recharge countdown badge and an
 * avatar entrance animation. initViews binds the views, builds the adapter and headers, and wires
 * the refresh, load-more and click listeners. onResume then reloads page 1 unless a detail or
 * beauty screen was just opened. Each request built with a handler object carries a numeric code,
 * and its reply comes back through onHandlerMessage under that code, with failures arriving as
 * 100000 carrying the request code in arg1 and an error code in arg2. pageIndex, isRefreshing and
 * shouldRefreshOnResume are shared by lifecycle callbacks, listeners and the reply handler.
 */
package com.live.play.xinlian.fragment;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.OvershootInterpolator;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.leochuan.AutoPlayRecyclerView;
import com.leochuan.ScaleLayoutManager;
import com.lzf.easyfloat.interfaces.OnPermissionResult;
import com.lzf.easyfloat.permission.PermissionUtils;
import com.live.play.xinlian.R;
import com.live.play.xinlian.activity.BeautyActivity;
import com.live.play.xinlian.activity.GreetMessageActivity;
import com.live.play.xinlian.activity.SearchUserActivity;
import com.live.play.xinlian.activity.me.AuthXLActivity;
import com.live.play.xinlian.activity.me.RechargeMainActivity;
import com.live.play.xinlian.activity.me.UserDetailActivity;
import com.live.play.xinlian.adapter.FemaleUserAdapter;
import com.live.play.xinlian.adapter.FemaleUserAdapter2;
import com.live.play.xinlian.app.ErliaoApplication;
import com.live.play.xinlian.bean.BannerInfo;
import com.live.play.xinlian.bean.FemaleUser;
import com.live.play.xinlian.bean.MessageEvent;
import com.live.play.xinlian.binding.MaleDiscoverBinding;
import com.live.play.xinlian.common.UserSession;
import com.live.play.xinlian.config.SystemConfigManager;
import com.live.play.xinlian.db.ReplyUserIdManger;
import com.live.play.xinlian.db.UserInfoSharedPreference;
import com.live.play.xinlian.db.room.NoReplyManger;
import com.live.play.xinlian.http.client.ApiUrls;
import com.live.play.xinlian.http.handler.ApiRequest;
import com.live.play.xinlian.http.handler.FindResponseHandler;
import com.live.play.xinlian.http.handler.WatchWeChatHandler;
import com.live.play.xinlian.im.IMUtil;
import com.live.play.xinlian.utils.BaseNotDoubleClickListener;
import com.live.play.xinlian.utils.BaseNotDoubleItemClickListener;
import com.live.play.xinlian.utils.CommonNetWorkRequest;
import com.live.play.xinlian.utils.DisplayUtils;
import com.live.play.xinlian.utils.FirstRechargeUtil;
import com.live.play.xinlian.utils.GlideUtil;
import com.live.play.xinlian.utils.ListUtils;
import com.live.play.xinlian.utils.LogDataUtils;
import com.live.play.xinlian.utils.RoomToBeanUtil;
import com.live.play.xinlian.utils.StartDetailUtil;
import com.live.play.xinlian.widget.TvWallView;
import com.live.play.xinlian.widget.dialog.AppCommonOkCancelDialog;
import com.live.play.xinlian.widget.dialog.CommDialog;
import com.live.play.xinlian.widget.dialog.FemaleGreetDialog;
import com.live.play.xinlian.widget.dialog.FirstRechargeDialog;
import com.live.play.xinlian.widget.dialog.manger.DialogManger;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class MaleDiscoverFragment extends LazyLoadFragment {

    /**
     * Created in initViews. Every view access goes through it, so code that touches binding must
     * run after initViews.
     */
    private MaleDiscoverBinding binding;
    /**
     * Laid-out bottom and top of imageView1, recorded by the post in initViews. bottomOffset is
     * also the start value handed to the vertical move of the entrance animation.
     */
    private float bottomOffset = 0f;
    private float topOffset = 0f;

    /**
     * Built only when isMale() is true during initViews. It is canceled and dropped in
     * onDestroyView.
     */
    private AnimatorSet entranceAnimator;
    private ObjectAnimator scaleXAnimator;
    private ObjectAnimator scaleYAnimator;
    private ObjectAnimator translationYAnimator;
    private ObjectAnimator fadeInAnimator;
    private ObjectAnimator fadeOutAnimator;
    /**
     * Length in milliseconds of the scale, move and fade-in parts. The fade-out has its own fixed
     * 500 ms.
     */
    private long animationDuration = 1500;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_male_discover;
    }



    /**
     * Empty hook, called first in initViews.
     */
    public void prepare() {
    }

    /**
     * Does nothing, so the list is not loaded by the lazy-load hook; the first page is requested
     * from onResume instead.
     */
    @Override
    protected void loadData() {

    }

    /**
     * Reads the stored "gender" with a default of 1, so a user with no stored value counts as
     * male. Other checks in this class ask UserSession instead, which is a separate source.
     */
    private boolean isMale() {
        int role = UserInfoSharedPreference.getUserInfoInt(getActivity(), "gender", 1);
        //性别 1男
        return role == 1;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Paired with the unregister in onDestroyView, so events are only handled while this
        // fragment has a view.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        //如果配置了需要显示搜索框 搜索图标显示
        boolean isShowSearch = SystemConfigManager.isActiveMode() &&
                SystemConfigManager.getConfig().getManSearchSwitch() == 1;
        // The search entry shows only in active mode when manSearchSwitch is 1.
        binding.textView3.setVisibility(isShowSearch ? View.VISIBLE : View.GONE);

        // If the last load was a load-more (isRefreshing false), its spinner is stopped here.
        // isRefreshing is then set to true so the reply to the page-1 reload below ends the
        // refresh state, not the load-more state.
        if (!isRefreshing) {
            binding.refreshLayout.finishLoadMore();
        }
        isRefreshing = true;

        // The flag starts true, so the first resume requests page 1 (pageIndex 0 becomes 1 in
        // loadUserList). Opening a detail or beauty screen clears it, so coming back keeps the
        // list; the else branch re-arms it for the next resume.
        if(shouldRefreshOnResume) {
            pageIndex = 0;
            loadUserList();
        } else {
            shouldRefreshOnResume = true;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // Canceling fires onAnimationCancel, which clears isAnimating. Nulling the field lets a
        // new view build a fresh set.
        EventBus.getDefault().unregister(this);
        if (entranceAnimator != null) {
            entranceAnimator.cancel();
            entranceAnimator = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onEvent(MessageEvent event) {
        super.onEvent(event);
        // Code 80 runs the greeting-entry switch check again (1610, then 20970).
        if (event.getMessageEventCode() == 80) {
            loadGreetStatus();
        }
    }

    @Override
    public void initViews() {
        prepare();
        // Must come before every line below, because they all read binding.
        binding = MaleDiscoverBinding.bindView(rootView);

        // The animation is only prepared for users stored as male. The 2001 reply only starts it
        // under the same check.
        if (isMale()) {
            initAnimation();
        }
        initHandler();
        initList();
        // Pull-to-refresh sets isRefreshing so the 2023 reply calls finishRefresh. refreshData
        // resets pageIndex so page 1 is requested.
        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                    isRefreshing = true;
                    refreshData();
                }
        });
        binding.textView3.setOnClickListener(this::onSearchClick);
        binding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more clears isRefreshing so the reply calls finishLoadMore. pageIndex is
                // kept, so loadUserList asks for the next page.
                isRefreshing = false;
                loadUserList();
            }
        });


        // imageView4 opens FemaleGreetDialog. It is hidden for male sessions; for others it shows
        // only when showManRecommend is 1.
        if (UserSession.getInstance().isMale()) {
            //男神不展示打招呼按钮
            binding.imageView4.setVisibility(View.GONE);
        } else {
            //展示女神列表总开关
            int showSwitch = SystemConfigManager.getConfig().getShowManRecommend();
            binding.imageView4.setVisibility(showSwitch == 1 ? View.VISIBLE : View.GONE);
        }
        binding.imageView4.setOnClickListener(new BaseNotDoubleClickListener(this::showGreetDialog));
        // Posting defers the read until after layout, when getTop and getBottom return laid-out
        // positions instead of 0.
        binding.imageView1.post(new Runnable() {
            @Override
            public void run() {
                bottomOffset = binding.imageView1.getBottom();
                topOffset = binding.imageView1.getTop();
            }
        });
        binding.imageView3.setOnClickListener(new BaseNotDoubleClickListener(MaleDiscoverFragment::showGoddessDialog));
        // First check of the greeting-entry switch; event code 80 repeats it later.
        loadGreetStatus();

        /**
         * 首充
         */
        binding.relativeLayout.setOnClickListener(new BaseNotDoubleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The click is ignored while there is no first-recharge data. The dialog is built
                // once and reused, and its dismiss listener nulls it so the next click builds a
                // new one.
                if (FirstRechargeUtil.INSTANCE.getBean() != null) {
                    if (firstRechargeDialog == null) {
                        firstRechargeDialog = new FirstRechargeDialog(getActivity());
                        firstRechargeDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialogInterface) {
                                if (firstRechargeDialog != null) {
                                    firstRechargeDialog = null;
                                }
                            }
                        });
                    }
                    firstRechargeDialog.setData(FirstRechargeUtil.INSTANCE.getBean()).show();
                }
            }
        }));

        // On each tick the badge shows the three time parts and imageView3 is hidden. On finish
        // the badge hides, imageView3 comes back only if the last 20970 reply gave showGreetList
        // 1, and any open recharge dialog is closed.
        FirstRechargeUtil.INSTANCE.getTimeListener(new FirstRechargeUtil.CountDownTimeListener() {
            @Override
            public void onFinish() {
                binding.relativeLayout.setVisibility(View.GONE);
                if (showGreetList == 1) {
                    binding.imageView3.setVisibility(View.VISIBLE);
                }
                if (firstRechargeDialog!=null){
                    firstRechargeDialog.dismiss();
                    firstRechargeDialog = null;
                }
            }

            @Override
            public void onChange(String order, String shi, String sec) {
                // Hidden on every tick so the badge and the greeting icon never show together.
                if (binding.imageView3.getVisibility() == View.VISIBLE) {
                    binding.imageView3.setVisibility(View.GONE);
                }
                binding.relativeLayout.setVisibility(View.VISIBLE);
                binding.textView1.setText(order);
                binding.textView2.setText(shi);
                binding.textView4.setText(sec);
            }
        });
    }


    private void initAnimation() {
        // Scale 0.2 to 1.2, the move and alpha 0.2 to 1 run together for animationDuration (1500
        // ms). A 500 ms fade-out follows, so a full run lasts 2000 ms.
        entranceAnimator = new AnimatorSet();
        // 从下到中央移动动画
        translationYAnimator = ObjectAnimator.ofFloat(binding.imageView1, "translationY", bottomOffset, 0f);
        translationYAnimator.setDuration(animationDuration);

// 缩放动画
        scaleXAnimator = ObjectAnimator.ofFloat(binding.imageView1, "scaleX", 0.2f, 1.2f);
        scaleXAnimator.setDuration(animationDuration);

        scaleYAnimator = ObjectAnimator.ofFloat(binding.imageView1, "scaleY", 0.2f, 1.2f);
        scaleYAnimator.setDuration(animationDuration);

// 动画插值器
        translationYAnimator.setInterpolator(new OvershootInterpolator());

// 添加透明度淡入动画
        fadeInAnimator = ObjectAnimator.ofFloat(binding.imageView1, "alpha", 0.2f, 1f);
        fadeInAnimator.setDuration(animationDuration);

// 添加透明度淡出动画
        fadeOutAnimator = ObjectAnimator.ofFloat(binding.imageView1, "alpha", 1f, 0f);
        fadeOutAnimator.setDuration(500);

// 将动画组合起来
        entranceAnimator.play(scaleXAnimator).with(scaleYAnimator).with(translationYAnimator)
                .with(fadeInAnimator).before(fadeOutAnimator);
        // Keeps isAnimating true from start until end or cancel. onItemChildClick refuses to send
        // a new greeting while it is set.
        entranceAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                isAnimating = true;
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                isAnimating = false;
            }

            @Override
            public void onAnimationCancel(Animator animator) {
                isAnimating = false;
            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
    }

    private FemaleUserAdapter2 femaleUserAdapter;

    private void initList() {
        // Taps on say_hi_img and content_ll in each row reach onItemChildClick through
        // BaseNotDoubleItemClickListener.
        femaleUserAdapter = new FemaleUserAdapter2();
        femaleUserAdapter.addChildClickViewIds(new int[]{R.id.say_hi_img, R.id.content_ll});
        femaleUserAdapter.setOnItemChildClickListener(new BaseNotDoubleItemClickListener(this::onItemChildClick));

        // Up to three headers are added in a fixed order. The float-permission prompt comes first,
        // only while that permission is missing; then the gallery, only for male users; then the
        // TV wall, only when TVSwitch is not 0. markGreeted relies on getHeaderLayoutCount to
        // shift data indexes past these headers.
        if (!PermissionUtils.checkPermission(getContext())) {
            if (createHeaderFloatView() != null) {
                femaleUserAdapter.addHeaderView(createHeaderFloatView());
            }
        }

        if (isMale()) {
            femaleUserAdapter.addHeaderView(createGalleryHead());
        }

        if (createTvWallView() != null && SystemConfigManager.getConfig().getTVSwitch() != 0) { // 电视墙开关，0为关闭
            femaleUserAdapter.addHeaderView(createTvWallView());
        }
        linearLayoutManager = new LinearLayoutManager(getContext());
        binding.recycler.setLayoutManager(linearLayoutManager);
        binding.recycler.setAdapter(femaleUserAdapter);
        // With no item animator, notifyItemChanged in markGreeted redraws the row with no change
        // animation.
        binding.recycler.setItemAnimator(null);
    }

    /**
     * Value from the last 20970 reply; 1 means imageView3 may show. It starts at 0, and the
     * countdown's onFinish reads it.
     */
    int showGreetList = 0;

    /**
     * Rows of type 1 are users, type 2 opens the beauty screen, and any other type does nothing.
     * position is an index into the adapter data, not counting headers.
     */
    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (ListUtils.isEmpty(femaleUserAdapter.getData()) || position > femaleUserAdapter.getData().size()) {
            return;
        }
        FemaleUser bean = (FemaleUser) femaleUserAdapter.getData().get(position);
        if (bean.getType() == 1) {
            int id = view.getId();
            if (id == R.id.say_hi_img) {
                // When isGreet is 1, a private chat keyed by the uid string opens instead of
                // sending another greeting.
                if (bean.getIsGreet() == 1) {
                    IMUtil.startConversation(getContext(), Conversation.ConversationType.PRIVATE,
                            String.valueOf(bean.getUserSimple().getUid()), bean.getUserSimple().getName(), null);
                } else {
                    // 判断是否处于动画期间
                    if (isAnimating) {
                        return; // 如果在动画期间，直接返回，不进行后续操作
                    }
                    greetUser(bean, position);
                }
            } else if (id == R.id.content_ll) {
                // Cleared so that coming back from the detail page keeps the current list.
                shouldRefreshOnResume = false;
                Intent intent = new Intent(getContext(), UserDetailActivity.class);
                intent.putExtra("userBaseInfo", StartDetailUtil.detailBean(bean));
                startActivity(intent);
            }
        } else if (bean.getType() == 2) {
            openBeauty();
        }

    }

    private void showGreetDialog(View view) {
        Context context = getContext();
        if (context != null) {
            FemaleGreetDialog.get(context).show();
        }
    }

    /**
     * Static because it touches no fragment state.
     */
    private static void showGoddessDialog(View view) {
        DialogManger.showGoddessRecommendDialog();
    }

    /**
     * The header's iv_repair asks for the float-window permission, while iv_close only hides the
     * header.
     */
    private View createHeaderFloatView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_add_head_float_request, null);

        view.findViewById(R.id.iv_repair).setOnClickListener(new BaseNotDoubleClickListener(view1 ->
                requestFloatWindow(view, view1)));
        view.findViewById(R.id.iv_close).setOnClickListener(new BaseNotDoubleClickListener(view1 ->
                hideOnClick(view, view1)));
        return view;
    }

    private void requestFloatWindow(View headerView, View clickedView) {
        // On grant the header hides and log type 1 is uploaded; on denial the header stays
        // visible.
        PermissionUtils.requestPermission(getActivity(), new OnPermissionResult() {
            @Override
            public void permissionResult(boolean b) {
                LogDataUtils.ybLog("悬浮框" + b);
                headerView.setVisibility(b ? View.GONE : View.VISIBLE);
                if (b) {
                    CommonNetWorkRequest.uploadLog(1);
                }
            }
        });
    }

    /**
     * Only hides the header and requests nothing.
     */
    private static void hideOnClick(View headerView1, View view) {
        headerView1.setVisibility(View.GONE);
    }

    /**
     * Setting pageIndex to 0 makes loadUserList request page 1. The TV wall is also restarted when
     * it exists.
     */
    private void refreshData() {
        pageIndex = 0;
        loadUserList();

        if (tvWallView != null) {
            tvWallView.start();
        }
    }


    /**
     * 打招呼成功并加载头像后播放入场动画
     */
    private void startEntranceAnimation() {
        // 开始动画
        entranceAnimator.start();
    }


    /**
     * 创建顶部轮播
     */
    private TvWallView tvWallView;

    /**
     * Returns null when there is no context. Otherwise the wall is as wide as the screen minus
     * 30dp, and its height keeps a 60:351 ratio to that width.
     */
    private View createTvWallView() {
        View view = null;
        if (getContext() != null) {
            view = LayoutInflater.from(getContext()).inflate(R.layout.layout_home_tv_wall, null);
            tvWallView = view.findViewById(R.id.tv_wall);

            // The cast requires tv_wall's parent in layout_home_tv_wall to be a ConstraintLayout;
            // anything else throws ClassCastException.
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) tvWallView.getLayoutParams();
            layoutParams.width = screenWidth - DisplayUtils.dip2px(getContext(), 30);
            // Example: screenWidth 1080 at density 3 gives 30dp = 90px, so width is 990 and height
            // is 990*60/351 = 169. The multiply comes before the integer divide.
            layoutParams.height = (screenWidth - DisplayUtils.dip2px(getContext(), 30)) * 60 / 351;
            tvWallView.setLayoutParams(layoutParams);
            tvWallView.start();
        }
        return view;
    }

    /**
     * Filled from the list reply only while it is still empty.
     */
    private FemaleUserAdapter galleryAdapter;

    private View createGalleryHead() {
        if (getContext() == null) {
            return null;
        }
        View headerView = LayoutInflater.from(getContext()).inflate(R.layout.layout_home_page_head1, null);
        AutoPlayRecyclerView recyclerView1 = (AutoPlayRecyclerView) headerView.findViewById(R.id.recycler_gallery);
        // Item spacing of 2dp, converted to pixels with dip2px below.
        ScaleLayoutManager scaleLayoutManager = new ScaleLayoutManager(getContext(), dip2px(getContext(), 2));
        scaleLayoutManager.O000000o(true);
        scaleLayoutManager.O000000o(2);
        recyclerView1.setLayoutManager(scaleLayoutManager);
        galleryAdapter = new FemaleUserAdapter(getContext());
        recyclerView1.setAdapter(galleryAdapter);
        galleryAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Opens the detail page but leaves shouldRefreshOnResume set, unlike list rows, so
                // coming back reloads page 1.
                FemaleUser bean = (FemaleUser) galleryAdapter.getData().get(position);
                Intent intent = new Intent(getContext(), UserDetailActivity.class);
                intent.putExtra("userBaseInfo", StartDetailUtil.detailBean(bean));
                startActivity(intent);
            }
        });
        return headerView;
    }


    /**
     * dp转换成px
     */
    public static int dip2px(Context context, float dpValue) {
        // Adding 0.5 before truncation rounds positive results to the nearest pixel. Example: 2dp
        // at density 2.75 gives 5.5 + 0.5 = 6.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }


    private void openBeauty() {
        // Cleared so that returning from the beauty screen keeps the current list.
        shouldRefreshOnResume = false;
        BeautyActivity.start(getContext());
    }


    /**
     * 邀聊
     */
    private void greetUser(FemaleUser bean, int pos) {
        // The loading indicator shows only for non-male users; the 2001 reply stops it under the
        // same check.
        if (!isMale()) {
            showDefaultLoading();
        }
        // The reply arrives under code 2001. pos and bean are sent along, and the 2001 case reads
        // the bean back under callBackData1Key to mark its row.
        FindResponseHandler responseHandler = new FindResponseHandler(this, ApiUrls.findGreetUrl, 2001);
        HashMap<String, Object> params = new HashMap<>();
        // tid is the uid of the user being greeted.
        params.put("tid", bean.getUserSimple().getUid());
        responseHandler.send(params, pos, bean);
    }

    /**
     * 检测是否可以打招呼
     */
    private void loadGreetStatus() {
        //判断当前用户是否是男 男神请求 女神则停用数据
        if (UserSession.getInstance().isMale()) {
            // The 1610 reply carries an int switch, and a value of 1 leads on to the 20970
            // request.
            ApiRequest request = new ApiRequest(this, ApiUrls.manHomeOnlineSwitchUrl, 1610);
            request.send(new HashMap<>());
        } else {
            // Non-male sessions never see imageView3.
            binding.imageView3.setVisibility(View.GONE);
        }
    }

    /**
     * 处理打招呼错误码
     */
    private void handleGreetCode(int errorCode) {

        // 620 means no greeting text is set and offers to open GreetMessageActivity. 621 opens it
        // directly with the extra toast set to true. -9 offers real-name verification. Other codes
        // do nothing here.
        if (errorCode == 620) {
            //未设置招呼语
            String msg = "你暂未设置打招呼的内容，设置后即可打招呼";
            AppCommonOkCancelDialog.display(getContext(), "温馨提示", msg
                    , "去设置", "取消", new AppCommonOkCancelDialog.OnOkClickListener() {
                        @Override
                        public void onOkClick() {
                            getContext().startActivity(new Intent(activity, GreetMessageActivity.class));
                        }
                    }, null);
        } else if (errorCode == 621) {
            //跳转打招呼设置并提示
            Intent intent = new Intent(activity, GreetMessageActivity.class);
            intent.putExtra("toast", true);
            getContext().startActivity(intent);
        } else if (errorCode == -9) {
            //需要实名认证
            String msg = "你暂未实名认证，是否前往";
            AppCommonOkCancelDialog.display(getContext(), "温馨提示", msg
                    , "去认证", "取消", new AppCommonOkCancelDialog.OnOkClickListener() {
                        @Override
                        public void onOkClick() {
                            getContext().startActivity(new Intent(activity, AuthXLActivity.class));
                        }
                    }, null);
        }
    }

    /**
     * Set and cleared by the entrance animator's listener.
     */
    private boolean isAnimating = false;


    private LinearLayoutManager linearLayoutManager;

    /**
     * Last page requested. loadUserList increments it before sending, so 0 means the next request
     * is page 1.
     */
    private int pageIndex = 0;
    /**
     * Each 1300 message appends three entries.
     */
    private final List<BannerInfo> bannerList = new ArrayList<>();
    /**
     * Picks which spinner the 2023 reply stops: true stops refresh, false stops load-more.
     */
    private boolean isRefreshing = true;

    private void loadUserList() {
        // Incremented before sending. A failed load-more (100000 with arg1 2023) steps it back.
        pageIndex++;
        FindResponseHandler request = new FindResponseHandler(this, ApiUrls.greetListUrl, 2023);
        HashMap<String, Object> params = new HashMap<>();
        params.put("page", pageIndex);
        // 2023 is passed both as the reply code and as the extra value sent with the request.
        request.send(params, 2023, null);
    }


    /**
     * True means the next onResume reloads page 1. Opening a detail or beauty screen sets it
     * false, and onResume sets it back to true.
     */
    public boolean shouldRefreshOnResume = true;

    @Override
    public void onHandlerMessage(Message message) {
        super.onHandlerMessage(message);
        switch (message.what) {
            case 1300:
                BannerInfo firstBanner = new BannerInfo();
                firstBanner.setImgUrl("https://img0.baidu.com/it/u=3626597639,1798815899&fm=253&fmt=auto&app=138&f=JPEG?w=800&h=500");
                BannerInfo secondBanner = new BannerInfo();
                secondBanner.setImgUrl("https://img2.baidu.com/it/u=3516123401,986456272&fm=253&fmt=auto&app=138&f=JPEG?w=800&h=500");
                BannerInfo thirdBanner = new BannerInfo();
                thirdBanner.setImgUrl("https://img2.baidu.com/it/u=3579401266,103067674&fm=253&fmt=auto&app=138&f=JPEG?w=500&h=313");
                bannerList.add(firstBanner);
                bannerList.add(secondBanner);
                bannerList.add(thirdBanner);
                break;
            case 1610:
                //显示打招呼入口
                int show = (int) message.obj;
                if (show == 1) {
                    //显示打招呼入口
                    WatchWeChatHandler request = new WatchWeChatHandler(this, ApiUrls.userAttributeUrl, 20970);
                    request.send(new HashMap<>());
                } else {
                    binding.imageView3.setVisibility(View.GONE);
                }
                break;
            case 20970:
                //根据showGreetList显示打招呼入口
                JSONObject obj = (JSONObject) message.obj;
                // optInt gives 0 when the key is missing, which hides imageView3.
                showGreetList = obj.optInt("showGreetList");
                if (showGreetList == 1) {
                    //显示
                    binding.imageView3.setVisibility(View.VISIBLE);
                } else {
                    binding.imageView3.setVisibility(View.GONE);
                }
                break;
            //打招呼
            case 2001:
                // Male users see the returned avatar url loaded into imageView1 and the entrance
                // animation played; an empty url skips both. Others get the loading indicator
                // stopped and a toast.
                if (!isMale()) {
                    stopLoading();
                }

                if (isMale()) {
                    //成功后加载头像并播放动画
                    String url = (String) message.obj;
                    if (!TextUtils.isEmpty(url)) {
                        GlideUtil.loadPlayImg(url, binding.imageView1);

                        // 开始动画
                        startEntranceAnimation();
                    }

                } else {
                    com.hjq.toast.ToastUtils.show("搭讪成功");
                }
                // The bean sent by greetUser comes back here. Its row is marked greeted and its
                // uid stored in ReplyUserIdManger; for non-male users a no-reply record is stored
                // too.
                if (message.getData().get(callBackData1Key) != null) {
                    FemaleUser user = (FemaleUser) message.getData().get(callBackData1Key);

                    markGreeted(user);
                    ReplyUserIdManger.getInstance().insertReplyId(user.getUserSimple().getUid() + "");

                    if (!isMale()) {
                        NoReplyManger.INSTANCE.insertNoReply(RoomToBeanUtil.INSTANCE.beanToNoReply(user));
                    }
                }
                break;
            case 2023:
                // 成功
                if (isRefreshing) {
                    binding.refreshLayout.finishRefresh();
                } else {
                    binding.refreshLayout.finishLoadMore();
                }

                List<FemaleUser> commonUserEntities = (List<FemaleUser>) message.obj;
                if (commonUserEntities != null) {
                    // Page 1 replaces the list and scrolls to the top after layout through post.
                    // Later pages append.
                    if (pageIndex == 1) {
                        femaleUserAdapter.setList(commonUserEntities);
                        binding.recycler.post(() -> scrollToTop());
                    } else {
                        femaleUserAdapter.addData(commonUserEntities);
                    }
                    // Example: with pages 1 and 2 loaded (pageIndex 2), an empty page 3 sets
                    // pageIndex back to 2, so the next load-more asks for page 3 again.
                    if (femaleUserAdapter.getData().size() != 0 && commonUserEntities.isEmpty()) {
                        pageIndex--;
                    }

                    // Filled only while empty, from at most the first 5 users of the reply. A
                    // reply of 3 users gives 3 items, and later replies leave the gallery as it
                    // is.
                    if (galleryAdapter != null) {
                        if (galleryAdapter.getData().isEmpty()) {
                            List<FemaleUser> femaleUserList = new ArrayList<>();
                            for (int i = 0; i < 5 && i < commonUserEntities.size(); i++) {
                                femaleUserList.add(commonUserEntities.get(i));
                            }
                            galleryAdapter.setList(femaleUserList);
                        }
                    }
                }
                break;
            case 100000:
                // A failed load-more steps the page back, so the next load-more asks for it again.
                if (message.arg1 == 2023 && pageIndex > 1) {
                    pageIndex--;
                }
                // arg2 carries the server error code; 600 means the balance is too low.
                if (message.arg2 == 620 || message.arg2 == 621 || message.arg2 == -9) {
                    //去设置打招呼语或实名认证
                    handleGreetCode(message.arg2);
                } else if (message.arg2 == 600) {
                    //余额不足
                    if (commDialog == null) {
                        // Built on first need and reused by later 600 errors.
                        commDialog = new CommDialog(getContext());
                    }
                    commDialog.showRechargeComm(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(getContext(), RechargeMainActivity.class);
                            getContext().startActivity(intent);
                            commDialog.dismiss();
                        }
                    }, "余额不足是否前往充值", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            commDialog.dismiss();
                        }
                    }, "取消", "充值", null, false);
                } else {
                    //异常code展示文案
                    String text = String.valueOf(message.obj);
                    ErliaoApplication.getInstance().showToast(text);
                }
                // Both spinners are stopped, whichever one was running.
                binding.refreshLayout.finishRefresh();
                binding.refreshLayout.finishLoadMore();
                break;
        }

    }

    private void scrollToTop() {
        binding.recycler.scrollToPosition(0);
    }

    private CommDialog commDialog;


    private FirstRechargeDialog firstRechargeDialog;

    /**
     * 标记已搭讪
     */
    public void markGreeted(FemaleUser bean) {
        // Walks the data and skips type-2 rows. At the first row whose uid matches, it sets
        // isGreet to 1 and stops. The notified position adds the header count; with 2 headers,
        // data index 4 becomes adapter position 6.
        if (ListUtils.isEmpty(femaleUserAdapter.getData())) {
            return;
        }
        for (int i = 0; i < femaleUserAdapter.getData().size(); i++) {
            FemaleUser item = (FemaleUser) femaleUserAdapter.getData().get(i);
            if (item.getType() == 2) {
                continue;
            }
            if (item.getUserSimple().getUid() == bean.getUserSimple().getUid()) {
                // 找到uid相同的用户后，将isGreet设为1并更新UI
                item.setIsGreet(1);
                if (femaleUserAdapter != null) {
                    femaleUserAdapter.notifyItemChanged(i + femaleUserAdapter.getHeaderLayoutCount());
                }
                break; // 找到后跳出循环
            }
        }
    }


    public void onSearchClick(View view) {
        // Acts only when the clicked view's id is tv_search.
        if (view.getId() == R.id.tv_search) {
            startActivity(new Intent(getContext(), SearchUserActivity.class));
        }
    }
}
