/*
 * Feeds an emoji grid: each cell shows one face drawable from the list by resource id, and one
 * extra last cell shows a delete icon. Cell size is computed once from the screen width and
 * applied to each newly inflated cell. Recycled cells reuse their holder through the view tag.
 */
package com.live.play.xinlian.ui.chat;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.live.play.xinlian.R;
import com.live.play.xinlian.utils.DisplayUtils;

import java.util.List;

public class FaceGridAdapter extends BaseAdapter {

    List<Integer> faces;
    LayoutInflater inflater;
    AbsListView.LayoutParams itemLayoutParams;

    public FaceGridAdapter(List<Integer> faces, Context context, int screenWidth) {
        this.faces = faces;
        inflater = LayoutInflater.from(context);
        // Cells are a seventh of the screen width minus 64dp wide and a quarter of 190dp minus
        // 20dp tall. With screenWidth 1080, 64dp as 192px, 190dp as 570px and 20dp as 60px, that
        // gives 888/7 = 126 by 510/4 = 127 pixels.
        int itemWidth = (int) ((screenWidth - DisplayUtils.dip2px(context, 64)) / 7);
        int maxHeight = DisplayUtils.dip2px(context, 190);
        int height = (int) ((maxHeight - DisplayUtils.dip2px(context, 20)) / 4);
        itemLayoutParams = new AbsListView.LayoutParams(itemWidth, height);
    }

    @Override
    public int getCount() {
        // One more than the number of faces, for the trailing delete cell at index faces.size().
        return faces.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the drawable id.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FaceViewHolder holder = null;
        if (convertView == null) {
            // Layout params are set only at inflation; recycled views already carry them.
            convertView = inflater.inflate(R.layout.list_item_messageface, null);
            holder = new FaceViewHolder();
            holder.image = (ImageView) convertView.findViewById(R.id.face_imageview);
            holder.container = (LinearLayout) convertView.findViewById(R.id.face_ll);
            holder.container.setLayoutParams(itemLayoutParams);
            convertView.setTag(holder);
        } else {
            holder = (FaceViewHolder) convertView.getTag();
        }
        // The index equal to faces.size() is the delete cell; every lower index maps directly to a
        // face.
        if (position == faces.size()) {
            holder.image.setImageResource(R.drawable.ic_chat_delete);
        } else {
            holder.image.setImageResource(faces.get(position));
        }
        return convertView;
    }

    static final class FaceViewHolder {
        ImageView image;
        LinearLayout container;
    }

}
