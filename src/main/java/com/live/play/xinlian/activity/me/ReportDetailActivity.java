/*
 * Collects a report against a target passed in the launching intent (its "tid", "type" and
 * "reason" extras) and submits it along with an optional remark and up to four pictures. The
 * picture strip is a RecyclerView whose adapter reads and edits the shared picPaths list directly.
 * Tapping any view other than the back button opens a confirmation dialog. On confirm, each picked
 * picture is uploaded, each result is posted to the activity handler, and the report request is
 * sent once the collected URL count matches picPaths. That request's reply (code 1012) or its
 * error both post MessageEvent(59) and close the screen.
 */
package com.live.play.xinlian.activity.me;

import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import com.live.play.xinlian.R;
import com.live.play.xinlian.activity.base.BaseActivity;
import com.live.play.xinlian.app.ErliaoApplication;
import com.live.play.xinlian.bean.MessageEvent;
import com.live.play.xinlian.binding.ItemDeletableImageBinding;
import com.live.play.xinlian.binding.ReportDetailBinding;
import com.live.play.xinlian.login.permission.PermissionCallback;
import com.live.play.xinlian.login.permission.PermissionHelper;
import com.live.play.xinlian.http.client.ApiUrls;
import com.live.play.xinlian.http.handler.ApiRequest;
import com.live.play.xinlian.image.UploadType;
import com.live.play.xinlian.picker.ImagePicker;
import com.live.play.xinlian.upload.image.ImageUploader;
import com.live.play.xinlian.utils.ImageUtil;
import com.live.play.xinlian.widget.CustomLinearLayoutManager;
import com.live.play.xinlian.widget.dialog.CommDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

public class ReportDetailActivity extends BaseActivity {


    /**
     * Report target read from the intent extras; tid and type fall back to 0 when absent, and
     * reason may be null.
     */
    private long tid;
    private int type;
    private String reason;


    /**
     * Alias of binding.limitText, the remark length counter updated by the TextWatcher in
     * initDefault.
     */
    TextView counterText;

    /**
     * Created on first use in showReportDialog and reused on later taps.
     */
    private CommDialog reportDialog;


    private ReportDetailBinding binding;

    /**
     * Caps picPaths in both the adapter and the picker; refreshPicTitle prints the same limit as a
     * literal "/4".
     */
    private int maxPicCount = 4;
    private PicAdapter picAdapter;

    /**
     * picPaths holds local paths in pick order; uploadedUrls is filled in upload-completion order,
     * which can differ from picPaths because uploads run concurrently on the io scheduler.
     */
    private List<String> picPaths = new ArrayList<>();
    private List<String> uploadedUrls = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ReportDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        counterText = binding.limitText;
        binding.backImage.setOnClickListener(this::onClick);
        binding.operationButton.setOnClickListener(this::onClick);
        // onAfterInit and initHandler run before anything can post to the handler; initDefault
        // then wires the remark watcher and the picture list.
        onAfterInit();
        initHandler();
        initDefault();

