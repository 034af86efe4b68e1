/*
 * Adapts Luban's compression events to PictureSelector's key/value callback. On success it reports
 * the source path with the compressed file's absolute path.
 */
package com.live.play.xinlian.picker;

import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;

import java.io.File;

import top.zibin.luban.OnNewCompressListener;

public final class CompressCallback implements OnNewCompressListener {
    final OnKeyValueResultCallbackListener listener;

    CompressCallback(OnKeyValueResultCallbackListener listener) {
        this.listener = listener;
    }

    @Override
    public void onStart() {}

    @Override
    public void onSuccess(String filePath, File compressFile) {
        OnKeyValueResultCallbackListener callback = this.listener;
        if (callback != null) {
            callback.onCallback(filePath, compressFile.getAbsolutePath());
        }
    }

    @Override
    public void onError(String filePath, Throwable error) {
        OnKeyValueResultCallbackListener callback = this.listener;
        if (callback != null) {
            // A failed source is still reported under its own path, with null in place of a
            // compressed path.
            callback.onCallback(filePath, null);
        }
    }
}
