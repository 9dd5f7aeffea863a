/*
 * Shows family gift notifications in up to three animated slot views inside a transparent popup
 * that takes no touches and is anchored to a parent view. An incoming gift first adds its number
 * to a slot that is already showing the same gift, sender and receiver. Failing that, it merges
 * into a matching queued entry or is queued. A slot takes the queue head when its show state is 0.
 * When a slot's number animation ends, its gift is recorded as finished, the slot animates out and
 * the next gift is pulled. With the queue empty and every slot idle, the popup dismisses itself,
 * and destroy tears everything down.
 */
package com.garrenex.android.view.pop

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import com.garrenex.android.R
import com.garrenex.android.framework.bean.PPGiftItem
import com.garrenex.android.framework.utils.LogUtils
import com.garrenex.android.view.widget.PPFamilyGiftItemView
import java.util.LinkedList

class PPFamilyGiftPopWindow(context: Context) : PopupWindow(context), PPFamilyGiftItemView.NumberAnimListener {
    
    /**
     * FIFO of gifts waiting for a free slot; getNextGiftInfo removes its head.
     */
    private var mGiftShowList = LinkedList<PPGiftItem>()
    /**
     * Gifts whose animation has ended; they are added only in numberAnimEnd and removed only by
     * destroy.
     */
    private var mGiftThrowAwayList = LinkedList<PPGiftItem>()
    /**
     * The anchor and the offset from the latest showGiftInfo are kept because showNextGiftInfo
     * re-shows the popup later from animation callbacks.
     */
    private var mParentView: View? = null
    private var mYDisplacement = 0
    private var mGiftViewOne:PPFamilyGiftItemView
    private var mGiftViewTwo:PPFamilyGiftItemView
    private var mGiftViewThree:PPFamilyGiftItemView
    
    init {
        contentView = LayoutInflater.from(context).inflate(R.layout.popwindow_layout_family_gift_pp, null)
        mGiftViewOne = contentView.findViewById(R.id.mGiftViewOne)
        mGiftViewTwo = contentView.findViewById(R.id.mGiftViewTwo)
        mGiftViewThree = contentView.findViewById(R.id.mGiftViewThree)
        mGiftViewOne.setAnimListener(listener = this)
        mGiftViewTwo.setAnimListener(listener = this)
        mGiftViewThree.setAnimListener(listener = this)
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        isOutsideTouchable = false
        // Not touchable, so touches reach the window beneath.
        isTouchable = false
    }
    
    fun showGiftInfo(giftModel: PPGiftItem, parentView: View, yDisplacement: Int) {
        mParentView = parentView
        mYDisplacement = yDisplacement
        // The slots are checked in order one, two, three; a match with show state GIFT_ITEM_SHOW
        // grows in place and leaves the queue untouched.
        if (mGiftViewOne.getMShowState() == PPFamilyGiftItemView.GIFT_ITEM_SHOW && isSameGift(giftModel, mGiftViewOne.getMCurrentGiftModel())) {
            mGiftViewOne.plusGiftCount(giftModel.number)
            return
        } else if (mGiftViewTwo.getMShowState() == PPFamilyGiftItemView.GIFT_ITEM_SHOW && isSameGift(giftModel, mGiftViewTwo.getMCurrentGiftModel())) {
            mGiftViewTwo.plusGiftCount(giftModel.number)
            return
        } else if (mGiftViewThree.getMShowState() == PPFamilyGiftItemView.GIFT_ITEM_SHOW && isSameGift(giftModel, mGiftViewThree.getMCurrentGiftModel())) {
            mGiftViewThree.plusGiftCount(giftModel.number)
            return
        }
        addGift(giftModel)
    }
    
    private fun addGift(giftModel: PPGiftItem) {
        //无排队礼物
        if (mGiftShowList.size == 0) {
            mGiftShowList.add(checkThrowAwayList(giftModel))
            showNextGiftInfo()
            return
        }
        // A queued match takes the sum, e.g. a queued 3 plus an incoming 2 becomes 5; a null
        // incoming number sets the queued number to null.
        for (item in mGiftShowList) {
            //有可以累加的排队礼物
            if (item.id == giftModel.id && item.sendUserId == giftModel.sendUserId && item.sendToUserId == giftModel.sendToUserId) {
                //累加
                item.number = giftModel.number?.let { number -> item.number?.plus(number) }
                return
            }
        }
        //有排队礼物 新增一条
        mGiftShowList.add(checkThrowAwayList(giftModel))
    }
    
    /**
     * The latest finished gift that matches and whose timestamp is no more than 4000 older adds its
     * number to the incoming gift, so the count continues; e.g. a finished 10 plus a new 1 shows
     * 11. Any exception returns the gift unchanged.
     */
    private fun checkThrowAwayList(giftModel: PPGiftItem): PPGiftItem {
        try {
            for (itemAway in mGiftThrowAwayList.descendingIterator()) {
                if (isSameGift(itemAway, giftModel) && giftModel.timestamp - itemAway.timestamp <= 4 * 1000) {
                    giftModel.number = itemAway.number?.plus(giftModel.number!!)
                    return giftModel
                }
            }
        } catch (e: Exception) {
        
        }
        return giftModel
    }
    
