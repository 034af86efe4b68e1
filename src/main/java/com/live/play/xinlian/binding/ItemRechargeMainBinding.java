/*
 * Binds the item_recharge_main layout. inflate creates the view tree, and bind casts the root to
 * ConstraintLayout, then finds four children by id. The root is stored in two fields, rootView for
 * getRoot and the public rootLayout, which hold the same object. bind throws on the first id it
 * cannot find, naming that id.
 */
package com.live.play.xinlian.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.live.play.xinlian.R;

/**
 * 匹配 res/layout/item_recharge_main.xml。
 */
@SuppressWarnings("all")
public final class ItemRechargeMainBinding {
    /**
     * rootView and rootLayout always refer to the same ConstraintLayout, because bind passes one
     * view for both parameters.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final AppCompatTextView tvFree;
    /**
     * Looked up under R.id.tv_item_select and typed as RelativeLayout, so the view with that id
     * must be a RelativeLayout.
     */
    @NonNull
    public final RelativeLayout itemSelect;
    @NonNull
    public final AppCompatTextView tvMoney;
    @NonNull
    public final AppCompatTextView tvSecondCoin;

    private ItemRechargeMainBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout rootLayout,
            @NonNull AppCompatTextView tvFree,
            @NonNull RelativeLayout itemSelect,
            @NonNull AppCompatTextView tvMoney,
            @NonNull AppCompatTextView tvSecondCoin) {
        this.rootView = rootView;
        this.rootLayout = rootLayout;
        this.tvFree = tvFree;
        this.itemSelect = itemSelect;
        this.tvMoney = tvMoney;
        this.tvSecondCoin = tvSecondCoin;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * parent may be null only when attachToParent is false. When it is true, addView is called on
     * parent.
     */
    @NonNull
    public static ItemRechargeMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_recharge_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemRechargeMainBinding bind(@NonNull View view) {
        // The cast runs before any lookup, so a root of the wrong type fails with
        // ClassCastException before any missing child is reported.
        ConstraintLayout cltRecharge = (ConstraintLayout) view;

        // id keeps the last id tried, so after a break the throw can name the view that was not
        // found.
        int id;
        missingId: {
        id = R.id.tv_free;
        AppCompatTextView tvFree = view.findViewById(id);
        if (tvFree == null) {
            break missingId;
        }
        id = R.id.tv_item_select;
        RelativeLayout itemSelect = view.findViewById(id);
        if (itemSelect == null) {
            break missingId;
        }
        id = R.id.tv_money;
        AppCompatTextView tvMoney = view.findViewById(id);
        if (tvMoney == null) {
            break missingId;
        }
        id = R.id.tv_second_coin;
        AppCompatTextView tvSecondCoin = view.findViewById(id);
        if (tvSecondCoin == null) {
            break missingId;
        }

        // cltRecharge fills both the first and second parameters, so the root is reachable as
        // rootView through getRoot and as rootLayout.
        return new ItemRechargeMainBinding(cltRecharge, cltRecharge, tvFree, itemSelect, tvMoney,
                tvSecondCoin);
        }
        // Reached only through a break. The message uses the resource name of the id that came
        // back null.
        String missingIdName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
    }
}
