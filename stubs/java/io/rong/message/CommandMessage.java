/*
 * Stand-in for RongCloud's io.rong.message.CommandMessage ("RC:CmdMsg"): a command that the server sends to the app
 * (name and data), not stored.
 */
package io.rong.message;

import io.rong.imlib.MessageTag;

@MessageTag(value = "RC:CmdMsg", flag = 0)
public class CommandMessage extends CommandContent {

    public CommandMessage(byte[] bytes) {
        super(bytes);
    }
}
