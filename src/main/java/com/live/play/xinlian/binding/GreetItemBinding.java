/*
 * Holds the eight child views of one inflated item layout whose root is a RelativeLayout, so
 * callers can reach each view without searching the tree again. The static bind method is the only
 * way to build an instance. It looks each view up by resource id in a fixed order and stops at the
 * first one that cannot be found. It then turns that id into its resource name for the exception
 * message, so a successful bind leaves every field non-null.
 */
package com.live.play.xinlian.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;

import com.live.play.xinlian.R;

public final class GreetItemBinding {
    private final RelativeLayout rootView;

    public final AppCompatImageView avatar;

    public final CardView cardView;

    public final TextView greet;

    public final AppCompatImageView inline;

    public final TextView about;

    public final TextView reject;

    public final TextView status;

    public final TextView username;

    private GreetItemBinding(RelativeLayout rootView, AppCompatImageView avatar, CardView cardView,
            TextView greet, AppCompatImageView inline, TextView about, TextView reject,
            TextView status, TextView username) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.cardView = cardView;
        this.greet = greet;
        this.inline = inline;
        this.about = about;
        this.reject = reject;
        this.status = status;
        this.username = username;
    }

    public static GreetItemBinding bind(View rootView) {
        // Declared outside the labelled block so that, after a break, it still holds the id of the
        // view that was not found.
        int id;
        missingId: {
            id = R.id.civ_avatar;
            AppCompatImageView avatar = (AppCompatImageView) rootView.findViewById(id);
            if (avatar == null) {
                break missingId;
            }
            id = R.id.iv_cardView;
            CardView cardView = (CardView) rootView.findViewById(id);
            if (cardView == null) {
                break missingId;
            }
            id = R.id.iv_greet;
            TextView greet = (TextView) rootView.findViewById(id);
            if (greet == null) {
                break missingId;
            }
            id = R.id.iv_inline;
            AppCompatImageView inline = (AppCompatImageView) rootView.findViewById(id);
            if (inline == null) {
                break missingId;
            }
            id = R.id.tv_about;
            TextView about = (TextView) rootView.findViewById(id);
            if (about == null) {
                break missingId;
            }
            id = R.id.tv_reject;
            TextView reject = (TextView) rootView.findViewById(id);
            if (reject == null) {
                break missingId;
            }
            id = R.id.tv_status;
            TextView status = (TextView) rootView.findViewById(id);
            if (status == null) {
                break missingId;
            }
            id = R.id.tv_username;
            TextView username = (TextView) rootView.findViewById(id);
            if (username == null) {
                break missingId;
            }
            // Reached only when all eight lookups succeeded. The root cast throws
            // ClassCastException if the layout's top view is not a RelativeLayout.
            return new GreetItemBinding((RelativeLayout) rootView, avatar, cardView, greet, inline, about, reject, status, username);
        }
        // Example: if iv_greet is absent, avatar and cardView were already found, id still equals
        // R.id.iv_greet, and getResourceName yields a string of the form package:id/iv_greet for
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
