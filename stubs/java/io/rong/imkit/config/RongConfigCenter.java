/*
 * Stand-in for RongCloud IMKit's io.rong.imkit.config.RongConfigCenter: the kit's settings: the
 * chat settings (message row providers, read receipts, click listener, summaries), the
 * conversation list settings, features (portrait loading, in-app sound and vibration) and the
 * notification interceptor.
 */
package io.rong.imkit.config;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spannable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import io.rong.imkit.conversation.messgelist.provider.IMessageProvider;
import io.rong.imkit.conversationlist.model.BaseUiConversation;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.notification.DefaultInterceptor;
import io.rong.imkit.widget.adapter.IViewProvider;
import io.rong.imkit.widget.adapter.ProviderManager;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

public final class RongConfigCenter {
    public static class ConversationConfig {
        /** Seconds after sending during which a group read receipt may still be requested. */
        public int rc_read_receipt_request_interval = 120;
        private final ProviderManager<UiMessage> providers = new ProviderManager<>();
        private final Set<Conversation.ConversationType> readReceiptTypes = new HashSet<>();
        private boolean enableReadReceipt;
        private boolean showNewMentionMessageBar;
        private boolean showNewMessageBar;
        private ConversationClickListener clickListener;

        public ProviderManager<UiMessage> getMessageListProvider() {
            return providers;
        }

        public void addMessageProvider(IMessageProvider<?> provider) {
            providers.addProvider(provider);
        }

        public void replaceMessageProvider(Class<?> oldProviderClass, IMessageProvider<?> provider) {
            providers.replaceProvider(oldProviderClass, provider);
        }

        public void setEnableReadReceipt(boolean enable) {
            enableReadReceipt = enable;
        }

        public void setSupportReadReceiptConversationType(Conversation.ConversationType... types) {
            readReceiptTypes.clear();
            readReceiptTypes.addAll(Arrays.asList(types));
        }

        public boolean isShowReadReceipt(Conversation.ConversationType type) {
            return enableReadReceipt && readReceiptTypes.contains(type);
        }

        /** Only groups ask their members for read receipts. */
        public boolean isShowReadReceiptRequest(Conversation.ConversationType type) {
            return isShowReadReceipt(type) && type == Conversation.ConversationType.GROUP;
        }

        /** Senders' names show above their messages where more than two people talk. */
        public boolean isShowReceiverUserTitle(Conversation.ConversationType type) {
            return type == Conversation.ConversationType.GROUP || type == Conversation.ConversationType.CHATROOM;
        }

        public void setShowNewMentionMessageBar(boolean show) {
            showNewMentionMessageBar = show;
        }

        public boolean isShowNewMentionMessageBar() {
            return showNewMentionMessageBar;
        }

        public void setShowNewMessageBar(boolean show) {
            showNewMessageBar = show;
        }

        public boolean isShowNewMessageBar() {
            return showNewMessageBar;
        }

        public ConversationClickListener getConversationClickListener() {
            return clickListener;
        }

        public void setConversationClickListener(ConversationClickListener listener) {
            clickListener = listener;
        }

        /** The one-line summary of a content, from the provider of its type; empty when none. */
        @SuppressWarnings({"unchecked", "rawtypes"})
        public Spannable getMessageSummary(Context context, MessageContent content) {
            if (content != null) {
                for (IViewProvider<UiMessage> p : providers.getProviders()) {
                    if (p instanceof IMessageProvider && ((IMessageProvider) p).isSummaryType(content)) {
                        Spannable summary = ((IMessageProvider) p).getSummarySpannable(context, content);
                        if (summary != null) return summary;
                    }
                }
            }
            return new SpannableString("");
        }
    }

    public static class ConversationListConfig {
        private int countPerPage = 100;
        private ProviderManager<BaseUiConversation> provider;
        private BaseDataProcessor<Conversation> dataProcessor = new BaseDataProcessor<Conversation>() {
        };

        public void setCountPerPage(int count) {
            countPerPage = count;
        }

        public int getConversationCountPerPage() {
            return countPerPage;
        }

        public void setConversationListProvider(ProviderManager<BaseUiConversation> provider) {
            this.provider = provider;
        }

        public void setDataProcessor(BaseDataProcessor<Conversation> processor) {
            dataProcessor = processor;
        }

        public BaseDataProcessor<Conversation> getDataProcessor() {
            return dataProcessor;
        }
    }

    /** Loads portraits into image views. */
    public static class KitImageEngine {
        public void loadConversationPortrait(Context context, String url, ImageView view, Message message) {
            Glide.with(context).load(url).into(view);
        }
    }

    public static class FeatureConfig {
        private final KitImageEngine imageEngine = new KitImageEngine();
        private boolean soundInForeground = true;
        private boolean vibrateInForeground = true;

        public KitImageEngine getKitImageEngine() {
            return imageEngine;
        }

        public boolean isSoundInForeground() {
            return soundInForeground;
        }

        public void setSoundInForeground(boolean sound) {
            soundInForeground = sound;
        }

        public boolean isVibrateInForeground() {
            return vibrateInForeground;
        }

        public void setVibrateInForeground(boolean vibrate) {
            vibrateInForeground = vibrate;
        }
    }

    public static class NotificationConfig {
        private DefaultInterceptor interceptor = new DefaultInterceptor();

        /**
         * This stub keeps the interceptor but never reads it back, so it stops or changes no
         * notification, unlike IMKit, whose notification code asks the interceptor before posting
         * one.
         */
        public void setInterceptor(DefaultInterceptor interceptor) {
            this.interceptor = interceptor;
        }
    }

    private static final ConversationConfig conversation = new ConversationConfig();
    private static final ConversationListConfig conversationList = new ConversationListConfig();
    private static final FeatureConfig feature = new FeatureConfig();
    private static final NotificationConfig notification = new NotificationConfig();

    private RongConfigCenter() {
    }

    public static ConversationConfig conversationConfig() {
        return conversation;
    }

    public static ConversationListConfig conversationListConfig() {
        return conversationList;
    }

    public static FeatureConfig featureConfig() {
        return feature;
    }

    public static NotificationConfig notificationConfig() {
        return notification;
    }
}
