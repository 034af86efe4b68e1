// Stand-in for Fresco's entry point (com.facebook.fresco): the real one loads native image code,
// which cannot run here. initialize() keeps the context; controllers load images plainly.
package com.facebook.drawee.backends.pipeline;

import android.content.Context;

public class Fresco {
    private static Context appContext;

    public static void initialize(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static boolean hasBeenInitialized() {
        return appContext != null;
    }

    public static PipelineDraweeControllerBuilder newDraweeControllerBuilder() {
        return new PipelineDraweeControllerBuilder();
    }
}
