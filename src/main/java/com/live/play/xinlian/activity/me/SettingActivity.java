/*
 * Builds the settings screen: onAfterInit wires every row to one click handler and hides rows
 * based on the remote invisible switch and the stored gender. Each onResume requests the user's
 * own profile with request code 1010, and onMessageReceived uses the reply to show a masked phone
 * number or a hint. onClick routes row ids to other screens, a version check, a camera-gated
 * beauty screen or a confirmed logout, which tears down the session and returns to the login
 * guide.
 */
package com.live.play.xinlian.activity.me;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import androidx.core.app.NotificationManagerCompat;

import com.hjq.toast.ToastUtils;
import com.live.play.xinlian.R;
import com.live.play.xinlian.activity.AgreeXLActivity;
import com.live.play.xinlian.activity.ContactUsActivity;
import com.live.play.xinlian.activity.LogOffActivity;
import com.live.play.xinlian.activity.base.BaseActivity;
import com.live.play.xinlian.activity.me.work.BeautySettingActivity;
import com.live.play.xinlian.activity.unlogin.LoginGuideActivity;
import com.live.play.xinlian.app.ErliaoApplication;
import com.live.play.xinlian.bean.UserDetailInfo;
import com.live.play.xinlian.binding.ActivitySettingBinding;
import com.live.play.xinlian.call.handler.ActivityStack;
import com.live.play.xinlian.common.CommonParams;
import com.live.play.xinlian.login.permission.PermissionCallback;
import com.live.play.xinlian.login.permission.PermissionHelper;
import com.live.play.xinlian.config.SystemConfigManager;
import com.live.play.xinlian.db.UserInfoSharedPreference;
import com.live.play.xinlian.http.client.ApiUrls;
import com.live.play.xinlian.http.handler.ApiRequest;
import com.live.play.xinlian.im.IMUtil;
import com.live.play.xinlian.picker.AnalyticsTracker;
import com.live.play.xinlian.utils.BaseNotDoubleClickListener;
import com.live.play.xinlian.utils.CheckUtil;
import com.live.play.xinlian.utils.StringUtils;
import com.live.play.xinlian.widget.dialog.LoginOutDialog;
import com.live.play.xinlian.widget.dialog.manger.VersionCheckDialog;

import java.util.HashMap;
import java.util.List;

public class SettingActivity extends BaseActivity implements View.OnClickListener {

