/*
 * Builds a two-page pager with TabPagerAdapter and ties the tab layout to it with
 * setupWithViewPager, so the tab labels come from the titles passed to addFragment; page 1 is then
 * selected.
 */
package com.live.play.xinlian.activity.me;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.live.play.xinlian.R;
import com.live.play.xinlian.activity.base.BaseActivity;
import com.live.play.xinlian.adapter.TabPagerAdapter;
import com.live.play.xinlian.binding.TabsBinding;
import com.live.play.xinlian.fragment.FansAttentionFragment;

/**
 * The people I follow and my fans, one tab each. The "type" extra (2 for men, 0 for women) is the
 * fans page's type; the screen opens on the fans tab.
 */
public class FansAndAttentionPeopleActivity extends BaseActivity {

    private TabsBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_fans_and_attention);
        binding.titleBar.titleTv.setText("关注和粉丝");
        binding.titleBar.leftImg.setOnClickListener(v -> finish());
        TabPagerAdapter adapter = new TabPagerAdapter(this);
        // The follow tab is fixed to type 1. The fans tab takes the caller's type, or 0 when the
        // extra is missing.
        adapter.addFragment(FansAttentionFragment.newInstance(1), "关注");
        adapter.addFragment(FansAttentionFragment.newInstance(getIntent().getIntExtra("type", 0)), "粉丝");
        binding.viewPager.setAdapter(adapter);
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        // Index 1 is the fans tab, the second page added.
        binding.viewPager.setCurrentItem(1);
    }
}
