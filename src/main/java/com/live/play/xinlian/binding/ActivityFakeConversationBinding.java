/*
 * Gives typed, final references to the views of the activity_fake_conversation layout, so callers
 * skip repeated lookups. An instance comes either from inflate, which builds the layout and then
 * binds it, or from bind on a root that is already inflated. bind resolves each view by id in a
 * fixed order and calls the private constructor only once all of them are found; the first missing
 * id stops the walk and is reported in a NullPointerException. Nothing is looked up again after
 * construction, so the fields reflect the views present at bind time.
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

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.live.play.xinlian.R;
import com.live.play.xinlian.widget.ChatVoiceButton;
import com.live.play.xinlian.widget.ChatVoiceRecordView;
import com.live.play.xinlian.widget.ScrollFaceOperationChat;
import com.opensource.svgaplayer.SVGAImageView;
import com.tencent.qgame.animplayer.AnimView;

public final class ActivityFakeConversationBinding {
  /**
   * Same object as rootLayout; both come from the root view passed to bind, cast to
   * ConstraintLayout.
   */
  private final ConstraintLayout root;

  public final AnimView animView;

  public final ImageView callImg;

  public final LinearLayout chatBottomLayout;

  public final ChatVoiceRecordView chatVoiceRecordView;

  /**
   * Not looked up by id: it is the root itself, so it can never be missing, only of the wrong
   * type.
   */
  public final ConstraintLayout rootLayout;

  public final FrameLayout conversationLayout;

  public final View divideView;

  public final RelativeLayout faceOperationLayout;

  public final ImageView imgChatFace;

  public final ImageView imgChatVoice;

  public final ImageView ivClose;

  public final AppCompatImageView ivCloseWish;

  public final ImageView ivFree;

  public final AppCompatImageView ivNoWish;

  public final SVGAImageView ivWish;

  public final RelativeLayout layoutWatch;

  public final ImageView leftImg;

  public final LinearLayout llTop;

  public final RelativeLayout llWish;

  public final ConstraintLayout mainOperationLayout;

  public final EditText messageEdit;

  public final ConstraintLayout middleLayout;

  public final LinearLayout moreOperationLayout;

  public final AppCompatTextView onlineStatus;

  public final ChatVoiceButton pressVoiceButton;

  public final ImageView rightImg;

  /**
   * Holds the view with id rl_add_friend; the field name differs from the id, so search for
   * rl_add_friend when tracing layout changes.
   */
  public final RelativeLayout layoutFollow;

  public final RelativeLayout rlChangeWeChat;

  public final LinearLayoutCompat rlTips;

  public final ScrollFaceOperationChat scrollFaceOperation;

  public final ImageView sendGiftImg;

  public final AppCompatTextView sendMsg;

  public final ImageView sendPicImg;

  /**
   * Holds the view with id sv_tips, passed in as svTips.
   */
  public final ImageView friendGiftImg;

  public final ConstraintLayout titleLayout;

  public final LinearLayout topBarLayout;

  public final AppCompatTextView tvExchangeWechat;

  public final AppCompatTextView tvFriendText;

  public final AppCompatTextView tvGuard;

  public final TextView tvIntimacyValue;

  public final TextView tvTip;

  public final TextView tvUserName;

  public final TextView unreadTips;

  public final View view;

  public final ImageView voiceImg;

  /**
   * Private so that instances come only from bind, where every argument has been checked as
   * non-null; the parameters follow the lookup order in bind, so adding a view means editing the
   * field, this list, the assignment and the final call in bind together.
   */
  private ActivityFakeConversationBinding(ConstraintLayout root,
      AnimView animView,
      ImageView callImg,
      LinearLayout chatBottomLayout,
      ChatVoiceRecordView chatVoiceRecordView,
      ConstraintLayout rootLayout,
      FrameLayout conversationLayout,
      View divideView,
      RelativeLayout faceOperationLayout,
      ImageView imgChatFace,
      ImageView imgChatVoice,
      ImageView ivClose,
      AppCompatImageView ivCloseWish,
      ImageView ivFree,
      AppCompatImageView ivNoWish,
      SVGAImageView ivWish,
      RelativeLayout layoutWatch,
      ImageView leftImg,
      LinearLayout llTop,
      RelativeLayout llWish,
      ConstraintLayout mainOperationLayout,
      EditText messageEdit,
      ConstraintLayout middleLayout,
      LinearLayout moreOperationLayout,
      AppCompatTextView onlineStatus,
      ChatVoiceButton pressVoiceButton,
      ImageView rightImg,
      RelativeLayout rlAddFriend,
      RelativeLayout rlChangeWeChat,
      LinearLayoutCompat rlTips,
      ScrollFaceOperationChat scrollFaceOperation,
      ImageView sendGiftImg,
      AppCompatTextView sendMsg,
      ImageView sendPicImg,
      ImageView svTips,
      ConstraintLayout titleLayout,
      LinearLayout topBarLayout,
      AppCompatTextView tvExchangeWechat,
      AppCompatTextView tvFriendText,
      AppCompatTextView tvGuard,
      TextView tvIntimacyValue,
      TextView tvTip,
      TextView tvUserName,
      TextView unreadTips,
      View view,
      ImageView voiceImg) {
    // These assignments only store references; no view is configured or given a listener here.
    this.root = root;
    this.animView = animView;
    this.callImg = callImg;
    this.chatBottomLayout = chatBottomLayout;
    this.chatVoiceRecordView = chatVoiceRecordView;
    this.rootLayout = rootLayout;
    this.conversationLayout = conversationLayout;
    this.divideView = divideView;
    this.faceOperationLayout = faceOperationLayout;
    this.imgChatFace = imgChatFace;
    this.imgChatVoice = imgChatVoice;
    this.ivClose = ivClose;
    this.ivCloseWish = ivCloseWish;
    this.ivFree = ivFree;
    this.ivNoWish = ivNoWish;
    this.ivWish = ivWish;
    this.layoutWatch = layoutWatch;
    this.leftImg = leftImg;
    this.llTop = llTop;
    this.llWish = llWish;
    this.mainOperationLayout = mainOperationLayout;
    this.messageEdit = messageEdit;
    this.middleLayout = middleLayout;
    this.moreOperationLayout = moreOperationLayout;
    this.onlineStatus = onlineStatus;
    this.pressVoiceButton = pressVoiceButton;
    this.rightImg = rightImg;
    // Parameter and field names differ here: rlAddFriend is stored as layoutFollow.
    this.layoutFollow = rlAddFriend;
    this.rlChangeWeChat = rlChangeWeChat;
    this.rlTips = rlTips;
    this.scrollFaceOperation = scrollFaceOperation;
    this.sendGiftImg = sendGiftImg;
    this.sendMsg = sendMsg;
    this.sendPicImg = sendPicImg;
    // svTips is stored as friendGiftImg.
    this.friendGiftImg = svTips;
    this.titleLayout = titleLayout;
    this.topBarLayout = topBarLayout;
    this.tvExchangeWechat = tvExchangeWechat;
    this.tvFriendText = tvFriendText;
    this.tvGuard = tvGuard;
    this.tvIntimacyValue = tvIntimacyValue;
    this.tvTip = tvTip;
    this.tvUserName = tvUserName;
    this.unreadTips = unreadTips;
    this.view = view;
    this.voiceImg = voiceImg;
  }

  /**
   * Returns the ConstraintLayout that was the root passed to bind, the same view inflate may have
   * added to a parent.
   */
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes are not turned into LayoutParams
   * until a container adds it.
   */
  public static ActivityFakeConversationBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityFakeConversationBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only so the root's layout_ attributes become matching LayoutParams;
    // attaching is done by hand below, so bind always gets the inflated root rather than the
    // parent.
    View root = inflater.inflate(R.layout.activity_fake_conversation, parent, false);
    // A true flag with a null parent throws at addView; with false, the caller must add getRoot()
    // itself.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the inflated root, so the same id checks apply whether or not the view was
    // attached.
    return bind(root);
  }

  /**
   * Walks the required ids in a fixed order inside a labeled block; each miss breaks out with id
   * still holding the id that failed, and the code after the block turns it into a resource name.
   * For example, if anim_view is found but call_img is absent, id equals R.id.call_img at the
   * break, and the message names that entry. Reaching the return means every lookup succeeded.
   */
  public static ActivityFakeConversationBinding bind(View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The label exists only to be broken out of; control cannot fall off its end because the block
    // ends in a return.
    missingId: {
      // Ids are checked in this order, so when several views are missing, only the first one in
      // this sequence is reported.
      id = R.id.anim_view;
      // findViewById checks rootView itself and its descendants; the generic result type is taken
      // from the local variable, so a view of another class under this id throws
      // ClassCastException here instead of counting as missing.
      AnimView animView = rootView.findViewById(id);
      if (animView == null) {
        break missingId;
      }

      id = R.id.call_img;
      ImageView callImg = rootView.findViewById(id);
      if (callImg == null) {
        break missingId;
      }

      id = R.id.chat_bottom_ll;
      LinearLayout chatBottomLayout = rootView.findViewById(id);
      if (chatBottomLayout == null) {
        break missingId;
      }

      id = R.id.chat_voice_record_view;
      ChatVoiceRecordView chatVoiceRecordView = rootView.findViewById(id);
      if (chatVoiceRecordView == null) {
        break missingId;
      }

      // The root is cast rather than looked up; a root that is not a ConstraintLayout fails here
      // with ClassCastException, after the first four ids have already been checked.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.conversation;
      FrameLayout conversationLayout = rootView.findViewById(id);
      if (conversationLayout == null) {
        break missingId;
      }

      id = R.id.divide_view;
      View divideView = rootView.findViewById(id);
      if (divideView == null) {
        break missingId;
      }

      id = R.id.face_operation_rl;
      RelativeLayout faceOperationLayout = rootView.findViewById(id);
      if (faceOperationLayout == null) {
        break missingId;
      }

      id = R.id.img_chat_face;
      ImageView imgChatFace = rootView.findViewById(id);
      if (imgChatFace == null) {
        break missingId;
      }

      id = R.id.img_chat_voice;
      ImageView imgChatVoice = rootView.findViewById(id);
      if (imgChatVoice == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_close_wish;
      AppCompatImageView ivCloseWish = rootView.findViewById(id);
      if (ivCloseWish == null) {
        break missingId;
      }

      id = R.id.iv_free;
      ImageView ivFree = rootView.findViewById(id);
      if (ivFree == null) {
        break missingId;
      }

      id = R.id.iv_no_wish;
      AppCompatImageView ivNoWish = rootView.findViewById(id);
      if (ivNoWish == null) {
        break missingId;
      }

      // iv_wish must be an SVGAImageView; a plain ImageView under that id would fail the cast.
      id = R.id.iv_wish;
      SVGAImageView ivWish = rootView.findViewById(id);
      if (ivWish == null) {
        break missingId;
      }

      id = R.id.layout_watch;
      RelativeLayout layoutWatch = rootView.findViewById(id);
      if (layoutWatch == null) {
        break missingId;
      }

      id = R.id.left_img;
      ImageView leftImg = rootView.findViewById(id);
      if (leftImg == null) {
        break missingId;
      }

      id = R.id.ll_top;
      LinearLayout llTop = rootView.findViewById(id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.ll_wish;
      RelativeLayout llWish = rootView.findViewById(id);
      if (llWish == null) {
        break missingId;
      }

      id = R.id.main_operation_ll;
      ConstraintLayout mainOperationLayout = rootView.findViewById(id);
      if (mainOperationLayout == null) {
        break missingId;
      }

      id = R.id.message_et;
      EditText messageEdit = rootView.findViewById(id);
      if (messageEdit == null) {
        break missingId;
      }

      id = R.id.middle;
      ConstraintLayout middleLayout = rootView.findViewById(id);
      if (middleLayout == null) {
        break missingId;
      }

      id = R.id.more_operation_layout;
      LinearLayout moreOperationLayout = rootView.findViewById(id);
      if (moreOperationLayout == null) {
        break missingId;
      }

      id = R.id.online_status;
      AppCompatTextView onlineStatus = rootView.findViewById(id);
      if (onlineStatus == null) {
        break missingId;
      }

      id = R.id.press_voice_tv;
      ChatVoiceButton pressVoiceButton = rootView.findViewById(id);
      if (pressVoiceButton == null) {
        break missingId;
      }

      id = R.id.right_img;
      ImageView rightImg = rootView.findViewById(id);
      if (rightImg == null) {
        break missingId;
      }

      id = R.id.rl_add_friend;
      RelativeLayout rlAddFriend = rootView.findViewById(id);
      if (rlAddFriend == null) {
        break missingId;
      }

      id = R.id.rl_change_we_chat;
      RelativeLayout rlChangeWeChat = rootView.findViewById(id);
      if (rlChangeWeChat == null) {
        break missingId;
      }

      id = R.id.rl_tips;
      LinearLayoutCompat rlTips = rootView.findViewById(id);
      if (rlTips == null) {
        break missingId;
      }

      id = R.id.scroll_face_operation;
      ScrollFaceOperationChat scrollFaceOperation = rootView.findViewById(id);
      if (scrollFaceOperation == null) {
        break missingId;
      }

      id = R.id.send_gift_img;
      ImageView sendGiftImg = rootView.findViewById(id);
      if (sendGiftImg == null) {
        break missingId;
      }

      id = R.id.send_msg;
      AppCompatTextView sendMsg = rootView.findViewById(id);
      if (sendMsg == null) {
        break missingId;
      }

      id = R.id.send_pic_img;
      ImageView sendPicImg = rootView.findViewById(id);
      if (sendPicImg == null) {
        break missingId;
      }

      // sv_tips is bound as an ImageView and later stored as friendGiftImg.
      id = R.id.sv_tips;
      ImageView svTips = rootView.findViewById(id);
      if (svTips == null) {
        break missingId;
      }

      id = R.id.title_rl;
      ConstraintLayout titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.top_bar_layout;
      LinearLayout topBarLayout = rootView.findViewById(id);
      if (topBarLayout == null) {
        break missingId;
      }

      id = R.id.tv_exchange_wechat;
      AppCompatTextView tvExchangeWechat = rootView.findViewById(id);
      if (tvExchangeWechat == null) {
        break missingId;
      }

      id = R.id.tv_friend_text;
      AppCompatTextView tvFriendText = rootView.findViewById(id);
      if (tvFriendText == null) {
        break missingId;
      }

      id = R.id.tv_guard;
      AppCompatTextView tvGuard = rootView.findViewById(id);
      if (tvGuard == null) {
        break missingId;
      }

      id = R.id.tv_intimacy_value;
      TextView tvIntimacyValue = rootView.findViewById(id);
      if (tvIntimacyValue == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = rootView.findViewById(id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.unread_tips;
      TextView unreadTips = rootView.findViewById(id);
      if (unreadTips == null) {
        break missingId;
      }

      // The id here is literally named view; it becomes the field of the same name, separate from
      // divideView.
      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      id = R.id.voice_img;
      ImageView voiceImg = rootView.findViewById(id);
      if (voiceImg == null) {
        break missingId;
      }

      // Every local is non-null at this point; the constructor's parameters are positional, so
      // swapping two arguments of the same type would still compile and bind views to the wrong
      // fields.
      return new ActivityFakeConversationBinding((ConstraintLayout) rootView, animView, callImg,
          chatBottomLayout, chatVoiceRecordView, rootLayout, conversationLayout, divideView,
          faceOperationLayout, imgChatFace, imgChatVoice, ivClose, ivCloseWish, ivFree, ivNoWish,
          ivWish, layoutWatch, leftImg, llTop, llWish, mainOperationLayout, messageEdit,
          middleLayout, moreOperationLayout, onlineStatus, pressVoiceButton, rightImg, rlAddFriend,
          rlChangeWeChat, rlTips, scrollFaceOperation, sendGiftImg, sendMsg, sendPicImg, svTips,
          titleLayout, topBarLayout, tvExchangeWechat, tvFriendText, tvGuard, tvIntimacyValue,
          tvTip, tvUserName, unreadTips, view, voiceImg);
    }
    // Reached only through a break; getResourceName gives the full package:type/entry name of the
    // failed id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The error is raised at bind time, so a partly filled binding is never returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
