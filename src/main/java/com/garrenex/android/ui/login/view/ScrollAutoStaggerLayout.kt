/*
 * Displays a two-column staggered grid of bitmaps that scrolls downward by itself and never runs
 * out of items. A main-thread handler reposts a runnable that scrolls a little at a time while the
 * view is attached to a window. setBgList stops that loop, replaces the adapter data and restarts
 * it. The adapter reports Int.MAX_VALUE items and wraps each position onto the bitmap list, so the
 * same images keep repeating.
 */
package com.garrenex.android.ui.login.view

import android.content.Context
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrenex.android.R
import com.garrenex.android.framework.utils.getScreenWidth

class ScrollAutoStaggerLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
) : RecyclerView(context, attrs) {
    private val handler = Handler(Looper.getMainLooper())
    private val adapter = Adapter()
    /**
     * Scrolls 10 px every 100 ms, about 100 px per second, and reschedules itself until the
     * handler's queue is cleared.
     */
    private val runnable = object : Runnable {
        override fun run() {
            smoothScrollBy(0, 10)
            handler.postDelayed(this, 100)
        }
    }

    init {
        layoutManager = StaggeredGridLayoutManager(2, VERTICAL)
        setAdapter(adapter)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        handler.post(runnable)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Clearing every queued callback ends the scroll loop, so nothing keeps scrolling a view
        // that is no longer on screen.
        handler.removeCallbacksAndMessages(null)
    }

    fun setBgList(it: List<Bitmap>) {
        // Clearing the queue first means a second runnable is never queued next to the running
        // one, which would double the scroll speed.
        handler.removeCallbacksAndMessages(null)
        adapter.setData(it)
        if (isAttachedToWindow) handler.post(runnable)
    }

    class Adapter : RecyclerView.Adapter<BaseViewHolder>() {
        private val bitmapList = ArrayList<Bitmap>()

        fun setData(list: List<Bitmap>) {
            bitmapList.clear()
            bitmapList.addAll(list)
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
            return BaseViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_scroll_auto_stagger, parent, false)
            )
        }

        override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
            // Guards the modulo below against a division by zero, since item views are bound even
            // before any data arrives.
            if (bitmapList.isEmpty()) return
            // Maps the huge position range onto the list. For example, with 3 bitmaps, position 7
            // shows index 1.
            val bitmap = bitmapList[position % bitmapList.size]
            // Each column is half the screen width minus 4 px, and the height keeps the bitmap's
            // aspect ratio. For example, on a 1080 px screen w is 538, and a 400x600 bitmap gets a
            // height of 807.
            val w = (getScreenWidth() - 4) / 2
            val h = bitmap.height.toFloat() / bitmap.width * w

            val layoutParams = holder.itemView.layoutParams
            layoutParams.height = h.toInt()
            holder.itemView.layoutParams = layoutParams
            holder.setImageBitmap(R.id.imageAvatar, bitmap)
        }

        override fun getItemCount(): Int = Int.MAX_VALUE
    }
}
