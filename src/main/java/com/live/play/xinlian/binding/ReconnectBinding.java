/*
 * Looks up ten child views by ID and holds them in final fields, with the root typed as a
 * ConstraintLayout. bind is the only way to create an instance: it checks the IDs in a fixed order
 * and either builds the holder or throws. Nothing here observes data or rebinds, so the fields are
 * plain view references.
 */
package com.live.play.xinlian.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.live.play.xinlian.R;
import com.live.play.xinlian.widget.StatusBarView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ReconnectBinding {
  /**
   * Kept private; callers reach it through getRoot, which returns it typed as the layout's root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imgTop;

  @NonNull
  public final ImageView ivFriendRequest;

  @NonNull
  public final AppCompatImageView ivUnread;

  @NonNull
  public final MagicIndicator magical;

  @NonNull
  public final RelativeLayout rlReconnect;

  @NonNull
  public final StatusBarView statusBar;

  @NonNull
  public final TextView tvDisconnectText;

  @NonNull
  public final AppCompatTextView tvFriendRequest;

  @NonNull
  public final AppCompatTextView tvReconnect;

  @NonNull
  public final ViewPager2 vpContent;

  private ReconnectBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView imgTop,
      @NonNull ImageView ivFriendRequest, @NonNull AppCompatImageView ivUnread,
      @NonNull MagicIndicator magical, @NonNull RelativeLayout rlReconnect,
      @NonNull StatusBarView statusBar, @NonNull TextView tvDisconnectText,
      @NonNull AppCompatTextView tvFriendRequest, @NonNull AppCompatTextView tvReconnect,
      @NonNull ViewPager2 vpContent) {
    this.rootView = rootView;
    this.imgTop = imgTop;
    this.ivFriendRequest = ivFriendRequest;
    this.ivUnread = ivUnread;
    this.magical = magical;
    this.rlReconnect = rlReconnect;
    this.statusBar = statusBar;
    this.tvDisconnectText = tvDisconnectText;
    this.tvFriendRequest = tvFriendRequest;
    this.tvReconnect = tvReconnect;
    this.vpContent = vpContent;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * findViewById searches rootView and all its descendants and returns the first match, so the
   * required views may sit at any depth under the root.
   */
  @NonNull
  public static ReconnectBinding bind(@NonNull View rootView) {
    // Holds the ID that was looked up most recently, so when the block is left early, it names the
    // view that was not found.
    int id;
    // Each lookup breaks out of this labelled block on the first null, which skips the constructor
    // call and falls through to the exception. For example, if img_top is present but
    // iv_friend_request is absent, id still equals R.id.iv_friend_request at the throw.
    missingId: {
      id = R.id.img_top;
      // The casts trust the declared view types. A view with this ID but of another class throws
      // ClassCastException instead of reporting a missing ID.
      AppCompatImageView imgTop = (AppCompatImageView) rootView.findViewById(id);
      if (imgTop == null) {
        break missingId;
      }

      id = R.id.iv_friend_request;
      ImageView ivFriendRequest = (ImageView) rootView.findViewById(id);
      if (ivFriendRequest == null) {
        break missingId;
      }

      id = R.id.iv_unread;
      AppCompatImageView ivUnread = (AppCompatImageView) rootView.findViewById(id);
      if (ivUnread == null) {
        break missingId;
      }

      id = R.id.magical;
      MagicIndicator magical = (MagicIndicator) rootView.findViewById(id);
      if (magical == null) {
        break missingId;
      }

      id = R.id.rl_reconnect;
      RelativeLayout rlReconnect = (RelativeLayout) rootView.findViewById(id);
      if (rlReconnect == null) {
        break missingId;
      }

      id = R.id.status_bar;
      StatusBarView statusBar = (StatusBarView) rootView.findViewById(id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.tv_disconnect_text;
      TextView tvDisconnectText = (TextView) rootView.findViewById(id);
      if (tvDisconnectText == null) {
        break missingId;
      }

      id = R.id.tv_friend_request;
      AppCompatTextView tvFriendRequest = (AppCompatTextView) rootView.findViewById(id);
      if (tvFriendRequest == null) {
        break missingId;
      }

      id = R.id.tv_reconnect;
      AppCompatTextView tvReconnect = (AppCompatTextView) rootView.findViewById(id);
      if (tvReconnect == null) {
        break missingId;
      }

      id = R.id.vp_content;
      ViewPager2 vpContent = (ViewPager2) rootView.findViewById(id);
      if (vpContent == null) {
        break missingId;
      }

      // Casting rootView requires the root itself to be a ConstraintLayout.
      return new ReconnectBinding((ConstraintLayout) rootView, imgTop, ivFriendRequest, ivUnread,
          magical, rlReconnect, statusBar, tvDisconnectText, tvFriendRequest, tvReconnect,
          vpContent);
    }
    // getResourceName gives the full name in package:type/entry form, so the message identifies
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
