/*
 * Shows the chat screen's top bar and switches its centre between a plain title, a hidden state
 * and an intimacy panel. initView must be called first. It stores the conversation type, the
 * target id and the listener that every click handler calls, and it sets the first title. The host
 * then passes in the peer's data and the current user's data. setPrivateTitleShowStatus reads
 * their nicknames and avatars when it picks a mode. The last status is kept, so a repeated
 * intimacy status plays the upgrade animation instead of rebuilding the panel.
 */
package com.garrenex.android.view.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.gyf.immersionbar.ImmersionBar
import com.garrenex.android.R
import com.garrenex.android.databinding.LayoutConversationTitleBinding
import com.garrenex.android.framework.bean.CurrentUserData
import com.garrenex.android.framework.bean.IntimacyLevelConfigData
import com.garrenex.android.framework.bean.TFCurrentUserData
import com.garrenex.android.framework.manager.CsManager
import com.garrenex.android.framework.repo.image.loadUrl
import com.garrenex.android.framework.utils.StringUtils
import com.garrenex.android.framework.utils.dp2px
import com.garrenex.android.framework.utils.overrideWidth
import com.garrenex.android.framework.utils.setOnDebouncingClickListener
import io.rong.imlib.model.Conversation

class ConversationTitleView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    /**
     * Passing this as the parent attaches the inflated layout directly to this ConstraintLayout.
     */
    private val binding = LayoutConversationTitleBinding.inflate(LayoutInflater.from(context), this)
    init {
        // The top padding equals the status bar height, so the bar's content sits below the status
        // bar when the view is drawn under it.
        setPadding(dp2px(12), ImmersionBar.getStatusBarHeight(context), dp2px(12), 0)
        // These handlers read the lateinit listener, so initView must run before any click can
        // arrive.
        binding.ivBack.setOnClickListener { listener.activityFinish() }
        binding.tvMore.setOnClickListener { listener.clickTitleMore() }
        binding.lottieIntimacyUpdate.addAnimatorListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                // Hiding the animation when it ends makes the visibility check in the
                // repeated-status branch pass again, so the next repeat can replay it.
                binding.lottieIntimacyUpdate.visibility = View.GONE
            }
        })
    }

    private lateinit var conversationType: Conversation.ConversationType
    private lateinit var targetId: String
    private lateinit var listener: ConversationTitleListener
    fun initView(
        conversationType: Conversation.ConversationType,
        targetId: String,
        listener: ConversationTitleListener
    ) {
        this.conversationType = conversationType
        this.targetId = targetId
        this.listener = listener
        // The CS check runs first, so a CS conversation gets the CS title even when it is PRIVATE.
        // Any other conversation type keeps the layout as inflated.
        if (CsManager.instance.isCS(conversationType, targetId)) {
            binding.clPrivateCenter.visibility = View.GONE
            binding.textCenterTitle.visibility = View.VISIBLE
            binding.textCenterTitle.text = "平台管家"
            binding.tvMore.visibility = View.GONE
        } else if (conversationType == Conversation.ConversationType.PRIVATE) {
            binding.clPrivateCenter.visibility = View.GONE
            binding.textCenterTitle.visibility = View.VISIBLE
            // This is only the first text. setPrivateTargetInfo later replaces it with the peer's
            // nickname.
            binding.textCenterTitle.text = "用户昵称"
            binding.tvMore.visibility = View.VISIBLE
        }
        setBackgroundColor(Color.parseColor("#ffffff"))
    }

    private var privateTargetInfo: TFCurrentUserData? = null
    private var privateCurrentInfo: CurrentUserData? = null

    /**
     * Sets the full nickname right away. Status 1 later rewrites it through formatStringMaxLength
     * with a limit of 6.
     */
    fun setPrivateTargetInfo(data: TFCurrentUserData) {
        privateTargetInfo = data
        binding.textCenterTitle.text = privateTargetInfo?.nickName
    }

    fun setPrivateCurrentInfo(data: CurrentUserData) {
        privateCurrentInfo = data
    }

    /**
     * Starts at status 0, so the first status other than 0 or 1 always takes the setup branch.
     */
    private var privateTitleShowStatus: Pair<Int, IntimacyLevelConfigData?> = 0 to null

    /**
     * 设置根据状态显示不同的标题内容
     *
     * 0 -> 隐藏标题
     * 1 -> 显示昵称
     * 其他 -> 显示亲密度
     *
     */
    fun setPrivateTitleShowStatus(status: Int, data: IntimacyLevelConfigData?) {
        when (status) {
            0 -> {
                binding.clPrivateCenter.visibility = View.GONE
                binding.textCenterTitle.visibility = View.GONE
                // Status 0 hides both centre views and tints the bar translucent black.
                setBackgroundColor(Color.parseColor("#80000000"))
            }

            1 -> {
                binding.clPrivateCenter.visibility = View.GONE
                binding.textCenterTitle.visibility = View.VISIBLE
                binding.textCenterTitle.text =
                    StringUtils.formatStringMaxLength(privateTargetInfo?.nickName ?: "", 6)
                // Puts an arrow at the end of the nickname to show that the title can be tapped.
                // setOnClickListener replaces the earlier handler, so repeated calls do not stack
                // listeners.
                val drawable: Drawable? = ContextCompat.getDrawable(context, R.drawable.ic_arrow_bottom_line)
                binding.textCenterTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)
                // Colour 0 makes the background fully transparent.
                setBackgroundColor(Color.TRANSPARENT)
                binding.textCenterTitle.setOnClickListener {
                    listener.showUserInfoPop()
                }
            }

            else -> {
                // The panel is rebuilt only when the status changes. For example, 1 then 2 loads
                // both avatars and sets up the click handler. A second 2 skips all of that and
                // plays the upgrade animation unless it is already showing. 2 then 3 rebuilds the
                // panel again.
                if (privateTitleShowStatus.first != status) {
                    binding.clPrivateCenter.visibility = View.VISIBLE
                    binding.textCenterTitle.visibility = View.GONE
                    loadUrl(
                        binding.imageTargetAvatar,
                        privateTargetInfo?.pic?.overrideWidth(32),
                    )
                    loadUrl(
                        binding.imageUserAvatar,
                        privateCurrentInfo?.pic
                    )
                    binding.clPrivateCenter.setOnDebouncingClickListener {
                        listener.showIntimateLevelPop()
                    }
                    setBackgroundColor(Color.TRANSPARENT)
                } else {
                    if (binding.lottieIntimacyUpdate.visibility != View.VISIBLE) {
                        binding.lottieIntimacyUpdate.visibility = View.VISIBLE
                        binding.lottieIntimacyUpdate.playAnimation()
                    }
                }
                // A null config counts as zero for both the heart value and the label.
                val currValue = data?.currValue ?: 0L
                val nextLevelDiff = data?.nextLevelDiff ?: 0L
                binding.viewIntimacyHeart.setValue(currValue, nextLevelDiff + currValue)
                binding.textIntimateValue.text = "亲密度${data?.currValue ?: 0L}"
            }

        }
        // Recorded after every branch, including 0 and 1, so returning to an intimacy status from
        // them triggers a rebuild.
        privateTitleShowStatus = status to data
    }

}
