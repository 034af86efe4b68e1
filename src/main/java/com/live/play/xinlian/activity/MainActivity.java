/*
 * Hosts four fragments in a ViewPager2 that cannot be swiped and is driven only by the bottom tab
 * layout. Both the pager's adapter and the tab click handler index the same fragment array.
 * BaseActivity runs initData during onCreate; it builds the screen, posts the start-up dialog
 * chain, resumes the Me fragment once, and connects IM if needed. Each onResume asks for the
 * newest visitor, and the reply goes back through the base handler to the Messages fragment.
 */
package com.live.play.xinlian.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.live.play.xinlian.activity.base.BaseActivity;
import com.live.play.xinlian.bean.LocalVisitBean;
import com.live.play.xinlian.binding.MainBinding;
import com.live.play.xinlian.fragment.DynamicFragment;
import com.live.play.xinlian.fragment.MainHomeFragment;
import com.live.play.xinlian.fragment.MeFragment;
import com.live.play.xinlian.fragment.MessageListFragment;
import com.live.play.xinlian.http.client.ApiUrls;
import com.live.play.xinlian.im.IMUtil;
import com.live.play.xinlian.request.VisitorRequest;
import com.live.play.xinlian.widget.dialog.manger.DialogManger;

import io.rong.imlib.RongIMClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The main screen (activity_main): the bottom tabs Home, Moments, Messages and Me over a pager.
 * Once shown it runs the start-up dialog chain; the Messages tab runs its own chain when first
 * selected (the Moments tab's fragment starts its own).
 */
public class MainActivity extends BaseActivity {
    /**
     * Positions in TITLES and fragments: 0 Home, 1 Moments, 2 Messages, 3 Me.
     */
    private static final int TAB_MESSAGE = 2;
    private static final int TAB_ME = 3;
    private static final String[] TITLES = {"首页", "动态", "消息", "我的"};

    private MainBinding binding;
    /**
     * Also kept in its own field, so visitor replies and refreshMessageList can reach it without
     * looking it up by position.
     */
    private final MessageListFragment messageListFragment = new MessageListFragment();
    /**
     * The adapter returns these same instances, so the pager index equals the tab index.
     */
    private final Fragment[] fragments = {new MainHomeFragment(), new DynamicFragment(), messageListFragment,
            new MeFragment()};
    /**
     * One flag per tab, so each tab's chain starts at most once for the life of this activity.
     */
    private final boolean[] chainStarted = new boolean[TITLES.length];

    public static void start(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        // Any non-Activity context needs FLAG_ACTIVITY_NEW_TASK to start an activity.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void initData() {
        // Runs from BaseActivity.onCreate: getLayoutId stays at -1, so the base sets no layout and
        // this method sets the content.
        binding = MainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Swiping is off, so pages change only through selectTab.
        binding.pager.setUserInputEnabled(false);
        // A limit equal to the page count keeps every page created, so no fragment's view is
        // dropped when its tab is left.
        binding.pager.setOffscreenPageLimit(fragments.length);
        binding.pager.setAdapter(new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                // The same instance is returned on every call.
                return fragments[position];
            }

            @Override
            public int getItemCount() {
                return fragments.length;
            }
        });
        ArrayList<CustomTabEntity> tabs = new ArrayList<>();
        for (String title : TITLES) {
            tabs.add(new Tab(title));
        }
        // Tab supplies only a title; its icon ids are 0.
        binding.bottomTabLayout.setTabData(tabs);
        binding.bottomTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                selectTab(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        // Posted to the base handler, so the chain starts after initData returns, not in the
        // middle of setup.
        handler.post(DialogManger::start);
        // The Me tab's first resume copies the user's name, avatar and switches into the session, which
        // calls, gifts and the home tab's search read: after the pager's first layout it resumes once.
        binding.pager.post(() -> {
            // When Me is the current page, the pager has already resumed it.
            if (binding.pager.getCurrentItem() == TAB_ME) return;   // already the shown tab
            // The first commit resumes the fragment so its onResume runs. The second lowers it
            // back to STARTED, like the other off-screen pages.
            getSupportFragmentManager().beginTransaction().setMaxLifecycle(fragments[TAB_ME], Lifecycle.State.RESUMED).commitNow();
            getSupportFragmentManager().beginTransaction().setMaxLifecycle(fragments[TAB_ME], Lifecycle.State.STARTED).commitNow();
        });
        // A fresh log-in arrives here unconnected: initRongIM connects only a session stored at start.
        if (RongIMClient.getInstance().getCurrentConnectionStatus() != RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED) {
            // Connects only when the client does not report CONNECTED; an existing connection is
            // left alone.
            IMUtil.connectIM();
        }
    }

    @Override
    protected void onResume() {
        // Runs on every resume, so coming back to this screen refreshes the visitor card.
        super.onResume();
        // The Messages tab's "who saw me" card: the latest visitor and the unseen visits (2099,
        // the summary of the visit list), kept by LocalVisitManger for the next start. Sent after the
        // pager's first layout, so the reply finds the Messages page's view.
        Map<String, Object> params = new HashMap<>();
        // Page 1 with page size 1 asks only for the newest visitor.
        params.put("page", 1);
        params.put("pageSize", 1);
        params.put("type", 1);
        // The reply arrives as message 2099 in onMessageReceived.
        binding.pager.post(() -> new VisitorRequest(this, ApiUrls.visitListUrl, 2099).send(params, 0, null));
    }

    @Override
    public void onMessageReceived(Message msg) {
        super.onMessageReceived(msg);
        // Replies that come before the Messages fragment has a view, or that carry no data, are
        // dropped.
        if (msg.what == 2099 && msg.obj != null && messageListFragment.getView() != null) {
            messageListFragment.updateVisitor((LocalVisitBean) msg.obj);
        }
    }

    private void selectTab(int position) {
        // false switches page without the scroll animation.
        binding.pager.setCurrentItem(position, false);
        // Reselecting a tab by switching away and back still changes the page but starts no chain.
        if (chainStarted[position]) {
            return;
        }
        chainStarted[position] = true;
        // Of the four tabs, only Messages starts a chain from here.
        if (position == TAB_MESSAGE) {
            DialogManger.messageStart();
        }
    }

    /** Reloads the Messages tab: its notice bars and the online state of its conversations. */
    public void refreshMessageList() {
        // Skipped while the fragment is not attached, because its views and requests would not be
        // ready.
        if (messageListFragment.isAdded()) {
            messageListFragment.refreshNoticeState();
            messageListFragment.requestOnlineStatus();
        }
    }

    /**
     * Title-only tab entry. Both icon ids are 0, so the tab layout gets no icon resources.
     */
    private static final class Tab implements CustomTabEntity {
        private final String title;

        Tab(String title) {
            this.title = title;
        }

        @Override
        public String getTabTitle() {
            return title;
        }

        @Override
        public int getTabSelectedIcon() {
            return 0;
        }

        @Override
        public int getTabUnselectedIcon() {
            return 0;
        }
    }
}
