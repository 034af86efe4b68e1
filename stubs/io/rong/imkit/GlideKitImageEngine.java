// Stand-in for RongCloud IMKit's io.rong.imkit.GlideKitImageEngine: the kit's portrait loader over
// Glide, each portrait drawn through getPortraitTransformation().
package io.rong.imkit;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

public class GlideKitImageEngine implements KitImageEngine {

    protected Transformation<Bitmap> getPortraitTransformation() {
        return new CircleCrop();
    }

    @Override
    public void loadConversationPortrait(Context context, String url, ImageView imageView, Message message) {
        Glide.with(imageView).load(url).transform(getPortraitTransformation()).into(imageView);
    }

    @Override
    public void loadConversationListPortrait(Context context, String url, ImageView imageView, Conversation conversation) {
        Glide.with(imageView).load(url).transform(getPortraitTransformation()).into(imageView);
    }
}
