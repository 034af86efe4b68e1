// Stand-in for RongCloud IMKit's io.rong.imkit.conversation.extension.DefaultExtensionConfig: which
// plugin buttons a conversation's input area has (the kit's own: file).
package io.rong.imkit.conversation.extension;

import io.rong.imkit.conversation.extension.component.plugin.FilePlugin;
import io.rong.imkit.conversation.extension.component.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

public class DefaultExtensionConfig {
    public List<IPluginModule> getPluginModules(Conversation.ConversationType conversationType, String targetId) {
        List<IPluginModule> list = new ArrayList<>();
        // Only FilePlugin here, while the kit's default list also includes ImagePlugin.
        list.add(new FilePlugin());
        return list;
    }
}
