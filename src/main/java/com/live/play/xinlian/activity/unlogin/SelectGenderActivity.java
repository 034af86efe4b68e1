/*
 * Lets a user pick male or female, with a confirmation dialog, and then opens PerfectActivity with
 * the confirmed choice. selectedSex holds the option last tapped and drives the highlight that
 * initDefault draws. confirmedSex changes only on the dialog's OK, and the confirm button passes
 * it on as "sex" together with the incoming "srcType" extra. Error replies that arrive through the
 * handler are shown as a toast.
 */
package com.live.play.xinlian.activity.unlogin;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.live.play.xinlian.binding.AbstractSexSelectBinding;
import com.live.play.xinlian.R;
import com.live.play.xinlian.activity.base.BaseActivity;
import com.live.play.xinlian.app.ErliaoApplication;
import com.live.play.xinlian.utils.BaseNotDoubleClickListener;
import com.live.play.xinlian.utils.CommTool;
import com.live.play.xinlian.widget.dialog.AppCommonOkCancelDialog;

/**
 * 去登陆选择性别界面
 **/
public class SelectGenderActivity extends BaseActivity implements View.OnClickListener {
    private AbstractSexSelectBinding binding;

    /************
     *记录选择性别俩字段，是为了确定用户是否制定二次确认弹窗
     **********/
    private int selectedSex =1;//记录选择的性别(0-未选择/1-男/2-女)
    private int confirmedSex =1;//记录确定的性别(0-未确定/1-男/2-女)

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_select_gender);
        binding.tvText.setText(String.format(getString(R.string.str_welcome_youni), CommTool.getChannelName()));
        setStatusBarCompat(true);
        onAfterInit();
        initHandler();
        // All three views share onClick below, which tells them apart by view id.
        binding.llMale.setOnClickListener(new BaseNotDoubleClickListener(this));
        binding.llFemale.setOnClickListener(new BaseNotDoubleClickListener(this));
        binding.tvConfirm.setOnClickListener(new BaseNotDoubleClickListener(this));
        // Draws the first state from selectedSex, which starts at 1. The male option therefore
        // shows as selected and the confirm button is enabled on entry.
        initDefault();
        binding.titleBar.getLeftView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private  void  initDefault(){
        // Each branch sets both icons, both check marks and the confirm button, so only one option
        // shows as selected. A value other than 0, 1 or 2 redraws nothing.
        if(selectedSex==0){
            binding.ivMale.setImageResource(R.mipmap.icon_normal_male1);
            binding.ivFemale.setImageResource(R.mipmap.icon_normal_female1);
            binding.tvConfirm.setEnabled(false);
            binding.ivFemaleSelect.setVisibility(View.GONE);
            binding.ivMaleSelect.setVisibility(View.GONE);
        }else if(selectedSex==1){
            binding.ivMale.setImageResource(R.mipmap.icon_choice_male1);
            binding.ivFemale.setImageResource(R.mipmap.icon_normal_female1);
            binding.tvConfirm.setEnabled(true);
            binding.tvHasChoice.setText("已选男生");
            binding.ivFemaleSelect.setVisibility(View.GONE);
            binding.ivMaleSelect.setVisibility(View.VISIBLE);
            binding.tvMaleSex.setTextColor(getResources().getColor(R.color.mainColor));
            binding.tvFemaleSex.setTextColor(getResources().getColor(R.color.text_color_33));
            binding.llMale.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_white_radius_stroke_8));
            binding.llFemale.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_white_radius_8));
        }else if(selectedSex==2){
            binding.tvHasChoice.setText("已选女生");
            binding.ivMale.setImageResource(R.mipmap.icon_normal_male1);
            binding.ivFemale.setImageResource(R.mipmap.icon_choice_female1);
            binding.tvConfirm.setEnabled(true);
            binding.ivMaleSelect.setVisibility(View.GONE);
            binding.ivFemaleSelect.setVisibility(View.VISIBLE);
            binding.tvMaleSex.setTextColor(getResources().getColor(R.color.text_color_33));
            binding.tvFemaleSex.setTextColor(getResources().getColor(R.color.mainColor));
            binding.llMale.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_white_radius_8));
            binding.llFemale.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_white_radius_stroke_8));
        }
    }

    @Override
    public void onAfterInit() {
        super.onAfterInit();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onMessageReceived(Message message) {
        super.onMessageReceived(message);
        if (isFinishing()) {
            return;
        }
        // Only MSG_ERROR is handled. Loading is reset and obj is cast to String for the toast.
        if (message.what == MSG_ERROR) {
            resetLoadingState();
            ErliaoApplication.getInstance().showToast((String)message.obj);
        }
    }


    private void showConfirmDialog(final int sex) {

        // The dialog text names selectedSex, which onClick sets just before calling here. No
        // cancel listener is passed, so only OK copies sex into confirmedSex and redraws.
        AppCommonOkCancelDialog.display(this, "您选择了" + (selectedSex == 1 ? "男生" : "女生")
                + "，一旦确认后将无法更改，是否确认选择？", "确定", new AppCommonOkCancelDialog.OnOkClickListener() {
            @Override
            public void onOkClick() {
                confirmedSex = sex;
                initDefault();
            }
        }, null);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_male:
                // Tapping the sex that is already confirmed does nothing. Because confirmedSex
                // starts at 1, a first tap on male returns here, while a tap on female asks to
                // switch.
                if (this.confirmedSex == 1) {
                    return;
                }
                this.selectedSex = 1;
                showConfirmDialog(this.selectedSex);

                break;
            case R.id.ll_female:

                if (this.confirmedSex == 2) {
                    return;
                }
                this.selectedSex = 2;
                showConfirmDialog(this.selectedSex);

                break;
            case R.id.tv_confirm:
                // A confirmedSex of 0 blocks the move. "srcType" is forwarded from the incoming
                // intent and defaults to 0.
                if (this.confirmedSex == 0) {
                    return;
                }
                startActivity(new Intent(SelectGenderActivity.this, PerfectActivity.class).putExtra("sex", confirmedSex).putExtra("srcType", getIntent().getIntExtra("srcType", 0)));
                break;
        }
    }

}
