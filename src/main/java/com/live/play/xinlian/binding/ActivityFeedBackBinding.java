/*
 * Wraps the feedback screen's inflated layout and keeps typed references to its views, so callers
 * skip repeated findViewById calls. Both inflate overloads build the tree from
 * R.layout.activity_feed_back and pass it to bind. bind finds each required view by id and returns
 * a binding whose getRoot is the top LinearLayout, or throws if any view is absent. The title bar
 * is a nested layout, so bind wraps it in its own TitleBarBinding.
 */
package com.live.play.xinlian.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.live.play.xinlian.R;

public final class ActivityFeedBackBinding {
    private final LinearLayout rootView;

    public final EditText contactEdit;

    public final EditText contentEdit;

    /**
     * Same object as rootView, because bind casts the root itself and stores it in both fields.
     */
    public final LinearLayout container;

    public final RecyclerView recyclerView;

    public final TextView saveButton;

    public final TitleBarBinding titleBar;

    private ActivityFeedBackBinding(LinearLayout rootView, EditText contactEdit, EditText contentEdit,
            LinearLayout container, RecyclerView recyclerView, TextView saveButton, TitleBarBinding titleBar) {
        this.rootView = rootView;
        this.contactEdit = contactEdit;
        this.contentEdit = contentEdit;
        this.container = container;
        this.recyclerView = recyclerView;
        this.saveButton = saveButton;
        this.titleBar = titleBar;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityFeedBackBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The view is always inflated without attaching and then added by hand when attachToParent is
     * true. In that case parent must be non-null, or addView throws a NullPointerException.
     */
    public static ActivityFeedBackBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_feed_back, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run in a fixed order, and each one sets id before searching. A missing view
     * therefore leaves the labelled block with id holding its id, and only the first missing id is
     * reported. A root that is not a LinearLayout fails at the container cast with a
     * ClassCastException.
     */
    public static ActivityFeedBackBinding bind(View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        missingId: {
            id = R.id.contact_edit;
            EditText contactEdit = rootView.findViewById(id);
            if (contactEdit == null) {
                break missingId;
            }

            id = R.id.content_edit;
            EditText contentEdit = rootView.findViewById(id);
            if (contentEdit == null) {
                break missingId;
            }

            LinearLayout container = (LinearLayout) rootView;

            id = R.id.rv;
            RecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.save_btn;
            TextView saveButton = rootView.findViewById(id);
            if (saveButton == null) {
                break missingId;
            }

            id = R.id.titleBar;
            View titleBar = rootView.findViewById(id);
            if (titleBar == null) {
                break missingId;
            }
            TitleBarBinding binding_titleBar = TitleBarBinding.bind(titleBar);

            return new ActivityFeedBackBinding(container, contactEdit, contentEdit, container, recyclerView,
                    saveButton, binding_titleBar);
        }
        // getResourceName turns the numeric id into its resource name, so the message names the
        // view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
