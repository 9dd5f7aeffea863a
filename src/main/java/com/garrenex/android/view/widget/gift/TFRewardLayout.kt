/*
 * Shows incoming gift notifications as animated rows in the RewardLayout parent, turning each
 * GiftNotifyMessage into a SendGiftBean and supplying a GiftAdapter that binds, animates, matches
 * and copies those beans. put(msg) builds the bean and hands it to the parent's put. In the
 * adapter, checkUnique decides when two beans share a sender and a gift, onInit fills a new row,
 * and onUpdate adds to the running total kept in the bean's theGiftCount. The adapter must be
 * installed before beans arrive, which the init block or onFinishInflate does, depending on how
 * the view was created.
 */
package com.garrenex.android.view.widget.gift

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.garrenex.android.R
import com.garrenex.android.bean.SendGiftBean
import com.garrenex.android.framework.repo.image.loadPicUrl
import com.garrenex.android.framework.repo.image.loadUrl
import com.garrenex.android.framework.utils.dp2px
import com.garrenex.android.roommsg.GiftNotifyMessage
import com.garrenex.android.ui.liveroom.anim.AnimUtils
import com.garrenex.android.ui.liveroom.anim.NumAnim

class TFRewardLayout constructor(context: Context,attrs:AttributeSet? = null):RewardLayout(context,attrs){

    init {

        // When the view is created from code with no attributes, no XML inflation follows, so the
        // item layout and adapter are set here; inflated views get the adapter in onFinishInflate
        // instead.
        if (attrs==null) {
            setGiftItemRes(R.layout.room_gift_anim_item)
            initGiftAnimView()
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        initGiftAnimView()
    }

    fun put(msg: GiftNotifyMessage){
        // A missing sender id or gift id becomes 0, and the original message is kept in the bean
        // so onInit can later read the gift name and count from it.
        put(SendGiftBean(msg.data?.from?.id?.toInt()?:0,msg.data?.from?.pic,msg.data?.gift,msg.data?.gift?.id?:0,msg.data?.from?.nickName,msg.data?.gift?.name,R.drawable.ic_gift_im,1000,msg))
    }

    fun initGiftAnimView(){
        setGiftAdapter(object : GiftAdapter<SendGiftBean>(){
            override fun onInit(view: View, bean: SendGiftBean?): View {
                val ivMyAvatar = view.findViewById<ImageView>(R.id.riv_gift_my_avatar)
                val ivGiftImg = view.findViewById<ImageView>(R.id.iv_gift_img)
                val tvAmount = view.findViewById<TextView>(R.id.tv_gift_amount)
                val tvPreAmount = view.findViewById<TextView>(R.id.pre_tv_gift_amount)
                val tvUserName = view.findViewById<TextView>(R.id.tv_user_name)

                val tvGiftName = view.findViewById<TextView>(R.id.tv_gift_name)
                val giftCount = view.findViewById<TextView>(R.id.giftCount)
                // The views are looked up before this check, and a null bean returns the row
                // unchanged.
                if (bean == null) return view

                loadPicUrl(ivMyAvatar, bean.pic, dp2px(40))
                loadUrl(ivGiftImg, bean.gift?.pic_url, dp2px(48), dp2px(48))

                tvAmount.text = bean.theSendGiftSize.toString()
                tvPreAmount.text = "x"
                // Seeds the running total with this send's size so that onUpdate can add later
                // sends on top of it.
                bean.theGiftCount = bean.theSendGiftSize

                tvUserName.text = bean.userName
                var msg = bean.msg as GiftNotifyMessage

                tvGiftName.text = "送出 "+msg?.data?.gift?.name
                giftCount.text = msg?.data?.count.toString()

                return view
            }

            override fun onUpdate(
                view: View,
                o: SendGiftBean?,
                t: SendGiftBean?
            ): View{
                val ivGiftImg = view.findViewById<ImageView>(R.id.iv_gift_img)
                val tvAmount = view.findViewById<TextView>(R.id.tv_gift_amount)
                val tvPreAmount = view.findViewById<TextView>(R.id.pre_tv_gift_amount)
                val llayAmount = view.findViewById<LinearLayout>(R.id.tv_gift_amount_layout)

                // The new total is the stored total plus the stored bean's send size: theGiftCount
                // 3 and theSendGiftSize 1 give 4. Only o is read here, so the incoming t does not
                // affect the amount added.
                val toInt = (o?.theGiftCount?:0).plus(o?.theSendGiftSize?:0)?:0

                tvAmount.text = toInt.toString()
                tvPreAmount.text = "x"
                loadUrl(ivGiftImg, o?.gift?.pic_url, dp2px(48), dp2px(48))

                NumAnim().start(llayAmount)

                // Writing the total back means the next update continues from 4 rather than
                // starting again from 3.
                o?.theGiftCount = toInt

                return view
            }

            override fun outAnim(): AnimationSet {
                return AnimUtils.getOutAnimation(context)
            }

            override fun addAnim(view: View) {
                val llayAmount = view.findViewById<LinearLayout>(R.id.tv_gift_amount_layout)
                val ivGiftImg = view.findViewById<ImageView>(R.id.iv_gift_img)
                // The same in-animation is built twice: anim0 moves the whole row, and anim1 is a
                // separate instance for the gift image, so each view gets its own Animation object
                // and listener.
                val anim0 = AnimUtils.getInAnimation(context)
                val anim1 = AnimUtils.getInAnimation(context)
                val numAnim = NumAnim()

                anim1.startTime = 500

                // The amount layout stays hidden while the gift image animates in, then becomes
                // visible and plays NumAnim once that animation ends.
                anim1.setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(p0: Animation?) {
                        llayAmount.visibility= View.GONE
                    }
                    override fun onAnimationEnd(p0: Animation?) {
                        llayAmount.visibility= View.VISIBLE
                        numAnim.start(llayAmount)
                    }
                    override fun onAnimationRepeat(p0: Animation?) {

                    }
                })

                view.startAnimation(anim0)
                ivGiftImg.startAnimation(anim1)

            }

            override fun generateBean(bean: SendGiftBean?): SendGiftBean? {
                return try {
                    // Returns null when the bean is null, when cloning is not supported, or when
                    // the clone is not a SendGiftBean.
                    bean?.clone() as? SendGiftBean
                } catch (e: CloneNotSupportedException) {
                    e.printStackTrace()
                    null
                }
            }

            override fun checkUnique(
                o: SendGiftBean?,
                t: SendGiftBean?
            ): Boolean {
                // Two beans match only when both the gift id and the user id are equal; two null
                // beans also match, since both sides then compare null.
                return o?.theGiftId==t?.theGiftId&&o?.theUserId == t?.theUserId
            }

            override fun onKickEnd(o: SendGiftBean?) {
            }

            override fun onComboEnd(o: SendGiftBean?) {
            }

        })
    }

}
