/*
 * Binds each saved login account to a row with its avatar, nickname and id, and marks the row
 * whose id matches the current login id. The editFlag field switches the other rows between a
 * plain state and one that shows a delete icon.
 */
package com.garrenex.android.ui.settings.adapter

import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrenex.android.R
import com.garrenex.android.framework.bean.TFLoginResultData
import com.garrenex.android.framework.manager.TFLoginInfoManager
import com.garrenex.android.framework.repo.image.loadPicUrl
import com.garrenex.android.framework.utils.dp2px
import com.garrenex.android.view.widget.RoundImageView

class SwitchAccountAdapter : BaseQuickAdapter<TFLoginResultData, BaseViewHolder>(R.layout.switch_account_item) {

    /**
     * Read only inside convert, so rows already on screen keep their icons until they are bound
     * again.
     */
    var editFlag = false
    override fun convert(holder: BaseViewHolder, item: TFLoginResultData) {
        holder.getView<RoundImageView>(R.id.pic).loadPicUrl(item.pic, dp2px(50))
        holder.getView<TextView>(R.id.nick).text = item.nickName
        holder.getView<TextView>(R.id.userId).text = "漫音号: ${item.id}"
        val checkImg = holder.getView<CheckBox>(R.id.checkImg)
        // This comparison with the current login id decides both the check state and which icons
        // are shown.
        checkImg.isChecked = item.id == TFLoginInfoManager.loginId()
        val delImg = holder.getView<ImageView>(R.id.delImg)
        // The active account never shows a delete icon, even in edit mode; e.g. with editFlag
        // true, only the other rows show delImg, and those rows hide their check box.
        if (item.id == TFLoginInfoManager.loginId()) {
            delImg.visibility = View.GONE
            checkImg.visibility = View.VISIBLE
        } else {
            if (editFlag) {
                delImg.visibility = View.VISIBLE
                checkImg.visibility = View.GONE
            } else {
                delImg.visibility = View.GONE
                checkImg.visibility = View.GONE
            }
        }
    }
}
