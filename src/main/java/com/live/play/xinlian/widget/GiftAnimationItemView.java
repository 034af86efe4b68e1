/*
 * Shows one gift event at a time as a banner with the sender's avatar and name and the gift's name
 * and icon, sliding in from the left, holding, then sliding up while fading out. Events that
 * arrive while a banner is running are queued in arrival order, and isAnimation guards the single
 * display slot. The Handler chains the phases with delayed messages, 1 starting the exit and 2
 * freeing the slot and showing the next queued event, so this state is advanced on the main
 * thread.
 */
package com.live.play.xinlian.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.AnimatorSet;
import com.live.play.xinlian.R;
import com.live.play.xinlian.bean.ChannelGiftEntity;
import com.live.play.xinlian.utils.DisplayUtils;
import com.live.play.xinlian.utils.ImageUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 礼物动画
 */
public class GiftAnimationItemView extends LinearLayout {
    Context context;

    private LinearLayout gift_ll;
    private ImageView head_img,gift_img;
    private TextView name_tv,dec_tv;
    /**
     * True from the start of a display until message 2 is handled or clear resets it; while true,
     * setContent only queues.
     */
    boolean isAnimation ;
    public GiftAnimationItemView(Context context) {
        super(context);
        init(context);
    }

    public GiftAnimationItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public void init( Context context){
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.include_gift_animation_item, this);
        head_img = findViewById(R.id.head_img);
        name_tv = findViewById(R.id.name_tv);
        dec_tv = findViewById(R.id.dec_tv);
        gift_img = findViewById(R.id.gift_img);
        gift_ll = findViewById(R.id.gift_ll);
        TextView send_to_tv = findViewById(R.id.send_to_tv);
        send_to_tv.setText("送出");
    }

    /**
     * Pending events, taken from index 0 so they show in arrival order.
     */
    private List<ChannelGiftEntity> channelGiftEntityList = new ArrayList<>();
    public void setContent(ChannelGiftEntity channelGiftEntity){
        if (isAnimation){
            channelGiftEntityList.add(channelGiftEntity);
        }else{
            isAnimation = true;
            ImageUtil.setCircleImage(channelGiftEntity.getUser().getHead(), head_img,R.drawable.comm_head_round);
            name_tv.setText(channelGiftEntity.getUser().getName());
            dec_tv.setText(channelGiftEntity.getGift().getGiftName());
            ImageUtil.seImageWithoutPlace(channelGiftEntity.getGift().getGiftIcon(),gift_img);
            leftAnimation();
        }
    }

    private void leftAnimation() {
        setVisibility(VISIBLE);
        // Starts 150 dp left of its resting spot and reaches 0 in 150 ms.
        ObjectAnimator tx = ObjectAnimator.ofFloat(this, "translationX", new float[]{-DisplayUtils.dip2px(context,150),0});
        tx.setDuration(150);
        tx.setInterpolator(new LinearInterpolator());
        tx.start();
        // The 1650 ms delay is the 150 ms slide plus a 1500 ms hold before the exit begins.
        handler.sendEmptyMessageDelayed(1,1500+150);
    }

    private void upAnimation(){
        //上滑
        ObjectAnimator tyUpAnimator = ObjectAnimator.ofFloat(this, "translationY", new float[]{0,-DisplayUtils.dip2px(context,90)});
        //淡出
        ObjectAnimator alpUpAnimator = ObjectAnimator.ofFloat(this, "alpha", new float[]{1f, 0f});
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(alpUpAnimator,tyUpAnimator);
        animatorSet.addListener(new com.nineoldandroids.animation.AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {

            }
            @Override
            public void onAnimationEnd(Animator animation) {
                // After the 500 ms exit the view is hidden, then translation and alpha are put
                // back to their resting values in 10 ms so the next banner starts at 0 and fully
                // opaque.
                setVisibility(GONE);
                AnimatorSet animatorSet = new AnimatorSet();
                ObjectAnimator alpNewAnimator = ObjectAnimator.ofFloat(GiftAnimationItemView.this, "alpha", new float[]{0f, 1f});
                ObjectAnimator tyNewAnimator = ObjectAnimator.ofFloat(GiftAnimationItemView.this, "translationY", new float[]{-DisplayUtils.dip2px(context,90),0});
                animatorSet.playTogether(alpNewAnimator,tyNewAnimator);
                animatorSet.setDuration(10);
                animatorSet.setInterpolator(new LinearInterpolator());
                animatorSet.start();
                // The 200 ms gap before message 2 lets that reset finish before the slot is freed.
                handler.sendEmptyMessageDelayed(2,200);
            }
            @Override
            public void onAnimationCancel(Animator animation) {
            }
        });
        animatorSet.setDuration(500);
        animatorSet.setInterpolator(new LinearInterpolator());
        animatorSet.start();
    }

    private Handler handler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what == 1){
                upAnimation();
            }else if (msg.what == 2){
                isAnimation = false;
                if (channelGiftEntityList.size()>0){
                    // Because isAnimation was just cleared, this call displays the next event
                    // directly instead of queuing it again.
                    setContent(channelGiftEntityList.remove(0));
                }
            }
        }
    };

    public void clear() {
        channelGiftEntityList.clear();
        clearAnimation();
        // A pending message 1 means the banner is in its hold phase and visible, so it is hidden;
        // a pending message 2 means it is already hidden. If neither is pending, the exit
        // animation may still be running, isAnimation stays true, and its end listener will later
        // post message 2 as usual.
        boolean holding = handler.hasMessages(1);
        if (holding || handler.hasMessages(2)) {
            isAnimation = false;
        }
        if (holding) {
            setVisibility(GONE);
        }
        handler.removeCallbacksAndMessages(null);
    }
}
