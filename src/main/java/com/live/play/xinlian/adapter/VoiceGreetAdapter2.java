/*
 * Shows recorded voice greetings with name and length, and passes a tapped greeting to a listener
 * only after it has passed audit. Items come from BaseRecyclerAdapter's getItem and are cast to
 * VoiceGreet. onCreateViewHolder and onBindViewHolder hand off to createHolder and bindHolder,
 * which bind through VoiceMessageBinding.
 */
package com.live.play.xinlian.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.live.play.xinlian.adapter2.BaseRecyclerAdapter;
import com.live.play.xinlian.binding.VoiceMessageBinding;
import com.live.play.xinlian.R;
import com.live.play.xinlian.bean.VoiceGreet;

public class VoiceGreetAdapter2 extends BaseRecyclerAdapter {


    private VoiceSendListener listener;


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindHolder((VoiceGreetHolder) holder, position);
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public VoiceGreetHolder createHolder(@NonNull ViewGroup parent, int i) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_voice_greet,parent,false);
        return new VoiceGreetHolder(itemView);

    }

    public void bindHolder( VoiceGreetHolder holder, int position) {
        VoiceGreet voiceGreet = (VoiceGreet) getItem(position);
        holder.binding.tvName.setText(voiceGreet.getName());
        // Length is the seconds followed by 秒, so 15 seconds shows as 15秒.
        holder.binding.tvVoiceLength.setText(voiceGreet.getSecond() + "秒");
        // The listener field is read at click time, so setListener may be called after binding;
        // the position passed on is the one captured at bind time.
        holder.binding.llVoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null && voiceGreet.getAuditStatus() == 1) {
                    listener.onSendVoice(voiceGreet,position);
                }
            }
        });
        // Any audit status other than 1 shows the review label, and taps on that row do nothing.
        holder.binding.tvReview.setVisibility(voiceGreet.getAuditStatus() != 1 ? View.VISIBLE : View.GONE);
    }

    public void setListener(VoiceSendListener listener) {
        this.listener = listener;
    }




    public interface VoiceSendListener{
        void onSendVoice(VoiceGreet voiceGreet,int position);
    }


    public static class VoiceGreetHolder extends RecyclerView.ViewHolder {
        private VoiceMessageBinding binding;
        public VoiceGreetHolder(View itemView) {
            super(itemView);
            binding = VoiceMessageBinding.bind(itemView);
        }
    }
}
