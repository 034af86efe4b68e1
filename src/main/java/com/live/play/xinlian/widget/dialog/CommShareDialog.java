/*
 * Bottom-sheet share picker that collects a share payload and, when a target is tapped, closes
 * itself and starts CommShareActivity with that payload and a numeric share type. The payload
 * comes either at once from showDialog or later from a ShareRequest that showDialogRequest starts.
 * Whichever path supplies the data sets the shareReady flag, which gates every share tap. The
 * cancel button and outside touches close the sheet without sharing.
 */
package com.live.play.xinlian.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.live.play.xinlian.config.ShareRequest;
import com.live.play.xinlian.R;
import com.live.play.xinlian.activity.CommShareActivity;
import com.live.play.xinlian.bean.ShareInfo;
import com.live.play.xinlian.db.UserInfoSharedPreference;
import com.live.play.xinlian.utils.StringUtils;

/**
 * 通用分享框
 */
public class CommShareDialog extends Dialog implements View.OnClickListener {
    private Context context;
    private String share_content;
    private String share_image;
    private String share_link;
    private String share_title;
    private ViewGroup mViewGroup = null;
    private TextView title_tv;
    //直播分享,房间 code及id
    private String shareCode = "";
    private long roomId = 0;
    //分享数据是否已就绪
    private boolean shareReady = false;

    /**
     * Inflates the white share layout and routes all five buttons to onClick; the window itself is
     * sized and placed only in the show methods.
     */
    public CommShareDialog(Context context, int fromGravity) {
        super(context, R.style.MyDialogStyle);
        //加载布局
        this.context = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        mViewGroup = (ViewGroup) inflater.inflate(R.layout.include_share_pop_white, null);

        mViewGroup.findViewById(R.id.weixin_tv).setOnClickListener(this);
        mViewGroup.findViewById(R.id.pyq_tv).setOnClickListener(this);
        mViewGroup.findViewById(R.id.qq_tv).setOnClickListener(this);
        mViewGroup.findViewById(R.id.qzone_tv).setOnClickListener(this);
        mViewGroup.findViewById(R.id.cancel_tv).setOnClickListener(this);
        title_tv= (TextView) mViewGroup.findViewById(R.id.title_tv);
        setCanceledOnTouchOutside(true); // 外部点击取消

    }

    /**
     * 弹出对话框
     */
    public void showDialog(String shareContent,String shareImage,String shareLink,String share_title,String title,String shareCode,long roomId) {
        // Takes the payload synchronously, so share targets work as soon as the sheet appears; a
        // blank title hides the title row instead of showing empty text.
        this.shareCode=shareCode;
        this.roomId=roomId;
        this.shareReady=true;
        if(!StringUtils.isBlank(title)){
            title_tv.setVisibility(View.VISIBLE);
            title_tv.setText(title);
        }else {
            title_tv.setVisibility(View.GONE);
        }
        this.share_content=shareContent;
        this.share_image=shareImage;
        this.share_link=shareLink;
        this.share_title=share_title;

        Window win = getWindow();
        win.setContentView(mViewGroup);
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        lp.gravity = Gravity.BOTTOM;
        lp.windowAnimations = R.style.AnimationBottom;
        win.getDecorView().setPadding(0, 0, 0, 0);
        win.setAttributes(lp);
        show();

    }
    /**
     * 弹出对话框
     */
    public void showDialogRequest(String shareCode) {
        // Clears every payload field and hides the title, so nothing left over from an earlier
        // showDialog call can be shared while the new request is pending.
        this.shareCode=shareCode;
        this.roomId=0;
        this.shareReady=false;
        share_content=null;
        share_image=null;
        share_link=null;
        share_title=null;
        title_tv.setVisibility(View.GONE);
        // The request is sent and the dialog is shown straight away without waiting for a reply.
        // Fields are filled only when the callback arrives with non-null info, so taps on share
        // targets are ignored until then.
        new ShareRequest(new ShareRequest.ShareResultListener() {
            @Override
            public void onShareResult(ShareInfo shareInfo, Object o) {
                // A null result leaves shareReady false, so the sheet stays open but the share
                // buttons do nothing.
                if(shareInfo!=null){
                    share_content=shareInfo.getShare_content();
                    share_image=shareInfo.getShare_image();
                    share_link=shareInfo.getShare_link();
                    share_title=shareInfo.getShare_title();
                    shareReady=true;
                }
            }
        }).sendRoomShare(UserInfoSharedPreference.getUserInfoLong(context, "uid", 0),0,UserInfoSharedPreference.getUserInfoString(context, "loginKey", ""),shareCode);
        Window win = getWindow();
        win.setContentView(mViewGroup);
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        lp.gravity = Gravity.BOTTOM;
        lp.windowAnimations = R.style.AnimationBottom;
        win.getDecorView().setPadding(0, 0, 0, 0);
        win.setAttributes(lp);
        show();

    }
    @Override
    public void onClick(View view) {
        // Maps each target button to the share type code sent to CommShareActivity: 1 for a WeChat
        // friend, 2 for Moments, 4 for a QQ friend and 5 for Qzone.
        switch (view.getId()){
            // 取消
            case R.id.cancel_tv:
                dismiss();
                break;
            case R.id.weixin_tv://点击分享给微信好友
                share(1);
                break;
            case R.id.pyq_tv: //分享朋友圈
                share(2);
                break;
            case R.id.qq_tv://点击分享到QQ好友
                share(4);
                break;
            case R.id.qzone_tv://点击分享到QQ空间
                share(5);
                break;
            default:
                break;
        }
    }

    /**
     * Dismisses before starting the activity. No FLAG_ACTIVITY_NEW_TASK is added, so context must
     * be an Activity for startActivity to succeed.
     */
    private void share(int share_type){
        if(!shareReady){
            return;
        }
        dismiss();
        Intent intent=new Intent(context, CommShareActivity.class);
        intent.putExtra("share_type", share_type);
        intent.putExtra("share_content", share_content);
        intent.putExtra("share_image", share_image);
        intent.putExtra("share_link", share_link);
        intent.putExtra("share_title", share_title);
        intent.putExtra("shareCode", shareCode);
        intent.putExtra("roomId", roomId);

        context.startActivity(intent);
    }

}
