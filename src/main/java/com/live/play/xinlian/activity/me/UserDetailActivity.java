/*
 * Shows one user's profile page. The "userBaseInfo" extra fills the header right away. onResume
 * then fetches the full UserDetailInfo under request code 1010, and the reply replaces userInfo
 * and redraws the page through bindAll. isSelf and isSystemUser are fixed once in onCreate from
 * targetUid, and they decide which controls show and which endpoints get called. Follow, block,
 * hide-online, the wish list and the contact lookup each send a request built with a numeric code.
 * onMessageReceived switches on that same code and updates the cached detailInfo.
 */
package com.live.play.xinlian.activity.me;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.common.toast.ToastUtil;
import com.live.play.xinlian.adapter.PhotoAdapter;
import com.live.play.xinlian.adapter.UserDetailInfoAdapter;
import com.live.play.xinlian.adapter.WishAdapter;
import com.live.play.xinlian.adapter.ZoneImgAdapter;
import com.live.play.xinlian.binding.UserDetailBinding;
import com.live.play.xinlian.login.permission.PermissionCallback;
import com.live.play.xinlian.login.permission.PermissionHelper;
import com.live.play.xinlian.config.SystemConfigManager;
import com.live.play.xinlian.http.client.ApiUrls;
import com.live.play.xinlian.http.handler.ApiRequest;
import com.live.play.xinlian.http.handler.WatchWeChatHandler;
import com.live.play.xinlian.http.handler.WishHandler;
import com.live.play.xinlian.R;
import com.live.play.xinlian.activity.base.BaseActivity;
import com.live.play.xinlian.activity.call.CallMainActivity;
import com.live.play.xinlian.activity.dynamic.DynamicPublish;
import com.live.play.xinlian.activity.voice.VoiceMainActivity;
import com.live.play.xinlian.app.ErliaoApplication;
import com.live.play.xinlian.bean.ChoiceWishBean;
import com.live.play.xinlian.bean.MessageEvent;
import com.live.play.xinlian.bean.PhotoInfo;
import com.live.play.xinlian.bean.TagsBean;
import com.live.play.xinlian.bean.UserBaseInfo;
import com.live.play.xinlian.bean.UserDetailInfo;
import com.live.play.xinlian.bean.WatchWeChatBean;
import com.live.play.xinlian.bean.ZoneImgInfo;
import com.live.play.xinlian.db.UserInfoSharedPreference;
import com.live.play.xinlian.im.IMUtil;
import com.live.play.xinlian.im.listener.CommonCallBack;
import com.live.play.xinlian.utils.BaseNotDoubleClickListener;
import com.live.play.xinlian.utils.CheckUtil;
import com.live.play.xinlian.utils.CommTool;
import com.live.play.xinlian.utils.DisplayUtils;
import com.live.play.xinlian.utils.GlideUtil;
import com.live.play.xinlian.utils.LogDataUtils;
import com.live.play.xinlian.utils.NoEnoughMoneyUtil;
import com.live.play.xinlian.utils.StartDetailUtil;
import com.live.play.xinlian.utils.StringUtils;
import com.live.play.xinlian.utils.ViewableKt;
import com.live.play.xinlian.wish.WatchWeChatDialog;
import com.live.play.xinlian.widget.UserInfoBottomView;
import com.live.play.xinlian.widget.dialog.AppCommonOkCancelDialog;
import com.live.play.xinlian.widget.dialog.CallRechargeDialog;
import com.live.play.xinlian.widget.dialog.CommDialog;
import com.live.play.xinlian.widget.dialog.CommListViewDialog;

import org.greenrobot.eventbus.EventBus;

import io.rong.imkit.picture.tools.ScreenUtils;
import io.rong.imlib.model.Conversation;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * 用户详情
 */
public class UserDetailActivity extends BaseActivity {


    /**
     * True when the viewed uid equals getUserId2(). It hides the follow and more controls and
     * switches detail and wish requests to their own-profile endpoints.
     */
    private boolean isSelf;
    /**
     * Set when targetUid equals 888888L. For the follow and more controls it is treated like
     * isSelf, and bindDetail shows icon_message_system for it.
     */
    private boolean isSystemUser;


    /**
     * Adapter for the profile field grid. It is built over the same infoKeys and infoValues
     * objects that bindDetail clears and refills.
     */
    private UserDetailInfoAdapter tagAdapter;
    private PhotoAdapter photoAdapter;
    /**
     * Taken from gender 1 in the starting extra and never recomputed when server data arrives. It
     * drives the dividers, the wechat row and the bottom view setup.
     */
    private boolean isMale;

    /**
     * Null until the first 1010 reply arrives. Menu, follow, edit and several reply cases return
     * early or show a toast while it is null.
     */
    private UserDetailInfo detailInfo;
    /**
     * Uid of the profile being shown. It stays 0 when the intent carries no extra, and the ID copy
     * click then does nothing.
     */
    private long targetUid;
    private WatchWeChatDialog watchWeChatDialog;
    private WishAdapter wishAdapter;


    private UserDetailBinding binding;


    /**
     * Converts any profile-like object through StartDetailUtil.detailBean and stores it under
     * "userBaseInfo", the key onCreate reads back. The cast to Serializable fails at runtime with
     * ClassCastException if detailBean returns a non-serializable object.
     */
    public static <T> void start(Context context, T obj) {
        Intent intent = new Intent(context, UserDetailActivity.class);
        intent.putExtra("userBaseInfo", (Serializable) StartDetailUtil.detailBean(obj));
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = UserDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Listeners are attached before any data arrives, so early taps reach handlers that guard
        // against a null detailInfo.
        bindClickListeners();

        if (getIntent().getExtras() != null) {
            userInfo = (UserBaseInfo) getIntent().getExtras().get("userBaseInfo");
        }

        if (userInfo != null) {
            targetUid = userInfo.getUid();
        }

        // isMale, isSelf and isSystemUser must be set before onAfterInit and bindUserInfo, because
        // both branch on them.
        isMale = userInfo.getGender() == 1;
        isSelf = (targetUid == getUserId2());
        isSystemUser = (targetUid == 888888L);

        // onAfterInit finds the id-based views and creates tagAdapter and photoAdapter. bindDetail
        // needs those adapters, and it first runs on the 1010 reply that onResume triggers later.
        initHandler();
        onAfterInit();

        bindUserInfo();

        // Posts to addUserVisitUrl with code 2079 only when viewing someone else.
        // onMessageReceived has no case for 2079, so the reply falls to default.
        if (!isSelf) {
            requestChoiceWish();
        }
        // INVISIBLE, not GONE, so the dividers keep their layout space on male profiles.
        binding.genderDivider.setVisibility(isMale ? View.INVISIBLE : View.VISIBLE);
        binding.ageDivider.setVisibility(isMale ? View.INVISIBLE : View.VISIBLE);
    }

