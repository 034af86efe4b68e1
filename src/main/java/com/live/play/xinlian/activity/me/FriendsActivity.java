/*
 * onCreate builds a FrameLayout at runtime, gives it an id and appends it to the title bar's
 * parent, then adds FriendFragment into it on first creation only. The id is saved in
 * onSaveInstanceState and reused on recreation, so the fragment manager can put the restored
 * fragment back into a container with the same id.
 */
package com.live.play.xinlian.activity.me;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import com.live.play.xinlian.R;
import com.live.play.xinlian.activity.base.BaseActivity;
import com.live.play.xinlian.binding.TitleBarContentBinding;
import com.live.play.xinlian.fragment.FriendFragment;

/**
 * My friends: the title bar above FriendFragment, which loads and manages the list.
 */
public class FriendsActivity extends BaseActivity {

    private static final String KEY_CONTAINER_ID = "friends_container_id";

    private TitleBarContentBinding binding;
    private int containerId = View.NO_ID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_friends);
        binding.titleBar.titleTv.setText("好友");
        binding.titleBar.leftImg.setOnClickListener(v -> finish());
        // The layout holds only the title bar; the list goes in a container added below it.
        FrameLayout container = new FrameLayout(this);
        if (savedInstanceState != null) {
            containerId = savedInstanceState.getInt(KEY_CONTAINER_ID, View.NO_ID);
        }
        if (containerId == View.NO_ID) {
            // generateViewId gives an id that does not clash with the ids generated from
            // resources.
            containerId = View.generateViewId();
        }
        container.setId(containerId);
        ((ViewGroup) binding.titleBar.titleBar.getParent()).addView(container,
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        // On recreation the fragment manager restores FriendFragment itself, and adding it again
        // would put a second copy on top.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(container.getId(), new FriendFragment()).commit();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_CONTAINER_ID, containerId);
    }
}
