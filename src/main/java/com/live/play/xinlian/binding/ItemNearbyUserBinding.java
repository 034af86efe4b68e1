/*
 * Collects the root and seven child views of a nearby-user list item into final fields. bind casts
 * the root to LinearLayout, then looks up the children by ID one after another. On the first
 * lookup that returns null, it jumps out of the labeled block and throws a NullPointerException
 * carrying that view's resource name. A partly filled binding is never built.
 */
package com.live.play.xinlian.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.live.play.xinlian.R;

public final class ItemNearbyUserBinding  {
    @NonNull
    private final LinearLayout rootView;

    /**
     * This refers to the same view as rootView, because bind supplies the cast root for both.
     */
    @NonNull
    public final LinearLayout itemRoot;

    @NonNull
    public final TextView tvCountNew;

    @NonNull
    public final ImageView ivGenderAge;

    @NonNull
    public final TextView tvGenderAge;

    @NonNull
    public final ImageView ivHead;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final ImageView ivSayHi;

    @NonNull
    public final TextView tvLocation;

    private ItemNearbyUserBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout itemRoot,
            @NonNull TextView tvCountNew, @NonNull ImageView ivGenderAge,
            @NonNull TextView tvGenderAge, @NonNull ImageView ivHead, @NonNull TextView tvName,
            @NonNull ImageView ivSayHi, @NonNull TextView tvLocation) {
        this.rootView = rootView;
        this.itemRoot = itemRoot;
        this.tvCountNew = tvCountNew;
        this.ivGenderAge = ivGenderAge;
        this.tvGenderAge = tvGenderAge;
        this.ivHead = ivHead;
        this.tvName = tvName;
        this.ivSayHi = ivSayHi;
        this.tvLocation = tvLocation;
    }

    @NonNull
    public static ItemNearbyUserBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The cast happens before the lookups, so a root of another type throws
            // ClassCastException before any ID is checked.
            LinearLayout itemRoot = (LinearLayout) rootView;

            // Each step stores the ID in id first and then looks it up, so id always names the
            // last view tried.
            id = R.id.count_new_tv;
            TextView tvCountNew = rootView.findViewById(id);
            if (tvCountNew == null) {
                break missingId;
            }
            id = R.id.gender_age_img;
            ImageView ivGenderAge = rootView.findViewById(id);
            if (ivGenderAge == null) {
                break missingId;
            }
            id = R.id.gender_age_tv;
            TextView tvGenderAge = rootView.findViewById(id);
            if (tvGenderAge == null) {
                break missingId;
            }
            id = R.id.head_img;
            ImageView ivHead = rootView.findViewById(id);
            if (ivHead == null) {
                break missingId;
            }
            id = R.id.name_tv;
            TextView tvName = rootView.findViewById(id);
            if (tvName == null) {
                break missingId;
            }
            id = R.id.say_hi_img;
            ImageView ivSayHi = rootView.findViewById(id);
            if (ivSayHi == null) {
                break missingId;
            }
            id = R.id.tv_location;
            TextView tvLocation = rootView.findViewById(id);
            if (tvLocation == null) {
                // Example: if only tv_location is absent, the six earlier lookups succeed, id
                // holds R.id.tv_location, and the message names that resource.
                break missingId;
            }

            return new ItemNearbyUserBinding((LinearLayout) rootView, itemRoot, tvCountNew,
                    ivGenderAge, tvGenderAge, ivHead, tvName, ivSayHi, tvLocation);
        }
        // getResourceName needs a real resource ID, and every path here stores one in id before it
        // breaks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
