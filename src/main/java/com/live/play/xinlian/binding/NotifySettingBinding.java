/*
 * Binds the activity_notify_setting layout: five LinearLayout rows, five SlideSwitch toggles, a
 * text view and an included title bar under a LinearLayout root. inflate hands the new root to
 * bind. bind checks twelve ids in a fixed order, wraps the title bar view in its own binding and
 * throws a NullPointerException naming the first id it could not find. Several fields carry names
 * that differ from their resource ids, and the constructor's parameter-to-field assignments are
 * where that mapping is kept.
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

public final class NotifySettingBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound from the id ll_close_msg.
   */
  @NonNull
  public final LinearLayout closeMsgLayout;

  @NonNull
  public final LinearLayout llTopMsg;

  @NonNull
  public final LinearLayout llVibrate;

  @NonNull
  public final LinearLayout llVoice;

  /**
   * Bound from the id notify_slide.
   */
  @NonNull
  public final SlideSwitch notifySwitch;

  @NonNull
  public final LinearLayout openMsgNotifyLl;

  /**
   * Bound from the id slide_close_msg.
   */
  @NonNull
  public final SlideSwitch closeMsgSwitch;

  @NonNull
  public final TitleBarBinding titleBar;

  @NonNull
  public final AppCompatTextView tvMsg;

  /**
   * Bound from the id vibrate_ss.
   */
  @NonNull
  public final SlideSwitch vibrateSwitch;

  /**
   * Bound from the id vibrate_top_msg.
   */
  @NonNull
  public final SlideSwitch vibrateTopMsgSwitch;

  /**
   * Bound from the id voice_ss.
   */
  @NonNull
  public final SlideSwitch voiceSwitch;

  /**
   * Parameters follow the resource ids while the fields use other names; the assignments below are
   * the only place the two are paired.
   */
  private NotifySettingBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llCloseMsg,
      @NonNull LinearLayout llTopMsg, @NonNull LinearLayout llVibrate,
      @NonNull LinearLayout llVoice, @NonNull SlideSwitch notifySlide,
      @NonNull LinearLayout openMsgNotifyLl, @NonNull SlideSwitch slideCloseMsg,
      @NonNull TitleBarBinding titleBar, @NonNull AppCompatTextView tvMsg,
      @NonNull SlideSwitch vibrateSs, @NonNull SlideSwitch vibrateTopMsgSs,
      @NonNull SlideSwitch voiceSs) {
    this.rootView = rootView;
    this.closeMsgLayout = llCloseMsg;
    this.llTopMsg = llTopMsg;
    this.llVibrate = llVibrate;
    this.llVoice = llVoice;
    this.notifySwitch = notifySlide;
    this.openMsgNotifyLl = openMsgNotifyLl;
    this.closeMsgSwitch = slideCloseMsg;
    this.titleBar = titleBar;
    this.tvMsg = tvMsg;
    this.vibrateSwitch = vibrateSs;
    this.vibrateTopMsgSwitch = vibrateTopMsgSs;
    this.voiceSwitch = voiceSs;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotifySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotifySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, or addView below throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_notify_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotifySettingBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in this order and break at the first null, so when both ll_close_msg and
    // voice_ss are missing, only ll_close_msg is reported.
    missingId: {
      id = R.id.ll_close_msg;
      LinearLayout llCloseMsg = (LinearLayout) rootView.findViewById(id);
      if (llCloseMsg == null) {
        break missingId;
      }

      id = R.id.ll_top_msg;
      LinearLayout llTopMsg = (LinearLayout) rootView.findViewById(id);
      if (llTopMsg == null) {
        break missingId;
      }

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

      id = R.id.notify_slide;
      SlideSwitch notifySlide = (SlideSwitch) rootView.findViewById(id);
      if (notifySlide == null) {
        break missingId;
      }

      id = R.id.open_msg_notify_ll;
      LinearLayout openMsgNotifyLl = (LinearLayout) rootView.findViewById(id);
      if (openMsgNotifyLl == null) {
        break missingId;
      }

      id = R.id.slide_close_msg;
      SlideSwitch slideCloseMsg = (SlideSwitch) rootView.findViewById(id);
      if (slideCloseMsg == null) {
        break missingId;
      }

      id = R.id.titleBar;
      View titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }
      // The title bar view must exist here; any checks on its children happen inside
      // TitleBarBinding.bind.
      TitleBarBinding binding_titleBar = TitleBarBinding.bind(titleBar);

      id = R.id.tv_msg;
      AppCompatTextView tvMsg = (AppCompatTextView) rootView.findViewById(id);
      if (tvMsg == null) {
        break missingId;
      }

      id = R.id.vibrate_ss;
      SlideSwitch vibrateSs = (SlideSwitch) rootView.findViewById(id);
      if (vibrateSs == null) {
        break missingId;
      }

      id = R.id.vibrate_top_msg;
      SlideSwitch vibrateTopMsgSs = (SlideSwitch) rootView.findViewById(id);
      if (vibrateTopMsgSs == null) {
        break missingId;
      }

      id = R.id.voice_ss;
      SlideSwitch voiceSs = (SlideSwitch) rootView.findViewById(id);
      if (voiceSs == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order. The five SlideSwitch
      // arguments share a type, as do the five LinearLayout ones, so a misordering would still
      // compile and bind the wrong views.
      return new NotifySettingBinding((LinearLayout) rootView, llCloseMsg, llTopMsg, llVibrate,
          llVoice, notifySlide, openMsgNotifyLl, slideCloseMsg, binding_titleBar, tvMsg, vibrateSs,
          vibrateTopMsgSs, voiceSs);
    }
    // Turns the numeric id left by the failed step into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
