/*
 * Binds a row whose root is a RelativeLayout holding two TextViews, found as info_name_tv and
 * info_value_tv. bind looks both up and throws NullPointerException carrying the resource name of
 * the first one that is absent. When both are found, it casts the root and builds the instance.
 */
package com.live.play.xinlian.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.live.play.xinlian.R;

public final class ItemInfoRowBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView infoNameText;

    @NonNull
    public final TextView infoValueText;

    private ItemInfoRowBinding(@NonNull RelativeLayout rootView,
                             @NonNull TextView infoNameText,
                             @NonNull TextView infoValueText) {
        this.rootView = rootView;
        this.infoNameText = infoNameText;
        this.infoValueText = infoValueText;
    }

    @NonNull
    public static ItemInfoRowBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.info_name_tv;
            TextView infoNameText = rootView.findViewById(id);
            if (infoNameText == null) {
                break missingId;
            }

            id = R.id.info_value_tv;
            TextView infoValueText = rootView.findViewById(id);
            if (infoValueText == null) {
                break missingId;
            }

            // Both arguments are TextView, so the compiler cannot catch a swap; name must come
            // before value to match the constructor. A root that is not a RelativeLayout throws
            // ClassCastException here.
            return new ItemInfoRowBinding((RelativeLayout) rootView, infoNameText, infoValueText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
