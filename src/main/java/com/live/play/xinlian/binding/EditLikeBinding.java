/*
 * Declares a data-binding base holding nine views of an edit layout: an edit text, two images, a
 * relative layout, a list, a status bar and three text views. It only stores the views a subclass
 * locates and has no inflate or bind helpers, so instances come only from a subclass constructor.
 */
package com.live.play.xinlian.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.live.play.xinlian.widget.StatusBarView;

public abstract class EditLikeBinding extends ViewDataBinding {
    public final AppCompatEditText editText;
    public final AppCompatImageView firstImage;
    public final AppCompatImageView secondImage;
    public final RelativeLayout relativeLayout;
    public final RecyclerView recyclerView;
    public final StatusBarView statusBar;
    public final AppCompatTextView textFirst;
    public final AppCompatTextView textSecond;
    public final AppCompatTextView textThird;

    /**
     * Each argument is stored unchanged in the matching public final field after ViewDataBinding
     * receives the component, the root and the count of observable local fields. Subclasses must
     * pass views in this parameter order, because several parameters share a type and a swapped
     * pair would still compile.
     */
    protected EditLikeBinding(Object _bindingComponent, View _root, int _localFieldCount,
                              AppCompatEditText editText, AppCompatImageView firstImage, AppCompatImageView secondImage,
                              RelativeLayout relativeLayout, RecyclerView recyclerView, StatusBarView statusBar, AppCompatTextView textFirst,
                              AppCompatTextView textSecond, AppCompatTextView textThird) {
        super(_bindingComponent, _root, _localFieldCount);
        this.editText = editText;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.relativeLayout = relativeLayout;
        this.recyclerView = recyclerView;
        this.statusBar = statusBar;
        this.textFirst = textFirst;
        this.textSecond = textSecond;
        this.textThird = textThird;
    }
}
