// Stand-in for Fresco's PipelineDraweeControllerBuilder: collects the image address, the
// auto-play flag and the listener for the controller it builds.
package com.facebook.drawee.backends.pipeline;

import android.net.Uri;

import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.imagepipeline.image.ImageInfo;

public class PipelineDraweeControllerBuilder {
    private Uri uri;
    private boolean autoPlayAnimations;
    private ControllerListener<? super ImageInfo> listener;

    public PipelineDraweeControllerBuilder setUri(Uri uri) {
        this.uri = uri;
        return this;
    }

    public PipelineDraweeControllerBuilder setUri(String uriString) {
        this.uri = uriString == null ? null : Uri.parse(uriString);
        return this;
    }

    public PipelineDraweeControllerBuilder setAutoPlayAnimations(boolean autoPlayAnimations) {
        this.autoPlayAnimations = autoPlayAnimations;
        return this;
    }

    public PipelineDraweeControllerBuilder setControllerListener(ControllerListener<? super ImageInfo> listener) {
        this.listener = listener;
        return this;
    }

    /**
     * This builds a plain AbstractDraweeController, whereas Fresco's builder gives a
     * PipelineDraweeController.
     */
    public AbstractDraweeController build() {
        return new AbstractDraweeController(uri, autoPlayAnimations, listener);
    }
}
