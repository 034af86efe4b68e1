/*
 * Holds typed references to the two text views of the dialog_must_read layout. inflate builds the
 * view tree and passes its root to bind. bind looks up each required view and either returns a
 * binding or throws, naming the first id it could not find.
 */
package com.live.play.xinlian.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.live.play.xinlian.R;

 public final class DialogMustReadBinding {
   @NonNull
   private final ConstraintLayout rootView;

   @NonNull
   public final TextView tvH5;

   @NonNull
   public final TextView tvOk;

   private DialogMustReadBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvH5,
       @NonNull TextView tvOk) {
     this.rootView = rootView;
     this.tvH5 = tvH5;
     this.tvOk = tvOk;
   }

   @NonNull
   public ConstraintLayout getRoot() {
     return rootView;
   }

   @NonNull
   public static DialogMustReadBinding inflate(@NonNull LayoutInflater inflater) {
     return inflate(inflater, null, false);
   }

   @NonNull
   public static DialogMustReadBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
     // Inflating with attachToRoot false returns the layout root itself while still using parent
     // for layout params. Adding it by hand afterwards keeps that root as the value given to bind.
     // With attachToParent true, parent must not be null, or addView throws NullPointerException.
     View root = inflater.inflate(R.layout.dialog_must_read, parent, false);
     if (attachToParent) {
       parent.addView(root);
     }
     return bind(root);
   }

   @NonNull
   public static DialogMustReadBinding bind(@NonNull View rootView) {
     // On a missing view, break out with its id for the error message.
     int id;
     // id is set before each lookup, so after a break it still names the missing view. With both
     // views absent, the error names tv_h5 because it is checked first.
     missingId: {
       id = R.id.tv_h5;
       TextView tvH5 = rootView.findViewById(id);
       if (tvH5 == null) {
         break missingId;
       }

       id = R.id.tv_ok;
       TextView tvOk = rootView.findViewById(id);
       if (tvOk == null) {
         break missingId;
       }

       // Reached only when both lookups succeed. The root is cast, so a root that is not a
       // ConstraintLayout fails with ClassCastException.
       return new DialogMustReadBinding((ConstraintLayout) rootView, tvH5, tvOk);
     }
     // getResourceName turns the numeric id into its full package:type/entry name for the message.
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
 }
