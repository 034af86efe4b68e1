/*
 * Shows the user's voice greetings in a list loaded from the server, and lets them record and name
 * a new one, act on one through a popup menu, re-record one, or mark several in an edit mode for a
 * batch request. Every server call goes through a GreetingResponseHandler built with a URL and a
 * message code, and its reply comes back to onHandlerMessage, which switches on that code. Most
 * replies end by calling loadGreetList, so the adapter is refilled from the server. initViews must
 * run before the edit-mode methods, because it binds the layout and creates the adapter. In edit
 * mode the adapter data and selectedList hold the same items in the same order, and each item's
 * isDefault field doubles as its selected mark.
 */
package com.live.play.xinlian.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.hjq.toast.ToastUtils;
import com.live.play.xinlian.R;
import com.live.play.xinlian.activity.GreetMessageActivity;
import com.live.play.xinlian.activity.base.BaseActivity;
import com.live.play.xinlian.adapter.VoiceGreetAdapter;
import com.live.play.xinlian.adapter.decoration.GridSpacingDecoration;
import com.live.play.xinlian.bean.VoiceGreet;
import com.live.play.xinlian.binding.PageWithRecyclerBinding;
import com.live.play.xinlian.http.client.ApiUrls;
import com.live.play.xinlian.http.handler.GreetingResponseHandler;
import com.live.play.xinlian.image.UploadType;
import com.live.play.xinlian.utils.BaseNotDoubleClickListener;
import com.live.play.xinlian.utils.DisplayUtils;
import com.live.play.xinlian.widget.dialog.DeleteDialog;
import com.live.play.xinlian.widget.dialog.RecordVoiceDialog;
import com.live.play.xinlian.widget.dialog.VoiceEditDialog;

