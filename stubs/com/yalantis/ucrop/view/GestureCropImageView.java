// Stand-in for uCrop's GestureCropImageView (com.yalantis.ucrop, PictureSelector's crop fork, not
// served): the image under the crop frame; a finger drags it, two fingers scale and rotate it.
package com.yalantis.ucrop.view;

import android.content.Context;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

public class GestureCropImageView extends TransformImageView {
    private final ScaleGestureDetector scaleDetector;
    private boolean scaleEnabled = true;
    private boolean rotateEnabled = true;
    private float targetAspectRatio = 1f;
    private float lastX, lastY, lastAngle;
    private int lastPointers;

    public GestureCropImageView(Context context) {
        this(context, null);
    }

    public GestureCropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                postScale(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
    }

    public void setScaleEnabled(boolean scaleEnabled) {
        this.scaleEnabled = scaleEnabled;
    }

    public void setRotateEnabled(boolean rotateEnabled) {
        this.rotateEnabled = rotateEnabled;
    }

    /** Width / height of the crop frame. */
    public void setTargetAspectRatio(float targetAspectRatio) {
        // A ratio of 0 is used as it stands here, so the frame's height divides by zero, whereas
        // uCrop takes 0 to mean the image's own ratio.
        this.targetAspectRatio = targetAspectRatio;
        requestLayout();
    }

    public float getTargetAspectRatio() {
        return targetAspectRatio;
    }

    /** The crop frame: the largest rectangle of the target ratio centred in the view. */
    public RectF getCropRect() {
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        float cw = Math.min(w, h * targetAspectRatio);
        float ch = cw / targetAspectRatio;
        float left = getPaddingLeft() + (w - cw) / 2f;
        float top = getPaddingTop() + (h - ch) / 2f;
        return new RectF(left, top, left + cw, top + ch);
    }

    /**
     * Obfuscated no-arg call the code makes as the crop view fades in (real name unknown): brings
     * the image back to cover the crop frame, scaling it up and moving it as needed.
     */
    public void O00000Oo() {
        if (getDrawable() == null) {
            return;
        }
        RectF crop = getCropRect();
        RectF image = new RectF(0, 0, getDrawable().getIntrinsicWidth(), getDrawable().getIntrinsicHeight());
        currentImageMatrix.mapRect(image);
        if (image.width() <= 0 || image.height() <= 0) {
            return;
        }
        float scale = Math.max(crop.width() / image.width(), crop.height() / image.height());
        if (scale > 1f) {
            postScale(scale, image.centerX(), image.centerY());
            image.set(0, 0, getDrawable().getIntrinsicWidth(), getDrawable().getIntrinsicHeight());
            currentImageMatrix.mapRect(image);
        }
        float dx = image.left > crop.left ? crop.left - image.left : image.right < crop.right ? crop.right - image.right : 0;
        float dy = image.top > crop.top ? crop.top - image.top : image.bottom < crop.bottom ? crop.bottom - image.bottom : 0;
        postTranslate(dx, dy);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (scaleEnabled) {
            scaleDetector.onTouchEvent(event);
        }
        int pointers = event.getPointerCount();
        float x = 0, y = 0;
        for (int i = 0; i < pointers; i++) {
            x += event.getX(i) / pointers;
            y += event.getY(i) / pointers;
        }
        float angle = pointers > 1 ? (float) Math.toDegrees(Math.atan2(event.getY(1) - event.getY(0), event.getX(1) - event.getX(0))) : 0;
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_MOVE && pointers == lastPointers) {
            postTranslate(x - lastX, y - lastY);
            if (rotateEnabled && pointers > 1) {
                postRotate(angle - lastAngle, x, y);
            }
        }
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            // The image snaps back at once, while uCrop by default animates it back into the crop
            // bounds.
            O00000Oo();
        }
        lastX = x;
        lastY = y;
        lastAngle = angle;
        lastPointers = action == MotionEvent.ACTION_POINTER_UP ? -1 : pointers;
        return true;
    }
}
