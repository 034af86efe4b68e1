/*
 * Loads the local heart JSON into one Lottie view when DownloadManager2 runs it as a no-argument
 * Kotlin function.
 */
package com.live.play.xinlian.dynamic.adapter;

import com.airbnb.lottie.LottieAnimationView;

import java.io.FileInputStream;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class LottieLoadTask extends Lambda<Unit> implements Function0<Unit> {
    final LottieAnimationView view;
    final String path;

    LottieLoadTask(LottieAnimationView view, String path) {
        // Arity 0 matches Function0, the no-argument function type Kotlin callers expect.
        super(0);
        this.view = view;
        this.path = path;
    }

    @Override
    public Unit invoke() {
        loadLottie();
        return Unit.INSTANCE;
    }

    public final void loadLottie() {

        try {
            // The view tag acts as a done flag. The first run tags the view with its id plus the
            // file name, and later runs for the same view skip loading. Because the tag is set
            // before the file is opened, a failed open also stops later attempts.
            if (this.view.getTag() == null) {
                this.view.setTag(this.view.getId() + "data_dynamic_love.json");
                this.view.setAnimation(new FileInputStream(this.path), "data_dynamic_love.json");
            }
        } catch (Throwable throwable) {
            // Any failure, including a missing file, reaches the caller unwrapped.
            throw rethrow(throwable);
        }
    }

    // Rethrows a checked exception unchanged, since invoke() cannot declare it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
