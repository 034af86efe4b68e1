/*
 * Binds the activity_notify_per_recommond layout, a LinearLayout root holding three row
 * containers, a text view, two SlideSwitch toggles and an included title bar. inflate hands the
 * new root to bind. bind looks up each id in turn, wraps the title bar view in its own binding and
 * stops at the first missing view with a NullPointerException naming that id. Two of the switch
 * fields are bound from ids whose names differ from the field names.
 */
package com.live.play.xinlian.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.live.play.xinlian.R;
import com.live.play.xinlian.widget.SlideSwitch;

public final class NotifyPerRecommondBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llVibrate;

  @NonNull
  public final LinearLayout llVoice;

  @NonNull
  public final LinearLayout openMsgNotifyLl;

  @NonNull
  public final TitleBarBinding titleBar;

  @NonNull
  public final AppCompatTextView tvMsg;

  /**
   * Bound from the id vibrate_city, not from an id named after vibration alone; keep that mapping
   * when editing the layout.
   */
  @NonNull
  public final SlideSwitch vibrateSwitch;

  /**
   * Bound from the id voice_recommond.
   */
  @NonNull
  public final SlideSwitch voiceSwitch;

  /**
   * Private, so bind is the only way to get an instance, and the null checks there make every
   * field non-null.
   */
  private NotifyPerRecommondBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llVibrate, @NonNull LinearLayout llVoice,
      @NonNull LinearLayout openMsgNotifyLl, @NonNull TitleBarBinding titleBar,
      @NonNull AppCompatTextView tvMsg, @NonNull SlideSwitch vibrateCity,
      @NonNull SlideSwitch voiceRecommond) {
    this.rootView = rootView;
    this.llVibrate = llVibrate;
    this.llVoice = llVoice;
    this.openMsgNotifyLl = openMsgNotifyLl;
    this.titleBar = titleBar;
    this.tvMsg = tvMsg;
    this.vibrateSwitch = vibrateCity;
    this.voiceSwitch = voiceRecommond;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotifyPerRecommondBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotifyPerRecommondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching only supplies layout params; a null parent combined with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.activity_notify_per_recommond, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotifyPerRecommondBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so breaking out of this block leaves it holding the id of
    // the missing view.
    missingId: {
      id = R.id.ll_vibrate;
      LinearLayout llVibrate = (LinearLayout) rootView.findViewById(id);
      if (llVibrate == null) {
        break missingId;
      }

      id = R.id.ll_voice;
      LinearLayout llVoice = (LinearLayout) rootView.findViewById(id);
      if (llVoice == null) {
        break missingId;
      }

      id = R.id.open_msg_notify_ll;
      LinearLayout openMsgNotifyLl = (LinearLayout) rootView.findViewById(id);
      if (openMsgNotifyLl == null) {
        break missingId;
      }

      // The titleBar view is an included layout; only its presence is checked here before
      // TitleBarBinding.bind wraps it.
      id = R.id.titleBar;
      View titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }
      TitleBarBinding binding_titleBar = TitleBarBinding.bind(titleBar);

      id = R.id.tv_msg;
      AppCompatTextView tvMsg = (AppCompatTextView) rootView.findViewById(id);
      if (tvMsg == null) {
        break missingId;
      }

      id = R.id.vibrate_city;
      SlideSwitch vibrateCity = (SlideSwitch) rootView.findViewById(id);
      if (vibrateCity == null) {
        break missingId;
      }

      id = R.id.voice_recommond;
      SlideSwitch voiceRecommond = (SlideSwitch) rootView.findViewById(id);
      if (voiceRecommond == null) {
        break missingId;
      }

      return new NotifyPerRecommondBinding((LinearLayout) rootView, llVibrate, llVoice,
          openMsgNotifyLl, binding_titleBar, tvMsg, vibrateCity, voiceRecommond);
    }
    // The resource name replaces the numeric id in the message, for example naming vibrate_city
    // instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
