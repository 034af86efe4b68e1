/*
 * Builds the income screen: a points header, then a tab layout over three pages. The pages are
 * withdraw, income records (byte 1) and withdrawal records (byte 0). The header shows 0 until a
 * page calls setRightText.
 */
package com.live.play.xinlian.activity;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.live.play.xinlian.activity.base.BaseActivity;
import com.live.play.xinlian.adapter.TabPagerAdapter;
import com.live.play.xinlian.binding.MyIntegralBinding;
import com.live.play.xinlian.fragment.BillRecordFragment;
import com.live.play.xinlian.fragment.WithdrawExchangeFragment;

/**
 * My income: the points left (filled in by the withdraw page through setRightText) above the
 * withdraw page and the income and withdrawal records.
 */
public class MyIntegralXLActivity extends BaseActivity {

    private MyIntegralBinding binding;

    public static void start(Context context) {
        Intent intent = new Intent(context, MyIntegralXLActivity.class);
        // An Application context needs FLAG_ACTIVITY_NEW_TASK.
        if (context instanceof Application) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = MyIntegralBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.title.titleTv.setText("我的收益");
        binding.title.leftImg.setOnClickListener(v -> finish());
        binding.tvTip1.setText("当前积分");
        // Placeholder until a page reports the real points.
        binding.tvIntegralCount.setText("0");
        TabPagerAdapter adapter = new TabPagerAdapter(this);
        // Tab order is the order of addFragment calls; the tab layout takes its titles from these
        // strings.
        adapter.addFragment(WithdrawExchangeFragment.newInstance(WithdrawExchangeFragment.TYPE_WITHDRAW), "积分提现");
        adapter.addFragment(BillRecordFragment.newInstance((byte) 1), "收入明细");
        adapter.addFragment(BillRecordFragment.newInstance((byte) 0), "提现明细");
        binding.viewPager.setAdapter(adapter);
        binding.tablayout.setupWithViewPager(binding.viewPager);
    }

    /** Shows the points the user has left. */
    public void setRightText(String text) {
        // Works only after onCreate has set binding; before that, binding is null.
        binding.tvIntegralCount.setText(text);
    }
}
