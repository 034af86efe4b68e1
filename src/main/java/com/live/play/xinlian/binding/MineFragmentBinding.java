/*
 * Keeps direct references to the views of one inflated layout, so code driving that layout can
 * read and update them without repeated tree searches. The layout's root is a SmartRefreshLayout,
 * and that same object is also exposed as refreshLayout. The static bind method walks the required
 * ids one by one, casting each found view to its field's class. The first id that yields null ends
 * the walk and becomes a NullPointerException naming that resource. When bind returns, every
 * public field is non-null and stays fixed for the life of the binding.
 */
package com.live.play.xinlian.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.live.play.xinlian.R;
import com.live.play.xinlian.widget.StatusBarView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class MineFragmentBinding {
    /**
     * Same object as refreshLayout; both come from the single view passed to bind.
     */
    private final SmartRefreshLayout rootView;

    /**
     * Fields are public and final: code holding the binding reads views directly, and no reference
     * can be swapped after bind.
     */
    public final LinearLayout authLayout;

    public final ConstraintLayout consortiaDay;

    public final ConstraintLayout cosDiamond;

    public final AppCompatImageView headImg;

    public final LinearLayout incomeLayout;

    public final AppCompatImageView backIcon;

    public final ImageView bindPhoneIcon;

    public final ImageView bindPhoneArrow;

    public final CardView cardView;

    public final ImageView chargeTipIcon;

    public final ImageView editIcon;

    public final TextView rechargeText;

    public final AppCompatImageView waitCoinIcon;

    /**
     * Bound from R.id.kefu_ll yet typed and cast as a TextView. The Java type follows the cast in
     * bind, not the id's suffix, so the view at that id must be a TextView or subclass.
     */
    public final TextView kefuText;

    public final TextView kefuText1;

    public final LinearLayout kefuPhoneLayout;

    public final TextView beautySettingText;

    public final LinearLayout blacklistLayout;

    public final LinearLayout dayTaskLayout;

    public final LinearLayout inviteLayout;

    public final LinearLayout myFansLayout;

    public final LinearLayout myFollowLayout;

    public final LinearLayout myFriendLayout;

    public final LinearLayout myVisitsLayout;

    public final LinearLayout shareLayout;

    public final LinearLayout voiceSayHiLayout;

    public final ConstraintLayout nameHeadLayout;

    public final TextView nameText;

    public final TextView numText;

    /**
     * Not looked up by id: bind assigns the root view itself here, so this field can never be the
     * missing one.
     */
    public final SmartRefreshLayout refreshLayout;

    public final RelativeLayout bindPhoneLayout;

    /**
     * Bound from rl_kefu but cast to LinearLayout, while the similar rl_kefu1 is cast to
     * RelativeLayout. Changing either tag in the layout means changing the matching type here and
     * in bind.
     */
    public final LinearLayout kefuLayout;

    public final RelativeLayout kefuLayout1;

    /**
     * Only the view reference is held here; this class sets no adapter or layout manager on it.
     */
    public final RecyclerView dayRecyclerView;

    public final LinearLayout settingLayout;

    public final TextView settingText;

    /**
     * A project class, not a framework view. Bind's cast requires the view with id status_bar to
     * be this class or a subclass.
     */
    public final StatusBarView statusBar;

    public final TextView extraText;

    public final TextView bindPhoneRewardText;

    public final AppCompatTextView continueDayText;

    public final TextView countText;

    public final TextView dayTaskText;

    public final TextView diamondNumText;

    public final TextView freeJewelText;

    public final AppCompatTextView getMoneyText;

    public final AppCompatTextView kefuNumText;

    public final TextView myFansText;

    public final TextView myFollowText;

    public final TextView myFriendText;

    public final TextView myVisitsText;

    public final TextView signText;

    public final LinearLayout wechatLayout;

    public final LinearLayout wishLayout;

    /**
     * Private, so instances come only from bind. Every argument is positional and many share the
     * type TextView or LinearLayout. Swapping two in the call therefore still compiles but binds
     * the wrong views, so keep bind's argument order identical to this parameter list.
     */
    private MineFragmentBinding(SmartRefreshLayout rootView, LinearLayout authLayout, ConstraintLayout consortiaDay,
            ConstraintLayout cosDiamond, AppCompatImageView headImg, LinearLayout incomeLayout,
            AppCompatImageView backIcon, ImageView bindPhoneIcon, ImageView bindPhoneArrow,
            CardView cardView, ImageView chargeTipIcon, ImageView editIcon, TextView rechargeText,
            AppCompatImageView waitCoinIcon, TextView kefuText, TextView kefuText1,
            LinearLayout kefuPhoneLayout, TextView beautySettingText, LinearLayout blacklistLayout,
            LinearLayout dayTaskLayout, LinearLayout inviteLayout, LinearLayout myFansLayout,
            LinearLayout myFollowLayout, LinearLayout myFriendLayout, LinearLayout myVisitsLayout,
            LinearLayout shareLayout, LinearLayout voiceSayHiLayout, ConstraintLayout nameHeadLayout,
            TextView nameText, TextView numText, SmartRefreshLayout refreshLayout,
            RelativeLayout bindPhoneLayout, LinearLayout kefuLayout, RelativeLayout kefuLayout1,
            RecyclerView dayRecyclerView, LinearLayout settingLayout, TextView settingText,
            StatusBarView statusBar, TextView extraText, TextView bindPhoneRewardText,
            AppCompatTextView continueDayText, TextView countText, TextView dayTaskText,
            TextView diamondNumText, TextView freeJewelText, AppCompatTextView getMoneyText,
            AppCompatTextView kefuNumText, TextView myFansText, TextView myFollowText,
            TextView myFriendText, TextView myVisitsText, TextView signText,
            LinearLayout wechatLayout, LinearLayout wishLayout) {
        // Plain assignments with no checks, because bind has already validated every view before
        // calling here.
        this.rootView = rootView;
        this.authLayout = authLayout;
        this.consortiaDay = consortiaDay;
        this.cosDiamond = cosDiamond;
        this.headImg = headImg;
        this.incomeLayout = incomeLayout;
        this.backIcon = backIcon;
        this.bindPhoneIcon = bindPhoneIcon;
        this.bindPhoneArrow = bindPhoneArrow;
        this.cardView = cardView;
        this.chargeTipIcon = chargeTipIcon;
        this.editIcon = editIcon;
        this.rechargeText = rechargeText;
        this.waitCoinIcon = waitCoinIcon;
        this.kefuText = kefuText;
        this.kefuText1 = kefuText1;
        this.kefuPhoneLayout = kefuPhoneLayout;
        this.beautySettingText = beautySettingText;
        this.blacklistLayout = blacklistLayout;
        this.dayTaskLayout = dayTaskLayout;
        this.inviteLayout = inviteLayout;
        this.myFansLayout = myFansLayout;
        this.myFollowLayout = myFollowLayout;
        this.myFriendLayout = myFriendLayout;
        this.myVisitsLayout = myVisitsLayout;
        this.shareLayout = shareLayout;
        this.voiceSayHiLayout = voiceSayHiLayout;
        this.nameHeadLayout = nameHeadLayout;
        this.nameText = nameText;
        this.numText = numText;
        this.refreshLayout = refreshLayout;
        this.bindPhoneLayout = bindPhoneLayout;
        this.kefuLayout = kefuLayout;
        this.kefuLayout1 = kefuLayout1;
        this.dayRecyclerView = dayRecyclerView;
        this.settingLayout = settingLayout;
        this.settingText = settingText;
        this.statusBar = statusBar;
        this.extraText = extraText;
        this.bindPhoneRewardText = bindPhoneRewardText;
        this.continueDayText = continueDayText;
        this.countText = countText;
        this.dayTaskText = dayTaskText;
        this.diamondNumText = diamondNumText;
        this.freeJewelText = freeJewelText;
        this.getMoneyText = getMoneyText;
        this.kefuNumText = kefuNumText;
        this.myFansText = myFansText;
        this.myFollowText = myFollowText;
        this.myFriendText = myFriendText;
        this.myVisitsText = myVisitsText;
        this.signText = signText;
        this.wechatLayout = wechatLayout;
        this.wishLayout = wishLayout;
    }

    /**
     * Precondition: rootView must be the inflated root of the matching layout and must be a
     * SmartRefreshLayout, since it is cast to that class twice. findViewById searches the root and
     * its descendants. A view whose id is present but whose class differs from the declared type
     * causes a ClassCastException rather than the NullPointerException below.
     */
    public static MineFragmentBinding bind(View rootView) {
        // Lives outside the labelled block so the failing id survives the break and can be
        // reported afterwards.
        int id;
        // Each break jumps past the return to the failure path. Lookups after the first missing
        // view are never performed, so only one missing id is reported per call even if several
        // are absent.
        missingId: {
            // Ids are checked in alphabetical order of their resource names. When several are
            // missing, the one that sorts first is reported.
            id = R.id.auth_ll;
            // The cast runs before the null check, and a null result passes a cast unchanged. So a
            // missing view reaches the break, while a present view of the wrong class fails here.
            LinearLayout authLayout = (LinearLayout) rootView.findViewById(id);
            if (authLayout == null) {
                break missingId;
            }
            id = R.id.consortia_day;
            ConstraintLayout consortiaDay = (ConstraintLayout) rootView.findViewById(id);
            if (consortiaDay == null) {
                break missingId;
            }
            id = R.id.cos_diamond;
            ConstraintLayout cosDiamond = (ConstraintLayout) rootView.findViewById(id);
            if (cosDiamond == null) {
                break missingId;
            }
            id = R.id.head_img;
            AppCompatImageView headImg = (AppCompatImageView) rootView.findViewById(id);
            if (headImg == null) {
                break missingId;
            }
            id = R.id.income_ll;
            LinearLayout incomeLayout = (LinearLayout) rootView.findViewById(id);
            if (incomeLayout == null) {
                break missingId;
            }
            id = R.id.iv_back;
            AppCompatImageView backIcon = (AppCompatImageView) rootView.findViewById(id);
            if (backIcon == null) {
                break missingId;
            }
            // iv_bind_phone and iv_bind_phone_arrow only need to be ImageView, so any subclass
            // satisfies them. head_img, iv_back and iv_wait_get_coin require AppCompatImageView.
            id = R.id.iv_bind_phone;
            ImageView bindPhoneIcon = (ImageView) rootView.findViewById(id);
            if (bindPhoneIcon == null) {
                break missingId;
            }
            id = R.id.iv_bind_phone_arrow;
            ImageView bindPhoneArrow = (ImageView) rootView.findViewById(id);
            if (bindPhoneArrow == null) {
                break missingId;
            }
            // Uses the same id constant as the card view in GreetItemBinding. Lookups are scoped
            // to each binding's own root, so the two do not collide.
            id = R.id.iv_cardView;
            CardView cardView = (CardView) rootView.findViewById(id);
            if (cardView == null) {
                break missingId;
            }
            id = R.id.iv_charge_tip;
            ImageView chargeTipIcon = (ImageView) rootView.findViewById(id);
            if (chargeTipIcon == null) {
                break missingId;
            }
            id = R.id.iv_edit;
            ImageView editIcon = (ImageView) rootView.findViewById(id);
            if (editIcon == null) {
                break missingId;
            }
            id = R.id.iv_recharge;
            // iv_recharge is cast to TextView, unlike the other iv_ ids, which are bound as image
            // views.
            TextView rechargeText = (TextView) rootView.findViewById(id);
            if (rechargeText == null) {
                break missingId;
            }
            id = R.id.iv_wait_get_coin;
            AppCompatImageView waitCoinIcon = (AppCompatImageView) rootView.findViewById(id);
            if (waitCoinIcon == null) {
                break missingId;
            }
            id = R.id.kefu_ll;
            TextView kefuText = (TextView) rootView.findViewById(id);
            if (kefuText == null) {
                break missingId;
            }
            id = R.id.kefu_ll1;
            TextView kefuText1 = (TextView) rootView.findViewById(id);
            if (kefuText1 == null) {
                break missingId;
            }
            id = R.id.kefu_phone_ll;
            LinearLayout kefuPhoneLayout = (LinearLayout) rootView.findViewById(id);
            if (kefuPhoneLayout == null) {
                break missingId;
            }
            // ll_beauty_setting, like kefu_ll, kefu_ll1 and setting_ll1, is bound as a TextView
            // despite its layout-style name.
            id = R.id.ll_beauty_setting;
            TextView beautySettingText = (TextView) rootView.findViewById(id);
            if (beautySettingText == null) {
                break missingId;
            }
            id = R.id.ll_blacklist;
            LinearLayout blacklistLayout = (LinearLayout) rootView.findViewById(id);
            if (blacklistLayout == null) {
                break missingId;
            }
            id = R.id.ll_day_task;
            LinearLayout dayTaskLayout = (LinearLayout) rootView.findViewById(id);
            if (dayTaskLayout == null) {
                break missingId;
            }
            id = R.id.ll_invite;
            LinearLayout inviteLayout = (LinearLayout) rootView.findViewById(id);
            if (inviteLayout == null) {
                break missingId;
            }
            id = R.id.ll_my_fans;
            LinearLayout myFansLayout = (LinearLayout) rootView.findViewById(id);
            if (myFansLayout == null) {
                break missingId;
            }
            id = R.id.ll_my_follow;
            LinearLayout myFollowLayout = (LinearLayout) rootView.findViewById(id);
            if (myFollowLayout == null) {
                break missingId;
            }
            id = R.id.ll_my_friend;
            LinearLayout myFriendLayout = (LinearLayout) rootView.findViewById(id);
            if (myFriendLayout == null) {
                break missingId;
            }
            id = R.id.ll_my_visits;
            LinearLayout myVisitsLayout = (LinearLayout) rootView.findViewById(id);
            if (myVisitsLayout == null) {
                break missingId;
            }
            id = R.id.ll_share;
            LinearLayout shareLayout = (LinearLayout) rootView.findViewById(id);
            if (shareLayout == null) {
                break missingId;
            }
            id = R.id.ll_voice_say_hi;
            LinearLayout voiceSayHiLayout = (LinearLayout) rootView.findViewById(id);
            if (voiceSayHiLayout == null) {
                break missingId;
            }
            // name_head_ll is cast to ConstraintLayout, like consortia_day and cos_diamond, so the
            // layout's tag at these ids must stay a ConstraintLayout or subclass.
            id = R.id.name_head_ll;
            ConstraintLayout nameHeadLayout = (ConstraintLayout) rootView.findViewById(id);
            if (nameHeadLayout == null) {
                break missingId;
            }
            id = R.id.name_tv;
            TextView nameText = (TextView) rootView.findViewById(id);
            if (nameText == null) {
                break missingId;
            }
            id = R.id.num_tv;
            TextView numText = (TextView) rootView.findViewById(id);
            if (numText == null) {
                break missingId;
            }
            // The root itself becomes refreshLayout with no lookup and no null check. id is not
            // reassigned, so it still holds R.id.num_tv, which is harmless because no break can
            // occur before the next assignment.
            SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;
            id = R.id.rl_bind_phone;
            RelativeLayout bindPhoneLayout = (RelativeLayout) rootView.findViewById(id);
            if (bindPhoneLayout == null) {
                break missingId;
            }
            id = R.id.rl_kefu;
            LinearLayout kefuLayout = (LinearLayout) rootView.findViewById(id);
            if (kefuLayout == null) {
                break missingId;
            }
            id = R.id.rl_kefu1;
            RelativeLayout kefuLayout1 = (RelativeLayout) rootView.findViewById(id);
            if (kefuLayout1 == null) {
                break missingId;
            }
            // Requires the androidx RecyclerView class; a view of any other RecyclerView class at
            // rv_day would fail this cast.
            id = R.id.rv_day;
            RecyclerView dayRecyclerView = (RecyclerView) rootView.findViewById(id);
            if (dayRecyclerView == null) {
                break missingId;
            }
            id = R.id.setting_ll;
            LinearLayout settingLayout = (LinearLayout) rootView.findViewById(id);
            if (settingLayout == null) {
                break missingId;
            }
            id = R.id.setting_ll1;
            TextView settingText = (TextView) rootView.findViewById(id);
            if (settingText == null) {
                break missingId;
            }
            id = R.id.status_bar;
            StatusBarView statusBar = (StatusBarView) rootView.findViewById(id);
            if (statusBar == null) {
                break missingId;
            }
            id = R.id.tv1;
            TextView extraText = (TextView) rootView.findViewById(id);
            if (extraText == null) {
                break missingId;
            }
            id = R.id.tv_bind_phone_reward;
            TextView bindPhoneRewardText = (TextView) rootView.findViewById(id);
            if (bindPhoneRewardText == null) {
                break missingId;
            }
            // Like tv_get_money and tv_kefu_num, this id must hold an AppCompatTextView. A plain
            // TextView there fails the cast with ClassCastException before the null check runs.
            id = R.id.tv_continue_day;
            AppCompatTextView continueDayText = (AppCompatTextView) rootView.findViewById(id);
            if (continueDayText == null) {
                break missingId;
            }
            id = R.id.tv_count;
            TextView countText = (TextView) rootView.findViewById(id);
            if (countText == null) {
                break missingId;
            }
            id = R.id.tv_day_task;
            TextView dayTaskText = (TextView) rootView.findViewById(id);
            if (dayTaskText == null) {
                break missingId;
            }
            id = R.id.tv_diamond_num;
            TextView diamondNumText = (TextView) rootView.findViewById(id);
            if (diamondNumText == null) {
                break missingId;
            }
            id = R.id.tv_free_jewel;
            TextView freeJewelText = (TextView) rootView.findViewById(id);
            if (freeJewelText == null) {
                break missingId;
            }
            id = R.id.tv_get_money;
            AppCompatTextView getMoneyText = (AppCompatTextView) rootView.findViewById(id);
            if (getMoneyText == null) {
                break missingId;
            }
            id = R.id.tv_kefu_num;
            AppCompatTextView kefuNumText = (AppCompatTextView) rootView.findViewById(id);
            if (kefuNumText == null) {
                break missingId;
            }
            id = R.id.tv_my_fans;
            TextView myFansText = (TextView) rootView.findViewById(id);
            if (myFansText == null) {
                break missingId;
            }
            id = R.id.tv_my_follow;
            TextView myFollowText = (TextView) rootView.findViewById(id);
            if (myFollowText == null) {
                break missingId;
            }
            id = R.id.tv_my_friend;
            TextView myFriendText = (TextView) rootView.findViewById(id);
            if (myFriendText == null) {
                break missingId;
            }
            id = R.id.tv_my_visits;
            TextView myVisitsText = (TextView) rootView.findViewById(id);
            if (myVisitsText == null) {
                break missingId;
            }
            id = R.id.tv_sign;
            TextView signText = (TextView) rootView.findViewById(id);
            if (signText == null) {
                break missingId;
            }
            // The id is spelled wechat_Ll with a capital L, unlike the lower-case ll suffix
            // elsewhere, and the R constant must match that spelling exactly.
            id = R.id.wechat_Ll;
            LinearLayout wechatLayout = (LinearLayout) rootView.findViewById(id);
            if (wechatLayout == null) {
                break missingId;
            }
            id = R.id.wish_ll;
            LinearLayout wishLayout = (LinearLayout) rootView.findViewById(id);
            if (wishLayout == null) {
                break missingId;
            }
            // Arguments follow the constructor's parameter order exactly. The first argument and
            // refreshLayout are the same root object.
            return new MineFragmentBinding((SmartRefreshLayout) rootView, authLayout, consortiaDay,
                    cosDiamond, headImg, incomeLayout, backIcon, bindPhoneIcon, bindPhoneArrow,
                    cardView, chargeTipIcon, editIcon, rechargeText, waitCoinIcon, kefuText,
                    kefuText1, kefuPhoneLayout, beautySettingText, blacklistLayout, dayTaskLayout,
                    inviteLayout, myFansLayout, myFollowLayout, myFriendLayout, myVisitsLayout,
                    shareLayout, voiceSayHiLayout, nameHeadLayout, nameText, numText, refreshLayout,
                    bindPhoneLayout, kefuLayout, kefuLayout1, dayRecyclerView, settingLayout,
                    settingText, statusBar, extraText, bindPhoneRewardText, continueDayText,
                    countText, dayTaskText, diamondNumText, freeJewelText, getMoneyText,
                    kefuNumText, myFansText, myFollowText, myFriendText, myVisitsText, signText,
                    wechatLayout, wishLayout);
        }
        // Example: if ll_invite is absent, every id up to ll_day_task was found and id equals
        // R.id.ll_invite. getResourceName then gives a name of the form package:id/ll_invite for
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view surfaces as a NullPointerException, so a caller that wants to recover
        // must catch it around bind.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
