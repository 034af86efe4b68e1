/*
 * Wraps the dialog_female_greet layout in typed fields for a close button, empty and greeting
 * containers, a list and three greeting labels. Both inflate overloads lead into bind, which looks
 * up all seven children by id and throws a NullPointerException naming the first one it cannot
 * find. The private constructor only ever receives a complete, non-null set, and getRootLayout
 * returns the RelativeLayout root.
 */
package com.live.play.xinlian.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.live.play.xinlian.R;

public final class DialogFemaleGreetBinding {
  @NonNull
  public final ImageButton closeImg;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final LinearLayout llGreet;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView tvGreet;

  @NonNull
  public final TextView tvTextGreet;

  @NonNull
  public final TextView tvVoiceGreet;

  @NonNull
  private final RelativeLayout rootLayout;

  /**
   * Private; bind is the only caller, after every lookup has returned a view.
   */
  private DialogFemaleGreetBinding(@NonNull RelativeLayout rootLayout,
      @NonNull ImageButton closeImg, @NonNull LinearLayout llEmpty, @NonNull LinearLayout llGreet,
      @NonNull RecyclerView recycler, @NonNull TextView tvGreet, @NonNull TextView tvTextGreet,
      @NonNull TextView tvVoiceGreet) {
    this.rootLayout = rootLayout;
    this.closeImg = closeImg;
    this.llEmpty = llEmpty;
    this.llGreet = llGreet;
    this.recycler = recycler;
    this.tvGreet = tvGreet;
    this.tvTextGreet = tvTextGreet;
    this.tvVoiceGreet = tvVoiceGreet;
  }

  @NonNull
  public RelativeLayout getRootLayout() {
    return rootLayout;
  }

  @NonNull
  public static DialogFemaleGreetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFemaleGreetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, a parent only provides layout parameters; attaching happens in the
    // step below.
    View root = inflater.inflate(R.layout.dialog_female_greet, parent, false);
    // A true flag needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFemaleGreetBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // Lookups run in a fixed order and stop at the first failure; if ll_greet is missing, id holds
    // R.id.ll_greet and the later ids are never checked.
    missingId: {
      id = R.id.close_img;
      ImageButton closeImg = rootView.findViewById(id);
      if (closeImg == null) {
        break missingId;
      }

      id = R.id.ll_empty;
      LinearLayout llEmpty = rootView.findViewById(id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.ll_greet;
      LinearLayout llGreet = rootView.findViewById(id);
      if (llGreet == null) {
        break missingId;
      }

      // The recycler field comes from the id rv, so the layout must use that id for the list.
      id = R.id.rv;
      RecyclerView recycler = rootView.findViewById(id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.tv_greet;
      TextView tvGreet = rootView.findViewById(id);
      if (tvGreet == null) {
        break missingId;
      }

      id = R.id.tv_text_greet;
      TextView tvTextGreet = rootView.findViewById(id);
      if (tvTextGreet == null) {
        break missingId;
      }

      id = R.id.tv_voice_greet;
      TextView tvVoiceGreet = rootView.findViewById(id);
      if (tvVoiceGreet == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout here, which throws ClassCastException for any other
      // root type.
      return new DialogFemaleGreetBinding((RelativeLayout) rootView, closeImg, llEmpty, llGreet,
          recycler, tvGreet, tvTextGreet, tvVoiceGreet);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
