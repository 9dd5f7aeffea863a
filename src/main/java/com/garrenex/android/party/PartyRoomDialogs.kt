/*
 * Builds the party room's pop-ups: a web rank page, a titled bottom sheet holding any view, and a
 * two-button confirmation. partySheet and partyConfirmation inflate and fill a layout, then hand
 * its root to partyDialog, which creates a PartyRoomDialog with a transparent, half-dimmed window.
 * Button listeners are attached only after that, because they need the created dialog to dismiss
 * it.
 */
package com.garrenex.android.party

import android.app.Dialog
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.Window
import android.widget.LinearLayout
import androidx.annotation.ColorInt
import com.garrenex.android.databinding.DialogBottomListOperPanelBinding
import com.garrenex.android.databinding.HcTipsDialogBinding
import com.garrenex.android.framework.repo.AppUrl
import com.garrenex.android.ui.web.dialog.WebDialog

fun PartyRoomActivity.showPartyRank(roomId: Long) {
    // Opens the rank page for the given room in a WebDialog on the support fragment manager,
    // tagged "PartyRank".
    WebDialog().show(
        "${AppUrl.getH5HostUrl()}app/common/funny_room_rank?roomId=$roomId",
        null,
        520,
        "#ee7afd",
        "#ba46f2",
        supportFragmentManager,
        "PartyRank",
    )
}

fun PartyRoomActivity.partySheet(
    title: String,
    content: View,
    @ColorInt cancelTextColor: Int? = null
): Dialog {
    val binding = DialogBottomListOperPanelBinding.inflate(layoutInflater)
    (binding.list.parent as ViewGroup).apply {
        // The list's index is read before it is removed, so the caller's view takes the same place
        // with full width and a fixed height of 400 dp.
        val index = indexOfChild(binding.list)
        removeView(binding.list)
        addView(
            content,
            index,
            LinearLayout.LayoutParams(
                MATCH_PARENT,
                dp(400)
            )
        )
    }
    binding.titleLayout.visibility = View.VISIBLE
    binding.line.visibility = View.VISIBLE
    binding.title.text = title
    // When the colour is null, the cancel button keeps its text colour from the layout.
    cancelTextColor?.also {
        binding.cancelBtn.setTextColor(it)
    }
    return partyDialog(
        content = binding.root,
        bottom = true
    ).also { dialog ->
        binding.cancelBtn.setOnClickListener {
            dialog.dismiss()
        }
    }
}

fun PartyRoomActivity.partyDialog(
    content: View,
    bottom: Boolean = true
): Dialog = PartyRoomDialog(
    activity = this@partyDialog,
    bottom = bottom
).apply {
    // This has to run before setContentView, because Dialog refuses window features once content
    // is set.
    requestWindowFeature(Window.FEATURE_NO_TITLE)
    setContentView(content)
    val window = window
    window?.apply {
        setBackgroundDrawableResource(android.R.color.transparent)
        setDimAmount(0.5f)
        navigationBarColor = Color.TRANSPARENT
    }
}

fun PartyRoomActivity.partyConfirmation(
    title: String,
    acceptText: String = "确定",
    rejectText: String = "取消",
    reject: () -> Unit = {},
    accept: () -> Unit
): Dialog {
    val binding = HcTipsDialogBinding.inflate(layoutInflater)
    binding.mTVTitle.text = title
    // Only the title is shown, and the body text view is hidden.
    binding.content.visibility = View.GONE
    binding.btnLeft.text = rejectText
    binding.btnRight.text = acceptText
    return partyDialog(
        content = binding.root,
        bottom = false
    ).also { dialog ->
        binding.btnLeft.setOnClickListener {
            // Each button runs its action and then dismisses, so either choice closes the dialog,
            // and reject does nothing by default.
            reject()
            dialog.dismiss()
        }
        binding.btnRight.setOnClickListener {
            accept()
            dialog.dismiss()
        }
    }
}
