/*
 * Image carousel that loops endlessly and can advance itself on a timer. setImageList pads a list
 * of two or more photos with a copy of the last photo in front and a copy of the first at the
 * back. It builds an ImageView per entry and adds a PageControl indicator. The page-change
 * listener jumps off those padding pages to the matching real page and keeps currentIndex and the
 * indicator in step. start() runs a repeating CountDownTimer that moves one page per interval
 * unless the user is dragging, and tapping an image either asks the JumpClickListener to edit or
 * opens BrowseImgActivity with every photo URL.
 */
package com.live.play.xinlian.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.live.play.xinlian.R;
import com.live.play.xinlian.activity.me.BrowseImgActivity;
import com.live.play.xinlian.bean.PhotoInfo;
import com.live.play.xinlian.utils.ImageUtil;
import com.live.play.xinlian.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class AutoViewPager extends ViewPager implements PageControl.OnPageControlListener {
    private List<View> advPics; //图片集合
    private PageControl pageControl;//指示器
    /**
     * Cleared while the user drags so the timer skips its advance; set again when the drag settles
     * or stops.
     */
    private boolean isContinue = true; //是否继续滑动
    int time; //图片滑动间隔时间

    /**
     * Holds the position in the padded list, not the indicator index; when padding exists the
     * indicator shows currentIndex - 1.
     */
    private AtomicInteger currentIndex = new AtomicInteger(0); //当前图片的索引号

    /**
     * True from the timer's first tick until onFinish, that is, while a countdown is running.
     */
    boolean isScrolling;

    CountDownTimer mTimer;

    private LinearLayout pageControlView;
    /**
     * copyList is the caller's list; list is the padded copy, or the same list when there is at
     * most one photo.
     */
    private List<PhotoInfo> copyList;
    private List<PhotoInfo> list;
    private ImagePagerAdapter adapter;

    public void setJumpClickListener(JumpClickListener jumpClickListener) {
        this.jumpClickListener = jumpClickListener;
    }

    private JumpClickListener jumpClickListener;
    private boolean isFromMe;
    /**
     * Page count of the padded list, for example 5 for three photos.
     */
    private int size;

    public AutoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);

        addOnPageChangeListener(new OnPageChangeListener() {

            @Override
            public void onPageSelected(int arg0) {
                // With photos A, B, C the pages are C A B C A. Page 0 jumps to size - 2 = 3, the
                // real C. Page 4 (past 3) jumps to 1, the real A, without animation. Page 2 sets
                // currentIndex to 2 and lights dot 1.
                if (AutoViewPager.this.list.size() > 1) {
                    if (arg0 < 1) { // 首位之前，跳转到末尾（N）
                        arg0 = AutoViewPager.this.list.size() - 2;
                        AutoViewPager.this.setCurrentItem(arg0);
                    } else if (arg0 > AutoViewPager.this.list.size() - 2) { // 末位之后，跳转到首位（1）
                        AutoViewPager.this.setCurrentItem(1, false); // false:不显示跳转过程的动画
                    } else {
                        AutoViewPager.this.currentIndex.getAndSet(arg0);
                        AutoViewPager.this.pageControl.moveToPosition(arg0 - 1);
                    }
                } else {
                    // Without padding, the pager position and the indicator index are the same.
                    AutoViewPager.this.currentIndex.getAndSet(arg0);
                    AutoViewPager.this.pageControl.moveToPosition(arg0);
                }
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
                switch (arg0) {
                    case 0:
                        //SCROLL_STATE_IDLE 滚动闲置，表示滚动停止的状态，恢复自动滚动
                        isContinue = true;
                        break;
                    case 1:
                        //SCROLL_STATE_DRAGGING 用户正在拖拽，暂停自动滚动
                        isContinue = false;
                        break;
                    case 2:
                        //SCROLL_STATE_SETTLING 放开手后viewpager正在移动到最终页面，计时中则重新开始计时
                        isContinue = true;
                        // After a manual swipe the countdown restarts, so the next automatic move
                        // waits a full interval.
                        if (isScrolling) {
                            mTimer.cancel();
                            mTimer.start();
                        }
                        break;
                }
            }

        });

    }

    /**
     * 开始滚动
     *
     * @param time 滚动间隔（毫秒）
     */
    public void start(int time) {
        this.time = time;
        // The countdown lasts one interval and ticks every second. onFinish restarts it, so it
        // repeats until stopTimer cancels it.
        mTimer = new CountDownTimer(time, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                isScrolling = true;
            }

            @Override
            public void onFinish() {
                isScrolling = false;
                if (isContinue) {
                    currentIndex.incrementAndGet();
                    // Wraps past the end by subtracting size: with 5 pages, 4 becomes 5 and then
                    // 0, and selecting page 0 makes the listener jump to page 3.
                    if (currentIndex.get() > size - 1) {
                        currentIndex.getAndAdd(-size);
                    }
                    setCurrentItem(currentIndex.get());
                }
                // Restarts even when a drag skipped the advance, so the cycle never stops on its
                // own.
                mTimer.start();
            }
        }.start();
    }

    public void stopTimer() {
        if (mTimer != null) {
            mTimer.cancel();
        }
    }

    /**
     * 设置图片列表和指示器
     * @param image 图片列表
     * @param pageControlView 指示器的容器
     * @param isFromMe 是否为自己的资料，是则点击图片跳转编辑
     */
    public void setImageList(List<PhotoInfo> image, LinearLayout pageControlView, boolean isFromMe) {

        this.pageControlView = pageControlView;
        // Clears the previous indicator so that repeated calls don't stack several.
        pageControlView.removeAllViews();
        this.isFromMe = isFromMe;
        copyList = image;
        if (copyList.size() > 1) {
            list = new ArrayList<>();
            list.add(copyList.get(copyList.size() - 1));
            list.addAll(copyList);
            list.add(copyList.get(0));
            //指示器
            pageControl = new PageControl(getContext(), copyList.size(),
                    Color.WHITE, 2);
            pageControl.setOnPageControlListener(this);
            pageControlView.addView(pageControl);
        } else
            list = copyList;
        // size counts the padding pages, and the timer's wrap-around relies on that.
        size = list.size();
        advPics = new ArrayList<>();
        for (int i = 0; i < size; ++i) {
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Every image gets the unpadded photo list plus its own URL, so the viewer receives
            // only the real photos.
            imageView.setOnClickListener(getLinkClickListener(copyList, list.get(i).getPicHD()));
            advPics.add(imageView);
            ImageUtil.setCommonImageCrossFade(list.get(i).getPicHD(), imageView, R.drawable.comm_head_general);
        }

        // An existing adapter is reused for multi-page lists; notifyDataSetChanged then rebuilds
        // the pages through getItemPosition.
        if (adapter == null || advPics.size() <= 1) {
            adapter = new ImagePagerAdapter(advPics);
            setAdapter(adapter);
        } else {
            adapter.setViews(advPics);
            adapter.notifyDataSetChanged();
        }
        // Opens on page 1, the first real photo, instead of the padding copy at 0.
        if (size > 1)
            setCurrentItem(1);
    }

    private OnClickListener getLinkClickListener(final List<PhotoInfo> photos, final String url) {
        return new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (isFromMe) { //自己的资料，跳转编辑

                    if (jumpClickListener != null) {
                        jumpClickListener.jumpToEdit();
                    }

                } else {
                    if (photos.size() > 0) {
                        // A blank URL for the tapped photo leaves the viewer closed.
                        if (StringUtils.isBlank(url)) {
                            return;
                        }
                        List<String> imageList = new ArrayList<>();

                        for (int i = 0; i < photos.size(); i++) {
                            PhotoInfo photoInfo = photos.get(i);
                            imageList.add(photoInfo.getPicHD());
                        }

                        if (imageList.size() == 0) {
                            return;
                        }

                        Intent intent = new Intent(getContext(), BrowseImgActivity.class);
                        intent.putExtra("url", url);
                        // The cast holds because imageList is built as an ArrayList just above.
                        intent.putExtra("list", (ArrayList<String>) imageList);
                        getContext().startActivity(intent);
                    }


                }

            }
        };
    }

    @Override
    public void onPageControl(Object obj) {
    }

    /**
     * 轮播图片适配器
     */
    class ImagePagerAdapter extends PagerAdapter {

        private List<View> views = null;

        public void setViews(List<View> views) {
            this.views = views;
        }

        public ImagePagerAdapter(List<View> views) {
            this.views = views;
        }

        @Override
        public void destroyItem(View arg0, int arg1, Object arg2) {

            try {
                ((ViewPager) arg0).removeView((View) arg2);
            } catch (Exception e) {
            }
        }

        @Override
        public int getCount() {

            return views.size();
        }

        @Override
        public int getItemPosition(Object object) {
            // Views absent from the current list report POSITION_NONE, so the pager removes pages
            // that setViews replaced.
            int index = views.indexOf(object);
            return index >= 0 ? index : POSITION_NONE;
        }

        @Override
        public Object instantiateItem(View arg0, int arg1) {
            ((ViewPager) arg0).addView(views.get(arg1));
            return views.get(arg1);
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {

            // Each page object is its own view, as returned by instantiateItem.
            return arg0 == arg1;
        }

        @Override
        public void finishUpdate(View arg0) {

        }

        @Override
        public void restoreState(Parcelable arg0, ClassLoader arg1) {

        }

        @Override
        public Parcelable saveState() {

            // No adapter state is saved, and restoreState ignores what it receives.
            return null;
        }

        @Override
        public void startUpdate(View arg0) {

        }
    }

    /**
     * Called on an image tap when isFromMe is set, in place of opening the image viewer.
     */
    public interface JumpClickListener {
        void jumpToEdit();

    }
}
