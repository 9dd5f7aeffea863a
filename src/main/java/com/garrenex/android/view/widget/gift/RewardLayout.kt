/*
 * A vertical stack of gift rows. put shows a gift in a new row (the layout set by setGiftItemRes
 * or the gift_item_res attribute), at most MAX_ROWS at once; a gift that checkUnique matches with a
 * shown row adds to that row instead and keeps it up longer. A row leaves STAY_MILLIS after its
 * last gift with the adapter's out animation, and the oldest waiting gift takes its place.
 * clearGiftQueue drops the waiting gifts; onDestroy also removes the rows.
 */
package com.garrenex.android.view.widget.gift

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.garrenex.android.R
import java.util.LinkedList

open class RewardLayout(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    private var giftItemRes = 0
    private var adapter: GiftAdapter<Any?>? = null
    private val waiting = LinkedList<Any?>()
    /** Each shown row's bean, its pending leave, and the rows already leaving. */
    private val shownBeans = HashMap<View, Any?>()
    private val leaves = HashMap<View, Runnable>()
    private val leavingRows = HashSet<View>()

    init {
        orientation = VERTICAL
        if (attrs != null) {
            val a = context.obtainStyledAttributes(attrs, R.styleable.RewardLayout)
            giftItemRes = a.getResourceId(R.styleable.RewardLayout_gift_item_res, 0)
            a.recycle()
        }
    }

    fun setGiftItemRes(res: Int) {
        giftItemRes = res
    }

    @Suppress("UNCHECKED_CAST")
    fun <T> setGiftAdapter(adapter: GiftAdapter<T>) {
        this.adapter = adapter as GiftAdapter<Any?>
    }

    fun put(bean: Any?) {
        val adapter = adapter ?: return
        for (i in 0 until childCount) {
            val row = getChildAt(i)
            val shown = shownBeans[row]
            if (row !in leavingRows && adapter.checkUnique(shown, bean)) {
                adapter.onUpdate(row, shown, bean)
                scheduleLeave(row)
                return
            }
        }
        if (childCount >= MAX_ROWS || giftItemRes == 0) {
            waiting.add(bean)
            return
        }
        val kept = adapter.generateBean(bean) ?: bean
        val row = adapter.onInit(LayoutInflater.from(context).inflate(giftItemRes, this, false), kept)
        shownBeans[row] = kept
        addView(row)
        adapter.addAnim(row)
        scheduleLeave(row)
    }

    fun clearGiftQueue() {
        waiting.clear()
    }

    fun onDestroy() {
        waiting.clear()
        for (i in 0 until childCount) {
            val row = getChildAt(i)
            leaves[row]?.let { removeCallbacks(it) }
            adapter?.onKickEnd(shownBeans[row])
        }
        shownBeans.clear()
        leaves.clear()
        leavingRows.clear()
        removeAllViews()
    }

    private fun scheduleLeave(row: View) {
        leaves[row]?.let { removeCallbacks(it) }
        val leave = Runnable { leave(row) }
        leaves[row] = leave
        postDelayed(leave, STAY_MILLIS)
    }

    private fun leave(row: View) {
        val out = adapter?.outAnim() ?: return
        leavingRows.add(row)
        leaves.remove(row)
        row.startAnimation(out)
        postDelayed({
            if (leavingRows.remove(row)) {
                row.clearAnimation()
                removeView(row)
                adapter?.onComboEnd(shownBeans.remove(row))
            }
            if (waiting.isNotEmpty()) put(waiting.poll())
        }, out.duration)
    }

    companion object {
        private const val MAX_ROWS = 2
        private const val STAY_MILLIS = 3000L
    }
}
