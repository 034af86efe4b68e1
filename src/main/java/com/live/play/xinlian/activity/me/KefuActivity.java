/*
 * Customer-service screen that loads a list of common questions and a banner from the server,
 * shows an unread-message badge from the Unicorn SDK, and opens question details, an H5 page or
 * five fixed question screens. Both network replies arrive in handleResult, which either toasts
 * and closes the screen on a null body or forwards the body as a Message carrying the same request
 * code. onMessageReceived then fills the banner (1300) or builds the question adapter (2087). The
 * unread listener is added in onCreate and removed in onDestroy, so badge updates reach this
 * activity only while it exists.
 */
package com.live.play.xinlian.activity.me;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.live.play.xinlian.adapter.KefuAdapter;
import com.live.play.xinlian.binding.KefuBindingBase;
import com.live.play.xinlian.http.client.ApiUrls;
import com.live.play.xinlian.http.client.ResultListener;
import com.live.play.xinlian.http.handler.ApiRequest;
import com.live.play.xinlian.http.handler.HomeDataResponseHandler;
import com.live.play.xinlian.config.SystemConfigManager;
import com.live.play.xinlian.R;
import com.live.play.xinlian.activity.base.BaseActivity;
import com.live.play.xinlian.app.ErliaoApplication;
import com.live.play.xinlian.bean.BannerInfo;
import com.live.play.xinlian.bean.KefuBean;
import com.live.play.xinlian.utils.BaseNotDoubleClickListener;
import com.live.play.xinlian.utils.DisplayUtils;
import com.live.play.xinlian.utils.ListUtils;
import com.live.play.xinlian.utils.OpenH5Util;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.UnreadCountChangeListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;

