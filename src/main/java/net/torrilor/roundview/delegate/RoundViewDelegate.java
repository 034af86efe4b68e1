/*
 * Contract for rounding a view's corners and stroking its edge. In the implementation here, init
 * comes first and setSize follows each size change. beginDraw must precede every draw, since draw
 * restores the layer that beginDraw saves; the radius and stroke setters then rebuild the geometry
 * and redraw.
 */
package net.torrilor.roundview.delegate;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

public interface RoundViewDelegate {
    void beginDraw(Canvas canvas);

    void draw(Canvas canvas, int[] drawableState);

    void init(Context context, AttributeSet attrs, View view);

    void setBottomLeftRadius(float radius);

    void setBottomRadius(float radius);

    void setBottomRightRadius(float radius);

    void setLeftRadius(float radius);

    void setRadius(float radius);

    void setRightRadius(float radius);

    void setSize(int width, int height);

    void setStrokeColor(int color);

    void setStrokeWidth(float width);

    void setTopLeftRadius(float radius);

    void setTopRadius(float radius);

    void setTopRightRadius(float radius);
}
