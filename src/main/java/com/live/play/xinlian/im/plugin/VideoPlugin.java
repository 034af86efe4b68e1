/*
 * Chat extension plugin titled 通话. A click only posts a MessageEvent with code 43 and no data to
 * the default EventBus, leaving any action to its subscribers. It opens no dialog and ignores the
 * fragment, the extension and activity results.
 */
package com.live.play.xinlian.im.plugin;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;

import androidx.fragment.app.Fragment;

import com.live.play.xinlian.R;
import com.live.play.xinlian.bean.MessageEvent;
import com.live.play.xinlian.widget.dialog.SendGiftDialog;

import io.rong.imkit.conversation.extension.RongExtension;
import io.rong.imkit.conversation.extension.component.plugin.IPluginModule;

import org.greenrobot.eventbus.EventBus;

public class VideoPlugin implements IPluginModule {

    public SendGiftDialog sendGiftDialog;


    /**
     * 该扩展功能的图标
     *
     * @param context
     * @return
     */
    @Override
    public Drawable obtainDrawable(Context context) {
        // Uses the same drawable as GiftPlugin, so the two entries differ only by title.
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
        return "通话";
    }

    /**
     * 用户点击扩展区域某个扩展功能后的操作
     *
     * @param currentFragment
     * @param extension
     */
    @Override
    public void onClick(Fragment currentFragment, RongExtension extension, int i) {
        // Unlike GiftPlugin, there is no uid check, so this event is posted on every click.
        MessageEvent messageEvent = new MessageEvent();
        messageEvent.setMessageEventCode(43);
        EventBus.getDefault().post(messageEvent);
    }


    @Override
    public void onActivityResult(int i, int i1, Intent intent) {

    }
}
