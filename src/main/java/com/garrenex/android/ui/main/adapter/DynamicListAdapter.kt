/*
 * Feeds a paged list of user posts through a provider-based adapter. The single registered picture
 * provider binds the photo grid, and this class then fills the shared header and footer fields on
 * the same holder. getItemType always answers PP_PIC, so every row uses the provider's layout, and
 * that layout must contain every view id looked up here. Each post shows an avatar, a name with
 * VIP styling, an intimacy badge, a profile line, the follow button state, text, time, view and
 * like counts, and an optional colored topic tag.
 */
package com.garrenex.android.ui.main.adapter

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hjq.shape.layout.ShapeLinearLayout
import com.hjq.shape.view.ShapeTextView
import com.garrenex.android.R
import com.garrenex.android.framework.bean.DynamicInfo
import com.garrenex.android.framework.repo.image.loadPicUrl
import com.garrenex.android.framework.utils.dp2px
import com.garrenex.android.utils.HCTimeFormatUtil
import com.garrenex.android.utils.HCUserProfileIconUtil
import com.garrenex.android.view.widget.RoundImageView

/*
 * Shared view-type constant for picture posts in the post list.
 */
const val PP_PIC = 0

/**
 * 动态列表适配器
 */
class DynamicListAdapter : BaseProviderMultiAdapter<DynamicInfo>(null), LoadMoreModule {

    init {
        // The provider's getItemViewType returns PP_PIC, which matches what getItemType below
        // returns for every row.
        addItemProvider(HCPicDynamicProvider())
    }

    override fun getItemType(data: List<DynamicInfo>, position: Int): Int {
        return PP_PIC
    }

    override fun convert(holder: BaseViewHolder, item: DynamicInfo) {
        // super.convert hands the row to the provider, which fills the photo grid before the
        // shared fields below are set.
        super.convert(holder, item)
        
        val mIVAvatar = holder.getView<RoundImageView>(R.id.mIVAvatar)
        val mTVTitle = holder.getView<TextView>(R.id.mTVTitle)
        val image_hot_tag = holder.getView<ImageView>(R.id.image_hot_tag)
        val miyouLevelLayout = holder.getView<ShapeLinearLayout>(R.id.miyouLevelLayout)
        val miyouLevel = holder.getView<TextView>(R.id.miyouLevel)
        val userInfo = holder.getView<TextView>(R.id.userInfo)
        val img_anchor_action = holder.getView<ImageView>(R.id.img_anchor_action)
        val mTVDescribe = holder.getView<TextView>(R.id.mTVDescribe)
        val mTVTime = holder.getView<TextView>(R.id.mTVTime)
        val mTVTopic = holder.getView<ShapeTextView>(R.id.topic1)

        loadPicUrl(mIVAvatar, item.pic, 50.dp2px())
        mTVTitle.text = item.nickName
        if(item.hasVip == true){
            image_hot_tag.visibility = View.VISIBLE
            mTVTitle.setTextColor(context.getColor(R.color.color_FF3E7B))
        }else{
            image_hot_tag.visibility = View.GONE
            mTVTitle.setTextColor(context.getColor(R.color.color_333333))
        }
        //密友等级
        if((item.intimacyLevel?:0)>0){
            miyouLevelLayout.visibility = View.VISIBLE
            miyouLevel.text = "密友${item.intimacyLevel}级"
        }else{
            miyouLevelLayout.visibility = View.GONE
        }
        userInfo.text = HCUserProfileIconUtil.getDynamicProfileString(item.distance,item.age,item.emotionStatus,item.vocation)
        // Only the values 1 and 2 change the button's selected state; any other value leaves the
        // state the view already has.
        if(item.buttonType==1){
           img_anchor_action.isSelected = true
        }else if(item.buttonType==2){
            img_anchor_action.isSelected = false
        }
        holder.setText(R.id.tev_anchor_action, if (img_anchor_action.isSelected) "私聊" else "撩一下")
        mTVDescribe.text = item.content
        mTVTime.text = item.sendTime?.let {
            HCTimeFormatUtil.getTimeText(it)
        } ?: ""
        // formatViewerCount shapes visitCount before the "人看过" suffix is appended.
        holder.getView<TextView>(R.id.viewerCount).text = HCUserProfileIconUtil.formatViewerCount(item.visitCount) + "人看过"
        val likeBtn = holder.getView<TextView>(R.id.likeBtn)
        // hasLike is nullable, and only true counts as liked.
        if(item.hasLike == true){
            likeBtn.setBackgroundResource(R.drawable.like_icon_checked)    //已经点赞
        }else{
            likeBtn.setBackgroundResource(R.drawable.like_icon_unchecked)
        }
        holder.getView<TextView>(R.id.likeCount).text = item.likeCount.toString()
        //话题
        if(!TextUtils.isEmpty(item.tag)){
            mTVTopic.visibility = View.VISIBLE
            mTVTopic.text = item.tag
            //背景颜色
            if(!TextUtils.isEmpty(item.tagColor)) {
                mTVTopic.shapeDrawableBuilder.setSolidColor(Color.parseColor(item.tagColor))
                // intoBackground rebuilds the background drawable so that the new solid color is
                // shown.
                mTVTopic.shapeDrawableBuilder.intoBackground()
            }
            //字体颜色
            if(!TextUtils.isEmpty(item.tagTextColor)) {
                mTVTopic.setTextColor(Color.parseColor(item.tagTextColor))
            }
        }else{
            mTVTopic.visibility = View.GONE
        }
    }

    /**
     * Payload updates add nothing of their own here and are handled entirely by the base class.
     */
    override fun convert(holder: BaseViewHolder, item: DynamicInfo, payloads: List<Any>) {
        super.convert(holder, item, payloads)
    }

}
