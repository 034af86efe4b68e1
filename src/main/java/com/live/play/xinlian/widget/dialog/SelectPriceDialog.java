/*
 * Shows a bottom-sheet wheel picker of price descriptions and reports the chosen
 * WorkStationPriceInfo. The constructor builds an empty wheel. showPriceDialog replaces the price
 * list, rebuilds the wheel from it, preselects the entry matching the given coin value, installs
 * the caller's confirm listener and shows the window. The caller reads the choice through
 * getResult or getCurrentPrice, which both index the same list by the wheel's current item.
 */
package com.live.play.xinlian.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.live.play.xinlian.http.client.ResultListener;
import com.live.play.xinlian.R;
import com.live.play.xinlian.bean.WorkStationPriceInfo;
import com.live.play.xinlian.utils.DisplayUtils;
import com.live.play.xinlian.widget.pickerview.adapter.ListWheelAdapter;
import com.live.play.xinlian.widget.pickerview.view.WheelView;

import java.util.ArrayList;
import java.util.List;

public class SelectPriceDialog extends Dialog implements ResultListener {
	private WheelView wheelView;
	private View mViewGroup = null;
	private List<String> contents = new ArrayList<>();
	private List<WorkStationPriceInfo> prices = new ArrayList<>();
    private TextView sure_tv;

	public SelectPriceDialog(Context context) {
		super(context, R.style.MyDialogStyle);
		mViewGroup = LayoutInflater.from(context).inflate(R.layout.include_select_price, null);
		wheelView = (WheelView)mViewGroup.findViewById(R.id.wheel_view_1);
		mViewGroup.findViewById(R.id.cancel_tv).setOnClickListener(dismissClickListener);
        sure_tv = mViewGroup.findViewById(R.id.sure_tv);
		setCanceledOnTouchOutside(true);

		buildList();
		// TEXT_SIZE is a public field, set after the adapter is built, in pixels taken from a 14dp
		// dimension.
		wheelView.TEXT_SIZE = DisplayUtils.getDimensionPx(R.dimen.default_14dp);
	}

	/**
	 * Replaces contents with one label per price, using an empty string for a null description,
	 * and installs a new non-cyclic adapter showing five rows.
	 */
	private void buildList() {
		contents = new ArrayList<>();
		for (WorkStationPriceInfo price : prices) {
			contents.add(price.getDescription()==null?"":price.getDescription());
		}
		wheelView.setAdapter(new ListWheelAdapter<>(contents, contents.size()));
		wheelView.setCyclic(false);
		wheelView.setVisibleItems(5);
	}

	/**
	 * Throws if the wheel's current item is outside the price list, for example when the list is
	 * empty.
	 */
	public WorkStationPriceInfo getResult(){
		return prices.get(wheelView.getCurrentItem());
	}

	/**
	 * The list is assigned and the wheel rebuilt before the selection is set, so the preselected
	 * index is checked against the new prices.
	 */
	public void showPriceDialog(int coinValue,List<WorkStationPriceInfo> infos,View.OnClickListener listener){
		prices = infos;
		buildList();
        sure_tv.setOnClickListener(listener);
        // A coin value not found in the list falls back to index 2 when at least four prices
        // exist, and to index 0 otherwise.
        wheelView.setCurrentItem(getCurrentIndex(2,coinValue));
		Window window = getWindow();
		window.setContentView(mViewGroup);
		WindowManager.LayoutParams params = window.getAttributes();
		params.width = WindowManager.LayoutParams.MATCH_PARENT;
		params.height = WindowManager.LayoutParams.WRAP_CONTENT;
		params.gravity = Gravity.BOTTOM;
		params.windowAnimations = R.style.AnimationBottom;
		window.getDecorView().setPadding(0, 0, 0, 0);
		window.setAttributes(params);
		show();
	}


	/**
	 * Returns -1 instead of throwing when no valid item is selected.
	 */
	public int getCurrentPrice(){
		try {
			return prices.get(wheelView.getCurrentItem()).getPrice();
		}catch (Exception e){
			return -1;
		}
	}


	/**
	 *
	 * @param defaultIndex 没找到目标值时使用的默认下标
	 * @param targetVal 外部传进来的目标值
	 * @return 选中的下标
	 */
	private int getCurrentIndex(int defaultIndex,int targetVal){
		// The loop does not stop at a match, so the last equal price wins: prices 10, 20, 10 with
		// a target of 10 give index 2.
		int index = -1,len = prices.size();
		for (int i = 0; i < len; i++) {
			if (prices.get(i).getPrice() == targetVal){
				index = i;
			}
		}
		if (index == -1){//没找到目标值
			// A default on the last entry (or beyond) falls back to 0.
			// Example: 3 prices with a default of 2 gives 0, and 4 prices gives 2.
			if (defaultIndex < prices.size() -1){
				return defaultIndex;
			}else {
				return 0;
			}
		}else {
			if (index < prices.size()){
				return index;
			}else {
				return 0;
			}
		}
	}

	private View.OnClickListener dismissClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			dismiss();
		}
	};
	@Override
	public void handleResult(Object msg, Object arg1, Object arg2, Object arg3, int requestCode, int identity, int isUpdate, int actionType) {

	}

	public void logOutError(Object arg1, Object arg2, Object arg3) {

	}

	@Override
	public void handleErrorInfo(String msg, Object arg1, int errCode, int requestCode, int identity, int actionType) {

	}

}
