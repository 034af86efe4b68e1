// Stand-in for ZoomPreviewPicture's MySimpleTarget: the answer of a preview image load.
package com.previewlibrary.loader;

import android.graphics.drawable.Drawable;

public interface MySimpleTarget {
    void onResourceReady();

    void onLoadFailed(Drawable errorDrawable);
}