    private void bindClickListeners() {
        // Every tap goes through BaseNotDoubleClickListener and then to onViewClicked, which
        // switches on the view id.
        binding.backBlackImg.setOnClickListener(new BaseNotDoubleClickListener(this::onViewClicked));
        binding.moreBlackImg.setOnClickListener(new BaseNotDoubleClickListener(this::onViewClicked));
        binding.backImg.setOnClickListener(new BaseNotDoubleClickListener(this::onViewClicked));
        binding.moreImg.setOnClickListener(new BaseNotDoubleClickListener(this::onViewClicked));
        binding.selfPostMomentImg.setOnClickListener(new BaseNotDoubleClickListener(this::onViewClicked));
        binding.zoneRecyclerView.setOnClickListener(new BaseNotDoubleClickListener(this::onViewClicked));
        binding.postMomentImg.setOnClickListener(new BaseNotDoubleClickListener(this::onViewClicked));

        // The bottom view's follow button toggles the follow state through initDefault. The reply
        // comes back as 1015 or 1016.
        binding.bottomView.setFollowListener(new UserInfoBottomView.OnFollowListener() {
            @Override
            public void onClick(View v) {
                initDefault();
            }
        });
    }

    /**
     * These views are looked up by id in onAfterInit instead of through binding, so they are null
     * before that call.
     */
    RelativeLayout watchWechatLayout;//查看微信
    RelativeLayout myWishLayout;//我的心愿
    RecyclerView detailRecyclerView;
    AppCompatTextView invitationText;//邀请
    AppCompatTextView myWishText;

    /**
     * For another user it queries checkUserWishUrl with toUid under code 90002. For self it
     * queries checkOwnWishUrl with no params under 90004. Both replies share one case in
     * onMessageReceived. In the shown code it is called only after a wish gift is sent (case
     * 90005).
     */
    private void loadWish() {
        if (!isSelf) {
            myWishText.setText("TA的心愿");
            WishHandler myWishHandler = new WishHandler(this, ApiUrls.checkUserWishUrl, 90002);
            HashMap<String, Object> params = new HashMap<>();
            myWishHandler.setHideWishId(isSelf);
            params.put("toUid", targetUid);
            myWishHandler.send(params);
        } else {
            myWishText.setText("我的心愿");
            WishHandler myWishHandler = new WishHandler(this, ApiUrls.checkOwnWishUrl, 90004);
            HashMap<String, Object> params = new HashMap<>();
            myWishHandler.setHideWishId(isSelf);
            myWishHandler.send(params);
        }
    }

    private UserBaseInfo userInfo;

    /**
     * Runs once from onCreate with the extra's data and again from bindAll with server data. Each
     * visibility is therefore set in both branches, so nothing from the first pass lingers.
     */
    private void bindUserInfo() {
        binding.nameText.setText(userInfo.getName() == null ? "" : userInfo.getName());
        binding.nameTextTop.setText(userInfo.getName() == null ? "" : userInfo.getName());
        binding.aboutText.setText(userInfo.getAbout() == null ? "" : userInfo.getAbout());

        // For example, age 0 and uid 123 gives "ID：123", while age 25 gives "25岁｜ID：123".
        // bindDetail writes the same text again.
        binding.ageIdText.setText(userInfo.getAge() == 0 ? "ID：" + userInfo.getUid() : userInfo.getAge() + "岁｜ID：" + userInfo.getUid());


        // Starts with the male drawables and swaps only for gender 2, so gender 0 or any other
        // value is styled like 1.
        Drawable genderDrawable = getResources().getDrawable(R.drawable.home_sex_b1);
        Drawable ageDrawable = getResources().getDrawable(R.drawable.bg_radius25_male);
        if (userInfo.getGender() == 2) {
            genderDrawable = getResources().getDrawable(R.drawable.home_sex_g1);
            ageDrawable = getResources().getDrawable(R.drawable.bg_radius25_female);
        }
        binding.genderIcon.setBackground(genderDrawable);
        binding.ageBg.setBackground(ageDrawable);
        binding.ageText.setText(userInfo.getAge() + "岁");

        String city;
        if (isSelf) {
            // On your own profile the city comes from locally saved preferences rather than from
            // userInfo.
            city = UserInfoSharedPreference.getUserInfoString(ErliaoApplication.getAppCtx(), "city", "");
        } else {
            city = userInfo.getCity();
        }
        // 如果城市信息为空或者值为"火星"，则隐藏cityText
        if (TextUtils.isEmpty(city) || "火星".equals(city)) {
            binding.cityText.setVisibility(View.GONE);
        } else {
            binding.cityText.setText(city);
            binding.cityText.setVisibility(View.VISIBLE);
        }
        setFollowIcon(userInfo.isFollowFlag());
        CommTool.setStatusImgUserInfo(userInfo.getStatus(), binding.statusImg);

        // Strips a trailing "!s460" from the head URL and writes it back into userInfo, so later
        // uses of getHead see the stripped value. getHead() must be non-null here.
        if (userInfo.getHead().endsWith("!s460")) {
            userInfo.setHead(userInfo.getHead().replace("!s460", ""));
        }
        // The same URL loads both the avatar and the background image.
        GlideUtil.loadImg(userInfo.getHead(), binding.avatarImage);
        GlideUtil.loadImg(userInfo.getHead(), binding.avatarBgImage);

        // 显示目的标签
        if (userInfo.getPurPoseListIds() != null && userInfo.getPurPoseListIds().size() > 0) {
            // Renders the purpose tags from the current userInfo. bindDetail later skips its own
            // tag pass whenever the container already has children.
            showPurposeTags(userInfo.getPurPoseListIds());
            binding.purposeLayout.setVisibility(View.VISIBLE);
        } else {
            binding.purposeLayout.setVisibility(View.GONE);
        }

        adjustTopBar();
    }

    /**
     * Sets the top bar to 44dp. On API 21 and up it adds the status bar height, since the content
     * is laid out under the status bar there.
     */
    private void adjustTopBar() {
        FrameLayout.LayoutParams topParams = (FrameLayout.LayoutParams) binding.topBarLayout.getLayoutParams();
        //沉浸式状态栏下，顶部栏高度加上状态栏高度
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            topParams.height = DisplayUtils.dip2px(this, 44.0F);
        } else {
            topParams.height = DisplayUtils.dip2px(this, 44.0F) + DisplayUtils.getStatusBarHeight();
        }
        binding.topBarLayout.setLayoutParams(topParams);

