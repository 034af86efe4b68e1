// Stand-in for RongCloud IMKit's io.rong.imkit.conversation.extension.component.plugin.FilePlugin: the
// kit's "send a file" button. File sending is not offered here; a tap does nothing.
package io.rong.imkit.conversation.extension.component.plugin;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import androidx.fragment.app.Fragment;

import io.rong.imkit.conversation.extension.RongExtension;

public class FilePlugin implements IPluginModule {
    @Override
    public Drawable obtainDrawable(Context context) {
        return new ColorDrawable(0xFFCCCCCC);
    }

    @Override
    public String obtainTitle(Context context) {
        return "文件";
    }

    /**
     * Does nothing here, while the kit's FilePlugin opens a file picker and sends the chosen
     * files.
     */
    @Override
    public void onClick(Fragment currentFragment, RongExtension extension, int index) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
