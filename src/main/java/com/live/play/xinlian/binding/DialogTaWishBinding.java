/*
 * Abstract data binding class for the dialog_ta_wish layout, holding twelve views as public final
 * fields. The data binding library supplies the concrete subclass, which finds the views and
 * passes them to the protected constructor. The static inflate methods are the entry points, and
 * both produce an unattached view tree.
 */
package com.live.play.xinlian.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.live.play.xinlian.R;

public abstract class DialogTaWishBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton imageButton;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final ConstraintLayout panelLayout;

  @NonNull
  public final RelativeLayout footerLayout;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final AppCompatTextView hintText;

  @NonNull
  public final AppCompatTextView contentText;

  @NonNull
  public final AppCompatTextView actionText;

  @NonNull
  public final AppCompatTextView noteText;

  /**
   * Views are assigned by position, so a subclass must pass them in this exact order; the
   * component, root and local field count go unchanged to ViewDataBinding.
   */
  protected DialogTaWishBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton imageButton, ImageView iconView, ConstraintLayout panelLayout,
      RelativeLayout footerLayout, RelativeLayout headerLayout, RecyclerView recyclerView,
      AppCompatTextView titleText, AppCompatTextView subtitleText, AppCompatTextView hintText,
      AppCompatTextView contentText, AppCompatTextView actionText, AppCompatTextView noteText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageButton = imageButton;
    this.iconView = iconView;
    this.panelLayout = panelLayout;
    this.footerLayout = footerLayout;
    this.headerLayout = headerLayout;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.hintText = hintText;
    this.contentText = contentText;
    this.actionText = actionText;
    this.noteText = noteText;
  }

  @NonNull
  public static DialogTaWishBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default binding component set on DataBindingUtil, which may be null if none was
    // set.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogTaWishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates through the data binding library with a null parent and no attach, so the root's
    // layout_ attributes are ignored; the returned object is the library-created binding for this
    // layout.
    return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_ta_wish, null, false, component);
  }
}
