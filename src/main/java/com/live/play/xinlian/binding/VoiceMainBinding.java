/*
 * Wraps the voice-call main layout, which has a LinearLayout root, in one object of typed view
 * references. inflate builds the tree from R.layout.activity_voice_main and hands it to bind. bind
 * looks up eighteen views by ID in a fixed order, wraps the chat and wait views in their own
 * binding classes, and then calls the private constructor. The first ID that is absent aborts
 * binding with an exception naming it. All fields are final and set once, and callers reach views
 * through them and through getRoot.
 */
package com.live.play.xinlian.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;

import com.live.play.xinlian.R;
import com.live.play.xinlian.widget.StatusBarView;

public final class VoiceMainBinding {
    @NonNull
    private final LinearLayout rootLayout;

    /**
     * Binding over the view with ID chat, created by ChatBinding.bind in bind.
     */
    @NonNull
    public final ChatBinding chatBinding;

    @NonNull
    public final ImageView coverAboveImage;

    @NonNull
    public final ImageView coverImage;

    @NonNull
    public final View fillView;

    /**
     * Holds the view with ID fl_container; the constructor parameter for it is named container.
     */
    @NonNull
    public final FrameLayout contentLayout;

    @NonNull
    public final ImageView followStateImage;

    @NonNull
    public final AppCompatImageView headImage;

    @NonNull
    public final ImageView callingImage;

    @NonNull
    public final CardView avatarCard;

    @NonNull
    public final ImageView ivSmall;

    /**
     * Holds the view with ID ll_voice_calling, passed in as callingLayout.
     */
    @NonNull
    public final LinearLayout pipLayout;

    /**
     * Holds the view with ID loading_above_fl, passed in as loadingAboveLayout, while
     * loadingLayout holds loading_fl.
     */
    @NonNull
    public final FrameLayout incomingLayout;

    @NonNull
    public final FrameLayout loadingLayout;

    /**
     * Holds the view with ID location_tv, passed in as locationText.
     */
    @NonNull
    public final TextView cityText;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView networkBadText;

    @NonNull
    public final StatusBarView statusBar;

    @NonNull
    public final WaitBinding waitBinding;

    /**
     * Arguments are stored by position. Several share the type ImageView, FrameLayout or TextView,
     * so a swapped argument compiles and silently points a field at the wrong view.
     */
    private VoiceMainBinding(@NonNull LinearLayout rootLayout, @NonNull ChatBinding chatBinding,
            @NonNull ImageView coverAboveImage, @NonNull ImageView coverImage, @NonNull View fillView,
            @NonNull FrameLayout container, @NonNull ImageView followStateImage, @NonNull AppCompatImageView headImage,
            @NonNull ImageView callingImage, @NonNull CardView avatarCard, @NonNull ImageView smallImage,
            @NonNull LinearLayout callingLayout, @NonNull FrameLayout loadingAboveLayout,
            @NonNull FrameLayout loadingLayout, @NonNull TextView locationText, @NonNull TextView nameText,
            @NonNull TextView networkBadText, @NonNull StatusBarView statusBar, @NonNull WaitBinding waitBinding) {
        this.rootLayout = rootLayout;
        this.chatBinding = chatBinding;
        this.coverAboveImage = coverAboveImage;
        this.coverImage = coverImage;
        this.fillView = fillView;
        this.contentLayout = container;
        this.followStateImage = followStateImage;
        // headImage is the only image field typed as AppCompatImageView, matching the lookup of
        // head_img in bind.
        this.headImage = headImage;
        this.callingImage = callingImage;
        this.avatarCard = avatarCard;
        this.ivSmall = smallImage;
        this.pipLayout = callingLayout;
        this.incomingLayout = loadingAboveLayout;
        this.loadingLayout = loadingLayout;
        this.cityText = locationText;
        this.nameText = nameText;
        this.networkBadText = networkBadText;
        this.statusBar = statusBar;
        this.waitBinding = waitBinding;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static VoiceMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VoiceMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false, so the parent only supplies layout parameters. The view is added
        // only when attachToParent is true, and then parent must be non-null.
        View root = inflater.inflate(R.layout.activity_voice_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VoiceMainBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be reported by name.
        int id;
        // Each failed lookup breaks out of this labelled block past the return, leaving id on the
        // view that was not found so the throw below can report it. Because lookups run in a fixed
        // order, only the first absent view is named.
        missingId: {
            id = R.id.chat;
            View chat = rootView.findViewById(id);
            if (chat == null) {
                break missingId;
            }
            // The chat view is wrapped by ChatBinding.bind rather than stored as a plain View, so
            // callers reach its children through chatBinding.
            ChatBinding chatBinding = ChatBinding.bind(chat);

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
            View fillView = rootView.findViewById(id);
            if (fillView == null) {
                break missingId;
            }

            id = R.id.fl_container;
            FrameLayout flContainer = rootView.findViewById(id);
            if (flContainer == null) {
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

            id = R.id.iv_calling;
            ImageView ivCalling = rootView.findViewById(id);
            if (ivCalling == null) {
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

            id = R.id.ll_voice_calling;
            LinearLayout llVoiceCalling = rootView.findViewById(id);
            if (llVoiceCalling == null) {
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

            id = R.id.status_bar;
            StatusBarView statusBar = rootView.findViewById(id);
            if (statusBar == null) {
                break missingId;
            }

            id = R.id.wait;
            View wait = rootView.findViewById(id);
            if (wait == null) {
                break missingId;
            }
            // wait is wrapped the same way as chat, giving waitBinding.
            WaitBinding waitBinding = WaitBinding.bind(wait);

            // The root cast assumes the layout's top view is a LinearLayout. Arguments follow the
            // constructor's parameter order, which is the lookup order above, not the field names.
            return new VoiceMainBinding((LinearLayout) rootView, chatBinding, coverAboveImg, coverImg, fillView,
                    flContainer, followStateImg, headImg, ivCalling, ivCardView, ivSmall, llVoiceCalling,
                    loadingAboveFl, loadingFl, locationTv, nameTv, networkBadTv, statusBar, waitBinding);
        }
        // getResourceName gives the full package:type/entry name for id, so the message identifies
        // which layout ID was missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
