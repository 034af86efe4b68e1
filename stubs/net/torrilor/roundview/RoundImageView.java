// Stand-in for the roundview library's RoundImageView (no published artifact; its delegate is in
// the first commit): an ImageView whose corners and border are drawn by RoundViewDelegateImpl from
// the RoundCorner attributes.
package net.torrilor.roundview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import net.torrilor.roundview.delegate.RoundViewDelegate;
import net.torrilor.roundview.delegate.RoundViewDelegateImpl;

public class RoundImageView extends AppCompatImageView {
    private final RoundViewDelegate delegate = new RoundViewDelegateImpl();

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        delegate.init(context, attrs, this);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        delegate.setSize(w, h);
    }

    @Override
    public void draw(Canvas canvas) {
        delegate.beginDraw(canvas);
        super.draw(canvas);
        delegate.draw(canvas, getDrawableState());
    }

}
