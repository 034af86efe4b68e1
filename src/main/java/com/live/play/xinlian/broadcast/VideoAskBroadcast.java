/*
 * Turns a broadcast carrying call signal data into a call screen launch. onReceive requires a
 * callSignalMessageInfo extra and a callType, picks the video or voice screen, copies the message
 * across with fromAsk set false, and starts it through a PendingIntent.
 */
package com.live.play.xinlian.broadcast;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.live.play.xinlian.activity.call.CallMainActivity;
import com.live.play.xinlian.activity.voice.VoiceMainActivity;
import com.live.play.xinlian.bean.CallSignalMessageInfo;
import com.live.play.xinlian.utils.CommTool;
import com.live.play.xinlian.utils.LogDataUtils;

@Deprecated
public class VideoAskBroadcast extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getExtras() == null || intent.getExtras().get("callSignalMessageInfo") == null)
            return;
        // -1 marks a missing callType, and the broadcast is then dropped.
        int callType = intent.getIntExtra("callType", -1);
        if (callType == -1)
            return;
        CallSignalMessageInfo messageInfo = (CallSignalMessageInfo) intent.getExtras().get("callSignalMessageInfo");
        Class clz;
        // Only 0 selects CallMainActivity; any other value, such as 1, selects VoiceMainActivity.
        if (callType == 0) {
            clz = CallMainActivity.class;
        } else {
            clz = VoiceMainActivity.class;
        }
        Intent intent1 =new Intent(context, clz);
        // NEW_TASK is required when starting an activity from a receiver's non-activity context;
        // REORDER_TO_FRONT brings a running instance forward instead of stacking another.
        intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent1.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent1.putExtra("callSignalMessageInfo", messageInfo);
        intent1.putExtra("fromAsk", false);
        intent1.putExtra("callType", callType);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and replaces its extras
        // on every broadcast.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0,
                intent1, PendingIntent.FLAG_UPDATE_CURRENT);
        try {
            pendingIntent.send();
        } catch (Exception e) {
            // 发送失败时直接启动
            context.startActivity(intent1);
            LogDataUtils.printlnData(CommTool.getErrorStack(e, -1));
        }
    }
}
