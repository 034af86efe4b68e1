/*
 * Binds text greetings. Each row shows the greeting content and then either an under-review label
 * or a select icon that reflects whether the greeting is the default.
 */
package com.live.play.xinlian.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.live.play.xinlian.R;
import com.live.play.xinlian.adapter.base.SimpleAdapter;
import com.live.play.xinlian.bean.Greeting;

import java.util.List;

public class TextGreetAdapter extends SimpleAdapter<Greeting> {
    private boolean selectable = false;

    public TextGreetAdapter(List<Greeting> list) {
        super(R.layout.item_text_greet_new, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, Greeting greeting) {
        // A null greeting returns early without touching the row.
        if(greeting == null){
            return;
        }

        helper.setText(R.id.tv_text_greet_name, greeting.getContent());
        // auditStatus 0 means under review: the label shows and the select icon is gone. This
        // branch sets the selected background; the other puts back the layout's own background.
        if(greeting.getAuditStatus() == 0){
            helper.setVisible(R.id.tv_checking, true)
                    .setGone(R.id.iv_select, true);
            helper.setBackgroundResource(R.id.cl_text_greet_new, R.drawable.bg_item_text_greet_new_select);
        }else{
            helper.setVisible(R.id.tv_checking, false)
                    .setGone(R.id.iv_select, false);
            helper.setBackgroundResource(R.id.cl_text_greet_new, R.drawable.shape_f2f6fc_4);

            // Only greetings that are not under review reach this line; isDefault 1 shows the
            // selected icon and any other value shows the normal one.
            helper.setImageResource(R.id.iv_select, greeting.getIsDefault() == 1 ? R.drawable.ic_greet_select : R.drawable.ic_greet_normal);
        }
    }
}
