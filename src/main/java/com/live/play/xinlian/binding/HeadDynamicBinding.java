/*
 * Abstract data-binding base for the item_add_head_dynamic layout. It holds a list and two text
 * views as public fields, which a subclass fills through the protected constructor. The static
 * bind methods pass the view to the data binding library, which builds the concrete binding
 * registered for that layout.
 */
package com.live.play.xinlian.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.live.play.xinlian.R;

public abstract class HeadDynamicBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView emptyText;

  @NonNull
  public final AppCompatTextView numText;

  protected HeadDynamicBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, AppCompatTextView emptyText, AppCompatTextView numText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.emptyText = emptyText;
    this.numText = numText;
  }

  @NonNull
  public static HeadDynamicBinding bind(@NonNull View view) {
    // Supplies the default component from DataBindingUtil, so callers need not pass one.
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link ViewDataBinding#bind(Object, View,int)}
   */
  @Deprecated
  @NonNull
  public static HeadDynamicBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast throws ClassCastException if the library returns a binding for this view that is
    // not a HeadDynamicBinding.
    return (HeadDynamicBinding)bind(component, view, R.layout.item_add_head_dynamic);
  }
}
