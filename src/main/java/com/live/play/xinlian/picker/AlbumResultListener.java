/*
 * Receives the photo-album selection from PictureSelector and passes each non-null selected item
 * to ImagePicker.processMedia. processMedia resolves the item to a File on a background thread and
 * reports it through the stored success or error callback on the main thread. Closing the picker
 * becomes a CancellationException sent to the error callback.
 */
package com.live.play.xinlian.picker;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.CancellationException;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class AlbumResultListener implements OnResultCallbackListener<LocalMedia> {
    final Activity activity;
    final Function1<Throwable, Unit> errorCallback;
    final Function1<File, Unit> successCallback;

    /**
     * The wildcard callbacks are narrowed with unchecked casts so they can be stored as plain
     * Function1 fields and handed straight to processMedia.
     */
    AlbumResultListener(Function1<? super Throwable, Unit> onError, Activity activity, Function1<? super File, Unit> accept) {
        this.errorCallback = (Function1<Throwable, Unit>) onError;
        this.activity = activity;
        this.successCallback = (Function1<File, Unit>) accept;
    }

    @Override
    public void onCancel() {
        Log.d("PictureSelectorHelper", "onCancel: choose_from_photo_album");
        Function1<Throwable, Unit> callback = this.errorCallback;
        if (callback != null) {
            callback.invoke(new CancellationException());
        }
    }

    @Override
    public void onResult(ArrayList<LocalMedia> list) {
        // An empty selection returns without calling either callback, and a null list is skipped
        // by the null check below.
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
                // Passing false for compress makes compressMedia start from getPath rather than
                // getCompressPath. Each item gets its own processMedia call, so a selection of
                // three items produces three separate success callbacks.
                ImagePicker.processMedia(ImagePicker.instance, (Context)this.activity, localMedia, this.successCallback, this.errorCallback, false);
            }
        }
    }
}
