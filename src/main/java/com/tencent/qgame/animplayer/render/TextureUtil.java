/*
 * Uploads a bitmap into a new mipmapped GL 2D texture and returns its name. It returns 0 if no
 * name could be generated, or if the bitmap is null or recycled, in which case the new name is
 * deleted again. It must run on a thread with a current GL context, and the caller must delete the
 * texture.
 */
package com.tencent.qgame.animplayer.render;

import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLUtils;

import com.tencent.qgame.animplayer.util.ALog;

// 加载纹理
public final class TextureUtil {
    public static final TextureUtil INSTANCE = new TextureUtil();
    private TextureUtil() {
    }

    public final int loadTexture(Bitmap bitmap) {
        int[] textures = new int[1];
        GLES20.glGenTextures(1, textures, 0);
        if (textures[0] == 0) {
            return 0;
        }
        if (bitmap == null) {
            // 删除纹理
            GLES20.glDeleteTextures(1, textures, 0);
            return 0;
        }
        if (bitmap.isRecycled()) {
            ALog.INSTANCE.e("TextureUtil", "bitmap isRecycled");
            GLES20.glDeleteTextures(1, textures, 0);
            return 0;
        }
        // 绑定
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textures[0]);
        // 过滤参数
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR_MIPMAP_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        // 将位图数据传输到GPU
        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
        // Required because the minification filter samples mipmaps; without these levels the
        // texture is incomplete and cannot be sampled correctly.
        GLES20.glGenerateMipmap(GLES20.GL_TEXTURE_2D);
        // Unbinds so that later GL calls cannot change this texture.
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        // 返回纹理ID
        return textures[0];
    }
}
