/*
 * Binds the item_invite_day_earn row. inflate creates the row, and bind finds the two TextViews
 * and the indicator View and wraps them with the root ConstraintLayout. bind stops at the first id
 * it cannot find and throws an exception naming that id.
 */
package com.live.play.xinlian.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.live.play.xinlian.R;

@SuppressWarnings("all")
public final class ItemInviteDayEarnBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TextView tvMoney;
    @NonNull
    public final TextView tvTime;
    @NonNull
    public final View vIndicator;

    private ItemInviteDayEarnBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvMoney,
            @NonNull TextView tvTime, @NonNull View vIndicator) {
        this.rootView = rootView;
        this.tvMoney = tvMoney;
        this.tvTime = tvTime;
        this.vIndicator = vIndicator;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * parent must be non-null when attachToParent is true, since addView is called on it.
     * Inflating with false keeps the row's own root as the view handed to bind.
     */
    public static ItemInviteDayEarnBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_invite_day_earn, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * id tracks the current lookup, so the throw after the block can name whichever view was
     * missing.
     */
    public static ItemInviteDayEarnBinding bind(@NonNull View view) {
        int id;
        missingId: {
        id = R.id.tv_money;
        TextView tvMoney = view.findViewById(id);
        if (tvMoney == null) {
            break missingId;
        }
        id = R.id.tv_time;
        TextView tvTime = view.findViewById(id);
        if (tvTime == null) {
            break missingId;
        }
        // v_indicator is stored as a plain View, so any widget type satisfies this lookup.
        id = R.id.v_indicator;
        View vIndicator = view.findViewById(id);
        if (vIndicator == null) {
            break missingId;
        }

        // All three lookups succeeded here. The root is cast to ConstraintLayout, so a root of
        // another type fails with ClassCastException.
        return new ItemInviteDayEarnBinding((ConstraintLayout) view, tvMoney, tvTime, vIndicator);
        }
        // Reached only through a break. getResourceName converts the failed id into a readable
        // name for the message.
        String missingIdName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
    }
}
