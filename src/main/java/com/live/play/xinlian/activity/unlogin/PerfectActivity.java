/*
 * Collects a new user's profile after sign-up (avatar, nickname, age, height, job or emotion,
 * purpose tags, greeting, invite code) and submits it in one request. The "sex" intent extra
 * decides which fields are shown and required. isFormValid enables or disables the submit button
 * after each edit, and validateForm toasts the first missing field when the button is clicked.
 * Network results come back through onMessageReceived, keyed by request codes 1601, 2088, 2097 and
 * 20971. A successful submit saves the user, loads config, then routes by gender. The activity
 * registers with EventBus in initData and unregisters in onDestroy.
 */
package com.live.play.xinlian.activity.unlogin;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import cn.net.shoot.sharetracesdk.AppData;
import cn.net.shoot.sharetracesdk.ShareTrace;
import cn.net.shoot.sharetracesdk.ShareTraceInstallListener;

import com.common.toast.ToastUtil;
import com.live.play.xinlian.binding.ActivityUserInfoEditBindingBase;
import com.live.play.xinlian.call.handler.ActivityStack;
import com.live.play.xinlian.call.handler.ChatActionHandler;
import com.live.play.xinlian.http.client.ApiUrls;
import com.live.play.xinlian.http.handler.ApiRequest;
import com.live.play.xinlian.R;
import com.live.play.xinlian.activity.AgreeXLActivity;
import com.live.play.xinlian.activity.MainActivity;
import com.live.play.xinlian.activity.base.BaseActivity;
import com.live.play.xinlian.activity.me.AuthXLActivity;
import com.live.play.xinlian.activity.me.EditAboutNameActivity;
import com.live.play.xinlian.app.ErliaoApplication;
import com.live.play.xinlian.bean.MessageEvent;
import com.live.play.xinlian.bean.TagsBean;
import com.live.play.xinlian.bean.UserDetailInfo;
import com.live.play.xinlian.config.handler.ConfigResultHandler;
import com.live.play.xinlian.db.AppConfigSharedPreferences;
import com.live.play.xinlian.db.UserInfoSharedPreference;
import com.live.play.xinlian.image.UploadType;
import com.live.play.xinlian.im.listener.CommonCallDataBack;
import com.live.play.xinlian.login.event.PerfectActivityEvent;
import com.live.play.xinlian.picker.ImagePicker;
import com.live.play.xinlian.utils.BaseNotDoubleClickListener;
import com.live.play.xinlian.utils.GlideUtil;
import com.live.play.xinlian.utils.StringUtils;
import com.live.play.xinlian.utils.ViewableKt;
import com.live.play.xinlian.widget.dialog.CommSelectDialog;
import com.live.play.xinlian.widget.dialog.GreetBottomDialog;

import io.rong.imkit.picture.tools.ScreenUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 用户信息编辑页
 */
public class PerfectActivity extends BaseActivity {

    /**
     * Assigned first in initData; every later method reads views through it, so nothing may run
     * before initData.
     */
    private ActivityUserInfoEditBindingBase binding;
    private final int maxTagCount = 6;
    /**
     * Number of tags currently selected; onTagClick raises and lowers it and refuses to go above
     * maxTagCount.
     */
    private final AtomicInteger selectedTagCount = new AtomicInteger(0);
    Dialog avatarDialog;
    private String invitationCode;
    /**
     * An empty string means no avatar yet; isFormValid and validateForm require a non-empty value
     * only when sex is 2. It is filled from the WeChat head or from an upload result URL.
     */
    private String headUrl = "";
    /**
     * Filled by each 2088 response; each TagsBean's click flag is what hasSelectedTag and
     * submitInfo read.
     */
    List<TagsBean> tags = new ArrayList<>();
    /**
     * Read from the "sex" intent extra and defaults to 0 when the extra is absent; 0 follows the
     * non-2 paths everywhere, for example the male avatar image in updateAvatarHint.
     */
    private int sex = 0; //1-男 2-女
    /**
     * Saved user name, written back into the nickname box when the startup random-name request
     * (code 20971) fails or returns a non-string.
     */
    private String nickname = "";
    /**
     * Counts only the 2097 replies that carried a string; the random-name button stops sending
     * requests once it reaches 10.
     */
    private int randomNameCount = 0;
    /**
     * Holds "40岁" as the male default but the raw dialog result after a pick; submitInfo strips
     * "岁", so both forms send a plain number.
     */
    private String age;
    CommSelectDialog ageDialog;
    CommSelectDialog heightDialog;
    CommSelectDialog jobDialog;
    CommSelectDialog emotionDialog;
    /**
     * Toggled by the agreement checkbox; required only when the registration-agreement switch is 1
     * for sex 2.
     */
    private boolean agreed = false;

