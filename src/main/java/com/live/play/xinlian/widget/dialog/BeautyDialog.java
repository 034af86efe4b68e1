/*
 * Shows a bottom sheet holding a BeautyControlView. The constructor inflates the layout and passes
 * the listener to that view. showBeautyDialog then sets a full-width, bottom-anchored window and
 * shows it, while onResume and setSharePreferenceForBeauty forward to the control view.
 */
package com.live.play.xinlian.widget.dialog;

import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.faceunity.O000000o_2;
import com.live.play.xinlian.R;
import com.live.play.xinlian.activity.base.BaseActivity;
import com.live.play.xinlian.face.BeautyControlView;

public class BeautyDialog extends Dialog {

    private ViewGroup mViewGroup = null;

    private BeautyControlView beauty_control_view;

    public BeautyDialog(BaseActivity mContext, O000000o_2 onFUControlListener, int puiType) {
        super(mContext, R.style.TranDialogStyle);
        // Inflated once with no parent, so every showBeautyDialog call reuses the same view tree.
        mViewGroup = (ViewGroup) LayoutInflater.from(mContext).inflate(R.layout.layout_fu_beauty, null);
        beauty_control_view =  mViewGroup.findViewById(R.id.fu_beauty_control);
        beauty_control_view.setOnFUControlListener(onFUControlListener);
        setCanceledOnTouchOutside(true);
    }

    public void showBeautyDialog() {
        Window window = getWindow();
        if (window != null) {
            // Content and attributes are applied again on each call; if getWindow returns null,
            // nothing is shown.
            window.setContentView(mViewGroup);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.BOTTOM;
            params.windowAnimations = R.style.AnimationBottom;
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.setAttributes(params);
            this.show();
        }
    }

    public void onResume(){
        if(beauty_control_view!=null){
            beauty_control_view.onResume();
        }
    }

    public void setSharePreferenceForBeauty(){
        if(beauty_control_view!=null){
            beauty_control_view.setSharePrefrenceForBeauty();
            // The three change flags are cleared after the call, so later changes are tracked from
            // false.
            beauty_control_view.beautySeekBarChange = false;
            beauty_control_view.beautySelectChange = false;
            beauty_control_view.beautyStyleChange = false;
        }
    }


}
