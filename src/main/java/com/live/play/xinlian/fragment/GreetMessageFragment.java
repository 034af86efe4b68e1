/*
 * Shows the user's text greetings in a list and lets them add one (up to four), set one as the
 * default or delete one through a popup, or batch-delete in an edit mode. Each server call goes
 * through a GreetingResponseHandler built with a request code, and its reply returns to
 * onHandlerMessage under that same code, which either refills the list or reloads it. The list is
 * reloaded on every resume and after every change. In edit mode the adapter shows editList instead
 * of greetings, and each item's isDefault flag serves as its selection mark until the batch delete
 * sends the marked ids.
 */
package com.live.play.xinlian.fragment;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Message;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.hjq.toast.ToastUtils;
import com.live.play.xinlian.R;
import com.live.play.xinlian.activity.GreetMessageActivity;
import com.live.play.xinlian.activity.GreetMessageEditActivity;
import com.live.play.xinlian.adapter.TextGreetAdapter;
import com.live.play.xinlian.binding.GreetBaseBinding;
import com.live.play.xinlian.bean.Greeting;
import com.live.play.xinlian.http.client.ApiUrls;
import com.live.play.xinlian.http.handler.GreetingResponseHandler;
import com.live.play.xinlian.utils.BaseNotDoubleClickListener;
import com.live.play.xinlian.utils.ListUtils;

import io.rong.imkit.picture.tools.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

/*
* 打招呼消息
* */
public class GreetMessageFragment extends BaseFragment {

    private GreetBaseBinding binding;
    private TextGreetAdapter adapter;
    /**
     * The server copy shown outside edit mode, refilled in place from each 2068 reply.
     */
    private List<Greeting> greetings;
    /**编辑模式*/
    private boolean selectMode = false;
    /**
     * Holds only the greetings with audit status 1, and they are the same objects as in greetings,
     * so changing isDefault here also changes them there.
     */
    private List<Greeting>          editList = null;

    /**
     * Id of the row whose popup was opened last; onPopupClick sends requests for this id.
     */
    private int selectedId;
    /**
     * Built on the first popup request and reused after that, so its listeners are set only once.
     */
    private PopupWindow popupWindow;

    public void initState() {}

