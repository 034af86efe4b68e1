/*
 * Downloads the URL to a local file through Glide, scoped to the AnimView, and starts playing that
 * file in the view once ready; load failure or clearing only logs, through FileTarget.
 */
package com.live.play.xinlian.anim;

import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.transition.Transition;
import com.tencent.qgame.animplayer.AnimView;

import java.io.File;

public final class AnimViewLoaderKt {
    public static final void loadIntoAnimView(AnimView animView, String url) {
        Glide.with((View) animView).asFile().load(url).into(new FileTarget() {
            @Override
            public void onResourceReady(File resource, Transition<? super File> transition) {
                animView.startPlay(resource);
            }
        });
    }
}
