/*
 * Holds typed references to the views of the dialog_new_sign layout: a content ConstraintLayout, a
 * close icon, two tip images, a RecyclerView and two text views. inflate builds the view tree and
 * passes its root to bind. bind looks up all seven views in a fixed order and either returns a
 * binding wrapping them with the root or throws a NullPointerException naming the first id not
 * found.
 */
package com.live.play.xinlian.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.live.play.xinlian.R;

 public final class DialogNewSignBinding {
   @NonNull
   private final ConstraintLayout rootView;

   @NonNull
   public final ConstraintLayout cosContent;

   @NonNull
   public final ImageView ivClose;

   @NonNull
   public final ImageView ivTip1;

   @NonNull
   public final ImageView ivTip2;

   @NonNull
   public final RecyclerView recyclerView;

   @NonNull
   public final TextView tvSign;

   @NonNull
   public final TextView tvTip;

   /**
    * Private, so instances come only from bind, which has already checked that every argument is
    * non-null. The parameter named recyclerview is stored in the recyclerView field.
    */
   private DialogNewSignBinding(@NonNull ConstraintLayout rootView,
       @NonNull ConstraintLayout cosContent, @NonNull ImageView ivClose, @NonNull ImageView ivTip1,
       @NonNull ImageView ivTip2, @NonNull RecyclerView recyclerview, @NonNull TextView tvSign,
       @NonNull TextView tvTip) {
     this.rootView = rootView;
     this.cosContent = cosContent;
     this.ivClose = ivClose;
     this.ivTip1 = ivTip1;
     this.ivTip2 = ivTip2;
     this.recyclerView = recyclerview;
     this.tvSign = tvSign;
     this.tvTip = tvTip;
   }

   @NonNull
   public ConstraintLayout getRoot() {
     return rootView;
   }

   @NonNull
   public static DialogNewSignBinding inflate(@NonNull LayoutInflater inflater) {
     // Inflates with no parent, so the root gets no parent layout params and is not attached
     // anywhere.
     return inflate(inflater, null, false);
   }

   @NonNull
   public static DialogNewSignBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
     // attachToRoot is always false here, so inflate returns the layout root itself. When
     // attachToParent is true, it is added by hand, and parent must then be non-null or addView
     // throws NullPointerException.
     View root = inflater.inflate(R.layout.dialog_new_sign, parent, false);
     if (attachToParent) {
       parent.addView(root);
     }
     return bind(root);
   }

   @NonNull
   public static DialogNewSignBinding bind(@NonNull View rootView) {
     // On a missing view, break out with its id for the error message.
     int id;
     // Each step sets id before its lookup, so a break leaves id naming the missing view. For
     // example, if iv_close and tv_tip are both absent, cos_content passes, iv_close fails and the
     // error names iv_close; tv_tip is never checked.
     missingId: {
       id = R.id.cos_content;
       ConstraintLayout cosContent = rootView.findViewById(id);
       if (cosContent == null) {
         break missingId;
       }

       id = R.id.iv_close;
       ImageView ivClose = rootView.findViewById(id);
       if (ivClose == null) {
         break missingId;
       }

       id = R.id.iv_tip_1;
       ImageView ivTip1 = rootView.findViewById(id);
       if (ivTip1 == null) {
         break missingId;
       }

       id = R.id.iv_tip_2;
       ImageView ivTip2 = rootView.findViewById(id);
       if (ivTip2 == null) {
         break missingId;
       }

       // The resource id is recyclerview in lower case, while the field it ends up in is
       // recyclerView.
       id = R.id.recyclerview;
       RecyclerView recyclerview = rootView.findViewById(id);
       if (recyclerview == null) {
         break missingId;
       }

       id = R.id.tv_sign;
       TextView tvSign = rootView.findViewById(id);
       if (tvSign == null) {
         break missingId;
       }

       id = R.id.tv_tip;
       TextView tvTip = rootView.findViewById(id);
       if (tvTip == null) {
         break missingId;
       }

       // Reached only when all seven lookups succeed. The cast requires the root itself to be a
       // ConstraintLayout.
       return new DialogNewSignBinding((ConstraintLayout) rootView, cosContent, ivClose, ivTip1,
           ivTip2, recyclerview, tvSign, tvTip);
     }
     // The id's full resource name is used only to build the exception message.
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
 }
