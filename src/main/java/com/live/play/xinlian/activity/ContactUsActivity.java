/*
 * Shows a fixed customer-service QQ number and, when the copy view is tapped, copies it to the
 * clipboard and confirms with a toast.
 */
package com.live.play.xinlian.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.live.play.xinlian.binding.ContactUsBinding;
import com.live.play.xinlian.R;
import com.live.play.xinlian.activity.base.BaseActivity;
import com.live.play.xinlian.db.UserInfoSharedPreference;

public class ContactUsActivity extends BaseActivity {

    private ContactUsBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ContactUsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        isMale = initDefault();
        binding.tvContact.setText("QQ：100000001");
        binding.tvCopy.setOnClickListener(this::onViewClick);
        binding.titleBar.getTitleView().setText("联系客服");
    }


    public void onViewClick(View v){
        int id = v.getId();
        if(id == R.id.tv_copy){
            // Copies only the digits, without the "QQ：" prefix shown in the text view.
            copyToClipboard(this,"100000001");
            toast("复制成功");
        }
    }

    /**
     * Puts the text on the system clipboard as plain text labelled "contact", replacing the
     * previous clip.
     */
    private void copyToClipboard(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("contact", text);
        clipboard.setPrimaryClip(clip);
    }

    private boolean isMale;
    /**
     * True when the stored gender is 1 or when no gender is stored, since 1 is the default.
     */
    private boolean initDefault(){
        return UserInfoSharedPreference.getUserInfoInt(this,"gender",1) == 1;
    }

}