        tid = getIntent().getLongExtra("tid", 0);
        type = getIntent().getIntExtra("type", 0);
        reason = getIntent().getStringExtra("reason");
        binding.reasonText.setText(reason);
    }

    protected void initDefault() {


        binding.contentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Counts trimmed characters, so "  ab " shows "2/200"; the 200 is only displayed
                // here, not enforced.
                counterText.setText(binding.contentEdit.getText().toString().trim().length() + "/200");
            }
        });

        binding.recyclerView.setItemAnimator(new DefaultItemAnimator());
        // A zero change duration stops the notifyDataSetChanged calls below from cross-fading
        // every thumbnail.
        binding.recyclerView.getItemAnimator().setChangeDuration(0);
        binding.recyclerView.setLayoutManager(new CustomLinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        picAdapter = new PicAdapter();
        binding.recyclerView.setAdapter(picAdapter);
    }


    private void showReportDialog() {
        if (reportDialog == null) {
            reportDialog = new CommDialog(this);
        }
        reportDialog.showDialogComm(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With pictures, every path starts its own upload and the report is sent later
                // from the handler; with none, the report goes out at once with an empty
                // pictureList.
                if (picPaths.size() > 0) {
                    // Cleared before each round so the size check in onMessageReceived counts only
                    // this round's URLs.
                    uploadedUrls.clear();
                    for (int i = 0; i < picPaths.size(); i ++) {
                        ImageUploader.INSTANCE.uploadPic2(ReportDetailActivity.this, picPaths.get(i), UploadType.check)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(this::onUploadSuccess, this::onUploadError);
                    }
                } else {
                    submitReport();
                }
                // Dismissed as soon as the uploads are started; it does not wait for them.
                reportDialog.dismiss();
            }

            // Hands each URL to the handler as what=1, where it is collected and the submit
            // condition is checked.
            private void onUploadSuccess(String url) throws Exception {
                Message message = new Message();
                message.what = 1;
                message.obj = url;
                handler.sendMessage(message);
            }

            private void onUploadError(Throwable throwable) throws Exception {
                throwable.printStackTrace();
                Message message = new Message();
                // onMessageReceived has no branch for this code, so only its common steps (base
                // handling and dismissLoading) apply.
                message.what = 100000;
                message.obj = "数据返回错误";
                handler.sendMessage(message);
            }
        }, "收到举报后我们将进行核实，确认后会对对方进行最高永久封禁处罚。封禁期间无法联系对方！", null, "取消", "确定举报", null, false);
    }

    @Override
    public void handleErrorInfo(String url, Object postData, int errCode, int requestCode, int identity, int actionType) {
        // Any failed request ends the screen the same way a successful report does: event 59 is
        // posted and the activity finishes.
        super.handleErrorInfo(url, postData, errCode, requestCode, identity, actionType);
        EventBus.getDefault()
                .post(new MessageEvent(59));
        setAppTag(url);
        finish();
    }

    @Override
    public void onMessageReceived(Message msg) {
        super.onMessageReceived(msg);
        // Runs for every message, before the finishing check.
        dismissLoading();
        if (isFinishing()) {
            return;
        }
        switch (msg.what) {


            // 1012 is the request code given in submitReport; msg.obj is cast to String and shown
            // as a toast before the event is posted and the screen closes.
            case 1012:

                ErliaoApplication.getInstance().showToast((String) msg.obj);
                EventBus.getDefault()
                        .post(new MessageEvent(59));
                finish();

                break;
            case 1:
                // Submit once every selected picture has been uploaded
                String url = (String) msg.obj;
                uploadedUrls.add(url);
                // Submits only when the count reaches picPaths.size() exactly; with 3 pictures the
                // third success triggers it. uploadedUrls is cleared before each round of uploads.
                if (uploadedUrls.size() == picPaths.size()) {
                    submitReport();
                }
                break;
        }
    }

    private void submitReport() {


        ApiRequest request = new ApiRequest(this, ApiUrls.reportAccusationUrl, 1012);

        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("type", type);
        params.put("tid", tid);
        params.put("reason", reason);
        // URLs are joined with a comma and a space, so "a" and "b" become "a, b"; no URLs gives
        // "".
        params.put("pictureList", uploadedUrls.size() == 0 ? "" : TextUtils.join(", ", uploadedUrls));
        params.put("remark", binding.contentEdit.getText().toString().trim());
        // The reply arrives in onMessageReceived as what=1012, or in handleErrorInfo on failure.
        request.send(params, 0, null);

    }

    /**
     * Only the view whose id is R.id.iv_back closes the screen; every other view wired to this
     * handler, such as operationButton, opens the confirmation dialog.
     */
    public void onClick(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
        } else {
            showReportDialog();
        }
    }

    private void refreshPicTitle() {
        binding.addPicText.setText("添加图片(" + picPaths.size() +"/4)");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Holds the item_pic binding so the adapter can set the image, the delete icon and their
     * listeners.
     */
    static class PicViewHolder extends RecyclerView.ViewHolder {

        private ItemDeletableImageBinding binding;

        PicViewHolder(View itemView) {
            super(itemView);
            binding = ItemDeletableImageBinding.bind(itemView);
        }



    }


    /**
     * Under the limit, position 0 is the add tile and position n shows picPaths[n-1]; at the limit
     * the add tile is dropped and positions map straight onto picPaths.
     */
    class PicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        LayoutInflater inflater;

        private PicAdapter() {
            inflater = LayoutInflater.from(ReportDetailActivity.this);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = inflater.inflate(R.layout.item_pic, parent, false);
            return new PicViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            PicViewHolder picHolder = (PicViewHolder)holder;
            // Full mode: each position is a picture with its delete icon and no add tile.
            if (picPaths.size() >= maxPicCount) {
                ImageUtil.setImageWithWithRadius(ErliaoApplication.getInstance(), picPaths.get(position), picHolder.binding.contentImage, 6);
                picHolder.binding.deleteImage.setVisibility(View.VISIBLE);
                picHolder.binding.contentImage.setOnClickListener(null);
                picHolder.binding.deleteImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Removes at the position captured when this holder was bound;
                        // notifyDataSetChanged then rebinds every holder so the captured positions
                        // match the list again.
                        picPaths.remove(position);
                        picAdapter.notifyDataSetChanged();
                        refreshPicTitle();
                    }
                });
            } else {
                // Add tile: asks for storage permission, then opens the picker for the remaining
                // slots.
                if (position == 0) {
                    picHolder.binding.contentImage.setImageResource(R.drawable.btn_add_photo);
                    picHolder.binding.deleteImage.setVisibility(View.GONE);
                    picHolder.binding.contentImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Repeats the limit check at tap time.
                            if (picPaths.size() >= maxPicCount) {
                                setAppTag("最多只能选择四张图片");
                                return;
                            }
                            PermissionHelper.requestStoragePermission(ReportDetailActivity.this, new PermissionCallback(ReportDetailActivity.this) {
                                @Override
                                public void onResult(boolean granted, List<String> allPermissions, List<String> deniedPermissions) {
                                    super.onResult(granted, allPermissions, deniedPermissions);
                                    if (granted) {
                                        // Passes the slots left, so onPicked keeps picPaths within
                                        // the limit; each picked path arrives as a separate
                                        // onPicked call.
                                        ImagePicker.pickImages(ReportDetailActivity.this, maxPicCount - picPaths.size(),
                                                this::onPicked
                                                , this::onPickError);
                                    }
                                }
                                private void onPicked(String path) throws Exception {
                                    picPaths.add(path);
                                    picAdapter.notifyDataSetChanged();
                                    refreshPicTitle();
                                }
                                // A pick error is logged and its message passed to setAppTag;
                                // picPaths is left unchanged.
                                private void onPickError(Throwable throwable) throws Exception{
                                    throwable.printStackTrace();
                                    setAppTag(throwable.getMessage());
                                }
                            });

                        }
                    });
                } else {
                    // Offset by one because position 0 is the add tile.
                    ImageUtil.setImageWithWithRadius(ErliaoApplication.getInstance(), picPaths.get(position - 1), picHolder.binding.contentImage, 6);
                    picHolder.binding.deleteImage.setVisibility(View.VISIBLE);
                    picHolder.binding.contentImage.setOnClickListener(null);
                    picHolder.binding.deleteImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            picPaths.remove(position - 1);
                            picAdapter.notifyDataSetChanged();
                            refreshPicTitle();
                        }
                    });
                }

            }
        }

        @Override
        public int getItemCount() {
            // Two pictures give 3 items (add tile plus two); four give exactly 4.
            return picPaths.size() >= maxPicCount ? maxPicCount : picPaths.size() + 1;
        }
    }

}
