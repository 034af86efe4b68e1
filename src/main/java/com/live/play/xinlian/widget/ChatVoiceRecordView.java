/*
 * Recording overlay shown while the voice button is held. It inflates include_chat_voice_record
 * into itself and offers a recording look, a cancel look and a seconds counter, all driven by the
 * caller.
 */
package com.live.play.xinlian.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.live.play.xinlian.R;

/**
 * 聊天麦克风控件
 */
public class ChatVoiceRecordView extends LinearLayout {

    private FrameLayout chat_voice_record_fl;
    private TextView record_time_tv;


    public ChatVoiceRecordView(Context context) {
        super(context);
        init(context);
    }

    public ChatVoiceRecordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.include_chat_voice_record, this);
        chat_voice_record_fl = (FrameLayout) findViewById(R.id.chat_voice_record_fl);
        record_time_tv = (TextView) findViewById(R.id.record_time_tv);
    }

    public void setNormal() {
        chat_voice_record_fl.setBackgroundResource(R.drawable.bg_voice_recording);
    }


    public void setCancel() {
        chat_voice_record_fl.setBackgroundResource(R.drawable.bg_voice_cancel);
    }

    /**
     * Shows whole seconds followed by a double-prime mark, for example 5 gives "5″".
     */
    public void setTime(int time) {
        record_time_tv.setText(time + "″");
    }

    /**
     * Returns to the recording background and 0 seconds; visibility is left to the caller.
     */
    public void reset() {
        setNormal();
        setTime(0);
    }

}
