/*
 * Displays a rotating banner of gift records fetched from the server, one record at a time, with a
 * seconds countdown and slide-in and slide-out animations. A request sent by start() returns
 * through handleResult, which posts to MyHandler so the list is loaded into the shared
 * TvWallManager and the countdown is started on the thread that built the view. Each timer run
 * binds the next record on its first tick; on finish it retires that record, picks the next
 * duration by record type, and refetches once the manager is empty. Attaching starts the timer and
 * detaching or onCancel stops it; tapping the view opens TvWallActivity.
 */
package com.live.play.xinlian.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.live.play.xinlian.tvwall.TvWallManager;
import com.live.play.xinlian.http.handler.TvWallHandler;
import com.live.play.xinlian.http.client.ResultListener;
import com.live.play.xinlian.http.client.ApiUrls;
import com.live.play.xinlian.R;
import com.live.play.xinlian.activity.MainActivity;
import com.live.play.xinlian.activity.TvWallActivity;
import com.live.play.xinlian.bean.tvwall.TvWallBean;
import com.live.play.xinlian.utils.AnimationUtil;
import com.live.play.xinlian.utils.BaseNotDoubleClickListener;
import com.live.play.xinlian.utils.CountDownTimerUtil;
import com.live.play.xinlian.utils.GlideUtil;

import java.lang.ref.WeakReference;
import java.util.List;

public class TvWallView extends RelativeLayout implements View.OnClickListener, ResultListener {
    private AppCompatTextView tvTimeView;
    private RelativeLayout rlTvWall;
    private AppCompatTextView tvAccept;
    private AppCompatTextView tvSend;
    private AppCompatTextView tvGiftName;
    private AppCompatImageView ivGift;
    private AppCompatImageView mCircleImageView;
    private View mView;
    private Context mContext;
    private Handler mHandler;
    private OnTvWallRefreshListener mOnTvWallRefreshListener;


    public TvWallView(Context context) {
        this(context, null);
    }

    public CountDownTimerUtil getCountDownTimer() {
        return mCountDownTimer;
    }

    private AnimationUtil mAnimationUtil;
    private void setAnimation(AnimationUtil animationUtil) {
        mAnimationUtil = animationUtil;
        mAnimationUtil.init();
        mAnimationUtil.setCountDownTimerUtil(mCountDownTimer);
    }

    public TvWallView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    private void init() {
        // The Handler is created on the constructing thread, so result messages are handled on
        // that thread's looper.
        mHandler = new MyHandler(this);
        mView = LayoutInflater.from(getContext()).inflate(R.layout.include_tv_wall, null);
        initTvWall(mView);
        AnimationUtil animationUtil = new AnimationUtil();
        // This works because the field initializer for mCountDownTimer runs before the constructor
        // body calls init().
        animationUtil.setCountDownTimerUtil(getCountDownTimer());
        setAnimation(animationUtil);
        addView(mView);
        // Taps reach onClick below through BaseNotDoubleClickListener.
        setOnClickListener(new BaseNotDoubleClickListener(this));
    }

    private void initTvWall(View view) {
        tvTimeView = view.findViewById(R.id.tv_time);
        tvSend = view.findViewById(R.id.tv_send);
        rlTvWall = view.findViewById(R.id.rl_tv_wall);
        tvAccept = view.findViewById(R.id.tv_accept);
        tvGiftName = view.findViewById(R.id.tv_gift_name);
        ivGift = view.findViewById(R.id.iv_gift);
        mCircleImageView = view.findViewById(R.id.circle_view);
    }

    public void start() {
        getTvWallList();
    }

    /**
     * Set on each tick and cleared in onFinish; MyHandler reads it to leave a run that is already
     * in progress alone.
     */
    private boolean isRunning = false;

    /**
     * Declared before mCountDownTimer so its value is already set when the timer's initializer
     * reads it; type-1 records run for this long.
     */
    private int TIME = 10100;//显示时长
    /**
     * True means the next tick is the first of a run, which binds a new record and plays the
     * slide-up animation.
     */
    private boolean isFirst = true;
    private CountDownTimerUtil mCountDownTimer = new CountDownTimerUtil(TIME, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            if (isFirst) {
                isFirst = false;
                rlTvWall.startAnimation(mAnimationUtil.getUp());
                TvWallBean showBean = TvWallManager.getInstance().getNextBean();
                if (showBean != null) {
                    GlideUtil.loadImg(showBean.getHead(), mCircleImageView);
                    tvAccept.setText(showBean.getToName());
                    tvSend.setText(showBean.getName());
                    // The context is cast to MainActivity, so this view must be hosted there; the
                    // gift icon load is skipped once that activity is finishing or destroyed.
                    if (getContext() != null && !((MainActivity) getContext()).isFinishing() && !((MainActivity) getContext()).isDestroyed()) {
                        GlideUtil.loadImg(showBean.getGiftIcon(), ivGift);
                    }
                    tvGiftName.setText(showBean.getGiftName());
                }
            }
            isRunning = true;
            // Integer division: with 10100 ms left the label shows 10, and with 999 ms left it
            // shows 0.
            tvTimeView.setText(String.valueOf(millisUntilFinished / 1000));
        }

