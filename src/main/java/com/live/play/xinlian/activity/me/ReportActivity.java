/*
 * Shows a report screen listing six fixed reasons. Tapping a reason opens a confirm dialog, and
 * confirming sends a report that carries the type and tid taken from the intent, plus the reason
 * text. Both the reply (code 1012) and an error show a toast and close the screen. Event 59 from
 * EventBus also closes it; registration in onCreate is paired with unregistration in onDestroy.
 */
package com.live.play.xinlian.activity.me;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.common.toast.ToastUtil;
import com.live.play.xinlian.binding.ItemReportTypeBinding;
import com.live.play.xinlian.http.client.ApiUrls;
import com.live.play.xinlian.http.handler.ApiRequest;
import com.live.play.xinlian.R;
import com.live.play.xinlian.activity.base.BaseActivity;
import com.live.play.xinlian.bean.MessageEvent;
import com.live.play.xinlian.widget.dialog.AppCommonOkCancelDialog;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class ReportActivity extends BaseActivity {

    int reportType;

    RecyclerView recyclerView;

    private long targetId;

    private ReportAdapter adapter;

    /**
     * The array order sets the row order, and the chosen string itself is sent as the reason
     * parameter.
     */
    private String reasons[] = {"辱骂他人", "色情传播", "违法信息", "垃圾广告", "引导私下交易", "其他"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report);
        recyclerView = findViewById(R.id.rv);
        findViewById(R.id.iv_back).setOnClickListener(view -> onBackClick(view));
        initHandler();
        EventBus.getDefault().register(this);
        initDefault();
        // Both extras default to 0 when absent; they are read in onCreate, before any row can be
        // tapped and sendReport read them.
        targetId = getIntent().getLongExtra("tid", 0);
        reportType = getIntent().getIntExtra("type", 0);
    }

    private void onBackClick(View view) {
        finish();
    }

    protected void initDefault() {
        LinearLayoutManager layoutManger = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManger);
        adapter = new ReportAdapter();
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initHandler() {
        super.initHandler();
    }

    @Override
    public void onMessageReceived(Message msg) {
        super.onMessageReceived(msg);
        switch (msg.what) {
            // Success and error are handled the same way; String.valueOf avoids a cast and yields
            // "null" when obj is null.
            case 1012:
            case MSG_ERROR:
                ToastUtil.show(String.valueOf(msg.obj));
                finish();
                break;
        }

    }

    @Override
    public void handleErrorInfo(final String errorInfo, Object reserved1,int errCode, int requestCode, int identity, int actionType) {
        super.handleErrorInfo(errorInfo, reserved1, errCode, requestCode, identity, actionType);
        // runOnUiThread posts the toast to the main thread whichever thread calls this method.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtil.show(errorInfo);
            }
        });
    }

    @Override
    public void onEvent(MessageEvent event) {
        switch (event.getCode()) {
            case 59:
                finish();
                break;

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    class ReportAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        LayoutInflater inflater;

        private ReportAdapter() {
            inflater = LayoutInflater.from(ReportActivity.this);
        }

        @Override
        public int getItemCount() {
            // The row count always equals the number of fixed reasons.
            return reasons.length;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = inflater.inflate(R.layout.list_item_report, parent, false);
            RecyclerView.ViewHolder holder = new ReportViewHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            ReportViewHolder innerHolder = (ReportViewHolder) holder;
            innerHolder.binding.reportTypeText.setText(reasons[position]);
            innerHolder.binding.contentLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the confirm button sends the report; cancel has no action.
                    AppCommonOkCancelDialog.display(ReportActivity.this,
                            "我们已收到您的举报，若需进一步沟通解决，请联系在线客服提供相关证据进行处理。",
                            "确定",
                            "取消", () -> sendReport(position), null);
                }

                // Builds request 1012 from the activity's reportType and targetId plus the reason
                // at the tapped position.
                private void sendReport(final int position) {
                    ApiRequest mApiRequest = new ApiRequest(ReportActivity.this, ApiUrls.reportAccusationUrl,
                            1012);
                    HashMap<String, Object> map = new HashMap<String, Object>();
                    map.put("type", reportType);
                    map.put("tid", targetId);
                    map.put("reason", reasons[position]);
                    mApiRequest.send(map, 0, null);
                }
            });
        }
    }

    static class ReportViewHolder extends RecyclerView.ViewHolder {
        private ItemReportTypeBinding binding;
        ReportViewHolder(View itemView) {
            super(itemView);
            binding = ItemReportTypeBinding.bind(itemView);
        }
    }
}
