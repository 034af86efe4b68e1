/*
 * Collects text and picked pictures, then publishes them as a moment. publish uploads every
 * picture in parallel on the io scheduler and observes the results on the main thread. onUploaded
 * counts finished uploads and calls addZone once all are done. addZone posts the text and the
 * comma-joined picture keys. The publishing flag blocks a second tap until the request answers or
 * an upload fails. The grid is one adapter over picPaths with an add tile at the end.
 */
package com.live.play.xinlian.activity.dynamic;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.live.play.xinlian.R;
import com.live.play.xinlian.activity.base.BaseActivity;
import com.live.play.xinlian.app.ErliaoApplication;
import com.live.play.xinlian.bean.MessageEvent;
import com.live.play.xinlian.binding.ActivityPublishBinding;
import com.live.play.xinlian.binding.ItemDeletableImageBinding;
import com.live.play.xinlian.http.client.ApiUrls;
import com.live.play.xinlian.http.client.JsonPostRequest;
import com.live.play.xinlian.http.client.ResponseListener;
import com.live.play.xinlian.image.UploadType;
import com.live.play.xinlian.login.permission.PermissionCallback;
import com.live.play.xinlian.login.permission.PermissionHelper;
import com.live.play.xinlian.picker.ImagePicker;
import com.live.play.xinlian.upload.image.ImageUploader;
import com.live.play.xinlian.utils.ImageUtil;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Publishes a moment: a text of up to 200 characters and up to nine pictures. The pictures are
 * uploaded first (zone type), then the text and their keys go to addZoneUrl. On success event 86
 * reloads the moment lists.
 */
public class DynamicPublish extends BaseActivity {

    private static final int MAX_TEXT = 200;
    private static final int MAX_PICS = 9;

    private ActivityPublishBinding binding;
    /**
     * Local paths in pick order; uploadedUrls is filled by onUploaded as each upload completes.
     */
    private final List<String> picPaths = new ArrayList<>();
    private final List<String> uploadedUrls = new ArrayList<>();
    private PicAdapter picAdapter;
    private boolean publishing;

