/*
 * Creates an init-data listener whose input dialog data carries title and value, the fixed labels
 * 取消 and 确定, and other constant arguments.
 */
package com.garrenex.android.party

import com.garrenex.android.view.dialog.HCTipsDialog

internal fun PartyRoomActivity.editDataListener(title: String, value: String): HCTipsDialog.OnGetInitDataListener {
    return object : HCTipsDialog.OnGetInitDataListener() {
        override fun onInputTypeDlgUIType(): HCTipsDialog.InputTypeDlgData = HCTipsDialog.InputTypeDlgData(title, null, value, true, "取消", "确定", null, Int.MAX_VALUE)
    }
}
