/*
 * Wish-list screen that loads the user's chosen gifts into a three-column grid, lets the user pick
 * more gifts from a dialog and toggles a wish switch on the server. Each request is built with its
 * own request code, and onMessageReceived dispatches each reply by that code. 90004 fills the grid
 * and the switch, 90001 opens the gift-choice dialog, 90003 reloads the list after a save, and
 * 20991 flips the switch once the server accepts the change. The switch therefore changes its
 * appearance only after the server answers.
 */
package com.live.play.xinlian.activity.me;

import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.live.play.xinlian.adapter.WishAdapter;
import com.live.play.xinlian.http.client.ApiUrls;
import com.live.play.xinlian.http.client.ResultListener;
import com.live.play.xinlian.http.handler.WatchWeChatHandler;
import com.live.play.xinlian.http.handler.WishHandler;
import com.live.play.xinlian.wish.WishDialog;
import com.live.play.xinlian.R;
import com.live.play.xinlian.activity.base.BaseActivity;
import com.live.play.xinlian.app.ErliaoApplication;
import com.live.play.xinlian.bean.ChoiceWishBean;
import com.live.play.xinlian.bean.MessageEvent;
import com.live.play.xinlian.bean.ServiceWishBean;
import com.live.play.xinlian.bean.UserWishBean;
import com.live.play.xinlian.widget.SlideSwitch;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class MyWishActivity extends BaseActivity implements WishAdapter.OnWishChooserListener, ResultListener {
    @Override
    public void onWishChosen(ChoiceWishBean bean) {
        
    }

    private WishAdapter wishAdapter ;
    private List<ChoiceWishBean> wishList = new ArrayList<>() ;
    private SlideSwitch wishSwitch ;
    /**
     * Clears the local list before asking for the user's wishes by tid, so the grid is rebuilt
     * from the 90004 reply.
     */
    private void loadWishes(){
        wishList.clear();
        WishHandler wishHandler = new WishHandler (this , ApiUrls.checkUserWishUrl , 90004) ;
        HashMap<String, Object> params = new HashMap<>();
        params.put("tid", getUserId2());
        wishHandler.send(params);
    }
    private void setupSwitchListener(){
        wishSwitch.setChangeListener(new SlideSwitch.ChangeSlideListener() {
            @Override
            public void onChange(boolean state) {
                // Sends the inverse of the current switch state, so a switch that is off sends 1.
                // The visible state is flipped later, in the 20991 branch, not here.
                updateWishSwitch(!wishSwitch.getState()?1:0);
            }
        });
    }
    private void updateWishSwitch(int wishSwtch){
        WatchWeChatHandler handler = new WatchWeChatHandler (this , ApiUrls.updateAttributeUrl , 20991) ;
        HashMap<String, Object> params = new HashMap<>();
        params.put("wishSwitch", wishSwtch);
        handler.send( params) ;
    }
    private void saveGiftCodes(String giftCode){
        WishHandler wishHandler = new WishHandler(this , ApiUrls.addWishUrl , 90003) ;
        HashMap<String, Object> params = new HashMap<>();
        params.put("giftCodes", giftCode);
        wishHandler.send(params);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_wish;
    }

    @Override
    public void initData() {
        setStatusBarCompat(true);
        (( TextView)findViewById(R.id.title_tv)).setText("我的心愿");
        findViewById(R.id.left_img).setOnClickListener(this::onBackClicked);
        initHandler();
        wishSwitch = (SlideSwitch) findViewById(R.id.slide_wish) ;
        RecyclerView rv = (RecyclerView) findViewById(R.id.rv) ;
        wishAdapter = new WishAdapter(this , wishList) ;
        wishAdapter.setShowAddButton(true) ;
        // The grid has three columns, and vertical scrolling is turned off in the layout manager,
        // so the grid does not scroll on its own.
        rv.setLayoutManager(new GridLayoutManager(this , 3){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        rv.setAdapter(wishAdapter);
        wishAdapter.setChooserListener(this);
        setupSwitchListener();
        loadWishes() ;
    }

    private void onBackClicked(View v){
        finish();
    }
    /**
     * Asks for the first page of up to ten gifts; the 90001 branch opens the choice dialog from
     * the reply.
     */
    @Override
    public void onWishAction() {
        WishHandler wishHandler = new WishHandler(this , ApiUrls.wishGiftsUrl , 90001) ;
        HashMap<String, Object> params = new HashMap<>();
        params.put("page", 1);
        params.put("pageSize",10);
        wishHandler.send(params);
    }

    @Override
    public void onMessageReceived(Message msg) {
        super.onMessageReceived(msg);
        // A reply that arrives after the screen starts finishing, or a null message, is dropped
        // before any view is touched.
        if(isFinishing()){
            return ;
        }
        if(msg == null){
            return ;
        }
        int what = msg.what ;
        switch (what){
            // After a save, the list is reloaded and event code 70 is posted on the EventBus for
            // its subscribers.
            case 90003 :
                loadWishes() ;
                MessageEvent messageEvent = new MessageEvent() ;
                messageEvent.setMessageEventCode(70);
                EventBus.getDefault().post(messageEvent);
                break ;
            case 90001 :
                JSONObject jo = (JSONObject)msg.obj;
                // The "list" field is read as a JSON string and parsed with Gson. A null or empty
                // result ends here without showing the dialog.
                String jstr = jo.optString("list") ;
                List<ServiceWishBean> list = new Gson().fromJson(jstr, new TypeToken<ArrayList<ServiceWishBean>>(){}.getType());
                if(list == null){
                    return ;
                }
                if(list.size() == 0){
                    return ;
                }
                List<ChoiceWishBean> wishes = new ArrayList<>() ;
                for(int i=0 ; i<list.size() ; i++){
                    ServiceWishBean sb  = list.get(i);
                    wishes.add(new ChoiceWishBean(sb.getIconUrl() , sb.getGiftNum() , sb.getGiveNum() , sb.getName() , sb.getGiftCode() , sb.getExpensePrice())) ;
                }
                // The gift code the dialog reports is saved through saveGiftCodes under code
                // 90003.
                new WishDialog(this).setWishListener(this::onGiftCodeChosen).setWishes(wishes).show() ;
                break ;
            case 90004 :
                // With saved wishes, the adapter enters edit mode and the list is replaced. With
                // none, edit mode is off and a single null entry is appended to the adapter's
                // list. In both cases the switch follows wishSwitch and is on only when that value
                // equals 1.
                if(!((UserWishBean)(msg.obj)).getWishBeans().isEmpty()){
                    wishAdapter.setEditMode(true) ;
                    wishList.clear() ;
                    List<ChoiceWishBean> wishs = ((UserWishBean)(msg.obj)).getWishBeans() ;
                    wishList.addAll(wishs) ;
                }else{
                    wishAdapter.setEditMode(false) ;
                    wishAdapter.getWishes().add(null) ;
                }
                wishSwitch.setState( ((UserWishBean)(msg.obj)).getWishSwitch() == 1 ? true : false);
                wishAdapter.notifyDataSetChanged();
                break ;
            case MSG_ERROR:
                ErliaoApplication.getInstance().showToast((String)msg.obj);
                break ;
            case 20991 :
                // Completes the change sent by updateWishSwitch by flipping the switch, then shows
                // the toast text that matches the new state.
                wishSwitch.setState(!wishSwitch.getState());
                ToastUtils.show(wishSwitch.getState()?"连续许愿已开启":"连续许愿已关闭");
                break ;
        }
    }
    private void onGiftCodeChosen(String giftCode){
        saveGiftCodes(giftCode);
    }
}
