/*
 * Stand-in for RongCloud IMKit's io.rong.imkit.conversation.messgelist.provider.TextMessageItemProvider: the
 * kit's place for the text message row. The app puts its own provider there (RongConfigCenter's
 * replaceMessageProvider), so the kit's row itself is never made here.
 */
package io.rong.imkit.conversation.messgelist.provider;

import io.rong.message.TextMessage;

public abstract class TextMessageItemProvider extends BaseMessageItemProvider<TextMessage> {
}
