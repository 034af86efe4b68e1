/*
 * Binds the header_message_setting layout so callers can reach its views through fields instead of
 * calling findViewById each time. inflate builds the view tree and passes its root to bind. bind
 * looks up eighteen child views by id, and the private constructor stores them in final fields
 * together with the root RelativeLayout. The lookups stop at the first id that is not found and
 * throw, so an instance exists only when every one of those views is present. getRoot returns the
 * root so the caller can place it in a screen or list.
 */
package com.live.play.xinlian.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.live.play.xinlian.R;

/**
 * header_message_setting 布局的 ViewBinding。
 */
@SuppressWarnings("all")
public final class HeaderMessageSettingBinding {
    /**
     * Private and read only through getRoot. It is the same object bind received as its view
     * argument, cast to RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final AppCompatImageView ivAttention;
    @NonNull
    public final AppCompatImageView ivFans;
    @NonNull
    public final AppCompatImageView ivGuard;
    @NonNull
    public final AppCompatImageView ivMaleNoReply;
    @NonNull
    public final AppCompatImageView ivWhoSeeMe;
    @NonNull
    public final RelativeLayout rlAttention;
    @NonNull
    public final RelativeLayout rlChatUp;
    @NonNull
    public final RelativeLayout rlFans;
    @NonNull
    public final RelativeLayout rlGuard;
    @NonNull
    public final RelativeLayout rlMaleNoReply;
    @NonNull
    public final RelativeLayout rlWhoSeeMe;
    @NonNull
    public final AppCompatTextView tvAttentionNum;
    @NonNull
    public final AppCompatTextView tvChatUp;
    @NonNull
    public final AppCompatTextView tvFansNum;
    @NonNull
    public final AppCompatTextView tvGuardNum;
    @NonNull
    public final AppCompatTextView tvMaleNoReplyChat;
    @NonNull
    public final AppCompatTextView tvMaleNoReplyPoint;
    @NonNull
    public final AppCompatTextView tvWhoSeeNum;

    private HeaderMessageSettingBinding(@NonNull RelativeLayout rootView,
            @NonNull AppCompatImageView ivAttention,
            @NonNull AppCompatImageView ivFans,
            @NonNull AppCompatImageView ivGuard,
            @NonNull AppCompatImageView ivMaleNoReply,
            @NonNull AppCompatImageView ivWhoSeeMe,
            @NonNull RelativeLayout rlAttention,
            @NonNull RelativeLayout rlChatUp,
            @NonNull RelativeLayout rlFans,
            @NonNull RelativeLayout rlGuard,
            @NonNull RelativeLayout rlMaleNoReply,
            @NonNull RelativeLayout rlWhoSeeMe,
            @NonNull AppCompatTextView tvAttentionNum,
            @NonNull AppCompatTextView tvChatUp,
            @NonNull AppCompatTextView tvFansNum,
            @NonNull AppCompatTextView tvGuardNum,
            @NonNull AppCompatTextView tvMaleNoReplyChat,
            @NonNull AppCompatTextView tvMaleNoReplyPoint,
            @NonNull AppCompatTextView tvWhoSeeNum) {
        this.rootView = rootView;
        this.ivAttention = ivAttention;
        this.ivFans = ivFans;
        this.ivGuard = ivGuard;
        this.ivMaleNoReply = ivMaleNoReply;
        this.ivWhoSeeMe = ivWhoSeeMe;
        this.rlAttention = rlAttention;
        this.rlChatUp = rlChatUp;
        this.rlFans = rlFans;
        this.rlGuard = rlGuard;
        this.rlMaleNoReply = rlMaleNoReply;
        this.rlWhoSeeMe = rlWhoSeeMe;
        this.tvAttentionNum = tvAttentionNum;
        this.tvChatUp = tvChatUp;
        this.tvFansNum = tvFansNum;
        this.tvGuardNum = tvGuardNum;
        this.tvMaleNoReplyChat = tvMaleNoReplyChat;
        this.tvMaleNoReplyPoint = tvMaleNoReplyPoint;
        this.tvWhoSeeNum = tvWhoSeeNum;
    }

    /**
     * Returns the view that inflate produced or that was passed to bind, for the caller to attach
     * or set as content.
     */
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent and false, so the inflater has no parent to take layout params from and
     * the returned root is left unattached.
     */
    @NonNull
    public static HeaderMessageSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because addView is then called on it.
     * When it is false, parent still lets the inflater build layout params for the root without
     * attaching it.
     */
    @NonNull
    public static HeaderMessageSettingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with false keeps the returned view as the layout's own root rather than the
        // parent. bind relies on that when it casts the view to RelativeLayout.
        View view = inflater.inflate(R.layout.header_message_setting, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static HeaderMessageSettingBinding bind(@NonNull View view) {
        // id always holds the id being tried. If a lookup fails, the break leaves the block with
        // id still set to the missing one, and the throw below reports it. For example, if
        // rl_guard is absent, the first eight lookups succeed and the exception names rl_guard.
        int id;
        // Every break goes to the end of this block, skipping the return and landing on the throw.
        missingId: {
        id = R.id.iv_attention;
        // findViewById searches the view and all its descendants. Assigning its result to a typed
        // local casts it, so a view of the wrong widget type fails here with ClassCastException
        // rather than as a missing view.
        AppCompatImageView ivAttention = view.findViewById(id);
        if (ivAttention == null) {
            break missingId;
        }
        id = R.id.iv_fans;
        AppCompatImageView ivFans = view.findViewById(id);
        if (ivFans == null) {
            break missingId;
        }
        id = R.id.iv_guard;
        AppCompatImageView ivGuard = view.findViewById(id);
        if (ivGuard == null) {
            break missingId;
        }
        id = R.id.iv_male_no_reply;
        AppCompatImageView ivMaleNoReply = view.findViewById(id);
        if (ivMaleNoReply == null) {
            break missingId;
        }
        id = R.id.iv_who_see_me;
        AppCompatImageView ivWhoSeeMe = view.findViewById(id);
        if (ivWhoSeeMe == null) {
            break missingId;
        }
        id = R.id.rl_attention;
        RelativeLayout rlAttention = view.findViewById(id);
        if (rlAttention == null) {
            break missingId;
        }
        id = R.id.rl_chat_up;
        RelativeLayout rlChatUp = view.findViewById(id);
        if (rlChatUp == null) {
            break missingId;
        }
        id = R.id.rl_fans;
        RelativeLayout rlFans = view.findViewById(id);
        if (rlFans == null) {
            break missingId;
        }
        id = R.id.rl_guard;
        RelativeLayout rlGuard = view.findViewById(id);
        if (rlGuard == null) {
            break missingId;
        }
        id = R.id.rl_male_no_reply;
        RelativeLayout rlMaleNoReply = view.findViewById(id);
        if (rlMaleNoReply == null) {
            break missingId;
        }
        id = R.id.rl_who_see_me;
        RelativeLayout rlWhoSeeMe = view.findViewById(id);
        if (rlWhoSeeMe == null) {
            break missingId;
        }
        id = R.id.tv_attention_num;
        AppCompatTextView tvAttentionNum = view.findViewById(id);
        if (tvAttentionNum == null) {
            break missingId;
        }
        id = R.id.tv_chat_up;
        AppCompatTextView tvChatUp = view.findViewById(id);
        if (tvChatUp == null) {
            break missingId;
        }
        id = R.id.tv_fans_num;
        AppCompatTextView tvFansNum = view.findViewById(id);
        if (tvFansNum == null) {
            break missingId;
        }
        id = R.id.tv_guard_num;
        AppCompatTextView tvGuardNum = view.findViewById(id);
        if (tvGuardNum == null) {
            break missingId;
        }
        id = R.id.tv_male_no_reply_chat;
        AppCompatTextView tvMaleNoReplyChat = view.findViewById(id);
        if (tvMaleNoReplyChat == null) {
            break missingId;
        }
        id = R.id.tv_male_no_reply_point;
        AppCompatTextView tvMaleNoReplyPoint = view.findViewById(id);
        if (tvMaleNoReplyPoint == null) {
            break missingId;
        }
        id = R.id.tv_who_see_num;
        AppCompatTextView tvWhoSeeNum = view.findViewById(id);
        if (tvWhoSeeNum == null) {
            break missingId;
        }

        // Reached only when all eighteen lookups returned non-null. The root itself is cast, so a
        // root of another type throws ClassCastException instead of the missing-view exception.
        return new HeaderMessageSettingBinding((RelativeLayout) view, ivAttention, ivFans,
                ivGuard, ivMaleNoReply, ivWhoSeeMe, rlAttention, rlChatUp, rlFans, rlGuard,
                rlMaleNoReply, rlWhoSeeMe, tvAttentionNum, tvChatUp, tvFansNum, tvGuardNum,
                tvMaleNoReplyChat, tvMaleNoReplyPoint, tvWhoSeeNum);
        }
        // getResourceName turns the numeric id into its full package:type/entry name, so the
        // message says which view is absent.
        String missingIdName = view.getResources().getResourceName(id);
        // The failure surfaces at bind time, before any caller can touch a null field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
    }
}
