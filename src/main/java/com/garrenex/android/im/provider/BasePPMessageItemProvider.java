/*
 * Renders one row of a chat message list: a shared frame holding the time label, portraits, sender
 * title, status icons, read receipts, a voice-to-text strip, a business-status bar and a tip line
 * around a content area that subclasses fill. onCreateViewHolder inflates the frame and nests the
 * subclass's content holder inside it. bindViewHolder then runs the init steps in a fixed order
 * before handing the content to the subclass. Click and long-click handlers first ask the global
 * ConversationClickListener, then the subclass, then the adapter listener, each level able to stop
 * the chain. Business data is read as JSON objects from the message expansion map or extra strings
 * through getExtraValue.
 */
package com.garrenex.android.im.provider;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.garrenex.android.R;
import com.garrenex.android.framework.manager.CsManager;
import com.garrenex.android.framework.manager.LoginInfoManager;
import com.garrenex.android.framework.utils.LogUtils;
import com.garrenex.android.framework.utils.ViewUtilsKt;
import com.garrenex.android.im.listener.MessageViewClick;

import io.rong.common.RLog;
import io.rong.imkit.config.ConversationClickListener;
import io.rong.imkit.config.RongConfigCenter;
import io.rong.imkit.conversation.messgelist.provider.IMessageProvider;
import io.rong.imkit.conversation.messgelist.provider.MessageItemProviderConfig;
import io.rong.imkit.feature.resend.ResendManager;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.utils.RongDateUtils;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.HistoryDividerMessage;
import io.rong.message.TextMessage;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Generic over the message content type T; subclasses decide which contents they render
 * (isMessageViewType) and build and bind the inner content view, while this class owns every view
 * around it.
 */
