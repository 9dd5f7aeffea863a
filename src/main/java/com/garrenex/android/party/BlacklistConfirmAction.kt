/*
 * Asks for confirmation before blacklisting uid; nothing is sent if the dialog is dismissed.
 */
package com.garrenex.android.party

/**
 * 成员弹窗 · 拉黑确认
 *
 * 弹出确认框，确认后请求拉黑接口，成功后提示。
 */
internal class BlacklistConfirmAction(
    private val activity: PartyRoomActivity,
    private val nickname: String,
    private val uid: Long,
) : () -> Unit {
    override fun invoke() {
        activity.partyConfirmation(
            title = "确认拉黑${nickname}？",
        ) {
            activity.session.work {
                // The toast runs only after this request returns within the same work block.
                activity.session.repo.request("POST", "/api/v1/user/black/$uid/1")
                activity.toast("已拉黑")
            }
        }.show()
    }
}
