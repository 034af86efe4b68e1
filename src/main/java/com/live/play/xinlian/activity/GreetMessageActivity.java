/*
 * Hosts two greeting tabs, common text phrases and voice greetings, in a ViewPager linked to a
 * TabLayout, with a title-bar right button that puts the current tab into batch edit mode. start
 * opens the screen on a chosen tab through the "position" extra. The right button's enabled state
 * follows the selected fragment's edit state and is updated on page changes and after entering
 * edit mode. An optional "toast" extra shows a centered hint on entry.
 */
package com.live.play.xinlian.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.hjq.toast.ToastUtils;
import com.live.play.xinlian.adapter.TabPagerAdapter;
import com.live.play.xinlian.binding.ActivityGreetMessageBinding;
import com.live.play.xinlian.R;
import com.live.play.xinlian.activity.base.BaseActivity;
import com.live.play.xinlian.fragment.GreetMessageFragment;
import com.live.play.xinlian.fragment.VoiceGreetFragment;
import com.live.play.xinlian.utils.BaseNotDoubleClickListener;

public class GreetMessageActivity extends BaseActivity {

    /**
     * Tab to open first; it stays 0 when the intent has no position extra.
     */
    private int initialPosition;
    private ActivityGreetMessageBinding binding;
    private GreetMessageFragment commonPhrasesFragment;
    private VoiceGreetFragment voiceFragment;

    public static void start(Context context, int position) {
        Intent intent = new Intent(context, GreetMessageActivity.class);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initDefault();
        binding = ActivityGreetMessageBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Clicks pass through BaseNotDoubleClickListener before reaching onRightClick.
        binding.titleBar.getRightView().setOnClickListener(new BaseNotDoubleClickListener(view -> onRightClick((View) view)));
        binding.titleBar.getTitleView().setText("招呼设置");
        binding.titleBar.getRightView().setText("批量管理");
        // setRightEnabled only changes the enabled state and text color, never this visibility.
        binding.titleBar.getRightView().setVisibility(View.INVISIBLE);

        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("position")) {
            initialPosition = getIntent().getExtras().getInt("position");
        }
        TabPagerAdapter pagerAdapter = new TabPagerAdapter(this);
        commonPhrasesFragment = new GreetMessageFragment();
        voiceFragment = new VoiceGreetFragment();
        pagerAdapter.addFragment(commonPhrasesFragment, "常用语");
        pagerAdapter.addFragment(voiceFragment, "语音打招呼");
        // Fragment order fixes tab indexes 0 and 1, which onPageSelected and submitSelection rely
        // on.
        binding.viewPager.setAdapter(pagerAdapter);
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Switching tabs re-syncs the right button with the new tab's edit state; for
                // example, leaving an editing text tab for a non-editing voice tab enables it
                // again.
                if (position == 0) {
                    if (commonPhrasesFragment != null) {
                        setRightEnabled(commonPhrasesFragment.isEditMode());
                    }

                } else if (position == 1) {
                    if (voiceFragment != null) {
                        setRightEnabled(voiceFragment.isEditing());
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Called after the listener is attached, so for a non-zero position the page change
        // reaches onPageSelected and syncs the button; for position 0 no page change occurs.
        binding.viewPager.setCurrentItem(initialPosition);

        if (getIntent().getBooleanExtra("toast", false)) {
            // Show a hint asking to pick a common greeting
            ToastUtils.setGravity(Gravity.CENTER);
            ToastUtils.show("请勾选常用招呼语");
        }
    }


    public void onRightClick(View v) {
        submitSelection();
    }


    /**
     * Does nothing while the current tab is already editing. Otherwise it asks the tab to enter
     * edit mode and passes the boolean result to setRightEnabled, so a true result greys out the
     * button.
     */
    private void submitSelection() {
        int position = binding.viewPager.getCurrentItem();
        if (position == 0) {
            if (commonPhrasesFragment != null) {
                if (commonPhrasesFragment.isEditMode()) {
                    return;
                }
                setRightEnabled(commonPhrasesFragment.enterEditMode());
            }
        } else if (position == 1) {
            if (voiceFragment != null) {
                if (voiceFragment.isEditing()) {
                    return;
                }
                setRightEnabled(voiceFragment.enterEditMode());
            }
        }

    }


    public void initDefault() {

    }

    /**
     * A true argument disables the right view and greys its text, and false enables it with dark
     * text, so true means edit mode is active.
     */
    public void setRightEnabled(boolean enabled) {
        if (enabled) {
            binding.titleBar.getRightView().setEnabled(false);
            binding.titleBar.getRightView().setTextColor(ContextCompat.getColor(this, R.color.color_C8C8C8));
        } else {
            binding.titleBar.getRightView().setEnabled(true);
            binding.titleBar.getRightView().setTextColor(ContextCompat.getColor(this, R.color.color_222222));

        }
    }

}
