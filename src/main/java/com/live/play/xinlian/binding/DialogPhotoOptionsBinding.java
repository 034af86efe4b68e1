/*
 * Holds typed references to the dialog_photo_options layout: two FrameLayouts, flOpenGallery and
 * flTakePhoto, plus a tvCancel text view. inflate builds the view tree and hands its root to bind.
 * bind checks the three views in order and either returns a binding or throws a
 * NullPointerException naming the first missing id.
 */
package com.live.play.xinlian.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.live.play.xinlian.R;

 public final class DialogPhotoOptionsBinding {
   @NonNull
   private final LinearLayout rootView;

   @NonNull
   public final FrameLayout flOpenGallery;

   @NonNull
   public final FrameLayout flTakePhoto;

   @NonNull
   public final TextView tvCancel;

   /**
    * Only bind calls this, after confirming that each view exists.
    */
   private DialogPhotoOptionsBinding(@NonNull LinearLayout rootView,
       @NonNull FrameLayout flOpenGallery, @NonNull FrameLayout flTakePhoto,
       @NonNull TextView tvCancel) {
     this.rootView = rootView;
     this.flOpenGallery = flOpenGallery;
     this.flTakePhoto = flTakePhoto;
     this.tvCancel = tvCancel;
   }

   @NonNull
   public LinearLayout getRoot() {
     return rootView;
   }

   @NonNull
   public static DialogPhotoOptionsBinding inflate(@NonNull LayoutInflater inflater) {
     // Inflates with no parent and without attaching the root anywhere.
     return inflate(inflater, null, false);
   }

   @NonNull
   public static DialogPhotoOptionsBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
     // attachToRoot is always false, so inflate returns the layout root itself and bind receives
     // that root. When attachToParent is true, parent must be non-null, or addView throws
     // NullPointerException.
     View root = inflater.inflate(R.layout.dialog_photo_options, parent, false);
     if (attachToParent) {
       parent.addView(root);
     }
     return bind(root);
   }

   @NonNull
   public static DialogPhotoOptionsBinding bind(@NonNull View rootView) {
     // On a missing view, break out with its id for the error message.
     int id;
     // id is set before each lookup, so the message names the first missing view. For example, if
     // fl_take_photo is absent, the error names it and tv_cancel is never looked up.
     missingId: {
       id = R.id.fl_open_gallery;
       FrameLayout flOpenGallery = rootView.findViewById(id);
       if (flOpenGallery == null) {
         break missingId;
       }

       id = R.id.fl_take_photo;
       FrameLayout flTakePhoto = rootView.findViewById(id);
       if (flTakePhoto == null) {
         break missingId;
       }

       id = R.id.tv_cancel;
       TextView tvCancel = rootView.findViewById(id);
       if (tvCancel == null) {
         break missingId;
       }

       // Reached only when all three views are found. The root itself must be a LinearLayout, or
       // the cast throws ClassCastException.
       return new DialogPhotoOptionsBinding((LinearLayout) rootView, flOpenGallery, flTakePhoto,
           tvCancel);
     }
     // getResourceName turns the numeric id into its full package:type/entry name for the message.
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
 }
