/*
 * A page event that tells the conversation screen to show the VIP-open tip.
 */
package com.garrenex.android.ui.conversation.vm

import io.rong.imkit.event.uievent.PageEvent

class ShowVipOpenTipsEvent : PageEvent
