/*
 * Holds typed references to the views of the live call screen, resolved by the single bind method
 * from a view tree that is already inflated. No inflate or getRoot method is offered, so callers
 * keep the root themselves. bind looks up twenty-six child views by id in a fixed nested order and
 * builds the holder only when every one is present. If one is missing, the id variable still holds
 * that view's id, and the method throws a NullPointerException carrying its resource name. The
 * root must be a RelativeLayout: it is cast twice, once to fill connectedLayout and once as the
 * stored root.
 */
package com.live.play.xinlian.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.live.play.xinlian.R;
import com.live.play.xinlian.widget.GiftAnimationItemView;
import com.live.play.xinlian.widget.ScrollImage;

public final class LiveCallBinding {
  
  /**
   * Has no getter here, so it can only be reached through connectedLayout, which holds the same
   * object.
   */
  private final RelativeLayout rootView;
  
  public final ImageView beautyImg;
  
  /**
   * Filled from the view with id bottom_ll. Field names here do not follow the layout ids, so look
   * up the id in bind before editing the layout.
   */
  public final LinearLayout userToolLayout;
  
  public final TextView callIncomeTv;
  
  /**
   * Filled from call_time_tv.
   */
  public final TextView timeTv;
  
  public final ImageView cameraImg;
  
  
  /**
   * Not a child view: bind stores the root itself here, so this field and the private rootView are
   * the same object.
   */
  public final RelativeLayout connectedLayout;
  
  /**
   * Filled from gift_animation_view.
   */
  public final GiftAnimationItemView scrollGiftView;
  
  /**
   * Filled from gift_call_income_ll.
   */
  public final LinearLayout incomeLayout;
  
  public final TextView giftIncomeTv;
  
  /**
   * Filled from iv_wish.
   */
  public final androidx.appcompat.widget.AppCompatImageView wishGiftImg;
  
  public final LinearLayout llTime;
  
  public final ImageView messageImg;
  
  public final ImageView moreImg;
  
  /**
   * Filled from ping_value_tv.
   */
  public final TextView netStatusTv;
  
  public final ImageView quitImg;
  
  public final ImageView rechargeImg;
  
  public final LinearLayout rechargeTipLl;
  
  public final TextView rechargeTipTv;
  
  public final RelativeLayout rlWish;
  
  /**
   * Filled from the view with id rv.
   */
  public final RecyclerView msgRecyclerView;
  
  /**
   * Filled from scroll_image.
   */
  public final ScrollImage bannerView;
  
  public final ImageView sendGiftImg;
  
  public final LinearLayout sendGiftRechargeLl;
  
  /**
   * Filled from tv_unread_msg.
   */
  public final TextView unreadMsgTv;
  
  /**
   * Filled from tv_wish, while wishTitleTv below comes from tv_wish_txt. Both are
   * AppCompatTextView, so mixing them up would compile without complaint.
   */
  public final androidx.appcompat.widget.AppCompatTextView wishCountTv;
  
  public final androidx.appcompat.widget.AppCompatTextView wishTitleTv;
  
  public final ImageView voiceImg;
  
