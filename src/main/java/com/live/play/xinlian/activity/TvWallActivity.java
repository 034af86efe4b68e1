/*
 * Builds its views in code: a vertical LinearLayout with a TitleBar on top and a RecyclerView
 * below it. It then sends a single list request. The reply is filtered down to TvWallBean items,
 * kept in walls and handed to the adapter. The title bar's back button closes the screen through
 * the base listener.
 */
package com.live.play.xinlian.activity;

import android.os.Bundle;
import android.os.Message;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.live.play.xinlian.activity.base.BaseActivity;
import com.live.play.xinlian.adapter.TvWallAdapter;
import com.live.play.xinlian.bean.tvwall.TvWallBean;
import com.live.play.xinlian.http.client.ApiUrls;
import com.live.play.xinlian.http.handler.TvWallHandler;
import com.live.play.xinlian.widget.titlebar.TitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * The gift TV wall in full: every gift announcement of tvListUrl, newest first as the server
 * sends them, in the rows of TvWallAdapter. The screen has no layout of its own: a title bar
 * above the list.
 */
public class TvWallActivity extends BaseActivity {

    /**
     * msg.what of the list reply.
     */
    private static final int REQ_TV_LIST = 900001;

    /**
     * The announcements from the last reply, cleared and refilled on each one.
     */
    private final List<TvWallBean> walls = new ArrayList<>();
    private TvWallAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // BaseActivity set no layout, since getLayoutId is -1, so the content view is built here.
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TitleBar titleBar = new TitleBar(this);
        titleBar.setTitle("礼物墙");
        titleBar.setOnTitleBarListener(this);
        root.addView(titleBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new TvWallAdapter(walls);
        recyclerView.setAdapter(adapter);
        // Height 0 with weight 1 makes the list fill all the space below the title bar.
        root.addView(recyclerView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);
        showLoading();
        new TvWallHandler(this, ApiUrls.tvListUrl, REQ_TV_LIST).send();
    }

    @Override
    public void onMessageReceived(Message msg) {
        super.onMessageReceived(msg);
        // Every reply, error included, closes the loading at once.
        dismissLoading();
        if (msg.what == REQ_TV_LIST && msg.obj instanceof List) {
            walls.clear();
            for (Object item : (List<?>) msg.obj) {
                // Elements of any other type are skipped.
                if (item instanceof TvWallBean) {
                    walls.add((TvWallBean) item);
                }
            }
            // The adapter gets a new list built from walls, not walls itself.
            adapter.setList(new ArrayList<>(walls));
        } else if (msg.what == MSG_ERROR) {
            // The base puts the error text in obj.
            toast(String.valueOf(msg.obj));
        }
    }
}
