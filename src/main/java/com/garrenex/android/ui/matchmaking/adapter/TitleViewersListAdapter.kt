/*
 * Shows a row of viewer avatars whose styling depends only on list position. The first three
 * positions get distinct avatar strokes and coin badge gradients, and the rest get a plain style.
 * convert loads the avatar and hides the coin badge. onBindViewHolder calls super first so convert
 * has run, then optionally squeezes items into an overlapping stack and applies the position
 * styling.
 */
package com.garrenex.android.ui.matchmaking.adapter

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hjq.shape.view.ShapeTextView
import com.garrenex.android.R
import com.garrenex.android.framework.bean.TFSimpleUser
import com.garrenex.android.framework.repo.image.loadPicUrl
import com.garrenex.android.framework.utils.dp2px
import com.garrenex.android.view.widget.RoundImageView

/**
 * With overlapping true, items are narrowed and pulled left so that the avatars overlap.
 */
class TitleViewersListAdapter(private val overlapping:Boolean = false) : BaseQuickAdapter<TFSimpleUser, BaseViewHolder>(R.layout.item_title_viewers) {
    override fun convert(holder: BaseViewHolder, item: TFSimpleUser) {
        holder.getViewOrNull<RoundImageView>(R.id.imageAvatar)?.apply {
            loadPicUrl(item.pic, dp2px(28))
        }

        holder.getViewOrNull<ShapeTextView>(R.id.textCoin)?.apply {
            // INVISIBLE keeps the badge's space in the layout while hiding it.
            visibility=View.INVISIBLE
        }
    }

    /**
     * Views are looked up with getViewOrNull, so a layout without the avatar or badge simply skips
     * the styling below.
     */
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        if (overlapping) {
            holder.itemView.apply {
                setPadding(0, 0, 0, 0)
            }.layoutParams.apply {
                // The cast throws if the item's layout params are not RecyclerView.LayoutParams.
                // Reassigning them below makes the new width and margin take effect.
                this as RecyclerView.LayoutParams
                width = dp2px(24)
                // Each item is 24dp wide, and every item after the first shifts left 8dp. Its
                // visible step is therefore 16dp, e.g. the third item starts 32dp from the row's
                // start.
                leftMargin = if (position == 0) 0 else -dp2px(8)
            }.let {
                holder.itemView.layoutParams = it
            }
            // Earlier items sit higher: position 0 gets 3, 1 gets 2, 2 gets 1 and 3 gets 0. So
            // each avatar overlaps the one to its right, and later positions go negative.
            holder.itemView.translationZ = (3-position).toFloat()
        }
        // Returns after the overlap layout is applied but before any colours, when either view is
        // missing.
        val imageAvatar = holder.getViewOrNull<RoundImageView>(R.id.imageAvatar) ?: return
        val textCoin = holder.getViewOrNull<ShapeTextView>(R.id.textCoin) ?: return
        // Styling keys on position, not on the item, so reordering the list moves the colours with
        // the slots. Every branch sets both the stroke and the badge, which resets recycled views.
        when (position) {
            0 -> {
                // 第一名
                imageAvatar.apply {
                    strokeColor = ColorStateList.valueOf(Color.parseColor("#FFC535"))
                }
                textCoin.apply {
                    // 默认
                    setTextColor(Color.parseColor("#936E0D"))
                    // 渐变色
                    shapeDrawableBuilder.run {
                        setSolidGradientColors(Color.parseColor("#FFBD0E"), Color.parseColor("#FFE59D"), Color.parseColor("#FFBD0E"))
                        setStrokeColor(Color.WHITE)
                    }
                    shapeDrawableBuilder.intoBackground()
                }
            }
            1 -> {
                // 第二名
                imageAvatar.apply {
                    strokeColor = ColorStateList.valueOf(Color.parseColor("#D1D9FF"))
                }
                textCoin.apply {
                    // 默认
                    setTextColor(Color.parseColor("#6E7BC6"))
                    // 渐变色
                    shapeDrawableBuilder.run {
                        setSolidGradientColors(Color.parseColor("#B6C1FE"), Color.parseColor("#E9ECFF"), Color.parseColor("#B6C1FE"))
                        setStrokeColor(Color.WHITE)
                    }
                    shapeDrawableBuilder.intoBackground()
                }
            }
            2 -> {
                // 第三名
                imageAvatar.apply {
                    strokeColor = ColorStateList.valueOf(Color.parseColor("#F5AE8D"))
                }
                textCoin.apply {
                    // 默认
                    setTextColor(Color.parseColor("#C26F41"))
                    // 渐变色
                    shapeDrawableBuilder.run {
                        setSolidGradientColors(Color.parseColor("#FBA677"), Color.parseColor("#FFDFC3"), Color.parseColor("#FBA677"))
                        setStrokeColor(Color.WHITE)
                    }
                    shapeDrawableBuilder.intoBackground()
                }
            }
            else -> {
                // 其他
                imageAvatar.apply {
                    strokeColor = ColorStateList.valueOf(Color.TRANSPARENT)
                }
                textCoin.apply {
                    // 默认
                    setTextColor(Color.WHITE)
                    shapeDrawableBuilder.run {
                        setSolidColor(Color.parseColor("#80000000"))
                        setStrokeColor(Color.TRANSPARENT)
                    }
                    shapeDrawableBuilder.intoBackground()
                }
            }
        }
    }
}
