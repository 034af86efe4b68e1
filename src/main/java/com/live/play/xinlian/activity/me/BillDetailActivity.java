/*
 * Shows the bill records in two tabs, each a BillRecordFragment chosen by a type byte. Type 0 is
 * titled withdrawal details and type 1 income details (points). The tabs are held by a ViewPager
 * whose tab strip is built from the adapter. The back image finishes the screen.
 */
package com.live.play.xinlian.activity.me;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.live.play.xinlian.R;
import com.live.play.xinlian.activity.base.BaseActivity;
import com.live.play.xinlian.adapter.TabPagerAdapter;
import com.live.play.xinlian.binding.ActivityBillDetailBinding;
import com.live.play.xinlian.fragment.BillRecordFragment;

public class BillDetailActivity extends BaseActivity {
    private ActivityBillDetailBinding binding;

    public static void start(Context context) {
        Intent intent = new Intent(context, BillDetailActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityBillDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.titleLayout.titleTv.setText("账单明细");
        TabPagerAdapter adapter = new TabPagerAdapter(this);
        // Tabs appear in the order added, so page index 0 holds type 0 and index 1 holds type 1.
        adapter.addFragment(BillRecordFragment.newInstance((byte) 0), "提现明细");
        adapter.addFragment(BillRecordFragment.newInstance((byte) 1), "收入明细(积分)");
        binding.viewPager.setAdapter(adapter);
        // The tab titles come from the titles given to addFragment above.
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        binding.titleLayout.leftImg.setOnClickListener(this::onViewClick);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_bill_detail;
    }

    @Override
    protected void initData() {

    }

    public void showMessage( String s) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public void onViewClick(View view) {
        if (view.getId() == R.id.left_img) {
            finish();
        }
    }
}
