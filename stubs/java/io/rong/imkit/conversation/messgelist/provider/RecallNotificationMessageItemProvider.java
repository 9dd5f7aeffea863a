/*
 * Stand-in for RongCloud IMKit's io.rong.imkit.conversation.messgelist.provider.RecallNotificationMessageItemProvider: the
 * kit's place for the recall notice message row. The app puts its own provider there (RongConfigCenter's
 * replaceMessageProvider), so the kit's row itself is never made here.
 */
package io.rong.imkit.conversation.messgelist.provider;

import io.rong.message.RecallNotificationMessage;

public abstract class RecallNotificationMessageItemProvider extends BaseMessageItemProvider<RecallNotificationMessage> {
}
