/*
 * Extends ScrollView to report scroll position to listeners on every scroll change. Past a set
 * offset it shows and fades in a background view. It reports reaching the top, reaching the
 * bottom, or being in between, and it records the last edge reached for isTopEnd and isBottomEnd.
 * Top and bottom callbacks share one timestamp, so they fire at most once per 100 ms.
 */
package com.live.play.xinlian.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/**
 * 滚动到了顶部和底部或者其他的位置监听
 */
public class ScrollViewExt extends ScrollView {

	// 是否滑动到最底部
	private boolean isScrolledToBottom = false;
	// 是否滑动到最顶部
	private boolean isScrolledToTop = false;
	/**
	 * Gets onScrolled on every scroll change, and throttled top and bottom calls.
	 */
	private IScrollChangedListener mScrollChangedListener;
	/**
	 * Time of the last top or bottom callback. Both edges share it, so a top event within 100 ms
	 * of a bottom event is dropped.
	 */
	private long curTime;
	private int baseHeight;

	// 毛玻璃控件
	private View back_ground_view;
	private int extHeight;

	/**
	 * 设置毛玻璃控件
	 */
	public void setTool_bar_rl(View back_ground_view, int defultExtHeight) {
		this.baseHeight = defultExtHeight;
		this.back_ground_view = back_ground_view;
		// The fade runs over 3/5 of the base offset. With base 100, extHeight is 60, so at scroll
		// 130 the alpha is 30 / 60 = 0.5.
		this.extHeight = defultExtHeight * 3 / 5;
	}

	public ScrollViewExt(Context context) {
		super(context);
	}

	public ScrollViewExt(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public ScrollViewExt(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * 设置滚动接口
	 * 
	 * @param scrollViewListener
	 *            滚动回调
	 */
	public void setScrollViewListener(IScrollChangedListener scrollViewListener) {
		mScrollChangedListener = scrollViewListener;
	}

	/**
	 * 滚动监听
	 */
	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		View childAt = getChildAt(0);
		// Without a child there is no content height to measure, so nothing is updated, including
		// the background view.
		if (childAt == null) {
			return;
		}
		if (back_ground_view != null) {
			if (t >= baseHeight) {
				back_ground_view.setVisibility(VISIBLE);
				back_ground_view.setAlpha((t - baseHeight) / (float) extHeight);
			} else {
				back_ground_view.setVisibility(GONE);
			}
		}

		// 内容底部与可见区域底部的距离
		int cha = (childAt.getBottom() - (getHeight() + getScrollY()));
		// Both flags are reset on each change, so they reflect only the latest position.
		isScrolledToBottom = false;
		isScrolledToTop = false;
		if (mScrollChangedListener != null)
			mScrollChangedListener.onScrolled();
		if (cha == 0) {

			if (downImageListener != null) {
				downImageListener.imageIsVisible(false);
			}

			isScrolledToBottom = true;
			// 表示滑动到底部
			if (mScrollChangedListener != null) {

				if (System.currentTimeMillis() - curTime > 100) {
					// 防止连续监听过于敏感
					curTime = System.currentTimeMillis();
					mScrollChangedListener.onScrolledToBottom();
				}
			}
		} else if (getScrollY() == 0) {
			// 表示滑动到顶部
			isScrolledToTop = true;
			if (downImageListener != null) {
				downImageListener.imageIsVisible(true);
			}

			if (mScrollChangedListener != null) {
				if (System.currentTimeMillis() - curTime > 100) {
					// 防止连续监听过于敏感
					curTime = System.currentTimeMillis();
					mScrollChangedListener.onScrolledToTop();
				}
			}
		} else {

			if (downImageListener != null) {
				downImageListener.imageIsVisible(false);
			}
		}
	}

	/**
	 * ScrollView滚动接口
	 */
	public interface IScrollChangedListener {
		/**
		 * 滑动到顶部
		 */
		void onScrolledToTop();

		/**
		 * 滑动到底部
		 */
		void onScrolledToBottom();

		/**
		 * 正在滚动
		 */
		void onScrolled();
	}

	/**
	 * 返回是否滑动到最顶层
	 */
	public boolean isTopEnd() {
		return isScrolledToTop;
	}

	/**
	 * 返回是否滑动到最底层
	 */
	public boolean isBottomEnd() {
		return isScrolledToBottom;
	}

	/**
	 * 底部图片是否完全显示
	 */
	public interface DownImageListener {
		void imageIsVisible(boolean show);
	}

	private DownImageListener downImageListener;

	public void setDownImageListener(DownImageListener downImageListener) {
		this.downImageListener = downImageListener;
	}
}
