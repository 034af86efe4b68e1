/*
 * Rounds a view's corners by masking a saved canvas layer, and optionally draws a stroke along the
 * edge. init reads radii, stroke and layer options from XML attributes and allocates the paths,
 * rects and paint. setSize then stores the size and derives the inner mask rect, the half-inset
 * stroke rect and both radius arrays through refreshRadius. Each frame, beginDraw saves a layer
 * and draw erases everything outside the rounded rect, restores that layer and strokes on top.
 * Every setter stores new values and reruns setSize with the last size, so the derived geometry
 * stays current.
 */
package net.torrilor.roundview.delegate;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Xfermode;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.live.play.xinlian.R;
import net.torrilor.roundview.util.DensityUtil;

public class RoundViewDelegateImpl implements RoundViewDelegate {
    private float bottomLeftRadius;
    private float bottomRightRadius;
    /**
     * When true, setSize replaces all four corner radii with half the shorter side.
     */
    private boolean circle;
    /**
     * Read from the same attribute as strokeColor; when it is stateful, draw re-resolves
     * strokeColor from it on every frame.
     */
    private ColorStateList colorStateList;
    private Context context;
    private Path mClipPath;
    private RectF mLayerRect;
    /**
     * From rNewLayer: above API 28 it makes beginDraw use the full-size layer rect, and from API
     * 28 on it makes init give a ViewGroup a software layer.
     */
    private boolean mNewLayer;
    private Paint mPaint;
    private RectF mRect;
    private RectF mStrokeRect;
    private Path mStrokePath;
    private View mView;
    private Xfermode mXfermode;
    private int mheight;
    private int mwidth;
    /**
     * Eight values, an x and a y radius per corner in addRoundRect order (top-left, top-right,
     * bottom-right, bottom-left), each shrunk by the full stroke width for the mask path.
     */
    private float[] radii;
    private int strokeColor;
    private float strokeWidth;
    /**
     * Same layout as radii but shrunk by half the stroke width, for the stroke path.
     */
    private float[] strokeWidthRadii;
    private float topLeftRadius;
    private float topRightRadius;

    @Override // net.torrilor.roundview.delegate.RoundViewDelegate
    public void init(Context context2, AttributeSet attrs, View view) {
        // A ViewGroup without a background skips its own drawing by default; a fully transparent
        // background keeps its draw pass running.
        if ((view instanceof ViewGroup) && view.getBackground() == null) {
            view.setBackgroundColor(Color.parseColor("#00000000"));
        }
        this.context = context2;
        this.mView = view;
        this.radii = new float[8];
        this.strokeWidthRadii = new float[8];
        this.mPaint = new Paint();
        this.mRect = new RectF();
        this.mStrokeRect = new RectF();
        this.mLayerRect = new RectF();
        this.mStrokePath = new Path();
        this.mClipPath = new Path();
        // Each mode pairs with a branch in draw. From API 23 draw paints the area outside the
        // rounded rect and DST_OUT erases it; before that it paints the rounded rect itself and
        // DST_IN keeps only that area.
        this.mXfermode = new PorterDuffXfermode(Build.VERSION.SDK_INT >= 23 ? PorterDuff.Mode.DST_OUT : PorterDuff.Mode.DST_IN);
        // As an ARGB int, -1 is opaque white; it stays the stroke colour unless rStrokeColor is
        // set.
        this.strokeColor = -1;
        TypedArray attributes = context2.obtainStyledAttributes(attrs, R.styleable.RoundCorner);
        // With no attributes the radii and stroke stay 0, so the mask covers the whole view with
        // square corners and no stroke is drawn.
        if (attributes == null) {
            return;
        }
        float all = attributes.getDimension(R.styleable.RoundCorner_rRadius, 0.0f);
        float left = attributes.getDimension(R.styleable.RoundCorner_rLeftRadius, all);
        float right = attributes.getDimension(R.styleable.RoundCorner_rRightRadius, all);
        float top = attributes.getDimension(R.styleable.RoundCorner_rTopRadius, all);
        float bottom = attributes.getDimension(R.styleable.RoundCorner_rBottomRadius, all);
        // An explicit corner wins; otherwise the top or bottom side radius is used if positive,
        // else the left or right one, and each side falls back to rRadius. Example: setting only
        // rLeftRadius=10 gives 10 to top-left and bottom-left and 0 to the right corners; adding
        // rTopRadius=4 turns top-left and top-right into 4.
        this.topLeftRadius = attributes.getDimension(R.styleable.RoundCorner_rTopLeftRadius, top > 0.0f ? top : left);
        this.topRightRadius = attributes.getDimension(R.styleable.RoundCorner_rTopRightRadius, top > 0.0f ? top : right);
        this.bottomLeftRadius = attributes.getDimension(R.styleable.RoundCorner_rBottomLeftRadius, bottom > 0.0f ? bottom : left);
        this.bottomRightRadius = attributes.getDimension(R.styleable.RoundCorner_rBottomRightRadius, bottom > 0.0f ? bottom : right);
        this.strokeWidth = attributes.getDimension(R.styleable.RoundCorner_rStrokeWidth, 0.0f);
        this.strokeColor = attributes.getColor(R.styleable.RoundCorner_rStrokeColor, this.strokeColor);
        this.colorStateList = attributes.getColorStateList(R.styleable.RoundCorner_rStrokeColor);
        this.mNewLayer = attributes.getBoolean(R.styleable.RoundCorner_rNewLayer, false);
        if (this.mNewLayer && Build.VERSION.SDK_INT >= 28 && (view instanceof ViewGroup)) {
            // Layer type 1 is View.LAYER_TYPE_SOFTWARE.
            view.setLayerType(1, null);
        }
        // Reached only when attributes were obtained; the early return above has no array to
        // release.
        attributes.recycle();
    }