import io.rong.imkit.picture.tools.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class VoiceGreetFragment extends BaseFragment {
    /**
     * Items the user can mark in edit mode. enterEditMode fills it with the same objects it places
     * in the adapter, so a list position points to the same item in both lists.
     */
    private List<VoiceGreet> selectedList = new ArrayList<>();
    private VoiceGreetAdapter adapter;
    /**
     * Greet passed to the last onSelect or onEdit callback. The record dialog's deleteSuccess
     * reads it, and the 2045 reply clears it.
     */
    private VoiceGreet selectedGreet;
    /**
     * Copy of the most recently loaded server list, replaced on each 2044 reply.
     */
    private List<VoiceGreet> greetList = new ArrayList<>();
    private PageWithRecyclerBinding binding;
    private RecordVoiceDialog recordDialog;
    /**
     * Local path and length in seconds of the latest recording, which uploadGreet sends.
     */
    private String recordContent;
    private int recordSecond;
    private VoiceEditDialog editDialog;
    /**
     * Name typed into the edit dialog. uploadGreet sends nothing while it is empty.
     */
    private String voiceName;
    private PopupWindow popupWindow;
    /**
     * Position of the last clicked item. Both popup actions use it to look up that item's id in
     * the adapter data.
     */
    int selectedPosition = 0;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    protected void initViews() {
        onInitData();
        // The binding must exist before the listeners below, since they all reach views through
        // it.
        binding = DataBindingUtil.bind(rootView);
        initHandler();
        // The popup and its two click handlers are built only once per fragment instance, even if
        // initViews runs again.
        if (popupWindow == null) {
            View view = getLayoutInflater().inflate(R.layout.layout_greet_popu, null);
            popupWindow = new PopupWindow(view, ScreenUtils.dip2px(getContext(), 137), ScreenUtils.dip2px(getContext(), 126));
            popupWindow.setOutsideTouchable(true);
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            popupWindow.setFocusable(true);
            view.findViewById(R.id.tv_opt).setOnClickListener(new BaseNotDoubleClickListener(v -> {
                setAsDefault(v);
            }));
            view.findViewById(R.id.tv_del).setOnClickListener(new BaseNotDoubleClickListener(v -> {
                onDeleteClick(v);
            }));
            ((TextView) view.findViewById(R.id.tv_opt)).setText("设为常用语");
            ((TextView) view.findViewById(R.id.tv_del)).setText("删除常用语");
        }

        adapter = new VoiceGreetAdapter(getContext());
        adapter.setActionListener(new VoiceGreetAdapter.GreetActionListener() {
            @Override
            public void onSelect(VoiceGreet greet, int pos) {
                selectedGreet = greet;
                // onSelect and onEdit both open the record dialog for the tapped greet. Only the
                // last showVoiceDialog argument differs: false here and true for onEdit.
                editGreet(greet, false);
            }

            @Override
            public void onEdit(VoiceGreet greet, int pos) {
                selectedGreet = greet;
                editGreet(greet, true);
            }
        });
        binding.recyclerView.addItemDecoration(new GridSpacingDecoration(1, DisplayUtils.dip2px(getContext(), 12)));
        binding.recyclerView.setAdapter(adapter);
        adapter.setOnGreetClickListener(new VoiceGreetAdapter.OnGreetClickListener() {
            @Override
            public void onClick2(int position, View v) {
                selectedPosition = position;
                // Outside edit mode, a click acts only on items whose isDefault is not 1, and it
                // shows the popup only when isDefault is 0. In edit mode, every click toggles the
                // item's isDefault between 0 and 1 as its selection mark.
                if (adapter.isEditing || adapter.getData().get(position).getIsDefault() != 1) {
                    if (!adapter.isEditing && adapter.getData().get(position).getIsDefault() == 0) {
                        popupWindow.showAsDropDown(v, v.getWidth(), 0, 5);
                    }
                    if (adapter.isEditing) {
                        // Indexing selectedList by the adapter position depends on enterEditMode
                        // having filled the adapter with exactly selectedList.
                        if (selectedList.get(position).getIsDefault() == 1) {
                            selectedList.get(position).setIsDefault(0);
                        } else {
                            selectedList.get(position).setIsDefault(1);
                        }
                        // Recounts the marked items after each toggle. For example, marking two of
                        // three items puts a count of 2 on the action view.
                        int count = 0;
                        for (VoiceGreet selectedText : selectedList) {
                            if (selectedText.getIsDefault() == 1) {
                                count++;
                            }
                        }
                        binding.actionView.setText("删除" + "(" + count + ")");
                    }
                }
            }
        });

        loadGreetList();
        binding.titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The add button refuses once the adapter holds three items, counting whatever the
                // adapter contains at that moment.
                if (adapter.getItemCount() >= 3) {
                    ToastUtils.show("语音招呼语最多为3条");
                    return;
                }
                addGreet();
            }
        });
        binding.actionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With nothing marked, the delete button does nothing and no dialog opens.
                if (!hasDefaultSelected()) {
                    return;
                }
                DeleteDialog dialog = new DeleteDialog(getActivity());
                dialog.showDialog("确定删除" + getSelectedCount() + "条招呼语音吗？", "确定删除", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Checks selectedList again before sending the batch request. The dialog
                        // is dismissed only when the request was sent.
                        if (selectedList.size() == 0) {
                            return;
                        }
                        deleteSelectedGreets();
                        dialog.dismiss();
                    }
                });
            }
        });
        binding.subtitleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitEditMode();
            }
        });
    }

    /**
     * Sends the item at selectedPosition to the set-default URL through deleteGreet (reply code
     * 2073), then closes the popup.
     */
    private void setAsDefault(View v) {
        deleteGreet(adapter.getData().get(selectedPosition).getId());
        popupWindow.dismiss();
    }

    /**
     * Shows the loading view and sends the item at selectedPosition to the voice-delete URL
     * through updateGreetStatus (reply code 2045), then closes the popup.
     */
    private void onDeleteClick(View v) {
        showDefaultLoading();
        updateGreetStatus(adapter.getData().get(selectedPosition).getId());
        popupWindow.dismiss();
    }

    /**
     * Counts the items whose isDefault is 1, which in edit mode are the marked ones. The confirm
     * dialog shows this number.
     */
    private int getSelectedCount() {
        int count = 0;
        for (VoiceGreet selectedText : selectedList) {
            if (selectedText.getIsDefault() == 1) {
                count++;
            }
        }
        return count;
    }

    /**
     * Posts the id with type 1 to the set-default URL. The reply arrives as code 2073 and triggers
     * a reload.
     */
    private void deleteGreet(long id) {
        GreetingResponseHandler handler = new GreetingResponseHandler(this, ApiUrls.setDefaultGreetingUrl, 2073);
        handler.putParam("id", id);
        handler.putParam("type", 1);
        handler.send();
    }

    /**
     * Posts only the id to the voice-delete URL. The reply arrives as code 2045.
     */
    private void updateGreetStatus(long id) {
        GreetingResponseHandler handler = new GreetingResponseHandler(this, ApiUrls.deleteVoiceGreetingsUrl, 2045);
        handler.putParam("id", id);
        handler.send();
    }

    /**
     * Returns true when at least one item in selectedList has isDefault 1, using the same loop as
     * getSelectedCount.
     */
    private boolean hasDefaultSelected() {
        int count = 0;
        for (VoiceGreet selectedText : selectedList) {
            if (selectedText.getIsDefault() == 1) {
                count++;
            }
        }
        return count != 0;
    }

    /**
     * Opens a record dialog preloaded with the greet's content and second values. A finished
     * recording is appended to the adapter locally as an editable item, with no server call. The
     * dialog's delete callback sends selectedGreet to the voice-delete URL.
     */
    private void editGreet(VoiceGreet greet, boolean isNew) {
        recordDialog = new RecordVoiceDialog((BaseActivity) getActivity(), UploadType.greetVoice, new RecordVoiceDialog.RecordListener() {
            @Override
            public void recordSuccess(int recordSecond, String localPath) {
                recordContent = localPath;
                VoiceGreetFragment.this.recordSecond = recordSecond;
                adapter.add(VoiceGreet.createEditableItem(localPath, recordSecond));
                adapter.notifyDataSetChanged();
            }

            @Override
            public void deleteSuccess() {
                if (selectedGreet == null) {
                    showToast("删除失败");
                    return;
                }
                saveGreet(selectedGreet);
            }
        });
        recordDialog.showVoiceDialog(greet.getContent(), greet.getSecond(), 2, isNew);
    }

    /**
     * Opens an empty record dialog. After a recording, the path and length are kept and the name
     * dialog opens. The name dialog is built once and reused, and its callback stores the name and
     * starts the upload.
     */
    private void addGreet() {
        recordDialog = new RecordVoiceDialog((BaseActivity) getActivity(), UploadType.greetVoice, new RecordVoiceDialog.RecordListener() {
            @Override
            public void recordSuccess(int recordSecond, String localPath) {
                recordContent = localPath;
                VoiceGreetFragment.this.recordSecond = recordSecond;
                if (editDialog == null) {
                    editDialog = new VoiceEditDialog(getActivity(), new VoiceEditDialog.UploadNameCallback() {
                        @Override
                        public void upload(String name) {
                            voiceName = name;
                            showDefaultLoading();
                            uploadGreet();
                        }
                    });
                }
                editDialog.showDialog();
            }

            @Override
            public void deleteSuccess() {

            }
        });
        recordDialog.showVoiceDialog(null, 15);
    }

    /**
     * Sends the same request as updateGreetStatus but also attaches the greet object to the
     * handler. The reply arrives as code 2045.
     */
    private void saveGreet(VoiceGreet greet) {
        GreetingResponseHandler handler = new GreetingResponseHandler(this, ApiUrls.deleteVoiceGreetingsUrl, 2045);
        handler.putParam("id", greet.getId());
        handler.setData(greet);
        handler.send();
    }

    /**
     * Sends the comma-joined ids of the marked items under imagesId. Reply 2098 leaves edit mode
     * and reloads the list.
     */
    private void deleteSelectedGreets() {
        GreetingResponseHandler handler = new GreetingResponseHandler(this, ApiUrls.deleteImagesGreetingsUrl, 2098);
        handler.putParam("imagesId", getSelectedIds());
        handler.send();
    }

    /**
     * Joins the ids of items with isDefault 1 using ", ". For example, marked ids 5 and 9 give "5,
     * 9". With nothing marked it returns the empty string.
     */
    private String getSelectedIds() {
        String id = "";
        StringBuilder ids = null;
        for (VoiceGreet selectedText : selectedList) {
            if (selectedText.getIsDefault() != 1) {
                continue;
            }
            if (ids == null) {
                ids = new StringBuilder(selectedText.getId() + "");
            } else {
                ids.append(", ").append(selectedText.getId());
            }
            id = ids.toString();
        }
        return id;
    }

    /**
     * Posts the name, recording path and length. Reply 2052 shows the server text, reloads the
     * list and closes the name dialog.
     */
    private void uploadGreet() {
        if (TextUtils.isEmpty(voiceName)) {
            return;
        }
        showDefaultLoading();
        GreetingResponseHandler handler = new GreetingResponseHandler(this, ApiUrls.addVoiceGreetingsUrl, 2052);
        handler.putParam("name", voiceName);
        handler.putParam("content", recordContent);
        handler.putParam("second", recordSecond);
        handler.send();
    }

    @Override
    public void onHandlerMessage(Message msg) {
        super.onHandlerMessage(msg);
        // The loading view is hidden for every reply before the code is checked, so the later hide
        // calls repeat it.
        hideLoadingDelayed();
        switch (msg.what) {
            // Code 100000 carries a message for the user rather than list data.
            case 100000:
                showToastMessage(msg);
                break;
            case 2044:
                hideLoadingDelayed();
                // The adapter data is cleared and refilled in place rather than replaced, so the
                // adapter keeps the same list object.
                List<VoiceGreet> list = (List<VoiceGreet>) msg.obj;
                greetList.clear();
                greetList.addAll(list);
                adapter.getData().clear();
                adapter.getData().addAll(list);
                adapter.notifyDataSetChanged();
                break;
            case 2045:
                hideLoadingDelayed();
                showToast((String) msg.obj);
                selectedGreet = null;
                loadGreetList();
                break;
            case 2052:
                showToast((String) msg.obj);
                loadGreetList();
                // Returning here has the same effect as break, since nothing follows the switch.
                if (editDialog == null) {
                    return;
                }
                editDialog.dismiss();
                break;
            case 2098:
                showToast((String) msg.obj);
                // After a batch delete the view leaves the edit layout and edit mode.
                adapter.isEditing = false;
                binding.contentLayout.setVisibility(View.GONE);
                binding.titleView.setVisibility(View.VISIBLE);
                // Shows the loading view again because a reload follows, and the hide at the top
                // of this method has already run.
                showDefaultLoading();
                loadGreetList();
                break;
            case 2073:
                loadGreetList();
                break;
        }
    }

    private void loadGreetList() {
        GreetingResponseHandler handler = new GreetingResponseHandler(this, ApiUrls.voiceGreetingsUrl, 2044);
        // Requests the list with auditStatus 0. The reply comes back as code 2044.
        handler.putParam("auditStatus", 0);
        handler.send();
    }

    /**
     * Returns false until initViews has created the adapter.
     */
    public boolean isEditing() {
        if (adapter != null) {
            return adapter.isEditing;
        }
        return false;
    }

    /**
     * Switches the list to selection mode and always returns true. Only items with auditStatus 1
     * are kept. Each kept item has isDefault reset to 0 so the counter starts at zero, and the
     * adapter is refilled with exactly these items. These changes are made on the loaded objects
     * themselves, so only a reload restores the server values.
     */
    public boolean enterEditMode() {
        adapter.isEditing = true;
        selectedList.clear();
        binding.actionView.setText("删除" + "(0)");
        // 编辑模式下用 isDefault 标记是否选中
        for (VoiceGreet datum : adapter.getData()) {
            if (datum.getAuditStatus() == 1) {
                selectedList.add(datum);
            }
        }
        for (VoiceGreet selectedText : selectedList) {
            selectedText.setIsDefault(0);
        }
        adapter.getData().clear();
        adapter.getData().addAll(selectedList);
        adapter.notifyDataSetChanged();
        binding.titleView.setVisibility(View.GONE);
        binding.contentLayout.setVisibility(View.VISIBLE);
        return adapter.isEditing;
    }

    /**
     * Leaves selection mode and clears the adapter's own selectedTexts, then reloads from the
     * server. The reload brings back the items enterEditMode filtered out and the isDefault values
     * that marking overwrote. When the host is a GreetMessageActivity, its right-side control is
     * disabled.
     */
    public void exitEditMode() {
        adapter.isEditing = false;
        adapter.selectedTexts.clear();
        showDefaultLoading();
        loadGreetList();
        binding.titleView.setVisibility(View.VISIBLE);
        binding.contentLayout.setVisibility(View.GONE);
        if (getActivity() instanceof GreetMessageActivity) {
            GreetMessageActivity activity = (GreetMessageActivity) getActivity();
            activity.setRightEnabled(false);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_voice_greet;
    }

    /**
     * Empty hook that initViews calls first, before the layout is bound.
     */
    public void onInitData() {
    }
}
