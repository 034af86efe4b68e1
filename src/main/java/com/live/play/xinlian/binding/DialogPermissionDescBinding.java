/*
 * Holds typed references to the dialog_permission_desc layout: a LinearLayout container plus the
 * tvCancel and tvSure text views. inflate builds the view tree and hands its root to bind. bind
 * checks the three views in order and either returns a binding or throws a NullPointerException
 * naming the first missing id.
 */
package com.live.play.xinlian.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.live.play.xinlian.R;

 public final class DialogPermissionDescBinding {
   @NonNull
   private final LinearLayout rootView;

   @NonNull
   public final LinearLayout llPermissionContainer;

   @NonNull
   public final TextView tvCancel;

   @NonNull
   public final TextView tvSure;

   /**
    * Only bind calls this, after confirming that each view exists.
    */
   private DialogPermissionDescBinding(@NonNull LinearLayout rootView,
       @NonNull LinearLayout llPermissionContainer, @NonNull TextView tvCancel,
       @NonNull TextView tvSure) {
     this.rootView = rootView;
     this.llPermissionContainer = llPermissionContainer;
     this.tvCancel = tvCancel;
     this.tvSure = tvSure;
   }

   @NonNull
   public LinearLayout getRoot() {
     return rootView;
   }

   @NonNull
   public static DialogPermissionDescBinding inflate(@NonNull LayoutInflater inflater) {
     // Inflates with no parent and without attaching the root anywhere.
     return inflate(inflater, null, false);
   }

   @NonNull
   public static DialogPermissionDescBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
     // attachToRoot is always false, so inflate returns the layout root itself and bind receives
     // that root. When attachToParent is true, parent must be non-null, or addView throws
     // NullPointerException.
     View root = inflater.inflate(R.layout.dialog_permission_desc, parent, false);
     if (attachToParent) {
       parent.addView(root);
     }
     return bind(root);
   }

   @NonNull
   public static DialogPermissionDescBinding bind(@NonNull View rootView) {
     // On a missing view, break out with its id for the error message.
     int id;
     // id is set before each lookup, so the message names the first missing view. For example, if
     // tv_cancel is absent, the error names it and tv_sure is never looked up.
     missingId: {
       id = R.id.ll_permission_container;
       LinearLayout llPermissionContainer = rootView.findViewById(id);
       if (llPermissionContainer == null) {
         break missingId;
       }

       id = R.id.tv_cancel;
       TextView tvCancel = rootView.findViewById(id);
       if (tvCancel == null) {
         break missingId;
       }

       id = R.id.tv_sure;
       TextView tvSure = rootView.findViewById(id);
       if (tvSure == null) {
         break missingId;
       }

       // Reached only when all three views are found. The root itself must be a LinearLayout, or
       // the cast throws ClassCastException.
       return new DialogPermissionDescBinding((LinearLayout) rootView, llPermissionContainer,
           tvCancel, tvSure);
     }
     // getResourceName turns the numeric id into its full package:type/entry name for the message.
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
 }
