/*
 * Stand-in for RongCloud's io.rong.message.CommandNotificationMessage ("RC:CmdNtf"): a stored command notification
 * (name and data).
 */
package io.rong.message;

import io.rong.imlib.MessageTag;

@MessageTag(value = "RC:CmdNtf", flag = MessageTag.ISPERSISTED)
public class CommandNotificationMessage extends CommandContent {

    public CommandNotificationMessage(byte[] bytes) {
        super(bytes);
    }
}
