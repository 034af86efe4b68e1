/*
 * Holds typed references to the views of the official-conversation chat layout. inflate inflates
 * the layout, optionally adds it to a parent, and passes the root to bind. bind looks up each
 * required view by ID in a fixed order and builds the instance only when every lookup succeeds. On
 * the first miss it leaves a labelled block and throws a NullPointerException that names the
 * missing ID's resource. The root view is stored twice, as root and as rootLayout.
 */
package com.live.play.xinlian.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.live.play.xinlian.R;
import com.live.play.xinlian.widget.ChatVoiceButton;
import com.live.play.xinlian.widget.ChatVoiceRecordView;
import com.live.play.xinlian.widget.ScrollFaceOperationChat;

public final class OfficialConversationBinding {
  /**
   * The layout root returned by getRoot. It is the same object as rootLayout.
   */
  private final ConstraintLayout root;

  public final LinearLayout chatBottomLl;

  public final ChatVoiceRecordView chatVoiceRecordView;

  /**
   * The root view itself rather than a looked-up child, so bind does no null check for it.
   */
  public final ConstraintLayout rootLayout;

  public final FrameLayout conversation;

  public final View divideView;

  public final RelativeLayout faceOperationRl;

  public final ImageView imgChatFace;

  public final ImageView imgChatVoice;

  public final ImageView ivClose;

  public final ImageView leftImg;

  public final ConstraintLayout mainOperationLl;

  public final EditText messageEt;

  public final ConstraintLayout middle;

  public final LinearLayout moreOperationLayout;

  public final AppCompatTextView onlineStatus;

  public final ChatVoiceButton pressVoiceTv;

  public final LinearLayoutCompat rlTips;

  public final ScrollFaceOperationChat scrollFaceOperation;

  public final ImageView sendGiftImg;

  public final AppCompatTextView sendMsg;

  public final ImageView sendPicImg;

  public final ConstraintLayout titleRl;

  public final LinearLayout topBarLayout;

  public final TextView tvTip;

  public final TextView tvUserName;

  public final TextView unreadTips;

  /**
   * Filled from the view with ID R.id.view and typed as a plain View, so no widget cast applies to
   * it.
   */
  public final View viewMark;