  /**
   * Parameters are named after the layout ids but assigned to fields with different names. Many of
   * them share a type, so a swapped argument here or in bind would compile and bind the wrong
   * view.
   */
  private LiveCallBinding(RelativeLayout rootView, ImageView beautyImg, LinearLayout bottomLl,
                          TextView callIncomeTv, TextView callTimeTv, ImageView cameraImg,
                          RelativeLayout parentLayout, GiftAnimationItemView giftAnimationView,
                          LinearLayout giftCallIncomeLl, TextView giftIncomeTv,
                          androidx.appcompat.widget.AppCompatImageView wishImage, LinearLayout llTime,
                          ImageView messageImg, ImageView moreImg, TextView pingValueTv,
                          ImageView quitImg, ImageView rechargeImg, LinearLayout rechargeTipLl,
                          TextView rechargeTipTv, RelativeLayout rlWish, RecyclerView rv,
                          ScrollImage scrollImage, ImageView sendGiftImg,
                          LinearLayout sendGiftRechargeLl, TextView tvUnreadMsg,
                          androidx.appcompat.widget.AppCompatTextView tvWish,
                          androidx.appcompat.widget.AppCompatTextView tvWishTxt, ImageView voiceImg) {
    this.rootView = rootView;
    this.beautyImg = beautyImg;
    this.userToolLayout = bottomLl;
    this.callIncomeTv = callIncomeTv;
    this.timeTv = callTimeTv;
    this.cameraImg = cameraImg;
    this.connectedLayout = parentLayout;
    this.scrollGiftView = giftAnimationView;
    this.incomeLayout = giftCallIncomeLl;
    this.giftIncomeTv = giftIncomeTv;
    this.wishGiftImg = wishImage;
    this.llTime = llTime;
    this.messageImg = messageImg;
    this.moreImg = moreImg;
    this.netStatusTv = pingValueTv;
    this.quitImg = quitImg;
    this.rechargeImg = rechargeImg;
    this.rechargeTipLl = rechargeTipLl;
    this.rechargeTipTv = rechargeTipTv;
    this.rlWish = rlWish;
    this.msgRecyclerView = rv;
    this.bannerView = scrollImage;
    this.sendGiftImg = sendGiftImg;
    this.sendGiftRechargeLl = sendGiftRechargeLl;
    this.unreadMsgTv = tvUnreadMsg;
    this.wishCountTv = tvWish;
    this.wishTitleTv = tvWishTxt;
    this.voiceImg = voiceImg;
  }

