/*
 * Binds the user detail layout to an object with one final field per widget. inflate builds the
 * view tree from activity_user_detail and passes it to bind. bind looks up every required child by
 * id and stops at the first one that is missing, throwing an exception that names that id. If all
 * are found, bind hands them to the private constructor, which stores each under a field name that
 * often differs from its id. Callers then read the public fields and use getRoot as the content
 * view.
 */
package com.live.play.xinlian.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.live.play.xinlian.R;
import com.live.play.xinlian.widget.FlowLayout;
import com.live.play.xinlian.widget.MySwipeRefreshLayout;
import com.live.play.xinlian.widget.ScrollViewExt;
import com.live.play.xinlian.widget.UserInfoBottomView;

/**
 * Final with a private constructor, so the static inflate and bind methods are the only ways to
 * get an instance, and every instance has all of its views present.
 */
public final class UserDetailBinding {
    /**
     * Kept private and exposed only through getRoot; bind casts the view it receives to
     * FrameLayout, so the layout's top-level element must be a FrameLayout.
     */
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final TextView aboutText;
    @NonNull
    public final ImageButton backBlackImg;
    /**
     * Filled from the back_ground_view id, not from a toolbar id; the name here and the id differ,
     * so searching the layout for this field's name finds nothing.
     */
    @NonNull
    public final FrameLayout toolBarLayout;
    @NonNull
    public final ImageButton backImg;
    /**
     * infoRecyclerView comes from detail_info_rv and photoRecyclerView from detail_rv, while rv
     * and zoneRecyclerView come from rv and rv_moment; all four share a type, so mixing up their
     * order is not caught by the compiler.
     */
    @NonNull
    public final RecyclerView infoRecyclerView;
    @NonNull
    public final RecyclerView photoRecyclerView;
    @NonNull
    public final ImageView followImg1;
    /**
     * avatarImage is the view with id head_img and avatarBgImage the one with id head_img1, and
     * the two have different view types.
     */
    @NonNull
    public final ImageView avatarImage;
    @NonNull
    public final AppCompatImageView avatarBgImage;
    @NonNull
    public final AppCompatImageView authIcon;
    @NonNull
    public final AppCompatImageView ivAuth1;
    @NonNull
    public final CardView ivCardView;
    @NonNull
    public final TextView postMomentImg;
    @NonNull
    public final TextView selfPostMomentImg;
    @NonNull
    public final ImageView genderIcon;
    @NonNull
    public final ImageView ivWish;
    @NonNull
    public final LinearLayout ageBg;
    /**
     * zoneEntry holds ll_moment, photoLayout holds ll_phone and zoneEmptyView holds
     * ll_self_post_moment, so these names do not follow the ids they come from.
     */
    @NonNull
    public final LinearLayout zoneEntry;
    @NonNull
    public final LinearLayout photoLayout;
    @NonNull
    public final LinearLayout llRenzheng;
    @NonNull
    public final LinearLayout zoneEmptyView;
    @NonNull
    public final ImageButton moreBlackImg;
    @NonNull
    public final ImageButton moreImg;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView nameTextTop;
    @NonNull
    public final RelativeLayout rlMyWish;
    @NonNull
    public final RelativeLayout rlWatchWc;
    @NonNull
    public final RecyclerView rv;
    @NonNull
    public final RecyclerView zoneRecyclerView;
    /**
     * Comes from scroll_view_ext and is typed as the app's ScrollViewExt, not as a toolbar class,
     * despite the field name.
     */
    @NonNull
    public final ScrollViewExt toolBarView;
    @NonNull
    public final ImageView statusImg;
    @NonNull
    public final MySwipeRefreshLayout refreshLayout;
    @NonNull
    public final FlowLayout tagContainer;
    @NonNull
    public final FrameLayout topBarLayout;
    @NonNull
    public final TextView cityText;
    @NonNull
    public final TextView ageText;
    @NonNull
    public final TextView tvAge1;
    @NonNull
    public final AppCompatTextView tvEditSelfInfo;
    /**
     * Holds the view with id tv_id, not one with an age id; ageText alone comes from tv_age.
     */
    @NonNull
    public final TextView ageIdText;
    @NonNull
    public final AppCompatTextView tvInvitation;
    @NonNull
    public final AppCompatTextView tvInvitationTxt;
    @NonNull
    public final TextView zoneTitleText;
    @NonNull
    public final AppCompatTextView tvMyWish;
    @NonNull
    public final TextView tvPhotoList;
    @NonNull
    public final TextView photoCountText;
    @NonNull
    public final TextView tvRenzheng;
    /**
     * A TextView taken from tv_tag; the tags themselves appear to live in the separate
     * tagContainer flow layout.
     */
    @NonNull
    public final TextView purposeLayout;
    @NonNull
    public final UserInfoBottomView bottomView;

