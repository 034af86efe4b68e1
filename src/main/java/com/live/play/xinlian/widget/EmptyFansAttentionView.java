/*
 * Empty-list placeholder for follow or fan lists that shows an image, a message and an action
 * button. setEmpty chooses between a hidden normal state with type-specific text and a visible
 * failure state with a refresh button. The button's click is routed by that stored state to
 * onRefresh or onClick(type). setEmptyText and setContent let callers replace the text and image
 * directly.
 */
package com.live.play.xinlian.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.live.play.xinlian.R;
import com.live.play.xinlian.utils.BaseNotDoubleClickListener;

public class EmptyFansAttentionView extends RelativeLayout {

    private TextView empty_tv;
    private RelativeLayout empty_ll;
    private ImageView empty_img;
    private AppCompatTextView tv_chat_up;
    /**
     * Null until setEmpty runs; any state other than FAIL, including null, makes a click call
     * onClick(type).
     */
    private STATE mSTATE;
    private int type;
    private OnTextViewClickListener mOnTextViewClickListener;

    public EmptyFansAttentionView(Context context) {
        this(context, null);
    }

    public EmptyFansAttentionView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init();
    }

    /**
     * type 1 selects the following text and any other value selects the fans text; NORMAL hides
     * this whole view, while FAIL shows it.
     */
    public void setEmpty(STATE state, int type) {
        this.type = type;
        mSTATE = state;
        if (mSTATE == STATE.NORMAL) {
            empty_tv.setText(type == 1 ? "还没关注的人呢" : "还没有粉丝呢~");
            tv_chat_up.setText("去搭讪");
            empty_img.setImageResource(R.mipmap.icon_empty_success);
            this.setVisibility(GONE);
        } else {
            empty_tv.setText("网络飞走了，刷新看看");
            this.setVisibility(VISIBLE);
            tv_chat_up.setText("刷新");
            empty_img.setImageResource(R.mipmap.icon_empty_fail);
        }
    }

    /**
     * 只改变文字提示，其余的默认，按钮隐藏
     *
     * @param empty_content
     */
    public void setEmptyText(String empty_content) {
        setEmptyText(empty_content, R.mipmap.icon_no_data_gurad);
    }

    /**
     * Hides the action button and leaves this view's own visibility unchanged.
     */
    public void setEmptyText(String empty_content, int imgRes) {
        tv_chat_up.setVisibility(GONE);
        empty_tv.setText(empty_content);
        empty_img.setImageResource(imgRes);
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.include_empty_fans_attention_view, this);
        empty_img = (ImageView) findViewById(R.id.empty_img);
        empty_tv = (TextView) findViewById(R.id.empty_tv);
        empty_ll = (RelativeLayout) findViewById(R.id.empty_ll);
        tv_chat_up = findViewById(R.id.tv_chat_up);
        // Wrapped in BaseNotDoubleClickListener; a click does nothing until a listener is set.
        tv_chat_up.setOnClickListener(new BaseNotDoubleClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnTextViewClickListener != null) {
                    if (mSTATE == STATE.FAIL) {
                        mOnTextViewClickListener.onRefresh();
                    } else {
                        mOnTextViewClickListener.onClick(type);
                    }
                }
            }
        }));
    }


    public void setContent(String tips, int resId, int imageMtop) {
        empty_img.setImageResource(resId);
        empty_tv.setText(tips == null ? "" : tips);
        // Only a positive margin is applied, so zero or negative keeps the layout's margin. The
        // cast requires the image's layout params to be LinearLayout.LayoutParams.
        if (imageMtop > 0) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) empty_img.getLayoutParams();
            params.topMargin = imageMtop;
            empty_img.setLayoutParams(params);
        }
    }

    /**
     * Expects a View visibility constant and applies it to the inner container, not to this view.
     */
    public void setEmptyState(int state) {
        empty_ll.setVisibility(state);
    }

    public void setOnTextViewClickListener(OnTextViewClickListener mOnTextViewClickListener) {
        this.mOnTextViewClickListener = mOnTextViewClickListener;
    }

    public interface OnTextViewClickListener {
        void onClick(int type);

        void onRefresh();
    }

    public enum STATE {
        NORMAL,
        FAIL
    }
}
