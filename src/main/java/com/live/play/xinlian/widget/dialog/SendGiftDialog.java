/*
 * Hosts a ScrollSendGiftView as a full-width bottom sheet for sending a gift to a given user in a
 * room. The constructor creates the view and passes it the send, recharge and click listeners.
 * showSendGiftDialog calls judgeGiftList on the view, sets it as the window content and shows the
 * dialog, and every dismiss calls the view's onCancel.
 */
package com.live.play.xinlian.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.FragmentActivity;

import com.live.play.xinlian.R;
import com.live.play.xinlian.bean.GiftInfo;
import com.live.play.xinlian.utils.BaseNotDoubleClickListener;
import com.live.play.xinlian.widget.ScrollSendGiftView;

import java.lang.ref.WeakReference;

public class SendGiftDialog extends Dialog {

	public interface SendGiftListener{
		void sendSuccess(GiftInfo giftInfo, int abundance, int sendGiftType);
	}
	/**
	 * Held weakly; the constructor reads it right after storing it, so the activity is still
	 * reachable at that point.
	 */
	private WeakReference<Activity> context;
	private ScrollSendGiftView scrollSendGiftView;
	private boolean needTurnRecharge;

	/**
	 * Stores the flag and also forwards it to the view, which the constructor always creates, so a
	 * call made after construction reaches the view.
	 */
	public void setNeedTurnRecharge(boolean needTurnRecharge) {
		this.needTurnRecharge = needTurnRecharge;
		if (scrollSendGiftView!=null){
			scrollSendGiftView.setNeedTurnRecharge(needTurnRecharge);
		}
	}

	public SendGiftDialog(FragmentActivity mContext, long mToUid, SendGiftListener listener, long roomId , ScrollSendGiftView.CallRechargeListener callRechargeListener) {
		super(mContext, R.style.MyDialogStyle);
		context = new WeakReference<>(mContext);
		setCanceledOnTouchOutside(true);
		scrollSendGiftView = new ScrollSendGiftView((FragmentActivity) context.get(), mToUid,roomId );
		scrollSendGiftView.setSendGiftListener(listener);
		scrollSendGiftView.setCallRechargeListener(callRechargeListener);
		// A click handled by the view's own click listener closes the dialog, with the handler
		// wrapped in BaseNotDoubleClickListener.
		scrollSendGiftView.setOnClickListener(new BaseNotDoubleClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		}));
	}

	@Override
	public void dismiss() {
		// onCancel runs after the window closes, on every dismiss, including one caused by an
		// outside touch.
		super.dismiss();
		if (scrollSendGiftView!=null){
			scrollSendGiftView.onCancel();
		}
	}

	public void showSendGiftDialog(){
		scrollSendGiftView.judgeGiftList();
		Window window = getWindow();
		window.setContentView(scrollSendGiftView);
		WindowManager.LayoutParams params = window.getAttributes();
		params.width = WindowManager.LayoutParams.MATCH_PARENT;
		params.height = WindowManager.LayoutParams.WRAP_CONTENT;
		params.gravity = Gravity.BOTTOM;
		params.windowAnimations = R.style.AnimationBottom;
		window.getDecorView().setPadding(0, 0, 0, 0);
		window.setAttributes(params);
		show();
	}
}
