/*
 * Builds a paged emoji picker from FaceUtil.sIconIds. The icons are split into pages of 27, and
 * each page is shown as a 7-column grid inside a ViewPager, with a PageControl indicator that
 * follows the selected page. A tap on a grid cell goes through EmojiSettingCallback, either as a
 * global icon index or as a delete. init must run first, because it inflates the layout, finds the
 * pager and indicator container, stores the callback and then builds the pages.
 */
package com.live.play.xinlian.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.live.play.xinlian.R;
import com.live.play.xinlian.ui.chat.FaceGridAdapter;
import com.live.play.xinlian.utils.FaceUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚动表情
 */
public class ScrollFaceOperationChat extends LinearLayout implements
		PageControl.OnPageControlListener {

	/**
	 * Receives taps from every page's grid. It is assigned in init, so taps only reach it after
	 * init has run.
	 */
	EmojiSettingCallback callback;
	private Context context;
	private ViewPager myImageScrollView = null;
	private LinearLayout pageControlView = null;
	private List<View> emojifaceViews;// 存放 表情的list
	private PageControl pageControl;
	private EmojiPagerAdapter adapter;
	private int screen_width;
	private boolean init = false;
	private Activity activity;
	private FaceUtil faceUtil;

	private LayoutInflater layoutInflater;

	/**
	 * Maps a tap on page `page` to a callback. The cell at position count - 1 deletes; any other
	 * cell reports page * 27 + position with type 1. For example, page 1, position 3 gives
	 * setFace(30, 1).
	 */
	public AdapterView.OnItemClickListener getOnItemClickListener(final int count,
			final int type, final int page) {
		AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// 每页最后一格为删除键
				if (arg2 == (count - 1)) {
					callback.deleteFaceImage();
				} else {
					callback.setFace(page * 27 + arg2, 1);
				}
			}
		};
		return onItemClickListener;
	}

	public interface EmojiSettingCallback {
		void setFace(int index, int type);

		void deleteFaceImage();
	}

	public ScrollFaceOperationChat(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		faceUtil=new FaceUtil(context);

		layoutInflater = LayoutInflater.from(context);
	}

	/**
	 * Inflates include_chat_bottom_face into this view and wires page changes to the indicator.
	 * The init flag is set before the pages are built and can be read through isInit.
	 */
	public void init(Activity activity, int screen_width,
			EmojiSettingCallback callback) {
		this.screen_width = screen_width;
		this.activity = activity;
		this.callback = callback;
		LayoutInflater mInflater = (LayoutInflater) this.getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mInflater.inflate(R.layout.include_chat_bottom_face, this);
		this.myImageScrollView = (ViewPager) findViewById(R.id.myImageScrollView);
		this.pageControlView = (LinearLayout) findViewById(R.id.myPageControlView);
		this.myImageScrollView.addOnPageChangeListener(new PageChangeListener());

		this.init = true;

		setEmojiFace();
	}

	public boolean isInit() {
		return init;
	}

	public void setInit(boolean init) {
		this.init = init;
	}

	public void setEmojiFace() {

		emojifaceViews = new ArrayList<View>();
		// 有多少页
		int group = 0;
		// Rounds the page count up. With 60 icons, 60 / 27 is 2 with remainder 6, so there are 3
		// pages.
		if (FaceUtil.sIconIds.length % 27 == 0) {
			group = FaceUtil.sIconIds.length / 27;
		} else {
			group = FaceUtil.sIconIds.length / 27 + 1;
		}
		// Creates one indicator dot per page, so the indicator and the pager have the same count.
		pageControl = new PageControl(context, group, Color.WHITE, 2);
		pageControl.setOnPageControlListener(ScrollFaceOperationChat.this);
		// Clears any earlier indicator so a repeated setEmojiFace does not stack them.
		pageControlView.removeAllViews();
		pageControlView.addView(pageControl);
		for (int i = 0; i < group; i++) {// 有多少页
			List<Integer> mSubList = new ArrayList<Integer>();
			int startPosition = i * 27;
			int endPostion = startPosition + 27;
			// Clamps the last page to the end of the array. With 60 icons, page 2 covers indices
			// 54 to 59.
			if (endPostion > FaceUtil.sIconIds.length) {
				endPostion = FaceUtil.sIconIds.length;
			}
			for (int j = startPosition; j < endPostion; j++) {
				mSubList.add(FaceUtil.sIconIds[j]);
			}
			View gridView = LayoutInflater.from(context)
					.inflate(R.layout.include_face_gridview, null);// 表情布局
			MyGridView myGridView = (MyGridView) gridView
					.findViewById(R.id.message_face_bar_gv_emotes);
			FaceGridAdapter chatEmojiGridAda = new FaceGridAdapter(mSubList,
					context, screen_width);// 普通表情adapter
			myGridView.setAdapter(chatEmojiGridAda);
			myGridView.setNumColumns(7);// 设置每行7个
			// 给每一个GridView设置ItemClick监听
			myGridView.setOnItemClickListener(getOnItemClickListener(
					chatEmojiGridAda.getCount(), 2, i));
			this.emojifaceViews.add(gridView);// 添加一页
		}
		adapter = new EmojiPagerAdapter(emojifaceViews);

		myImageScrollView.setAdapter(adapter);
		// Every rebuild starts back on the first page.
		myImageScrollView.setCurrentItem(0);
		
	}

	/**
	 * Works only after init, because the pager field is null until then. It also needs layout
	 * params that already exist on both views.
	 */
	public void setHeight(int height) {
		getLayoutParams().height = height;
		myImageScrollView.getLayoutParams().height = height;
	}

	public void setWidth(int width) {
		getLayoutParams().width = width;
		myImageScrollView.getLayoutParams().width = width;
	}

	@Override
	public void onPageControl(Object arg) {

	}

	/**
	 * Serves the prebuilt page views. Each view is also its own key, which is why isViewFromObject
	 * compares by identity.
	 */
	class EmojiPagerAdapter extends PagerAdapter {
		private List<View> views = null;

		public EmojiPagerAdapter(List<View> views) {
			this.views = views;
		}

		@Override
		public void destroyItem(View arg0, int arg1, Object arg2) {
			((ViewPager) arg0).removeView(views.get(arg1));
		}

		@Override
		public int getCount() {
			return views.size();
		}

		@Override
		public Object instantiateItem(View arg0, int arg1) {
			((ViewPager) arg0).addView(views.get(arg1));
			return views.get(arg1);
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}

		@Override
		public void startUpdate(View arg0) {
		}

		@Override
		public void finishUpdate(View arg0) {
		}

		@Override
		public void restoreState(Parcelable arg0, ClassLoader arg1) {
		}

		@Override
		public Parcelable saveState() {
			// No pager state is saved, so position is not kept across a restore.
			return null;
		}

	}

	private final class PageChangeListener implements
			ViewPager.OnPageChangeListener {

		public void onPageScrollStateChanged(int state) {
		}

		public void onPageScrolled(int position, float positionOffset,
				int positionOffsetPixels) {
		}

		public void onPageSelected(int position) {
			// Keeps the indicator dot in step with the page the user swiped to.
			pageControl.moveToPosition(position);
		}
	}
}
