/*
 * Receives a gallery selection from PictureSelector, as set up by openGallery2 with a chosen media
 * type, crop engine and compress engine. Each non-null item goes to ImagePicker.processMedia,
 * which resolves it to a File off the main thread and reports back through the stored callbacks.
 * Cancellation reaches the error callback as a CancellationException. Unlike the camera listener,
 * it shows no loading indicator of its own.
 */
package com.live.play.xinlian.picker;

import android.app.Activity;
import android.content.Context;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.CancellationException;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class GalleryResultListener implements OnResultCallbackListener<LocalMedia> {
    final Activity activity;
    final Function1<Throwable, Unit> errorCallback;
    final Function1<File, Unit> successCallback;

    GalleryResultListener(Function1<? super Throwable, Unit> onError, Activity activity, Function1<? super File, Unit> accept) {
        this.errorCallback = (Function1<Throwable, Unit>) onError;
        this.activity = activity;
        this.successCallback = (Function1<File, Unit>) accept;
    }

    @Override
    public void onCancel() {
        Function1<Throwable, Unit> callback = this.errorCallback;
        if (callback != null) {
            callback.invoke(new CancellationException());
        }
    }

    @Override
    public void onResult(ArrayList<LocalMedia> list) {
        // An empty selection ends with no callback at all, and a null list is skipped by the null
        // check below.
        boolean empty = list != null && list.isEmpty();

        if (empty) {
            return;
        }

        if (list != null) {
            Iterator iterator = list.iterator();
            while (true) {
                if (!iterator.hasNext()) {
                    break;
                }
                LocalMedia localMedia = (LocalMedia)iterator.next();
                if (localMedia == null) {
                    continue;
                }
                ImagePicker.processMedia(ImagePicker.instance, (Context)this.activity, localMedia, this.successCallback, this.errorCallback, false);
            }
        }
    }
}
