/*
 * Binds each LiveRoom in a paged blind-date list to its card: the cover picture, a trimmed
 * nickname colored by VIP state, a city and age line, the seat status, a looping live animation,
 * and one badge chosen between intimacy level and follow mark. All of this data comes from
 * item.cover, so a null cover shows no badge and leaves the picture and nickname unset.
 * LoadMoreModule lets the owning screen append further pages.
 */
package com.garrenex.android.ui.main.adapter

import android.animation.ValueAnimator
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hjq.shape.layout.ShapeLinearLayout
import com.hjq.shape.view.ShapeTextView
import com.garrenex.android.R
import com.garrenex.android.framework.bean.LiveRoom
import com.garrenex.android.framework.repo.image.loadPicUrl
import com.garrenex.android.framework.utils.dp2px
import com.garrenex.android.utils.HCUserProfileIconUtil

class BlindDateUserListAdapter : BaseQuickAdapter<LiveRoom, BaseViewHolder>(R.layout.blind_date_user_list_item), LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: LiveRoom) {
        // 设置数据
        val pic = holder.getView<ImageView>(R.id.pic)
        item.cover?.img?.let {
            loadPicUrl(pic, it, 164.dp2px())
        }
        val nickname = holder.getView<TextView>(R.id.nickname)
        val miyouLevelLayout = holder.getView<ShapeLinearLayout>(R.id.miyouLevelLayout)
        val userInfo = holder.getView<TextView>(R.id.userInfo)
        val livingState = holder.getView<ShapeLinearLayout>(R.id.livingState)
        val livingAnim = holder.getView<LottieAnimationView>(R.id.livingAnim)
        val waitStatus = holder.getView<ShapeTextView>(R.id.waitStatus)
        val followLayout = holder.getView<ShapeLinearLayout>(R.id.followLayout)
        // Only a seatStatus of 1 counts as waiting; any other value, including null, shows the
        // room as full.
        waitStatus.text = if(item.seatStatus==1) "等待中" else "已坐满"
        livingState.visibility = View.VISIBLE
        // livingState is shown on every card, and the animation is reloaded and restarted on each
        // bind.
        livingAnim?.let {
            playAnimLiving(it) // 播放动画
        }
        item.cover?.nickname?.let {
            nickname.text = subName(it)
        }
        if(item.cover?.hasVip==true){
            nickname.setTextColor(context.getColor(R.color.color_FF3E7B))
        }else{
            nickname.setTextColor(context.getColor(R.color.white))
        }
        userInfo.text = HCUserProfileIconUtil.getLocationProfileStringV2(item.cover?.city, item.cover?.age)
        val intimateLevel = item.cover?.intimateLevel ?: 0
        // Intimacy level takes priority over follow state: a level of 3 shows "密友3级" and hides the
        // follow mark even when followed is true. A null level counts as 0.
        if (intimateLevel > 0) {
            miyouLevelLayout.visibility = View.VISIBLE
            followLayout.visibility = View.GONE
            val miyouLevel = holder.getView<TextView>(R.id.miyouLevel)
            miyouLevel.text = "密友${item.cover?.intimateLevel}级"
        } else if(item.cover?.followed ==true){
            miyouLevelLayout.visibility = View.GONE
            followLayout.visibility = View.VISIBLE
        }else {
            miyouLevelLayout.visibility = View.GONE
            followLayout.visibility = View.GONE
        }
    }

    //播放动画
    private fun playAnimLiving(lottieView: LottieAnimationView) {
        lottieView.clearAnimation()
        // The image folder is set before the JSON so the composition's image assets are looked up
        // there; INFINITE makes the animation loop without end.
        lottieView.imageAssetsFolder = "lottie/living/images"
        lottieView.setAnimation("lottie/living/living.json")
        lottieView.repeatCount = ValueAnimator.INFINITE
        lottieView.playAnimation()
    }

    // 加了6个字之后截取文字
    private fun subName(str: String):String{
        // Keeps at most 6 characters and appends an ellipsis: "abcdefgh" becomes "abcdef...",
        // while a 6-character name is returned unchanged.
        if(str.isEmpty()) return ""
        var newStr = str
        if(str.length>6){
            newStr = str.substring(0,6)+"..."
        }
        return newStr
    }
}
