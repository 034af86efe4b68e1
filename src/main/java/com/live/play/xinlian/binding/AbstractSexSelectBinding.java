/*
 * Declares the view references for a sex-selection screen: a text input, male and female option
 * rows with icons and selection marks, a title bar, a confirm label and container layouts. Each
 * field is final and is assigned once in the constructor, so a concrete subclass must locate every
 * view first and pass them all in. SexSelectBinding does this from the array that
 * ViewDataBinding.mapBindings fills.
 */
package com.live.play.xinlian.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.live.play.xinlian.widget.titlebar.TitleBar;

public abstract class AbstractSexSelectBinding extends ViewDataBinding {

    public final EditText editText;
    public final AppCompatImageView ivFemale;
    public final ImageView ivFemaleSelect;
    public final AppCompatImageView ivMale;
    public final ImageView ivMaleSelect;
    public final LinearLayout llBottom;
    public final LinearLayout llCenter;
    public final RelativeLayout llFemale;
    public final LinearLayout llInvitationCode;
    public final RelativeLayout llMale;
    public final LinearLayout llTop;
    public final TitleBar titleBar;
    public final TextView tvConfirm;
    public final TextView tvFemaleSex;
    public final AppCompatTextView tvHasChoice;
    public final TextView tvMaleSex;
    public final AppCompatTextView tvText;

    /**
     * Takes the views in a fixed order, and a subclass must match it argument by argument.
     * localFieldCount is the number of observable fields the binding watches; SexSelectBinding
     * passes 0.
     */
    protected AbstractSexSelectBinding(Object bindingComponent, View root, int localFieldCount, EditText editText, AppCompatImageView ivFemale, ImageView ivFemaleSelect, AppCompatImageView ivMale, ImageView ivMaleSelect, LinearLayout llBottom, LinearLayout llCenter, RelativeLayout llFemale, LinearLayout llInvitationCode, RelativeLayout llMale, LinearLayout llTop, TitleBar titleBar, TextView tvConfirm, TextView tvFemaleSex, AppCompatTextView tvHasChoice, TextView tvMaleSex, AppCompatTextView tvText) {
        super(bindingComponent, root, localFieldCount);
// These are plain assignments with no null checks, so a view absent from the layout leaves its
// field null.
this.editText = editText;
this.ivFemale = ivFemale;
this.ivFemaleSelect = ivFemaleSelect;
this.ivMale = ivMale;
this.ivMaleSelect = ivMaleSelect;
this.llBottom = llBottom;
this.llCenter = llCenter;
this.llFemale = llFemale;
this.llInvitationCode = llInvitationCode;
this.llMale = llMale;
this.llTop = llTop;
this.titleBar = titleBar;
this.tvConfirm = tvConfirm;
this.tvFemaleSex = tvFemaleSex;
this.tvHasChoice = tvHasChoice;
this.tvMaleSex = tvMaleSex;
this.tvText = tvText;
    }
}