    public static void start(Context context) {
        Intent intent = new Intent(context, DynamicPublish.class);
        if (context instanceof Application) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_dynamic_publish);
        binding.firstImage.setOnClickListener(v -> finish());
        binding.textThird.setText("0/" + MAX_TEXT);
        binding.editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Deleting text fires this method again; the length is then 200, so nothing more
                // is cut. For example, pasting 250 characters keeps the first 200 and shows
                // "200/200".
                if (s.length() > MAX_TEXT) {
                    s.delete(MAX_TEXT, s.length());
                }
                binding.textThird.setText(s.length() + "/" + MAX_TEXT);
            }
        });
        binding.textFirst.setText("添加图片(0/" + MAX_PICS + ")");
        binding.textSecond.setOnClickListener(v -> publish());
        picAdapter = new PicAdapter();
        binding.recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        binding.recyclerView.setAdapter(picAdapter);
    }

    private void publish() {
        if (publishing) {
            return;
        }
        // Whitespace-only text counts as empty, but a post with pictures and no text is allowed.
        if (binding.editText.getText().toString().trim().isEmpty() && picPaths.isEmpty()) {
            toast("请输入动态内容");
            return;
        }
        publishing = true;
        showLoading();
        // Cleared so a retry after a failed upload counts from zero.
        uploadedUrls.clear();
        // With no pictures, pictureList is sent as an empty join.
        if (picPaths.isEmpty()) {
            addZone();
            return;
        }
        // One upload per path, all started at once; results come back on the main thread, so both
        // lists are touched only there.
        for (String path : picPaths) {
            ImageUploader.INSTANCE.uploadPic2(this, path, UploadType.zone)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::onUploaded, this::onUploadError);
        }
    }

    private void onUploaded(String url) {
        uploadedUrls.add(url);
        // For example, with three pictures, the third success makes the size 3 and triggers
        // addZone.
        if (uploadedUrls.size() == picPaths.size()) {
            addZone();
        }
    }

    private void onUploadError(Throwable throwable) {
        publishing = false;
        dismissLoading();
        toast("图片上传失败");
    }

    private void addZone() {
        JSONObject params = new JSONObject();
        try {
            params.put("msg", binding.editText.getText().toString().trim());
            // For example, keys a and b are sent as "a,b".
            params.put("pictureList", TextUtils.join(",", uploadedUrls));
        } catch (JSONException e) {
            return;
        }
        new JsonPostRequest(ApiUrls.addZoneUrl, new ResponseListener() {
            @Override
            public void onSuccess(String data) {
                JSONObject reply;
                try {
                    reply = new JSONObject(data);
                } catch (JSONException e) {
                    // An unreadable reply counts as a failure with the default message.
                    reply = new JSONObject();
                }
                // Parsed on the callback thread; only the UI work moves to the main thread.
                boolean ok = reply.optBoolean("state");
                String msg = reply.optString("msg", "发布失败");
                runOnUiThread(() -> {
                    publishing = false;
                    dismissLoading();
                    if (ok) {
                        toast("发布成功");
                        EventBus.getDefault().post(new MessageEvent(86));
                        finish();
                    } else {
                        toast(msg);
                    }
                });
            }

            @Override
            public void onError2(String msg) {
                runOnUiThread(() -> {
                    publishing = false;
                    dismissLoading();
                    toast(msg);
                });
            }
        }).post3(params);
    }

    private void pickPictures() {
        PermissionHelper.requestStoragePermission(this, new PermissionCallback(this) {
            @Override
            public void onResult(boolean granted, List<String> allPermissions, List<String> deniedPermissions) {
                super.onResult(granted, allPermissions, deniedPermissions);
                if (granted) {
                    // Asks only for the free slots; with four picked, the picker may return five
                    // more.
                    ImagePicker.pickImages(DynamicPublish.this, MAX_PICS - picPaths.size(),
                            path -> {
                                // Each picked path is added and the grid redrawn one picture at a
                                // time.
                                picPaths.add(path);
                                refreshPics();
                            }, throwable -> setAppTag(throwable.getMessage()));
                }
            }
        });
    }

    private void refreshPics() {
        // The whole grid is redrawn because the add tile moves with every add or remove.
        picAdapter.notifyDataSetChanged();
        binding.textFirst.setText("添加图片(" + picPaths.size() + "/" + MAX_PICS + ")");
    }

    static class PicViewHolder extends RecyclerView.ViewHolder {
        private final ItemDeletableImageBinding binding;

        PicViewHolder(View itemView) {
            super(itemView);
            binding = ItemDeletableImageBinding.bind(itemView);
        }
    }

    /** The picked pictures, then an add tile while fewer than nine are picked. */
    class PicAdapter extends RecyclerView.Adapter<PicViewHolder> {

        @Override
        public PicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new PicViewHolder(LayoutInflater.from(DynamicPublish.this).inflate(R.layout.item_pic, parent, false));
        }

        @Override
        public void onBindViewHolder(PicViewHolder holder, int position) {
            // The position just past the last picture is the add tile, which exists only while
            // fewer than nine are picked.
            if (position == picPaths.size()) {
                holder.binding.contentImage.setImageResource(R.drawable.btn_add_photo);
                holder.binding.deleteImage.setVisibility(View.GONE);
                holder.binding.contentImage.setOnClickListener(v -> pickPictures());
            } else {
                ImageUtil.setImageWithWithRadius(ErliaoApplication.getInstance(), picPaths.get(position), holder.binding.contentImage, 6);
                holder.binding.deleteImage.setVisibility(View.VISIBLE);
                // Clears the click handler a recycled add tile may still carry.
                holder.binding.contentImage.setOnClickListener(null);
                holder.binding.deleteImage.setOnClickListener(v -> {
                    // The position is read at click time, because the one from bind can be stale
                    // after earlier removals.
                    picPaths.remove(holder.getAdapterPosition());
                    refreshPics();
                });
            }
        }

        @Override
        public int getItemCount() {
            // With four picked there are five items, counting the add tile; with nine there are
            // nine and no add tile.
            return picPaths.size() < MAX_PICS ? picPaths.size() + 1 : MAX_PICS;
        }
    }
}
