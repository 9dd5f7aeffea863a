/*
 * Stand-in for RongCloud IMKit's io.rong.imkit.conversation.messgelist.provider.HQVoiceMessageItemProvider: the
 * kit's place for the voice message row. The app puts its own provider there (RongConfigCenter's
 * replaceMessageProvider), so the kit's row itself is never made here.
 */
package io.rong.imkit.conversation.messgelist.provider;

import io.rong.message.HQVoiceMessage;

public abstract class HQVoiceMessageItemProvider extends BaseMessageItemProvider<HQVoiceMessage> {
}
