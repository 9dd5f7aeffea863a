/*
 * Full-width dialog pinned to the bottom of the screen that lists the topic tags it was built
 * with. Tapping a row hands that tag to the registered select listener and then closes the dialog.
 * The title text can be changed through setTitle at any time.
 */
package com.garrenex.android.ui.dynamic.dialog

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.garrenex.android.databinding.DialogAddTopicListBinding
import com.garrenex.android.framework.bean.DynamicTag
import com.garrenex.android.framework.common.base.BaseDialog
import com.garrenex.android.ui.dynamic.adapter.AddTopicListAdapter

class AddTopicListDialog(context: Context, topics: List<DynamicTag>?) : BaseDialog(context) {

    private val binding = DialogAddTopicListBinding.inflate(layoutInflater)
    var type: String? = null
    var mSelectListener: OnSelectListener? = null
    val mAdapter = AddTopicListAdapter()
    init {
        // Topics are loaded into the adapter once, before the view is attached.
        mAdapter.setList(topics)

        setContentView(binding.root)
        // The window attributes are read, widened to match the parent and written back, after
        // setContentView has attached the binding root.
        val attr = window?.attributes
        attr?.width = ViewGroup.LayoutParams.MATCH_PARENT
        window?.attributes = attr
        window?.setGravity(Gravity.BOTTOM)

        binding.mRVContent.layoutManager = LinearLayoutManager(context)
        binding.mRVContent.adapter = mAdapter

        mAdapter.setOnItemClickListener { adapter, view, position ->
            val tag = adapter.data[position] as? DynamicTag

            // The listener is called before dismiss. With no listener set, the tap only closes the
            // dialog.
            mSelectListener?.onSelect(tag!!)
            dismiss()
        }
    }

    /**
     * Same as assigning mSelectListener directly. A later call replaces the earlier listener.
     */
    fun setOnSelectListener(l: OnSelectListener) {
        mSelectListener = l
    }

    fun setTitle(title: String) {
        binding.mTVTitle.text = title
    }

    interface OnSelectListener {
        fun onSelect(tag: DynamicTag)
    }
}
