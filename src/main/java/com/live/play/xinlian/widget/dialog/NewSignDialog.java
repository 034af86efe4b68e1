/*
 * Shows a grid of caller-supplied sign-in items and, when the sign button is tapped, sends the
 * selected item's id to the sign-in endpoint. The static display method fills the fields before
 * show. getRootView creates the binding, and initView builds the grid, button state and next-day
 * tip from those fields. A successful response marks the button and the selected item as done,
 * closes the dialog and places a success view over the activity. Any dismissal, whether from the
 * close icon, the success path, back or an outside touch, calls the SignListener.
 */
package com.live.play.xinlian.widget.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;

import com.hjq.toast.ToastUtils;
import com.live.play.xinlian.adapter.SignInMultiAdapter;
import com.live.play.xinlian.binding.DialogNewSignBinding;
import com.live.play.xinlian.callback2.AbstractResultCallback;
import com.live.play.xinlian.http.client.ApiUrls;
import com.live.play.xinlian.http.handler.SignInHandler;
import com.live.play.xinlian.R;
import com.live.play.xinlian.bean.SignIn;
import com.live.play.xinlian.bean.ViewItemType;
import com.live.play.xinlian.utils.BaseNotDoubleClickListener;
import com.live.play.xinlian.utils.CommonAddViewKt;
import com.live.play.xinlian.utils.ResourceUtils;
import com.live.play.xinlian.widget.SignSucView;

import java.util.ArrayList;
import java.util.List;

public class NewSignDialog extends BaseDialog implements View.OnClickListener {

    /**
     * This is the dialog's own list, filled by addAll in display. Both the adapter and the span
     * lookup read it, so its last index decides which cell spans two columns.
     */
    private List<ViewItemType<SignIn>> dataList = new ArrayList<>();

    private SignListener mSignListener;

    private SignInMultiAdapter signAdapter;

    private DialogNewSignBinding binding;

    /**
     * When null, tv_sign taps are ignored and setSignInfoUI leaves the button in the state the
     * layout gives it.
     */
    private SignIn selectSignInItem = null;
    /**
     * Number shown in the next-day tip; zero or a negative value hides the tip.
     */
    private int secSignInGoldCount;

    /**
     * Private, so display is the only way to create and show this dialog.
     */
    private NewSignDialog(@NonNull Context context) {
        super(context, R.style.MyDialogStyle);
    }

    public static void display(Context context, List<ViewItemType<SignIn>> list, SignIn _selectSignInItem, int _secSignInGoldCount, SignListener signListener) {
        NewSignDialog dialogMain = new NewSignDialog(context);
        dialogMain.dataList.addAll(list);
        dialogMain.mSignListener = signListener;
        // Kept as given, so setFinishState in onSuccess changes the caller's own object.
        dialogMain.selectSignInItem = _selectSignInItem;
        dialogMain.secSignInGoldCount = _secSignInGoldCount;
        dialogMain.show();
    }

    @Override
    protected void initViewAndData(Bundle savedInstanceState) {
        initView();
    }

    @Override
    protected View getRootView() {
        // initView reads binding, so it relies on this having run before initViewAndData.
        binding = DialogNewSignBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    private void initView() {
        binding.tvSign.setOnClickListener(new BaseNotDoubleClickListener(this));
        binding.ivClose.setOnClickListener(new BaseNotDoubleClickListener(this));
        signAdapter = new SignInMultiAdapter(getMContext(), dataList);
        // Example with 7 items: positions 0–3 fill the first row, and positions 4 and 5 take one
        // column each. The last item, position 6, takes two, which completes the second row of 4.
        GridLayoutManager layoutManager = new GridLayoutManager(getMContext(), 4);
        // the last item spans two columns
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (position == dataList.size() - 1) {
                    return 2;
                } else {
                    return 1;
                }
            }
        });
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setAdapter(signAdapter);
        setSignInfoUI();
        // A dismiss listener fires for every way the dialog closes, including the dismiss in
        // onSuccess, so the caller is told even when nothing was signed.
        setOnDismissListener(dialog -> {
            if (mSignListener != null) {
                mSignListener.signListener();
            }
        });
    }


    private void requestSignIn(int id) {
        // 2057 identifies this request in the callback. onSuccess checks for the same number, so
        // the two values must stay equal.
        SignInHandler signInHandler = new SignInHandler(httpMsg, ApiUrls.signInNewUrl, 2057);
        signInHandler.putParam("id", id);
        signInHandler.send();
    }

    private void setSignInfoUI() {
        if (selectSignInItem != null) {
            binding.tvSign.setEnabled(true);
            binding.tvSign.setText("点击签到");
            binding.tvSign.setTextColor(ResourceUtils.getColor(R.color.white));
        }
        setSecSignInTip();
    }

    private void setSecSignInTip() {
        // Example: a count of 5 gives spendGold "5钻石" (3 chars). The span runs from index 7, the
        // end of the 7-character prefix, to 10, so only the amount is colored.
        if (secSignInGoldCount > 0) {
            binding.tvTip.setVisibility(View.VISIBLE);
            String spendGold = secSignInGoldCount + "钻石";
            String sumGold = "明日登录可领取" + spendGold;
            SpannableString sps = new SpannableString(sumGold);
            sps.setSpan(new ForegroundColorSpan(ResourceUtils.getColor(R.color.color_FF4956)), 7, 7 + spendGold.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            binding.tvTip.setText(sps);
            return;
        }
        binding.tvTip.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_sign) {
            if (selectSignInItem != null) {
                requestSignIn(selectSignInItem.getId());
            }
        } else if (id == R.id.iv_close) {
            dismiss();
        }
    }

    private final AbstractResultCallback httpMsg = new AbstractResultCallback() {
        @Override
        public void onSuccess(int flag, Object ret, ResultHolder holder) {
            if (flag == 2057) {
                // Disabling the button stops a second request for the same day from this dialog.
                binding.tvSign.setEnabled(false);
                binding.tvSign.setText("今日已签到");
                binding.tvSign.setTextColor(ResourceUtils.getColor(R.color.color_801B202E));
                //设置签到完状态
                if (selectSignInItem != null) {
                    // Finish state 2 marks the item done, and notifyDataSetChanged redraws the
                    // grid with it.
                    selectSignInItem.setFinishState(2);
                    signAdapter.notifyDataSetChanged();
                }

                // This dismissal triggers the SignListener before the success view is added.
                dismiss();

                Context mContext = getMContext();
                SignSucView view = new SignSucView(mContext);
                view.setTvDoTaskText("确定");
                view.show(selectSignInItem.getBalance());
                // The cast requires the dialog's context to be an AppCompatActivity. The success
                // view is attached to the activity, not the dialog, so it stays after the
                // dismissal above and removes itself through the remove callback.
                CommonAddViewKt.addTopLevelView((AppCompatActivity) mContext, view);
                view.setRemoveCall(() -> CommonAddViewKt.removeSelfView(view));
            }
        }

        @Override
        public void onError(int flag, String errMsg, int errCode) {
            // On failure the dialog stays open with the button still enabled, so the user can
            // retry.
            ToastUtils.show(errMsg);
        }
    };

    @Override
    protected int getAnimation() {
        return R.style.animation_fade;
    }

    @Override
    protected int getGravity() {
        return Gravity.CENTER;
    }

    public interface SignListener {
        void signListener();
    }
}
