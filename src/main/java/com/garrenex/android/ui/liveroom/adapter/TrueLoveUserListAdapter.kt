/*
 * Binds TrueLoveUser entries to true_love_user_list_item rows. Each row shows avatar, trimmed
 * nickname, fan nameplate, pay and rich levels, rank badge and score, and the profile sits two
 * levels deep under user.user. convert never draws the avatar itself; it only stores the item in
 * the avatar view's tag. onViewAttachedToWindow reads that tag and calls setHeadData with the
 * frame URL from PropsCacheManager, and onViewDetachedFromWindow calls stopAnim. As a result, the
 * head frame animation runs only while the row is in the window, and it depends on convert having
 * set the tag before attach.
 */
package com.garrenex.android.ui.liveroom.adapter

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrenex.android.R
import com.garrenex.android.framework.bean.TrueLoveUser
import com.garrenex.android.framework.utils.StringUtils
import com.garrenex.android.framework.utils.dp2px
import com.garrenex.android.utils.LevelDispUtil
import com.garrenex.android.utils.PropsCacheManager
import com.garrenex.android.view.widget.HeadFrameImageView

class TrueLoveUserListAdapter :
    BaseQuickAdapter<TrueLoveUser, BaseViewHolder>(R.layout.true_love_user_list_item), LoadMoreModule  {

    /**
     * Draws the avatar at 60dp with a 12dp second size argument, using the item stored in the tag.
     * Rows whose tag is absent or of another type are skipped, and any exception is only printed.
     */
    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        super.onViewAttachedToWindow(holder)
        try {
            val pic = holder.getView<HeadFrameImageView>(R.id.pic)
            (pic.tag as? TrueLoveUser)?.let {
                it.user?.user?.pic?.let { url ->
                    pic.setHeadData(
                        url,
                        PropsCacheManager.instance.getUrlFromHeadFrameId(it.user?.user?.avatar_frame_id),
                        dp2px(60),
                        dp2px(12))
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Mirrors the attach path: the animation is stopped only for items that have a pic, since only
     * those were drawn on attach.
     */
    override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
        super.onViewDetachedFromWindow(holder)
        try {
            val pic = holder.getView<HeadFrameImageView>(R.id.pic)
            (pic.tag as? TrueLoveUser)?.let {
                if (it.user?.user?.pic != null) {
                    pic.stopAnim()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun convert(holder: BaseViewHolder, item: TrueLoveUser) {
        holder.getView<HeadFrameImageView>(R.id.pic)?.let { view ->
            view.tag = null
            item.user?.user?.let { user ->
                user.pic?.let {
                    // The tag is the only link between this bind and the attach and detach
                    // callbacks, and it holds the item only when a pic exists.
                    view.tag = item
                }
            }
        }

        holder.getView<TextView>(R.id.mTVTitle)?.let {
            item.user?.user?.nickName?.let { name ->
                it.text = subName(name)
            }
        }

        holder.getView<TextView>(R.id.nameplate)?.let {
            LevelDispUtil.setTrueLoveLevel(it, item.user?.fans_info)
        }

        holder.getView<TextView>(R.id.payLevel)?.let {
            // A missing pay level defaults to 0, whereas the rich level below defaults to 1.
            val level = item.user?.user?.pay_level ?: 0
            LevelDispUtil.setPayLevel(it, level)
        }

        holder.getView<TextView>(R.id.userLevel)?.let {
            val level = item.user?.user?.level?.level ?: 1
            LevelDispUtil.setRichLevel(it, level)
        }

        holder.getView<TextView>(R.id.sort)?.let {
            // Ranks 1 to 3 show a badge drawable with empty text. Any other rank, e.g. 4, sets a
            // transparent background and prints the number. Every branch sets text, background and
            // visibility, so a recycled row never keeps a previous row's badge.
            when(item.rank) {
                1 -> {
                    it.text = ""
                    it.setBackgroundResource(R.drawable.true_love_rank_1)
                    it.visibility = View.VISIBLE
                }

                2 -> {
                    it.text = ""
                    it.setBackgroundResource(R.drawable.true_love_rank_2)
                    it.visibility = View.VISIBLE
                }

                3 -> {
                    it.text = ""
                    it.setBackgroundResource(R.drawable.true_love_rank_3)
                    it.visibility = View.VISIBLE
                }

                else -> {
                    it.setBackgroundResource(R.drawable.transparent)
                    it.text = item.rank.toString()
                    it.visibility = View.VISIBLE
                }
            }
        }

        holder.getView<TextView>(R.id.scoreValue)?.let {
            // The score goes through StringUtils.formatBigNum rather than being printed raw as in
            // the PK ranking list.
            it.text = StringUtils.formatBigNum(item.rank_score)
        }

    }

    /**
     * Same trimming as the PK ranking list: names longer than six characters are cut to six and
     * get "..." appended, e.g. "abcdefg" gives "abcdef...", and empty input returns "".
     */
    private fun subName(name: String): String {
        if (name.length == 0) return ""

        var showName = name
        if (name.length > 6) {
            showName = name.substring(0, 6)
            showName += "..."
        }
        return showName
    }
}
