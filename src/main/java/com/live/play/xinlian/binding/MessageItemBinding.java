/*
 * Binds an already inflated message list item whose root is a LinearLayout, resolving fourteen
 * child views that cover both a common message block and a system message block. bind looks up
 * each view in a fixed order inside a labeled block. The first lookup that returns null breaks
 * out, and the code after the block turns the last tried ID into a NullPointerException. The
 * constructor is private and only stores the references, so bind is the only way to create the
 * binding.
 */
package com.live.play.xinlian.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.live.play.xinlian.R;

public final class MessageItemBinding {
  private final LinearLayout rootView;

  public final TextView clickTv;

  public final ImageView headImage;

  public final View lineView;

  public final LinearLayout llCommMessage;

  public final LinearLayout llSystemMessage;

  public final TextView msgTextTv;

  public final TextView systemClickTv;

  public final TextView systemContentTv;

  public final View systemLineView;

  public final ImageView systemPicImg;

  public final TextView systemTimeTv;

  public final TextView systemTitleTv;

  public final TextView timeTv;

  public final View topView;

  private MessageItemBinding(LinearLayout rootView, TextView clickTv,
      ImageView headImage, View lineView, LinearLayout llCommMessage,
      LinearLayout llSystemMessage, TextView msgTextTv,
      TextView systemClickTv, TextView systemContentTv,
      View systemLineView, ImageView systemPicImg,
      TextView systemTimeTv, TextView systemTitleTv, TextView timeTv,
      View topView) {
    this.rootView = rootView;
    this.clickTv = clickTv;
    this.headImage = headImage;
    this.lineView = lineView;
    this.llCommMessage = llCommMessage;
    this.llSystemMessage = llSystemMessage;
    this.msgTextTv = msgTextTv;
    this.systemClickTv = systemClickTv;
    this.systemContentTv = systemContentTv;
    this.systemLineView = systemLineView;
    this.systemPicImg = systemPicImg;
    this.systemTimeTv = systemTimeTv;
    this.systemTitleTv = systemTitleTv;
    this.timeTv = timeTv;
    this.topView = topView;
  }

  /**
   * Every view of both message kinds is required, so a layout that drops a child of either block
   * fails here rather than later when the item is filled.
   */
  public static MessageItemBinding bind(View rootView) {
    // id is reassigned before each lookup and read only after the labeled block, so on failure it
    // names the view whose lookup failed.
    int id;
    missingId: {
      id = R.id.click_tv;
      TextView clickTv = (TextView) rootView.findViewById(id);
      if (clickTv == null) {
        // For example, if click_tv resolves but head_image does not, the break happens with id set
        // to R.id.head_image and the message ends with that view's resource name; views after it
        // are never looked up.
        break missingId;
      }

      id = R.id.head_image;
      ImageView headImage = (ImageView) rootView.findViewById(id);
      if (headImage == null) {
        break missingId;
      }

      id = R.id.line_view;
      View lineView = rootView.findViewById(id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.ll_comm_message;
      LinearLayout llCommMessage = (LinearLayout) rootView.findViewById(id);
      if (llCommMessage == null) {
        break missingId;
      }

      id = R.id.ll_system_message;
      LinearLayout llSystemMessage = (LinearLayout) rootView.findViewById(id);
      if (llSystemMessage == null) {
        break missingId;
      }

      id = R.id.msg_text_tv;
      TextView msgTextTv = (TextView) rootView.findViewById(id);
      if (msgTextTv == null) {
        break missingId;
      }

      id = R.id.system_click_tv;
      TextView systemClickTv = (TextView) rootView.findViewById(id);
      if (systemClickTv == null) {
        break missingId;
      }

      id = R.id.system_content_tv;
      TextView systemContentTv = (TextView) rootView.findViewById(id);
      if (systemContentTv == null) {
        break missingId;
      }

      id = R.id.system_line_view;
      View systemLineView = rootView.findViewById(id);
      if (systemLineView == null) {
        break missingId;
      }

      id = R.id.system_pic_img;
      ImageView systemPicImg = (ImageView) rootView.findViewById(id);
      if (systemPicImg == null) {
        break missingId;
      }

      id = R.id.system_time_tv;
      TextView systemTimeTv = (TextView) rootView.findViewById(id);
      if (systemTimeTv == null) {
        break missingId;
      }

      id = R.id.system_title_tv;
      TextView systemTitleTv = (TextView) rootView.findViewById(id);
      if (systemTitleTv == null) {
        break missingId;
      }

      id = R.id.time_tv;
      TextView timeTv = (TextView) rootView.findViewById(id);
      if (timeTv == null) {
        break missingId;
      }

      id = R.id.top_view;
      View topView = rootView.findViewById(id);
      if (topView == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeed; the cast of the root to LinearLayout
      // throws ClassCastException if the inflated root is another view type.
      return new MessageItemBinding((LinearLayout) rootView, clickTv, headImage, lineView,
          llCommMessage, llSystemMessage, msgTextTv, systemClickTv, systemContentTv,
          systemLineView, systemPicImg, systemTimeTv, systemTitleTv, timeTv, topView);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so the error is
    // readable in a crash log.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