	private ActivitySettingBinding binding;
	/**
	 * Reused by the feedback and about branches of onClick.
	 */
	Intent intent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		binding = ActivitySettingBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());
		setStatusBarCompat(true);
		onAfterInit();
		initHandler();
	}



	@Override
	public void onAfterInit() {
		super.onAfterInit();
		binding.settingItem.titleTv.setText("设置");
		// The version label is a fixed string here rather than a value read at runtime.
		binding.actionText.setText("当前版本3.2.5");
		binding.settingItem.leftImg.setOnClickListener(this);
		binding.llRow6.setOnClickListener(this);
		binding.llRow1.setOnClickListener(this);
		binding.llRow5.setOnClickListener(this);
		binding.llRow3.setOnClickListener(this);
		binding.llRow8.setOnClickListener(this);
		binding.llRow10.setOnClickListener(this);
		binding.llRow13.setOnClickListener(this);
		binding.llRow2.setOnClickListener(this);
		binding.llRow14.setOnClickListener(this);
		binding.titleText.setOnClickListener(this);
		// Row 4 gets this activity wrapped in BaseNotDoubleClickListener instead of being
		// registered directly like the other rows.
		binding.llRow4.setOnClickListener(new BaseNotDoubleClickListener(this));
		binding.llRow9.setOnClickListener(this);
		binding.llRow7.setOnClickListener(this);
		binding.llRow12.setOnClickListener(this);
		binding.llRow11.setVisibility(View.VISIBLE);
		binding.llRow11.setOnClickListener(this);
		binding.titleText.setOnClickListener(this);
		// A switch value of 0 hides row 9, which opens the list screen with type 1.
		if( SystemConfigManager.getConfig().getInvisibleSwitch() == 0 ) {
			binding.llRow9.setVisibility(View.GONE);
		}
		// Rows 12 and 7 are alternatives: exactly one is visible, chosen by isMale().
		if (isMale()) {
			binding.llRow12.setVisibility(View.VISIBLE);
			binding.llRow7.setVisibility(View.GONE);
		} else {
			binding.llRow12.setVisibility(View.GONE);
			binding.llRow7.setVisibility(View.VISIBLE);
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Re-requests the profile on every resume, so the phone number shown is refreshed each
		// time the screen returns to the front.
		initDefault();
	}
	private void initDefault() {

		ApiRequest request = new ApiRequest(this, ApiUrls.selfUrl, 1010 );
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("tid", getUserId2());
		request.send(params, 0, null);


	}
	@Override
	public void onClick(View v) {
		// Dispatches on resource ids rather than binding fields; any id without a case is ignored.
		switch (v.getId()) {
			case R.id.left_img:
				this.finish();
				break;
			case R.id.ll_help_center: //帮助中心
				AgreeXLActivity.start(this,2);
				break;
			case R.id.ll_logoff: //注销账号
				startActivity(new Intent(this, LogOffActivity.class));
				break;
			case R.id.ll_young_pro: //青少年模式
				startActivity(new Intent(this, YoungProtectActivity.class));
				break;
			case R.id.feed_back_ll:
			    intent=new Intent(this,FeedBackActivity.class);
				startActivity(intent);
				break;
			case R.id.contact_us_ll:
				startActivity(new Intent(this, ContactUsActivity.class));
				break;
			case R.id.about_ll:
				intent=new Intent(this,AboutActivity.class);
				startActivity(intent);
				break;
			case R.id.logout_btn:
				LoginOutDialog logoutDialog = new LoginOutDialog(this);
				logoutDialog.setOnClickListener( () -> {
					logout();
				}).show();
				break;
			case R.id.black_ll: //黑名单
				Intent blackIntent = new Intent(this, BlackListActivity.class);
				blackIntent.putExtra("type", 0);
				startActivity(blackIntent);
				break;
			case R.id.check_update_ll:
				// Loading is shown before the check, and onCheckVersionComplete dismisses it.
				showDefaultLoadingWithCancel(false);
				VersionCheckDialog version=new VersionCheckDialog(this);
				version.setVersionCheckDialogListener(new VersionCheckDialog.VersionCheckDialogListener() {
					@Override
					public void onCheckVersionComplete() {
						SettingActivity.this.dismissLoading();
					}

					@Override
					public void onUpToDate() {
						ToastUtils.show("已是最新版本");
					}
				});
				version.dispose();
				break;
			case R.id.message_notify_ll:    //消息通知设置
				startActivity(new Intent(this, NotifySettingActivity.class));
				break;
			case R.id.account_set_ll:    //账号绑定
					AccountBindXLActivity.start(this);
				break;

			case R.id.skin_care_ll:
				// Both resource bundles must be present and no room may be active before the
				// camera permission is requested; any failed check returns without opening the
				// screen.
				if (!CheckUtil.hasResource("ai_face_processor.bundle")) {
					return;
				}
				if (!CheckUtil.hasResource("face_beautification.bundle")) {
					return;
				}
				if (ErliaoApplication.getInstance().isRoomReady() ){
					ToastUtils.show("正在视频中，通话结束后再进入美颜页面");
					return;
				}
				PermissionHelper.requestCameraPermission(this, new PermissionCallback(this){
					@Override
					public void onResult(boolean all, List<String> grantedList, List<String> deniedList) {
						super.onResult(all, grantedList, deniedList);
						// The beauty screen opens only when the callback reports all requested
						// permissions granted.
						if(all){
							Intent intent = new Intent(SettingActivity.this.context, BeautySettingActivity.class);
							SettingActivity.this.startActivity(intent);
						}
					}
				});

				break;
			case R.id.ll_anchor_price:
				startActivity(new Intent(this, AnchorPriceActivity.class));
				break;

			case R.id.ll_invisible_online:
				Intent invisibleIntent = new Intent(this, BlackListActivity.class);
				invisibleIntent.putExtra("type", 1);
				startActivity(invisibleIntent);
				break;
			case R.id.ll_personalize_recommend:
				startActivity(new Intent(this, NotifyPersonalRecommondActivity.class));
				break;
		}
	}

	/**
	 * Order matters: the IM session and notifications go first, then login state and common params
	 * are reset, every activity in ActivityStack is finished, and only then is the login guide
	 * started.
	 */
	private void logout() {
		IMUtil.imLogout();
		NotificationManagerCompat.from( ErliaoApplication.getInstance()).cancelAll();
		ErliaoApplication.getInstance().setLoggedIn(false);
		ErliaoApplication.getInstance().logoutUser(true);
		CommonParams.resetParams();
		ActivityStack.finishAll();
		startActivity(new Intent(this, LoginGuideActivity.class));
		AnalyticsTracker.clearAddFriendUnread();
	}

	@Override
	public void onMessageReceived(Message msg) {
		super.onMessageReceived(msg);
		// Only the profile reply for request code 1010 carrying a UserDetailInfo is handled; a
		// null user leaves the views as they are.
		if (msg.what == 1010 && msg.obj instanceof UserDetailInfo ) {
			UserDetailInfo userSelf = (UserDetailInfo) msg.obj;
			if (userSelf.getUser() == null) {
				return;
			}
			String number = userSelf.getUser().getNumber();
			// An empty number or "0" counts as no phone bound: the value is hidden, and male users
			// see the hint instead.
			if (TextUtils.isEmpty(number) || "0".equals(number)) {
				binding.valueText.setVisibility(View.GONE);

				if (isMale()) {
					binding.hintText.setVisibility(View.VISIBLE);
				} else {
					binding.hintText.setVisibility(View.GONE);
				}

			} else {
				binding.hintText.setVisibility(View.GONE);
				binding.valueText.setVisibility(View.VISIBLE);
				// A bound number is shown through StringUtils.formatPhoneMask rather than in full.
				binding.valueText.setText(StringUtils.formatPhoneMask(number));
			}

		}


	}

	private boolean isMale() {
		// A missing gender entry defaults to 1, so such users are treated as male.
		return UserInfoSharedPreference.getUserInfoInt(this, "gender", 1) == 1;
	}
}