    /**
     * Typed only as View, so bind accepts any widget type under this id; callers can use View
     * methods on it but not TextView or image methods.
     */
    @NonNull
    public final View genderDivider;

    @NonNull
    public final View ageDivider;

    @NonNull
    public final TextView wechatText;

    /**
     * Parameters are named after layout ids and stored under the field names, while genderDivider,
     * ageDivider and wechatText come last even though they are declared earlier among the fields.
     * The only caller is bind, which must pass arguments in this exact order; because many
     * neighbouring parameters share a type, a swap compiles and silently binds the wrong widget.
     */
    private UserDetailBinding(@NonNull FrameLayout rootView, @NonNull TextView aboutTv,
            @NonNull ImageButton backBlackImg, @NonNull FrameLayout backGroundView,
            @NonNull ImageButton backImg, @NonNull RecyclerView detailInfoRv,
            @NonNull RecyclerView detailRv, @NonNull ImageView followImg1,
            @NonNull ImageView headImg, @NonNull AppCompatImageView headImg1,
            @NonNull AppCompatImageView ivAuth, @NonNull AppCompatImageView ivAuth1,
            @NonNull CardView ivCardView, @NonNull TextView ivPostMoment,
            @NonNull TextView ivSelfPostMoment, @NonNull ImageView ivSex, @NonNull ImageView ivWish,
            @NonNull LinearLayout llBgSex, @NonNull LinearLayout llMoment,
            @NonNull LinearLayout llPhone, @NonNull LinearLayout llRenzheng,
            @NonNull LinearLayout llSelfPostMoment, @NonNull ImageButton moreBlackImg,
            @NonNull ImageButton moreImg, @NonNull TextView nameTv, @NonNull TextView nameTvHide,
            @NonNull RelativeLayout rlMyWish, @NonNull RelativeLayout rlWatchWc,
            @NonNull RecyclerView rv, @NonNull RecyclerView rvMoment,
            @NonNull ScrollViewExt scrollViewExt, @NonNull ImageView statusImg,
            @NonNull MySwipeRefreshLayout swipeFreshLayout, @NonNull FlowLayout tagContainerLayout,
            @NonNull FrameLayout topBarFl, @NonNull TextView tvAddress, @NonNull TextView tvAge,
            @NonNull TextView tvAge1, @NonNull AppCompatTextView tvEditSelfInfo,
            @NonNull TextView tvId, @NonNull AppCompatTextView tvInvitation,
            @NonNull AppCompatTextView tvInvitationTxt, @NonNull TextView tvMoment,
            @NonNull AppCompatTextView tvMyWish, @NonNull TextView tvPhotoList,
            @NonNull TextView tvPhotoNum, @NonNull TextView tvRenzheng, @NonNull TextView tvTag,
            @NonNull UserInfoBottomView userBottomView, @NonNull View genderDivider,
            @NonNull View ageDivider, @NonNull TextView wechatText) {
        // Each assignment just copies one parameter into its field, so the order of these lines
        // does not matter; what matters is the pairing of parameter to field.
        this.rootView = rootView;
        this.genderDivider = genderDivider;
        this.ageDivider = ageDivider;
        this.wechatText = wechatText;
        this.aboutText = aboutTv;
        this.backBlackImg = backBlackImg;
        this.toolBarLayout = backGroundView;
        this.backImg = backImg;
        this.infoRecyclerView = detailInfoRv;
        this.photoRecyclerView = detailRv;
        this.followImg1 = followImg1;
        this.avatarImage = headImg;
        this.avatarBgImage = headImg1;
        this.authIcon = ivAuth;
        this.ivAuth1 = ivAuth1;
        this.ivCardView = ivCardView;
        this.postMomentImg = ivPostMoment;
        this.selfPostMomentImg = ivSelfPostMoment;
        this.genderIcon = ivSex;
        this.ivWish = ivWish;
        this.ageBg = llBgSex;
        this.zoneEntry = llMoment;
        this.photoLayout = llPhone;
        this.llRenzheng = llRenzheng;
        this.zoneEmptyView = llSelfPostMoment;
        this.moreBlackImg = moreBlackImg;
        this.moreImg = moreImg;
        this.nameText = nameTv;
        this.nameTextTop = nameTvHide;
        this.rlMyWish = rlMyWish;
        this.rlWatchWc = rlWatchWc;
        this.rv = rv;
        this.zoneRecyclerView = rvMoment;
        this.toolBarView = scrollViewExt;
        this.statusImg = statusImg;
        this.refreshLayout = swipeFreshLayout;
        this.tagContainer = tagContainerLayout;
        this.topBarLayout = topBarFl;
        this.cityText = tvAddress;
        this.ageText = tvAge;
        this.tvAge1 = tvAge1;
        this.tvEditSelfInfo = tvEditSelfInfo;
        this.ageIdText = tvId;
        this.tvInvitation = tvInvitation;
        this.tvInvitationTxt = tvInvitationTxt;
        this.zoneTitleText = tvMoment;
        this.tvMyWish = tvMyWish;
        this.tvPhotoList = tvPhotoList;
        this.photoCountText = tvPhotoNum;
        this.tvRenzheng = tvRenzheng;
        this.purposeLayout = tvTag;
        this.bottomView = userBottomView;
    }

