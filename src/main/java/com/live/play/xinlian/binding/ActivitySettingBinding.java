/*
 * Holds references to the settings screen's fourteen row containers, its title, value, hint and
 * action texts, and a nested title-bar binding, and builds itself from R.layout.activity_setting.
 * Callers use the one-argument inflate, which forwards to the deprecated two-argument form with
 * the process-wide default binding component. That form asks ViewDataBinding.inflateInternal for
 * the binding and casts the result to this type.
 */
package com.live.play.xinlian.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.live.play.xinlian.R;

public abstract class ActivitySettingBinding extends ViewDataBinding {

    public final LinearLayout llRow1;
    public final LinearLayout llRow2;
    public final LinearLayout llRow3;
    public final LinearLayout llRow4;
    public final LinearLayout llRow5;
    public final LinearLayout llRow6;
    public final LinearLayout llRow7;
    public final LinearLayout llRow8;
    public final LinearLayout llRow9;
    public final LinearLayout llRow10;
    public final LinearLayout llRow11;
    public final LinearLayout llRow12;
    public final TextView titleText;
    public final LinearLayout llRow13;
    public final LinearLayout llRow14;
    public final TitleBarBinding settingItem;
    public final TextView valueText;
    public final TextView hintText;
    public final AppCompatTextView actionText;

    /**
     * Every argument is stored unchanged in its final field, and the argument order must match
     * what the concrete subclass passes.
     */
    protected ActivitySettingBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout llRow1, LinearLayout llRow2, LinearLayout llRow3, LinearLayout llRow4, LinearLayout llRow5, LinearLayout llRow6, LinearLayout llRow7, LinearLayout llRow8, LinearLayout llRow9, LinearLayout llRow10, LinearLayout llRow11, LinearLayout llRow12, TextView titleText, LinearLayout llRow13, LinearLayout llRow14, TitleBarBinding settingItem, TextView valueText, TextView hintText, AppCompatTextView actionText) {
        super(bindingComponent, root, localFieldCount);
this.llRow1 = llRow1;
this.llRow2 = llRow2;
this.llRow3 = llRow3;
this.llRow4 = llRow4;
this.llRow5 = llRow5;
this.llRow6 = llRow6;
this.llRow7 = llRow7;
this.llRow8 = llRow8;
this.llRow9 = llRow9;
this.llRow10 = llRow10;
this.llRow11 = llRow11;
this.llRow12 = llRow12;
this.titleText = titleText;
this.llRow13 = llRow13;
this.llRow14 = llRow14;
this.settingItem = settingItem;
this.valueText = valueText;
this.hintText = hintText;
this.actionText = actionText;
    }

    public static ActivitySettingBinding inflate(LayoutInflater inflater) {
        // getDefaultComponent returns whatever was set through
        // DataBindingUtil.setDefaultComponent, or null if nothing was set.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivitySettingBinding inflate(LayoutInflater inflater,
            Object bindingComponent) {
        // Passing a null parent with attachToParent false means the inflated root is not added to
        // any view group, so the caller must add binding.getRoot() itself. The cast only succeeds
        // if the binding created for this layout is a subclass of this type.
        return (ActivitySettingBinding)
                ViewDataBinding.inflateInternal(inflater, R.layout.activity_setting, null, false,
                        bindingComponent);
    }

}
