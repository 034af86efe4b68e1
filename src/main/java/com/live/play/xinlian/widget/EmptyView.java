/*
 * Generic empty-state placeholder that inflates include_empty_view into itself. It lets the caller
 * set its image, message and image top margin. It has only a Context constructor, so it is created
 * from code.
 */
package com.live.play.xinlian.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.live.play.xinlian.R;

public class EmptyView extends RelativeLayout {

   private TextView empty_tv;
    private LinearLayout empty_ll;
    private ImageView empty_img;
    public EmptyView(Context context) {
        super(context);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.include_empty_view, this);
        empty_img=findViewById(R.id.empty_img);
        empty_tv=(TextView) findViewById(R.id.empty_tv);
        empty_ll=(LinearLayout)findViewById(R.id.empty_ll);

    }


    public void setContent(String tips, int resId, int imageMtop)
    {
        empty_img.setImageResource(resId);
        // A null tip is shown as empty text.
        empty_tv.setText(tips==null?"":tips);
        // Only a positive value changes the image's top margin; the cast needs
        // LinearLayout.LayoutParams on the image.
        if(imageMtop>0)
        {
            LinearLayout.LayoutParams params= (LinearLayout.LayoutParams) empty_img.getLayoutParams();
            params.topMargin=imageMtop;
            empty_img.setLayoutParams(params);
        }
    }

    /**
     * Takes a View visibility constant and applies it only to the inner container.
     */
    public void setEmptyState(int state){
       empty_ll.setVisibility(state);
    }

}
