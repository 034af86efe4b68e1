/*
 * Abstract data-binding base for the question screen. It exposes six view fields that a generated
 * subclass fills through the protected constructor. The static inflate methods inflate
 * activity_question through ViewDataBinding.inflateInternal, which chooses the concrete binding
 * class.
 */
package com.live.play.xinlian.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.live.play.xinlian.R;
import com.live.play.xinlian.widget.StatusBarView;
import com.live.play.xinlian.widget.titlebar.TitleBar;

public abstract class QuestionBinding extends ViewDataBinding {
    public final ImageView  ivLinkKefu;
    public final ListView  listView;
    public final RelativeLayout  rlKefu;
    public final StatusBarView  statusBar;
    public final TitleBar  titleBar;
    public final AppCompatTextView  tvKefuNum;

    /**
     * The subclass supplies the views it mapped from the layout, and _localFieldCount tells the
     * base how many observable fields it watches.
     */
    protected QuestionBinding(Object _bindingComponent, View _root,
        int _localFieldCount, ImageView  ivLinkKefu, ListView  listView, RelativeLayout  rlKefu,
        StatusBarView  statusBar, TitleBar  titleBar, AppCompatTextView  tvKefuNum) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivLinkKefu = ivLinkKefu;
        this.listView = listView;
        this.rlKefu = rlKefu;
        this.statusBar = statusBar;
        this.titleBar = titleBar;
        this.tvKefuNum = tvKefuNum;
    }
    /**
     * Uses the app-wide default binding component from DataBindingUtil.
     */
    public static QuestionBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static QuestionBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // Inflates without a parent and without attaching. The cast holds only if the binding
        // created for activity_question extends QuestionBinding.
        return (QuestionBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_question, null, false, bindingComponent);
    }
}
