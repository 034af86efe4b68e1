/*
 * Finds the views of a voice-greeting edit item within an inflated LinearLayout root and stores
 * them in final fields. bind searches for five IDs in turn and builds the binding only when every
 * one is found. Otherwise it throws a NullPointerException whose message carries the resource name
 * of the first ID that returned null.
 */
package com.live.play.xinlian.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.live.play.xinlian.R;

public final class ItemVoiceGreetEditBinding  {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ConstraintLayout clItemVoiceGreetEdit;

    @NonNull
    public final ImageView ivSelect;

    @NonNull
    public final TextView tvVoiceLength;

    @NonNull
    public final TextView tvVoiceName;

    @NonNull
    public final ImageView ivVoiceVerify;

    private ItemVoiceGreetEditBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout clItemVoiceGreetEdit,
            @NonNull ImageView ivSelect, @NonNull TextView tvVoiceLength, @NonNull TextView tvVoiceName,
            @NonNull ImageView ivVoiceVerify) {
        this.rootView = rootView;
        this.clItemVoiceGreetEdit = clItemVoiceGreetEdit;
        this.ivSelect = ivSelect;
        this.tvVoiceLength = tvVoiceLength;
        this.tvVoiceName = tvVoiceName;
        this.ivVoiceVerify = ivVoiceVerify;
    }

    @NonNull
    public static ItemVoiceGreetEditBinding bind(@NonNull View rootView) {
        int id;
        // A break from this block means a lookup failed, and id then holds the ID of that lookup.
        missingId: {
            id = R.id.cl_item_voice_greet_edit;
            ConstraintLayout clItemVoiceGreetEdit = rootView.findViewById(id);
            if (clItemVoiceGreetEdit == null) {
                break missingId;
            }
            id = R.id.iv_select;
            ImageView ivSelect = rootView.findViewById(id);
            if (ivSelect == null) {
                break missingId;
            }
            id = R.id.tv_voice_length;
            TextView tvVoiceLength = rootView.findViewById(id);
            if (tvVoiceLength == null) {
                break missingId;
            }
            id = R.id.tv_voice_name;
            TextView tvVoiceName = rootView.findViewById(id);
            if (tvVoiceName == null) {
                break missingId;
            }
            id = R.id.tv_voice_verify;
            // The view found under tv_voice_verify is stored as ivVoiceVerify and must be an
            // ImageView, or the assignment fails with ClassCastException.
            ImageView ivVoiceVerify = rootView.findViewById(id);
            if (ivVoiceVerify == null) {
                break missingId;
            }

            // The root is cast to LinearLayout only after all lookups succeed.
            return new ItemVoiceGreetEditBinding((LinearLayout) rootView, clItemVoiceGreetEdit,
                    ivSelect, tvVoiceLength, tvVoiceName, ivVoiceVerify);
        }
        // Example: if iv_select is absent, the block stops after that lookup and the message names
        // the resource for R.id.iv_select.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
