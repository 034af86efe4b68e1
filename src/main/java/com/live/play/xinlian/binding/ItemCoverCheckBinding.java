/*
 * Binds the two required children of a layout whose root is a LinearLayout: an ImageView found as
 * cover_img and a RelativeLayout found as tv_check. bind is the only way to build an instance. It
 * throws NullPointerException naming the first missing ID, and ClassCastException if the root is
 * not a LinearLayout.
 */
package com.live.play.xinlian.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.live.play.xinlian.R;

public final class ItemCoverCheckBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView coverImage;

    @NonNull
    public final RelativeLayout checkLayout;

    private ItemCoverCheckBinding(@NonNull LinearLayout rootView,
                                 @NonNull ImageView coverImage,
                                 @NonNull RelativeLayout checkLayout) {
        this.rootView = rootView;
        this.coverImage = coverImage;
        this.checkLayout = checkLayout;
    }

    /**
     * cover_img is looked up before tv_check, so if both are absent the message names cover_img.
     * No inflate method is offered, so the caller inflates the layout and passes its root.
     */
    public static ItemCoverCheckBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.cover_img;
            ImageView coverImage = rootView.findViewById(id);
            if (coverImage == null) {
                break missingId;
            }

            id = R.id.tv_check;
            RelativeLayout checkLayout = rootView.findViewById(id);
            if (checkLayout == null) {
                break missingId;
            }

            return new ItemCoverCheckBinding((LinearLayout) rootView, coverImage,
                    checkLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
