/*
 * Binds the views of the activity_call_main layout under a RelativeLayout root. These include
 * several image, frame and text views, plus two included layouts that are wrapped in their own
 * bindings. bind looks up twenty-three ids in order and, for the chat and wait includes, passes
 * the found view to the nested binding's bind. The private constructor then stores the views in
 * fields that carry role names instead of id names. A missing id at any step ends the block and
 * raises a NullPointerException that names it. Inflating always goes through bind.
 */
package com.live.play.xinlian.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;

import com.live.play.xinlian.R;

public final class CallMainBinding {
    /**
     * Root of the inflated layout; bind casts the given root to RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView blurBigImg;

    /**
     * Holds the view with id blur_big_img_fl; the cameraOffTv and localCameraOffView fields
     * likewise come from blur_big_text and blur_small_img, so search by id, not by field name,
     * when editing the layout.
     */
    @NonNull
    public final FrameLayout cameraOffLayout;

    @NonNull
    public final TextView cameraOffTv;

    @NonNull
    public final ImageView localCameraOffView;

    @NonNull
    public final TextView blurTv;

    /**
     * Nested binding for the view with id chat; views inside that include are reached through its
     * fields.
     */
    @NonNull
    public final LiveCallBinding callLayout;

    /**
     * bgImg2 comes from cover_above_img and bgImg from cover_img.
     */
    @NonNull
    public final ImageView bgImg2;

    @NonNull
    public final ImageView bgImg;

    @NonNull
    public final View fillView;

    @NonNull
    public final ImageView followStateImg;

    @NonNull
    public final AppCompatImageView headImg;

    @NonNull
    public final CardView ivCardView;

    @NonNull
    public final ImageView ivSmall;

    /**
     * Comes from the id ll_profile_box.
     */
    @NonNull
    public final LinearLayout toolbarLayout;

    /**
     * incomingView comes from loading_above_fl and callingBgLayout from loading_fl.
     */
    @NonNull
    public final FrameLayout incomingView;

    @NonNull
    public final FrameLayout callingBgLayout;

    @NonNull
    public final FrameLayout localFl;

    @NonNull
    public final FrameLayout localFl2;

    /**
     * cityTv comes from location_tv and netTipTv from network_bad_tv.
     */
    @NonNull
    public final TextView cityTv;

    @NonNull
    public final TextView nameTv;

    @NonNull
    public final TextView netTipTv;

    @NonNull
    public final FrameLayout remoteFl;

    /**
     * Nested binding for the view with id wait.
     */
    @NonNull
    public final NewComerDialogBinding waitLayout;

