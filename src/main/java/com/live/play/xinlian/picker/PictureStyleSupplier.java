/*
 * Supplies the default PictureSelectorStyle to the Lazy in ImagePicker. invoke makes a new style
 * on each call, but the Lazy calls it once, so a single style is shared.
 */
package com.live.play.xinlian.picker;

import com.luck.picture.lib.style.PictureSelectorStyle;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class PictureStyleSupplier extends Lambda implements Function0 {
    public static final PictureStyleSupplier INSTANCE = new PictureStyleSupplier();

    PictureStyleSupplier() {
        super(0);
    }

    public final PictureSelectorStyle createStyle() {
        return new PictureSelectorStyle();
    }

    @Override
    public Object invoke() {
        return createStyle();
    }
}