    @Override // net.torrilor.roundview.delegate.RoundViewDelegate
    public void setSize(int width, int height) {
        this.mwidth = width;
        this.mheight = height;
        if (this.circle) {
            // Half the shorter side: a 200 by 120 view gives 60 on each corner.
            float radius = ((float) Math.min(height, width)) * 1.0f * 0.5f;
            this.topLeftRadius = radius;
            this.topRightRadius = radius;
            this.bottomRightRadius = radius;
            this.bottomLeftRadius = radius;
        }
        // Rebuilds both radius arrays from the corner radii, so it has to follow the circle
        // override above.
        refreshRadius();
        RectF rectF = this.mRect;
        if (rectF != null) {
            float f = this.strokeWidth;
            // The mask rect is inset by the full stroke width and the stroke rect by half of it,
            // so a stroke centred on the latter covers exactly the band outside the former. With
            // width 100 and stroke 4, the mask runs from 4 to 96 and the stroke path sits at 2 and
            // 98, spanning 0 to 100.
            rectF.set(f, f, ((float) width) - f, ((float) height) - f);
        }
        RectF rectF2 = this.mStrokeRect;
        if (rectF2 != null) {
            rectF2.set(this.strokeWidth * 0.5f, this.strokeWidth * 0.5f, ((float) width) - (this.strokeWidth * 0.5f), ((float) height) - (this.strokeWidth * 0.5f));
        }
        RectF rectF3 = this.mLayerRect;
        if (rectF3 != null) {
            rectF3.set(0.0f, 0.0f, (float) width, (float) height);
        }
    }

    @Override // net.torrilor.roundview.delegate.RoundViewDelegate
    public void beginDraw(Canvas canvas) {
        // 31 is Canvas.ALL_SAVE_FLAG. The layer is bounded by the stroke-inset mask rect unless
        // rNewLayer is set and the API is above 28, in which case it spans the whole view. A draw
        // call must follow, because its restore pops this layer.
        canvas.saveLayer(!this.mNewLayer || Build.VERSION.SDK_INT <= 28 ? this.mRect : this.mLayerRect, null, 31);
    }