        @Override
        public void onFinish() {
            isFirst = true;
            isRunning = false;
            // The record just shown is retired before peeking at the next one, so the duration
            // below is sized for the following run.
            TvWallManager.getInstance().finishCurrent();
            if (TvWallManager.getInstance().getNextBean() != null) {
                // Type 1 gets the full 10100 ms and any other type 3100 ms; if no record remains,
                // the duration is left unchanged.
                if (TvWallManager.getInstance().getNextBean().getType() == 1) {
                    mCountDownTimer.setMillisInFuture(TIME);
                } else {
                    mCountDownTimer.setMillisInFuture(3100);
                }
            }
            rlTvWall.startAnimation(mAnimationUtil.getDown());
            // An empty queue stops the rotation and fetches a fresh list, whose response starts
            // the timer again through MyHandler.
            if (TvWallManager.getInstance().isEmpty()) {
                mCountDownTimer.cancel();
                // reload the list through the view, not the timer
                TvWallView.this.start();
            }
        }
    };

    private void getTvWallList() {
        // 900001 is the request code that comes back through handleResult and is matched in
        // MyHandler.
        TvWallHandler handler = new TvWallHandler(this, ApiUrls.tvListUrl, 900001);
        handler.send();
    }

    public void setOnTvWallRefreshListener(OnTvWallRefreshListener onTvWallRefreshListener) {
        mOnTvWallRefreshListener = onTvWallRefreshListener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Each attach starts the countdown, and each detach cancels it so no ticks update the
        // views while detached.
        if (mCountDownTimer != null) {
            mCountDownTimer.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }

    @Override
    public void handleResult(Object object, Object object2, Object object3, Object object4, int requestCode, int identity, int isUpdate, int actionType) {
        // Posting to mHandler moves processing onto its looper thread; the list travels in obj and
        // the request code in what.
        Message message = new Message();
        message.what = requestCode;
        message.obj = object;
        message.arg1 = identity;
        message.arg2 = isUpdate;
        mHandler.sendMessage(message);
    }

    /**
     * The context is cast to Activity to reach the UI thread; any request error stops the rotation
     * and hides the banner.
     */
    @Override
    public void handleErrorInfo(String errorMsg, Object object2, int errCode, int requestCode, int identity, int actionType) {
        ((Activity) mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mCountDownTimer.cancel();
                setVisibility(GONE);
            }
        });
    }

    public interface OnTvWallRefreshListener {
        void onTvWallRefresh();
    }

    public class MyHandler extends Handler {

        private WeakReference<View> nearByListViewWeakReference;

        private MyHandler(View view) {
            nearByListViewWeakReference = new WeakReference<View>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 900001:
                    // The banner is made visible first, then hidden again if the merged list
                    // leaves no record to show.
                    setVisibility(VISIBLE);
                    TvWallManager.getInstance().updateBeans((List<TvWallBean>) msg.obj);
                    if (TvWallManager.getInstance().getNextBean() == null) {
                        setVisibility(GONE);
                        return;
                    }
                    // First-run durations carry an extra 11 ms: type 0 runs 3111 ms and other
                    // types 10111 ms.
                    if (TvWallManager.getInstance().getNextBean().getType() == 0) {
                        mCountDownTimer.setMillisInFuture(3111);
                    } else {
                        mCountDownTimer.setMillisInFuture(TIME + 11);
                    }
                    // If records are already playing and a run is in progress, the new list is
                    // only merged and the current run continues.
                    if (TvWallManager.getInstance().getPlayingBeans().size() > 0) {
                        if (isRunning) {
                            return;
                        }
                        mCountDownTimer.start();
                    }
                    // Otherwise any running countdown is cancelled and restarted with isFirst
                    // reset, so its first tick binds the next record.
                    if (isRunning) {
                        mCountDownTimer.cancel();
                    }
                    isFirst = true;
                    mCountDownTimer.start();
                    break;
            }
        }
    }
    @Override
    public void onClick(View view) {
        mContext.startActivity(new Intent(mContext,TvWallActivity.class));
    }
    public void onCancel() {
        // Stops the countdown and drops pending result messages so a late response cannot restart
        // it.
        mCountDownTimer.cancel();
        mHandler.removeCallbacksAndMessages(null);
    }

    public void logOutError(Object object, Object object2, Object object3) {

    }
}
