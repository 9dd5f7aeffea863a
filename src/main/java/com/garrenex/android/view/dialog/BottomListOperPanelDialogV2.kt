/*
 * Shows a dialog fragment at the bottom of the screen with icon-and-label options in a
 * three-column grid. Tapping one passes its (icon resource id, label) pair to clickAction and
 * dismisses the dialog. The binding exists only between onCreateView and onDestroyView. The grid
 * is filled in onViewCreated, and the window settings are applied in onResume. Callers may set
 * showBadge to put a red dot beside chosen labels, then call refreshBadges after the badge state
 * changes.
 */
package com.garrenex.android.view.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrenex.android.R
import com.garrenex.android.databinding.DialogBottomListOperPanelV2Binding
import com.garrenex.android.framework.common.base.BaseDialogFragment
import com.garrenex.android.framework.utils.dp2px

/**
 *  底部返回一个列表操作对话框
 */
class BottomListOperPanelDialogV2(
    private val list: List<Pair<Int, String>>?,
    private val clickAction: (Pair<Int, String>) -> Unit
) : BaseDialogFragment() {

    /**
     * Nullable because the fragment outlives its view. It is cleared in onDestroyView so the old
     * view tree is not kept.
     */
    private var binding: DialogBottomListOperPanelV2Binding? = null

    /**
     * Asked once per label each time an item binds; while it is null, no badges show.
     */
    var showBadge: ((String) -> Boolean)? = null

    /**
     * The lambda reads showBadge on every call rather than copying it, so assigning showBadge
     * after construction still takes effect on the next bind.
     */
    private val mAdapter by lazy { BottomListOperAdapter { showBadge?.invoke(it) == true } }

    /**
     * Rebinds every item, so convert asks showBadge again for each label.
     */
    fun refreshBadges() {
        mAdapter.notifyDataSetChanged()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogBottomListOperPanelV2Binding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    private fun initViews() {
        initRecycleView()
    }

    /**
     * Runs on every resume, so the window settings are reapplied each time the dialog comes back.
     */
    override fun onResume() {
        super.onResume()
        setWindowAttr()
    }

    private fun initRecycleView() {
        // Three items per row; for example, seven options fill three rows, with one item in the
        // last.
        binding?.list?.layoutManager = GridLayoutManager(context, 3)
        binding?.list?.adapter = mAdapter
        mAdapter.setList(list)
        mAdapter.setOnItemClickListener { adapter, _, position ->
            val data = adapter.data[position] as Pair<Int, String>
            clickAction(data)
            dismiss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding=null
    }

    /**
     * The transparent window background leaves only the inflated layout visible. MATCH_PARENT by
     * WRAP_CONTENT makes the panel span the screen width but only as tall as its rows.
     */
    private fun setWindowAttr() {
        dialog?.also {
            it.window?.also {
                it.setGravity(Gravity.BOTTOM)
                it.setWindowAnimations(R.style.AnimationDialog)
                it.setDimAmount(0.5f)
                it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
        }
    }

    /**
     * adapter
     */
    class BottomListOperAdapter(
        private val showBadge: (String) -> Boolean = {false}
    ) : BaseQuickAdapter<Pair<Int, String>, BaseViewHolder>(R.layout.bottom_oper_list_item_v2) {

        override fun convert(holder: BaseViewHolder, item: Pair<Int, String>) {
            holder.getView<TextView>(R.id.txt).apply {
                text = item.second
                // item.first is a drawable resource id shown above the text. Replacing all four
                // drawables also clears a badge left on a recycled view.
                setCompoundDrawablesRelativeWithIntrinsicBounds(0, item.first, 0, 0)
                if (showBadge(item.second)) {
                    // Keeps the top icon, which is index 1 of start, top, end, bottom, and adds a
                    // 7dp red oval at the end. This call does not size drawables itself, hence
                    // setBounds.
                    setCompoundDrawablesRelative(null, compoundDrawablesRelative[1], GradientDrawable().also {
                        it.shape = GradientDrawable.OVAL
                        it.setColor(0xffff0000.toInt())
                        it.setBounds(0, 0, dp2px(7), dp2px(7))
                    }, null)
                }
            }
        }

    }

}
