/*
 * Chat extension plugin titled 礼物 that opens a SendGiftDialog for the stored uid. After a
 * successful send, it posts a MessageEvent with code 42 carrying the GiftInfo to the default
 * EventBus and then dismisses the dialog. The dialog lives in a public field, and the success
 * callback reads that field when it fires.
 */
package com.live.play.xinlian.im.plugin;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;

import androidx.fragment.app.Fragment;

import com.live.play.xinlian.R;
import com.live.play.xinlian.bean.GiftInfo;
import com.live.play.xinlian.bean.MessageEvent;
import com.live.play.xinlian.db.UserInfoSharedPreference;
import com.live.play.xinlian.widget.dialog.SendGiftDialog;

import io.rong.imkit.conversation.extension.RongExtension;
import io.rong.imkit.conversation.extension.component.plugin.IPluginModule;

import org.greenrobot.eventbus.EventBus;

public class GiftPlugin implements IPluginModule {

    public SendGiftDialog sendGiftDialog;


    /**
     * 该扩展功能的图标
     *
     * @param context
     * @return
     */
    @Override
    public Drawable obtainDrawable(Context context) {
        return context.getResources().getDrawable(R.drawable.icon_liwu_nor);
    }

    /**
     * 该扩展功能的标题
     *
     * @param context
     * @return 标题
     */
    @Override
    public String obtainTitle(Context context) {
        return "礼物";
    }

    /**
     * 用户点击扩展区域某个扩展功能后的操作
     *
     * @param currentFragment
     * @param extension
     */
    @Override
    public void onClick(Fragment currentFragment, RongExtension extension, int i) {

        // The uid is stored as a long with a default of 0 and is narrowed to int here. When no uid
        // is stored the result is 0, and the click returns without opening anything.
        int uid = (int) UserInfoSharedPreference.getUserInfoLong(currentFragment.getContext(), "uid", 0L);
        if (uid == 0) {
            return;
        }
        // Each click builds a new dialog into the field, and the callback dismisses whatever the
        // field holds at that moment, which is the most recently created dialog. The -1L and null
        // arguments are passed as they stand, and Amount and giftNumber are not forwarded.
        sendGiftDialog = new SendGiftDialog(currentFragment.getActivity(), uid, new SendGiftDialog.SendGiftListener() {
            @Override
            public void sendSuccess(GiftInfo info, int Amount, int giftNumber) {
                MessageEvent messageEvent = new MessageEvent();
                messageEvent.setMessageEventCode(42);
                messageEvent.setMessageEventData(info);
                EventBus.getDefault().post(messageEvent);
                sendGiftDialog.dismiss();
            }
        }, -1L, null);
        sendGiftDialog.showSendGiftDialog();
    }


    @Override
    public void onActivityResult(int i, int i1, Intent intent) {

    }
}
