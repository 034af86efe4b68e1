/*
 * Binds an item whose root is a LinearLayout holding a LinearLayout found as content_ll, a
 * TextView found as report_type_tv and an ImageView found as selected_img. bind checks them in
 * that order and reports the first missing ID through a NullPointerException. It then casts the
 * root before building the instance.
 */
package com.live.play.xinlian.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.live.play.xinlian.R;

public final class ItemReportTypeBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Found by ID beneath the root, so it is held separately from rootView, which this class
     * exposes through no getter.
     */
    @NonNull
    public final LinearLayout contentLl;

    @NonNull
    public final TextView reportTypeText;

    @NonNull
    public final ImageView selectedImage;
    
    private ItemReportTypeBinding(@NonNull LinearLayout rootView,
                                 @NonNull LinearLayout contentLl,
                                 @NonNull TextView reportTypeText,
                                 @NonNull ImageView selectedImage) {
        this.rootView = rootView;
        this.contentLl = contentLl;
        this.reportTypeText = reportTypeText;
        this.selectedImage = selectedImage;
    }

    /**
     * No inflate method exists here, so the caller inflates the item layout and passes its root.
     * That root must be a LinearLayout, or the final cast throws ClassCastException.
     */
    public static ItemReportTypeBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.content_ll;
            LinearLayout contentLl = rootView.findViewById(id);
            if (contentLl == null) {
                break missingId;
            }

            id = R.id.report_type_tv;
            TextView reportTypeText = rootView.findViewById(id);
            if (reportTypeText == null) {
                break missingId;
            }

            id = R.id.selected_img;
            ImageView selectedImage = rootView.findViewById(id);
            if (selectedImage == null) {
                break missingId;
            }

            return new ItemReportTypeBinding((LinearLayout) rootView, contentLl, reportTypeText,
                    selectedImage);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
