/*
 * Stand-in for RongCloud IMKit's io.rong.imkit.conversation.extension.RongExtensionManager: the
 * input bar's extensions; its config gives each conversation the emoticon tabs (the emoji grid).
 */
package io.rong.imkit.conversation.extension;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import io.rong.imkit.conversation.extension.component.emoticon.EmojiTab;
import io.rong.imkit.conversation.extension.component.emoticon.IEmoticonTab;
import io.rong.imlib.model.Conversation;

/**
 * Every conversation, whatever its type or target, gets a fresh map per call with one "emoji"
 * entry holding a new EmojiTab.
 */
public class RongExtensionManager {
    public static class ExtensionConfig {
        public Map<String, List<IEmoticonTab>> getEmoticonTabs(Conversation.ConversationType type, String targetId) {
            Map<String, List<IEmoticonTab>> tabs = new LinkedHashMap<>();
            List<IEmoticonTab> emoji = new ArrayList<>();
            emoji.add(new EmojiTab());
            tabs.put("emoji", emoji);
            return tabs;
        }
    }

    private static final RongExtensionManager INSTANCE = new RongExtensionManager();
    private final ExtensionConfig config = new ExtensionConfig();

    public static RongExtensionManager getInstance() {
        return INSTANCE;
    }

    public ExtensionConfig getExtensionConfig() {
        return config;
    }
}