public class KefuActivity extends BaseActivity implements ResultListener {
    private KefuBindingBase binding ;
    private List<KefuBean> kefuList = new ArrayList<>() ;
    /**
     * Selection flag for each question row, keyed by adapter position. It is seeded with false for
     * every row when the 2087 list arrives, and the same map instance is handed to the adapter
     * through setSelectionMap.
     */
    TreeMap<Integer, Boolean> checkedStates = new TreeMap<>();
    private KefuAdapter adapter  ;
    private List<BannerInfo> bannerList = new ArrayList<>() ;
    /**
     * Shows the unread count on the badge when it is above zero, so a count of 3 displays "3".
     * Zero or a negative value hides the badge.
     */
    private UnreadCountChangeListener unreadListener = new UnreadCountChangeListener() {
        @Override
        public void onUnreadCountChange(int count) {
            if(count> 0){
                binding.tvKefuNum.setText(String.valueOf(count));
                binding.tvKefuNum.setVisibility(View.VISIBLE);
            }else{
                binding.tvKefuNum.setVisibility(View.GONE);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this , R.layout.activity_kefu) ;
        binding.ivLinkKefu.setOnClickListener(this::onViewClick);
        binding.titleBar.leftImg.setOnClickListener(this::onViewClick);
        setStatusBarCompat(true);
        binding.titleBar.titleTv.setText("在线客服");
        initHandler();
        loadKefuList();
        initBanner();
        // The online entry is made visible only when the config flag equals 1; this method never
        // hides it.
        if(SystemConfigManager.getConfig().getOnlineCustomerService() == 1){
            binding.rlKefu.setVisibility(View.VISIBLE);
        }
        // The flag true adds the listener; onDestroy passes false with the same instance to remove
        // it.
        Unicorn.addUnreadCountChangeListener(unreadListener, true);
        // tv1 and tv2 are hidden, yet they still get click listeners below, so making them visible
        // again is enough to reach question ids 1 and 2.
        binding.center.tv1.setVisibility(View.GONE);
        binding.center.tv2.setVisibility(View.GONE);
        binding.center.tv1.setOnClickListener(new BaseNotDoubleClickListener(view->{
            openFirstQuestion(view) ;
        }));
        binding.center.tv2.setOnClickListener(new BaseNotDoubleClickListener(view->{
            openSecondQuestion(view) ;
        }));

        binding.center.tv3.setOnClickListener(new BaseNotDoubleClickListener(view->{
            openThirdQuestion(view) ;
        }));
        binding.center.tv4.setOnClickListener(new BaseNotDoubleClickListener(view->{
            openFourthQuestion(view) ;
        }));
        binding.center.tv5.setOnClickListener(new BaseNotDoubleClickListener(view->{
            openFifthQuestion(view) ;
        }));
    }

    /**
     * Each open*Question method differs only in the id extra, 1 to 5, which QuestionActivity
     * receives under the key "id".
     */
    private void openFirstQuestion(View view){
        Intent intent = new Intent(this ,QuestionActivity.class );
        intent.putExtra("id", 1);
        startActivity(intent);
    }
    private void openSecondQuestion(View view){
        Intent intent = new Intent(this ,QuestionActivity.class );
        intent.putExtra("id", 2);
        startActivity(intent);
    }
    private void openThirdQuestion(View view){
        Intent intent = new Intent(this ,QuestionActivity.class );
        intent.putExtra("id", 3);
        startActivity(intent);
    }
    private void openFourthQuestion(View view){
        Intent intent = new Intent(this ,QuestionActivity.class );
        intent.putExtra("id", 4);
        startActivity(intent);
    }
    private void openFifthQuestion(View view){
        Intent intent = new Intent(this ,QuestionActivity.class );
        intent.putExtra("id", 5);
        startActivity(intent);
    }
    /**
     * Sizes the banner to the screen width minus 32 dp with a fixed 86 dp height, then requests
     * banner data under code 1300. For example, on a 1080 px wide screen where 32 dp converts to
     * 96 px, the banner is 984 px wide.
     */
    private void initBanner(){
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.banner.bannerView.getLayoutParams();
        layoutParams.width = screenWidth - DisplayUtils.dip2px(this, 32);
        layoutParams.height = DisplayUtils.dip2px(this, 86);
        binding.banner.bannerView.setLayoutParams(layoutParams);
        new HomeDataResponseHandler(this, ApiUrls.bannerListUrl, 1300).send();
    }

    public void onViewClick(View v) {
        int id = v.getId();
        if(id == R.id.left_img){
            finish();
        }else if(id == R.id.iv_link_kefu){
            OpenH5Util.INSTANCE.startH5(this);
        }
    }

    /**
     * Requests the question list with id 0 under request code 2087; the reply comes back through
     * handleResult.
     */
    private void loadKefuList(){
        ApiRequest request = new ApiRequest (this , ApiUrls.commonQuestionUrl, 2087);
        HashMap<String, Object> params = new HashMap<>();
        params.put("id" ,0 );
        request.send( params , 0 ,null ) ;
    }
    /**
     * Request codes must match those given when the requests were built: 1300 for banners and 2087
     * for questions. Any other code is ignored. A null body for either code shows a toast and
     * finishes the activity.
     */
    @Override
    public void handleResult(Object o, Object o2, Object o3, Object o4, int requestCode, int identity, int isUpdate, int actionType) {
        if(requestCode == 1300){
            if(o == null){
                ErliaoApplication.getInstance().showToast("数据返回错误");
                finish();
            }else{
                // Results go through the handler rather than touching views here;
                // onMessageReceived picks its branch from msg.what.
                Message msg = new Message() ;
                msg.what = 1300 ;
                msg.obj = o ;
                handler.sendMessage(msg);
            }
        }else if(requestCode == 2087){
            if(o == null){
                ErliaoApplication.getInstance().showToast("数据返回错误");
                finish();
            }else{
                Message msg = new Message() ;
                msg.what = 2087 ;
                msg.obj = o ;
                handler.sendMessage(msg);
            }
        }

    }

    @Override
    public void handleErrorInfo(String s, Object obj, int errCode, int requestCode, int identity, int actionType) {
        super.handleErrorInfo(s, obj, errCode, requestCode, identity, actionType);
    }

    @Override
    public void onMessageReceived(Message message) {
        int what = message.what ;
        switch (what){
            case 1300 :
                // The banner list is cleared and refilled from the reply, so a second reply
                // replaces the banners rather than adding to them. An empty list hides the banner;
                // otherwise it autoplays with a 5000 ms interval.
                bannerList.clear();
                bannerList.addAll((List<BannerInfo>)message.obj);
                if(!ListUtils.isEmpty(bannerList)){
                    binding.banner.bannerView.setVisibility(View.VISIBLE);
                    binding.banner.bannerView.setImageList(bannerList);
                    binding.banner.bannerView.start(5000);
                }else{
                    binding.banner.bannerView.setVisibility(View.GONE);
                }


                break ;
            case 2087 :
                // Each question-list reply builds a fresh adapter and reseeds positions 0 to
                // size-1 with false. Entries for positions beyond the new size are left in the map
                // as they were.
                kefuList = (List<KefuBean>)message.obj ;
                for(int i=0 ; i< kefuList.size() ; i++){
                    checkedStates.put(i , false);
                }
                adapter = new KefuAdapter() ;
                adapter.setList(kefuList );
                adapter.setSelectionMap(checkedStates);
                binding.rv.setAdapter(adapter);
                adapter.setOnItemClickListener((baseAdapter, view, position) -> {
                    toggleItemChecked(baseAdapter , view , position);
                });
                break ;
            default:

        }
    }


    /**
     * Flips the flag for the tapped position and redraws every row. It relies on that position
     * having been seeded in the 2087 branch, because the stored Boolean is unboxed directly.
     */
    private void toggleItemChecked(BaseQuickAdapter baseAdapter, View view, int position) {
        checkedStates.put(position, !checkedStates.get(position));
        adapter.setSelectionMap(checkedStates);
        adapter.notifyDataSetChanged();
    }

    /**
     * Unregisters the same listener instance that onCreate added, so the SDK stops calling into
     * the badge views.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        Unicorn.addUnreadCountChangeListener(unreadListener, false);
    }
}
