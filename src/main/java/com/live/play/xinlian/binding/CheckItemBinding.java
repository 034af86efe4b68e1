/*
 * Binds a check row: a ConstraintLayout root holding a check image, a status text and a greet-name
 * text, all found by id in bind.
 */
package com.live.play.xinlian.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.live.play.xinlian.R;

public final class CheckItemBinding {

    private final ConstraintLayout rootView;

    public final ImageView ivCheck;
    public final TextView tvStatus;
    public final TextView tvGreetName;

    private CheckItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivCheck, @NonNull TextView tvStatus, @NonNull TextView tvGreetName) {
        this.rootView = rootView;
        this.ivCheck = ivCheck;
        this.tvStatus = tvStatus;
        this.tvGreetName = tvGreetName;
    }

    /**
     * Ids are tried in the order iv_check, tv_status, tv_text_greet_name. i tracks the current
     * one, so a failure names the first id that findViewById could not locate under rootView.
     */
    public static CheckItemBinding bind(@NonNull View rootView) {
        int i = R.id.iv_check;
        ImageView ivCheck = rootView.findViewById(i);
        if (ivCheck != null) {
            i = R.id.tv_status;
            TextView tvStatus = rootView.findViewById(i);
            if (tvStatus != null) {
                i = R.id.tv_text_greet_name;
                TextView tvGreetName = rootView.findViewById(i);
                if (tvGreetName != null) {
                    // The root is cast only after all three views are found, so a wrong root class
                    // surfaces as ClassCastException at this point.
                    return new CheckItemBinding((ConstraintLayout) rootView, ivCheck, tvStatus, tvGreetName);
                }
            }
        }

        String resourceName = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }


}
