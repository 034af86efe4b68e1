/*
 * Shows a user's photo album as a two-column grid and opens a full-screen browser when a photo is
 * tapped. onCreate reads the user id and display name from the intent, wires the adapter to the
 * shared photos list and then requests the user's details. When the reply with code 1010 arrives,
 * onMessageReceived refills that list from the returned photo list. The tap handler builds every
 * photo URL from the same list, so the browser can page through the whole album starting at the
 * tapped photo.
 */
package com.live.play.xinlian.activity.me;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.live.play.xinlian.adapter.PersionImgAdapter;
import com.live.play.xinlian.http.client.ApiUrls;
import com.live.play.xinlian.http.handler.ApiRequest;
import com.live.play.xinlian.R;
import com.live.play.xinlian.activity.base.BaseActivity;
import com.live.play.xinlian.bean.PhotoInfo;
import com.live.play.xinlian.bean.UserDetailInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PersionImgActivity extends BaseActivity {
    private PersionImgAdapter adapter;
    private List<PhotoInfo> photos = new ArrayList<>();
    private long userId2;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_persion_img);
        initHandler();
        setStatusBarCompat(true);
        // A missing uid defaults to 0. The title shows 游客 only when the name extra is exactly
        // empty, and otherwise shows the name followed by 的相册.
        userId2 = getIntent().getLongExtra("uid", 0L);
        ((TextView) findViewById(R.id.title_tv)).setText("".equals(getIntent().getStringExtra("name")) ?
                "游客" :
                getIntent().getStringExtra("name") + "的相册"
        );
        findViewById(R.id.left_img).setOnClickListener(this::onBackClick);

        RecyclerView rv = findViewById(R.id.rv);
        adapter = new PersionImgAdapter(photos);
        rv.setLayoutManager(new GridLayoutManager(this, 2));
        rv.setAdapter(adapter);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view,
                                    int position) {
                // Collects every photo's URL in grid order so BrowseImgActivity gets the full
                // album along with the tapped URL.
                ArrayList<String> url = new ArrayList<>();
                for (PhotoInfo photo : photos) {
                    url.add(photo.getPic());
                }
                Intent intent = new Intent(PersionImgActivity.this.context,BrowseImgActivity.class);
                intent.putExtra("url",photos.get(position).getPic());
                intent.putExtra("list",url);
                PersionImgActivity.this.context.startActivity(intent);
            }
        });
        initDefault();
    }

    private void onBackClick(View view) {
        finish();
    }

    private void initDefault() {
        // The session's own id picks the self endpoint, and any other id uses the user-info
        // endpoint. Both are answered with code 1010.
        ApiRequest send = new ApiRequest(this,getUserId2()==userId2?ApiUrls.selfUrl:ApiUrls.userInfoUrl, 1010);
        HashMap<String, Object> params = new HashMap<>();
        // Both branches send the same value, because they only differ when the ids are equal.
        params.put("tid", getUserId2()==userId2?getUserId2():userId2);
        send.send(params,0,null);
    }

    @Override
    public void onMessageReceived(Message msg) {
        super.onMessageReceived(msg);
        if (msg.what == 1010) {
            // The list is cleared before the null check, so a reply without data leaves the list
            // empty.
            photos.clear();
            UserDetailInfo data = (UserDetailInfo) msg.obj;
            if(data!=null){
                photos.addAll(data.getPhoteList());
                adapter.setList(photos);
            }
        }
    }
}
