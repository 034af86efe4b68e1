/*
 * Binds R.layout.activity_greet_message_select, which holds a RecyclerView under R.id.rv and a
 * TitleBar widget. inflate builds the tree and bind finds both views. bind then returns the
 * binding or throws a NullPointerException with the resource name of the first absent id.
 */
package com.live.play.xinlian.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.live.play.xinlian.R;
import com.live.play.xinlian.widget.titlebar.TitleBar;

public final class ActivityGreetMessageSelectBinding {
    private final LinearLayout rootView;

    public final RecyclerView recyclerView;

    public final TitleBar titleBar;

    private ActivityGreetMessageSelectBinding(LinearLayout rootView, RecyclerView recyclerView, TitleBar titleBar) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.titleBar = titleBar;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root carries no parent layout params until something adds
     * it.
     */
    public static ActivityGreetMessageSelectBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityGreetMessageSelectBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_greet_message_select, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityGreetMessageSelectBinding bind(View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // The RecyclerView is checked first, so if both views are missing the message names
        // R.id.rv.
        missingId: {
            id = R.id.rv;
            RecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.titleBar;
            TitleBar titleBar = rootView.findViewById(id);
            if (titleBar == null) {
                break missingId;
            }

            // Casts the root to LinearLayout; getRoot later returns this same object.
            return new ActivityGreetMessageSelectBinding((LinearLayout) rootView, recyclerView, titleBar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
