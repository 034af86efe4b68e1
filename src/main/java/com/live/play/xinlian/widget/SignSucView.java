/*
 * Shows an overlay after daily sign-in. show makes it visible and asks CheckUtil to verify the
 * local file zuanshi.png. On success, it decodes that file from AppConfig.localFileDir with
 * SVGAParser, plays the result once, and shows the reward as "+count". hide stops the animation,
 * notifies the RemoveCall listener and hides the view. The do-task button calls hide.
 */
package com.live.play.xinlian.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.live.play.xinlian.R;
import com.live.play.xinlian.app.AppConfig;
import com.live.play.xinlian.im.listener.CommonCallDataBack;
import com.live.play.xinlian.utils.CheckUtil;
import com.live.play.xinlian.utils.LogDataUtils;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.opensource.svgaplayer.SVGAImageView;

import java.io.FileInputStream;
import java.io.FileNotFoundException;

public class SignSucView extends FrameLayout {

    private RemoveCall mRemoveCall;

    public void setRemoveCall(RemoveCall removeCall) {
        mRemoveCall = removeCall;
    }

    private TextView tvGoldCount;
    private SVGAImageView svgaImageView;
    private TextView tvDoTask;

    public SignSucView(Context context) {
        super(context);
        initView();
    }

    public SignSucView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public SignSucView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_sign_suc_view, this);
        tvGoldCount = view.findViewById(R.id.tv_gold_count);
        svgaImageView = view.findViewById(R.id.svga_tip);
        svgaImageView.getLayoutParams();
        tvDoTask = view.findViewById(R.id.tv_do_task);
        // The empty listener makes this area clickable, so taps on it are consumed and do not
        // reach views underneath.
        view.findViewById(R.id.consortia_ll).setOnClickListener(v -> {
        });
        //做任务
        tvDoTask.setOnClickListener(v -> {
            hide();
        });
    }

    public void setTvDoTaskText(String text) {
        this.tvDoTask.setText(text);
    }

    public void show(int count) {
        setVisibility(VISIBLE);
        // The path is built before the check so the parse callback can open the same file.
        String path = AppConfig.localFileDir + "zuanshi.png";
        LogDataUtils.logData("SVGA_SIGN_SUC", "paht:" + path);
        CheckUtil.checkShouldDownLoad("每日签到文件校验", "zuanshi.png", new CommonCallDataBack() {
            @Override
            public void onSuccess(Object o) {
                SVGAParser parser = new SVGAParser(getContext());
                try {
                    // Decoding is asynchronous. The animation starts only in onComplete, and a
                    // parse error leaves the image unchanged.
                    parser.decodeFromInputStream(new FileInputStream(path), "", new SVGAParser.ParseCallback() {
                        @Override
                        public void onComplete(SVGAVideoEntity videoItem) {
                            SVGADrawable drawable = new SVGADrawable(videoItem);
                            svgaImageView.setImageDrawable(drawable);
                            // Forward fill together with clearsAfterStop false keeps the last
                            // frame on screen after the single loop ends.
                            svgaImageView.setFillMode(SVGAImageView.FillMode.Forward);
                            svgaImageView.setClearsAfterStop(false);
                            svgaImageView.setLoops(1);
                            svgaImageView.startAnimation();
                        }

                        @Override
                        public void onError() {

                        }
                    }, true);
                } catch (FileNotFoundException e) {
                    // A missing file only prints a stack trace, and the count text below is still
                    // set.
                    e.printStackTrace();
                }
                // The count is set only in onSuccess, so if the file check fails, the view is
                // visible with its earlier text.
                tvGoldCount.setText("+" + count);
            }

            @Override
            public void onFail(Object o) {

            }
        });


    }

    public void hide() {
        svgaImageView.stopAnimation();
        // The listener is notified before the view is hidden.
        if (mRemoveCall != null) mRemoveCall.remove();
        setVisibility(GONE);
    }


    public interface RemoveCall {
        void remove();
    }

}