    @Override
    protected void initViews() {
        initState();
        initHandler();

        binding = DataBindingUtil.bind(rootView);
        greetings = new ArrayList<>();
        editList = new ArrayList<>();
        adapter = new TextGreetAdapter(greetings);
        adapter.addChildClickViewIds(R.id.iv_select);
        binding.recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recycler.setAdapter(adapter);
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Items whose audit status is 0 get a toast and no action, in both modes.
            if (greetings.get(position).getAuditStatus() == 0) {
                ToastUtils.show("\u62db\u547c\u8bed\u5ba1\u6838\u4e2d\u4e0d\u80fd\u5220\u9664");
                return;
            }
            switch (view.getId()) {
                case R.id.iv_select:
                    toggleSelect(position, view);
                    break;
            }
        });
        initListeners();
    }

    private void initListeners() {
        binding.textView1.setOnClickListener(new BaseNotDoubleClickListener(this::onAddClick));
        binding.textView2.setOnClickListener(new BaseNotDoubleClickListener(this::onCancelClick));
        binding.textView3.setOnClickListener(new BaseNotDoubleClickListener(this::onDeleteClick));
    }

    private void onAddClick(View view) {
        // With four or more greetings the editor does not open; a greeting added there appears
        // through the reload in onResume.
        if (greetings.size()>=4){
            showToast("\u6587\u5b57\u62db\u547c\u8bed\u6700\u591a\u4e3a4\u6761");
            return;
        }
        startActivity(new Intent(getContext(), GreetMessageEditActivity.class));
    }

    private void onCancelClick(View view) {
        exitEditMode();
    }

    private void onDeleteClick(View view) {
        deleteSelected();
    }

    private void updateDeleteCount(){
        int selectedCount=0;
        // Counts marked rows in the list the adapter is showing, which in edit mode is editList.
        for (Greeting greeting : adapter.getData()) {
            if (greeting.getIsDefault()==1){
                selectedCount++;
            }
        }
        binding.textView3.setText("\u5220\u9664("+selectedCount+")");
    }

    private void toggleSelect(int position, View view) {
        if (!ListUtils.isEmpty(greetings) && position < greetings.size()) {
            selectedId = greetings.get(position).getId();
            if (selectMode) {
                // Flips the mark between 0 and 1, then refreshes only that row and the label;
                // marking two rows makes the label show 2.
                if (editList.get(position).getIsDefault() ==1) {
                    editList.get(position).setIsDefault(0);
                } else {
                    editList.get(position).setIsDefault (1);
                }
                adapter.notifyItemChanged(position);
                updateDeleteCount();
            } else {
                //设为常用招呼语 删除常用招呼语

                if (popupWindow == null) {
                    View popup = getLayoutInflater().inflate(R.layout.layout_greet_popu, null);
                    View.OnClickListener onClickListener = v -> onPopupClick(v);

                    TextView tv_opt = popup.findViewById(R.id.tv_opt);
                    tv_opt.setText("\u8bbe\u4e3a\u5e38\u7528\u62db\u547c\u8bed");
                    tv_opt.setOnClickListener(onClickListener);
                    TextView tv_del = popup.findViewById(R.id.tv_del);
                    tv_del.setText("\u5220\u9664\u5e38\u7528\u62db\u547c\u8bed");
                    tv_del.setOnClickListener(onClickListener);
                    popupWindow = new PopupWindow(popup, ScreenUtils.dip2px(getContext(), 137),
                            ScreenUtils.dip2px(getContext(), 126));
                    popupWindow.setOutsideTouchable(true);
                    popupWindow.setBackgroundDrawable(new ColorDrawable(0x000000));
                    popupWindow.setFocusable(true);
                }
                // The x offset equals the anchor's width, so the popup opens beside the tapped
                // icon rather than under it.
                popupWindow.showAsDropDown(view, view.getWidth(), 0, 5);
            }
        }
    }

    private void onPopupClick(View view) {
        if (view.getId() == R.id.tv_opt){//设为常用招呼语
            // The reply arrives as 2073, which reloads the list.
            setDefaultGreeting(selectedId);
            popupWindow.dismiss();
        } else if (view.getId() == R.id.tv_del){//删除常用招呼语
            // The loading shown here is hidden when the 2045 reply arrives.
            showDefaultLoading();
            deleteGreeting(selectedId);
            popupWindow.dismiss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading here also picks up greetings added in the edit activity.
        loadGreetings();
    }

    @Override
    public void onHandlerMessage(Message msg) {
        super.onHandlerMessage(msg);
        switch (msg.what) {
            case 2068:
                //加载招呼语
                hideLoadingDelayed();
                // Clearing first makes each reply replace the list instead of appending to it.
                List<Greeting> greetingList = (List<Greeting>) msg.obj;
                if (!ListUtils.isEmpty(greetings)) {
                    greetings.clear();
                }
                greetings.addAll(greetingList);
                adapter.setList(greetings);
                break;
            case 2073:
                //设为常用招呼语
                loadGreetings();
                showToast("\u8bbe\u7f6e\u6210\u529f");
                break;
            case 2045:
                //删除
                hideLoadingDelayed();
                showToast((String) msg.obj);
                loadGreetings();
                break;

            // After a batch delete, edit mode ends, the edit bar is hidden and the activity is told
            // to leave edit mode.
            case 2091:
                //批量删除
                selectMode = false;
                binding.linearLayout.setVisibility(View.GONE);
                binding.textView1.setVisibility(View.VISIBLE);
                // The 2068 reply then hands greetings back to the adapter, which moves the display
                // off editList.
                loadGreetings();
                showToast("\u5220\u9664\u6210\u529f");
                if (getActivity() instanceof GreetMessageActivity){
                    ((GreetMessageActivity)getActivity()).setRightEnabled(false);
                }
                break;
        }
    }

    private void exitEditMode() {
        selectMode = false;
        // Empties whatever list the adapter is showing before the reload refills it.
        adapter.getData().clear();
        binding.linearLayout.setVisibility(View.GONE);
        binding.textView1.setVisibility(View.VISIBLE);
        if (getActivity() instanceof GreetMessageActivity){
            ((GreetMessageActivity)getActivity()).setRightEnabled(false);
        }
        // Hidden again by the 2068 reply that loadGreetings triggers.
        showDefaultLoading();
        loadGreetings();
    }

    /**
     * Returns false, and stays out of edit mode, when there are no greetings.
     */
    public boolean enterEditMode() {
        if (greetings.size() == 0) {
            return false;
        }
        selectMode = true;

        // Rebuilt on every entry so it follows the latest reload.
        editList.clear();
        for (Greeting info : greetings) {
            if (info.getAuditStatus() == 1) {
                editList.add(info);
            }
        }

        //清除选中
        for (Greeting info : editList) {
            // Marks are reset so rows that were defaults don't start out selected; this also
            // overwrites isDefault on the shared objects in greetings, and the next reload brings
            // back the server's values.
            info.setIsDefault(0);
        }

        adapter.setList(editList);
        binding.linearLayout.setVisibility(View.VISIBLE);
        binding.textView1.setVisibility(View.GONE);
        binding.textView3.setText("\u5220\u9664(0)");

        return true;
    }

    public boolean isEditMode() {
        return selectMode;
    }

    /**
     * 设置默认招呼语
     */
    private void setDefaultGreeting(long id) {
        GreetingResponseHandler greetingResponseHandler =
                new GreetingResponseHandler(this, ApiUrls.setDefaultGreetingUrl, 2073);
        greetingResponseHandler.putParam("id", id);
        // type is sent as 0 with every default request.
        greetingResponseHandler.putParam("type", 0);
        greetingResponseHandler.send();
    }


    private void loadGreetings() {
        GreetingResponseHandler greetingResponseHandler =
                new GreetingResponseHandler(this, ApiUrls.greetingListUrl, 2068);
        greetingResponseHandler.send();
    }

    private void deleteGreeting(long id) {
        GreetingResponseHandler greetingResponseHandler =
                new GreetingResponseHandler(this, ApiUrls.deleteVoiceGreetingsUrl, 2045);
        greetingResponseHandler.putParam("id", id);
        greetingResponseHandler.send();
    }

    private void deleteSelected(){
        String ids="";
        // No request is sent when there are no editable greetings.
        if (!ListUtils.isEmpty(editList)){
            ids=collectSelectedIds();
            GreetingResponseHandler responseHandler = new GreetingResponseHandler(this, ApiUrls.deleteImagesGreetingsUrl, 2091);
            // The ids go as one comma-separated string under the imagesId key.
            responseHandler.putParam("imagesId",ids);
            responseHandler.send();
        }

    }

    /**
     * Joins the ids of marked items in list order with ", ": if ids 7 and 9 are marked the result
     * is "7, 9"; with nothing marked it stays the empty string.
     */
    private String collectSelectedIds(){
        String ids="";
        StringBuilder stringBuilder=null;
        for (Greeting image : editList) {
            if (image.getIsDefault()==1){
                if (stringBuilder==null){
                    stringBuilder = new StringBuilder(image.getId() + "");
                }else {
                    stringBuilder.append(", ");
                    stringBuilder.append(image.getId());
                }
                ids=stringBuilder.toString();
            }
        }
        return ids;
    }

    @Override
    protected int getLayoutId() {
        // The binding in initViews expects this layout's views: recycler, linearLayout and
        // textView1 to textView3.
        return R.layout.fragment_text_greet;
    }

}
