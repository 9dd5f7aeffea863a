/*
 * View holder for the permission prompt row. The close icon calls listener.permissionClose and the
 * open-permission text calls listener.permissionOpen. The holder binds no data, so both handlers
 * are set once when it is created.
 */
package com.garrenex.android.im.conversationlist

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.garrenex.android.R

class PermissionVH(itemView: View, listener: ConversationListTopListener) : RecyclerView.ViewHolder(itemView) {
    init {
        itemView.findViewById<ImageView>(R.id.imageClose).setOnClickListener {
            listener.permissionClose()
        }
        itemView.findViewById<TextView>(R.id.textOpenPermission).setOnClickListener {
            listener.permissionOpen()
        }
    }
}