  /**
   * Private, so instances come only from bind, after every required view has been found non-null.
   */
  private OfficialConversationBinding(ConstraintLayout root,
      LinearLayout chatBottomLl, ChatVoiceRecordView chatVoiceRecordView,
      ConstraintLayout rootLayout, FrameLayout conversation,
      View divideView, RelativeLayout faceOperationRl,
      ImageView imgChatFace, ImageView imgChatVoice, ImageView ivClose,
      ImageView leftImg, ConstraintLayout mainOperationLl,
      EditText messageEt, ConstraintLayout middle,
      LinearLayout moreOperationLayout, AppCompatTextView onlineStatus,
      ChatVoiceButton pressVoiceTv, LinearLayoutCompat rlTips,
      ScrollFaceOperationChat scrollFaceOperation, ImageView sendGiftImg,
      AppCompatTextView sendMsg, ImageView sendPicImg,
      ConstraintLayout titleRl, LinearLayout topBarLayout, TextView tvTip,
      TextView tvUserName, TextView unreadTips, View viewMark) {
    this.root = root;
    this.chatBottomLl = chatBottomLl;
    this.chatVoiceRecordView = chatVoiceRecordView;
    this.rootLayout = rootLayout;
    this.conversation = conversation;
    this.divideView = divideView;
    this.faceOperationRl = faceOperationRl;
    this.imgChatFace = imgChatFace;
    this.imgChatVoice = imgChatVoice;
    this.ivClose = ivClose;
    this.leftImg = leftImg;
    this.mainOperationLl = mainOperationLl;
    this.messageEt = messageEt;
    this.middle = middle;
    this.moreOperationLayout = moreOperationLayout;
    this.onlineStatus = onlineStatus;
    this.pressVoiceTv = pressVoiceTv;
    this.rlTips = rlTips;
    this.scrollFaceOperation = scrollFaceOperation;
    this.sendGiftImg = sendGiftImg;
    this.sendMsg = sendMsg;
    this.sendPicImg = sendPicImg;
    this.titleRl = titleRl;
    this.topBarLayout = topBarLayout;
    this.tvTip = tvTip;
    this.tvUserName = tvUserName;
    this.unreadTips = unreadTips;
    this.viewMark = viewMark;
  }

  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Passes a null parent and false, so the inflated root is not attached anywhere.
   */
  public static OfficialConversationBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static OfficialConversationBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and adds the view afterwards. LayoutInflater would
    // otherwise return the parent, and bind needs the layout's own root. When attachToParent is
    // true, parent must be non-null, or addView throws.
    View root = inflater.inflate(R.layout.activity_official_conversation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static OfficialConversationBinding bind(View rootView) {
    // Declared outside the labelled block so the error path after it can report which lookup was
    // the last one tried.
    int id;
    // Each break below skips the return and falls through to the throw with id still holding the
    // ID that failed.
    missingId: {
      id = R.id.chat_bottom_ll;
      // If a view is found but has a different type than the cast, a ClassCastException is thrown
      // instead of the missing-ID error.
      LinearLayout chatBottomLl = (LinearLayout) rootView.findViewById(id);
      if (chatBottomLl == null) {
        break missingId;
      }

      id = R.id.chat_voice_record_view;
      ChatVoiceRecordView chatVoiceRecordView = (ChatVoiceRecordView) rootView.findViewById(id);
      if (chatVoiceRecordView == null) {
        break missingId;
      }

      // Casting the root fails with ClassCastException if the layout's top view is not a
      // ConstraintLayout.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.conversation;
      FrameLayout conversation = (FrameLayout) rootView.findViewById(id);
      if (conversation == null) {
        break missingId;
      }

      id = R.id.divide_view;
      View divideView = rootView.findViewById(id);
      if (divideView == null) {
        break missingId;
      }

      id = R.id.face_operation_rl;
      RelativeLayout faceOperationRl = (RelativeLayout) rootView.findViewById(id);
      if (faceOperationRl == null) {
        break missingId;
      }

      id = R.id.img_chat_face;
      ImageView imgChatFace = (ImageView) rootView.findViewById(id);
      if (imgChatFace == null) {
        break missingId;
      }

      id = R.id.img_chat_voice;
      ImageView imgChatVoice = (ImageView) rootView.findViewById(id);
      if (imgChatVoice == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = (ImageView) rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.left_img;
      ImageView leftImg = (ImageView) rootView.findViewById(id);
      if (leftImg == null) {
        break missingId;
      }

      id = R.id.main_operation_ll;
      ConstraintLayout mainOperationLl = (ConstraintLayout) rootView.findViewById(id);
      if (mainOperationLl == null) {
        break missingId;
      }

      id = R.id.message_et;
      EditText messageEt = (EditText) rootView.findViewById(id);
      if (messageEt == null) {
        break missingId;
      }

      id = R.id.middle;
      ConstraintLayout middle = (ConstraintLayout) rootView.findViewById(id);
      if (middle == null) {
        break missingId;
      }

      id = R.id.more_operation_layout;
      LinearLayout moreOperationLayout = (LinearLayout) rootView.findViewById(id);
      if (moreOperationLayout == null) {
        break missingId;
      }

      id = R.id.online_status;
      AppCompatTextView onlineStatus = (AppCompatTextView) rootView.findViewById(id);
      if (onlineStatus == null) {
        break missingId;
      }

      id = R.id.press_voice_tv;
      // ChatVoiceButton and the other custom widgets are cast the same way, so the layout must
      // declare these exact classes under these IDs.
      ChatVoiceButton pressVoiceTv = (ChatVoiceButton) rootView.findViewById(id);
      if (pressVoiceTv == null) {
        break missingId;
      }

      id = R.id.rl_tips;
      LinearLayoutCompat rlTips = (LinearLayoutCompat) rootView.findViewById(id);
      if (rlTips == null) {
        break missingId;
      }

      id = R.id.scroll_face_operation;
      ScrollFaceOperationChat scrollFaceOperation = (ScrollFaceOperationChat) rootView.findViewById(id);
      if (scrollFaceOperation == null) {
        break missingId;
      }

      id = R.id.send_gift_img;
      ImageView sendGiftImg = (ImageView) rootView.findViewById(id);
      if (sendGiftImg == null) {
        break missingId;
      }

      id = R.id.send_msg;
      AppCompatTextView sendMsg = (AppCompatTextView) rootView.findViewById(id);
      if (sendMsg == null) {
        break missingId;
      }

      id = R.id.send_pic_img;
      ImageView sendPicImg = (ImageView) rootView.findViewById(id);
      if (sendPicImg == null) {
        break missingId;
      }

      id = R.id.title_rl;
      ConstraintLayout titleRl = (ConstraintLayout) rootView.findViewById(id);
      if (titleRl == null) {
        break missingId;
      }

      id = R.id.top_bar_layout;
      LinearLayout topBarLayout = (LinearLayout) rootView.findViewById(id);
      if (topBarLayout == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = (TextView) rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = (TextView) rootView.findViewById(id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.unread_tips;
      TextView unreadTips = (TextView) rootView.findViewById(id);
      if (unreadTips == null) {
        break missingId;
      }

      id = R.id.view;
      View viewMark = rootView.findViewById(id);
      if (viewMark == null) {
        break missingId;
      }

      // rootView is passed twice, cast once as root and once as rootLayout, matching the
      // constructor's first and fourth parameters.
      return new OfficialConversationBinding((ConstraintLayout) rootView, chatBottomLl,
          chatVoiceRecordView, rootLayout, conversation, divideView, faceOperationRl, imgChatFace,
          imgChatVoice, ivClose, leftImg, mainOperationLl, messageEt, middle, moreOperationLayout,
          onlineStatus, pressVoiceTv, rlTips, scrollFaceOperation, sendGiftImg, sendMsg, sendPicImg,
          titleRl, topBarLayout, tvTip, tvUserName, unreadTips, viewMark);
    }
    // getResourceName turns the numeric ID into its "package:type/entry" name, so if tv_tip were
    // absent the message would end in ":id/tv_tip".
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so callers never receive a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
