/*
 * Bottom action bar for the user detail screen: it inflates its layout, sends the voice and video
 * entries to one shared call dialog, sends the chat entry to the host activity and hands follow
 * clicks to a listener set from outside. The dialog is built once in the constructor. init later
 * fills in its guard flag, prices and price texts, and setVideoCardNum forwards the card count.
 * After a call type is picked, the dialog callbacks request camera and audio or audio alone, and
 * open the call on the host only when every permission is granted. The chat, voice and video
 * callbacks cast the context to UserDetailActivity, so that activity must host this view.
 */
package com.live.play.xinlian.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.live.play.xinlian.login.permission.PermissionCallback;
import com.live.play.xinlian.login.permission.PermissionHelper;
import com.live.play.xinlian.R;
import com.live.play.xinlian.activity.me.UserDetailActivity;
import com.live.play.xinlian.utils.BaseNotDoubleClickListener;
import com.live.play.xinlian.widget.dialog.CommonCallDialog;

import java.util.List;

/**
 * 用户详情界面底部试图
 */
public class UserInfoBottomView extends LinearLayout {

    private boolean isMale;
    private boolean isSelf;
    private boolean isGuard;
    public Context userInfoActivity;
    public ImageView followImg;
    private LinearLayout llVideo;
    public TextView chatImg;
    public ImageView voiceCallImg;
    public boolean isInit;
    private CommonCallDialog mCommonCallDialog;
    private int videoCardNum;

    /**
     * Stores the count and forwards it to the call dialog, so values set after construction still
     * reach the dialog.
     */
    public void setVideoCardNum(int videoCardNum) {
        this.videoCardNum = videoCardNum;
        if (mCommonCallDialog != null) {
            mCommonCallDialog.setVideoCardNum(videoCardNum);
        }
    }

    public UserInfoBottomView(Context context) {
        this(context, null);
    }

    public UserInfoBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        userInfoActivity = context;
        // isGuard still holds its default false here, so the dialog starts as non-guard until init
        // passes the real flag.
        mCommonCallDialog = new CommonCallDialog(userInfoActivity).setGuard(isGuard);
        mCommonCallDialog.setCallListener(new CommonCallDialog.CommonCallListener() {
            @Override
            public void onVideo() {
                // Needs both camera and audio; when the user grants only some of them, all is
                // false and no video call is opened.
                PermissionHelper.requestCameraAudioPermission(
                        ((UserDetailActivity) userInfoActivity),
                        new PermissionCallback(userInfoActivity) {
                            @Override
                            public void onResult(boolean all, List<String> granted, List<String> denied) {
                                super.onResult(all, granted, denied);
                                if (all) {
                                    ((UserDetailActivity) userInfoActivity).openVideoCall();
                                }
                            }
                        }
                );
            }

            @Override
            public void onVoice() {
                // Voice calls need only the audio permission, and the call opens only when it is
                // granted.
                PermissionHelper.requestAudioPermission((UserDetailActivity) userInfoActivity, new PermissionCallback(userInfoActivity) {
                    @Override
                    public void onResult(boolean all, List<String> granted, List<String> denied) {
                        super.onResult(all, granted, denied);
                        if (all) {
                            ((UserDetailActivity) userInfoActivity).openVoiceCall();
                        }
                    }
                });
            }
        });
        // Inflation must come before the findViewById calls below, which look up children of this
        // layout.
        LayoutInflater.from(getContext()).inflate(R.layout.include_user_info_bottom, this);
        findViewById(R.id.ll_voice).setOnClickListener(new BaseNotDoubleClickListener(v -> {
            // The same dialog serves both entries: type 1 is set before showing it from the voice
            // entry and type 2 from the video entry.
            mCommonCallDialog.setType(1);
            mCommonCallDialog.show();
        }));
        llVideo = findViewById(R.id.ll_video);
        llVideo.setOnClickListener(new BaseNotDoubleClickListener(v -> {
            mCommonCallDialog.setType(2);
            mCommonCallDialog.show();
        }));
        chatImg = findViewById(R.id.chat_img);
        chatImg.setOnClickListener(new BaseNotDoubleClickListener(v -> {
            ((UserDetailActivity) userInfoActivity).openIm();
        }));
        voiceCallImg = findViewById(R.id.voice_call_img);
        // isSelf is still false during construction, so the bar starts visible; init recomputes
        // visibility from its arguments.
        setVisibility(isSelf ? GONE : VISIBLE);
        followImg = findViewById(R.id.follow_img);
        // Follow clicks are only relayed; nothing happens until setFollowListener has supplied a
        // listener.
        followImg.setOnClickListener(new BaseNotDoubleClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mCodeFinishListener) {
                    mCodeFinishListener.onClick(v);
                }
            }
        }));
    }

    public void setContent() {

    }

    private OnFollowListener mCodeFinishListener;

    public void setFollowListener(OnFollowListener codeFinishListener) {
        this.mCodeFinishListener = codeFinishListener;
    }

    /**
     * Expects a View visibility constant such as VISIBLE or GONE, whatever the parameter name
     * says.
     */
    public void setFollowVisible(int gone) {
        followImg.setVisibility(gone);
    }

    public interface OnFollowListener {
        void onClick(View follow);
    }

    public void setImageResource(int heart) {
        followImg.setImageResource(heart);
    }

    public void setRelation(boolean b) {

    }

    /**
     * Only updates the field; the dialog's guard flag changes only through init.
     */
    public void setGuard(boolean guard) {
        isGuard = guard;
    }

    /**
     * The two guard arguments do different jobs: guard only decides visibility, while guard1 is
     * stored and passed to the dialog. Example: self=false, guard=true gives GONE; self=false,
     * guard=false gives VISIBLE.
     */
    public void init(boolean male, boolean guard, boolean self, boolean guard1, int videoPrice, String videoPriceText, String voicePriceText) {
        this.isMale = male;
        this.isSelf = self;
        this.isGuard = guard1;
        mCommonCallDialog.setGuard(guard1);
        mCommonCallDialog.setVideoPrice(videoPrice);
        mCommonCallDialog.setVideoPriceText(videoPriceText);
        mCommonCallDialog.setVoicePriceText(voicePriceText);
        setVisibility(!self && !guard ? VISIBLE : GONE);
    }
}