    @Override
    protected void initData() {
        // The binding must exist before any listener or visibility call below uses it.
        binding = DataBindingUtil.setContentView(this, getLayoutId());
        binding.submitButton.setOnClickListener(new BaseNotDoubleClickListener(v -> onClick(v)));
        binding.headLayout.setOnClickListener(v -> onClick(v));
        binding.agreeCheckBox.setOnClickListener(new BaseNotDoubleClickListener(v -> onClick(v)));
        binding.userAgreeText.setOnClickListener(new BaseNotDoubleClickListener(v -> onClick(v)));
        // Read after the click listeners are set but before any branch below, since every
        // visibility choice depends on it.
        sex = getIntent().getIntExtra("sex", 0);
        // Returning true on an Enter key event consumes it; other actions and null events fall
        // through to default handling.
        binding.inviteCodeInput.setOnEditorActionListener((v, actionId, event) -> isEnterKey(v, actionId, event));
        // getUserDetailInfo is read again on each line instead of once, so these branches depend
        // on it still returning non-null on each call. isFormValid makes the same reads behind a
        // null check.
        if (UserInfoSharedPreference.getUserDetailInfo(PerfectActivity.this) != null) {
            //显示邀请码
            if (UserInfoSharedPreference.getUserDetailInfo(PerfectActivity.this).getOwnCodeSwitch() == 0) {
                // When the own-code switch is 0 only the input is hidden; the layout is made
                // visible only for sex 2 with the woman-invite flag set to 1.
                binding.inviteCodeInput.setVisibility(View.GONE);
            } else if (sex == 2 && UserInfoSharedPreference.getUserDetailInfo(PerfectActivity.this).getWomanInviteCode() == 1) {
                binding.inviteCodeLayout.setVisibility(View.VISIBLE);
                binding.inviteCodeInput.setHint("请填写邀请码");
            }
            //用户注册协议
            if (sex == 2 && UserInfoSharedPreference.getUserDetailInfo(PerfectActivity.this).getRegisterAgreementSwitch() == 1) {
                binding.agreementLayout.setVisibility(View.VISIBLE);
            }
        }
        //获取安装参数
        ShareTrace.getInstallTrace(new ShareTraceInstallListener() {
            public void onInstall(AppData appData) {
                invitationCode = appData.getParamsData();
                // setText fires the invite-code watcher, so the button state is recomputed with
                // the new code.
                binding.inviteCodeInput.setText(invitationCode);
            }

            public void onError(int code, String msg) {
            }
        });
        binding.titleBar.getLeftView().setOnClickListener(v -> onBackToLoginClick(v));
        initHandler();
        // Needed for onEvent(PerfectActivityEvent) to receive the avatar-dialog trigger; paired
        // with unregister in onDestroy.
        EventBus.getDefault().register(this);
        binding.requiredMarkText.setText("*");
        headUrl = "";
        // For sex 2 this also starts the tag request, so tags can arrive while the rest of the
        // form is still being filled.
        updateAvatarHint();
        // Men get prefilled defaults (age "40岁", job "保密") and a random-name button, so their form
        // can be valid without opening any picker.
        if (sex == 1) {
            age = "40岁";
            binding.randomNameButton.setVisibility(View.VISIBLE);
            binding.requiredMarkText.setText(" ");
            binding.ageText.setText(age);
            binding.ageText.setTextColor(ContextCompat.getColor(PerfectActivity.this, R.color.color_222222));
            // Length 9 applies only until the first text change; the nickname watcher then resets
            // the limit to 8.
            binding.nicknameInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(9)});
            UserDetailInfo userDetailInfo = UserInfoSharedPreference.getUserDetailInfo(PerfectActivity.this);
            if (userDetailInfo != null) {
                // Kept as a fallback so a failed random-name lookup can put the saved name back.
                nickname = userDetailInfo.getUser().getName();
                if (!TextUtils.isEmpty(userDetailInfo.getWeChatName())) {
                    binding.nicknameInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});
                    binding.nicknameInput.setText(userDetailInfo.getWeChatName());
                } else {
                    // Uses code 20971 so failures restore the saved nickname and do not take the
                    // submit error path.
                    requestRandomName();
                }
                if (!TextUtils.isEmpty(userDetailInfo.getWeChatHead())) {
                    headUrl = userDetailInfo.getWeChatHead();
                    GlideUtil.loadImg(headUrl, binding.avatarImage);
                }
            }
            binding.jobText.setText("保密");
            // Called explicitly because the defaults above are set without going through the
            // pickers that normally trigger this.
            updateConfirmButton();
        } else {
            binding.randomNameButton.setVisibility(View.GONE);
        }
        // Job applies only to sex 1, while emotion and tags apply only to sex 2; for sex 0 all
        // three are hidden.
        binding.jobLayout.setVisibility(sex == 1 ? View.VISIBLE : View.GONE);
        binding.emotionLayout.setVisibility(sex == 2 ? View.VISIBLE : View.GONE);
        binding.tagSectionLayout.setVisibility(sex == 2 ? View.VISIBLE : View.GONE);
        binding.ageLayout.setOnClickListener(new BaseNotDoubleClickListener(v -> onAgeClick(v)));
        binding.heightLayout.setOnClickListener(new BaseNotDoubleClickListener(v -> onHeightClick(v)));
        binding.jobLayout.setOnClickListener(new BaseNotDoubleClickListener(v -> onJobClick(v)));
        binding.emotionLayout.setOnClickListener(new BaseNotDoubleClickListener(v -> onEmotionClick(v)));
        binding.aboutInput.setOnClickListener(v -> onEditNameClick(v));
        binding.greetLayout.setOnClickListener(new BaseNotDoubleClickListener(v -> onGreetClick(v)));
        binding.randomNameButton.setOnClickListener(new BaseNotDoubleClickListener(new View.OnClickListener() {
            public void onClick(View param1View) {
                // After 10 successful random names, further taps only show a toast and send no
                // request.
                if (PerfectActivity.this.randomNameCount >= 10) {
                    ToastUtil.show("没有心仪昵称，可手动填写哦~");
                    return;
                }
                PerfectActivity.this.requestNewName();
            }
        }));
        // Refreshes the button state whenever the greeting changes, including when the greet
        // dialog confirms new text.
        binding.greetText.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable param1Editable) {
                PerfectActivity.this.updateConfirmButton();
            }

            public void beforeTextChanged(CharSequence param1CharSequence, int param1Int1, int param1Int2, int param1Int3) {
            }

            public void onTextChanged(CharSequence param1CharSequence, int param1Int1, int param1Int2, int param1Int3) {
            }
        });
        binding.nicknameInput.setOnEditorActionListener((v, actionId, event) -> isDoneKey(v, actionId, event));
        binding.nicknameInput.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable param1Editable) {
                // Every edit re-applies an 8-character limit, overriding the 9-character limit set
                // at startup for men.
                PerfectActivity.this.binding.nicknameInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});
                PerfectActivity.this.updateConfirmButton();
            }

            public void beforeTextChanged(CharSequence param1CharSequence, int param1Int1, int param1Int2, int param1Int3) {
            }

            public void onTextChanged(CharSequence param1CharSequence, final int start, int param1Int2, int param1Int3) {
            }
        });
        binding.inviteCodeInput.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable param1Editable) {
                PerfectActivity.this.updateConfirmButton();
            }

            public void beforeTextChanged(CharSequence param1CharSequence, int param1Int1, int param1Int2, int param1Int3) {

            }

            public void onTextChanged(CharSequence param1CharSequence, final int start, int param1Int2, int param1Int3) {
            }
        });
    }

    /**
     * Consumes the key event only for Enter; actionId is ignored.
     */
    private static boolean isEnterKey(TextView v, int actionId, KeyEvent event) {
        if (event != null) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                return true;
            }
        }
        return false;
    }

    /**
     * Looks for any live activity in ActivityStack with this class's name; if none is found, it
     * clears the logged-in flag and opens the login guide before finishing. Entries whose referent
     * was collected are skipped.
     */
    private void onBackToLoginClick(View v) {

        boolean flag = false;
        for (WeakReference<Activity> ref : ActivityStack.INSTANCE.getActivityRefs()) {
            if (ref.get() == null) continue;
            String className = PerfectActivity.class.getName();
            if (ref.get().getClass().getName().equals(className)) {
                flag = true;
                break;
            }
        }
        if (!flag) {
            ErliaoApplication.getInstance().setLoggedIn(false);
            startActivity(new Intent(this, LoginGuideActivity.class));
        }
        finish();
    }

    private void onAgeClick(View v) {
        // Preselected value for the picker: "40" for men and "31" otherwise, without the "岁"
        // suffix.
        String currentValue = sex == 1 ? "40" : "31";
        if (ageDialog == null) {
            // Created on first use and reused, so the picker keeps its state between openings.
            ageDialog = new CommSelectDialog(this, 7);
        }
        ageDialog.showAgeDialog(view -> onAgeSelected(view), currentValue);
    }

    private void onAgeSelected(View view) {
        ageDialog.dismiss();
        // The result is stored without a suffix. For example, a pick of "25" gives age "25", the
        // label "25岁", and "25" sent in submitInfo.
        age = ageDialog.getResult();
        binding.ageText.setText(age + "岁");
        binding.ageText.setTextColor(ContextCompat.getColor(this, R.color.color_222222));
        updateConfirmButton();
    }

    private void onHeightClick(View view) {
        // Picker start height: 170 for men, 160 otherwise.
        int currentValue = sex == 1 ? 170 : 160;
        if (heightDialog == null) {
            heightDialog = new CommSelectDialog(this, 0);
        }
        heightDialog.showDefaultHeightDialog(v -> onHeightSelected(v), currentValue);
    }

    private void onHeightSelected(View view) {
        heightDialog.dismiss();
        // The dialog result is shown as-is; submitInfo later sends this label text as the height.
        binding.heightText.setText(heightDialog.getResult());
        binding.heightText.setTextColor(ContextCompat.getColor(this, R.color.color_222222));
        updateConfirmButton();
    }

    private void onJobClick(View view) {
        if (jobDialog == null) {
            jobDialog = new CommSelectDialog(this, 9);
        }
        // Always opens preset to "保密", matching the male default label.
        jobDialog.showJob(v -> onJobSelected(v), "保密");
    }

    private void onJobSelected(View view) {
        jobDialog.dismiss();
        binding.jobText.setText(jobDialog.getResult());
        binding.jobText.setTextColor(ContextCompat.getColor(this, R.color.color_222222));
        updateConfirmButton();
    }

    private void onEmotionClick(View view) {
        if (emotionDialog == null) {
            emotionDialog = new CommSelectDialog(this, 3);
        }
        // The current label is passed as the preselection, so reopening the dialog starts at the
        // last choice.
        emotionDialog.showEmotionDialog(new View.OnClickListener() {
            public void onClick(View param1View) {
                emotionDialog.dismiss();
                binding.emotionText.setText(emotionDialog.getResult());
                binding.emotionText.setTextColor(ContextCompat.getColor(PerfectActivity.this, R.color.color_222222));
                updateConfirmButton();
            }
        }, binding.emotionText.getText().toString().trim());
    }

    private void onEditNameClick(View view) {
        Intent intent = new Intent(this, EditAboutNameActivity.class);
        // The edited text comes back through onEvent(MessageEvent) with code 22 and index 4, which
        // fills aboutInput.
        intent.putExtra("type", 4);
        startActivity(intent);
    }

    private void onGreetClick(View view) {
        String greetContext = binding.greetText.getText().toString().trim();
        // Prefilled with the current greeting; confirming writes the text back, which fires the
        // greet watcher and refreshes the button.
        GreetBottomDialog greetDialog = new GreetBottomDialog(context, greetContext);
        greetDialog.show();
        greetDialog.setOnGreetDialogClickListener(new GreetBottomDialog.OnGreetDialogClickListener() {
            @Override
            public void onCancelClick(View v) {
            }

            @Override
            public void onConfirmClick(View v, String text) {
                binding.greetText.setText(text);
                binding.greetText.setTextColor(ContextCompat.getColor(PerfectActivity.this, R.color.color_222222));
                greetDialog.dismiss();
            }
        });
    }

    /**
     * Same rule as isEnterKey: consumes only Enter key events and ignores actionId.
     */
    private static boolean isDoneKey(TextView v, int actionId, KeyEvent event) {
        if (event != null) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void initListeners() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_info_perfect1;
    }

    @Override
    public void onRightClick(View rightView) {

    }

    private void requestRandomName() {
        // Code 20971 marks the startup fill; on failure onMessageReceived restores the saved
        // nickname.
        new ApiRequest(this, ApiUrls.randomNameUrl, 20971).send();
    }

    private void requestNewName() {
        // Code 2097 marks a button-driven request; only its string replies increase
        // randomNameCount.
        new ApiRequest(this, ApiUrls.randomNameUrl, 2097).send();
    }


    /**
     * Sets the avatar placeholder and hint text by sex; only sex 2 shows the tag area and requests
     * tags, and it also hides the greeting row.
     */
    private void updateAvatarHint() {
        if (sex == 2) {
            binding.avatarTipsLayout.setVisibility(View.VISIBLE);
            binding.greetLayout.setVisibility(View.GONE);
            binding.tagsContainer.setVisibility(View.VISIBLE);
            binding.headTipsText.setText("头像为主页封面，使用本人高清\n美颜头像，更容易被异性喜欢");
            binding.avatarImage.setImageResource(R.mipmap.icon_female_default_up_load1);
            requestTags();
        } else {
            binding.avatarImage.setImageResource(R.mipmap.icon_male_default_up_load1);
            binding.headTipsText.setText("上传真实头像，更容易被搭讪噢！");
        }
    }

    private void requestTags() {
        // The response arrives as message.what 2088 carrying a List of TagsBean.
        new ApiRequest(this, ApiUrls.purposeUrl, 2088).send(new HashMap(), 0, null);
    }

    /**
     * Rebuilds the tag views from the list, one TextView per entry; an empty or null list leaves
     * any existing views untouched.
     */
    private void renderTags(List<TagsBean> list) {
        if (list == null || list.size() == 0) {
            return;
        }
        int tagCount = list.size();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // These margins are raw pixels, while the padding below is converted from dp.
        params.setMargins(0, 20, 15, 0);
        LinearLayout.LayoutParams tagsContainerLP = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tagsContainerLP.setMargins(0, 0, 0, 10);//4个参数按顺序分别是左上右下
        binding.tagsContainer.setLayoutParams(tagsContainerLP);
        if (binding.tagsContainer != null) {
            // Clears earlier views so a second render does not duplicate tags.
            binding.tagsContainer.removeAllViews();
        }
        int hdip = ScreenUtils.dip2px(this, 12);
        int vdip = ScreenUtils.dip2px(this, 10);
        for (int i = 0; i < tagCount; i++) {
            TextView tvTag = new TextView(this);
            tvTag.setPadding(hdip, vdip, hdip, vdip);
            ViewableKt.setDefaultSizeRes(tvTag, R.dimen.default_14dp);
            tvTag.setText(list.get(i).getPurpose());
            tvTag.setMaxEms(10);
            tvTag.setSingleLine();
            tvTag.setBackgroundResource(R.drawable.shape_edit_30);
            tvTag.setTextColor(getResources().getColor(R.color.color_C8C8C8));
            // Copied into locals so each click lambda keeps its own tag id and position.
            int tag = list.get(i).getId();
            int index = i;
            tvTag.setOnClickListener((v) -> onTagClick(tvTag, tag, list, index, v));
            tvTag.setLayoutParams(params);
            binding.tagsContainer.addView(tvTag, params);
        }
    }

    /**
     * Counts a tap on a selected tag as a removal and a tap on an unselected tag as an addition
     * while fewer than 6 are selected. The bean's click flag then copies whatever selection state
     * the view has after applyTagStyle. For example, with 6 tags already selected, a seventh tap
     * only shows the limit message.
     */
    private void onTagClick(TextView tvTag, int tag, List<TagsBean> list, int index, View v) {
        if (tvTag.isSelected()) {
            selectedTagCount.decrementAndGet();
            ChatActionHandler.getDefaultHandler().applyTagStyle(tag, tvTag);
        } else if (selectedTagCount.get() < maxTagCount) {
            selectedTagCount.incrementAndGet();
            ChatActionHandler.getDefaultHandler().applyTagStyle(tag, tvTag);
        } else {
            setAppTag("最多只能选六个");
        }
        list.get(index).setClick(tvTag.isSelected());
        updateConfirmButton();
    }

    /**
     * One dispatcher for the avatar row, agreement link, checkbox and submit button, matched by
     * view id.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_head:
                ChatActionHandler.getDefaultHandler().requestMediaPermissions();
                break;
            case R.id.tv_user_agree:
                AgreeXLActivity.start(this, 6);
                break;
            case R.id.cb_agree:
                // Flips the stored flag and swaps the checkbox image, then re-checks the form
                // because the agreement can be a requirement.
                agreed = !agreed;
                if (agreed) {
                    binding.agreeCheckBox.setImageResource(R.drawable.ic_checkbox_selected);
                } else {
                    binding.agreeCheckBox.setImageResource(R.drawable.ic_checkbox_normal);
                }
                updateConfirmButton();
                break;
            case R.id.tv_confirm:
                // Re-checks at click time and toasts the first missing field; submitInfo runs only
                // if every check passes.
                if (!validateForm()) {
                    return;
                }
                submitInfo();
                break;
        }
    }

    private void updateConfirmButton() {
        binding.submitButton.setEnabled(isFormValid());
    }

    /**
     * Checks run in order, and the first failure returns false. A man with a nickname and the
     * default age passes, because the avatar, height, emotion, tag, agreement and invite checks
     * apply only to sex 2.
     */
    private boolean isFormValid() {
        if (TextUtils.isEmpty(headUrl) && sex == 2) {
            return false;
        }
        if (TextUtils.isEmpty(binding.nicknameInput.getText())) {
            return false;
        }
        if (TextUtils.isEmpty(age)) {
            return false;
        }
        if (TextUtils.isEmpty(binding.heightText.getText()) && sex == 2) {
            return false;
        }
        if (TextUtils.isEmpty(binding.emotionText.getText()) && sex == 2) {
            return false;
        }
        if (!hasSelectedTag()) {
            return false;
        }
        //是否显示协议
        if (sex == 2 && UserInfoSharedPreference.getUserDetailInfo(PerfectActivity.this) != null && UserInfoSharedPreference.getUserDetailInfo(PerfectActivity.this).getRegisterAgreementSwitch() == 1) {
            if (!agreed) {
                return false;
            }
        }
        // The invite code is required only when the own-code switch is 1, sex is 2 and the
        // woman-invite flag is 1; the text is trimmed, so spaces alone do not count.
        if (UserInfoSharedPreference.getUserDetailInfo(PerfectActivity.this) != null && UserInfoSharedPreference.getUserDetailInfo(PerfectActivity.this).getOwnCodeSwitch() == 1 && sex == 2 && UserInfoSharedPreference.getUserDetailInfo(PerfectActivity.this).getWomanInviteCode() == 1) {
            String inviteEmit = binding.inviteCodeInput.getText().toString().trim();
            return !TextUtils.isEmpty(inviteEmit);
        }
        return true;
    }

    /**
     * Covers fewer fields than isFormValid: avatar, nickname, height, age and tags, each with its
     * own toast. Emotion, agreement and invite code are held back only by the button's enabled
     * state.
     */
    private boolean validateForm() {
        if (TextUtils.isEmpty(headUrl) && sex == 2) {
            ErliaoApplication.getInstance().showToast("请上传头像");
            return false;
        }
        if (TextUtils.isEmpty(binding.nicknameInput.getText())) {
            ErliaoApplication.getInstance().showToast("请输入昵称");
            return false;
        }
        if (TextUtils.isEmpty(binding.heightText.getText()) && sex == 2) {
            ErliaoApplication.getInstance().showToast("请选择身高");
            return false;
        }
        if (TextUtils.isEmpty(age)) {
            ErliaoApplication.getInstance().showToast("请选择年龄");
            return false;
        }
        if (!hasSelectedTag()) {
            ErliaoApplication.getInstance().showToast("请选择交友目的");
            return false;
        }

        return true;
    }

    /**
     * Any sex other than 2 passes; for sex 2 at least one TagsBean must have its click flag set.
     */
    private boolean hasSelectedTag() {
        if (sex != 2) {
            return true;
        }
        for (TagsBean bean : tags) {
            if (bean.isClick()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onMessageReceived(Message message) {
        super.onMessageReceived(message);
        // Results that arrive after finish() has started are dropped so no view or navigation work
        // runs.
        if (isFinishing()) {
            return;
        }
        if (message.what == 1601) {
            UserDetailInfo userDetailInfo = (UserDetailInfo) message.obj;
            // Stores the returned user and its show_new value before the config request, so later
            // screens can read them.
            UserInfoSharedPreference.saveUserInfoLoginRegister(this, userDetailInfo);
            UserInfoSharedPreference.saveUserInfoString(this, "show_new", userDetailInfo.getShowNew());
            resetLoadingState();
            // Navigation waits for config; on failure the Message is re-posted to handler instead
            // of navigating.
            ConfigResultHandler.INSTANCE.requestConfig(new CommonCallDataBack() {
                @Override
                public void onSuccess(Object message) {
                    navigateAfterLogin(userDetailInfo);
                }

                @Override
                public void onFail(Object message) {
                    if (message instanceof Message) {
                        handler.sendMessage((Message) message);
                    }
                }
            });
        } else if (message.what == MSG_ERROR) {
            // A failed startup name request only puts the saved nickname back; any other error
            // clears loading, toasts the message and re-enables submit.
            if (message.arg1 == 20971) {
                binding.nicknameInput.setText(nickname);
            } else {
                resetLoadingState();
                ErliaoApplication.getInstance().showToast((String) message.obj);
                binding.submitButton.setEnabled(true);
            }
        } else if (message.what == 2088) {
            List<TagsBean> list = (List<TagsBean>) message.obj;
            // Each response is appended, and renderTags redraws from the whole accumulated list.
            this.tags.addAll(list);
            renderTags(tags);
        } else if (message.what == 2097) {
            Object object = message.obj;
            if (object instanceof String) {
                // The counter increases only on string replies, so failed or empty replies do not
                // use up the limit of 10.
                randomNameCount++;
                binding.nicknameInput.setText((String) object);
            }
        } else if (message.what == 20971) {
            Object object = message.obj;
            if (object instanceof String) {
                binding.nicknameInput.setText((String) object);
            } else {
                binding.nicknameInput.setText(nickname);
            }
        }
    }

    private void navigateAfterLogin(UserDetailInfo userDetailInfo) {
        // Gender 2 goes to phone binding when the number is empty or "0", and this screen stays
        // open. Otherwise it goes to authentication or review, chosen by the authentication
        // switch, and this screen finishes.
        if (userDetailInfo.getUser().getGender() == 2) {
            String number = userDetailInfo.getUser().getNumber();
            if (TextUtils.isEmpty(number) || "0".equals(number)) {
                LoginBindPhoneActivity.start(this);
            } else {
                if (userDetailInfo.getAuthenticationSwitch() == 1) {
                    startActivity(new Intent(this, AuthXLActivity.class));
                } else {
                    startActivity(new Intent(this, InfoReviewActivity.class));
                }
                finish();
            }
            return;
        }
        // The push token is posted only when a non-blank device token is stored.
        final String token = AppConfigSharedPreferences.getAppInfoString(ErliaoApplication.getInstance(), "device_token", "");
        if (!StringUtils.isBlank(token)) {
            ErliaoApplication.getInstance().postPushToken(getUserId2(), token, getLoginKey());
        }
        // Finishes every live activity in the stack, then opens MainActivity with from=login.
        for (WeakReference<Activity> ref : ActivityStack.INSTANCE.getActivityRefs()) {
            Activity activity = ref.get();
            if (activity != null) {
                activity.finish();
            }
        }
        binding.submitButton.setEnabled(true);
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("from", "login");
        startActivity(intent);
        finish();
    }

    private void submitInfo() {
        //加载中时不重复提交
        if (isLoadingShown) {
            return;
        }
        // Disabled until a result comes back; the error branch and navigateAfterLogin turn it on
        // again.
        binding.submitButton.setEnabled(false);
        final String greetText = binding.greetText.getText().toString().trim();
        ApiRequest req = new ApiRequest(this, ApiUrls.updateAskUrl, 1601);
        HashMap<String, Object> params = new HashMap<>();
        // Strips the suffix, so both "40岁" and a raw "25" are sent as numbers in text form.
        params.put("age", age.replaceAll("岁", ""));
        if (!TextUtils.isEmpty(greetText)) {
            params.put("content", greetText);
        }
        params.put("head", headUrl);
        String nicknameStr = binding.nicknameInput.getText().toString().trim();
        // A trimmed nickname longer than 8 characters is sent as an empty name.
        if (nicknameStr.length() > 8) {
            params.put("name", "");
        } else {
            params.put("name", binding.nicknameInput.getText().toString().trim());
        }
        params.put("gender", sex);
        if (sex == 2) {
            // Joins selected tag ids with commas and drops the trailing one. For example, ids 3
            // and 7 build "3,7," and are sent as "3,7". validateForm has already required at least
            // one selected tag for sex 2, so the builder is never empty here.
            StringBuilder builder = new StringBuilder();
            for (TagsBean tag : tags) {
                if (tag.isClick()) {
                    builder.append(tag.getId()).append(",");
                }
            }
            params.put("canSex", builder.substring(0, builder.length() - 1));
            params.put("emotion", binding.emotionText.getText().toString().trim());
            params.put("about", binding.aboutInput.getText().toString().trim());
        } else {
            params.put("job", binding.jobText.getText().toString().trim());
        }
        //注册来源参数
        int source = this.getIntent().getIntExtra("srcType", 0);
        params.put("srcType", source);
        // Sent without trimming, unlike the other text fields.
        params.put("inviteCode", binding.inviteCodeInput.getText().toString());
        params.put("height", binding.heightText.getText().toString().trim());
        req.send(params);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-checks on return from other screens such as the about editor, whose result changes
        // the form.
        updateConfirmButton();
    }

    //头像选择
    private void showAvatarDialog() {
        // Returns early while a dialog is showing, so a repeated trigger does not stack dialogs.
        if (avatarDialog != null && avatarDialog.isShowing()) return;
        avatarDialog = new Dialog(this, R.style.MyDialogStyle);
        // Men and women get different dialog layouts; both must contain the four ids looked up
        // below.
        int layoutId = this.sex == 1 ? R.layout.dialog_male_take_photo : R.layout.dialog_take_photo_edit;
        View currentView = View.inflate(ErliaoApplication.getAppCtx(), layoutId, null);
        avatarDialog.setContentView(currentView);
        Window window = avatarDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.AnimationBottom);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        avatarDialog.show();
        avatarDialog.findViewById(R.id.iv_close).setOnClickListener(v -> onDialogCloseClick(v));
        avatarDialog.findViewById(R.id.iv_close_pic).setOnClickListener(v -> onClosePicClick(v));
        avatarDialog.findViewById(R.id.iv_add_pic).setOnClickListener(v -> onAddPicClick(v));
        avatarDialog.findViewById(R.id.iv_take_pic).setOnClickListener(v -> onTakePicClick(v));
    }

    private void onDialogCloseClick(View v) {
        avatarDialog.dismiss();
    }


    private void onClosePicClick(View v) {
        avatarDialog.dismiss();
    }


    private void onAddPicClick(View v) {
        uploadAvatarFromAlbum();
    }


    private void onTakePicClick(View v) {
        // Only sex 2 gets a camera upload here; for other values the button just closes the
        // dialog.
        if (sex == 2) {
            uploadAvatarFromCamera();
        } else {
            avatarDialog.dismiss();
        }
    }

    /**
     * Dismisses and drops the dialog only when it is showing; a hidden dialog keeps its reference.
     */
    public void initDefault() {
        if (avatarDialog == null) return;
        if (avatarDialog.isShowing()) {
            this.avatarDialog.dismiss();
            this.avatarDialog = null;
        }
    }

    /**
     * 上传头像 - 从相册中
     */
    public void uploadAvatarFromAlbum() {
        // The picker dialog closes before the loading indicator appears, so the two do not
        // overlap.
        initDefault();
        showLoading("正在上传，请稍等");
        // On success the uploaded image's URL string becomes headUrl; on error only the loading
        // state is cleared.
        ImagePicker.pickImageOfType(this, true, UploadType.userHead, success -> onAlbumUploaded(success), error -> onAlbumUploadFailed(error));
    }

    /**
     * headUrl is set before updateConfirmButton so the avatar check sees the new value.
     */
    private void onAlbumUploaded(String success) throws Exception {
        resetLoadingState();
        headUrl = success;
        updateConfirmButton();
        GlideUtil.setCircleImage(success, binding.avatarImage, R.drawable.bg_default_head, R.drawable.bg_default_head);
    }

    /**
     * A failed upload keeps the previous headUrl, so the avatar requirement stays as it was.
     */
    private void onAlbumUploadFailed(Throwable error) throws Exception {
        error.printStackTrace();
        resetLoadingState();
    }

    /**
     * 上传头像 - 通过相机
     */
    public void uploadAvatarFromCamera() {
        initDefault();
        showLoading("正在上传，请稍等");
        // Same flow as the album upload, but the image comes from the camera.
        ImagePicker.takeImageOfType(this, UploadType.userHead, success -> onCameraUploaded(success), error -> onCameraUploadFailed(error));
    }

    private void onCameraUploaded(String success) throws Exception {
        resetLoadingState();
        headUrl = success;
        updateConfirmButton();
        GlideUtil.setCircleImage(success, binding.avatarImage, R.drawable.bg_default_head, R.drawable.bg_default_head);
    }

    private void onCameraUploadFailed(Throwable error) throws Exception {
        error.printStackTrace();
        resetLoadingState();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PerfectActivityEvent event) {
        // Only event code 514 opens the avatar dialog; other codes are ignored.
        if (event.getEventCode() == 514) {
            showAvatarDialog();
        }
    }

    @Override
    public void onEvent(MessageEvent messageEvent) {
        super.onEvent(messageEvent);
        // Only code 22 with index 4 is handled; the counter shows the text length over 50, for
        // example "12/50" for 12 characters.
        if (messageEvent.getMessageEventCode() == 22) {
            if (messageEvent.getIndex() == 4) {
                String str = (String) messageEvent.getMessageEventObject();
                binding.aboutInput.setText(str);
                //更新字数
                binding.aboutCountText.setText(str.length() + "/50");
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in initData so the destroyed activity stops receiving events.
        EventBus.getDefault().unregister(this);
    }
}