public abstract class BasePPMessageItemProvider<T extends MessageContent>
        implements IMessageProvider<T> {

    /**
     * Per-provider display switches read on every bind; subclasses can change them after super()
     * runs, since the constructor only sets defaults.
     */
    protected MessageItemProviderConfig mConfig;
    /**
     * When false, the time label is always hidden, whatever the gap to the previous message.
     */
    protected boolean showTimeTitle = true;

    /**
     * Progress, content bubble and sender-name-in-summary start off; a subclass that wants any of
     * them must switch it on in its own constructor.
     */
    public BasePPMessageItemProvider() {
        mConfig = new MessageItemProviderConfig();
        mConfig.showProgress = false;
        mConfig.showContentBubble = false;
        mConfig.showSummaryWithName = false;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The frame layout is shared by every subclass; only the rc_content FrameLayout inside it
        // differs per message type.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.rc_message_item_overide, parent, false);
        FrameLayout messageContentView = view.findViewById(R.id.rc_content);
        // The subclass may return null, in which case the frame is still built with an empty
        // content area and MessageViewHolder holds null.
        ViewHolder mMessageContentViewHolder =
                onCreateMessageContentViewHolder(messageContentView, viewType);
        // Adds the content view only when the container is still empty, so a subclass that already
        // attached its view to the passed parent is not added twice.
        if (mMessageContentViewHolder != null
                && messageContentView.getChildCount() == 0) {
            messageContentView.addView(mMessageContentViewHolder.itemView);
        }
        // Wrapping in MessageViewHolder is what later lets bindViewHolder and the content click
        // handlers reach the inner holder.
        return new MessageViewHolder(
                view.getContext(), view, mMessageContentViewHolder);
    }

    @Override
    public boolean isItemViewType(UiMessage data) {
        // Delegates the type match to the subclass using only the message content.
        return isMessageViewType(data.getMessage().getContent());
    }

    @Override
    public void bindViewHolder(
            ViewHolder holder,
            UiMessage uiMessage,
            int position,
            List<UiMessage> data,
            IViewProviderListener<UiMessage> listener) {
        // A null listener also aborts the bind, because later click handlers call it without
        // further checks.
        if (uiMessage == null || uiMessage.getMessage() == null || listener == null) {
            RLog.e("BaseMessageItemProvider", "uiMessage is null");
            return;
        }
        final Message message = uiMessage.getMessage();
        // Both the selection mark and the edit overlay follow edit mode, so leaving edit mode
        // hides them on recycled rows.
        holder.setVisible(R.id.rc_selected, uiMessage.isEdit());
        holder.setVisible(R.id.rc_v_edit, uiMessage.isEdit());
        if (uiMessage.isEdit()) {
            holder.setSelected(R.id.rc_selected, uiMessage.isSelected());
            holder.setOnClickListener(R.id.rc_v_edit, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // In edit mode a tap on the overlay reports -10 to the adapter listener.
                    listener.onViewClick(-10, uiMessage);
                }
            });
        }
        // SEND direction picks right-side portrait, right padding and sender-only features in all
        // later steps.
        final boolean isSender =
                uiMessage.getMessage().getMessageDirection().equals(Message.MessageDirection.SEND);
        // 时间控件的初始化
        initTime(holder, position, data, message);
        // 用户信息控件的初始化
        initUserInfo(holder, uiMessage, position, listener, isSender);
        // 消息体的初始化
        initContent(holder, isSender, uiMessage, position, listener, data);
        //语音转文字的初始化
        initVoiceMessageTextView(holder, uiMessage, position, listener, message, isSender, data);
        // 状态控件的初始化
        initStatus(holder, uiMessage, position, listener, message, isSender, data);
        //业务逻辑
        initBusinessStatus(holder, uiMessage, position, listener, message, isSender, data);
        //消息上面的tip
        initTipsStatus(holder, uiMessage, position, listener, message, isSender, data);

        // Rows built by onCreateViewHolder are always MessageViewHolder; any other holder only
        // gets the frame bound, not the content.
        if (holder instanceof MessageViewHolder) {
            MessageViewHolder myHolder = (MessageViewHolder) holder;
            try {
                // The content is cast unchecked to T; a mismatch or any error from the subclass is
                // caught and printed so one bad row does not stop the list.
                bindMessageContentViewHolder(
                        myHolder.getMessageContentViewHolder(),
                        holder,
                        (T) uiMessage.getMessage().getContent(),
                        uiMessage,
                        position,
                        data,
                        listener);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            RLog.e("BaseMessageItemProvider", "holder is not MessageViewHolder");
        }
        // Clears the change flag only after the whole row has been bound.
        uiMessage.setChange(false);
    }

    private void initTime(
            ViewHolder holder, int position, List<UiMessage> data, Message message) {
        // The text is always set, even when the label ends up hidden, so a recycled row never
        // shows a stale time.
        holder.setText(
                R.id.rc_time,
                RongDateUtils.getConversationFormatDate(
                        message.getSentTime(), holder.getContext()));
        if (!showTimeTitle) {
            holder.setVisible(R.id.rc_time, false);
        } else {
            // The first row has no predecessor, so it always shows a time unless it is a history
            // divider.
            if (position == 0) {
                boolean isShowTime = !(message.getContent() instanceof HistoryDividerMessage);
                holder.setVisible(R.id.rc_time, isShowTime);
            } else {
                final UiMessage previousModel = data.get(position - 1);
                // Other rows show the time only when RongDateUtils.isShowChatTime, given this and
                // the previous message's sent times and an interval argument of 180 (3 * 60),
                // allows it; a previous item with no message hides it.
                boolean isShowTime =
                        previousModel.getMessage() != null
                                && RongDateUtils.isShowChatTime(
                                holder.getContext(),
                                message.getSentTime(),
                                previousModel.getMessage().getSentTime(),
                                3 * 60);
                holder.setVisible(R.id.rc_time, isShowTime);
            }
        }
    }

    private void initUserInfo(
            ViewHolder holder,
            UiMessage uiMessage,
            int position,
            final IViewProviderListener<UiMessage> listener,
            boolean isSender) {
        UserInfo userInfo;
        // With showPortrait off, both portraits and the title are hidden in the else branch.
        if (mConfig.showPortrait) {
            // Exactly one side is visible: the left frame for received messages, the right one for
            // sent ones.
            holder.setVisible(R.id.fl_left_portrait, !isSender);
            holder.setVisible(R.id.fl_right_portrait, isSender);
            ImageView portraitView =
                    holder.getView(isSender ? R.id.rc_right_portrait : R.id.rc_left_portrait);

            userInfo = uiMessage.getUserInfo();
            // The image is only loaded when a portrait URI exists; otherwise the view keeps
            // whatever it showed before.
            if (userInfo.getPortraitUri() != null) {
                RongConfigCenter.featureConfig()
                        .getKitImageEngine()
                        .loadConversationPortrait(
                                holder.getContext(),
                                uiMessage.getUserInfo().getPortraitUri().toString(),
                                portraitView,
                                uiMessage.getMessage());
            }
            holder.setOnClickListener(
                    R.id.rc_left_portrait,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // isIntercept starts true, so without a global
                            // ConversationClickListener a portrait tap never reaches the adapter
                            // listener; with one, the listener is called with -5 only when
                            // onUserPortraitClick returns false.
                            boolean isIntercept = true;
                            if (RongConfigCenter.conversationConfig().getConversationClickListener()
                                    != null) {
                                isIntercept =
                                        RongConfigCenter.conversationConfig()
                                                .getConversationClickListener()
                                                .onUserPortraitClick(
                                                        holder.getContext(),
                                                        uiMessage.getMessage().getConversationType(),
                                                        uiMessage.getUserInfo(),
                                                        uiMessage.getMessage().getTargetId());
                            }
                            if (!isIntercept) {
                                listener.onViewClick(-5, uiMessage);
                            }
                        }
                    });

            holder.setOnClickListener(
                    R.id.rc_right_portrait,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Same rule as the left portrait, so either side reports the same
                            // click type.
                            boolean isIntercept = true;
                            if (RongConfigCenter.conversationConfig().getConversationClickListener()
                                    != null) {
                                isIntercept =
                                        RongConfigCenter.conversationConfig()
                                                .getConversationClickListener()
                                                .onUserPortraitClick(
                                                        holder.getContext(),
                                                        uiMessage.getMessage().getConversationType(),
                                                        uiMessage.getUserInfo(),
                                                        uiMessage.getMessage().getTargetId());
                            }
                            if (!isIntercept) {
                                listener.onViewClick(-5, uiMessage);
                            }
                        }
                    });

            holder.setOnLongClickListener(
                    R.id.rc_left_portrait,
                    new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            // Long clicks follow the same default: with no global listener the
                            // result is false and the adapter listener is not asked; otherwise -6
                            // goes to the adapter listener when the global one returns false.
                            boolean isIntercept = true;
                            if (RongConfigCenter.conversationConfig().getConversationClickListener()
                                    != null) {
                                isIntercept =
                                        RongConfigCenter.conversationConfig()
                                                .getConversationClickListener()
                                                .onUserPortraitLongClick(
                                                        holder.getContext(),
                                                        uiMessage.getMessage().getConversationType(),
                                                        uiMessage.getUserInfo(),
                                                        uiMessage.getMessage().getTargetId());
                            }
                            if (!isIntercept) {
                                return listener.onViewLongClick(-6, uiMessage);
                            } else {
                                return false;
                            }
                        }
                    });

            holder.setOnLongClickListener(
                    R.id.rc_right_portrait,
                    new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            boolean isIntercept = true;
                            if (RongConfigCenter.conversationConfig().getConversationClickListener()
                                    != null) {
                                isIntercept =
                                        RongConfigCenter.conversationConfig()
                                                .getConversationClickListener()
                                                .onUserPortraitLongClick(
                                                        holder.getContext(),
                                                        uiMessage.getMessage().getConversationType(),
                                                        uiMessage.getUserInfo(),
                                                        uiMessage.getMessage().getTargetId());
                            }
                            if (!isIntercept) {
                                return listener.onViewLongClick(-6, uiMessage);
                            } else {
                                return false;
                            }
                        }
                    });

            // The title shows only if the conversation type allows receiver titles and the target
            // is not a CsManager.isCS conversation.
            if (!RongConfigCenter.conversationConfig()
                    .isShowReceiverUserTitle(uiMessage.getMessage().getConversationType())) {
                holder.setVisible(R.id.rc_title, false);
            } else if (CsManager.getInstance().isCS(uiMessage.getMessage().getConversationType(),
                    uiMessage.getMessage().getTargetId())) {
                holder.setVisible(R.id.rc_title, false);
            } else {
                TextView titleTextView = holder.getView(R.id.rc_title);
                titleTextView.setVisibility(View.VISIBLE);
                String name;
                // Name fallback: a non-empty nickname wins, then the UserInfo name, then the raw
                // sender user id if both are empty.
                if (!TextUtils.isEmpty(uiMessage.getNickname())) {
                    name = uiMessage.getNickname();
                } else {
                    name = uiMessage.getUserInfo().getName();
                }
                SpannableString contentStr =
                        getNameSpan(
                                TextUtils.isEmpty(name) ? uiMessage.getSenderUserId() : name,
                                uiMessage);
                SpannableStringBuilder builder = new SpannableStringBuilder();
                LinearLayout.LayoutParams layoutParams =
                        (LinearLayout.LayoutParams) titleTextView.getLayoutParams();
                // Both branches append the same span; only the title's gravity differs, right for
                // sent and left for received messages.
                if (uiMessage.getMessageDirection() == Message.MessageDirection.SEND) {
                    layoutParams.gravity = Gravity.RIGHT;
                    builder.append(contentStr);
                } else {
                    layoutParams.gravity = Gravity.LEFT;
                    builder.append(contentStr);
                }
                // Reassigning the params is what applies the changed gravity to the view.
                titleTextView.setLayoutParams(layoutParams);
                titleTextView.setText(builder);
            }
        } else {
            holder.setVisible(R.id.fl_left_portrait, false);
            holder.setVisible(R.id.fl_right_portrait, false);
            holder.setVisible(R.id.rc_title, false);
        }
    }

    private void initContent(
            final ViewHolder holder,
            boolean isSender,
            final UiMessage uiMessage,
            final int position,
            final IViewProviderListener<UiMessage> listener,
            final List<UiMessage> data) {
        final FrameLayout mMessageContentView = holder.getView(R.id.rc_content);
        // Bubble drawable comes from getBgDefault, which subclasses may override; with the bubble
        // off the background is cleared so recycled rows lose it.
        if (mConfig.showContentBubble) {
            mMessageContentView.setBackground(getBgDefault(holder.getContext(), isSender));
        } else {
            mMessageContentView.setBackground(null);
        }
        // Padding is always zeroed, whatever the bubble drawable brings, so content sits flush in
        // the container.
        mMessageContentView.setPadding(0, 0, 0, 0);

        LinearLayout layout = holder.getView(R.id.rc_layout);
        // centerInHorizontal overrides the sender/receiver alignment.
        if (mConfig.centerInHorizontal) {
            layout.setGravity(Gravity.CENTER_HORIZONTAL);
        } else {
            layout.setGravity(isSender ? Gravity.END : Gravity.START);
        }
        holder.setOnClickListener(
                R.id.rc_content,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Unlike portraits, the chain starts un-intercepted: global
                        // onMessageClick, then the subclass's onItemClick, then -9 to the adapter
                        // listener, each reached only if all before it returned false.
                        boolean isIntercept = false;
                        if (RongConfigCenter.conversationConfig().getConversationClickListener()
                                != null) {
                            isIntercept =
                                    RongConfigCenter.conversationConfig()
                                            .getConversationClickListener()
                                            .onMessageClick(
                                                    holder.getContext(),
                                                    v,
                                                    uiMessage.getMessage());
                        }
                        if (!isIntercept) {
                            // The cast to MessageViewHolder holds because onCreateViewHolder
                            // always creates one.
                            isIntercept = onItemClick(((MessageViewHolder) holder).getMessageContentViewHolder(),
                                    (T) uiMessage.getMessage().getContent(), uiMessage, position, data, listener);
                        }
                        if (!isIntercept) {
                            listener.onViewClick(-9, uiMessage);
                        }
                    }
                });
        holder.setOnLongClickListener(
                R.id.rc_content,
                new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        // Long clicks use the same three-level chain ending in -4, and the final
                        // result is returned so the view knows whether the press was consumed.
                        boolean isIntercept = false;
                        if (RongConfigCenter.conversationConfig().getConversationClickListener()
                                != null) {

                            isIntercept =
                                    RongConfigCenter.conversationConfig()
                                            .getConversationClickListener()
                                            .onMessageLongClick(
                                                    holder.getContext(),
                                                    v,
                                                    uiMessage.getMessage());
                        }
                        if (!isIntercept) {
                            isIntercept =
                                    onItemLongClick(
                                            ((MessageViewHolder) holder).getMessageContentViewHolder(),
                                            (T) uiMessage.getMessage().getContent(),
                                            uiMessage,
                                            position,
                                            data,
                                            listener);
                        }
                        if (!isIntercept) {
                            isIntercept = listener.onViewLongClick(-4, uiMessage);
                        }
                        return isIntercept;
                    }
                });
    }

    private void initStatus(
            ViewHolder holder,
            UiMessage uiMessage,
            int position,
            final IViewProviderListener<UiMessage> listener,
            Message message,
            boolean isSender,
            List<UiMessage> data) {
        ImageView messageStatus = holder.getView(R.id.rc_warning);
        // Result 1 means a retryable failure, 2 a failure without retry, 0 no business failure; it
        // also shows or hides the fail text in textStatusTips.
        int ret = checkShowMessageError(holder, message);

        // Retryable failure: resend icon, and a tap reports -1 to the listener.
        if (ret == 1) {
            messageStatus.setVisibility(View.VISIBLE);
            messageStatus.setImageResource(R.drawable.rc_ic_warning_resend);
            messageStatus.setOnClickListener(
                    v -> listener.onViewClick(-1, uiMessage));
        } else if (ret == 2) {
            // Non-retryable failure: a plain warning icon with its click listener removed so a
            // recycled resend handler cannot fire.
            messageStatus.setVisibility(View.VISIBLE);
            messageStatus.setImageResource(R.drawable.rc_ic_warning);
            messageStatus.setOnClickListener(null);
        } else {
            // Without a business failure, the resend icon shows only for sent messages in state 1
            // that ResendManager is not already going to resend.
            if (mConfig.showWarning
                    && !ResendManager.getInstance().needResend(uiMessage.getMessage().getMessageId())) {
                if (isSender && uiMessage.getState() == 1) {
                    messageStatus.setVisibility(View.VISIBLE);
                    messageStatus.setImageResource(R.drawable.rc_ic_warning_resend);
                    messageStatus.setOnClickListener(
                            v -> listener.onViewClick(-1, uiMessage));
                } else {
                    messageStatus.setVisibility(View.GONE);
                }
            } else {
                messageStatus.setVisibility(View.GONE);
            }
        }
        if (mConfig.showProgress) {
            // Progress is shown for sent messages in state 2, and for state 1 only while
            // ResendManager holds them for resend.
            if (isSender && uiMessage.getState() == 2) {
                holder.setVisible(R.id.rc_progress, true);
            } else {
                if (isSender && uiMessage.getState() == 1) {
                    if (ResendManager.getInstance()
                            .needResend(uiMessage.getMessage().getMessageId())) {
                        holder.setVisible(R.id.rc_progress, true);
                    } else {
                        holder.setVisible(R.id.rc_progress, false);
                    }
                } else {
                    holder.setVisible(R.id.rc_progress, false);
                }
            }
        } else {
            holder.setVisible(R.id.rc_progress, false);
        }

        // Read receipts are bound only when no warning icon is visible; with one visible, their
        // views keep their previous state.
        if (messageStatus.getVisibility() != View.VISIBLE) {
            initReadStatus(holder, uiMessage, position, listener, message, isSender, data);
        }
    }

    /**
     * 未读信息
     */
    private void initReadStatus(
            ViewHolder holder,
            UiMessage uiMessage,
            int position,
            final IViewProviderListener<UiMessage> listener,
            Message message,
            boolean isSender,
            List<UiMessage> data) {
        // The read mark needs all four: conversation-type setting, showReadState, a sent message
        // and SentStatus.READ.
        if (RongConfigCenter.conversationConfig().isShowReadReceipt(message.getConversationType())
                && mConfig.showReadState
                && isSender
                && message.getSentStatus() == Message.SentStatus.READ) {
            holder.setVisible(R.id.rc_read_receipt, true);
        } else {
            holder.setVisible(R.id.rc_read_receipt, false);
        }

        // The receipt request and status need a sent message with a non-empty UId that passes
        // showReadReceiptRequest for this conversation type.
        if (RongConfigCenter.conversationConfig().isShowReadReceiptRequest(message.getConversationType())
                && showReadReceiptRequest(message)
                && isSender
                && !TextUtils.isEmpty(message.getUId())) {
            boolean isLastSentMessage = true;
            // Scans the rows after this one for any sent message; for example sent at 3, received
            // at 4, sent at 5 makes row 3 not the last sent one, so only row 5 can offer the
            // request.
            for (int i = position + 1; i < data.size(); i++) {
                if (data.get(i).getMessage().getMessageDirection()
                        == Message.MessageDirection.SEND) {
                    isLastSentMessage = false;
                    break;
                }
            }
            // Age is the local time corrected by RongIMClient's delta time minus the sent time, in
            // milliseconds, so the interval setting counts seconds: with 120 the limit is 120000,
            // and a message 90000 ms old still shows the request.
            boolean isShow =
                    System.currentTimeMillis() - RongIMClient.getInstance().getDeltaTime()
                            - message.getSentTime()
                            < RongConfigCenter.conversationConfig().rc_read_receipt_request_interval * 1000L;
            // The request button is also hidden once the message is already a read-receipt
            // message.
            if (isShow
                    && isLastSentMessage
                    && (message.getReadReceiptInfo() == null
                    || !message.getReadReceiptInfo().isReadReceiptMessage())) {
                holder.setVisible(R.id.rc_read_receipt_request, true);
                holder.setOnClickListener(
                        R.id.rc_read_receipt_request,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                listener.onViewClick(-2, uiMessage);
                            }
                        });
            } else {
                holder.setVisible(R.id.rc_read_receipt_request, false);
            }
            if (message.getReadReceiptInfo() != null
                    && message.getReadReceiptInfo().isReadReceiptMessage()) {
                // Status text is the respondent count plus the localized label, for example three
                // ids give "3 " followed by the label; a null list counts as 0.
                if (message.getReadReceiptInfo().getRespondUserIdList() != null) {
                    holder.setText(
                            R.id.rc_read_receipt_status,
                            message.getReadReceiptInfo().getRespondUserIdList().size()
                                    + " "
                                    + holder.getContext()
                                    .getString(R.string.rc_read_receipt_status));
                } else {
                    holder.setText(
                            R.id.rc_read_receipt_status,
                            "0 " + holder.getContext().getString(R.string.rc_read_receipt_status));
                }
                holder.setVisible(R.id.rc_read_receipt_status, true);
                holder.setOnClickListener(
                        R.id.rc_read_receipt_status,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // A tap on the status goes first to onReadReceiptStateClick and
                                // reaches the adapter listener with -3 only if not intercepted.
                                boolean isIntercept = false;
                                ConversationClickListener clickListener =
                                        RongConfigCenter.conversationConfig()
                                                .getConversationClickListener();
                                if (clickListener != null) {
                                    isIntercept =
                                            clickListener.onReadReceiptStateClick(
                                                    v.getContext(), uiMessage.getMessage());
                                }
                                if (!isIntercept) {
                                    listener.onViewClick(-3, uiMessage);
                                }
                            }
                        });
            } else {
                holder.setVisible(R.id.rc_read_receipt_status, false);
            }
        } else {
            holder.setVisible(R.id.rc_read_receipt_request, false);
            holder.setVisible(R.id.rc_read_receipt_status, false);
        }
    }

    private void initVoiceMessageTextView(ViewHolder holder, UiMessage uiMessage, int position, IViewProviderListener<UiMessage> listener, Message message, boolean isSender, List<UiMessage> data) {
        // Layouts without the llVoiceText block skip this step entirely.
        View parent = holder.getView(R.id.llVoiceText);
        if (parent == null) {
            return;
        }
        TextView textVoiceText = parent.findViewById(R.id.textVoiceText);
        View textVoiceTextCollapse = parent.findViewById(R.id.textVoiceTextCollapse);
        // The collapse control reports VOICE_TO_TEXT_VIEW_COLLAPSE_CLICK to the adapter listener,
        // set on every bind.
        textVoiceTextCollapse.setOnClickListener(v -> listener.onViewClick(MessageViewClick.VOICE_TO_TEXT_VIEW_COLLAPSE_CLICK, uiMessage));
        // Status 2 shows a processing notice, 5 the translated content with a prefix, 1 a failure
        // notice; any other value hides the strip.
        switch (uiMessage.getTranslateStatus()) {
            case 2: {
                parent.setVisibility(View.VISIBLE);
                textVoiceText.setText("【AI处理中】正在为您进行语音转文字...");
                break;
            }
            case 5: {
                parent.setVisibility(View.VISIBLE);
                textVoiceText.setText("[AI转文字结果] " + uiMessage.getTranslatedContent());
                break;
            }
            case 1: {
                parent.setVisibility(View.VISIBLE);
                textVoiceText.setText("【AI处理中】语音转文字失败");
                break;
            }
            default:
                parent.setVisibility(View.GONE);
                break;
        }
    }

    private void initBusinessStatus(
            ViewHolder holder,
            UiMessage uiMessage,
            int position,
            final IViewProviderListener<UiMessage> listener,
            Message message,
            boolean isSender,
            List<UiMessage> data) {
        // Any error while reading the JSON is caught at the bottom, which hides the bar and logs
        // the message UId.
        try {
            LinearLayout llMessageBusinessStatus = holder.getView(R.id.llMessageBusinessStatus);
            if (llMessageBusinessStatus == null) return;
            // isCheckStatus defaults to false, so the bar stays hidden unless a subclass opts in.
            if (!isCheckStatus(message)) {
                llMessageBusinessStatus.setVisibility(View.GONE);
                return;
            }
            JSONObject imDesc = getExtraValue(message, KEY_IM_DESC);
            boolean showIncomeDesc = false;
            String messageDesc = "";
            if (imDesc != null) {
                // The desc text is used only when showUserId matches the logged-in id; a missing
                // field gives -1, which a real login id is not expected to equal.
                int showUserId = imDesc.optInt("showUserId", -1);
                showIncomeDesc = LoginInfoManager.loginId() == showUserId;
                if (showIncomeDesc) {
                    messageDesc = imDesc.optString("desc");
                }
            }
            // Sent messages read IM_COIN_INCOME, received ones IM_INCOME; each side hides the bar
            // when it has neither its income object nor a matching description.
            if (message.getMessageDirection() != Message.MessageDirection.RECEIVE) {
                JSONObject imCoinIncome = getExtraValue(message, KEY_IM_COIN_INCOME);
                if (imCoinIncome == null && !showIncomeDesc) {
                    llMessageBusinessStatus.setVisibility(View.GONE);
                } else {
                    llMessageBusinessStatus.setVisibility(View.VISIBLE);
                    // Sent rows are pushed from the right by 62dp and aligned right, the mirror of
                    // the received layout below.
                    llMessageBusinessStatus.setPadding(0, 0, ViewUtilsKt.dp2px(62), 0);
                    llMessageBusinessStatus.setGravity(Gravity.RIGHT);
                    if (imCoinIncome != null) {
                        long incomeValue = imCoinIncome.optLong("coin");
                        String desc = imCoinIncome.optString("desc");
                        int state = imCoinIncome.optInt("state", -1);
                        holder.setVisible(R.id.viewBusinessTag, true);
                        holder.setBackgroundRes(R.id.viewBusinessTag, R.drawable.ic_message_income);
                        holder.setVisible(R.id.textMessageIncome, true);
                        // The coin value is prefixed, for example coin 30 gives "+￥30"; a missing
                        // coin field reads as 0.
                        holder.setText(R.id.textMessageIncome, "+￥" + incomeValue);
                        holder.setText(R.id.textMessageBusinessDesc, desc + " " + messageDesc);
                        // State 1 shows the success mark; 0 and 2 hide it.
                        if (state == 0) {
                            holder.setVisible(R.id.viewIncomeSuccess, false);
                        } else if (state == 1) {
                            holder.setVisible(R.id.viewIncomeSuccess, true);
                        } else if (state == 2) {
                            holder.setVisible(R.id.viewIncomeSuccess, false);
                        }
                    } else {
                        holder.setVisible(R.id.textMessageIncome, false);
                        holder.setVisible(R.id.viewIncomeSuccess, false);
                        // Here imCoinIncome is null, so the bar is only visible because
                        // showIncomeDesc is true, which also guarantees imDesc is not null.
                        int type = imDesc.optInt("type", -1);
                        //聊天名片
                        if (type == 0) {
                            holder.setVisible(R.id.viewBusinessTag, true);
                            holder.setBackgroundRes(R.id.viewBusinessTag, R.drawable.ic_message_chat_card);
                        } else {
                            holder.setVisible(R.id.viewBusinessTag, false);
                        }
                        holder.setText(R.id.textMessageBusinessDesc, messageDesc);
                        holder.setTextColor(R.id.textMessageBusinessDesc, Color.parseColor("#FF504D"));
                    }
                }
            } else {
                JSONObject imIncome = getExtraValue(message, KEY_IM_INCOME);
                if (imIncome == null && !showIncomeDesc) {
                    llMessageBusinessStatus.setVisibility(View.GONE);
                } else {
                    llMessageBusinessStatus.setVisibility(View.VISIBLE);
                    llMessageBusinessStatus.setPadding(ViewUtilsKt.dp2px(62), 0, 0, 0);
                    llMessageBusinessStatus.setGravity(Gravity.LEFT);
                    if (imIncome != null) {
                        holder.setVisible(R.id.viewBusinessTag, true);
                        holder.setVisible(R.id.textMessageIncome, true);
                        // cny is read as a string and formatted as is, for example "12.5" gives
                        // "+￥12.5"; a missing field leaves just the prefix.
                        String incomeValue = imIncome.optString("cny");
                        int state = imIncome.optInt("state", -1);
                        String desc = imIncome.optString("desc");
                        // State 0 shows only the matched description, 1 adds the success mark and
                        // the income desc, 2 prefixes the text with the expired label.
                        if (state == 0) {
                            holder.setVisible(R.id.viewIncomeSuccess, false);
                            holder.setText(R.id.textMessageIncome, String.format("+￥%s", incomeValue));
                            holder.setText(R.id.textMessageBusinessDesc, messageDesc);
                        } else if (state == 1) {
                            holder.setVisible(R.id.viewIncomeSuccess, true);
                            holder.setText(R.id.textMessageIncome, String.format("+￥%s", incomeValue));
                            holder.setText(R.id.textMessageBusinessDesc, desc + " " + messageDesc);
                        } else if (state == 2) {
                            holder.setVisible(R.id.llMessageBusinessStatus, true);
                            holder.setVisible(R.id.viewIncomeSuccess, false);
                            holder.setText(R.id.textMessageIncome, String.format("+￥%s", incomeValue));
                            holder.setText(R.id.textMessageBusinessDesc, "已失效 " + desc + " " + messageDesc);
                        }
                    } else {
                        // Without an income object only the matched description is shown, with the
                        // tag, amount and success mark hidden.
                        holder.setVisible(R.id.viewBusinessTag, false);
                        holder.setVisible(R.id.textMessageIncome, false);
                        holder.setVisible(R.id.viewIncomeSuccess, false);
                        holder.setText(R.id.textMessageBusinessDesc, messageDesc);
                    }
                    // Both received variants share one text color, set after the branches.
                    holder.setTextColor(R.id.textMessageBusinessDesc, Color.parseColor("#80FFFFFF"));
                }
            }
        } catch (Exception e) {
            holder.setVisible(R.id.llMessageBusinessStatus, false);
            LogUtils.e("MessageItemProvider", "initIncome messageUid:" + message.getUId(), e);
        }
    }

    /**
     * 消息上面的状态提示，用于各种提示语或者超链接跳转
     */
    private void initTipsStatus(
            ViewHolder holder,
            UiMessage uiMessage,
            int position,
            final IViewProviderListener<UiMessage> listener,
            Message message,
            boolean isSender,
            List<UiMessage> data) {

        TextView textStatusTips = holder.getView(R.id.textStatusTips);
        // Layouts without textStatusTips skip this step.
        if (textStatusTips == null) return;
        if (!isCheckStatus(message)) {
            textStatusTips.setVisibility(View.GONE);
            return;
        }

        // A visible tip here was just set by checkShowMessageError with the fail text, which takes
        // priority over the matchmaker tip.
        if (textStatusTips.getVisibility() == View.VISIBLE) {
            return;
        }

        MessageContent content = message.getContent();
        if (content == null) {
            return;
        }

        String extra = content.getExtra();

        if (TextUtils.isEmpty(extra)) {
            return;
        }

        // Only content extras containing "matchmaker" produce a tip; any other extra hides it.
        if (extra.contains("matchmaker")) {
            textStatusTips.setVisibility(View.VISIBLE);
            // "female" must be tested first because it also contains "male"; reversing the checks
            // would send every female case into the male branch.
            if (extra.contains("female")) {
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
                SpannableString red = new SpannableString("红娘");
                // The leading word is a PageClickSpan taking "NATIVE", "PRIVACY_PAGE" and a color,
                // spanning the whole word.
                PageClickSpan pageClickSpan = new PageClickSpan(
                        "NATIVE"
                        , "PRIVACY_PAGE",
                        Color.parseColor("#FF504D"));
                red.setSpan(pageClickSpan,
                        0, red.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                spannableStringBuilder.append(red);
                spannableStringBuilder.append("觉得你们很有缘，已经为你们进行了缘分牵线，快去和TA聊聊吧");
                textStatusTips.setText(spannableStringBuilder);
                // LinkMovementMethod is required for the clickable span to receive taps.
                textStatusTips.setMovementMethod(LinkMovementMethod.getInstance());
            } else if (extra.contains("male")) {
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
                SpannableString moon = new SpannableString("月老");
                PageClickSpan pageClickSpan = new PageClickSpan(
                        "NATIVE",
                        "PRIVACY_PAGE",
                        Color.parseColor("#FF504D"));
                moon.setSpan(pageClickSpan,
                        0, moon.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableStringBuilder.append(moon);
                spannableStringBuilder.append("觉得你们很有缘，已经为你们进行了免费缘分牵线，快去和TA聊聊吧");
                textStatusTips.setText(spannableStringBuilder);
                textStatusTips.setMovementMethod(LinkMovementMethod.getInstance());
            }
        } else {
            textStatusTips.setVisibility(View.GONE);
        }
    }

    /**
     * Default keeps business status, tips and fail checks off; subclasses override to enable them
     * for their messages.
     */
    protected boolean isCheckStatus(Message message) {
        return false;
    }

    /**
     * Default limits read-receipt requests to text messages; null message or content gives false.
     */
    protected boolean showReadReceiptRequest(Message message) {
        return message != null
                && message.getContent() != null
                && message.getContent() instanceof TextMessage;
    }

    @Override
    public boolean isSummaryType(MessageContent content) {
        // Summary support uses the same content test as the list row.
        return isMessageViewType(content);
    }

    @Override
    public boolean showSummaryWithName() {
        return mConfig.showSummaryWithName;
    }

    /**
     * Applies a fixed gray color and an 11dip size (the true flag makes the size dip) over the
     * whole name.
     */
    private SpannableString getNameSpan(String name, UiMessage data) {
        int nameColor = Color.parseColor("#7C7C7C");
        SpannableString span = new SpannableString(name);
        span.setSpan(
                new ForegroundColorSpan(nameColor),
                0,
                span.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(
                new AbsoluteSizeSpan(11, true),
                0,
                span.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    /**
     * Subclasses can override to supply their own bubble drawables per direction.
     */
    protected Drawable getBgDefault(Context context, boolean isSender) {
        if (isSender) {
            return ContextCompat.getDrawable(context, R.drawable.shape_bg_im_send_default);
        } else {
            return ContextCompat.getDrawable(context, R.drawable.shape_bg_im_receive_default);
        }
    }

    /**
     * Keys looked up by getExtraValue; each value must itself be a JSON object string.
     */
    static final String KEY_FAIL_REASON = "IM_FAIL_REASON";
    static final String KEY_IM_INCOME = "IM_INCOME";
    static final String KEY_IM_COIN_INCOME = "IM_COIN_INCOME";
    static final String KEY_IM_DESC = "IM_DESC";

    /**
     * 获取消息的错误提示信息
     *
     * @return 0 无错误, 1 可重试错误, 2 不可重试错误
     */
    private int checkShowMessageError(ViewHolder holder, Message message) {
        // Received messages never report a failure, and the tip line is hidden for them.
        if (message.getMessageDirection() != Message.MessageDirection.SEND) {
            holder.setVisible(R.id.textStatusTips, false);
            return 0;
        }
        try {
            if (!isCheckStatus(message)) {
                holder.setVisible(R.id.textStatusTips, false);
                return 0;
            }
            JSONObject imFailReason = getExtraValue(message, KEY_FAIL_REASON);
            if (imFailReason == null) {
                holder.setVisible(R.id.textStatusTips, false);
                return 0;
            } else {
                // retry defaults to false, so a fail object without it counts as non-retryable and
                // returns 2.
                boolean retry = imFailReason.optBoolean("retry", false);
                String failDesc = imFailReason.optString("failDesc");
                // The fail text is shown only when non-empty; a fail object with no text still
                // sets the icon state.
                if (!TextUtils.isEmpty(failDesc)) {
                    holder.setVisible(R.id.textStatusTips, true);
                    holder.setText(R.id.textStatusTips, failDesc);
                } else {
                    holder.setVisible(R.id.textStatusTips, false);
                }
                if (retry) {
                    return 1;
                } else {
                    return 2;
                }
            }
        } catch (Exception e) {
            // On an exception the method falls through, hiding the tip and returning 0 so the row
            // shows no warning.
            LogUtils.e("MessageItemProvider", "messageUid:" + message.getUId(), e);
        }
        holder.setVisible(R.id.textStatusTips, false);
        return 0;
    }

    /**
     * Looks in three places in order, stopping at the first hit: the expansion map entry, then the
     * key inside the message extra JSON, then inside the content extra JSON.
     */
    protected JSONObject getExtraValue(Message message, String key) {
        JSONObject result = null;
        try {
            Map<String, String> expansion = message.getExpansion();
            if (expansion != null && !expansion.isEmpty()) {
                String value = expansion.get(key);
                if (value != null && !value.isEmpty()) {
                    // The value must parse as a JSON object; a plain string or malformed text
                    // throws and is turned into null below.
                    result = new JSONObject(value);
                }
            }
            if (result == null) {
                String extra = message.getExtra();
                if (!TextUtils.isEmpty(extra)) {
                    // The extra is parsed as JSON and the key's value read as a string, for
                    // example an extra holding IM_INCOME with "{\"cny\":\"5\"}" gives that inner
                    // text, which is parsed again.
                    extra = new JSONObject(extra).optString(key);
                    if (!TextUtils.isEmpty(extra)) {
                        result = new JSONObject(extra);
                    }
                }
            }
            if (result == null) {
                String extra = message.getContent().getExtra();
                if (!TextUtils.isEmpty(extra)) {
                    extra = new JSONObject(extra).optString(key);
                    if (!TextUtils.isEmpty(extra)) {
                        result = new JSONObject(extra);
                    }
                }
            }
        } catch (Exception ignore) {
            // Any parse error or null content on the way returns null, which callers treat as no
            // data.
            result = null;
        }
        return result;
    }

    /**
     * Outer row holder that also carries the subclass's inner content holder, so binding and click
     * handlers can pass it back to the subclass.
     */
    public static class MessageViewHolder extends ViewHolder
    {
        private final ViewHolder mMessageContentViewHolder;

        public MessageViewHolder(Context context, View itemView, ViewHolder messageContentViewHolder)
        {
            super(context, itemView);
            mMessageContentViewHolder = messageContentViewHolder;
        }

        public ViewHolder getMessageContentViewHolder()
        {
            return mMessageContentViewHolder;
        }
    }

    /**
     * Decides which content types this provider renders; used for both list rows and summaries.
     */
    protected abstract boolean isMessageViewType(MessageContent messageContent);

    /**
     * Builds the inner content view for rc_content; the returned holder is kept in
     * MessageViewHolder.
     */
    protected abstract ViewHolder onCreateMessageContentViewHolder(ViewGroup viewGroup, int viewType);

    /**
     * Called last in bindViewHolder, after all frame views are set, with both the inner holder and
     * the outer frame holder.
     */
    protected abstract void bindMessageContentViewHolder(ViewHolder holder, ViewHolder parentHolder, T message, UiMessage uiMessage, int position, List<UiMessage> list, IViewProviderListener<UiMessage> listener);

    /**
     * Return true to consume a content tap so the adapter listener is not called with -9.
     */
    protected abstract boolean onItemClick(ViewHolder holder, T content, UiMessage message, int position, List<UiMessage> list, IViewProviderListener<UiMessage> listener);

    /**
     * Default does not consume, so long presses go on to the adapter listener with -4.
     */
    protected boolean onItemLongClick(ViewHolder holder, T content, UiMessage message, int position, List<UiMessage> list, IViewProviderListener<UiMessage> listener) {
        return false;
    }

}
