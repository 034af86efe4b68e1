/*
 * Lists recorded voice greetings with their length, name, review state and default marker. Each
 * row routes three taps: the select icon goes to OnGreetClickListener and then rebinds every row,
 * the length text asks GreetActionListener to edit, and the whole row asks it to select. isEditing
 * blocks the edit and select requests. Both listeners are checked for null before use.
 */
package com.live.play.xinlian.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.live.play.xinlian.R;
import com.live.play.xinlian.adapter2.BaseRecyclerAdapter;
import com.live.play.xinlian.bean.VoiceGreet;
import com.live.play.xinlian.binding.ItemVoiceGreetEditBinding;
import com.live.play.xinlian.common.DebouncedClickListener;

import java.util.ArrayList;

public class VoiceGreetAdapter extends BaseRecyclerAdapter<VoiceGreet, RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Set through setOnGreetClickListener; receives taps on the select icon.
     */
    private OnGreetClickListener clickListener;

    /**
     * 监听语音打招呼的操作
     */
    private GreetActionListener actionListener;
    /**
     * 是否正在编辑
     */
    public boolean isEditing = false;

    /** 保存被选中的对象 */
    public ArrayList<String> selectedTexts = new ArrayList<>();

    /**
     * The context is kept for inflating rows in onCreateViewHolder.
     */
    public VoiceGreetAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, since the RecyclerView attaches the item view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_voice_greet_edit, parent, false);
        GreetViewHolder holder = new GreetViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        VoiceGreet greet = getItem(position);
        final GreetViewHolder greetHolder = (GreetViewHolder) holder;
        // The duration is the seconds followed by "秒", so 15 reads "15秒".
        greetHolder.binding.tvVoiceLength.setText(greet.getSecond() + "秒");
        greetHolder.binding.tvVoiceName.setText(greet.getName());

        // auditStatus 0 means under review. The verify mark replaces the select icon, and this
        // branch sets the selected background; the other puts back the layout's own background.
        if(greet.getAuditStatus() == 0){ //审核中
            greetHolder.binding.ivVoiceVerify.setVisibility(View.VISIBLE);
            greetHolder.binding.ivSelect.setVisibility(View.GONE);
            greetHolder.binding.clItemVoiceGreetEdit.setBackgroundResource(R.drawable.bg_item_text_greet_new_select);
        }else{
            greetHolder.binding.ivVoiceVerify.setVisibility(View.GONE);
            greetHolder.binding.ivSelect.setVisibility(View.VISIBLE);
            greetHolder.binding.clItemVoiceGreetEdit.setBackgroundResource(R.drawable.shape_f2f6fc_4);

            // Only greetings that are not under review get here; isDefault 1 shows the selected
            // icon and any other value shows the normal one.
            if(greet.getIsDefault() == 1){
                greetHolder.binding.ivSelect.setImageResource(R.drawable.ic_greet_select);
            }else{
                greetHolder.binding.ivSelect.setImageResource(R.drawable.ic_greet_normal);
            }
        }

        // Listeners are attached again on every bind, so each one captures this row's greet and
        // its position at bind time. The icon tap rebinds all rows afterwards, whether or not a
        // listener is set.
        greetHolder.binding.ivSelect.setOnClickListener(new View.OnClickListener() {//点击选中
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    // Passes the bound position and the icon view, so the receiver can act on the
                    // icon directly.
                    clickListener.onClick2(position, greetHolder.binding.ivSelect);
                }
                notifyDataSetChanged();
            }
        });

        //编辑语音
        greetHolder.binding.tvVoiceLength.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // While isEditing is true the length text ignores taps; otherwise onEdit gets the
                // holder's adapter position at the moment of the click.
                if(actionListener != null && !isEditing){
                    actionListener.onEdit(greet, greetHolder.getAdapterPosition());
                }
            }
        });

        //选中
        greetHolder.itemView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // Unlike onEdit, onSelect receives the position captured when the row was bound.
                if(actionListener != null && !isEditing){
                    actionListener.onSelect(greet, position);
                }
            }
        });

    }

    public void setActionListener(GreetActionListener actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * Keeps the binding created from the inflated item view so onBindViewHolder can reach its
     * views as fields.
     */
    public static class GreetViewHolder extends RecyclerView.ViewHolder {
        private ItemVoiceGreetEditBinding binding;
        public GreetViewHolder(@NonNull View itemView) {
            super(itemView);
            binding = ItemVoiceGreetEditBinding.bind(itemView);
        }
    }

    public void setOnGreetClickListener(OnGreetClickListener clickListener) {
        this.clickListener = clickListener;
    }
    public interface OnGreetClickListener {
        void onClick2(int pos, View view);
    }
    /**
     * onSelect is fired by a tap on the row and onEdit by a tap on the length text, both only when
     * isEditing is false.
     */
    public interface GreetActionListener{
        void onSelect(VoiceGreet voiceGreet, int position);
        void onEdit(VoiceGreet voiceGreet, int position);
    }
}