    /**
     * Returns the same FrameLayout that was inflated or passed to bind, so an activity can pass it
     * to setContentView.
     */
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Delegates with no parent and no attachment, so the root gets no layout params from a parent
     * and the caller must add it to a hierarchy itself.
     */
    @NonNull
    public static UserDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * If attachToParent is true, parent must not be null, because the root is added with
     * parent.addView; when attachToParent is false, parent may be null.
     */
    @NonNull
    public static UserDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false, so the returned view is the layout's own root
        // and not the parent. Passing parent still lets LayoutInflater create layout params that
        // fit that parent type.
        View root = inflater.inflate(R.layout.activity_user_detail, parent, false);
        // Attaching by hand after inflation means bind always receives the layout root itself;
        // with attachToRoot true inflate would return the parent, and the FrameLayout cast in bind
        // could then fail.
        if (attachToParent) {
            parent.addView(root);
        }
        // Both inflate overloads finish here, so a missing view in the inflated layout throws from
        // bind instead of returning a partial object.
        return bind(root);
    }

    /**
     * Works on any view tree that holds these ids, whether or not it came from inflate. It gives
     * back a new binding only when all 52 lookups succeed, and rootView itself must be a
     * FrameLayout.
     */
    @NonNull
    public static UserDetailBinding bind(@NonNull View rootView) {
        // Looks up every required child; the first missing one leaves the block and is reported below.
        int id;
        // The labeled block lets any lookup jump past the constructor call to the error at the end
        // without nested ifs. Only code after the block runs on a break, and it runs only in that
        // case, because the block otherwise ends in a return.
        missingId: {
            // id is set before each lookup, so when a break happens it still holds the id that
            // failed; for example a missing tv_age leaves id equal to R.id.tv_age and the message
            // names that resource.
            id = R.id.about_tv;
            // findViewById searches rootView and its descendants and returns null when no view has
            // the id; its result is assigned to the declared type, so a view of the wrong class
            // under that id fails with a ClassCastException rather than null.
            TextView aboutTv = rootView.findViewById(id);
            if (aboutTv == null) {
                break missingId;
            }

            id = R.id.back_black_img;
            ImageButton backBlackImg = rootView.findViewById(id);
            if (backBlackImg == null) {
                break missingId;
            }

            id = R.id.back_ground_view;
            FrameLayout backGroundView = rootView.findViewById(id);
            if (backGroundView == null) {
                break missingId;
            }

            id = R.id.back_img;
            ImageButton backImg = rootView.findViewById(id);
            if (backImg == null) {
                break missingId;
            }

            id = R.id.detail_info_rv;
            RecyclerView detailInfoRv = rootView.findViewById(id);
            if (detailInfoRv == null) {
                break missingId;
            }

            id = R.id.detail_rv;
            RecyclerView detailRv = rootView.findViewById(id);
            if (detailRv == null) {
                break missingId;
            }

            id = R.id.follow_img1;
            ImageView followImg1 = rootView.findViewById(id);
            if (followImg1 == null) {
                break missingId;
            }

            id = R.id.head_img;
            ImageView headImg = rootView.findViewById(id);
            if (headImg == null) {
                break missingId;
            }

            id = R.id.head_img1;
            AppCompatImageView headImg1 = rootView.findViewById(id);
            if (headImg1 == null) {
                break missingId;
            }

            id = R.id.iv_auth;
            AppCompatImageView ivAuth = rootView.findViewById(id);
            if (ivAuth == null) {
                break missingId;
            }

            id = R.id.iv_auth1;
            AppCompatImageView ivAuth1 = rootView.findViewById(id);
            if (ivAuth1 == null) {
                break missingId;
            }

            id = R.id.iv_cardView;
            CardView ivCardView = rootView.findViewById(id);
            if (ivCardView == null) {
                break missingId;
            }

            id = R.id.iv_post_moment;
            TextView ivPostMoment = rootView.findViewById(id);
            if (ivPostMoment == null) {
                break missingId;
            }

            id = R.id.iv_self_post_moment;
            TextView ivSelfPostMoment = rootView.findViewById(id);
            if (ivSelfPostMoment == null) {
                break missingId;
            }

            id = R.id.iv_sex;
            ImageView ivSex = rootView.findViewById(id);
            if (ivSex == null) {
                break missingId;
            }

            id = R.id.iv_wish;
            ImageView ivWish = rootView.findViewById(id);
            if (ivWish == null) {
                break missingId;
            }

            id = R.id.ll_bg_sex;
            LinearLayout llBgSex = rootView.findViewById(id);
            if (llBgSex == null) {
                break missingId;
            }

            id = R.id.ll_moment;
            LinearLayout llMoment = rootView.findViewById(id);
            if (llMoment == null) {
                break missingId;
            }

            id = R.id.ll_phone;
            LinearLayout llPhone = rootView.findViewById(id);
            if (llPhone == null) {
                break missingId;
            }

            id = R.id.ll_renzheng;
            LinearLayout llRenzheng = rootView.findViewById(id);
            if (llRenzheng == null) {
                break missingId;
            }

            id = R.id.ll_self_post_moment;
            LinearLayout llSelfPostMoment = rootView.findViewById(id);
            if (llSelfPostMoment == null) {
                break missingId;
            }

            id = R.id.more_black_img;
            ImageButton moreBlackImg = rootView.findViewById(id);
            if (moreBlackImg == null) {
                break missingId;
            }

            id = R.id.more_img;
            ImageButton moreImg = rootView.findViewById(id);
            if (moreImg == null) {
                break missingId;
            }

            id = R.id.name_tv;
            TextView nameTv = rootView.findViewById(id);
            if (nameTv == null) {
                break missingId;
            }

            id = R.id.name_tv_hide;
            TextView nameTvHide = rootView.findViewById(id);
            if (nameTvHide == null) {
                break missingId;
            }

            id = R.id.rl_my_wish;
            RelativeLayout rlMyWish = rootView.findViewById(id);
            if (rlMyWish == null) {
                break missingId;
            }

            id = R.id.rl_watch_wc;
            RelativeLayout rlWatchWc = rootView.findViewById(id);
            if (rlWatchWc == null) {
                break missingId;
            }

            id = R.id.rv;
            RecyclerView rv = rootView.findViewById(id);
            if (rv == null) {
                break missingId;
            }

            id = R.id.rv_moment;
            RecyclerView rvMoment = rootView.findViewById(id);
            if (rvMoment == null) {
                break missingId;
            }

            id = R.id.scroll_view_ext;
            ScrollViewExt scrollViewExt = rootView.findViewById(id);
            if (scrollViewExt == null) {
                break missingId;
            }

            id = R.id.status_img;
            ImageView statusImg = rootView.findViewById(id);
            if (statusImg == null) {
                break missingId;
            }

            id = R.id.swipe_fresh_layout;
            MySwipeRefreshLayout swipeFreshLayout = rootView.findViewById(id);
            if (swipeFreshLayout == null) {
                break missingId;
            }

            id = R.id.tagcontainerLayout;
            FlowLayout tagContainerLayout = rootView.findViewById(id);
            if (tagContainerLayout == null) {
                break missingId;
            }

            id = R.id.top_bar_fl;
            FrameLayout topBarFl = rootView.findViewById(id);
            if (topBarFl == null) {
                break missingId;
            }

            id = R.id.tv_address;
            TextView tvAddress = rootView.findViewById(id);
            if (tvAddress == null) {
                break missingId;
            }

            id = R.id.tv_age;
            TextView tvAge = rootView.findViewById(id);
            if (tvAge == null) {
                break missingId;
            }

            id = R.id.tv_age1;
            TextView tvAge1 = rootView.findViewById(id);
            if (tvAge1 == null) {
                break missingId;
            }

            id = R.id.tv_edit_self_info;
            AppCompatTextView tvEditSelfInfo = rootView.findViewById(id);
            if (tvEditSelfInfo == null) {
                break missingId;
            }

            id = R.id.tv_id;
            TextView tvId = rootView.findViewById(id);
            if (tvId == null) {
                break missingId;
            }

            id = R.id.tv_invitation;
            AppCompatTextView tvInvitation = rootView.findViewById(id);
            if (tvInvitation == null) {
                break missingId;
            }

            id = R.id.tv_invitation_txt;
            AppCompatTextView tvInvitationTxt = rootView.findViewById(id);
            if (tvInvitationTxt == null) {
                break missingId;
            }

            id = R.id.tv_moment;
            TextView tvMoment = rootView.findViewById(id);
            if (tvMoment == null) {
                break missingId;
            }

            id = R.id.tv_my_wish;
            AppCompatTextView tvMyWish = rootView.findViewById(id);
            if (tvMyWish == null) {
                break missingId;
            }

            id = R.id.tv_photo_list;
            TextView tvPhotoList = rootView.findViewById(id);
            if (tvPhotoList == null) {
                break missingId;
            }

            id = R.id.tv_photo_num;
            TextView tvPhotoNum = rootView.findViewById(id);
            if (tvPhotoNum == null) {
                break missingId;
            }

            id = R.id.tv_renzheng;
            TextView tvRenzheng = rootView.findViewById(id);
            if (tvRenzheng == null) {
                break missingId;
            }

            id = R.id.tv_tag;
            TextView tvTag = rootView.findViewById(id);
            if (tvTag == null) {
                break missingId;
            }

            id = R.id.user_bottom_view;
            UserInfoBottomView userBottomView = rootView.findViewById(id);
            if (userBottomView == null) {
                break missingId;
            }

            // Looked up as a plain View, so this check only proves the id exists and places no
            // type requirement on the widget.
            id = R.id.gender_divider;
            View genderDivider = rootView.findViewById(id);
            if (genderDivider == null) {
                break missingId;
            }

            id = R.id.age_divider;
            View ageDivider = rootView.findViewById(id);
            if (ageDivider == null) {
                break missingId;
            }

            // Last lookup; if it succeeds, every local view variable is set and the code reaches
            // the return below.
            id = R.id.wechat_text;
            TextView wechatText = rootView.findViewById(id);
            if (wechatText == null) {
                break missingId;
            }

            // The cast assumes the layout's top-level element is a FrameLayout; another root type
            // throws ClassCastException here after all lookups have passed. The arguments are
            // listed in the constructor's parameter order, with the three late additions at the
            // end.
            return new UserDetailBinding((FrameLayout) rootView, aboutTv, backBlackImg,
                    backGroundView, backImg, detailInfoRv, detailRv, followImg1, headImg, headImg1,
                    ivAuth, ivAuth1, ivCardView, ivPostMoment, ivSelfPostMoment, ivSex, ivWish,
                    llBgSex, llMoment, llPhone, llRenzheng, llSelfPostMoment, moreBlackImg, moreImg,
                    nameTv, nameTvHide, rlMyWish, rlWatchWc, rv, rvMoment, scrollViewExt, statusImg,
                    swipeFreshLayout, tagContainerLayout, topBarFl, tvAddress, tvAge, tvAge1,
                    tvEditSelfInfo, tvId, tvInvitation, tvInvitationTxt, tvMoment, tvMyWish,
                    tvPhotoList, tvPhotoNum, tvRenzheng, tvTag, userBottomView, genderDivider, ageDivider,
                    wechatText);
        }
        // Runs only after a break and turns the numeric id into its resource name of the form
        // package:type/entry; an id with no resource throws Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        // Throws NullPointerException, not returning null, so callers never get a binding with
        // missing views; the message holds the resource name rather than the raw number.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
