/*
 * Shows a looping banner of BannerInfo images. When there are two or more banners, setImageList
 * pads the list with a copy of the last item at the front and the first item at the end. Swiping
 * past either edge lands on one of these copies, and onPageSelected then jumps without animation
 * to the matching real page. start runs a self-restarting CountDownTimer that advances the shared
 * index `what`, while drag states from the pager pause the advance. Tapping an image passes its
 * jump URL to JumpActivityUtils.
 */
package com.live.play.xinlian.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.live.play.xinlian.R;
import com.live.play.xinlian.app.ErliaoApplication;
import com.live.play.xinlian.bean.BannerInfo;
import com.live.play.xinlian.utils.DisplayUtils;
import com.live.play.xinlian.utils.ImageUtil;
import com.live.play.xinlian.utils.JumpActivityUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 无限循环图片滚动条
 */
public class ScrollImage extends RelativeLayout implements
		PageControl.OnPageControlListener {

	private Context context;
	private ViewPager viewPager = null;
	private LinearLayout pageControlView = null;
	private PageControl pageControl;
	private BannerPagerAdapter adapter;
	private boolean isContinue = true;
	/**
	 * Holds the padded list that the pager shows, not the caller's list.
	 */
	private List<BannerInfo> list=new ArrayList<>();
	/**
	 * Index of the current pager item. It is written by page selection and advanced by the timer.
	 */
	private AtomicInteger what = new AtomicInteger(0);
	private List<View> advPics = new ArrayList<>();
	private boolean fromCall;
	int height;

	private int size;

	public ScrollImage(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		LayoutInflater mInflater = (LayoutInflater) this.getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mInflater.inflate(R.layout.scroll_image, this);
		this.viewPager = (ViewPager) findViewById(R.id.viewPager);
		this.pageControlView = (LinearLayout) findViewById(R.id.myPageControlView);
		this.viewPager.setOnPageChangeListener(new BannerPageChangeListener());
	}

	public List<BannerInfo> getList() {
		return list;
	}

	public void setList(List<BannerInfo> list) {
		this.list = list;
	}

	public void setFromCall(boolean fromCall) {
		this.fromCall = fromCall;
		if (pageControlView!=null){
			pageControlView.setPadding(0,0,0,DisplayUtils.dip2px(context,4));
		}
	}

	public void setImageList(List<BannerInfo> list) {
		// An empty list hides the whole banner.
		if(list.size()==0){
			setVisibility(View.GONE);
		}else{
			setVisibility(View.VISIBLE);
		}

		pageControlView.removeAllViews();
		this.list.clear();
		this.list.removeAll(this.list);
		// Pads the list for looping. For example, [A,B,C] becomes [C,A,B,C,A], so size is 5, while
		// the indicator gets only 3 dots. With a single banner, no indicator is created.
		if (list.size() > 1) {
			this.list.add(list.get(list.size() - 1));
			this.list.addAll(list);
			this.list.add(list.get(0));
			pageControl = new PageControl(context, list.size(), Color.WHITE,
					0);
			pageControl.setOnPageControlListener(ScrollImage.this);
			pageControlView.addView(pageControl);
		} else {
			this.list.addAll(list);
		}
		this.size = this.list.size();
		this.advPics.clear();
		this.advPics.removeAll(this.advPics);
		for (int i = 0; i < size; i++) {
			BannerInfo link=this.list.get(i);
			RelativeLayout layout = new RelativeLayout(getContext());
			ImageView imageView = new ImageView(getContext());
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			imageView.setOnClickListener(getLinkClickListener(link));
			layout.addView(imageView);
			this.advPics.add(layout);
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT);
			imageView.setLayoutParams(lp);
			// Corner radius is 4 when fromCall is set and 8 otherwise, so setFromCall has to come
			// before this call to take effect.
			ImageUtil.setImageWithRadiusNoDefault(ErliaoApplication.getAppCtx(),this.list.get(i).getImgUrl(),
					imageView,fromCall?4:8,R.drawable.comm_head_squre);
		}
		// The adapter is reused. Because getItemPosition returns POSITION_NONE,
		// notifyDataSetChanged drops and re-adds every page.
		if(adapter==null){
			adapter = new BannerPagerAdapter(advPics);
			viewPager.setAdapter(adapter);
		}else{
			adapter.notifyDataSetChanged();

		}

		if (size > 1) {
			// Starts on index 1, the first real banner, so the front copy is only reached by
			// swiping back.
			viewPager.setCurrentItem(1);
		}
	}

	private JumpActivityUtils jumpActivityUtils;
	private View.OnClickListener getLinkClickListener(BannerInfo link){
		View.OnClickListener listener = new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// One JumpActivityUtils is created lazily on the first click and shared by all
				// banners.
				if (jumpActivityUtils == null) {
					jumpActivityUtils = new JumpActivityUtils(context);
				}
				jumpActivityUtils.jumpToOtherActivity(link.getJumpUrl());
			}
		};

		return listener;
	}

	public void addStartView(View view) {
		this.viewPager.addView(view);
	}

	CountDownTimer mTimer;

	public void stopCount() {
		try {
			if (mTimer != null) {
				mTimer.cancel();
				mTimer = null;
			}
		} catch (Exception e) {

		}
	}

	/**
	 * Each run lasts `time` ms and sets isScrolling on every one-second tick. On finish it
	 * advances one page if isContinue is set, then restarts the same timer, so this repeats every
	 * `time` ms until stopCount.
	 */
	public void start(int time) {
		if (mTimer != null) {
			mTimer.cancel();
			mTimer = null;
		}

		mTimer = new CountDownTimer(time, 1000) {
			@Override
			public void onTick(long millisUntilFinished) {
				isScrolling = true;
			}

			@Override
			public void onFinish() {
				isScrolling = false;
				if (isContinue) {
					what.incrementAndGet();
					// Wraps the index past the last item. With size 5, a value of 5 becomes 0.
					if (what.get() > size - 1) {
						what.getAndAdd(-size);
					}
					// Moving onto the trailing copy (index 4 when size is 5) makes onPageSelected
					// jump to index 1, which also resets `what` to 1.
					viewPager.setCurrentItem(what.get());
				}

				mTimer.start();
			}
		}.start();

	}

	private final class BannerPageChangeListener implements
			ViewPager.OnPageChangeListener {

		public void onPageScrollStateChanged(int state) {
			// The states are ViewPager's idle (0), dragging (1) and settling (2). While dragging,
			// the timer still fires but skips the advance.
			switch (state) {
				case 0:// 什么都没做
					isContinue = true;
					break;
				case 1:// 开始滑动
					isContinue = false;
					break;
				case 2:// 滑动结束
					isContinue = true;
					// After a manual swipe, the countdown restarts so the next automatic step
					// waits a full period.
					if (isScrolling && mTimer != null) {
						mTimer.cancel();
						mTimer.start();
					}
					break;
			}
		}

		public void onPageScrolled(int position, float positionOffset,
								   int positionOffsetPixels) {
		}

		public void onPageSelected(int position) {
			if (list.size() > 1) {
				// In [C,A,B,C,A], position 0 jumps to 3 (the real C), and position 4 jumps to 1
				// (the real A). That non-animated jump calls this listener again with a real
				// position.
				if (position < 1) {// 首位之前，跳转到末尾（N）
					position = list.size() - 2;
					viewPager.setCurrentItem(position, false);
				} else if (position > list.size() - 2) { // 末位之后，跳转到首位（1）
					position = 1;
					viewPager.setCurrentItem(position, false);
				} else {
					what.getAndSet(position);
					// The indicator index is one less than the pager index because of the front
					// copy.
					pageControl.moveToPosition(position - 1);// 首位前多加了一张，游标和视图差1
				}

			} else {
				what.getAndSet(position);
				pageControl.moveToPosition(position);
			}
		}
	}

	class BannerPagerAdapter extends PagerAdapter {

		private List<View> views;

		public BannerPagerAdapter(List<View> views) {
			this.views = views;
		}

		@Override
		public int getCount() {
			return this.views.size();
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			container.addView(this.views.get(position));
			return this.views.get(position);
		}

		@Override
		public int getItemPosition(Object object) {
			// Makes every existing page count as removed, so a data change rebuilds all pages.
			return POSITION_NONE;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

	}

	public void setHeight(int height) {

	}

	public void setWidth(int width) {

	}

	// 倒计时进行中
	boolean isScrolling;

	@Override
	public void onPageControl(Object arg) {
	}

}
