/*
 * Declares, for a data-binding class, typed references to the views of a form screen: a title bar,
 * a text input, two icons, four row layouts, a hint text, and submit and cancel texts. A concrete
 * subclass finds these views and passes them to the protected constructor. The constructor stores
 * each one once in a final public field, and callers then read the fields directly instead of
 * looking views up.
 */
package com.live.play.xinlian.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.live.play.xinlian.widget.titlebar.TitleBar;

public abstract class FormBinding extends ViewDataBinding {
    @NonNull
    public final EditText inputText;

    @NonNull
    public final AppCompatImageView leftIcon;

    @NonNull
    public final AppCompatImageView rightIcon;

    @NonNull
    public final LinearLayout layoutOne;

    @NonNull
    public final LinearLayout layoutTwo;

    @NonNull
    public final LinearLayout layoutThree;

    @NonNull
    public final LinearLayout layoutFour;

    @NonNull
    public final TitleBar titleBar;

    @NonNull
    public final TextView hintText;

    @NonNull
    public final AppCompatTextView submitText;

    @NonNull
    public final AppCompatTextView cancelText;

    protected FormBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText inputText,
            AppCompatImageView leftIcon, AppCompatImageView rightIcon, LinearLayout layoutOne, LinearLayout layoutTwo,
            LinearLayout layoutThree, LinearLayout layoutFour, TitleBar titleBar, TextView hintText,
            AppCompatTextView submitText, AppCompatTextView cancelText) {
        // The binding component, root view and local field count go to ViewDataBinding first,
        // because Java requires the super call before any field is set. Fields are then assigned
        // from the arguments by position, so swapping two arguments of the same type compiles but
        // points a field at the wrong view.
        super(_bindingComponent, _root, _localFieldCount);
        this.inputText = inputText;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.layoutOne = layoutOne;
        this.layoutTwo = layoutTwo;
        this.layoutThree = layoutThree;
        this.layoutFour = layoutFour;
        this.titleBar = titleBar;
        this.hintText = hintText;
        this.submitText = submitText;
        this.cancelText = cancelText;
    }
}
