/*
 * Binds the layout_fetch_loading_header layout, whose root is a ConstraintLayout holding a
 * LottieAnimationView found as lottie_animation_view. inflate creates the view under a parent,
 * optionally attaches it, and passes it to bind. bind checks the single child and builds the
 * instance.
 */
package com.live.play.xinlian.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.live.play.xinlian.R;

public final class LayoutFetchLoadingHeaderBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LottieAnimationView animationView;

    private LayoutFetchLoadingHeaderBinding(@NonNull ConstraintLayout rootView,
                                        @NonNull LottieAnimationView animationView) {
        this.rootView = rootView;
        this.animationView = animationView;
    }

    @NonNull
    public static LayoutFetchLoadingHeaderBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.layout_fetch_loading_header, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static LayoutFetchLoadingHeaderBinding bind(@NonNull View rootView) {
        // With only one lookup, a plain if check is enough and no labeled block is needed. A
        // missing view still throws NullPointerException carrying the ID's resource name.
        int id = R.id.lottie_animation_view;
        LottieAnimationView animationView = rootView.findViewById(id);
        if (animationView == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // A root that is not a ConstraintLayout throws ClassCastException here, after the lookup
        // has passed.
        return new LayoutFetchLoadingHeaderBinding((ConstraintLayout) rootView, animationView);
    }
}
