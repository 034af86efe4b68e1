/*
 * Wraps the inflated activity_contact_us layout and exposes its title bar and two text views as
 * public fields, so callers need no further lookups. Both inflate overloads create the root view
 * and pass it to bind. bind finds the three views and either builds the holder or throws, naming
 * the first absent ID.
 */
package com.live.play.xinlian.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.live.play.xinlian.R;
import com.live.play.xinlian.widget.titlebar.TitleBar;

public final class ContactUsBinding {
    private final LinearLayout rootView;
    public final TitleBar titleBar;
    public final TextView tvContact;
    public final TextView tvCopy;

    private ContactUsBinding(LinearLayout rootView, TitleBar titleBar, TextView tvContact, TextView tvCopy) {
        this.rootView = rootView;
        this.titleBar = titleBar;
        this.tvContact = tvContact;
        this.tvCopy = tvCopy;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent with attaching off, so the result stands alone until the caller adds it
     * somewhere.
     */
    public static ContactUsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }

    public static ContactUsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is always inflated without attaching, and the root is added afterwards only
        // if asked. parent must be non-null when attachToParent is true, or addView throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.activity_contact_us, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    /**
     * Looks views up in a fixed order (title bar, contact text, copy text) and stops at the first
     * null. The cast requires rootView to be a LinearLayout, or a ClassCastException follows.
     */
    public static ContactUsBinding bind(View rootView) {
        int missingId;
        TitleBar titleBar = rootView.findViewById(R.id.titleBar);
        if (titleBar == null) {
            missingId = R.id.titleBar;
        } else {
            TextView tvContact = rootView.findViewById(R.id.tv_contact);
            if (tvContact == null) {
                missingId = R.id.tv_contact;
            } else {
                TextView tvCopy = rootView.findViewById(R.id.tv_copy);
                if (tvCopy == null) {
                    missingId = R.id.tv_copy;
                } else {
                    return new ContactUsBinding((LinearLayout) rootView, titleBar, tvContact, tvCopy);
                }
            }
        }

        // Turns the numeric ID into its resource name, so the message ends with a readable name
        // such as one ending in id/tv_copy.
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
