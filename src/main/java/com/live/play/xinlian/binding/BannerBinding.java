/*
 * Binds a banner row whose root is a HorizontalVP2Container holding an ImageView and a
 * ScrollImage. bind looks both up by id and either returns a holder of them or throws, naming the
 * first one it could not find.
 */
package com.live.play.xinlian.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.live.play.xinlian.R;
import com.live.play.xinlian.widget.HorizontalVP2Container;
import com.live.play.xinlian.widget.ScrollImage;

public final class BannerBinding {


    private final HorizontalVP2Container rootView;

    public final ImageView ivBanner;
    public final ScrollImage bannerView;

    private BannerBinding(@NonNull HorizontalVP2Container rootView, @NonNull ImageView ivBanner, @NonNull ScrollImage scrollImage) {
        this.rootView = rootView;
        this.ivBanner = ivBanner;
        this.bannerView = scrollImage;
    }

    /**
     * Lookups run in field order and i holds the id being tried. If iv_banner is found but
     * scroll_image is not, i is still R.id.scroll_image at the throw, so the message names
     * scroll_image.
     */
    public static BannerBinding bind(@NonNull View rootView) {
        int i = R.id.iv_banner;
        ImageView ivBanner = rootView.findViewById(i);
        if (ivBanner != null) {
            i = R.id.scroll_image;
            ScrollImage scrollImage = rootView.findViewById(i);
            if (scrollImage != null) {
                return new BannerBinding((HorizontalVP2Container) rootView, ivBanner, scrollImage);
            }
        }

        String resourceName = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }


}
