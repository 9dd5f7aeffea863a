/*
 * Shows a full-width dialog at the bottom of the screen that lists string options. Tapping an
 * option passes its text to clickAction and closes the dialog. The cancel button passes null
 * instead. Everything is set up in init, so setDialogTitle can be called right after construction;
 * it only reveals the title row and its divider line.
 */
package com.garrenex.android.view.dialog

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.garrenex.android.R
import com.garrenex.android.databinding.DialogBottomListOperPanelBinding
import com.garrenex.android.framework.common.base.BaseDialog

/**
 *  底部返回一个操作列表对话框
 */
class BottomListOperPanelDialog(
        context: Context,
        private val list: List<String>?,
        private val clickAction: (String?) -> Unit
) : BaseDialog(context) {

    private val binding = DialogBottomListOperPanelBinding.inflate(layoutInflater)

    private val mAdapter by lazy { BottomListOperAdapter() }

    init {
        setContentView(binding.root)
        // Changing width on the attributes object alone is not enough; assigning it back to the
        // window is what applies the full-width layout.
        window?.attributes?.apply {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            window?.attributes = this
        }

        //底部弹出
        window?.setGravity(Gravity.BOTTOM)
        // Cancel reports null, so callers can tell it apart from any real option.
        binding.cancelBtn.setOnClickListener {
            clickAction(null)
            dismiss()
        }
        initRecycleView()
    }

    fun setDialogTitle(title: CharSequence) {
        binding.titleLayout.visibility = View.VISIBLE
        binding.line.visibility = View.VISIBLE
        binding.title.text = title
    }

    private fun initRecycleView() {
        binding.list.layoutManager = LinearLayoutManager(context)
        binding.list.adapter = mAdapter

        // 加分割线
        DividerItemDecoration(context, DividerItemDecoration.VERTICAL).apply {
            // If the divider drawable cannot be loaded, the decoration keeps its default divider.
            context.getDrawable(R.drawable.divider)?.apply {
                setDrawable(this)
            }
        }.let {
            binding.list.addItemDecoration(it)
        }
        mAdapter.setList(list)
        // The position indexes the adapter's data, which was filled from list, and each entry is
        // read back as a String.
        mAdapter.setOnItemClickListener { adapter, _, position ->
            val data = adapter.data[position] as String
            clickAction(data)
            dismiss()
        }
    }

}
