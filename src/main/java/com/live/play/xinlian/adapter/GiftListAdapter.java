/*
 * Fills a ListView/GridView style gift picker from a list of GiftInfo, with at most one cell
 * selected at a time. Tapping a cell stores its position, refreshes the adapter and plays a bounce
 * on the icon. During that refresh, getView for the selected cell highlights it and reports the
 * gift to the listener with the adapter's operationType. Gifts with an empty name keep their slot
 * but hide its contents.
 */
package com.live.play.xinlian.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.AnimatorSet;
import com.live.play.xinlian.R;
import com.live.play.xinlian.bean.GiftInfo;
import com.live.play.xinlian.utils.CommTool;
import com.live.play.xinlian.utils.ImageUtil;
import com.live.play.xinlian.utils.StringUtils;

import java.util.List;

public class GiftListAdapter extends BaseAdapter {
    /**
     * -1 means nothing is selected; it changes through setSelectedPosition or a cell tap.
     */
    private int selectedPosition = -1;
    private List<GiftInfo> gifts;
    private OnGiftOperationListener listener;
    private LayoutInflater inflater;
    private Resources resource;
    private int operationType;
    private boolean showNum;

    /**
     * Does not refresh by itself; the highlight and the listener call happen the next time getView
     * draws that position.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public GiftListAdapter(Context context, List<GiftInfo> gifts,
                           OnGiftOperationListener listener, int operationType) {
        super();
        // Opaque value that is handed back unchanged in every listener callback.
        this.operationType = operationType;
        this.gifts = gifts;
        this.listener = listener;
        inflater = LayoutInflater.from(context);
        resource = context.getResources();
    }

    @Override
    public int getCount() {
        return gifts.size();
    }

    /**
     * Returns the position, not the GiftInfo; the data itself is reached through getGifts.
     */
    @Override
    public Object getItem(int position) {

        return position;
    }

    public List<GiftInfo> getGifts() {
        return gifts;
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    /**
     * Caches a row's child views after one findViewById pass and is stored as the row's tag for
     * reuse.
     */
    static class GiftItemHolder {
        /**
         * 礼物名称
         */
        TextView nameText;
        TextView priceText;
        ImageView iconView;
        FrameLayout container;
        TextView tagText;
        TextView userNameText;
        TextView numText;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final GiftItemHolder itemHolder;
        // A fresh row is inflated and its holder cached; a recycled row takes its holder back from
        // the tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_item_send_gift, null);
            itemHolder = new GiftItemHolder();
            itemHolder.nameText = (TextView) convertView
                    .findViewById(R.id.gift_name_tv);
            itemHolder.priceText = (TextView) convertView
                    .findViewById(R.id.gift_price_tv);
            itemHolder.iconView = (ImageView) convertView
                    .findViewById(R.id.gift_img);
            itemHolder.container = (FrameLayout) convertView
                    .findViewById(R.id.gift_ll);
            itemHolder.tagText = (TextView) convertView.findViewById(R.id.gift_tag_tv);
            itemHolder.userNameText = (TextView) convertView.findViewById(R.id.gift_user_name_tv);
            itemHolder.numText = (TextView) convertView.findViewById(R.id.gift_num_tv);
            convertView.setTag(itemHolder);
        } else {
            itemHolder = (GiftItemHolder) convertView.getTag();
        }

        GiftInfo gift = gifts.get(position);
        // The row is still returned, so the grid slot stays in place with its contents hidden.
        if (TextUtils.isEmpty(gift.getGiftName())) {
            itemHolder.container.setVisibility(View.GONE);

        } else {
            itemHolder.container.setVisibility(View.VISIBLE);
            itemHolder.nameText.setText(gift.getGiftName());
            // A non-blank price string wins. Otherwise a positive count is shown, e.g. num 3 gives
            // "3个", and zero or less gives an empty label.
            itemHolder.priceText.setText(StringUtils.isBlank(gift.getPriceStr()) ? (gift.getNum() > 0 ? (gift.getNum() + "个") : "") : gift.getPriceStr());
            if (position == selectedPosition) {
                itemHolder.container.setBackgroundResource(R.drawable.bg_gift_hover);
                // This runs every time the selected row is drawn, including on each refresh or
                // scroll rebind, so one selection can reach the listener more than once.
                listener.operation(position, gift, operationType);
            } else {
                itemHolder.container.setBackgroundColor(resource
                        .getColor(R.color.transparent));
            }
            ImageUtil.seImageWithoutPlace(gift.getGiftIcon(), itemHolder.iconView);

            // position is captured at bind time; a tap selects it, and the refresh that follows
            // draws the highlight and fires the listener.
            itemHolder.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedPosition = position;
                    GiftListAdapter.this.
                            notifyDataSetChanged();
                    // The icon goes 0.9 → 1.1 → 0.95 → 1.0, with X and Y scaled in step.
                    float maxScale = 1.1f;
                    float minScale = 0.95f;
                    float origin = 0.9f;
                    ObjectAnimator scaleXIn = ObjectAnimator.ofFloat(itemHolder.iconView, "scaleX", new float[]{origin, maxScale});
                    scaleXIn.setDuration(30);
                    ObjectAnimator ScaleYIn = ObjectAnimator.ofFloat(itemHolder.iconView, "scaleY", new float[]{origin, maxScale});
                    ScaleYIn.setDuration(30);

                    ObjectAnimator ScaleXOut = ObjectAnimator.ofFloat(itemHolder.iconView, "scaleX", new float[]{maxScale, minScale});
                    ScaleXOut.setDuration(30);
                    ObjectAnimator ScaleYOut = ObjectAnimator.ofFloat(itemHolder.iconView, "scaleY", new float[]{maxScale, minScale});
                    ScaleYOut.setDuration(30);

                    ObjectAnimator scaleXBounce = ObjectAnimator.ofFloat(itemHolder.iconView, "scaleX", new float[]{minScale, 1f});
                    scaleXBounce.setDuration(30);
                    ObjectAnimator scaleYBounce = ObjectAnimator.ofFloat(itemHolder.iconView, "scaleY", new float[]{minScale, 1f});
                    scaleYBounce.setDuration(30);

                    AnimatorSet mAnimatorSet = new AnimatorSet();
                    mAnimatorSet.play(scaleXIn).with(ScaleYIn);
                    // after() chains the three steps in order: grow, then shrink, then settle.
                    mAnimatorSet.play(ScaleXOut).with(ScaleYOut).after(ScaleYIn);
                    mAnimatorSet.play(scaleXBounce).with(scaleYBounce).after(ScaleYOut);

                    // Setting the set's duration replaces each child's 30 ms, so every step runs
                    // 90 ms and the bounce lasts about 270 ms.
                    mAnimatorSet.setDuration(90);
                    mAnimatorSet.start();
                }
            });

            CommTool.setGiftTag(gift.getGiftTag(), gift.getGiftTagColor(), itemHolder.tagText);
            CommTool.setGiftUserName(gift.getStarUserName(), itemHolder.userNameText);
            // When showNum is true, the raw count is shown with no unit.
            if (showNum) {
                itemHolder.numText.setVisibility(View.VISIBLE);
                itemHolder.numText.setText("" + gift.getNum());
            } else {
                itemHolder.numText.setVisibility(View.GONE);
            }
        }

        return convertView;
    }

    /**
     * Receives the selected position, the GiftInfo as an Object, and the operationType given to
     * the adapter.
     */
    public interface OnGiftOperationListener {
        public void operation(int position, Object o, int operationType);
    }
}
