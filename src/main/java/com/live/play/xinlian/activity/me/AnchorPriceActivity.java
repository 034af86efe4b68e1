/*
 * Three rows share one flow. A tap records the kind in type and requests that kind's choices under
 * reply code 2131 + kind − 1. The reply opens SelectPriceDialog with current[type] preselected.
 * The chosen item waits in picked while updateAnchorPriceUrl runs, and on success both
 * current[type] and the row label are taken from it. The profile request in onCreate fills
 * current[2], current[3] and their labels; the chat slot, current[1], stays 0 until a save.
 */
package com.live.play.xinlian.activity.me;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.widget.TextView;

import com.live.play.xinlian.activity.base.BaseActivity;
import com.live.play.xinlian.bean.UserBaseInfo;
import com.live.play.xinlian.bean.UserDetailInfo;
import com.live.play.xinlian.bean.WorkStationPriceInfo;
import com.live.play.xinlian.binding.ActivityAnchorPriceBinding;
import com.live.play.xinlian.http.client.ApiUrls;
import com.live.play.xinlian.http.handler.ApiRequest;
import com.live.play.xinlian.widget.dialog.SelectPriceDialog;

import java.util.HashMap;
import java.util.List;

/**
 * An anchor's prices for text chat, video calls and voice calls. Each row asks anchorPriceListUrl
 * for the choices of its kind ("type" 1 chat, 2 video, 3 voice; replies 2131, 2132, 2133), shows
 * them in SelectPriceDialog and saves the pick with updateAnchorPriceUrl (2134). The video and
 * voice rows start from the prices in the user's own profile (selfUrl, 1010).
 */
public class AnchorPriceActivity extends BaseActivity {

    private static final int REQ_SELF = 1010;
    private static final int REQ_PRICES = 2131;
    private static final int REQ_UPDATE = 2134;

    private ActivityAnchorPriceBinding binding;
    private SelectPriceDialog priceDialog;
    /** The kind whose choices were asked for or whose pick is being saved: 1, 2 or 3. */
    private int type;
    /**
     * Indexed by kind (1 chat, 2 video, 3 voice), so slot 0 is never used. Each slot holds the
     * last known price for its kind, 0 until it is loaded or saved.
     */
    private final int[] current = new int[4];
    /**
     * The choice being saved, read back when the update reply arrives to set the stored price and
     * the label.
     */
    private WorkStationPriceInfo picked;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAnchorPriceBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.titleBar.titleTv.setText("收费设置");
        binding.titleBar.leftImg.setOnClickListener(v -> finish());
        binding.llChatPrice.setOnClickListener(v -> loadPrices(1));
        binding.llVideoPrice.setOnClickListener(v -> loadPrices(2));
        binding.llVoicePrice.setOnClickListener(v -> loadPrices(3));
        // Placeholder labels stay until the profile or a save gives a real description; the chat
        // label is only ever replaced by a save.
        binding.tvChatDes.setText("去设置");
        binding.tvVideoDes.setText("去设置");
        binding.tvVoiceDes.setText("去设置");
        ApiRequest request = new ApiRequest(this, ApiUrls.selfUrl, REQ_SELF);
        HashMap<String, Object> params = new HashMap<>();
        // The profile is asked for with getUserId2() as tid, so the video and voice rows start
        // from the server's current values.
        params.put("tid", getUserId2());
        request.send(params, 0, null);
    }

    private void loadPrices(int kind) {
        type = kind;
        showLoading();
        // Each kind gets its own reply code (kind 1 → 2131, 2 → 2132, 3 → 2133), and all three are
        // handled by one case group below.
        ApiRequest request = new ApiRequest(this, ApiUrls.anchorPriceListUrl, REQ_PRICES + kind - 1);
        HashMap<String, Object> params = new HashMap<>();
        params.put("type", kind);
        request.send(params, 0, null);
    }

    private void showPrices(List<WorkStationPriceInfo> prices) {
        // A null or empty list ends the flow with a toast and no dialog.
        if (prices == null || prices.isEmpty()) {
            toast("暂无可选价格");
            return;
        }
        // The dialog is created once and reused for all three kinds.
        if (priceDialog == null) {
            priceDialog = new SelectPriceDialog(this);
        }
        // current[type] is passed as the preselected price. The click listener dismisses the
        // dialog and saves whatever getResult returns.
        priceDialog.showPriceDialog(current[type], prices, v -> {
            priceDialog.dismiss();
            savePrice(priceDialog.getResult());
        });
    }

    private void savePrice(WorkStationPriceInfo price) {
        picked = price;
        showLoading();
        ApiRequest request = new ApiRequest(this, ApiUrls.updateAnchorPriceUrl, REQ_UPDATE);
        HashMap<String, Object> params = new HashMap<>();
        params.put("type", type);
        // Only the price value of the choice is sent, together with the kind from type.
        params.put("price", price.getPrice());
        request.send(params, 0, null);
    }

    private TextView rowText(int kind) {
        // Any kind other than 1 or 2 maps to the voice label.
        return kind == 1 ? binding.tvChatDes : kind == 2 ? binding.tvVideoDes : binding.tvVoiceDes;
    }

    @Override
    public void onMessageReceived(Message msg) {
        super.onMessageReceived(msg);
        dismissLoading();
        switch (msg.what) {
            case REQ_SELF:
                if (msg.obj instanceof UserDetailInfo && ((UserDetailInfo) msg.obj).getUser() != null) {
                    UserBaseInfo user = ((UserDetailInfo) msg.obj).getUser();
                    // Video and voice prices go to slots 2 and 3. A label changes only when the
                    // server gives a non-empty description; otherwise the placeholder stays.
                    current[2] = user.getVideoPrice();
                    current[3] = user.getVoicePrice();
                    if (!TextUtils.isEmpty(user.getVideoPriceStr())) {
                        binding.tvVideoDes.setText(user.getVideoPriceStr());
                    }
                    if (!TextUtils.isEmpty(user.getVoicePriceStr())) {
                        binding.tvVoiceDes.setText(user.getVoicePriceStr());
                    }
                }
                break;
            case REQ_PRICES:
            case REQ_PRICES + 1:
            case REQ_PRICES + 2:
                showPrices((List<WorkStationPriceInfo>) msg.obj);
                break;
            case REQ_UPDATE:
                // picked is set only by savePrice, so an update reply with no earlier pick only
                // shows the toast.
                if (picked != null) {
                    current[type] = picked.getPrice();
                    rowText(type).setText(picked.getDescription());
                }
                toast("设置成功");
                break;
            case MSG_ERROR:
                toast(String.valueOf(msg.obj));
                break;
        }
    }
}
