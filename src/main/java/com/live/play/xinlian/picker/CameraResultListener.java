/*
 * Receives the camera capture result from PictureSelector, shows the activity's loading indicator,
 * and resolves each captured item to a File through ImagePicker.processMedia. processMedia reports
 * the File to the success or error callback on the main thread. A cancelled capture reaches the
 * error callback as a CancellationException. onResult casts the activity to BaseActivity, so the
 * caller must pass one.
 */
package com.live.play.xinlian.picker;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.live.play.xinlian.activity.base.BaseActivity;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.CancellationException;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CameraResultListener implements OnResultCallbackListener<LocalMedia> {
    final Activity activity;
    final Function1<Throwable, Unit> errorCallback;
    final Function1<File, Unit> successCallback;

    CameraResultListener(Function1<? super Throwable, Unit> onError, Activity activity, Function1<? super File, Unit> accept) {
        this.errorCallback = (Function1<Throwable, Unit>) onError;
        this.activity = activity;
        this.successCallback = (Function1<File, Unit>) accept;
    }

    @Override
    public void onCancel() {
        Log.d("PictureSelectorHelper", "onCancel: input_panel_take");
        Function1<Throwable, Unit> callback = this.errorCallback;
        if (callback != null) {
            callback.invoke(new CancellationException());
        }
    }

    @Override
    public void onResult(ArrayList<LocalMedia> list) {
        // An empty list returns before the loading indicator is shown, so no callback fires.
        boolean empty = list != null && list.isEmpty();

        if (empty) {
            return;
        }

        ((BaseActivity)this.activity).showDefaultLoading();

        Iterator iterator = list.iterator();
        while (true) {
            if (!iterator.hasNext()) {
                ((BaseActivity)this.activity).dismissLoading();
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
