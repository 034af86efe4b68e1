/*
 * Abstract holder for a profile layout's views: a subclass constructor passes them in, and they
 * are stored in public final fields. Fields are filled from parameters by position, and several
 * names differ. heightLayout goes to rlImg, jobLayout to rlKefu, emotionText to tvCheckProgress,
 * heightText to tvImgStatus and jobText to emotionText. A subclass must pass views in parameter
 * order, and readers must use the field names.
 */
package com.live.play.xinlian.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.live.play.xinlian.widget.titlebar.TitleBar;

import net.torrilor.roundview.RoundImageView;

public abstract class ProfileBindingBase extends ViewDataBinding{
    public final RoundImageView ivHead;
    public final LinearLayout ageLayout;
    public final LinearLayout emotionLayout;
    public final RelativeLayout rlImg;
    public final RelativeLayout rlKefu;
    public final LinearLayout nameLayout;
    public final TextView ageText;
    public final AppCompatTextView tvCheckProgress;
    public final AppCompatTextView tvImgStatus;
    public final AppCompatTextView emotionText;
    public final AppCompatTextView nameText;
    public final TitleBar titleBar;
    

    /**
     * The parameter order (avatar, three LinearLayouts, two RelativeLayouts, title bar, then
     * texts) differs from the field declaration order; only the parameter order matters to
     * callers.
     */
    protected ProfileBindingBase(Object _bindingComponent, View _root, int _localFieldCount
            , RoundImageView avatarView
            , LinearLayout ageLayout
            , LinearLayout emotionLayout
            , LinearLayout nameLayout
            , RelativeLayout heightLayout
            , RelativeLayout jobLayout
            , TitleBar titleBar
            , AppCompatTextView emotionText
            , TextView ageText
            , AppCompatTextView heightText
            , AppCompatTextView jobText
            , AppCompatTextView nameText
            ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivHead = avatarView;
        this.ageLayout = ageLayout;
        this.emotionLayout = emotionLayout;
        this.rlImg = heightLayout;
        this.rlKefu = jobLayout;
        this.nameLayout = nameLayout;
        this.ageText = ageText;
        this.tvCheckProgress = emotionText;
        this.tvImgStatus = heightText;
        this.emotionText = jobText;
        this.nameText = nameText;
        this.titleBar = titleBar;
        
    }
}
