/*
 * Extension config that takes the kit's default plugin list for the conversation type, drops every
 * FilePlugin, and appends a fresh GiftPlugin and VideoPlugin after the remaining entries.
 */
package com.live.play.xinlian.im.plugin;

import io.rong.imkit.conversation.extension.DefaultExtensionConfig;
import io.rong.imkit.conversation.extension.component.plugin.FilePlugin;
import io.rong.imkit.conversation.extension.component.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;

import java.util.List;
import java.util.ListIterator;

public class MyExtensionModule extends DefaultExtensionConfig {

    @Override
    public List<IPluginModule> getPluginModules(Conversation.ConversationType conversationType, String token) {
        List<IPluginModule> pluginModules = super.getPluginModules(conversationType, token);
        // Removing through the ListIterator avoids the ConcurrentModificationException that a
        // direct list remove inside the loop would raise. The returned list must support both
        // removal and addition.
        ListIterator<IPluginModule> iterator = pluginModules.listIterator();
        while (iterator.hasNext()) {
            IPluginModule iPluginModule = iterator.next();
            if (iPluginModule instanceof FilePlugin) {
                iterator.remove();
            }

        }

        // The added plugins are new instances on every call and end up last, Gift before Video.
        pluginModules.add(new GiftPlugin());
        pluginModules.add(new VideoPlugin());

        return pluginModules;
    }

}
