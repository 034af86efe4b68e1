package com.live.play.xinlian.image.filter;

public final class ImageFilterFactory {

    private ImageFilterFactory() {
    }

    public static ImageFilter getFilter() {
        return new ImageFilter();
    }
}
