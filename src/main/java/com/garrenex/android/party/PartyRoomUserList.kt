/*
 * Fetches the room's visitors for the current socket id and fills the online-audience adapter,
 * turning each item into OtherUserInfo with Gson. The refresh indicator is finished in every case,
 * even when the request or the parsing throws.
 */
package com.garrenex.android.party

import android.app.Dialog
import com.google.gson.Gson
import com.garrenex.android.databinding.AudinceOnlineListDialogBinding
import com.garrenex.android.framework.bean.OtherUserInfo
import com.garrenex.android.ui.liveroom.adapter.AudinceOnlineListAdapter
import org.json.JSONObject

internal suspend fun PartyRoomActivity.loadUserList(
    dialog: Dialog,
    adapter: AudinceOnlineListAdapter,
    binding: AudinceOnlineListDialogBinding,
    gson: Gson
) {
    try {
        (session.repo.request(
            "GET",
            "/api/v1/room/visitor/${session.socketId}"
        ) as JSONObject).also { data ->
            if (!dialog.isShowing) return
            // A reply that arrives after the dialog was hidden or the session closed is dropped,
            // so a stale list never reaches the adapter.
            if (session.closed) return
            adapter.setList(
                data.objects("items").map { item ->
                    gson.fromJson(
                        if (item.has("user")) {
                            item
                        } else {
                            // An item with no "user" key is wrapped as one, so {"id":1} becomes
                            // {"user":{"id":1}} and every item reaches Gson in the same nested
                            // form.
                            json("user" to item)
                        }.toString(),
                        OtherUserInfo::class.java
                    )
                }
            )
        }
    } finally {
        binding.mSmartAnchor.finishRefresh()
    }
}
