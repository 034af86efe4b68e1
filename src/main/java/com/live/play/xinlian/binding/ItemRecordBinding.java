/*
 * Binds a record row whose root is a LinearLayout holding an ImageView and four TextViews. bind is
 * the only entry point and looks them up in the order dec_tv, icon_img, name_tv, number_tv,
 * time_tv. It throws NullPointerException naming the first absent one. Otherwise it casts the root
 * and calls the private constructor.
 */
package com.live.play.xinlian.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.live.play.xinlian.R;

public final class ItemRecordBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView decText;

    @NonNull
    public final ImageView iconImage;



    @NonNull
    public final TextView numberText;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView timeText;
    
    /**
     * nameText comes before numberText here although the fields are declared the other way round.
     * Fields are assigned by name, so declaration order does not matter. But all four text
     * parameters are TextView, so any swap in bind's call would compile and attach views to the
     * wrong fields.
     */
    private ItemRecordBinding(@NonNull LinearLayout rootView,
                                 @NonNull TextView decText,
                                 @NonNull ImageView iconImage,
                                 @NonNull TextView nameText,
                                 @NonNull TextView numberText,
                                 @NonNull TextView timeText) {
        this.rootView = rootView;
        this.decText = decText;
        this.iconImage = iconImage;
        this.numberText = numberText;
        this.nameText = nameText;
        this.timeText = timeText;
    }

    public static ItemRecordBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.dec_tv;
            TextView decText = rootView.findViewById(id);
            if (decText == null) {
                break missingId;
            }

            id = R.id.icon_img;
            ImageView iconImage = rootView.findViewById(id);
            if (iconImage == null) {
                break missingId;
            }


            id = R.id.name_tv;
            TextView nameText = rootView.findViewById(id);
            if (nameText == null) {
                break missingId;
            }

            id = R.id.number_tv;
            TextView numberText = rootView.findViewById(id);
            if (numberText == null) {
                break missingId;
            }

            id = R.id.time_tv;
            TextView timeText = rootView.findViewById(id);
            if (timeText == null) {
                break missingId;
            }


            // Arguments follow the constructor's parameter order, not field order. A root that is
            // not a LinearLayout throws ClassCastException here, after all five lookups have
            // passed.
            return new ItemRecordBinding((LinearLayout) rootView, decText, iconImage, nameText, numberText,
                    timeText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
