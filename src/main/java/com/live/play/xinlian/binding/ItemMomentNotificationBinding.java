/*
 * Wraps the views of the item_moment_notification layout in final typed fields. inflate creates
 * the layout under a parent, optionally attaches it, and forwards the new root to bind. bind
 * treats the root itself as contentLayout and looks up seven children by ID. The first missing
 * child makes bind throw a NullPointerException naming that ID. Otherwise the root is stored
 * twice, as rootView and as contentLayout, so both refer to the same ConstraintLayout.
 */
package com.live.play.xinlian.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.live.play.xinlian.R;

import net.torrilor.roundview.RoundImageView;

/**
 * item_moment_notification.xml
 */
public final class ItemMomentNotificationBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView avatarImage;

    @NonNull
    public final CardView cardView;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final RoundImageView momentPicImage;

    @NonNull
    public final TextView contentText;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final ImageView redPointImage;

    @NonNull
    public final TextView timeText;

    /**
     * Parameter order differs from field declaration order: contentLayout comes before
     * avatarImage, and redPointImage comes before the TextViews. bind passes arguments in this
     * parameter order, and the three TextView parameters could be swapped without a compile error.
     */
    private ItemMomentNotificationBinding(@NonNull ConstraintLayout rootView,
                                         @NonNull ConstraintLayout contentLayout,
                                         @NonNull AppCompatImageView avatarImage,
                                         @NonNull CardView cardView,
                                         @NonNull RoundImageView momentPicImage,
                                         @NonNull ImageView redPointImage,
                                         @NonNull TextView contentText,
                                         @NonNull TextView nameText,
                                         @NonNull TextView timeText) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.avatarImage = avatarImage;
        this.cardView = cardView;
        this.momentPicImage = momentPicImage;
        this.redPointImage = redPointImage;
        this.contentText = contentText;
        this.nameText = nameText;
        this.timeText = timeText;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMomentNotificationBinding inflate(@NonNull LayoutInflater inflater,
                                                         @NonNull ViewGroup parent,
                                                         boolean attachToParent) {
        View view = inflater.inflate(R.layout.item_moment_notification, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ItemMomentNotificationBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // The root is cast before any lookup, so a root that is not a ConstraintLayout throws
            // ClassCastException at once, before any missing child can be reported. id is still
            // unassigned at this point, which the compiler accepts because every break below
            // follows an assignment to id.
            ConstraintLayout contentLayout = (ConstraintLayout) rootView;

            id = R.id.iv_avatar;
            AppCompatImageView avatarImage = rootView.findViewById(id);
            if (avatarImage == null) {
                break missingId;
            }

            id = R.id.iv_cardView;
            CardView cardView = rootView.findViewById(id);
            if (cardView == null) {
                break missingId;
            }

            id = R.id.iv_moment_pic;
            RoundImageView momentPicImage = rootView.findViewById(id);
            if (momentPicImage == null) {
                break missingId;
            }

            id = R.id.iv_red_point;
            ImageView redPointImage = rootView.findViewById(id);
            if (redPointImage == null) {
                break missingId;
            }

            // tv_content, tv_name and tv_time are all TextView, so only the resource ID decides
            // which field each view lands in; changing an ID here changes what that field refers
            // to.
            id = R.id.tv_content;
            TextView contentText = rootView.findViewById(id);
            if (contentText == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView nameText = rootView.findViewById(id);
            if (nameText == null) {
                break missingId;
            }

            id = R.id.tv_time;
            TextView timeText = rootView.findViewById(id);
            if (timeText == null) {
                break missingId;
            }

            // contentLayout is passed both as the root and as the content layout, so getRoot() and
            // contentLayout return the same instance.
            return new ItemMomentNotificationBinding(contentLayout, contentLayout, avatarImage, cardView,
                    momentPicImage, redPointImage, contentText, nameText, timeText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