    @Override // net.torrilor.roundview.delegate.RoundViewDelegate
    public void draw(Canvas canvas, int[] drawableState) {
        // The paint and stroke path are shared across frames, so both are reset here and the
        // stroke settings from the previous frame do not reach the mask.
        this.mPaint.reset();
        this.mStrokePath.reset();
        this.mPaint.setAntiAlias(true);
        this.mPaint.setStyle(Paint.Style.FILL);
        this.mPaint.setXfermode(this.mXfermode);
        // The mask shape is the stroke-inset rect with radii shrunk by the full stroke width.
        this.mStrokePath.addRoundRect(this.mRect, this.radii, Path.Direction.CCW);
        if (Build.VERSION.SDK_INT >= 23) {
            // Erase the area outside the rounded rectangle
            this.mClipPath.reset();
            this.mClipPath.addRect(this.mLayerRect, Path.Direction.CCW);
            // Subtracting the rounded path from the full layer rect leaves the corner areas and
            // the stroke band, and DST_OUT clears those pixels.
            this.mClipPath.op(this.mStrokePath, Path.Op.DIFFERENCE);
            canvas.drawPath(this.mClipPath, this.mPaint);
        } else {
            // DST_IN keeps only the layer pixels covered by the rounded path.
            canvas.drawPath(this.mStrokePath, this.mPaint);
        }
        this.mPaint.setXfermode(null);
        // Popping the layer composites the masked content back onto the canvas; the stroke is
        // drawn afterwards, so the mask cannot erase it.
        canvas.restore();
        if (this.strokeWidth > 0.0f) {
            ColorStateList colorStateList2 = this.colorStateList;
            if (colorStateList2 != null && colorStateList2.isStateful()) {
                // A stateful list overwrites strokeColor for the current drawable state, so in
                // that case a colour passed to setStrokeColor lasts only until the next draw.
                this.strokeColor = this.colorStateList.getColorForState(drawableState, this.colorStateList.getDefaultColor());
            }
            this.mPaint.setStyle(Paint.Style.STROKE);
            this.mPaint.setStrokeWidth(this.strokeWidth);
            this.mPaint.setColor(this.strokeColor);
            this.mStrokePath.reset();
            // Uses the half-inset rect and radii so the stroke's centre line is concentric with
            // the mask edge.
            this.mStrokePath.addRoundRect(this.mStrokeRect, this.strokeWidthRadii, Path.Direction.CCW);
            canvas.drawPath(this.mStrokePath, this.mPaint);
        }
    }

    @Override // net.torrilor.roundview.delegate.RoundViewDelegate
    public void setRadius(float amount) {
        // Before init there is no context to pass to DensityUtil.dp2px, so the call does nothing.
        if (this.context == null) {
            return;
        }
        // All four corners get the same value returned by DensityUtil.dp2px.
        float dimension = DensityUtil.dp2px(this.context, amount);
        this.topLeftRadius = dimension;
        this.topRightRadius = dimension;
        this.bottomLeftRadius = dimension;
        this.bottomRightRadius = dimension;
        if (this.mView != null) {
            // Rerunning setSize with the stored size rebuilds the radius arrays and rects from the
            // new corners; invalidate then requests a redraw that uses them.
            setSize(this.mwidth, this.mheight);
            this.mView.invalidate();
        }
    }

    @Override // net.torrilor.roundview.delegate.RoundViewDelegate
    public void setLeftRadius(float amount) {
        if (this.context == null) {
            return;
        }
        float dimension = DensityUtil.dp2px(this.context, amount);
        // Sets both left-side corners; the right ones keep their values.
        this.bottomLeftRadius = dimension;
        this.topLeftRadius = dimension;
        if (this.mView != null) {
            setSize(this.mwidth, this.mheight);
            this.mView.invalidate();
        }
    }

    @Override // net.torrilor.roundview.delegate.RoundViewDelegate
    public void setTopRadius(float amount) {
        if (this.context == null) {
            return;
        }
        float dimension = DensityUtil.dp2px(this.context, amount);
        // Sets both top corners; the bottom ones keep their values.
        this.topRightRadius = dimension;
        this.topLeftRadius = dimension;
        if (this.mView != null) {
            setSize(this.mwidth, this.mheight);
            this.mView.invalidate();
        }
    }

    @Override // net.torrilor.roundview.delegate.RoundViewDelegate
    public void setRightRadius(float amount) {
        if (this.context == null) {
            return;
        }
        float dimension = DensityUtil.dp2px(this.context, amount);
        // Sets both right-side corners; the left ones keep their values.
        this.bottomRightRadius = dimension;
        this.topRightRadius = dimension;
        if (this.mView != null) {
            setSize(this.mwidth, this.mheight);
            this.mView.invalidate();
        }
    }

    @Override // net.torrilor.roundview.delegate.RoundViewDelegate
    public void setBottomRadius(float amount) {
        if (this.context == null) {
            return;
        }
        float dimension = DensityUtil.dp2px(this.context, amount);
        // Sets both bottom corners; the top ones keep their values.
        this.bottomRightRadius = dimension;
        this.bottomLeftRadius = dimension;
        if (this.mView != null) {
            setSize(this.mwidth, this.mheight);
            this.mView.invalidate();
        }
    }

