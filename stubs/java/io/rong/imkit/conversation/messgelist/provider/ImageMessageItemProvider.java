/*
 * Stand-in for RongCloud IMKit's io.rong.imkit.conversation.messgelist.provider.ImageMessageItemProvider: the
 * kit's place for the image message row. The app puts its own provider there (RongConfigCenter's
 * replaceMessageProvider), so the kit's row itself is never made here.
 */
package io.rong.imkit.conversation.messgelist.provider;

import io.rong.message.ImageMessage;

public abstract class ImageMessageItemProvider extends BaseMessageItemProvider<ImageMessage> {
}
