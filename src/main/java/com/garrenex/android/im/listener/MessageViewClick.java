/*
 * Integer codes from 1000 to 1006 that tell click handlers which message view element was tapped;
 * each value must stay distinct.
 */
package com.garrenex.android.im.listener;

public interface MessageViewClick {

    int SYSTEM_MESSAGE_ITEM_CLICK = 1000;
    int CALL_INVITE_LAUNCH_ITEM_CLICK = 1001;
    int INTIMACY_LEVEL_UPGRADE_ITEM_CLICK = 1002;
    int MATCHMAKING_ROOM_INVITE_ITEM_CLICK = 1003;
    int MESSAGE_VOICE_TO_TEXT_CLICK = 1004;
    int VOICE_TO_TEXT_VIEW_COLLAPSE_CLICK = 1005;
    int CALL_VIDEO_GUIDE_MESSAGE_CLICK = 1006;
}
