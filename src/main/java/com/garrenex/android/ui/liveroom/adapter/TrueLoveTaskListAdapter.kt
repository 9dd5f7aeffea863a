/*
 * Binds TrueLoveTaskItem entries to true_love_task_item rows, showing title, description and an
 * action button. The button label is looked up in the shared taskIDS table by matching the task
 * id. Tasks with no matching entry hide the button, and tasks marked done keep their label but are
 * disabled.
 */
package com.garrenex.android.ui.liveroom.adapter

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrenex.android.R
import com.garrenex.android.framework.bean.TrueLoveTaskItem

class TrueLoveTaskListAdapter :
    BaseQuickAdapter<TrueLoveTaskItem, BaseViewHolder>(R.layout.true_love_task_item), LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: TrueLoveTaskItem) {
        holder.getView<TextView>(R.id.taskName)?.let {
            it.text = item.title
        }

        holder.getView<TextView>(R.id.taskInfo)?.let {
            it.text = item.desc
        }

        holder.getView<TextView>(R.id.action)?.let {
            // The lookup takes the first entry whose id equals item.id; an id not in the table,
            // e.g. an unknown task type, falls to GONE.
            if (taskIDS.find { action -> action.id == item.id } != null) {
                it.visibility = View.VISIBLE
                it.text = taskIDS.find { action -> action.id == item.id }?.action
            } else {
                it.visibility = View.GONE
            }

            // Enabled state is set regardless of visibility, so it is always refreshed on a
            // recycled row.
            it.isEnabled = !item.done
        }
    }

    companion object {
        /**
         * A single list shared by every adapter instance, filled once when the companion object is
         * initialized. Two ids, SEND_GIFT and SEND_FANS_GIFT, carry the same label.
         */
        val taskIDS = mutableListOf<TaskAction>()

        init {
            taskIDS.add(TaskAction("DAILY_CHECK_IN", "签到"))
            taskIDS.add(TaskAction("SPEAK", "去聊天"))
            taskIDS.add(TaskAction("SEND_GIFT", "去送礼"))
            taskIDS.add(TaskAction("SEND_FANS_GIFT", "去送礼"))
            taskIDS.add(TaskAction("OPEN_GUARD", "立即开通"))
        }
    }
}