    /**
     * Parameters are named after the layout ids and the fields after roles, and values are matched
     * only by position. Reordering same-typed parameters, such as localFl and localFl2, still
     * compiles but silently swaps the views.
     */
    private CallMainBinding(@NonNull RelativeLayout rootView, @NonNull ImageView blurBigImg,
                            @NonNull FrameLayout blurBigImgFl, @NonNull TextView blurBigText,
                            @NonNull ImageView blurSmallImg, @NonNull TextView blurTv,
                            @NonNull LiveCallBinding chat, @NonNull ImageView coverAboveImg,
                            @NonNull ImageView coverImg, @NonNull View fillView, @NonNull ImageView followStateImg,
                            @NonNull AppCompatImageView headImg, @NonNull CardView ivCardView,
                            @NonNull ImageView ivSmall, @NonNull LinearLayout llProfileBox,
                            @NonNull FrameLayout loadingAboveFl, @NonNull FrameLayout loadingFl,
                            @NonNull FrameLayout localFl, @NonNull FrameLayout localFl2,
                            @NonNull TextView locationTv, @NonNull TextView nameTv,
                            @NonNull TextView networkBadTv, @NonNull FrameLayout remoteFl,
                            @NonNull NewComerDialogBinding wait) {
        this.rootView = rootView;
        this.blurBigImg = blurBigImg;
        this.cameraOffLayout = blurBigImgFl;
        this.cameraOffTv = blurBigText;
        this.localCameraOffView = blurSmallImg;
        this.blurTv = blurTv;
        this.callLayout = chat;
        this.bgImg2 = coverAboveImg;
        this.bgImg = coverImg;
        this.fillView = fillView;
        this.followStateImg = followStateImg;
        this.headImg = headImg;
        this.ivCardView = ivCardView;
        this.ivSmall = ivSmall;
        this.toolbarLayout = llProfileBox;
        this.incomingView = loadingAboveFl;
        this.callingBgLayout = loadingFl;
        this.localFl = localFl;
        this.localFl2 = localFl2;
        this.cityTv = locationTv;
        this.nameTv = nameTv;
        this.netTipTv = networkBadTv;
        this.remoteFl = remoteFl;
        this.waitLayout = wait;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CallMainBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is supplied, so the root stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CallMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                          boolean attachToParent) {
        // attachToRoot is false, so parent only provides layout params; addView attaches
        // explicitly and needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_call_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CallMainBinding bind(@NonNull View rootView) {
        int id;
        // Twenty-three lookups, each setting id first, so a break reports the first missing view
        // in this order.
        missingId: {
            id = R.id.blur_big_img;
            ImageView blurBigImg = rootView.findViewById(id);
            if (blurBigImg == null) {
                break missingId;
            }

            id = R.id.blur_big_img_fl;
            FrameLayout blurBigImgFl = rootView.findViewById(id);
            if (blurBigImgFl == null) {
                break missingId;
            }

            id = R.id.blur_big_text;
            TextView blurBigText = rootView.findViewById(id);
            if (blurBigText == null) {
                break missingId;
            }

            id = R.id.blur_small_img;
            ImageView blurSmallImg = rootView.findViewById(id);
            if (blurSmallImg == null) {
                break missingId;
            }

            id = R.id.blur_tv;
            TextView blurTv = rootView.findViewById(id);
            if (blurTv == null) {
                break missingId;
            }

            id = R.id.chat;
            // Found as a plain View because only its presence is checked here; its children are
            // resolved by the nested binding from this view.
            View chat = rootView.findViewById(id);
            if (chat == null) {
                break missingId;
            }
            // The nested binding is built before the remaining lookups, so it is discarded if a
            // later id turns out to be missing.
            LiveCallBinding binding_chat = LiveCallBinding.bind(chat);

            id = R.id.cover_above_img;
            ImageView coverAboveImg = rootView.findViewById(id);
            if (coverAboveImg == null) {
                break missingId;
            }

            id = R.id.cover_img;
            ImageView coverImg = rootView.findViewById(id);
            if (coverImg == null) {
                break missingId;
            }

            id = R.id.fill_view;
            // Typed as plain View, so any widget class under this id is accepted.
            View fillView = rootView.findViewById(id);
            if (fillView == null) {
                break missingId;
            }

            id = R.id.follow_state_img;
            ImageView followStateImg = rootView.findViewById(id);
            if (followStateImg == null) {
                break missingId;
            }

            id = R.id.head_img;
            AppCompatImageView headImg = rootView.findViewById(id);
            if (headImg == null) {
                break missingId;
            }

            id = R.id.iv_cardView;
            CardView ivCardView = rootView.findViewById(id);
            if (ivCardView == null) {
                break missingId;
            }

            id = R.id.iv_small;
            ImageView ivSmall = rootView.findViewById(id);
            if (ivSmall == null) {
                break missingId;
            }

            id = R.id.ll_profile_box;
            LinearLayout llProfileBox = rootView.findViewById(id);
            if (llProfileBox == null) {
                break missingId;
            }

            id = R.id.loading_above_fl;
            FrameLayout loadingAboveFl = rootView.findViewById(id);
            if (loadingAboveFl == null) {
                break missingId;
            }

            id = R.id.loading_fl;
            FrameLayout loadingFl = rootView.findViewById(id);
            if (loadingFl == null) {
                break missingId;
            }

            id = R.id.local_fl;
            // localFl and localFl2 share a type, so only their ids tell them apart.
            FrameLayout localFl = rootView.findViewById(id);
            if (localFl == null) {
                break missingId;
            }

            id = R.id.local_fl_2;
            FrameLayout localFl2 = rootView.findViewById(id);
            if (localFl2 == null) {
                break missingId;
            }

            id = R.id.location_tv;
            TextView locationTv = rootView.findViewById(id);
            if (locationTv == null) {
                break missingId;
            }

            id = R.id.name_tv;
            TextView nameTv = rootView.findViewById(id);
            if (nameTv == null) {
                break missingId;
            }

            id = R.id.network_bad_tv;
            TextView networkBadTv = rootView.findViewById(id);
            if (networkBadTv == null) {
                break missingId;
            }

            id = R.id.remote_fl;
            FrameLayout remoteFl = rootView.findViewById(id);
            if (remoteFl == null) {
                break missingId;
            }

            id = R.id.wait;
            // Included root for the wait layout; like chat, it is checked for presence and then
            // handed to its own binding.
            View wait = rootView.findViewById(id);
            if (wait == null) {
                break missingId;
            }
            NewComerDialogBinding binding_wait = NewComerDialogBinding.bind(wait);

            // Argument order must match the constructor's parameter order; the root must be a
            // RelativeLayout or the cast throws.
            return new CallMainBinding((RelativeLayout) rootView, blurBigImg, blurBigImgFl, blurBigText,
                    blurSmallImg, blurTv, binding_chat, coverAboveImg, coverImg, fillView, followStateImg,
                    headImg, ivCardView, ivSmall, llProfileBox, loadingAboveFl, loadingFl, localFl, localFl2,
                    locationTv, nameTv, networkBadTv, remoteFl, binding_wait);
        }
        // Reached only by a break; the message names the resource id that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