    /**
     * Gifts are the same when the id, sender and receiver all match; a null other gift never
     * matches.
     */
    private fun isSameGift(giftModel: PPGiftItem, giftOtherModel: PPGiftItem?): Boolean {
        if (giftOtherModel == null) {
            return false
        }
        return giftModel.id == giftOtherModel.id && giftModel.sendToUserId == giftOtherModel.sendToUserId && giftModel.sendUserId == giftOtherModel.sendUserId
    }
    
    private fun showNextGiftInfo() {
        // This check also dismisses the popup or re-shows it; it returns true when there is
        // nothing to show or the activity is finishing.
        if (isEmptyListAndGiftViewGone()) return
        // Only the first idle slot is filled per call; the other idle slots are filled by later
        // animation-end calls.
        when {
            mGiftViewOne.getMShowState() == PPFamilyGiftItemView.GIFT_ITEM_DEFAULT -> {
                var currentGiftInfo = getNextGiftInfo() ?: return
                mGiftViewOne.setData(currentGiftInfo)
            }
            mGiftViewTwo.getMShowState() == PPFamilyGiftItemView.GIFT_ITEM_DEFAULT -> {
                var currentGiftInfo = getNextGiftInfo() ?: return
                mGiftViewTwo.setData(currentGiftInfo)
            }
            mGiftViewThree.getMShowState() == PPFamilyGiftItemView.GIFT_ITEM_DEFAULT -> {
                var currentGiftInfo = getNextGiftInfo() ?: return
                mGiftViewThree.setData(currentGiftInfo)
            }
        }
    }
    
    /**
     * The parent view's context is cast to Activity, so showGiftInfo must have supplied a view
     * hosted in an Activity.
     */
    private fun isEmptyListAndGiftViewGone(): Boolean {
        if (mGiftShowList.isEmpty() && mGiftViewOne.getMShowState() == PPFamilyGiftItemView.GIFT_ITEM_DEFAULT && mGiftViewTwo.getMShowState() == PPFamilyGiftItemView.GIFT_ITEM_DEFAULT && mGiftViewThree.getMShowState() == PPFamilyGiftItemView.GIFT_ITEM_DEFAULT) {
            dismiss()
            return true
        } else {
            LogUtils.e("PPFamilyGiftPopWindow", "!(mParentView?.context as Activity).isFinishing-->" + (mParentView?.context as Activity).isFinishing)
            if (!(mParentView?.context as Activity).isFinishing) {
                showAsDropDown(mParentView, 0, mYDisplacement)
                return false
            }
            return true
        }
    }
    
    /**
     * LinkedList.pollFirst would also return null when empty; the size check gives the same
     * result.
     */
    private fun getNextGiftInfo(): PPGiftItem? {
        if (mGiftShowList.size == 0) {
            return null
        } else {
            return mGiftShowList.pollFirst()
        }
    }
    
    /**
     * * 数字动画结束
     */
    override fun numberAnimEnd(position: Int, currentGiftItem: PPGiftItem?) {
        // Recorded so that checkThrowAwayList can resume this count for a matching gift that
        // arrives soon after.
        currentGiftItem?.let {
            mGiftThrowAwayList.add(currentGiftItem)
        }
    
        // Positions 1 to 3 map to slots one to three; after the dismiss animation the slot becomes
        // INVISIBLE and the next gift is pulled. Any other position only records the gift.
        when(position){
            1->{
                mGiftViewOne.dismissAnim {
                    mGiftViewOne.setVisibility(View.INVISIBLE)
                    showNextGiftInfo()
                }
            }
            2->{
                mGiftViewTwo.dismissAnim {
                    mGiftViewTwo.setVisibility(View.INVISIBLE)
                    showNextGiftInfo()
                }
            }
            3->{
                mGiftViewThree.dismissAnim {
                    mGiftViewThree.setVisibility(View.INVISIBLE)
                    showNextGiftInfo()
                }
            }
        }
    
    
    }
    
    /**
     * Cancels pending handler messages and animations on all three slots, empties both lists, then
     * dismisses the window.
     */
    fun destroy() {
        mGiftViewOne.getMHandler().removeCallbacksAndMessages(null)
        mGiftViewTwo.getMHandler().removeCallbacksAndMessages(null)
        mGiftViewThree.getMHandler().removeCallbacksAndMessages(null)
        mGiftViewOne.clearAnimation()
        mGiftViewTwo.clearAnimation()
        mGiftViewThree.clearAnimation()
        mGiftShowList.clear()
        mGiftThrowAwayList.clear()
        super.dismiss()
    }
}
