// Stand-in for RongCloud IMKit's io.rong.imkit.conversation.extension.RongExtension: the input area under
// a conversation. Here it is the row of plugin buttons the extension config gives for the conversation;
// a tap calls the plugin's onClick.
package io.rong.imkit.conversation.extension;

import android.content.Context;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import io.rong.imkit.conversation.extension.component.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;

import java.util.List;

/**
 * Only the plugin buttons are shown, while the kit's RongExtension also has the text box and a
 * plus button that opens the plugin panel.
 */
public class RongExtension extends LinearLayout {

    public RongExtension(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    /** Shows the plugins of the registered extension config for this conversation. */
    public void bindToConversation(Fragment fragment, Conversation.ConversationType type, String targetId) {
        removeAllViews();
        DefaultExtensionConfig config = RongExtensionManager.getInstance().getExtensionConfig();
        List<IPluginModule> plugins = config.getPluginModules(type, targetId);
        for (int i = 0; i < plugins.size(); i++) {
            IPluginModule plugin = plugins.get(i);
            Button button = new Button(getContext());
            button.setText(plugin.obtainTitle(getContext()));
            final int index = i;
            button.setOnClickListener(v -> plugin.onClick(fragment, this, index));
            addView(button);
        }
    }
}
