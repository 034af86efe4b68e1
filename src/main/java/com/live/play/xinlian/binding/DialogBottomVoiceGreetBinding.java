/*
 * Wraps the dialog_bottom_voice_greet layout so callers reach its seven required children through
 * typed fields instead of repeated lookups. Both inflate overloads end in bind. bind finds every
 * child under the root by id and throws a NullPointerException naming the first absent one. Only
 * when all are found does it build the instance through the private constructor. The root must be
 * a RelativeLayout, because bind casts it, and getRootLayout hands that same view back to the
 * caller.
 */
package com.live.play.xinlian.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.live.play.xinlian.R;
import com.live.play.xinlian.widget.ChatVoiceButton;
import com.live.play.xinlian.widget.ChatVoiceRecordView;

public final class DialogBottomVoiceGreetBinding {
  @NonNull
  public final ChatVoiceRecordView chatVoiceRecordView;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final LinearLayout llGreet;

  @NonNull
  public final ChatVoiceButton pressVoiceTv;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvToRecord;

  @NonNull
  private final RelativeLayout rootLayout;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private DialogBottomVoiceGreetBinding(@NonNull RelativeLayout rootLayout,
      @NonNull ChatVoiceRecordView chatVoiceRecordView, @NonNull LinearLayout llEmpty,
      @NonNull LinearLayout llGreet, @NonNull ChatVoiceButton pressVoiceTv,
      @NonNull RecyclerView recycler, @NonNull TextView tvClose, @NonNull TextView tvToRecord) {
    this.rootLayout = rootLayout;
    this.chatVoiceRecordView = chatVoiceRecordView;
    this.llEmpty = llEmpty;
    this.llGreet = llGreet;
    this.pressVoiceTv = pressVoiceTv;
    this.recycler = recycler;
    this.tvClose = tvClose;
    this.tvToRecord = tvToRecord;
  }

  @NonNull
  public RelativeLayout getRootLayout() {
    return rootLayout;
  }

  @NonNull
  public static DialogBottomVoiceGreetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomVoiceGreetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. A given parent only supplies layout parameters, and the
    // explicit addView below does the attaching, so bind still receives the inflated root and not
    // the parent.
    View root = inflater.inflate(R.layout.dialog_bottom_voice_greet, parent, false);
    // Precondition: a true flag needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomVoiceGreetBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // The labeled block lets a failed lookup jump past the constructor while id still holds the
    // failing id; a missing tv_close leaves id equal to R.id.tv_close.
    missingId: {
      id = R.id.chat_voice_record_view;
      ChatVoiceRecordView chatVoiceRecordView = rootView.findViewById(id);
      if (chatVoiceRecordView == null) {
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

      id = R.id.press_voice_tv;
      ChatVoiceButton pressVoiceTv = rootView.findViewById(id);
      if (pressVoiceTv == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = rootView.findViewById(id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.tv_close;
      TextView tvClose = rootView.findViewById(id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tv_to_record;
      TextView tvToRecord = rootView.findViewById(id);
      if (tvToRecord == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; the cast throws ClassCastException if the
      // root is not a RelativeLayout.
      return new DialogBottomVoiceGreetBinding((RelativeLayout) rootView, chatVoiceRecordView,
          llEmpty, llGreet, pressVoiceTv, recycler, tvClose, tvToRecord);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
