/*
 * Shows the daily sign-in calendar and the daily task list on one screen. The sign-in grid sits in
 * a header view added to the task adapter. Both lists are filled from network replies that arrive
 * in onMessageReceived, keyed by request code: 2024 task list, 2025 task completed, 2056 sign-in
 * list, 2057 signed in. Signing in or completing a task sends a request, and the UI changes only
 * when the reply arrives; after a sign-in, the sign-in list is fetched again. todaySign links the
 * sign-in list to the sign button, since it is the item the button submits.
 */
package com.live.play.xinlian.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.live.play.xinlian.adapter.DailyTaskAdapter;
import com.live.play.xinlian.adapter.SignInMultiAdapter;
import com.live.play.xinlian.binding.DayTaskBinding;
import com.live.play.xinlian.http.handler.ApiRequest;
import com.live.play.xinlian.http.handler.SignInHandler;
import com.live.play.xinlian.http.client.ApiUrls;
import com.live.play.xinlian.R;
import com.live.play.xinlian.activity.base.BaseActivity;
import com.live.play.xinlian.app.ErliaoApplication;
import com.live.play.xinlian.bean.DailyTask;
import com.live.play.xinlian.bean.SignIn;
import com.live.play.xinlian.bean.ViewItemType;
import com.live.play.xinlian.utils.BaseNotDoubleItemClickListener;
import com.live.play.xinlian.utils.ListUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DayTaskActivity extends BaseActivity {

    private DailyTaskAdapter taskAdapter;
    private List<DailyTask> taskList;

    RecyclerView signRecycler ;

    TextView signButton ;
    TextView signCountText ;
    private SignInMultiAdapter signAdapter;
    private List<ViewItemType<SignIn>> signItems;
    private DayTaskBinding binding;

    private SignIn todaySign = null ;
    /**
     * Launcher that passes no extras.
     */
    public static void start(Context context){
        Intent intent = new Intent(context,DayTaskActivity.class);
        context.startActivity(intent);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        beforeSetContentView();
        binding = DayTaskBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.ivBack.setOnClickListener(this::onClick);
        taskAdapter = new DailyTaskAdapter(this,taskList);
        // Only taps on tv_do reach onTaskChildClick.
        taskAdapter.addChildClickViewIds(new int[]{R.id.tv_do});
        LinearLayoutManager layoutManager = new LinearLayoutManager(this,RecyclerView.VERTICAL,false);
        binding.rvDayTask.setAdapter(taskAdapter);

        View headerView = LayoutInflater.from(this).inflate(R.layout.item_add_head_day_list,null);
        taskAdapter.addHeaderView(headerView);
        signRecycler = headerView.findViewById(R.id.recyclerview_sign);
        signCountText = headerView.findViewById(R.id.tv_sign_count);
        signButton= headerView.findViewById(R.id.tv_sign);
        signButton.setOnClickListener(this::onClick);

        signAdapter = new SignInMultiAdapter(this,signItems);
        signAdapter.setMode(1);
        // Four columns, with the last item spanning two: with 7 days, positions 0 to 3 fill the
        // first row, and 4, 5 and the double-width 6 fill the second.
        GridLayoutManager signLayoutManager = new GridLayoutManager(this,4);
        // the last sign-in day spans two columns
        signLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if(position == signItems.size() -1){
                    return 2;
                }
                return 1;
            }
        });
        signRecycler.setLayoutManager(signLayoutManager);
        signRecycler.setAdapter(signAdapter);
        binding.rvDayTask.setLayoutManager(layoutManager);
        taskAdapter.setOnItemChildClickListener(new BaseNotDoubleItemClickListener((adapter, view, position) -> {
            onTaskChildClick(adapter,view,position);
        }));

    }

    /**
     * The action depends on finishState: 0 leaves for MainActivity to do the task, 1 asks the
     * server to mark it finished, and 2 only shows a toast.
     */
    private void onTaskChildClick(BaseQuickAdapter adapter, View view, int position) {
        int id = view.getId();
        if(id == R.id.tv_do){
            // Ignores positions past the end of the current list.
            if(position >= taskList.size()){
                return;
            }

            DailyTask task = taskList.get(position);
            if(task.finishState == 0){
                MainActivity.start(this);
                finish();
            }else if(task.finishState == 1){
                requestFinishTask(task.id);
            }else if(task.finishState == 2){
                ErliaoApplication.getInstance().showToast("已完成任务");
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back first dismisses the sign-in success overlay if it is showing; only a second press
        // leaves.
        if(binding.signSucView.getVisibility() == View.VISIBLE){
            binding.signSucView.hide();
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_day_task;
    }

    @Override
    public void onAfterInit() {

    }

    /**
     * Creates both lists and sends the sign-in list and task list requests.
     */
    @Override
    protected void initListeners() {
        signItems = new ArrayList<>();
        taskList = new ArrayList<>();
        onAfterInit();
        requestSignInList();
        initDefault();

    }

    public void onClick(View v){
        int id = v.getId();
        if(id == R.id.tv_sign){
            // Nothing happens until the sign-in list has supplied an item with finishState 1.
            if(todaySign != null){
                requestSignIn(todaySign.getId());
            }
        }else if(id == R.id.iv_back){
            finish();
        }
    }

    private void initDefault(){
        // Fetches the task list; its reply comes back as message 2024.
        new ApiRequest(this, ApiUrls.taskListUrl, 2024).send(new HashMap(),0,0);
    }

    private void requestSignInList(){
        SignInHandler signInHandler = new SignInHandler(this,ApiUrls.newSignInTaskListUrl,2056);
        signInHandler.send();
    }

    /**
     * signTag is the id of todaySign; the reply comes back as message 2057.
     */
    private void requestSignIn(int signTag){
        SignInHandler signInHandler = new SignInHandler(this,ApiUrls.signInNewUrl,2057);
        signInHandler.putParam("id",signTag);
        signInHandler.send();
    }
    private void requestFinishTask(int taskId){
        ApiRequest apiRequest = new ApiRequest(this, ApiUrls.updateTaskUrl,2025);
        HashMap<String,Object> params = new HashMap<>();
        params.put("id",taskId);
        // The task id goes both in the params and as the second argument; case 2025 reads it back
        // from msg.arg1 to find the task.
        apiRequest.send(params,taskId,null);
    }

    @Override
    public void onMessageReceived(Message msg) {
        super.onMessageReceived(msg);
        // Replies that arrive while the activity is closing, and absent messages, are dropped.
        if(isFinishing()){
            return;
        }
        if(msg == null){
            return;
        }
        switch (msg.what){
            case 2024:
                List<DailyTask> respList = (List<DailyTask>)msg.obj;
                // An empty or missing reply keeps the current list and only shows a toast.
                if(respList == null || respList.size() == 0){
                    ErliaoApplication.getInstance().showToast("暂时没有任务");
                }else{
                    taskList.clear();
                    taskList.addAll(respList);
                    taskAdapter.notifyDataSetChanged();

                }
                break;
            case 2056:
                List<SignIn> signInList = (List<SignIn>) msg.obj;
                // An empty reply leaves the grid and the button as they were.
                if(ListUtils.isEmpty(signInList)){
                    return;
                }
                bindSignInList(signInList);
                break;
            case 2025:
                ErliaoApplication.getInstance().showToast((String) msg.obj);
                int taskId = msg.arg1;
                // Each task whose id matches is set to 2, so its row shows as done and a further
                // tap only shows the completed toast.
                for(DailyTask task : taskList){
                    if(task != null && task.id == taskId){
                        task.finishState = 2;
                    }
                    taskAdapter.notifyDataSetChanged();
                }
                break;
            case 2057 :
                // The list is fetched again so the grid shows today's sign-in; its reply can
                // re-enable the button if another item still has finishState 1.
                requestSignInList();
                signButton.setEnabled(false);
                signButton.setText("明日可继续签到");
                signButton.setTextColor(Color.parseColor("#801B202E"));
                ErliaoApplication.getInstance().showToast("签到成功");
                // Reward shown in the overlay: todaySign's balance, or 10 when there is none.
                int balance = 10 ;
                if(todaySign != null){
                    balance = todaySign.getBalance();
                }
                binding.signSucView.show(balance);
                break;
        }
    }

    @Override
    public void handleErrorInfo(String msg, Object sendData, int errCode, int requestCode, int identity, int actionType) {
        super.handleErrorInfo(msg, sendData, errCode, requestCode, identity, actionType);
        // Every failed request shows its message after the base handling.
        ErliaoApplication.getInstance().showToast(msg);
    }

    /**
     * Rebuilds signItems from the reply. The last item gets view type 2, matching its double-width
     * span; todaySign is the first item with finishState 1; items with finishState 2 are counted.
     * Example: states 2,2,1,0,0,0,0 give "2天", todaySign at index 2, and type 2 at index 6.
     */
    private void bindSignInList(List<SignIn> signInList){
        if(signItems.size() >0){
            signItems.clear();
        }
        // Reset first, so that a list with no signable day leaves todaySign null and the button
        // does nothing.
        todaySign = null;
        int signDaySize = signInList.size();
        int finishedCount = 0 ;
        for(int i =0 ;i<signDaySize;i++){
            SignIn signIn = signInList.get(i);
            int itemViewType = 1 ;
            if(i == (signDaySize -1)){
                itemViewType = 2;
            }
            signItems.add(new ViewItemType<SignIn>(itemViewType,signIn));
            if(signIn.getFinishState() == 1 && todaySign== null){
                todaySign = signIn;
            }
            if(signIn.getFinishState() == 2){
                finishedCount ++;
            }

        }
        signCountText.setText(finishedCount + "天");
        signAdapter.notifyDataSetChanged();
        // The button is only enabled here; when no day can be signed, it keeps its previous state.
        if(todaySign != null){
            signButton.setEnabled(true);
            signButton.setText("点击签到");
            signButton.setTextColor(Color.parseColor("#1B202E"));
        }
    }
}
