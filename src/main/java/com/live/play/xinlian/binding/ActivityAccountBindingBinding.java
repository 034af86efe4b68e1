/*
 * Wraps the inflated activity_account_binding layout: a LinearLayout root with eight required
 * children, among them two EditText fields, a code button, a submit text view and a title bar
 * wrapped in its own TitleBarBinding. inflate inflates the layout and calls bind. bind looks up
 * each id in order and builds the binding only when every one is present, or throws naming the
 * first missing id.
 */
package com.live.play.xinlian.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.live.play.xinlian.R;

public final class ActivityAccountBindingBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnGetCode;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etPhoneNum;

  @NonNull
  public final ImageView ivRewardText;

  @NonNull
  public final TitleBarBinding layoutTitle;

  @NonNull
  public final TextView tvAreaCode;

  @NonNull
  public final AppCompatTextView tvSubmit;

  @NonNull
  public final View vDivider;

  private ActivityAccountBindingBinding(@NonNull LinearLayout rootView, @NonNull Button btnGetCode,
      @NonNull EditText etCode, @NonNull EditText etPhoneNum, @NonNull ImageView ivRewardText,
      @NonNull TitleBarBinding layoutTitle, @NonNull TextView tvAreaCode,
      @NonNull AppCompatTextView tvSubmit, @NonNull View vDivider) {
    this.rootView = rootView;
    this.btnGetCode = btnGetCode;
    this.etCode = etCode;
    this.etPhoneNum = etPhoneNum;
    this.ivRewardText = ivRewardText;
    this.layoutTitle = layoutTitle;
    this.tvAreaCode = tvAreaCode;
    this.tvSubmit = tvSubmit;
    this.vDivider = vDivider;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountBindingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountBindingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here, so parent, when given, only provides layout parameters; attaching
    // happens below only if requested, and then parent must be non-null.
    View root = inflater.inflate(R.layout.activity_account_binding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountBindingBinding bind(@NonNull View rootView) {
    int id;
    // A missing view breaks out with id left on the failing lookup. For a layout lacking only
    // et_code, btn_get_code is found, id stays at R.id.et_code, and that name appears in the
    // exception.
    missingId: {
      id = R.id.btn_get_code;
      Button btnGetCode = rootView.findViewById(id);
      if (btnGetCode == null) {
        break missingId;
      }

      id = R.id.et_code;
      EditText etCode = rootView.findViewById(id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.et_phone_num;
      EditText etPhoneNum = rootView.findViewById(id);
      if (etPhoneNum == null) {
        break missingId;
      }

      id = R.id.iv_reward_text;
      ImageView ivRewardText = rootView.findViewById(id);
      if (ivRewardText == null) {
        break missingId;
      }

      id = R.id.layout_title;
      View layoutTitle = rootView.findViewById(id);
      if (layoutTitle == null) {
        break missingId;
      }
      // The title bar root is looked up like any other view and then handed to
      // TitleBarBinding.bind, which produces the nested binding stored in layoutTitle.
      TitleBarBinding binding_layoutTitle = TitleBarBinding.bind(layoutTitle);

      id = R.id.tv_area_code;
      TextView tvAreaCode = rootView.findViewById(id);
      if (tvAreaCode == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      AppCompatTextView tvSubmit = rootView.findViewById(id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.v_divider;
      // vDivider is kept as a plain View, so any view type with this id satisfies the lookup.
      View vDivider = rootView.findViewById(id);
      if (vDivider == null) {
        break missingId;
      }

      return new ActivityAccountBindingBinding((LinearLayout) rootView, btnGetCode, etCode,
          etPhoneNum, ivRewardText, binding_layoutTitle, tvAreaCode, tvSubmit, vDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
