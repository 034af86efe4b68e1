/*
 * Binds an already inflated photo item whose LinearLayout root holds a delete icon, a FrameLayout
 * and the photo image view. bind checks the three children in order inside a labeled block and
 * throws a NullPointerException naming the first missing one. When all three are found, it builds
 * the binding through the private constructor.
 */
package com.live.play.xinlian.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.live.play.xinlian.R;

public final class UserPhotoItemBinding {
  private final LinearLayout rootView;

  public final ImageView deleteImg;

  public final FrameLayout photoAlbumFm;

  public final ImageView userPhotoImg;

  private UserPhotoItemBinding(LinearLayout rootView, ImageView deleteImg,
      FrameLayout photoAlbumFm, ImageView userPhotoImg) {
    this.rootView = rootView;
    this.deleteImg = deleteImg;
    this.photoAlbumFm = photoAlbumFm;
    this.userPhotoImg = userPhotoImg;
  }

  public static UserPhotoItemBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.delete_img;
      ImageView deleteImg = (ImageView) rootView.findViewById(id);
      if (deleteImg == null) {
        break missingId;
      }

      id = R.id.photo_album_fm;
      FrameLayout photoAlbumFm = (FrameLayout) rootView.findViewById(id);
      if (photoAlbumFm == null) {
        break missingId;
      }

      id = R.id.user_photo_img;
      ImageView userPhotoImg = (ImageView) rootView.findViewById(id);
      if (userPhotoImg == null) {
        break missingId;
      }

      return new UserPhotoItemBinding((LinearLayout) rootView, deleteImg, photoAlbumFm,
          userPhotoImg);
    }
    // If delete_img is present but photo_album_fm is not, id still holds R.id.photo_album_fm here,
    // so that name is reported and user_photo_img is never searched for.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
