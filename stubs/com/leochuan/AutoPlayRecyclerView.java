// Stand-in for the leochuan AutoPlayRecyclerView: a plain RecyclerView. Its timed auto-scroll is
// left out (the code never starts or stops it), so no repeating timer keeps the main looper busy.
package com.leochuan;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class AutoPlayRecyclerView extends RecyclerView {
    public AutoPlayRecyclerView(Context context) {
        super(context);
    }

    public AutoPlayRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
