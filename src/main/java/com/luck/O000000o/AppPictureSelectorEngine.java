/*
 * Supplies PictureSelector's engines when it rebuilds them. Only the image loader is provided, the
 * shared GlideImageEngine, and every other factory here returns null.
 */
package com.luck.O000000o;

import com.luck.picture.lib.basic.IBridgeLoaderFactory;
import com.luck.picture.lib.engine.CompressEngine;
import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.engine.ExtendLoaderEngine;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.engine.PictureSelectorEngine;
import com.luck.picture.lib.engine.SandboxFileEngine;
import com.luck.picture.lib.engine.UriToFileTransformEngine;
import com.luck.picture.lib.engine.VideoPlayerEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnInjectLayoutResourceListener;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import java.util.ArrayList;

/**
 * PictureSelector 全局引擎（Application 的 getPictureSelectorEngine 返回）：选图页被系统回收重建后，
 * 用它找回图片加载引擎；压缩、裁剪等由每次打开选图时自己设置，这里不给。
 */
public final class AppPictureSelectorEngine implements PictureSelectorEngine {

    @Override
    public ImageEngine createImageLoaderEngine() {
        // Returns the process-wide singleton instead of a new engine for each request.
        return GlideImageEngine.getInstance();
    }

    @Override
    public CompressEngine createCompressEngine() {
        // Null for compression; like the other null factories below, no engine of this kind is
        // restored after a rebuild.
        return null;
    }

    @Override
    public CompressFileEngine createCompressFileEngine() {
        return null;
    }

    @Override
    public ExtendLoaderEngine createLoaderDataEngine() {
        return null;
    }

    @Override
    public VideoPlayerEngine createVideoPlayerEngine() {
        return null;
    }

    @Override
    public IBridgeLoaderFactory onCreateLoader() {
        return null;
    }

    @Override
    public SandboxFileEngine createSandboxFileEngine() {
        return null;
    }

    @Override
    public UriToFileTransformEngine createUriToFileTransformEngine() {
        return null;
    }

    @Override
    public OnInjectLayoutResourceListener createLayoutResourceListener() {
        return null;
    }

    /** 重建后原来的结果回调已不在，结果只能丢弃 */
    @Override
    public OnResultCallbackListener<LocalMedia> getResultCallbackListener() {
        // Returns a new no-op listener on every call, which drops cancellations as well as
        // results.
        return new OnResultCallbackListener<LocalMedia>() {
            @Override
            public void onResult(ArrayList<LocalMedia> result) {
            }

            @Override
            public void onCancel() {
            }
        };
    }
}
