/*
 * Stand-in for RongCloud IMKit's
 * io.rong.imkit.conversation.messgelist.processor.ConversationProcessorFactory: which business
 * processor a conversation type's message list uses (the base one unless the app set another).
 */
package io.rong.imkit.conversation.messgelist.processor;

import java.util.HashMap;
import java.util.Map;

import io.rong.imlib.model.Conversation;

public class ConversationProcessorFactory {
    private static final ConversationProcessorFactory INSTANCE = new ConversationProcessorFactory();
    private final Map<Conversation.ConversationType, BaseBusinessProcessor> processors = new HashMap<>();

    public static ConversationProcessorFactory getInstance() {
        return INSTANCE;
    }

    public void setProcessor(Conversation.ConversationType type, BaseBusinessProcessor processor) {
        processors.put(type, processor);
    }

    public BaseBusinessProcessor getProcessor(Conversation.ConversationType type) {
        BaseBusinessProcessor processor = processors.get(type);
        return processor != null ? processor : new BaseBusinessProcessor();
    }
}
