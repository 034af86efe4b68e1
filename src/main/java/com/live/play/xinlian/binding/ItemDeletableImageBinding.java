/*
 * Binds an item whose root is a RelativeLayout holding two ImageViews, one found as iv_delete and
 * one as iv_image, each kept in its own final field. Instances come only from bind, which checks
 * both lookups before construction.
 */
package com.live.play.xinlian.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.live.play.xinlian.R;

public final class ItemDeletableImageBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView contentImage;

    @NonNull
    public final ImageView deleteImage;

    /**
     * Parameters take the delete image first and the content image second, unlike the field order;
     * both are ImageView, so swapping the arguments would still compile and silently exchange the
     * two views.
     */
    private ItemDeletableImageBinding(@NonNull RelativeLayout rootView,
                                    @NonNull ImageView deleteImage,
                                    @NonNull ImageView contentImage) {
        this.rootView = rootView;
        this.deleteImage = deleteImage;
        this.contentImage = contentImage;
    }

    @NonNull
    public static ItemDeletableImageBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // iv_delete is checked first, so it is the ID reported when both views are missing.
            id = R.id.iv_delete;
            ImageView deleteImage = rootView.findViewById(id);
            if (deleteImage == null) {
                break missingId;
            }

            id = R.id.iv_image;
            ImageView contentImage = rootView.findViewById(id);
            if (contentImage == null) {
                break missingId;
            }

            return new ItemDeletableImageBinding((RelativeLayout) rootView, deleteImage,
                    contentImage);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
