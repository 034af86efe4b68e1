/*
 * Lets the signed-in user edit their profile: nickname, signature, avatar, up to six cover photos,
 * age, height, job, hometown, income, relationship status, car, house and purpose tags. onCreate
 * reads intent extras and parses a local province list on a worker thread. It also requests the
 * user's own detail and, for male users only, a task list. Each reply comes back through
 * onMessageReceived, keyed by a request code. The _GET_SELF reply fills userDetail and
 * userBaseInfo and calls bindUserInfo, which then asks for the purpose tags. Each picker choice
 * updates its view and posts just that field to the update endpoint; EventBus events bring in name
 * and signature edits and reward prompts.
 */
package com.live.play.xinlian.activity.me;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.toast.ToastUtils;
import com.live.play.xinlian.binding.ItemCoverCheckBinding;
import com.live.play.xinlian.binding.ProfileEditBinding;
import com.live.play.xinlian.call.handler.ActivityStack;
import com.live.play.xinlian.call.handler.ChatActionHandler;
import com.live.play.xinlian.common.UserSession;
import com.live.play.xinlian.login.permission.PermissionCallback;
import com.live.play.xinlian.login.permission.PermissionHelper;
import com.live.play.xinlian.http.client.ApiUrls;
import com.live.play.xinlian.http.handler.ApiRequest;
import com.live.play.xinlian.http.handler.ResultHandler;
import com.live.play.xinlian.image.UploadType;
import com.live.play.xinlian.picker.ImagePicker;
import com.live.play.xinlian.R;
import com.live.play.xinlian.activity.MainActivity;
import com.live.play.xinlian.activity.base.BaseActivity;
import com.live.play.xinlian.app.ErliaoApplication;
import com.live.play.xinlian.app.MainHandler;
import com.live.play.xinlian.bean.MaleReWardBean;
import com.live.play.xinlian.bean.MaleTaskListBean;
import com.live.play.xinlian.bean.MessageEvent;
import com.live.play.xinlian.bean.PhotoInfo;
import com.live.play.xinlian.bean.ProvinceCityBean;
import com.live.play.xinlian.bean.TagsBean;
import com.live.play.xinlian.bean.UserBaseInfo;
import com.live.play.xinlian.bean.UserDetailInfo;
import com.live.play.xinlian.db.UserInfoSharedPreference;
import com.live.play.xinlian.utils.BaseNotDoubleClickListener;
import com.live.play.xinlian.utils.GsonTools;
import com.live.play.xinlian.utils.ImageUtil;
import com.live.play.xinlian.utils.JsonUtilKt;
import com.live.play.xinlian.utils.ToastKt;
import com.live.play.xinlian.utils.ViewableKt;
import com.live.play.xinlian.widget.CustomLinearLayoutManager;
import com.live.play.xinlian.widget.dialog.AppCommonOkCancelDialog;
import com.live.play.xinlian.widget.dialog.CommListViewDialog;
import com.live.play.xinlian.widget.dialog.CommSelectDialog;
import com.live.play.xinlian.widget.dialog.MaleReWardDialog;

import io.rong.imkit.picture.tools.ScreenUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * Holds one shared copy of the profile state (userDetail, userBaseInfo, photos, tasks). The
 * main-thread handler callbacks, EventBus events and dialog listeners all read and write it.
 */
public class UserInfoEditActivity extends BaseActivity {
    /**
     * Bound in onCreate before any other step touches a view, because every later method reads
     * views through this binding.
     */
    private ProfileEditBinding binding;

    /**
     * Created in onAfterInit and read by bindUserInfo and the upload callbacks, so onAfterInit has
     * to run before the first _GET_SELF reply arrives.
     */
    private PhotoAdapter photoAdapter;

    /**
     * Backing list for PhotoAdapter. It may first come from the "urls" extra, but the server list
     * replaces it in _GET_SELF. Upload and delete then change it in place.
     */
    private List<PhotoInfo> photos = new ArrayList<>();

    /**
     * Reused for each launch of the name/signature editor. It is overwritten on every tap and
     * never read back.
     */
    private Intent intent;

    /**
     * Created once and shared by the add-photo and delete menus; showPhotoOptions swaps its item
     * listener each time it opens.
     */
    private CommListViewDialog listDialog;

    /**
     * createPhotoItemListener compares the tapped row's label with these exact strings, so
     * changing a label here also needs a matching change there.
     */
    private String[] takePhotoOptions = {"拍照", "选择照片"};
    private String[] deleteOptions={"删除"};
    private String[] privacyOptions = {"可约", "保密"};

    /**
     * Starts from the "userBaseInfo" extra or saved preferences, then the server user from
     * _GET_SELF replaces it. The pickers and upload callbacks write into whichever object is
     * current.
     */
    private UserBaseInfo userBaseInfo;

    /**
     * Stays null until the _CITY message builds it, so the home row checks both provinceLoaded and
     * null before showing it.
     */
    private CommSelectDialog homeDialog;

    private CommSelectDialog jobDialog;

    private CommSelectDialog ageDialog;

    /**
     * Null until _GET_SELF succeeds. showTakePhotoDialog returns early while it is null, and the
     * nick and signature rows treat null as "not under review".
     */
    UserDetailInfo userDetail;
    /**
     * Filled by the _GetPurpose reply. Each tag's click flag is flipped in place, and the list is
     * scanned to build the "canSex" id string.
     */
    List<TagsBean> purposeTags;
    /**
     * Built fresh on each showTakePhotoDialog call and set back to null when dismissed through
     * dismissTakePhotoDialog.
     */
    private Dialog takePhotoDialog;

    /**
     * When true and the user is not male, onAfterInit hides the back image.
     */
    private boolean fromLogin;

    /**
     * Caps both the adapter's item count and how many images the multi-picker may return. For
     * example, with 4 photos the picker is asked for 2.
     */
    private int maxPhotoCount = 6;

    /**
     * Set to true by the worker thread once parsing ends, even if parsing fails. It stays false if
     * the local JSON is empty, so a later tap on the home row loads again.
     */
    private boolean provinceLoaded;
    /**
     * Guards loadCities against starting a second worker thread while one is still running.
     */
    private boolean loadingCities;

    /**
     * Province names in the same order as provinceCities. _CITY inserts "保密" at index 0 before
     * giving the list to the home dialog.
     */
    private List<String> areaNames = new ArrayList<>();
    private List<ProvinceCityBean> provinceCities = new ArrayList<>();

    /**
     * Taken from the "hide" extra. It switches the title bar to a single "下一步" action and shows
     * two hint views. Multi-pick uploads in this mode also copy the returned url into the head
     * field.
     */
    boolean hideMode;

    /**
     * Tracks the photo count apart from photos.size(). It is seeded from the server list, raised
     * on each upload and lowered on each delete, and it drives the count label.
     */
    int photoCount = 0;

    /**
     * The latest non-empty male task list. handleBackPress checks it for tasks whose flag is still
     * set.
     */
    List<MaleTaskListBean> tasks = new ArrayList<>();

    /**
     * Purpose tag id to label for tags selected in the UI. The click handler keeps its size
     * between 1 and 6.
     */
    private Map<Integer, String> selectedPurposes = new HashMap<>();

