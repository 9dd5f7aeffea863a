/*
 * Pairs a room message with the row type that selects its layout in the feed adapter.
 */
package unnamed

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.garrenex.android.roommsg.BaseRoomMessage

class UiRoomMessage(
    override val itemType: Int,
    val msg: BaseRoomMessage
) : MultiItemEntity {
    companion object {
        const val TEXT = 1 //文字消息
        const val NOTIFY = 2 //通知消息
        const val TEMPLATE = 3 //模板消息
    }
}
