/*
 * Wraps the web page layout, a LinearLayout root with a title area, three image buttons, a title
 * text and a frame container. inflate builds the tree from R.layout.activity_web and passes it to
 * bind. bind looks up seven views by ID in a fixed order and returns the binding only if all are
 * found; otherwise it throws a NullPointerException naming the first missing ID.
 */
package com.live.play.xinlian.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.live.play.xinlian.R;

public final class WebBinding {
    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final View fillView;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final ImageButton leftButton;

    @NonNull
    public final ImageButton refreshButton;

    @NonNull
    public final ImageButton rightButton;

    @NonNull
    public final RelativeLayout titleLayout;

    @NonNull
    public final TextView titleText;

    /**
     * leftButton, refreshButton and rightButton share the type ImageButton, so swapped arguments
     * would compile but bind the wrong buttons.
     */
    private WebBinding(@NonNull LinearLayout rootLayout, @NonNull View fillView, @NonNull FrameLayout container,
            @NonNull ImageButton leftButton, @NonNull ImageButton refreshButton, @NonNull ImageButton rightButton,
            @NonNull RelativeLayout titleLayout, @NonNull TextView titleText) {
        this.rootLayout = rootLayout;
        this.fillView = fillView;
        this.container = container;
        this.leftButton = leftButton;
        this.refreshButton = refreshButton;
        this.rightButton = rightButton;
        this.titleLayout = titleLayout;
        this.titleText = titleText;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static WebBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WebBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is used here only for layout parameters. The view is added below when
        // attachToParent is true, and that case needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_web, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WebBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be reported by name.
        int id;
        // A break jumps to the throw after the block with id still holding the lookup that failed;
        // a complete pass reaches the return instead.
        missingId: {
            id = R.id.fill_view;
            View fillView = rootView.findViewById(id);
            if (fillView == null) {
                break missingId;
            }

            id = R.id.fl_container;
            FrameLayout container = rootView.findViewById(id);
            if (container == null) {
                break missingId;
            }

            // left_img, refresh_img and right_img are looked up as ImageButton, so a view of
            // another class at these IDs fails with ClassCastException rather than the
            // missing-view error.
            id = R.id.left_img;
            ImageButton leftButton = rootView.findViewById(id);
            if (leftButton == null) {
                break missingId;
            }

            id = R.id.refresh_img;
            ImageButton refreshButton = rootView.findViewById(id);
            if (refreshButton == null) {
                break missingId;
            }

            id = R.id.right_img;
            ImageButton rightButton = rootView.findViewById(id);
            if (rightButton == null) {
                break missingId;
            }

            id = R.id.title_rl;
            RelativeLayout titleLayout = rootView.findViewById(id);
            if (titleLayout == null) {
                break missingId;
            }

            id = R.id.title_tv;
            TextView titleText = rootView.findViewById(id);
            if (titleText == null) {
                break missingId;
            }

            return new WebBinding((LinearLayout) rootView, fillView, container, leftButton, refreshButton, rightButton,
                    titleLayout, titleText);
        }
        // For example, if title_tv is absent, id is R.id.title_tv here, and the message ends with
        // that ID's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
