package com.live.play.xinlian.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.live.play.xinlian.R;

/**
 * Bottom menu: an optional title, one row per option and a cancel row. Each row carries its label
 * as a tag under R.string.app_name, which the item click listeners read to tell the options apart.
 */
public class CommListViewDialog extends Dialog {

    private final Context context;
    private AdapterView.OnItemClickListener onItemClickListener;

    public CommListViewDialog(Context context) {
        super(context, R.style.MyDialogStyle);
        this.context = context;
    }

    public void setOnitemClick(AdapterView.OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    /** Shows the options; title may be null. */
    public void showDialogList(String[] items, String title) {
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        final String[] options = items == null ? new String[0] : items;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        int padding = dp(10);
        root.setPadding(padding, 0, padding, padding);

        LinearLayout card = new LinearLayout(context);
        card.setOrientation(LinearLayout.VERTICAL);
        card.setBackground(rounded(Color.WHITE));
        if (!TextUtils.isEmpty(title)) {
            TextView titleView = row(title);
            titleView.setTextColor(Color.parseColor("#A0A3AB"));
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            card.addView(titleView);
        }
        ListView listView = new ListView(context);
        listView.setDivider(new ColorDrawable(Color.parseColor("#EEEEEE")));
        listView.setDividerHeight(1);
        listView.setAdapter(new ArrayAdapter<String>(context, 0, options) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView view = convertView instanceof TextView ? (TextView) convertView : row("");
                view.setText(options[position]);
                view.setTag(R.string.app_name, options[position]);
                return view;
            }
        });
        listView.setOnItemClickListener((parent, view, position, id) -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(parent, view, position, id);
            } else {
                dismiss();
            }
        });
        card.addView(listView);
        root.addView(card);

        TextView cancel = row("取消");
        cancel.setBackground(rounded(Color.WHITE));
        cancel.setOnClickListener(v -> dismiss());
        LinearLayout.LayoutParams cancelParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        cancelParams.topMargin = padding;
        root.addView(cancel, cancelParams);

        setContentView(root);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }
        show();
    }

    private TextView row(String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.parseColor("#1B202E"));
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        view.setMinHeight(dp(50));
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    private GradientDrawable rounded(int color) {
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(color);
        shape.setCornerRadius(dp(12));
        return shape;
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics());
    }
}