        // Passes the toolbar layout and one fifth of screenWidth to the tool bar view.
        binding.toolBarView.setTool_bar_rl(binding.toolBarLayout, screenWidth / 5);

        if (isSelf) {
            binding.selfPostMomentImg.setVisibility(View.VISIBLE);
        } else {
            binding.selfPostMomentImg.setVisibility(View.GONE);
        }
        // Button visibility and guard prices are recomputed on every bindUserInfo call, so they
        // follow each new detail reply.
        updateActionButtons();
        refreshGuard();
    }

    private void updateActionButtons() {
        // Self and system profiles cannot be followed or opened in the more menu, so follow and
        // both more icons are hidden. Other profiles get the white and black more icons set
        // explicitly.
        if (isSelf || isSystemUser) {
            binding.bottomView.setFollowVisible(View.GONE);
            binding.moreBlackImg.setVisibility(View.GONE);
            binding.moreImg.setVisibility(View.GONE);

        } else {
            binding.bottomView.setFollowVisible(View.VISIBLE);
            binding.moreBlackImg.setImageResource(R.drawable.btn_more_white);
            binding.moreBlackImg.setVisibility(View.VISIBLE);
            binding.moreImg.setImageResource(R.drawable.btn_more_black_normal);
            binding.moreImg.setVisibility(View.VISIBLE);
        }
    }

    private void refreshGuard() {
        // Only delegates to showGuardInfo.
        showGuardInfo();
    }

    private void showPurposeTags(List<TagsBean> tags) {
        // A null or empty list returns without clearing, so tags already in the container stay.
        if (tags == null || tags.size() == 0) {
            return;
        }
        // 标签多于6个时容器加高
        int containerHeight = tags.size() <= 6 ? 120 : 220;
        // Sizes are raw pixels. The container is 120px tall for up to 6 tags and 220px for 7 or
        // more, so 7 tags give 220. A single LayoutParams instance is shared by every tag view.
        LinearLayout.LayoutParams tagParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        tagParams.setMargins(0, 20, 30, 0);
        LinearLayout.LayoutParams containerParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, containerHeight);
        containerParams.setMargins(0, 15, 15, 0);
        if (binding != null) {
            binding.tagContainer.setLayoutParams(containerParams);
            // Clearing first lets repeated calls from bindUserInfo redraw the tags without
            // duplicating them.
            binding.tagContainer.removeAllViews();
        }
        for (int i = 0; i < tags.size(); i++) {
            TextView tagView = new TextView(this);
            tagView.setPadding(26, 13, 26, 13);
            ViewableKt.setDefaultSizeRes(tagView, R.dimen.default_13dp);
            tagView.setText(tags.get(i).getPurpose());
            tagView.setMaxEms(10);
            tagView.setSingleLine();
            // Colour and background are chosen from the tag's purpose id, not from its position.
            setTagStyle(tagView, tags.get(i).getId());
            tagView.setLayoutParams(tagParams);
            binding.tagContainer.addView(tagView, tagParams);
        }
    }

    /**
     * Ids 1 to 18 cycle through six styles with period 6, so style equals ((id - 1) % 6) + 1. For
     * example, 8 gives style 2 and 15 gives style 3. Ids 6, 12 and 18, and any other id such as 0
     * or 19, all use style 6 with color_FF800F.
     */
    private void setTagStyle(TextView tagView, int purposeId) {
        switch (purposeId) {
            case 1:
            case 7:
            case 13:
                tagView.setBackgroundResource(R.drawable.shape_home_tag_1);
                tagView.setTextColor(ContextCompat.getColor(this, R.color.color_FE3375));
                break;
            case 2:
            case 8:
            case 14:
                tagView.setBackgroundResource(R.drawable.shape_home_tag_2);
                tagView.setTextColor(ContextCompat.getColor(ErliaoApplication.getAppCtx(), R.color.color_2B83DD));
                break;
            case 3:
            case 9:
            case 15:
                tagView.setBackgroundResource(R.drawable.shape_home_tag_3);
                tagView.setTextColor(ContextCompat.getColor(ErliaoApplication.getAppCtx(), R.color.color_8C44CD));
                break;
            case 4:
            case 10:
            case 16:
                tagView.setBackgroundResource(R.drawable.shape_home_tag_4);
                tagView.setTextColor(ContextCompat.getColor(ErliaoApplication.getAppCtx(), R.color.color_E5B20F));
                break;
            case 5:
            case 11:
            case 17:
                tagView.setBackgroundResource(R.drawable.shape_home_tag_5);
                tagView.setTextColor(ContextCompat.getColor(ErliaoApplication.getAppCtx(), R.color.color_2AC0AE));
                break;
            case 6:
            case 12:
            case 18:
                tagView.setBackgroundResource(R.drawable.shape_home_tag_6);
                tagView.setTextColor(ContextCompat.getColor(ErliaoApplication.getAppCtx(), R.color.color_FF800F));
                break;
            default:
                tagView.setBackgroundResource(R.drawable.shape_home_tag_6);
                tagView.setTextColor(ContextCompat.getColor(ErliaoApplication.getAppCtx(), R.color.color_FF800F));
                break;
        }
    }

    private void showGuardInfo() {
        // Returns while detailInfo is null, so the call made from onCreate does nothing. The real
        // setup happens through bindAll, then bindUserInfo, adjustTopBar and refreshGuard.
        if (detailInfo == null) return;
        int guardType = detailInfo.getGuardFlag();
        // guardFlag 4 shows half the anchor's video price, flag 1 shows the str_guard_free text,
        // and any other flag shows the full price. For example, a price of 40 with flag 4 shows
        // "20". Case 20900 repeats the same rule for the dialog.
        String videoPrice = detailInfo.getGuardFlag() == 4 ? "" + (detailInfo.getAnchor().getVideoPrice() / 2) : (detailInfo.getGuardFlag() == 1 ? getString(R.string.str_guard_free) : "" + detailInfo.getAnchor().getVideoPrice());
        String voicePrice = "" + detailInfo.getAnchor().getVoicePrice();
        // The voice price is always the full price with no guard adjustment. The fourth argument
        // is fixed to false.
        binding.bottomView.init(isMale, isSystemUser, isSelf, false, guardType, videoPrice, voicePrice);

    }

    /**
     * infoKeys gives the display order and infoValues maps each label to its text. Both are handed
     * to tagAdapter by reference, so they are cleared and refilled in place rather than replaced.
     */
    private List<String> infoKeys = new ArrayList<>();
    private Map<String, String> infoValues = new HashMap<>();

    /**
     * Called only from bindAll after a valid 1010 reply, so detailInfo and userInfo hold server
     * data here.
     */
    private void bindDetail() {
        infoValues.clear();
        infoKeys.clear();
        binding.ageIdText.setText(userInfo.getAge() == 0 ? "ID：" + userInfo.getUid() : userInfo.getAge() + "岁｜ID：" + userInfo.getUid());
        // The ID row always comes first. Every other row is added only when its value is non-null,
        // so an empty string still produces a row.
        infoKeys.add("ID");
        infoValues.put("ID", "ID：" + userInfo.getUid());
        if (userInfo.getHeight() != null) {
            infoKeys.add("身高");
            infoValues.put("身高", userInfo.getHeight());
        }
        if (userInfo.getJob() != null) {
            infoKeys.add("职业");
            infoValues.put("职业", userInfo.getJob());
        }
        if (userInfo.getHome() != null) {
            infoKeys.add("籍贯");
            infoValues.put("籍贯", userInfo.getHome());
        }
        if (userInfo.getSalary() != null) {
            infoKeys.add("收入");
            infoValues.put("收入", userInfo.getSalary());
        }
        // The emotion row appears only for gender 2.
        if (userInfo.getGender() == 2) {
            if (userInfo.getEmotion() != null) {
                infoKeys.add("情感");
                infoValues.put("情感", userInfo.getEmotion());
            }
        }
        if (userInfo.getBuyHouse() != null) {
            infoKeys.add("是否购房");
            infoValues.put("是否购房", userInfo.getBuyHouse());
        }
        if (userInfo.getBuyCar() != null) {
            infoKeys.add("是否有车");
            infoValues.put("是否有车", userInfo.getBuyCar());
        }
        // Passes the same list and map objects again and then refreshes the whole grid.
        tagAdapter.setItems(infoKeys);
        tagAdapter.setInfoMap(infoValues);
        tagAdapter.notifyDataSetChanged();

        // Shows at most the first 3 server photos, while the counter shows the total over a fixed
        // 6. For example, 5 photos show 3 tiles and "5/6". getPhoteList() must be non-null here.
        photoList.clear();
        if (detailInfo.getPhoteList().size() > 3) {
            for (int i = 0; i < 3; i++) {
                photoList.add(detailInfo.getPhoteList().get(i));
            }
        } else {
            photoList.addAll(detailInfo.getPhoteList());
        }
        photoAdapter.notifyDataSetChanged();
        binding.photoCountText.setText(detailInfo.getPhoteList().size() + "/" + 6);
        if (photoList.size() == 0) {
            binding.photoLayout.setVisibility(View.GONE);
        } else {
            binding.photoLayout.setVisibility(View.VISIBLE);
        }
        bindZone();

        // A weChatIdState of 0 shows the gray icon. onWechatClick uses the same 0 check to show a
        // toast instead of sending a request.
        if (detailInfo.getWeChatIdState() == 0) {
            binding.wechatText.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.icon_detail_wechat_gray_96, 0, 0, 0);
        } else {
            binding.wechatText.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.icon_detail_wechat_96, 0, 0, 0);
        }

        // The system profile always shows the system icon. Other profiles show real_icon only when
        // the user's authenticate value is non-zero.
        if (isSystemUser) {
            binding.authIcon.setImageResource(R.drawable.icon_message_system);
            binding.authIcon.setVisibility(View.VISIBLE);
        } else {
            binding.authIcon.setImageResource(R.drawable.real_icon);
            if (detailInfo.getUser().getAuthenticate() == 0) {
                binding.authIcon.setVisibility(View.GONE);
            } else {
                binding.authIcon.setVisibility(View.VISIBLE);
            }
        }
        // 如果已经显示过目的标签，则不再重复显示
        if (binding.tagContainer.getChildCount() > 0) {
            // bindAll runs bindUserInfo just before this, and it renders any non-empty tag list.
            // So the tag pass below runs only when the container is still empty.
            return; // 避免重复添加
        }
        // 显示目的标签
        if (userInfo.getPurPoseListIds() != null && userInfo.getPurPoseListIds().size() > 0) {
            showPurposeTags(userInfo.getPurPoseListIds());
            binding.purposeLayout.setVisibility(View.VISIBLE);
        } else {
            binding.purposeLayout.setVisibility(View.GONE);
        }
    }

    private void refreshFollowState() {
        // Syncs the follow icon with the server's follow flag after each detail reply.
        setFollowIcon(detailInfo.isFollowFlag());
    }

    public void setFollowIcon(boolean followed) {
        // The pressed icon means followed. Cases 1015 and 1016 call this directly after a follow
        // change.
        binding.bottomView.setImageResource(followed ? R.drawable.ic_new_follow_pre : R.drawable.ic_new_follow_nomal);
    }


    @Override
    public void onAfterInit() {
        super.onAfterInit();
        // The wish icon shows only on your own profile. Views read here depend on isSelf, which
        // must already be set.
        findViewById(R.id.iv_wish).setVisibility(isSelf ? View.VISIBLE : View.GONE);
        watchWechatLayout = findViewById(R.id.rl_watch_wc);
        myWishLayout = findViewById(R.id.rl_my_wish);
        invitationText = findViewById(R.id.tv_invitation);
        myWishText = findViewById(R.id.tv_my_wish);

        binding.ageIdText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Copies the uid to the clipboard under the label "contact". Taps are ignored
                // while targetUid is 0 or negative.
                if (targetUid <= 0) {
                    return;
                }
                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setPrimaryClip(ClipData.newPlainText("contact", "" + userInfo.getUid()));
                setAppTag("复制成功");
            }
        });

        // The row's click goes to onWechatClick whatever visibility it ends up with.
        watchWechatLayout.setOnClickListener(this::onWechatClick);

        if (isMale || isSystemUser) {
            watchWechatLayout.setVisibility(View.GONE);
        } else {
            if (SystemConfigManager.getConfig().getCheckWechat() == 0) {//开关关闭
                watchWechatLayout.setVisibility(View.GONE);
            } else {
                watchWechatLayout.setVisibility(View.GONE);
            }
        }

        // Created once per activity. Its state button requests camera and audio permission, and it
        // starts a video call only when permission is granted and both beauty bundle resources
        // exist; otherwise nothing happens.
        watchWeChatDialog = new WatchWeChatDialog(this);
        watchWeChatDialog.setListener(new WatchWeChatDialog.WatchWeChatListener() {
            @Override
            public void onStateClicked(int type) {
                PermissionHelper.requestCameraAudioPermission(UserDetailActivity.this, new PermissionCallback(UserDetailActivity.this) {
                    @Override
                    public void onResult(boolean agreed, List<String> permissionsGranted, List<String> permissionsDenied) {
                        super.onResult(agreed, permissionsGranted, permissionsDenied);
                        if (agreed) {
                            if (CheckUtil.hasResource("ai_face_processor.bundle") && CheckUtil.hasResource("face_beautification.bundle")) {
                                openVideoCall();
                            }
                        }
                    }
                });
            }
        });

        // Three-column grids with vertical scrolling turned off, so the outer page does the
        // scrolling.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3) {
            @Override
            public boolean canScrollVertically() {
                // 禁止滚动
                return false;
            }
        };
        detailRecyclerView = findViewById(R.id.detail_rv);
        detailRecyclerView.setLayoutManager(gridLayoutManager);
        detailRecyclerView.setAdapter(wishAdapter);

        GridLayoutManager gridLayoutManager1 = new GridLayoutManager(this, 3) {
            @Override
            public boolean canScrollVertically() {
                // 禁止滚动
                return false;
            }
        };

        // Pull-to-refresh re-requests the detail. The 1010 case and the MSG_ERROR case both stop
        // the spinner.
        binding.refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                requestUserDetail();
            }
        });


        binding.infoRecyclerView.setLayoutManager(gridLayoutManager1);
        final int space = ScreenUtils.dip2px(this, 16.0F);
        final RecyclerView.ItemDecoration itemDecoration = new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

                if (parent.getLayoutManager() instanceof GridLayoutManager) {
                    int itemPosition = parent.getChildLayoutPosition(view);

                    int column = itemPosition % 4;

                    if (column == 0) {
                        outRect.left = space;
                    } else if (column == 1 || column == 2) {
                        outRect.left = 0;
                    }
                }
            }
        };


        // Nested scrolling and touch focus are turned off so the grid does not take scroll or
        // focus from the outer page.
        binding.infoRecyclerView.setNestedScrollingEnabled(false);
        binding.infoRecyclerView.setHasFixedSize(true);
        binding.infoRecyclerView.setFocusableInTouchMode(false);
        // Adapters are created only when absent, so an existing adapter and its shared lists are
        // never replaced.
        if (tagAdapter == null) {
            tagAdapter = new UserDetailInfoAdapter(infoKeys, infoValues, this);
        }
        binding.infoRecyclerView.setAdapter(tagAdapter);

        if (photoAdapter == null) {
            // For your own profile this is getUserId2(), which equals targetUid in that case
            // anyway.
            long tmpTargetUid = isSelf ? getUserId2() : targetUid;
            photoAdapter = new PhotoAdapter(photoList, this, userInfo != null ? userInfo.getName() : "", tmpTargetUid);
            binding.photoRecyclerView.setAdapter(photoAdapter);

        }

        GridLayoutManager gridLayoutManager0 = new GridLayoutManager(this, 3) {
            @Override
            public boolean canScrollVertically() {
                // 禁止滚动
                return false;
            }
        };
        binding.photoRecyclerView.setLayoutManager(gridLayoutManager0);

        // Seeds the photo grid from the extra before the server reply arrives. It copies only each
        // pic into a new PhotoInfo and applies the same 3-photo cap and "n/6" counter as
        // bindDetail, which later clears and refills photoList.
        if (userInfo.getPhotoList() != null && userInfo.getPhotoList().size() > 0) {
            binding.photoLayout.setVisibility(View.VISIBLE);
            binding.photoCountText.setText(userInfo.getPhotoList().size() + "/" + 6);

            if (userInfo.getPhotoList().size() > 3) {
                for (int i = 0; i < 3; i++) {
                    PhotoInfo photoInfo = new PhotoInfo();
                    photoInfo.setPic(userInfo.getPhotoList().get(i).getPic());
                    photoList.add(photoInfo);
                }
                photoAdapter.notifyDataSetChanged();
            } else {
                for (int i = 0; i < userInfo.getPhotoList().size(); i++) {
                    PhotoInfo photoInfo = new PhotoInfo();
                    photoInfo.setPic(userInfo.getPhotoList().get(i).getPic());
                    photoList.add(photoInfo);
                }
            }
            photoAdapter.notifyDataSetChanged();

        } else {
            binding.photoLayout.setVisibility(View.GONE);
        }

        GridLayoutManager gridLayoutManager2 = new GridLayoutManager(this, 3) {
            @Override
            public boolean canScrollVertically() {
                // 禁止滚动
                return false;
            }
        };
        // zoneAdapter is created at declaration, so it exists before this wiring. It learns
        // isSelf, targetUid and the name from the starting extra.
        binding.zoneRecyclerView.setLayoutManager(gridLayoutManager2);
        binding.zoneRecyclerView.setAdapter(zoneAdapter);
        zoneAdapter.setSelf(isSelf);
        zoneAdapter.setUid(targetUid);
        zoneAdapter.setUserName(userInfo.getName());

    }

    /**
     * Your own profile opens WatchWeChatActivity. For others, a loaded detail with weChatIdState 0
     * shows a toast. Any other state, or no detail yet, sends the lookup, whose reply arrives as
     * 20900.
     */
    private void onWechatClick(View v) {
        if (isSelf) {
            Intent intent = new Intent(UserDetailActivity.this, WatchWeChatActivity.class);
            startActivity(intent);
        } else {

            if (detailInfo != null && detailInfo.getWeChatIdState() == 0) {
                ErliaoApplication.getInstance().showToast("对方未设置微信");
                return;
            } else {
                requestWatchWeChat();
            }
        }

    }

    private void bindZone() {
        // The title reads "动态（n）" with the server's zone count.
        int zoneNum = detailInfo.getZoneNum();
        binding.zoneTitleText.setText("动态（" + zoneNum + "）");

        // Your own profile shows the zone entry unless the zone switch is 0, and it shows either
        // the grid or the empty view depending on whether zoneNum is positive.
        if (isSelf) {
            binding.zoneEntry.setVisibility(SystemConfigManager.getConfig().getZoneSwitch() == 0 ? View.GONE : View.VISIBLE);
            if (zoneNum > 0) {
                binding.zoneRecyclerView.setVisibility(View.VISIBLE);
                binding.zoneEmptyView.setVisibility(View.GONE);
                binding.zoneRecyclerView.setVisibility(View.VISIBLE);

            } else {
                binding.zoneRecyclerView.setVisibility(View.GONE);
                binding.zoneEmptyView.setVisibility(View.VISIBLE);
                binding.zoneRecyclerView.setVisibility(View.GONE);
            }
        } else {
            // For other profiles the calls leave both the grid and the empty view GONE. The entry
            // shows only when zoneNum is positive and the zone switch is exactly 1.
            binding.zoneRecyclerView.setVisibility(View.VISIBLE);
            binding.zoneEmptyView.setVisibility(View.GONE);
            binding.zoneRecyclerView.setVisibility(View.GONE);
            if (zoneNum > 0 && SystemConfigManager.getConfig().getZoneSwitch() == 1) {
                binding.zoneEntry.setVisibility(View.VISIBLE);
            } else {
                binding.zoneEntry.setVisibility(View.GONE);
            }
        }
        List<ZoneImgInfo> images = detailInfo.getZoneImgs();

        // Caps the list to the first 3 images using a subList view of the server list. A null list
        // is passed through unchanged.
        if (images != null && images.size() > 3) {
            images = images.subList(0, 3);
        }
        zoneAdapter.setData(images);
    }

    /**
     * Sends toUid under code 20900 and gives the handler the user's head URL when userInfo is set.
     */
    private void requestWatchWeChat() {
        WatchWeChatHandler handler = new WatchWeChatHandler(this, ApiUrls.lookWechatIdUrl, 20900);
        if (userInfo != null)
            handler.setWeChatUrl(userInfo.getHead());
        HashMap<String, Object> m = new HashMap<>();
        m.put("toUid", targetUid);
        handler.send(m);
    }

    private void requestUserDetail() {
        LogDataUtils.printlnData(System.currentTimeMillis() + "");
        // Your own profile uses selfUrl and others use userInfoUrl. Either way tid ends up equal
        // to targetUid. The timestamp logged here pairs with the one logged after the 1010 case.
        ApiRequest request = new ApiRequest(this, targetUid == getUserId2() ? ApiUrls.selfUrl : ApiUrls.userInfoUrl, 1010, !isSelf);
        HashMap<String, Object> m = new HashMap<>();
        m.put("tid", targetUid == getUserId2() ? getUserId2() : targetUid);
        request.send(m, 0, null);
    }

    private void requestChoiceWish() {
        // Records a visit to targetUid under code 2079.
        ApiRequest request = new ApiRequest(this, ApiUrls.addUserVisitUrl, 2079);
        HashMap<String, Object> m = new HashMap<>();
        m.put("tid", targetUid);
        request.send(m, 0, null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetches on every return to the foreground, so changes made in the edit or remark
        // screens show on return.
        requestUserDetail();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Base menus for the more button. onViewClicked picks one by the block flag and may append a
     * hide-online entry.
     */
    private String[] otherMenu = new String[]{"举报", "拉黑", "备注"};
    private String[] unblockMenu = new String[]{"举报", "取消拉黑", "备注"};
    private String[] reportMenu = new String[]{"举报"};

    @Override
    public void handleErrorInfo(String msg, Object otherInfo, int errCode, int requestCode, int identity, int actionType) {
        super.handleErrorInfo(msg, otherInfo, errCode, requestCode, identity, actionType);
        // 605 shows the not-enough-money dialog with the server message. 900016 and 900017 show
        // the recharge dialog list on the UI thread. Other codes get only the base handling.
        switch (errCode) {
            case 605:
                NoEnoughMoneyUtil.showNoEnoughDialog(msg);
                break;
            case 900016:
            case 900017:
                runOnUiThread(new Runnable() {
                    private void showRecharge() {
                        new CallRechargeDialog(UserDetailActivity.this).showRechargeDialogList();
                    }

                    @Override
                    public void run() {
                        UserDetailActivity.this.runOnUiThread(this::showRecharge);
                    }
                });
                break;
            default:
                break;
        }
    }

    private CommListViewDialog moreDialog;
    //拉黑的确认前面板
    private CommDialog commDialog;
    private List<ChoiceWishBean> wishList = new ArrayList<>();

    List<PhotoInfo> photoList = new ArrayList<>();

    private ZoneImgAdapter zoneAdapter = new ZoneImgAdapter();

    @Override
    public void onMessageReceived(Message msg) {
        super.onMessageReceived(msg);
        // Replies that arrive after the page starts finishing are dropped, so views are not
        // touched during teardown.
        if (isFinishing()) return;
        if (msg == null) return;
        switch (msg.what) {
            // A null body, or a user with uid 0 or missing, shows a toast and closes the page.
            // Otherwise the server user replaces userInfo, your own profile is saved to
            // preferences, and the whole page is rebound.
            case 1010:
                binding.refreshLayout.setRefreshing(false);
                if (msg.obj == null) {
                    ErliaoApplication.getInstance().showToast("数据返回错误");
                    finish();
                } else {
                    detailInfo = (UserDetailInfo) msg.obj;

                    if (detailInfo.getUser() != null && detailInfo.getUser().getUid() != 0) {
                        userInfo = detailInfo.getUser();
                        if (isSelf) {
                            UserInfoSharedPreference.saveUserInfoMe(UserDetailActivity.this, detailInfo);
                        }
                        bindAll();
                    } else {
                        ErliaoApplication.getInstance().showToast("用户基础数据返回错误");
                        finish();
                    }
                }
                LogDataUtils.printlnData(System.currentTimeMillis() + "");
                break;
            // The reply to initDefault with flag 1. It marks detailInfo as followed so the next
            // initDefault sends an unfollow, then updates the icon.
            case 1015:
                userInfo.setFansNum(userInfo.getFollowNum() + 1);
                detailInfo.setFollowFlag(true);
                setFollowIcon(true);
                ErliaoApplication.getInstance().showToast("关注成功");
                break;
            // The reply to initDefault with flag 0. It clears the follow flag so the next tap
            // sends a follow again.
            case 1016:
                userInfo.setFansNum(userInfo.getFollowNum() - 1);
                detailInfo.setFollowFlag(false);
                setFollowIcon(false);
                ErliaoApplication.getInstance().showToast("取消关注成功");
                break;
            // Block (1032) and unblock (1033) replies only flip pullblackFlag, which selects
            // otherMenu or unblockMenu the next time the menu opens.
            case 1032:
                ErliaoApplication.getInstance().showToast("拉黑成功");
                detailInfo.setPullblackFlag(true);
                break;
            case 1033:
                ErliaoApplication.getInstance().showToast("取消成功");
                detailInfo.setPullblackFlag(false);
                break;
            // Adds the guard type and the same video price text as showGuardInfo to the returned
            // bean, then shows the dialog unless the page is finishing.
            case 20900:
                if (msg.obj == null) {
                    return;
                }
                if (detailInfo == null) return;
                WatchWeChatBean bean = (WatchWeChatBean) msg.obj;
                bean.setGuardType(detailInfo.getGuardFlag());
                String videoPrice = detailInfo.getGuardFlag() == 4 ? "" + (detailInfo.getAnchor().getVideoPrice() / 2) : (detailInfo.getGuardFlag() == 1 ? getString(R.string.str_guard_free) : "" + detailInfo.getAnchor().getVideoPrice());
                bean.setVideoPriceText(videoPrice);
                watchWeChatDialog.setBean(bean);
                showWatchWeChatDialog();
                break;
            case 20990:
                // The flag is read from the callback data and must be an Integer there, or
                // unboxing fails.
                int flag = (Integer) msg.getData().get(CONST_MSG_CALLBACK_DATA_1);
                //0-取消在线对其隐身 1-在线对其隐身
                detailInfo.setPullInvisibleFlag(detailInfo.isPullInvisibleFlag() == 1 ? 2 : 1);

                // The hide flag flips locally: 1 becomes 2, and any other value becomes 1. So 2 or
                // 0 becomes 1. The new value is posted on EventBus with code 67, and the toast
                // text follows the callback flag.
                MessageEvent messageEvent = new MessageEvent();
                messageEvent.setMessageEventData(detailInfo.isPullInvisibleFlag());
                messageEvent.setMessageEventCode(67);
                EventBus.getDefault().post(messageEvent);
                ToastUtil.show(flag == 1 ? "在线对其隐身成功" : "取消在线对其隐身成功");
                break;
            // The section is hidden on a male profile when the wish switch is 0. A null body hides
            // it for others but shows it for self. Otherwise wishList is refilled in place, and an
            // empty list hides the section only for others.
            case 90002:
            case 90004:

                if (detailInfo == null) {
                    return;
                }
                if (detailInfo.getUser().isMale() && SystemConfigManager.getConfig().getWishSwitch() == 0) {
                    myWishLayout.setVisibility(View.GONE);
                    break;
                }
                if (msg.obj == null) {
                    if (!isSelf) {
                        myWishLayout.setVisibility(View.GONE);
                    } else {
                        myWishLayout.setVisibility(View.VISIBLE);
                    }
                    if (wishAdapter != null) wishAdapter.notifyDataSetChanged();
                    return;
                }
                wishList.clear();
                List<ChoiceWishBean> newWishList = (List<ChoiceWishBean>) msg.obj;
                wishList.addAll(newWishList);
                if (wishAdapter != null) wishAdapter.notifyDataSetChanged();
                if (wishList.isEmpty() && !isSelf) {
                    myWishLayout.setVisibility(View.GONE);
                } else {
                    myWishLayout.setVisibility(View.VISIBLE);
                }
                break;
            // Sends the wish gift message playNum times to targetUid, so a playNum of 0 sends
            // nothing. Each successful send inserts the configured wish text when it is not empty.
            // The wish list is then reloaded.
            case 90005:
                ChoiceWishBean wishBean = (ChoiceWishBean) msg.getData().get(CONST_MSG_CALLBACK_DATA_1);

                for (int i = 0; i < wishBean.getPlayNum(); i++) {
                    IMUtil.sendGiftMessageCallBack(wishBean.getDiamond(), wishBean.getUrl(), wishBean.getGifTime(), wishBean.getGiftIcon(), wishBean.getTxt(), String.valueOf(targetUid), 0, "", 0L, "", new CommonCallBack() {
                        @Override
                        public void onSuccess() {
                            if (!TextUtils.isEmpty(SystemConfigManager.getConfig().getWishTxt())) {
                                IMUtil.insertMessage(String.valueOf(targetUid), SystemConfigManager.getConfig().getWishTxt());
                            }
                        }

                        @Override
                        public void onFail() {

                        }
                    });
                }
                loadWish();


                break;
            // Stops loading and the spinner and shows the message, which must be a String. One
            // specific account-ban message also closes the page.
            case MSG_ERROR:
                resetLoadingState();
                binding.refreshLayout.setRefreshing(false);
                String str = (String) msg.obj;
                ErliaoApplication.getInstance().showToast(str);
                if (str.equals("对方涉嫌违规，已被封号")) {
                    finish();
                    return;
                }
                break;
            default:
                break;
        }
    }

    private void showWatchWeChatDialog() {

        // Skips showing when the page is finishing, since a dialog cannot be shown on a finishing
        // activity.
        if (watchWeChatDialog != null && !isFinishing()) {
            watchWeChatDialog.show();
        }
    }

    /**
     * Guard state and video card count are set first. bindUserInfo then redraws the header and
     * guard prices, and bindDetail fills the fields, photos, zone and icons. Callers must have set
     * a non-null detailInfo first.
     */
    private void bindAll() {


        boolean isGuard = detailInfo.getGuardFlag() == 1;
        binding.bottomView.setGuard(isGuard);
        binding.bottomView.setVideoCardNum(detailInfo != null ? detailInfo.getVideoCardNum() : 0);

        bindUserInfo();
        refreshFollowState();
        bindDetail();
    }


    public void onViewClicked(View view) {
        // One dispatcher for the top bar, moment and edit buttons, keyed by view id.
        switch (view.getId()) {
            case R.id.back_img:
            case R.id.back_black_img:
                finish();
                break;
            case R.id.follow_img:
                initDefault();
                break;
            case R.id.more_img:
            case R.id.more_black_img:
                // The menu needs the block and hide flags from detailInfo, so it asks for a
                // refresh until the first reply arrives.
                if (detailInfo == null) {
                    ErliaoApplication.getInstance().showToast("请刷新数据后再操作");
                    return;
                }
                if (moreDialog == null) {
                    moreDialog = new CommListViewDialog(this);
                    moreDialog.setOnitemClick(menuItemClickListener);
                }
                // The base menu is chosen by the block flag. A hide flag of 1 appends "取消在线对其隐身"
                // and 2 appends "在线对其隐身". For example, not blocked with flag 2 gives 举报, 拉黑, 备注,
                // 在线对其隐身. Other flag values append nothing.
                String[] menuList = detailInfo.isPullblackFlag() ? unblockMenu : otherMenu;
                if (detailInfo.isPullInvisibleFlag() == 1) {
                    String[] newMenuList = new String[menuList.length + 1];
                    System.arraycopy(menuList, 0, newMenuList, 0, menuList.length);
                    newMenuList[menuList.length] = "取消在线对其隐身";
                    menuList = newMenuList;
                } else if (detailInfo.isPullInvisibleFlag() == 2) {
                    String[] newMenuList = new String[menuList.length + 1];
                    System.arraycopy(menuList, 0, newMenuList, 0, menuList.length);
                    newMenuList[menuList.length] = "在线对其隐身";
                    menuList = newMenuList;
                }
                moreDialog.showDialogList(menuList, null);
                break;
            case R.id.iv_post_moment:
            case R.id.iv_self_post_moment:
                openDynamicPublish();
                break;
            case R.id.tv_edit_self_info:
                // Editing opens only after detailInfo and its photo list are loaded. It passes
                // userInfo and the full server photo list, not the 3-photo subset.
                if (detailInfo == null) {
                    return;
                }
                if (detailInfo.getPhoteList() == null) {
                    return;
                }
                Intent intent = new Intent(UserDetailActivity.this, UserInfoEditActivity.class);
                intent.putExtra("userBaseInfo", userInfo);
                intent.putExtra("urls", (Serializable) detailInfo.getPhoteList());
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    private void openDynamicPublish() {
        DynamicPublish.start(this);
    }

    /**
     * Toggles follow based on the cached flag. Followed sends flag 0 under code 1016, and not
     * followed sends flag 1 under code 1015. Either reply updates the flag for the next toggle.
     */
    public void initDefault() {
        if (detailInfo == null) {
            ErliaoApplication.getInstance().showToast("请刷新数据后再操作");
            return;
        }
        ApiRequest request = new ApiRequest(this, ApiUrls.followUrl, detailInfo.isFollowFlag() ? 1016 : 1015);
        HashMap<String, Object> m = new HashMap<>();
        m.put("tid", userInfo.getUid());
        m.put("flag", detailInfo.isFollowFlag() ? 0 : 1);
        request.send(m, 0, null);
    }


    /**
     * Menu items are matched by the label stored in each row's R.string.app_name tag. Rows without
     * a tag are ignored after the dialog closes.
     */
    AdapterView.OnItemClickListener menuItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            moreDialog.dismiss();
            if (view.getTag(R.string.app_name) == null) return;
            String name = (String) view.getTag(R.string.app_name);
            if (name.equals("拉黑")) {
                if (commDialog == null) {
                    commDialog = new CommDialog(UserDetailActivity.this);
                }
                // Blocking goes through a confirmation dialog whose confirm button runs
                // blockConfirmListener, which calls pullBlacklist(1).
                commDialog.showDialogComm(blockConfirmListener, "拉黑后，将无法接收到该用户的信息，视频邀请，是否将其拉黑？", null, "取消", "拉黑", "拉黑", true);
            } else if (name.equals("取消拉黑")) {
                pullBlacklist(0);
            } else if (name.equals("在线对其隐身")) {
                AppCommonOkCancelDialog.display(UserDetailActivity.this, "在线对其隐身", "选择在线对其隐身后，对方无法查看你的在线状态，可在个人主页或设置中解除对其隐身", "确认", "取消", () -> pullInvisible(), null);
            } else if (name.equals("取消在线对其隐身")) {
                // Un-hiding sends flag 0 to pullInvisibleUrl under the same 20990 code as
                // pullInvisible. The shared case flips the local flag.
                ApiRequest request = new ApiRequest(UserDetailActivity.this, ApiUrls.pullInvisibleUrl, 20990);
                HashMap<String, Object> m = new HashMap<>();
                m.put("tid", detailInfo.getUser().getUid());
                m.put("flag", 0);
                request.send(m, 0, 0);

            } else if (name.equals("举报")) {
                // Reporting opens the configured work URL in a browser, or shows a toast when it
                // is blank.
                String url = SystemConfigManager.getConfig().getWorkHtmlUrl();
                if (StringUtils.isBlank(url)) {
                    ToastUtil.show("在线工单维护中");
                    return;
                }
                String loginKey = UserInfoSharedPreference.getUserInfoString(UserDetailActivity.this, "loginKey", "");
                // Query parameters are appended by plain concatenation. A base URL B becomes
                // B?uid=5&loginKey=K for uid 5 and saved key K.
                url = String.join("", url, "?uid=", getUserId2() + "", "&loginKey=", loginKey);
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(intent);
            } else if (Objects.equals(name, "备注")) {
                // Opens the remark editor with type 5 and the target's uid and head.
                Intent intent = new Intent(UserDetailActivity.this, EditAboutNameActivity.class);
                intent.putExtra("type", 5);
                intent.putExtra("tid", detailInfo.getUser().getUid());
                intent.putExtra("head", detailInfo.getUser().getHead());
                startActivity(intent);
            }

        }

        // Reached only after the user confirms the hide dialog. It sends flag 1 under 20990.
        private void pullInvisible() {
            ApiRequest request = new ApiRequest(UserDetailActivity.this, ApiUrls.pullInvisibleUrl, 20990);
            HashMap<String, Object> m = new HashMap<>();
            m.put("tid", detailInfo.getUser().getUid());
            m.put("flag", 1);
            request.send(m, 1, 1);
        }
    };


    View.OnClickListener blockConfirmListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Closes the confirmation and sends the block request with flag 1, whose reply is
            // 1032.
            commDialog.dismiss();
            pullBlacklist(1);
        }
    };

    public void openVoiceCall() {
        // Voice and video calls start from the current userInfo. The video call is also what the
        // contact dialog's state button opens after permissions.
        if (userInfo == null) {
            return;
        }
        VoiceMainActivity.launch(this, userInfo);
    }

    public void openVideoCall() {
        if (userInfo == null) return;
        CallMainActivity.start3(this, userInfo);
    }

    /**
     * 私信
     */
    public void openIm() {
        // Starts a private conversation only when the detail reply carried IM info. It uses that
        // IM user id and the display name.
        if (detailInfo == null) return;
        if (detailInfo.getRcIMInfo() == null) return;

        IMUtil.startConversation(this, Conversation.ConversationType.PRIVATE, detailInfo.getRcIMInfo().getUserId(), userInfo.getName(), null);
    }


    private void pullBlacklist(int flag) {
        // Flag 0 unblocks under code 1033, and any other flag blocks under 1032. tid is the
        // current userInfo uid.
        ApiRequest request = new ApiRequest(this, ApiUrls.pullBlackUrl, flag == 0 ? 1033 : 1032);
        HashMap<String, Object> m = new HashMap<>();
        m.put("tid", userInfo.getUid());
        m.put("flag", flag);
        request.send(m, 0, null);
    }


    @Override
    public void onEvent(MessageEvent event) {
        super.onEvent(event);
        int code = event.getMessageEventCode();
        // Event code 22 carries a new display name as a String. Only nameText is updated, not
        // nameTextTop.
        if (code == 22) {
            String name = (String) event.getMessageEventObject();
            binding.nameText.setText(name);
        }
    }
}
