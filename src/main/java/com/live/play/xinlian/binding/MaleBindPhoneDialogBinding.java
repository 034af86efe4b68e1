/*
 * Holds typed references to the views of the dialog_male_bind_phone layout: two edit fields, a
 * close icon, a LinearLayout and four text views. inflate builds the view tree and passes its root
 * to bind. bind checks all eight views in a fixed order and returns a binding only when every one
 * is found; otherwise it throws a NullPointerException naming the first missing id. The class
 * keeps no state beyond these final references.
 */
package com.live.play.xinlian.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.live.play.xinlian.R;

 public final class MaleBindPhoneDialogBinding {
   /**
    * The root as passed to bind, cast to ConstraintLayout, and returned by getRoot.
    */
   @NonNull
   private final ConstraintLayout rootView;

   @NonNull
   public final AppCompatEditText etCode;

   @NonNull
   public final AppCompatEditText etPhone;

   @NonNull
   public final ImageView ivClose;

   @NonNull
   public final LinearLayout llCode;

   @NonNull
   public final TextView tvBind;

   @NonNull
   public final TextView tvCountdown;

   @NonNull
   public final TextView tvDes;

   @NonNull
   public final TextView tvTitle;

   /**
    * Private, so instances come only from bind, which has already checked that all eight views are
    * non-null.
    */
   private MaleBindPhoneDialogBinding(@NonNull ConstraintLayout rootView,
       @NonNull AppCompatEditText etCode, @NonNull AppCompatEditText etPhone,
       @NonNull ImageView ivClose, @NonNull LinearLayout llCode, @NonNull TextView tvBind,
       @NonNull TextView tvCountdown, @NonNull TextView tvDes, @NonNull TextView tvTitle) {
     this.rootView = rootView;
     this.etCode = etCode;
     this.etPhone = etPhone;
     this.ivClose = ivClose;
     this.llCode = llCode;
     this.tvBind = tvBind;
     this.tvCountdown = tvCountdown;
     this.tvDes = tvDes;
     this.tvTitle = tvTitle;
   }

   @NonNull
   public ConstraintLayout getRoot() {
     return rootView;
   }

   @NonNull
   public static MaleBindPhoneDialogBinding inflate(@NonNull LayoutInflater inflater) {
     // Inflates with no parent and without attaching the root anywhere.
     return inflate(inflater, null, false);
   }

   @NonNull
   public static MaleBindPhoneDialogBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
     // attachToRoot is always false, so inflate returns the layout root itself and bind receives
     // that root. When attachToParent is true, parent must be non-null, or addView throws
     // NullPointerException.
     View root = inflater.inflate(R.layout.dialog_male_bind_phone, parent, false);
     if (attachToParent) {
       parent.addView(root);
     }
     return bind(root);
   }

   @NonNull
   public static MaleBindPhoneDialogBinding bind(@NonNull View rootView) {
     // On a missing view, break out with its id for the error message.
     int id;
     // The checks run in the order et_code, et_phone, iv_close, ll_code, tv_bind, tv_countdown,
     // tv_des, tv_title, with id holding the one being looked up. For example, a layout lacking
     // both ll_code and tv_des fails after three successful lookups and names ll_code.
     missingId: {
       id = R.id.et_code;
       AppCompatEditText etCode = rootView.findViewById(id);
       if (etCode == null) {
         break missingId;
       }

       id = R.id.et_phone;
       AppCompatEditText etPhone = rootView.findViewById(id);
       if (etPhone == null) {
         break missingId;
       }

       id = R.id.iv_close;
       ImageView ivClose = rootView.findViewById(id);
       if (ivClose == null) {
         break missingId;
       }

       id = R.id.ll_code;
       LinearLayout llCode = rootView.findViewById(id);
       if (llCode == null) {
         break missingId;
       }

       id = R.id.tv_bind;
       TextView tvBind = rootView.findViewById(id);
       if (tvBind == null) {
         break missingId;
       }

       id = R.id.tv_countdown;
       TextView tvCountdown = rootView.findViewById(id);
       if (tvCountdown == null) {
         break missingId;
       }

       id = R.id.tv_des;
       TextView tvDes = rootView.findViewById(id);
       if (tvDes == null) {
         break missingId;
       }

       id = R.id.tv_title;
       TextView tvTitle = rootView.findViewById(id);
       if (tvTitle == null) {
         break missingId;
       }

       // Reached only after all eight lookups succeed. The root itself must be a ConstraintLayout,
       // or the cast throws ClassCastException.
       return new MaleBindPhoneDialogBinding((ConstraintLayout) rootView, etCode, etPhone, ivClose,
           llCode, tvBind, tvCountdown, tvDes, tvTitle);
     }
     // getResourceName turns the numeric id into its full package:type/entry name for the message.
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
 }