    @Override // net.torrilor.roundview.delegate.RoundViewDelegate
    public void setTopLeftRadius(float amount) {
        if (this.context == null) {
            return;
        }
        // Changes only this corner, and the setSize call below refreshes its entries in both
        // radius arrays.
        this.topLeftRadius = DensityUtil.dp2px(this.context, amount);
        if (this.mView != null) {
            setSize(this.mwidth, this.mheight);
            this.mView.invalidate();
        }
    }

    @Override // net.torrilor.roundview.delegate.RoundViewDelegate
    public void setTopRightRadius(float amount) {
        if (this.context == null) {
            return;
        }
        this.topRightRadius = DensityUtil.dp2px(this.context, amount);
        if (this.mView != null) {
            setSize(this.mwidth, this.mheight);
            this.mView.invalidate();
        }
    }

    @Override // net.torrilor.roundview.delegate.RoundViewDelegate
    public void setBottomLeftRadius(float amount) {
        if (this.context == null) {
            return;
        }
        this.bottomLeftRadius = DensityUtil.dp2px(this.context, amount);
        if (this.mView != null) {
            setSize(this.mwidth, this.mheight);
            this.mView.invalidate();
        }
    }

    @Override // net.torrilor.roundview.delegate.RoundViewDelegate
    public void setBottomRightRadius(float amount) {
        if (this.context == null) {
            return;
        }
        this.bottomRightRadius = DensityUtil.dp2px(this.context, amount);
        if (this.mView != null) {
            setSize(this.mwidth, this.mheight);
            this.mView.invalidate();
        }
    }

    @Override // net.torrilor.roundview.delegate.RoundViewDelegate
    public void setStrokeWidth(float dp) {
        if (this.context == null) {
            return;
        }
        // The stroke width also sets the insets of both rects and the shrinkage of both radius
        // arrays, which setSize recomputes below.
        this.strokeWidth = DensityUtil.dp2px(this.context, dp);
        if (this.mView != null) {
            setSize(this.mwidth, this.mheight);
            this.mView.invalidate();
        }
    }

    @Override // net.torrilor.roundview.delegate.RoundViewDelegate
    public void setStrokeColor(int color) {
        // Needs no context. Colour does not enter the geometry that setSize recomputes; the redraw
        // from invalidate picks it up through draw.
        this.strokeColor = color;
        if (this.mView != null) {
            setSize(this.mwidth, this.mheight);
            this.mView.invalidate();
        }
    }

    /**
     * Example: a corner of 12 with a stroke of 4 gives 8 in radii for the mask and 10 in
     * strokeWidthRadii. The stroke line, 2 inside the edge, then shares the mask's corner centre.
     */
    private void refreshRadius() {
        this.radii[0] = this.topLeftRadius - this.strokeWidth;
        this.radii[1] = this.topLeftRadius - this.strokeWidth;
        this.radii[2] = this.topRightRadius - this.strokeWidth;
        this.radii[3] = this.topRightRadius - this.strokeWidth;
        this.radii[4] = this.bottomRightRadius - this.strokeWidth;
        this.radii[5] = this.bottomRightRadius - this.strokeWidth;
        this.radii[6] = this.bottomLeftRadius - this.strokeWidth;
        this.radii[7] = this.bottomLeftRadius - this.strokeWidth;
        this.strokeWidthRadii[0] = this.topLeftRadius - (this.strokeWidth * 0.5f);
        this.strokeWidthRadii[1] = this.topLeftRadius - (this.strokeWidth * 0.5f);
        this.strokeWidthRadii[2] = this.topRightRadius - (this.strokeWidth * 0.5f);
        this.strokeWidthRadii[3] = this.topRightRadius - (this.strokeWidth * 0.5f);
        this.strokeWidthRadii[4] = this.bottomRightRadius - (this.strokeWidth * 0.5f);
        this.strokeWidthRadii[5] = this.bottomRightRadius - (this.strokeWidth * 0.5f);
        this.strokeWidthRadii[6] = this.bottomLeftRadius - (this.strokeWidth * 0.5f);
        this.strokeWidthRadii[7] = this.bottomLeftRadius - (this.strokeWidth * 0.5f);
    }
}