    /**
     * Built once in onAfterInit. It is shown from EventBus code 61 and started when the task
     * update reply arrives.
     */
    private MaleReWardDialog rewardDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters here: onAfterInit wires views and the adapter, then initHandler runs
        // before loadCities. The worker thread only sends _CITY when handler is non-null, so
        // starting it earlier could drop the message.
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_user_info_edit);

        // Defaults to false, so the normal back arrow and title stay unless the caller asks for
        // hide mode.
        hideMode = getIntent().getBooleanExtra("hide", false);

        if (hideMode) {
            binding.titleBar.leftImg.setVisibility(View.GONE);
            binding.titleBar.titleRightTv.setVisibility(View.VISIBLE);
            binding.titleBar.titleRightTv.setText("下一步");
            binding.hideTipOne.setVisibility(View.VISIBLE);
            binding.hideTipTwo.setVisibility(View.VISIBLE);
        }

        // The right-hand title text finishes the activity directly and skips the reward check;
        // only hide mode makes that text visible.
        binding.titleBar.titleRightTv.setOnClickListener(new BaseNotDoubleClickListener(v -> onCloseClicked(v)));

        // The left title image goes through the same handleBackPress path as the system back key.
        binding.titleBar.leftImg.setOnClickListener(v -> onNextClicked(v));

        setStatusBarCompat(true);
        // Registered here and unregistered in onDestroy; onEvent receives the name, signature and
        // reward events.
        EventBus.getDefault().register(this);

        if (getIntent().getExtras() != null && getIntent().getExtras().get("urls") != null) {
            // Unchecked cast: the extra has to be a serialized List of PhotoInfo or a
            // ClassCastException is thrown here.
            photos = (List<PhotoInfo>) getIntent().getExtras().get("urls");
        }

        if (getIntent().getExtras() != null && getIntent().getExtras().get("userBaseInfo") != null) {

            userBaseInfo = (UserBaseInfo) getIntent().getExtras().get("userBaseInfo");

        } else {
            // Falls back to the user saved in preferences when the caller passes no user object.
            userBaseInfo = UserInfoSharedPreference.getUserInfo(this);
        }

        fromLogin = getIntent().getBooleanExtra("fromLogin", false);

        onAfterInit();
        initHandler();

        // Starts parsing provinces at once so the home picker is usually ready before the user
        // taps it.
        loadCities();

        // The two requests run side by side: the self-detail reply drives the main binding, and
        // the task list reply only shows reward tips.
        loadUserDetail();
        initDefault();
        if (isMale()) {
            // Male users cannot open the avatar picker from this screen, because the head row is
            // hidden.
            binding.headLayout.setVisibility(View.GONE);
        }
    }

    private void onCloseClicked(View v) {
        finish();
    }

    private void onNextClicked(View v) {
        handleBackPress();
    }

    /**
     * Runs only for male users, judged by the saved gender preference. It is called again after
     * the reward dialog is cancelled so the tips refresh.
     */
    private void initDefault() {
        if (!isMale()) {
            return;
        }
        ApiRequest maleTaskListApi = new ApiRequest(this, ApiUrls.maleTaskListUrl, _MALE_TASK_LIST);
        // An empty parameter map; the reply comes back as _MALE_TASK_LIST with a List of
        // MaleTaskListBean in msg.obj.
        maleTaskListApi.send(new HashMap<>(), 0, null);
    }

    /**
     * Reads the bundled province JSON off the main thread and fills provinceCities and areaNames
     * in matching order. It then sends _CITY so the home dialog is built on the main thread.
     */
    private void loadCities() {

        if (loadingCities) {
            return;
        }

        loadingCities = true;

        new Thread(new Runnable() {
            @Override
            public void run() {
                String json = JsonUtilKt.getLocalJson();
                // With empty JSON, provinceLoaded stays false and the flag is cleared, so the home
                // row's retry path can call loadCities again.
                if (json.isEmpty()) {
                    MainHandler.getInstance().post(new Runnable() {
                        @Override
                        public void run() {
                        }
                    });

                    loadingCities = false;
                    return;
                }
                try {
                    ArrayList<ProvinceCityBean> list = (ArrayList<ProvinceCityBean>) GsonTools.toList(json, ProvinceCityBean.class);

                    // Both lists are cleared before filling, so a repeat load replaces the entries
                    // instead of adding a second copy.
                    provinceCities.clear();
                    areaNames.clear();
                    provinceCities.addAll(list);
                    for (int i = 0; i < list.size(); i++) {
                        areaNames.add(list.get(i).getAreaName());
                    }

                    provinceLoaded = true;
                    if (handler != null) {
                        handler.sendEmptyMessage(_CITY);
                    }

                } catch (Exception e) {
                    // A parse failure still marks loading as done and sends _CITY, so the home
                    // dialog is built, possibly from an empty or partly filled list.
                    provinceLoaded = true;
                    if (handler != null) {
                        handler.sendEmptyMessage(_CITY);
                    }
                }
                loadingCities = false;
            }
        }).start();
    }

    /**
     * Rebuilds purposeContainer with one TextView per tag. Selected tags get a colour style picked
     * by tag id. A tap toggles the tag and posts the full set of selected ids as "canSex".
     */
    private void showPurposeTags(List<TagsBean> purposeTags) {

        if (purposeTags != null) {
            if (purposeTags.size() != 0) {
                int height;
                // The container height follows the tag count: up to 4 tags fit in one 50dp row,
                // and 5 or more get 220dp. For example, 5 tags give 220dp.
                if (purposeTags.size() <= 4) {
                    height = ScreenUtils.dip2px(UserInfoEditActivity.this, 50);
                } else {
                    height = ScreenUtils.dip2px(UserInfoEditActivity.this, 220);
                }

                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.setMargins(0, ScreenUtils.dip2px(UserInfoEditActivity.this, 10), 30, 0);

                LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, height);
                lp1.setMargins(30, ScreenUtils.dip2px(UserInfoEditActivity.this, 6), 30, 30);
                binding.purposeContainer.setLayoutParams(lp1);

                if (binding.purposeContainer != null) {
                    // Clearing first makes a second _GetPurpose reply replace the tags instead of
                    // adding them twice.
                    binding.purposeContainer.removeAllViews();
                }

                for (int i = 0; i < purposeTags.size(); i++) {
                    final TextView v = new TextView(UserInfoEditActivity.this);
                    v.setPadding(26, 13, 26, 13);
                    ViewableKt.setDefaultSizeRes(v, R.dimen.default_13dp);

                    v.setText(purposeTags.get(i).getPurpose());
                    v.setMaxEms(10);
                    v.setSingleLine();
                    // The selected state starts from the tag's own click flag; the user's saved
                    // purpose ids below can turn it on as well.
                    v.setSelected(purposeTags.get(i).isClick());
                    v.setBackgroundResource(R.drawable.shape_white2_15);
                    v.setTextColor(getResources().getColor(R.color.color_C8C8C8));
                    if (purposeTags.get(i).isClick()) {
                        // Tag id is passed as the style status, so the colour depends on the id;
                        // see applyTagStyle.
                        applyTagStyle(v, purposeTags.get(i).getId());
                    }

                    final int id = purposeTags.get(i).getId();
                    final int index = i;
                    // Rules: deselecting the last selected tag is refused, and selecting a seventh
                    // tag is refused. Otherwise the map changes, the shared handler restyles the
                    // view, and the tag's click flag is flipped.
                    v.setOnClickListener(view -> {
                        if (v.isSelected()) {
                            if (selectedPurposes.size() == 1) {
                                showToast("至少选择一个目的哦");
                                return;
                            }
                            selectedPurposes.remove(id);
                            ChatActionHandler.getDefaultHandler().applyTagStyle(id, v);
                        } else {
                            if (selectedPurposes.size() >= 6) {
                                showToast("最多只能选择6个标签");
                                return;
                            }
                            selectedPurposes.put(id, purposeTags.get(index).getPurpose());
                            ChatActionHandler.getDefaultHandler().applyTagStyle(id, v);

                        }
                        // The click flag is the source for the id string built next, so it has to
                        // be flipped before the loop.
                        this.purposeTags.get(index).setClick(!this.purposeTags.get(index).isClick());

                        // Joins the ids of every clicked tag with commas and drops the trailing
                        // comma. For example, tags 2 and 5 give "2,5," and then "2,5". If none are
                        // clicked the key is left out.
                        StringBuilder tagIds = new StringBuilder();
                        HashMap<String, Object> params = new HashMap<>();
                        for (int j = 0; j < this.purposeTags.size(); j++) {
                            if (this.purposeTags.get(j).isClick()) {
                                tagIds.append(this.purposeTags.get(j).getId());
                                tagIds.append(",");
                            }
                        }
                        if (!TextUtils.isEmpty(tagIds.toString())) {
                            params.put("canSex", tagIds.substring(0, tagIds.length() - 1));
                        }

                        updateUserInfo(params);
                    });

                    // Marks tags found in the user's saved purpose list as selected, overriding
                    // whatever click flag the server sent for the tag.
                    if (userBaseInfo != null && userBaseInfo.getPurPoseListIds() != null && userBaseInfo.getPurPoseListIds().size() > 0) {
                        for (int j = 0; j < userBaseInfo.getPurPoseListIds().size(); j++) {
                            if (userBaseInfo.getPurPoseListIds().get(j).getId() == id) {
                                selectedPurposes.put(id, purposeTags.get(i).getPurpose());
                                this.purposeTags.get(i).setClick(true);
                                v.setSelected(true);
                                applyTagStyle(v, userBaseInfo.getPurPoseListIds().get(j).getId());
                            }
                        }

                    }

                    v.setLayoutParams(lp);
                    // The params are set both on the view and in addView; the second call is the
                    // one the container uses.
                    binding.purposeContainer.addView(v, lp);
                }

            }
        }

    }


    /**
     * Shows the loading indicator; the _GET_SELF branch dismisses it. It is called again after
     * name and signature edits to pick up the new review state.
     */
    private void loadUserDetail() {
        showDefaultLoading();
        ApiRequest loadInfoRequest = new ApiRequest(this, ApiUrls.selfUrl, _GET_SELF);
        HashMap<String, Object> params = new HashMap<>();
        // Asks for this user's own detail, keyed by the id from getUserId2.
        params.put("tid", getUserId2());
        loadInfoRequest.send(params, 0, null);
    }

    /**
     * Sent from bindUserInfo, so the tags arrive after userBaseInfo holds the server user and the
     * saved purpose ids can be matched.
     */
    private void loadPurposeTags() {
        ApiRequest call = new ApiRequest(this, ApiUrls.purposeUrl, _GetPurpose);
        HashMap<String, Object> params = new HashMap<>();
        call.send(params, 0, null);
    }

    /**
     * Copies userDetail and userBaseInfo into the views. Pending review values from getOdooInfoVO
     * take priority over live values. Callers must make sure userDetail and its user are non-null,
     * as the _GET_SELF branch does.
     */
    private void bindUserInfo() {
        loadPurposeTags();
        photoAdapter.notifyDataSetChanged();
        if (userDetail != null && userDetail.getOdooInfoVO() != null) {
            // When a field is under audit and no pending value exists, the local head or name is
            // blanked so the old value is not shown. The signature is blanked whenever it is under
            // audit.
            if (TextUtils.isEmpty(userDetail.getOdooInfoVO().getHeadUrl()) && userDetail.isAuditHead()) {
                userBaseInfo.setHead("");
            }
            if (TextUtils.isEmpty(userDetail.getOdooInfoVO().getNameText()) && userDetail.isAuditName()) {
                userBaseInfo.setName("");
            }
            if (userDetail.isAuditAbout()) {
                userBaseInfo.setAbout("");
            }
        }

        // Head state 1 means a new avatar is waiting for review; the badge shows only then.
        if (userDetail.getOdooInfoVO() != null && userDetail.getOdooInfoVO().getHeadState() == 1) {
            binding.reviewBadge.setText("审核中");
            binding.reviewBadge.setVisibility(View.VISIBLE);
        } else {
            binding.reviewBadge.setVisibility(View.GONE);
        }

        // Gender 1 shows "男" and every other value shows "女".
        binding.genderText.setText(userBaseInfo.getGender() == 1 ? "男" : "女");

        ImageUtil.setCircleImage(userBaseInfo.getHead(), binding.avatarImage, R.drawable.comm_head_round);


        // With no review data or name state 0, the plain nick text is shown and the review layout
        // is hidden. Otherwise the pending name shows with its review tag.
        if (userDetail.getOdooInfoVO() == null || userDetail.getOdooInfoVO().getNameState() == 0) {
            binding.nickLayout.setVisibility(View.GONE);
            binding.nickText.setVisibility(View.VISIBLE);
            binding.nickText.setText(userDetail.getUser().getName());
            setDarkText(binding.nickText);
            binding.nickText.getPaint().setFakeBoldText(true);
        } else {
            binding.nickLayout.setVisibility(View.VISIBLE);
            binding.nickText.setVisibility(View.GONE);
            binding.nickValue.setText(userDetail.getOdooInfoVO().getNameText());
            binding.nickValue.getPaint().setFakeBoldText(true);
            binding.nickReviewTag.setVisibility(View.VISIBLE);
        }

        if (userDetail.getOdooInfoVO() == null || userDetail.getOdooInfoVO().getSignatureState() == 0) {
            String about = userDetail.getUser().getAbout();
            binding.aboutText.setText(about);
            // The counter shows length out of 50. For example, "hello" gives "5/50", and a null
            // signature gives "0/50".
            binding.signatureCount.setText((about == null ? 0 : about.length()) + "/50");
        } else {
            String signatureText = userDetail.getOdooInfoVO().getSignatureText();
            binding.aboutText.setText(signatureText);
            binding.signatureCount.setText(signatureText.length() + "/50");
            binding.signatureHint.setVisibility(View.GONE);
            binding.signatureHint.setVisibility(View.VISIBLE);
        }

        binding.buyCarValue.setText(userDetail.getUser().getBuyCar() == null ? "" : userDetail.getUser().getBuyCar());
        binding.buyHouseValue.setText(userDetail.getUser().getBuyHouse() == null ? "" : userDetail.getUser().getBuyHouse());

        // The session detail was set from this same reply just before, so a name under review
        // overrides the nick value written above.
        if (UserSession.getInstance().getUserDetail() != null
                && UserSession.getInstance().getUserDetail().getOdooInfoVO() != null &&
                UserSession.getInstance().getUserDetail().getOdooInfoVO().getNameState() == 1) {

            binding.nickValue.setText(UserSession.getInstance().getUserDetail().getOdooInfoVO().getNameText());
        } else {
            binding.nickValue.setText(userBaseInfo.getName() == null ? "" : userBaseInfo.getName());
        }



        // An age of 0 counts as unset and keeps the layout's default text.
        if(userDetail.getUser().getAge()!=0){
            binding.ageValue.setText(String.valueOf(userDetail.getUser().getAge()) +"岁");
        }


        if (userDetail.getUser().getHome() != null) {
            setDarkText(binding.homeValue);
            binding.homeValue.setText(userDetail.getUser().getHome());
        }

        if (userBaseInfo.getJob() != null) {
            binding.jobValue.setText(userBaseInfo.getJob());
            setDarkText(binding.jobValue);
        }

        if (userBaseInfo.getHeight() != null) {
            binding.heightValue.setText(userBaseInfo.getHeight());
            setDarkText(binding.heightValue);
        }

        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(userBaseInfo.getBust() == null ? "" : userBaseInfo.getBust() + " ");
        stringBuffer.append(userBaseInfo.getWaist() == null ? "" : userBaseInfo.getWaist() + " ");
        stringBuffer.append(userBaseInfo.getHip() == null ? "" : userBaseInfo.getHip());

        if (userBaseInfo.getSalary() != null) {
            binding.incomeValue.setText(userBaseInfo.getSalary());
            setDarkText(binding.incomeValue);
        }

        if (userBaseInfo.getEmotion() != null) {
            binding.emotionValue.setText(userBaseInfo.getEmotion());
            setDarkText(binding.emotionValue);
        }


        // A head under review with a URL replaces the avatar loaded above with the pending image.
        if (UserSession.getInstance().getUserDetail() != null
                && UserSession.getInstance().getUserDetail().getOdooInfoVO() != null &&
                UserSession.getInstance().getUserDetail().getOdooInfoVO().getHeadState() == 1 && UserSession.getInstance().getUserDetail().getOdooInfoVO().getHeadUrl() != null) {

            ImageUtil.setCircleImage(UserSession.getInstance().getUserDetail().getOdooInfoVO().getHeadUrl(),
                    binding.avatarImage, R.drawable.comm_head_round);

        }


        // photoCount is reset from the server list here. For example, 3 photos fill the count
        // format with "3".
        photoCount = userDetail.getPhoteList().size();
        binding.photoCountText.setText(String.format(getString(R.string.str_phone_size),
                String.valueOf(photoCount)));

        noOp();
    }

    private void setDarkText(TextView textView) {
        // The dark colour marks a field that holds a real value, as opposed to placeholder grey.
        textView.setTextColor(ContextCompat.getColor(this, R.color.color_222222));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Posts event code 41 before unregistering, so other subscribers know this screen has
        // closed.
        MessageEvent event = new MessageEvent();
        event.setMessageEventCode(41);
        EventBus.getDefault().post(event);
        EventBus.getDefault().unregister(this);
        // Dialog fields are cleared so they hold no reference to this destroyed activity.
        rewardDialog = null;
        this.ageDialog = null;
        this.jobDialog = null;
        this.listDialog = null;
        this.emotionDialog = null;
        this.heightDialog = null;
        this.incomeDialog = null;
        this.takePhotoDialog = null;
    }

    @Override
    public void onAfterInit() {
        super.onAfterInit();
        // Every profile row goes through onViewClicked, which switches on the view id.
        binding.nickLayout.setOnClickListener(this::onViewClicked);
        binding.heightLayout.setOnClickListener(this::onViewClicked);
        binding.emotionLayout.setOnClickListener(this::onViewClicked);
        binding.homeLayout.setOnClickListener(this::onViewClicked);
        binding.headLayout.setOnClickListener(this::onViewClicked);
        binding.jobLayout.setOnClickListener(this::onViewClicked);
        binding.ageLayout.setOnClickListener(this::onViewClicked);
        binding.hasCarLayout.setOnClickListener(this::onViewClicked);
        binding.hasHomeLayout.setOnClickListener(this::onViewClicked);
        binding.incomeLayout.setOnClickListener(this::onViewClicked);
        binding.editButton.setOnClickListener(this::onViewClicked);
        binding.aboutText.setOnClickListener(this::onViewClicked);

        binding.titleBar.titleTv.setText("编辑资料");

        binding.photoList.setItemAnimator(new DefaultItemAnimator());
        // Change animations take 0 ms, so notifyDataSetChanged after an upload or delete redraws
        // the photo tiles with no fade.
        binding.photoList.getItemAnimator().setChangeDuration(0L);


        // The photo strip scrolls horizontally; items come from PhotoAdapter, which adds an "add"
        // tile while there is room.
        binding.photoList.setLayoutManager(new CustomLinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        photoAdapter = new PhotoAdapter();
        binding.photoList.setAdapter(photoAdapter);

        Typeface.createFromAsset(ErliaoApplication.getInstance().getAssets(), "fonts/D-DINCondensed.otf");

        if (fromLogin && !isMale()) {
            binding.titleBar.leftImg.setVisibility(View.GONE);
        }
        // The reward dialog's callbacks: a click claims the task by id, and the reply
        // (_UPDATE_TASK) starts the dialog. Cancel dismisses it, refreshes the main activity's
        // message list if one is in the stack, and fetches tasks again.
        rewardDialog = new MaleReWardDialog(this);
        rewardDialog.setListener(new MaleReWardDialog.MaleGetCoinListener() {
            @Override
            public void onFinish() {

            }

            @Override
            public void onClick(MaleReWardBean bean) {
                ApiRequest request = new ApiRequest(UserInfoEditActivity.this, ApiUrls.updateTaskUrl, _UPDATE_TASK);
                HashMap<String, Object> params = new HashMap<>();
                params.put("id", bean.getId());
                request.send(params, 0, null);
            }

            @Override
            public void onCancel() {
                rewardDialog.dismiss();
                MainActivity activity = ActivityStack.INSTANCE.findMainActivity();
                if (activity != null) {
                    activity.refreshMessageList();
                }
                initDefault();
            }
        });
    }

    /**
     * Event 22 carries the edited name (index 0) or signature (index 1) from the editor. Event 61
     * carries a MaleReWardBean whose type picks which tip to hide before the reward dialog opens.
     */
    @Override
    public void onEvent(MessageEvent event) {
        super.onEvent(event);
        if (event.getMessageEventCode() == 22) {
            if (event.getIndex() == 0) {
                String name = (String) event.getMessageEventObject();
                // The name is shown locally and marked as under review straight away, and the
                // reload then brings the server state.
                userBaseInfo.setName(name);
                binding.nickValue.setText(name);
                binding.nickLayout.setVisibility(View.VISIBLE);
                binding.nickText.setVisibility(View.GONE);
                binding.nickReviewTag.setVisibility(View.VISIBLE);
                loadUserDetail();
            } else if (event.getIndex() == 1) {
                String about = (String) event.getMessageEventObject();
                binding.aboutText.setText(about);
                userBaseInfo.setAbout(about);
                // The counter is recomputed from the new text; for example, a 12-character
                // signature shows "12/50".
                binding.signatureCount.setText(about.length() + "/50");
                loadUserDetail();
                HashMap<String, Object> params = new HashMap<>();
                params.put("about", about);
                // Only the signature is posted from here; the name event just reloads and does not
                // post.
                updateUserInfo(params);
            }
        } else if (event.getMessageEventCode() == 61) {
            MaleReWardBean bean = (MaleReWardBean) event.getMessageEventObject();
            String type = bean.getType();
            // The type strings match the ones used in _MALE_TASK_LIST, so the same five tips are
            // shown there and hidden here.
            switch (type) {
                case "head":
                    binding.headTip.setVisibility(View.GONE);
                    break;
                case "update":
                    binding.updateTip.setVisibility(View.GONE);
                    break;
                case "about":
                    binding.aboutTip.setVisibility(View.GONE);
                    break;
                case "cansex":
                    binding.canSexTip.setVisibility(View.GONE);
                    break;
                case "photo":
                    binding.photoTip.setVisibility(View.GONE);
                    break;
            }
            rewardDialog.setBean(bean);
            rewardDialog.show();
        }
    }

    @Override
    public void onMessageReceived(Message msg) {
        super.onMessageReceived(msg);
        // Replies that arrive after finish() are dropped so no views are touched on a closing
        // screen.
        if (isFinishing()) {
            return;
        }
        switch (msg.what) {
            case _MALE_TASK_LIST:
                List<MaleTaskListBean> data = (List<MaleTaskListBean>) msg.obj;
                // An empty reply leaves the previous tasks list and tips unchanged.
                if (data.size() == 0) {
                    return;
                }
                tasks.clear();
                tasks.addAll(data);

                // counts only the tasks without a pending reward
                int cont = 0;
                if (data.size() > 0) {
                    for (MaleTaskListBean bean : data) {

                        // A task with its flag set shows its description on the tip for its type
                        // and is not counted.
                        if (bean.isFlag()) {
                            String type = bean.getType();
                            switch (type) {
                                case "head":
                                    binding.headTip.setText(bean.getDescription());
                                    binding.headTip.setVisibility(View.VISIBLE);
                                    break;
                                case "update":
                                    binding.updateTip.setText(bean.getDescription());
                                    binding.updateTip.setVisibility(View.VISIBLE);
                                    break;
                                case "about":
                                    binding.aboutTip.setText(bean.getDescription());
                                    binding.aboutTip.setVisibility(View.VISIBLE);
                                    break;
                                case "cansex":
                                    binding.canSexTip.setText(bean.getDescription());
                                    binding.canSexTip.setVisibility(View.VISIBLE);
                                    break;
                                case "photo":
                                    binding.photoTip.setText(bean.getDescription());
                                    binding.photoTip.setVisibility(View.VISIBLE);
                                    break;
                            }
                            continue;
                        }
                        cont++;

                    }
                }

                // Only exactly 4 unflagged tasks posts event 62. For example, 5 tasks with 1
                // flagged gives 4 and posts; 5 with none flagged gives 5 and does not.
                if (cont == 4) {
                    EventBus.getDefault().post(new MessageEvent(62));
                }
                break;
            case _UPDATE_TASK:
                if (rewardDialog != null) {
                    rewardDialog.start();
                }
                break;
            case _CITY:

                // Runs on the main thread after the worker fills areaNames, so "保密" becomes choice
                // 0 of the home dialog.
                areaNames.add(0, "保密");
                homeDialog = new CommSelectDialog(this, 8, areaNames);

                break;
            case _GetPurpose:
                List<TagsBean> purposeTags = (List<TagsBean>) msg.obj;
                // Saved so the tag click handlers can flip flags and rebuild the id list.
                this.purposeTags = purposeTags;
                showPurposeTags(purposeTags);
                break;
            case _USER_INFO:
                UserDetailInfo loginInfo = (UserDetailInfo) msg.obj;
                // Stores the returned login detail and its "show_new" value in preferences, then
                // clears the loading state.
                UserInfoSharedPreference.saveUserInfoLoginRegister(this, loginInfo);
                UserInfoSharedPreference.saveUserInfoString(this, "show_new", loginInfo.getShowNew());
                resetLoadingState();
                break;
            case _ERROR:
                resetLoadingState();
                ToastUtils.setGravity(Gravity.CENTER);
                // Shows the error object's text centred on screen.
                ToastUtils.show(String.valueOf(msg.obj));
                break;
            case _GET_SELF:
                dismissLoading();
                // A missing body or missing user closes the screen, because bindUserInfo reads
                // getUser() without null checks.
                if (msg.obj == null) {
                    ErliaoApplication.getInstance().showToast("数据返回错误");
                    finish();
                    return;
                }
                this.userDetail = (UserDetailInfo) msg.obj;
                if (userDetail.getUser() == null) {
                    ErliaoApplication.getInstance().showToast("用户基础数据返回错误");
                    finish();
                    return;
                }

                // From here on, edits go into the server's user object rather than the extra or
                // the preferences copy.
                userBaseInfo = userDetail.getUser();

                UserSession.getInstance().setUserDetail(userDetail);

                UserInfoSharedPreference.saveUserInfoMe(this, userDetail);

                // The adapter reads this list on the next notify in bindUserInfo; the count is
                // reset from it there too.
                photos = userDetail.getPhoteList();
                bindUserInfo();
                break;
        }

    }

    @Override
    public void handleErrorInfo(String url, Object error, int errCode, int requestCode, int identity, int actionType) {
        super.handleErrorInfo(url, error, errCode, requestCode, identity, actionType);
        // Errors may arrive off the main thread, so the toast is posted to the UI thread; it shows
        // the request URL.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtils.setGravity(Gravity.CENTER);
                ToastUtils.show(url);
            }
        });
    }

    /**
     * Dispatches row taps by view id. Every picker dialog is built on first use and kept for later
     * taps.
     */
    public void onViewClicked(View view){
        switch (view.getId()){
            case R.id.title_right_tv:
                if (userBaseInfo != null) {
                    // The avatar and nickname must both be set before the profile is submitted
                    // with type 1 and tag 2.
                    if (userBaseInfo.getHead().equals("")) {

                        ToastKt.showToast("请先上传头像");
                        return;
                    }

                    if (TextUtils.isEmpty(userBaseInfo.getName())) {

                        ToastKt.showToast("请填写昵称");
                        return;
                    }

                }


                HashMap<String, Object> params = new HashMap<>();
                params.put("type", 1);
                postUserInfo(params, 2);
                break;

            case R.id.ll_nick:
                // Name state 1 means a name is waiting for review, and further edits are blocked
                // until it clears.
                if (userDetail != null && userDetail.getOdooInfoVO() != null && userDetail.getOdooInfoVO().getNameState() == 1) {
                    return;
                }
                intent = new Intent(UserInfoEditActivity.this, EditAboutNameActivity.class);
                intent.putExtra("type", 0);
                intent.putExtra("content", binding.nickText.getText().toString().trim());
                startActivity(intent);
                break;
            case R.id.ll_has_home:
                // The house and car dialogs are built once but re-filled on each tap with their
                // default choice.
                if (hasHomeDialog == null) {
                    hasHomeDialog = new CommSelectDialog(this, 10);
                }

                hasHomeDialog.showHasHome(view1 -> onHasHomeSelected(view1), "已购房");
                break;
            case R.id.ll_has_car:
                if (carDialog == null) {
                    carDialog = new CommSelectDialog(this, 11);
                }

                carDialog.showHasCar(view1 -> onBuyCarSelected(view1), "暂未购车");
                break;
            case R.id.ll_age:
                // The default age shown is "31" for female users and "40" for male users, by the
                // saved gender.
                String str = "31";
                if (isMale()) {
                    str = "40";
                }

                // The age dialog is set up only on first creation; later taps just show it again
                // with its last state.
                if (ageDialog == null) {
                    ageDialog = new CommSelectDialog(this, 7).showAgeDialog(view1 -> onAgeSelected(view1), str);
                }
                ageDialog.show();

                break;
            case R.id.job_ll:
                if (jobDialog == null) {
                    jobDialog = new CommSelectDialog(this, 9);
                    jobDialog.showJob(view1 -> onJobSelected(view1), "白领");
                }

                jobDialog.show();

                break;
            case R.id.head_ll:
                showTakePhotoDialog(true);
                break;
            case R.id.height_ll:
                // The default height shown is 160 for female users and 170 for male users; the
                // options are re-filled on each tap.
                int defaultHeight = 160;
                if (isMale()) {
                    defaultHeight = 170;
                }
                if (heightDialog == null) {
                    heightDialog = new CommSelectDialog(this, 0);
                }
                heightDialog.showDefaultHeightDialog(heightClickListener, defaultHeight);
                break;
            case R.id.income_ll:
                if (incomeDialog == null) {
                    incomeDialog = new CommSelectDialog(this, 1);
                }
                // The current text on screen is passed in, so the dialog can start on the value
                // already chosen.
                incomeDialog.showIncomeDialog(incomeClickListener, binding.incomeValue.getText().toString().trim());
                break;
            case R.id.emotion_ll:
                if (emotionDialog == null) {
                    emotionDialog = new CommSelectDialog(this, 3);
                }
                emotionDialog.showEmotionDialog(emotionClickListener, binding.emotionValue.getText().toString().trim());
                break;
            case R.id.home_ll:
                // If provinces are not ready, a toast is shown and a load is started. loadCities
                // ignores the call if a load is already running.
                if (!provinceLoaded) {
                    ErliaoApplication.getInstance().showToast("加载数据中心，请稍后");
                    loadCities();
                    return;
                }
                // homeDialog may still be null if the _CITY message has not been handled yet; the
                // tap then does nothing.
                if (homeDialog != null) {
                    homeDialog.showHomeDialog(view1 -> onHomeSelected(view1), "保密");
                }
                break;

            case R.id.edit:
                // Signature state 1 means a signature is under review and blocks editing. The
                // editor sends back event 22 with index 1.
                if (userDetail != null && userDetail.getOdooInfoVO() != null && userDetail.getOdooInfoVO().getSignatureState() == 1) {
                    return;
                }
                intent = new Intent(UserInfoEditActivity.this, EditAboutNameActivity.class);
                intent.putExtra("type", 1);
                startActivity(intent);
                break;

        }
    }

    /**
     * Each picker callback below dismisses its dialog, reads its result, shows it, and posts that
     * single field.
     */
    private void onHomeSelected(View view) {
        homeDialog.dismiss();
        String province = homeDialog.getResult();
        binding.homeValue.setText(province);
        HashMap<String, Object> params1 = new HashMap<>();
        params1.put("home", province);
        binding.homeValue.setTextColor(ContextCompat.getColor(this, R.color.color_222222));

        updateUserInfo(params1);
    }

    private void onAgeSelected(View view) {
        ageDialog.dismiss();
        String result = ageDialog.getResult();
        HashMap<String, Object> params = new HashMap<>();
        params.put("age", result);
        // The age is shown with the "岁" suffix, but only the bare result is posted.
        binding.ageValue.setText(result + "岁");
        binding.ageValue.setTextColor(ContextCompat.getColor(this, R.color.color_222222));
        binding.ageValue.getPaint().setFakeBoldText(true);
        updateUserInfo(params);

    }

    private void onJobSelected(View view) {
        String result = jobDialog.getResult();
        jobDialog.dismiss();
        binding.jobValue.setText(result);
        HashMap<String, Object> params = new HashMap<>();
        params.put("job", result);
        updateUserInfo(params);
    }

    private void onHasHomeSelected(View view) {
        hasHomeDialog.dismiss();
        binding.buyHouseValue.setText(hasHomeDialog.getResult());
        HashMap<String, Object> params = new HashMap<>();
        params.put("buyHouse", hasHomeDialog.getResult());
        updateUserInfo(params);
    }

    private void onBuyCarSelected(View view) {
        carDialog.dismiss();
        binding.buyCarValue.setText(carDialog.getResult());
        HashMap<String, Object> params = new HashMap<>();
        params.put("buyCar", carDialog.getResult());
        updateUserInfo(params);
    }

    /**
     * Field edits use tag 0; the profile submit uses tag 2. Both go to the same update endpoint
     * under _UPDATE_POST.
     */
    private void updateUserInfo(HashMap<String, Object> params) {
        postUserInfo(params, 0);
    }

    private void postUserInfo(HashMap<String, Object> params, int tag) {
        ApiRequest call = new ApiRequest(this, ApiUrls.updateUserUrl, _UPDATE_POST);
        call.send(params, tag, null);
    }

    private CommSelectDialog heightDialog;
    private CommSelectDialog emotionDialog;
    private CommSelectDialog incomeDialog;

    private CommSelectDialog hasHomeDialog, carDialog;

    /**
     * Also stores the height in userBaseInfo. The posted value is the trimmed view text rather
     * than the raw result.
     */
    private View.OnClickListener heightClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            heightDialog.dismiss();
            binding.heightValue.setText(heightDialog.getResult());
            userBaseInfo.setHeight(heightDialog.getResult());
            HashMap<String, Object> params = new HashMap<>();
            params.put("height", binding.heightValue.getText().toString().trim());
            updateUserInfo(params);
        }
    };

    private View.OnClickListener emotionClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            emotionDialog.dismiss();
            binding.emotionValue.setText(emotionDialog.getResult());
            HashMap<String, Object> params = new HashMap<>();
            params.put("emotion", binding.emotionValue.getText().toString().trim());
            updateUserInfo(params);
        }
    };

    private View.OnClickListener incomeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            incomeDialog.dismiss();
            binding.incomeValue.setText(incomeDialog.getResult());
            HashMap<String, Object> params = new HashMap<>();
            params.put("salary", incomeDialog.getResult());
            updateUserInfo(params);
        }
    };

    /**
     * Captures one image with the camera flow. A cover photo is added to the strip, or the avatar
     * is replaced and saved to preferences. A reply with no "data" object is ignored.
     */
    private void uploadImage(UploadType type) {
        ImagePicker.takeImageJson(this, type, result -> {
            JSONObject data = result.optJSONObject("data");
            if (data != null) {
                if (type == UploadType.userBg) {
                    PhotoInfo photo = new PhotoInfo();
                    // "url1" becomes the thumbnail (pic) and "url" the full image (picHD). Status
                    // 0 keeps the tile's check overlay visible until the server reports status 1.
                    photo.setId(data.optLong("id", 0));
                    photo.setPic(data.optString("url1", ""));
                    photo.setPicHD(data.optString("url", ""));
                    photo.setStatus(0);
                    photos.add(photo);

                    photoCount++;
                    binding.photoCountText.setText(String.format(getString(R.string.str_phone_size),
                            String.valueOf(photoCount)));
                    photoAdapter.notifyDataSetChanged();
                } else {
                    dismissTakePhotoDialog();
                    // The avatar uses "url" for both head and head_hd, and both are saved to
                    // preferences so other screens read the new image.
                    userBaseInfo.setHeadHD(data.optString("url", ""));
                    userBaseInfo.setHead(data.optString("url", ""));
                    UserInfoSharedPreference.saveUserInfoString(UserInfoEditActivity.this, "head", userBaseInfo.getHead());
                    UserInfoSharedPreference.saveUserInfoString(UserInfoEditActivity.this, "head_hd", userBaseInfo.getHeadHD());
                    ImageUtil.setCircleImage(userBaseInfo.getHead(), binding.avatarImage, R.drawable.comm_head_round);
                }
            }
        }, e -> {
            e.printStackTrace();
            showToast(e.getMessage());
        });
    }

    /**
     * Picks from the gallery. A single pick asks for 1 image; a multi-pick asks for the free
     * slots. For example, 6 minus 4 photos gives 2. Each returned JSON runs the callback once.
     */
    private void uploadImages(UploadType type, boolean isSingle) {
        int count = 1;
        if (!isSingle) {
            count = maxPhotoCount - photos.size();
        }

        ImagePicker.pickImageJson(this, isSingle, count, type, jObj -> {
            JSONObject data = jObj.optJSONObject("data");
            // In hide mode every returned url is also written as the head, even for cover uploads.
            if (hideMode && data != null) {
                userBaseInfo.setHead(data.optString("url", ""));
            }
            if (data != null) {
                if (type == UploadType.userBg) {
                    PhotoInfo photo = new PhotoInfo();
                    photo.setId(data.optLong("id", 0));
                    photo.setPic(data.optString("url1", ""));
                    photo.setPicHD(data.optString("url", ""));
                    photo.setStatus(0);
                    photos.add(photo);

                    photoCount++;
                    binding.photoCountText.setText(String.format(getString(R.string.str_phone_size),
                            String.valueOf(photoCount)));
                    photoAdapter.notifyDataSetChanged();
                } else {
                    dismissTakePhotoDialog();
                    userBaseInfo.setHeadHD(data.optString("url", ""));
                    userBaseInfo.setHead(data.optString("url", ""));
                    UserInfoSharedPreference.saveUserInfoString(UserInfoEditActivity.this, "head", userBaseInfo.getHead());
                    UserInfoSharedPreference.saveUserInfoString(UserInfoEditActivity.this, "head_hd", userBaseInfo.getHeadHD());
                    ImageUtil.setCircleImage(userBaseInfo.getHead(), binding.avatarImage, R.drawable.comm_head_round);
                }
                // Single picks come from the avatar path, so the review badge is shown for the new
                // head.
                if (isSingle) {
                    binding.reviewBadge.setVisibility(View.VISIBLE);
                }
                dismissLoading();
            }
        }, e -> {
            e.printStackTrace();
            showToast(e.getMessage());
        });
    }

    @Override
    public void onBackPressed() {
        handleBackPress();
    }

    private boolean isMale() {
        // A missing gender preference defaults to 1, so an unknown user counts as male.
        int gender = UserInfoSharedPreference.getUserInfoInt(this, "gender", 1);
        return gender == 1;
    }

    private void dismissTakePhotoDialog() {
        // The dialog is only dropped when it is showing; otherwise the reference is kept.
        if (takePhotoDialog != null && takePhotoDialog.isShowing()) {
            takePhotoDialog.dismiss();
            takePhotoDialog = null;
        }
    }

    /**
     * Opens a bottom sheet for the avatar. Its layout depends on gender from userDetail, not from
     * preferences, so it needs _GET_SELF to have finished. A second call while it is showing does
     * nothing.
     */
    private void showTakePhotoDialog(boolean isSingle) {
        if (userDetail == null) {
            return;
        }
        if (takePhotoDialog != null && takePhotoDialog.isShowing()) {
            return;
        }
        takePhotoDialog = new Dialog(UserInfoEditActivity.this, R.style.MyDialogStyle);
        int gender = userDetail.getUser().getGender();

        int layoutId = gender == 1 ? R.layout.dialog_male_take_photo : R.layout.dialog_take_photo;
        View view = View.inflate(ErliaoApplication.getAppCtx(), layoutId, null);

        takePhotoDialog.setContentView(view);
        if (gender == 1) {
            // The male layout hides its close icon; the female layout keeps it.
            view.findViewById(R.id.iv_close).setVisibility(View.GONE);
        }
        takePhotoDialog.setCancelable(true);
        takePhotoDialog.setCanceledOnTouchOutside(true);
        Window dialogWindow = takePhotoDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.AnimationBottom);
        dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        takePhotoDialog.show();
        takePhotoDialog.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                takePhotoDialog.dismiss();
            }
        });

        takePhotoDialog.findViewById(R.id.iv_add_pic).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The gallery path for the avatar runs only if every storage permission is
                // granted; otherwise the sheet stays open.
                PermissionHelper.requestStoragePermission(UserInfoEditActivity.this, new PermissionCallback(UserInfoEditActivity.this) {
                    @Override
                    public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                        super.onResult(allGranted, grantedList, deniedList);
                        if (allGranted) {
                            takePhotoDialog.dismiss();
                            uploadImages(UploadType.userHead, isSingle);
                        }
                    }
                });
            }
        });
        takePhotoDialog.findViewById(R.id.iv_take_pic).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only gender 2 starts a camera upload; any other gender just closes the sheet.
                if (gender == 2) {
                    uploadImage(UploadType.userHead);
                }
                takePhotoDialog.dismiss();
            }
        });
    }

    /**
     * Tasks whose flag is set count as unclaimed rewards and open a confirm dialog, whose cancel
     * callback finishes the screen. Otherwise the screen finishes at once.
     */
    private void handleBackPress() {
        if (tasks.isEmpty()) {
            finish();
        }
        boolean exitFlag = hasUnclaimedReward();
        if (exitFlag) {
            AppCommonOkCancelDialog.display(this, "你还有钻石未领取", "继续完善未填的资料，可获得更多奖励哦～", "继续编辑", "放弃奖励", null, new AppCommonOkCancelDialog.OnCancelClickListener() {
                @Override
                public void cancel() {
                    finish();
                }
            });
        } else {
            finish();
        }

    }

    /**
     * Returns true on the first task whose flag is set and false for an empty list.
     */
    private boolean hasUnclaimedReward() {
        for (MaleTaskListBean bean : tasks) {
            if (bean.isFlag()) {
                return true;
            }
        }
        return false;
    }


    /**
     * Picks one of six tag styles, repeating every six values. For example, 9 gets the same style
     * as 3 and 16 the same as 4. Any value outside 1 to 18 gets the sixth style.
     */
    private void applyTagStyle(TextView tv, int status) {
        switch (status) {
            case 1:
            case 7:
            case 13: // 红色
                tv.setBackgroundResource(R.drawable.shape_home_tag_1);
                tv.setTextColor(ContextCompat.getColor(this, R.color.color_FE3375));
                break;
            case 2:
            case 8:
            case 14: // 蓝色
                tv.setBackgroundResource(R.drawable.shape_home_tag_2);
                tv.setTextColor(ContextCompat.getColor(ErliaoApplication.getAppCtx(), R.color.color_2B83DD));
                break;
            case 3:
            case 9:
            case 15: // 紫色
                tv.setBackgroundResource(R.drawable.shape_home_tag_3);
                tv.setTextColor(ContextCompat.getColor(ErliaoApplication.getAppCtx(), R.color.color_8C44CD));
                break;
            case 4:
            case 10:
            case 16: // 黄色
                tv.setBackgroundResource(R.drawable.shape_home_tag_4);
                tv.setTextColor(ContextCompat.getColor(ErliaoApplication.getAppCtx(), R.color.color_E5B20F));
                break;
            case 5:
            case 11:
            case 17: // 绿色
                tv.setBackgroundResource(R.drawable.shape_home_tag_5);
                tv.setTextColor(ContextCompat.getColor(ErliaoApplication.getAppCtx(), R.color.color_2AC0AE));
                break;
            case 6:
            case 12:
            case 18: // 橙色
                tv.setBackgroundResource(R.drawable.shape_home_tag_6);
                tv.setTextColor(ContextCompat.getColor(ErliaoApplication.getAppCtx(), R.color.color_FF800F));
                break;
            default:
                tv.setBackgroundResource(R.drawable.shape_home_tag_6);
                tv.setTextColor(ContextCompat.getColor(ErliaoApplication.getAppCtx(), R.color.color_FF800F));
                break;
        }
    }

    private void noOp() {

    }

    /**
     * Sends the photo id and its full-size URL to the delete endpoint; the caller has already
     * removed the photo locally.
     */
    private void deletePhoto(long id, String url) {
        ResultHandler handler = new ResultHandler(ApiUrls.deletePhotoUrl, _DELETE);
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", id);
        params.put("url", url);
        handler.send(params, 0, null);
    }



    /**
     * Holds the item binding so onBindViewHolder reaches the cover image and check overlay without
     * findViewById.
     */
    static class PhotoViewHolder extends RecyclerView.ViewHolder {

        private ItemCoverCheckBinding binding;

        PhotoViewHolder(View itemView) {
            super(itemView);
            this.binding = ItemCoverCheckBinding.bind(itemView);
        }
    }

    /**
     * Maps photos to tiles. With fewer than maxPhotoCount photos, tile 0 is the add button and
     * tile n shows photos[n-1]. At the limit there is no add tile and tiles map directly.
     */
    class PhotoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        LayoutInflater inflater = LayoutInflater.from(UserInfoEditActivity.this);

        private PhotoAdapter() {
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = inflater.inflate(R.layout.list_item_user_cover, parent, false);
            return new PhotoViewHolder(view);
        }

        /**
         * flag true marks an existing photo and opens the delete menu; false marks the add tile
         * and opens the capture/pick menu.
         */
        private View.OnClickListener photoClickListener(boolean flag, int index) {
            return view -> onPhotoClicked(flag, index, view);
        }

        private void onPhotoClicked(boolean flag, int index, View view) {
            // Cover photos always use the multi-pick path (isSingle false).
            showPhotoOptions(flag, index, UploadType.userBg, false);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            PhotoViewHolder viewHolder = (PhotoViewHolder) holder;

            // At or above the limit, only the first maxPhotoCount photos are shown. For example, 6
            // photos give tiles 0 to 5 with no add button.
            if (photos.size() >= maxPhotoCount) {
                ImageUtil.setImageWithWithRadius(ErliaoApplication.getInstance(),
                        photos.get(position).getPic(), viewHolder.binding.coverImage, 6);
                // Status 1 hides the check overlay; every other status shows it.
                if (photos.get(position).getStatus() == 1) {
                    viewHolder.binding.checkLayout.setVisibility(View.GONE);
                } else {
                    viewHolder.binding.checkLayout.setVisibility(View.VISIBLE);
                }
                viewHolder.binding.coverImage.setOnClickListener(photoClickListener(true, position));
            } else {
                if (position == 0) {
                    viewHolder.binding.coverImage.setImageResource(R.drawable.btn_add_photo);
                    viewHolder.binding.checkLayout.setVisibility(View.GONE);
                    viewHolder.binding.coverImage.setOnClickListener(photoClickListener(false, 0));
                } else {
                    // Below the limit the index shifts by one. For example, with 3 photos tile 2
                    // shows photos[1], and tapping it passes index 1.
                    ImageUtil.setImageWithWithRadius(ErliaoApplication.getInstance(),
                            photos.get(position - 1).getPic(), viewHolder.binding.coverImage, 6);
                    if (photos.get(position - 1).getStatus() == 1) {
                        viewHolder.binding.checkLayout.setVisibility(View.GONE);
                    } else {
                        viewHolder.binding.checkLayout.setVisibility(View.VISIBLE);
                    }
                    viewHolder.binding.coverImage.setOnClickListener(photoClickListener(true, position - 1));
                }
            }
        }

        @Override
        public int getItemCount() {
            // Below the limit there is one extra tile for adding. For example, 3 photos give 4
            // tiles, and an empty list gives only the add tile.
            if (photos.size() >= maxPhotoCount) {
                return maxPhotoCount;
            } else {
                return photos.size() + 1;
            }
        }
    }

    /**
     * Builds the row handler for the shared menu, capturing the photo index and upload type at the
     * time the menu opens. The tapped row's label is read from the view tag stored under
     * R.string.app_name.
     */
    private AdapterView.OnItemClickListener createPhotoItemListener(int index, UploadType type, boolean isSingle) {
        return new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                listDialog.dismiss();
                String nText = (String) view.getTag(R.string.app_name);
                if (nText.equals("删除")) {
                    // Deletion is refused when fewer than two photos remain, so at least one cover
                    // is kept.
                    if (photos.size() < 2) {
                        ErliaoApplication.getInstance().showToast("删除失败，封面至少保留一张");
                    } else {
                        // The delete request is sent first, then the photo is removed locally and
                        // the count lowered, without waiting for the reply.
                        deletePhoto(photos.get(index).getId(), photos.get(index).getPicHD());
                        photos.remove(index);
                        photoCount--;
                        binding.photoCountText.setText(String.format(getString(R.string.str_phone_size),
                                String.valueOf(photoCount)));
                        photoAdapter.notifyDataSetChanged();
                    }

                } else if (nText.equals("拍照")) {
                    // The camera needs both camera and storage permissions; gallery picking below
                    // only needs storage.
                    PermissionHelper.requestCameraStoragePermission(UserInfoEditActivity.this, new PermissionCallback(UserInfoEditActivity.this) {
                        @Override
                        public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                            super.onResult(allGranted, grantedList, deniedList);
                            if (allGranted) {
                                uploadImage(type);
                            }
                        }
                    });
                } else if (nText.equals("选择照片")) {
                    PermissionHelper.requestStoragePermission(UserInfoEditActivity.this, new PermissionCallback(UserInfoEditActivity.this) {
                        @Override
                        public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                            super.onResult(allGranted, grantedList, deniedList);
                            if (allGranted) {
                                uploadImages(type, isSingle);
                            }
                        }
                    });
                }

            }
        };
    }

    /**
     * Reuses one list dialog. isDelete picks the delete option instead of the capture options, and
     * the item listener is replaced each time so it carries the current index.
     */
    private void showPhotoOptions(boolean isDelete, int index, UploadType type, boolean isSingle) {
        if (listDialog == null) {
            listDialog = new CommListViewDialog(this);
        }

        listDialog.showDialogList(isDelete ? deleteOptions : takePhotoOptions, null);
        listDialog.setOnitemClick(createPhotoItemListener(index, type, isSingle));
    }

    /**
     * Request codes passed to each ApiRequest or ResultHandler and matched in onMessageReceived;
     * every value must stay distinct.
     */
    private static final int _GET_SELF = 1010;
    private static final int _USER_INFO = 1601;
    private static final int _GetPurpose = 2088;
    private static final int _UPDATE_POST = 1018;
    private static final int _DELETE = 1019;
    private static final int _ERROR = 100000;
    private static final int _CITY = 123456;
    private final int _MALE_TASK_LIST = 80002, _UPDATE_TASK = 2025;

}
