/*
 * Shows one slide-in banner for a family gift, with sender, receiver, gift image and a streak
 * counter, and reports back when the display times out. setData binds a PPGiftItem, slides the
 * view in and then feeds the count to the embedded PPGiftStreakNumView. When that view finishes
 * animating, a GIFT_SHOW_FINISH message is posted SHOW_TIME later. New counts through
 * plusGiftCount or setCount cancel that pending message, so repeated gifts keep the banner up.
 * When the message fires, the item is cleared and NumberAnimListener receives the position and a
 * copy of the finished model; sliding out through dismissAnim is left to the caller.
 */
package com.garrenex.android.view.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.garrenex.android.R
import com.garrenex.android.framework.bean.PPGiftItem
import com.garrenex.android.framework.repo.image.loadUrl
import com.garrenex.android.framework.utils.dp2px

class PPFamilyGiftItemView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    companion object {
        const val GIFT_ITEM_DEFAULT = 0
        const val GIFT_ITEM_SHOW = 1
        const val GIFT_SHOW_FINISH = 3
        const val SHOW_TIME = 1200L
    }

    /**
     * GIFT_ITEM_SHOW from setData until the finish message resets it to GIFT_ITEM_DEFAULT.
     */
    @get:JvmName("showState")
    var mShowState = GIFT_ITEM_DEFAULT
    private var mAnimListener: NumberAnimListener? = null
    /**
     * Slot index handed back to the listener; defaults to 0 and may be read from the first styled
     * attribute.
     */
    var mPosition: Int = 0
    @get:JvmName("currentGiftModel")
    var mCurrentGiftModel: PPGiftItem? = null

    private val mTextCount: PPGiftStreakNumView
    private val mImageGift: ImageView
    private val mSendUserName: TextView
    private val mReceiveUserName: TextView
    private val mSendUserAvatar: ImageView

    /**
     * Runs on the main looper, so the timeout and the listener callback happen on the UI thread.
     */
    @get:JvmName("handler")
    val mHandler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                GIFT_SHOW_FINISH -> {
                    this.removeCallbacksAndMessages(null)

                    // The copy is taken before the field is nulled, so the listener still receives
                    // the finished gift.
                    val resultModel =
                            mCurrentGiftModel?.copy()
                    mShowState =
                            GIFT_ITEM_DEFAULT
                    mCurrentGiftModel = null

                    mAnimListener?.numberAnimEnd(mPosition, resultModel)
                }
            }
        }
    }

    init {
        val view = View.inflate(context, R.layout.item_layout_pp_family_gift, null)
        mTextCount = view.findViewById(R.id.text_count)
        mImageGift = view.findViewById(R.id.image_gift)
        mSendUserName = view.findViewById(R.id.tv_send_user_name)
        mReceiveUserName = view.findViewById(R.id.tv_receive_name)
        mSendUserAvatar = view.findViewById(R.id.image_avatar)
        addView(view)


        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(
                    attrs,
                    R.styleable.PPFamilyGiftItemView,
                    0,
                    0
            )
            mPosition = typedArray.getInteger(0, 0)
            typedArray.recycle()
        }

        // Fires once the streak view has drained its queue; the banner then lingers SHOW_TIME
        // (1200 ms) before being reported finished.
        mTextCount.setEndListener {
            mHandler.sendEmptyMessageDelayed(GIFT_SHOW_FINISH, SHOW_TIME)
        }
    }

    fun plusGiftCount(num: Long?) {
        // Adds num (null counts as 0) to the model's count in place, e.g. 5 plus 3 becomes 8, then
        // shows the new total; with no model, setCount returns without doing anything.
        mCurrentGiftModel?.apply { this.number = this.number?.plus(num ?: 0L) }.run {
            setCount(mCurrentGiftModel?.number)
        }
    }

    fun setCount(num: Long?) {
        if (mCurrentGiftModel == null) {
            return
        }
        // Cancelling the pending finish keeps the banner showing while the count changes; the
        // streak view re-arms it when it runs dry.
        mHandler.removeMessages(GIFT_SHOW_FINISH)
        mTextCount.setNumber(num, false)
    }

    /**
     * 数据的切换,会重置当前的数据,还有动画
     */
    fun setData(giftModel: PPGiftItem?) {
        // A null model leaves the current item and its state untouched.
        giftModel ?: return
        mHandler.removeMessages(GIFT_SHOW_FINISH)
        mCurrentGiftModel = giftModel
        mShowState = GIFT_ITEM_SHOW
        bindViewData(giftModel)

        // The count is shown only after the 300 ms slide-in ends, so the streak starts with the
        // view in place.
        showAnim {
            setCount(giftModel.number)
        }
    }

    private fun bindViewData(currentGiftItem: PPGiftItem) {
        mSendUserName.text = currentGiftItem.sendUserName
        mReceiveUserName.text = "送给 ${currentGiftItem.sendToUserName}"
        mImageGift.loadUrl(currentGiftItem.imgUrl)
        mSendUserAvatar.loadUrl(currentGiftItem.sendUserAvatar)
        // Clears the previous gift's count and queued numbers before the new one is counted.
        mTextCount.reset()
    }

    fun setAnimListener(listener: NumberAnimListener?) {
        this.mAnimListener = listener
    }

    fun getMShowState() = mShowState
    fun getMCurrentGiftModel() = mCurrentGiftModel
    fun getMHandler() = mHandler

    interface NumberAnimListener {
        fun numberAnimEnd(position: Int, currentGiftItem: PPGiftItem?)
    }

    private fun showAnim(animEnd: () -> Unit) {
        visibility = View.VISIBLE
        // Starts 239 dp to the left of its resting position and slides to 0.
        val animScale = ObjectAnimator.ofFloat(
                this, "translationX",
                -239.dp2px().toFloat(), 0f
        )
        animScale.duration = 300
        animScale.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                animEnd.invoke()
            }
        })
        animScale.start()
    }

    fun dismissAnim(animEnd: () -> Unit) {
        // Slides left by the view's own width, fully out of its slot; the caller decides what
        // follows in animEnd.
        val animScale = ObjectAnimator.ofFloat(this, "translationX", 0f, -width.toFloat())
        animScale.duration = 300
        animScale.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                animEnd.invoke()
            }
        })
        animScale.start()
    }
}