  /**
   * Resolves every required view beneath rootView. findViewById also checks rootView itself. Where
   * several views share an id, the first one found in its depth-first search is used.
   */
  public static LiveCallBinding bind(View rootView) {

    // Reassigned before each lookup so that, on failure, it still identifies the view that was not
    // found. For example, a layout without quit_img fails with the name of quit_img, and the views
    // after it are never checked.
    int id;

    id = R.id.beauty_img;

    ImageView beautyImg;

    beautyImg = rootView.findViewById(id);

    if (beautyImg != null) {

      id = R.id.bottom_ll;

      LinearLayout bottomLl;

      bottomLl = rootView.findViewById(id);

      if (bottomLl != null) {

        id = R.id.call_income_tv;

        TextView callIncomeTv;

        callIncomeTv = rootView.findViewById(id);

        if (callIncomeTv != null) {

          id = R.id.call_time_tv;

          TextView callTimeTv;

          callTimeTv = rootView.findViewById(id);

          if (callTimeTv != null) {

            id = R.id.camera_img;

            ImageView cameraImg;

            cameraImg = rootView.findViewById(id);

            if (cameraImg != null) {

              // No lookup happens here: the root is cast to RelativeLayout after the first five
              // checks. A root of another type therefore fails with ClassCastException only once
              // those five views are found, and a missing earlier view is reported first.
              RelativeLayout parentLayout;

              parentLayout = (RelativeLayout) rootView;

              id = R.id.gift_animation_view;

              GiftAnimationItemView giftAnimationView;

              giftAnimationView = rootView.findViewById(id);

              if (giftAnimationView != null) {

                id = R.id.gift_call_income_ll;

                LinearLayout giftCallIncomeLl;

                giftCallIncomeLl = rootView.findViewById(id);

                if (giftCallIncomeLl != null) {

                  // gift_income_tv is a separate view from call_income_tv, which was found
                  // earlier; each fills its own field.
                  id = R.id.gift_income_tv;

                  TextView giftIncomeTv;

                  giftIncomeTv = rootView.findViewById(id);

                  if (giftIncomeTv != null) {

                    id = R.id.iv_wish;

                    androidx.appcompat.widget.AppCompatImageView wishImage;

                    wishImage = rootView.findViewById(id);

                    if (wishImage != null) {

                      id = R.id.ll_time;

                      LinearLayout llTime;

                      llTime = rootView.findViewById(id);

                      if (llTime != null) {

                        id = R.id.message_img;

                        ImageView messageImg;

                        messageImg = rootView.findViewById(id);

                        if (messageImg != null) {

                          id = R.id.more_img;

                          ImageView moreImg;

                          moreImg = rootView.findViewById(id);

                          if (moreImg != null) {

                            id = R.id.ping_value_tv;

                            TextView pingValueTv;

                            pingValueTv = rootView.findViewById(id);

                            if (pingValueTv != null) {

                              id = R.id.quit_img;

                              ImageView quitImg;

                              quitImg = rootView.findViewById(id);

                              if (quitImg != null) {

                                id = R.id.recharge_img;

                                ImageView rechargeImg;

                                rechargeImg = rootView.findViewById(id);

                                if (rechargeImg != null) {

                                  id = R.id.recharge_tip_ll;

                                  LinearLayout rechargeTipLl;

                                  rechargeTipLl = rootView.findViewById(id);

                                  if (rechargeTipLl != null) {

                                    id = R.id.recharge_tip_tv;

                                    TextView rechargeTipTv;

                                    rechargeTipTv = rootView.findViewById(id);

                                    if (rechargeTipTv != null) {

                                      id = R.id.rl_wish;

                                      RelativeLayout rlWish;

                                      rlWish = rootView.findViewById(id);

                                      if (rlWish != null) {

                                        // The id rv is also used by other layouts in this package;
                                        // only matches inside this root's tree count.
                                        id = R.id.rv;

                                        RecyclerView rv;

                                        rv = rootView.findViewById(id);

                                        if (rv != null) {

                                          id = R.id.scroll_image;

                                          ScrollImage scrollImage;

                                          scrollImage = rootView.findViewById(id);

                                          if (scrollImage != null) {

                                            id = R.id.send_gift_img;

                                            ImageView sendGiftImg;

                                            sendGiftImg = rootView.findViewById(id);

                                            if (sendGiftImg != null) {

                                              id = R.id.send_gift_recharge_ll;

                                              LinearLayout sendGiftRechargeLl;

                                              sendGiftRechargeLl = rootView.findViewById(id);

                                              if (sendGiftRechargeLl != null) {

                                                id = R.id.tv_unread_msg;

                                                TextView tvUnreadMsg;

                                                tvUnreadMsg = rootView.findViewById(id);

                                                if (tvUnreadMsg != null) {

                                                  id = R.id.tv_wish;

                                                  androidx.appcompat.widget.AppCompatTextView tvWish;

                                                  tvWish = rootView.findViewById(id);

                                                  if (tvWish != null) {

                                                    id = R.id.tv_wish_txt;

                                                    androidx.appcompat.widget.AppCompatTextView tvWishTxt;

                                                    tvWishTxt = rootView.findViewById(id);

                                                    if (tvWishTxt != null) {

                                                      id = R.id.voice_img;

                                                      ImageView voiceImg;

                                                      voiceImg = rootView.findViewById(id);

                                                      if (voiceImg != null) {

                                                        // The cast root is passed both as rootView and,
                                                        // through parentLayout, as connectedLayout.
                                                        return new LiveCallBinding((RelativeLayout) rootView, beautyImg,
                                                            bottomLl, callIncomeTv, callTimeTv, cameraImg,
                                                            parentLayout, giftAnimationView, giftCallIncomeLl,
                                                            giftIncomeTv, wishImage, llTime, messageImg,
                                                            moreImg, pingValueTv, quitImg, rechargeImg,
                                                            rechargeTipLl, rechargeTipTv, rlWish, rv,
                                                            scrollImage, sendGiftImg, sendGiftRechargeLl,
                                                            tvUnreadMsg, tvWish, tvWishTxt, voiceImg);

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

    // Reached only when a lookup returns null. getResourceName turns the last id into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);

    throw new NullPointerException("Missing required view with ID: ".concat(missingId));

  }

}
