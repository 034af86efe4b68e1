/*
 * Presents a bottom sheet listing a user's wishes in a three-column grid through WishAdapter. It
 * preselects the first unfinished wish and shows that wish's paygift price. Callers set targetId,
 * mine and userWish with chained setters before show(). onCreate reads targetId and mine, and
 * show() rebuilds the list from userWish, so userWish must be non-null by then. The adapter
 * reports choices through onWishChosen, which updates the shown price. The confirm text passes the
 * first clicked wish and its wish id to the OnWishTashListener and then dismisses.
 */
package com.live.play.xinlian.wish;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;

import com.live.play.xinlian.adapter.WishAdapter;
import com.live.play.xinlian.binding.DialogTaWishBinding;
import com.live.play.xinlian.R;
import com.live.play.xinlian.activity.WishGiftActivity;
import com.live.play.xinlian.bean.ChoiceWishBean;
import com.live.play.xinlian.bean.UserWishBean;
import com.live.play.xinlian.im.listener.IMClickListener;

import java.util.ArrayList;
import java.util.List;

public class WishChoiceDialog extends Dialog implements WishAdapter.OnWishChooserListener {

    private DialogTaWishBinding              mBinding;
    private UserWishBean                     userWish;
    private boolean                          mine;
    private String                           targetId;
    private OnWishTashListener               listener;
    private Context                          context;
    /**
     * This is the same list instance given to the adapter; refreshData clears and refills it in
     * place so the adapter sees the new rows.
     */
    private List<ChoiceWishBean>             choices = new ArrayList<>();
    private WishAdapter                      adapter;
    /**
     * Holds the paygift price of the most recently clicked wish, starting at 0, and is shown in
     * noteText.
     */
    private long                             price;

    public WishChoiceDialog(@NonNull Context context) {
        super(context, R.style.MyWeChatDialogStyle);
        this.context = context;
    }

    public WishChoiceDialog setTargetId(String targetId) {
        this.targetId = targetId;
        return this;
    }

    public WishChoiceDialog setMine(boolean mine) {
        this.mine = mine;
        return this;
    }

    public WishChoiceDialog setUserWish(UserWishBean userWish) {
        this.userWish = userWish;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        mBinding = DialogTaWishBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        adapter = new WishAdapter(context, choices);
        adapter.setChooserListener(this);
        adapter.setEditMode(true);
        // mine is passed to the adapter's add-button setting, so the button appears only on the
        // user's own wishes.
        adapter.setShowAddButton(mine);
        GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
        mBinding.recyclerView.setLayoutManager(layoutManager);
        mBinding.recyclerView.setItemAnimator(null);
        mBinding.recyclerView.setAdapter(adapter);
        // The gift icon needs a target, since onGiftClicked forwards targetId as the "tid" extra.
        if(TextUtils.isEmpty(targetId)){
            mBinding.iconView.setVisibility(View.GONE);
        }else{
            mBinding.iconView.setVisibility(View.VISIBLE);
        }
        bindClicks();
        initWindow();
    }

    private void initWindow() {
        Window window = this.getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            // Full width, bottom gravity and zero decor padding place the dialog flush along the
            // bottom edge.
            lp.gravity = Gravity.BOTTOM;
            lp.windowAnimations = R.style.AnimationBottom; //设置窗口弹出动画
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.setAttributes(lp);
        }
    }

    private void bindClicks() {
        findViewById(R.id.iv_back).setOnClickListener(this::onBackClicked);
        mBinding.subtitleText.setOnClickListener(new IMClickListener(this::onConfirmClicked));
        mBinding.iconView.setOnClickListener(this::onGiftClicked);
    }

    private void onBackClicked(View view) {
        dismiss();
    }

    private void onConfirmClicked(View view) {
        StringBuilder stringBuilder = new StringBuilder();
        ChoiceWishBean click   = null;
        boolean        clicked = false;
        // Without a listener, confirm does nothing and the dialog stays open.
        if (listener != null) {
            // The loop stops at the first clicked wish. clicked turns true only if an unfinished
            // wish appears up to and including that point. For example, with [finished, unfinished
            // and clicked] both checks pass, and the second wish's id is sent.
            for (int i = 0; i < choices.size(); i++) {
                if (!choices.get(i).isFinish()) {
                    clicked = true;
                }
                if (choices.get(i).isClick()) {
                    stringBuilder.append(choices.get(i).getWishId());
                    click = choices.get(i);
                    break;
                }
            }
            if (!clicked || click == null) {
                return;
            }
            // With no wish clicked, confirm does nothing and the dialog stays open.
            listener.onTashWish(click, stringBuilder.toString());
            dismiss();
        }
    }

    private void onGiftClicked(View view) {
        context.startActivity(new Intent(context, WishGiftActivity.class).putExtra("tid", targetId));
    }

    @Override
    public void show() {
        // The cast assumes an AppCompatActivity context. A finishing activity skips both showing
        // and refreshing.
        if (((AppCompatActivity) context).isFinishing()) {
            return;
        }
        super.show();
        // refreshData runs after super.show() so mBinding already exists from onCreate.
        refreshData();
    }

    private void refreshData() {
        choices.clear();
        boolean isClick = false;
        // Every wish is first marked unclicked, then the first unfinished one is marked clicked.
        // For example, with finished, open, open only index 1 is clicked and its price is shown.
        // The beans owned by userWish are changed in place.
        for(int i = 0;i < userWish.getWishBeans().size();i++){
            userWish.getWishBeans().get(i).setClick(false);
            if(!userWish.getWishBeans().get(i).isFinish() && !isClick){
                userWish.getWishBeans().get(i).setClick(true);
                isClick = true;
                price = userWish.getWishBeans().get(i).getPaygiftPrice();
            }
        }
        // If every wish is finished, no price is taken here, so the value from an earlier show or
        // choice stays, or 0 on the first show.
        mBinding.noteText.setText(String.valueOf(price));
        choices.addAll(userWish.getWishBeans());
        mBinding.actionText.setText(null != userWish ? userWish.getTxt() : "");
        mBinding.contentText.setText(mine ? "我的心愿" : "她的心愿");
        // The footer and the confirm text are hidden on the user's own wishes, so confirming is
        // only possible on someone else's.
        mBinding.footerLayout.setVisibility(mine ? View.GONE : View.VISIBLE);
        mBinding.subtitleText.setVisibility(mine ? View.GONE : View.VISIBLE);
        mBinding.titleText.setText(userWish.getDayTxt());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onWishChosen(ChoiceWishBean wishBean) {
        // If the reported wish is not clicked, the previous price is shown again unchanged.
        if (wishBean.isClick()) {
            price = wishBean.getPaygiftPrice();
        }
        mBinding.noteText.setText(String.valueOf(price));
    }

    public WishChoiceDialog setTashListener(OnWishTashListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void onWishAction() {

    }

    public interface OnWishTashListener {

        void onTashWish(ChoiceWishBean wish, String id);
    }
}
