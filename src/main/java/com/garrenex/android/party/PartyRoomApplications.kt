/*
 * Fetches the pending seat applications and rebuilds the manager's review column with one row per
 * applicant, each with accept and reject buttons. A click disables its row, sends the decision
 * inside session.work, removes the row and reloads the list. reviewingUsers keeps at most one
 * decision per user in flight, and applicationRequest lets a newer load discard an older one's
 * result.
 */
package com.garrenex.android.party

import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.bumptech.glide.Glide
import com.garrenex.android.R

import org.json.JSONObject

// Results are dropped when a newer request has been started in the meantime
internal suspend fun PartyRoomActivity.loadApplications(request: Long) {
    val response = session.repo.action(session.businessId, "seat-apply-list", "GET") as JSONObject
    // This check runs after the suspend call, so a closed activity, a superseded request or a lost
    // manager role discards the response.
    if (released || request != applicationRequest || !session.manager()) return
    val list = response.objects("list")
    session.applicationCount = list.size
    val column = applicationColumn ?: return
    column.removeAllViews()
    for (item in list) {
        // Entries without a user object or with a non-positive id get no row, though they still
        // count in applicationCount.
        val user = item.optJSONObject("user")?.takeIf { it.optLong("id") > 0 } ?: continue
        val uid = user.optLong("id")
        column.addView(LinearLayout(this).apply {
            gravity = Gravity.CENTER_VERTICAL
            addView(ImageView(this@loadApplications).also { Glide.with(this@loadApplications).load(user.optString("avatar")).circleCrop().into(it) }, LinearLayout.LayoutParams(dp(44), dp(44)))
            // The shown seat number is index plus one, so index 0 displays as 1号麦.
            addView(label("${user.optString("nickname")} · ${item.optInt("index") + 1}号麦").apply { setTextColor(Color.DKGRAY) }, LinearLayout.LayoutParams(0, dp(76), 1f))
            for (accept in listOf(true, false)) {
                addView(TextView(this@loadApplications).apply {
                    text = if (accept) "同意" else "拒绝"
                    textSize = 12f
                    gravity = Gravity.CENTER
                    setTextColor(if (accept) Color.WHITE else ContextCompat.getColor(this@loadApplications, R.color.color_8833e8))
                    setBackgroundResource(if (accept) R.drawable.red_solid_button_bg_selector else R.drawable.red_stroke_button_bg_selector)
                    setPadding(0, 0, 0, 0)
                    setOnClickListener {
                        // add returns false if this uid already has a decision pending, so double
                        // taps and taps on the other button are ignored.
                        if (!session.manager() || !reviewingUsers.add(uid)) return@setOnClickListener
                        val row = parent as LinearLayout
                        row.isEnabled = false
                        for (i in 0 until row.childCount) row.getChildAt(i).isEnabled = false
                        session.work {
                            try {
                                session.repo.action(session.businessId, if (accept) "seat-accept" else "seat-reject", target = uid)
                                column.removeView(row)
                                // The count is only taken from this column if no newer load has
                                // started since the column was built.
                                if (request == applicationRequest) {
                                    session.applicationCount = column.childCount
                                }
                                loadApplications()
                            } catch (e: Exception) {
                                // On failure the buttons are enabled again so the manager can
                                // retry, and the exception still propagates to session.work.
                                for (i in 0 until row.childCount) row.getChildAt(i).isEnabled = true
                                throw e
                            } finally {
                                reviewingUsers.remove(uid)
                            }
                        }
                    }
                }, LinearLayout.LayoutParams(dp(48), dp(30)))
            }
        }, LinearLayout.LayoutParams(
            MATCH_PARENT, dp(76)
        ))
    }
    if (list.isEmpty()) column.addView(TextView(this).apply { text = "暂无申请" })
}
