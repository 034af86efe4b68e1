// Stand-in for uCrop's TransformImageView (com.yalantis.ucrop, PictureSelector's crop fork, not
// served): an ImageView that shows its image through a matrix and reports load, rotation and scale
// to its TransformImageListener.
package com.yalantis.ucrop.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

public class TransformImageView extends ImageView {
    protected final Matrix currentImageMatrix = new Matrix();
    private final float[] matrixValues = new float[9];
    protected TransformImageListener transformImageListener;

    public TransformImageView(Context context) {
        this(context, null);
    }

    public TransformImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
    }

    public void setTransformImageListener(TransformImageListener listener) {
        transformImageListener = listener;
    }

    /** Shows the image file that the uri names; one that can't be read throws. */
    public void setImageUri(Uri uri) throws Exception {
        // Decodes the uri's path at once on the caller's thread with no size cap or EXIF rotation,
        // unlike uCrop, which loads the bitmap in the background, downsamples it and applies its
        // EXIF orientation; a content uri, whose path is not a file, throws here.
        Bitmap bitmap = BitmapFactory.decodeFile(uri.getPath());
        if (bitmap == null) {
            throw new Exception("can't read " + uri);
        }
        setImageBitmap(bitmap);
    }

    /** The image shown, as a bitmap (null when none or not a bitmap). */
    public Bitmap getViewBitmap() {
        Drawable drawable = getDrawable();
        return drawable instanceof BitmapDrawable ? ((BitmapDrawable) drawable).getBitmap() : null;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        if (currentImageMatrix == null) {
            return; // called by ImageView's constructor
        }
        if (drawable == null) {
            if (transformImageListener != null) {
                transformImageListener.onLoadFailure(new IllegalArgumentException("no image"));
            }
            return;
        }
        fitImage();
        if (transformImageListener != null) {
            transformImageListener.onLoadComplete();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (getDrawable() != null) {
            fitImage();
        }
    }

    /** Centres the image and scales it to fit the view. */
    protected void fitImage() {
        Drawable drawable = getDrawable();
        int dw = drawable.getIntrinsicWidth();
        int dh = drawable.getIntrinsicHeight();
        int vw = getWidth() - getPaddingLeft() - getPaddingRight();
        int vh = getHeight() - getPaddingTop() - getPaddingBottom();
        currentImageMatrix.reset();
        if (dw > 0 && dh > 0 && vw > 0 && vh > 0) {
            // Fits the whole image inside the view, whereas uCrop's crop view starts the image
            // scaled to cover the crop frame, taking the larger of the two ratios.
            float scale = Math.min(vw / (float) dw, vh / (float) dh);
            currentImageMatrix.postScale(scale, scale);
            currentImageMatrix.postTranslate(getPaddingLeft() + (vw - dw * scale) / 2f, getPaddingTop() + (vh - dh * scale) / 2f);
        }
        setImageMatrix(currentImageMatrix);
    }

    public float getCurrentScale() {
        currentImageMatrix.getValues(matrixValues);
        float x = matrixValues[Matrix.MSCALE_X];
        float y = matrixValues[Matrix.MSKEW_Y];
        return (float) Math.sqrt(x * x + y * y);
    }

    public float getCurrentAngle() {
        currentImageMatrix.getValues(matrixValues);
        return (float) -(Math.atan2(matrixValues[Matrix.MSKEW_X], matrixValues[Matrix.MSCALE_X]) * (180 / Math.PI));
    }

    public void postTranslate(float deltaX, float deltaY) {
        if (deltaX != 0 || deltaY != 0) {
            currentImageMatrix.postTranslate(deltaX, deltaY);
            setImageMatrix(currentImageMatrix);
        }
    }

    public void postScale(float deltaScale, float px, float py) {
        if (deltaScale != 0) {
            currentImageMatrix.postScale(deltaScale, deltaScale, px, py);
            setImageMatrix(currentImageMatrix);
            if (transformImageListener != null) {
                transformImageListener.onScale(getCurrentScale());
            }
        }
    }

    public void postRotate(float deltaAngle, float px, float py) {
        if (deltaAngle != 0) {
            currentImageMatrix.postRotate(deltaAngle, px, py);
            setImageMatrix(currentImageMatrix);
            if (transformImageListener != null) {
                transformImageListener.onRotate(getCurrentAngle());
            }
        }
    }

    /** Rotates the image about the view's centre. */
    public void postRotate(float deltaAngle) {
        postRotate(deltaAngle, getWidth() / 2f, getHeight() / 2f);
    }

    public interface TransformImageListener {
        void onLoadComplete();

        void onLoadFailure(Exception e);

        void onRotate(float currentAngle);

        void onScale(float currentScale);
    }
}
