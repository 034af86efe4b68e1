/*
 * Wraps the loading footer layout, which has no child views to bind. bind only checks and casts
 * the root, and inflate builds layout_fetch_loading_footer and passes it to bind.
 */
package com.live.play.xinlian.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.live.play.xinlian.R;

public final class FetchLoadingFooterBinding {

    private final ConstraintLayout rootView;

    private FetchLoadingFooterBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    /**
     * A null rootView throws NullPointerException with the message "rootView". A root that is not
     * a ConstraintLayout throws ClassCastException.
     */
    public static FetchLoadingFooterBinding bind(@NonNull View rootView) {
        if (rootView != null) {
            return new FetchLoadingFooterBinding((ConstraintLayout) rootView);
        } else {
            throw new NullPointerException("rootView");
        }
    }

    public static FetchLoadingFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToRoot) {
        // parent is used only to create layout params during inflation. The view joins parent
        // through addView only when attachToRoot is true.
        View root = inflater.inflate(R.layout.layout_fetch_loading_footer, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }

        return bind(root);
    }


}
