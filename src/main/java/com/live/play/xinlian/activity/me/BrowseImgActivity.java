/*
 * Shows a full-screen swipeable gallery of the image links passed in the intent's "list" extra. It
 * opens at the link that equals the "url" extra and keeps an "n/total" counter in step with the
 * current page. The pager adapter builds one zoomable PhotoView per page and removes it again when
 * the page is dropped. Tapping the image, or the area around it, closes the screen.
 */
package com.live.play.xinlian.activity.me;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.live.play.xinlian.R;
import com.live.play.xinlian.activity.base.BaseActivity;
import com.live.play.xinlian.app.ErliaoApplication;
import com.live.play.xinlian.utils.ImageUtil;
import com.live.play.xinlian.utils.StringUtils;
import com.live.play.xinlian.widget.HackyViewPager;

import java.util.List;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class BrowseImgActivity extends BaseActivity {
    private HackyViewPager viewPager;
    private ImagePagerAdapter pagerAdapter;
    private TextView pageIndexTv;
    private List<String> imageUrls;
    private String url;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_browse_img);
        setStatusBarCompat(false);
        onAfterInit();
    }
    @Override
    public void onAfterInit() {
        super.onAfterInit();
        viewPager = (HackyViewPager) findViewById(R.id.viewpager);
        pageIndexTv = (TextView) findViewById(R.id.pageIndexTv);
        // Must be non-null, because both the start-up loop and the adapter use its size.
        imageUrls = (List<String>) getIntent().getSerializableExtra("list");//图片链接数组
        url = getIntent().getStringExtra("url");//当前点击的图片链接
        pagerAdapter = new ImagePagerAdapter();
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Positions start at 0, so position 2 of 5 images shows "3/5".
                pageIndexTv.setText((position + 1) + "/" + imageUrls.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The loop does not stop at the first match, so when the url appears more than once, the
        // last match decides the start page. If there is no match, the pager stays on page 0 and
        // the counter is not set here.
        for (int i = 0; i < imageUrls.size(); i++) {
            if (!StringUtils.isBlank(url) && !StringUtils.isBlank(imageUrls.get(i))) {
                if (url.equals(imageUrls.get(i))) {
                    //这里存在一个问题，如果imageUrls里存的是本地地址，url是网络地址，下面的设置不会成功
                    pageIndexTv.setText((i+1) + "/" + imageUrls.size());
                    viewPager.setCurrentItem(i);
                }
            }
        }
    }

    class ImagePagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return imageUrls.size();
        }
        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // Each page gets a new view, so nothing is reused between pages. The image loads
            // without a placeholder onto a black background.
            PhotoView photoView = new PhotoView(getApplicationContext());
            photoView.setBackgroundColor(Color.BLACK);
            ImageUtil.setImageNoPlaceholder(ErliaoApplication.getInstance(), imageUrls.get(position), photoView);
            // The photo-tap listener covers taps on the image and the view-tap listener covers
            // taps elsewhere on the page; both close the screen.
            photoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
                @Override
                public void onPhotoTap(View view, float x, float y) {
                    finish();
                }
            });
            photoView.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
                @Override
                public void onViewTap(View view, float x, float y) {
                    finish();
                }
            });
            // The view itself is returned as the page key, which is why isViewFromObject compares
            // by identity and destroyItem removes the same object.
            container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return photoView;
        }
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
