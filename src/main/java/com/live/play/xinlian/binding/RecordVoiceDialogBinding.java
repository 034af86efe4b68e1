/*
 * Gives typed access to the voice recording dialog layout. inflate builds that layout and passes
 * its root to bind, and getRoot returns that root for the caller to display. bind looks up
 * fourteen required views in a fixed nested order. It throws a NullPointerException naming the
 * first missing id, and otherwise stores all of them in one immutable holder. The root must be a
 * ConstraintLayout; it is kept both as rootView and as selfLayout.
 */
package com.live.play.xinlian.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.live.play.xinlian.R;
import com.live.play.xinlian.widget.CircleProgressView;
import com.opensource.svgaplayer.SVGAImageView;

public final class RecordVoiceDialogBinding {
  
  private final ConstraintLayout rootView;
  
  public final SVGAImageView animationView;
  
  public final CircleProgressView circleProgressView;
  
  public final TextView countingTime;
  
  public final ImageView finishRecordView;
  
  /**
   * A ConstraintLayout Group: a helper view with no children of its own that lets its referenced
   * views be shown or hidden together.
   */
  public final Group groupLeft;
  
  public final Group groupRight;
  
  public final TextView leftTv;
  
  
  /**
   * Not a child: bind stores the root itself here, the same object that getRoot returns.
   */
  public final ConstraintLayout selfLayout;
  
  public final ImageView recordImg;
  
  public final ImageView recordImgBack;
  
  public final TextView recordTipsView;
  
  public final ImageView redoRecordView;
  
  public final TextView tipTv;
  
  public final TextView rightTv;
  
  public final TextView titleTv;

  private RecordVoiceDialogBinding(ConstraintLayout rootView, SVGAImageView animationView,
                                   CircleProgressView circleProgressView, TextView countingTime,
                                   ImageView finishRecordView, Group groupLeft, Group groupRight,
                                   TextView leftTv, ConstraintLayout selfLayout, ImageView recordImg,
                                   ImageView recordImgBack, TextView recordTipsView,
                                   ImageView redoRecordView, TextView tipTv, TextView rightTv,
                                   TextView titleTv) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.circleProgressView = circleProgressView;
    this.countingTime = countingTime;
    this.finishRecordView = finishRecordView;
    this.groupLeft = groupLeft;
    this.groupRight = groupRight;
    this.leftTv = leftTv;
    this.selfLayout = selfLayout;
    this.recordImg = recordImg;
    this.recordImgBack = recordImgBack;
    this.recordTipsView = recordTipsView;
    this.redoRecordView = redoRecordView;
    this.tipTv = tipTv;
    this.rightTv = rightTv;
    this.titleTv = titleTv;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static RecordVoiceDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot set to false so the returned view is the layout root, then adds it
   * to the parent if asked. Passing true with a null parent throws a NullPointerException at
   * addView.
   */
  public static RecordVoiceDialogBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_record_voice_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RecordVoiceDialogBinding bind(View rootView) {

    // Tracks the id being checked so the failure path can name it.
    int id;

    id = R.id.animation_view;

    SVGAImageView animationView;

    animationView = rootView.findViewById(id);

    if (animationView != null) {

      id = R.id.circle_progress_view;

      CircleProgressView circleProgressView;

      circleProgressView = rootView.findViewById(id);

      if (circleProgressView != null) {

        id = R.id.counting_time;

        TextView countingTime;

        countingTime = rootView.findViewById(id);

        if (countingTime != null) {

          id = R.id.finish_record_view;

          ImageView finishRecordView;

          finishRecordView = rootView.findViewById(id);

          if (finishRecordView != null) {

            id = R.id.group_left;

            Group groupLeft;

            groupLeft = rootView.findViewById(id);

            if (groupLeft != null) {

              id = R.id.group_right;

              Group groupRight;

              groupRight = rootView.findViewById(id);

              if (groupRight != null) {

                id = R.id.left_tv;

                TextView leftTv;

                leftTv = rootView.findViewById(id);

                if (leftTv != null) {

                  // A cast of the root, not a lookup, placed between left_tv and record_img. A
                  // root that is not a ConstraintLayout fails with ClassCastException here, but
                  // only after the first seven views are found.
                  ConstraintLayout selfLayout;

                  selfLayout = (ConstraintLayout) rootView;

                  id = R.id.record_img;

                  ImageView recordImg;

                  recordImg = rootView.findViewById(id);

                  if (recordImg != null) {

                    id = R.id.record_img_back;

                    ImageView recordImgBack;

                    recordImgBack = rootView.findViewById(id);

                    if (recordImgBack != null) {

                      id = R.id.record_tips_view;

                      TextView recordTipsView;

                      recordTipsView = rootView.findViewById(id);

                      if (recordTipsView != null) {

                        id = R.id.redo_record_view;

                        ImageView redoRecordView;

                        redoRecordView = rootView.findViewById(id);

                        if (redoRecordView != null) {

                          // right_tv is checked before tip_tv, although the constructor takes
                          // tipTv first. The lookup order decides which missing id is reported;
                          // the argument order decides which field gets which view.
                          id = R.id.right_tv;

                          TextView rightTv;

                          rightTv = rootView.findViewById(id);

                          if (rightTv != null) {

                            id = R.id.tip_tv;

                            TextView tipTv;

                            tipTv = rootView.findViewById(id);

                            if (tipTv != null) {

                              id = R.id.title_tv;

                              TextView titleTv;

                              titleTv = rootView.findViewById(id);

                              if (titleTv != null) {

                                // The root is cast again for the stored rootView; it is the same
                                // object as selfLayout.
                                return new RecordVoiceDialogBinding((ConstraintLayout) rootView,
                                    animationView, circleProgressView, countingTime, finishRecordView,
                                    groupLeft, groupRight, leftTv, selfLayout, recordImg, recordImgBack,
                                    recordTipsView, redoRecordView, tipTv, rightTv, titleTv);

                              }

                            }

                          }

                        }

                      }

                    }

                  }

                }

              }

            }

          }

        }

      }

    }

    // Reached only when a lookup returned null, with id still holding that view's id.
    String missingId = rootView.getResources().getResourceName(id);

    throw new NullPointerException("Missing required view with ID: ".concat(missingId));

  }

}
