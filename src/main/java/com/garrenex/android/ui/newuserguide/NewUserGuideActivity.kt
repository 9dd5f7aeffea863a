/*
 * Runs a scripted chat tutorial that imitates a conversation with the customer-service group,
 * revealing prepared chat bubbles one at a time, dimming everything except the element the user
 * must tap, and granting a reward through the network at each step. Timed steps go through
 * mHandler: showStepOne or showStepTwo queue SHOW_MSG messages, and handleMessage shows each
 * bubble and triggers the next prompt when the last bubble of a stage appears. Step one runs from
 * the prefilled send button through femaleStepReward(1), insertMsg, and the red-packet dialog,
 * which starts showStepTwo. Step two runs from the quick-reply item through femaleStepReward(2),
 * insertMsg, and the real-person-auth dialog, which finishes the activity.
 */
package com.garrenex.android.ui.newuserguide

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.gyf.immersionbar.ImmersionBar
import com.lzf.easyfloat.EasyFloat
import com.garrenex.android.R
import com.garrenex.android.databinding.ActivityNewUserGuideBinding
import com.garrenex.android.framework.bean.BaseResult
import com.garrenex.android.framework.common.base.BaseActivity
import com.garrenex.android.framework.manager.CsManager
import com.garrenex.android.framework.manager.LoginInfoManager
import com.garrenex.android.framework.repo.image.loadBlur
import com.garrenex.android.framework.repo.image.loadPicUrl
import com.garrenex.android.framework.repo.net.retrofit.RequestCallback
import com.garrenex.android.framework.repo.net.retrofit.RetrofitService
import com.garrenex.android.framework.utils.dp2px
import com.garrenex.android.im.messages.NewUserGuideTextMessage
import com.garrenex.android.ui.newuserguide.dialog.GuideProfitRedPackageTipsDialog
import com.garrenex.android.ui.newuserguide.dialog.GuideRealPersonAuthTipsDialog
import com.therouter.TheRouter
import io.rong.imkit.RongIM
import io.rong.imkit.utils.TimeUtils
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Group
import io.rong.message.TextMessage

/**
 * 女性 新手引导
 */
class NewUserGuideActivity : BaseActivity<ActivityNewUserGuideBinding>() {

    /**
     * STAGE is the intent extra key read in initView, and STAGE_FIRST and STAGE_SECOND are the
     * values it selects between.
     */
    companion object {

        const val TAG = "NewUserGuideActivity"
        const val STAGE = "STAGE"
        /**
         * An intent without the STAGE extra falls back to this value, so the full two-step
         * tutorial runs by default.
         */
        const val STAGE_FIRST = 0x00000100
        const val STAGE_SECOND = 0x00000101
    }

    /**
     * Both are read once in initView; csid is the conversation target for every inserted IM
     * message, and csGroup supplies the avatar URL for the service-side bubbles.
     */
    private var csGroup: Group? = null
    private var csid: String? = null
    /**
     * The what code that handleMessage accepts; showStepOne and showStepTwo tag every queued
     * message with it.
     */
    private var SHOW_MSG = 0x00001000
    /**
     * Only set from the intent in initView and only used to pick the starting branch there.
     */
    private var mStage = STAGE_FIRST

    /**
     * Runs on the main looper so the delayed bubble reveals can touch views directly; it is also
     * the target of every postDelayed in this class, which lets onDestroy cancel them all at once.
     */
    val mHandler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == SHOW_MSG) {
                // The message object is the bubble layout to reveal, so which layout it is decides
                // the side effect: the first bubble also shows the timestamp, and the third bubble
                // of each stage starts that stage's prompt. The layout is made visible only after
                // the prompt is scheduled, and the prompt itself runs 1 second later.
                if (msg.obj as? ConstraintLayout == binding.msgLayout1) {
                    binding.time.visibility = View.VISIBLE
                    binding.time.text =
                        TimeUtils.formatData(this@NewUserGuideActivity, System.currentTimeMillis())
                } else if (msg.obj as? ConstraintLayout == binding.msgLayout3) {
                    // Reached about 6 seconds after showStepOne, when msgLayout3 is the last
                    // first-stage bubble.
                    showSndMsgMaskUI()
                } else if (msg.obj as? ConstraintLayout == binding.fastLayout3) {
                    showFastSndMsgMaskUI()
                }
                (msg.obj as? ConstraintLayout)?.visibility = View.VISIBLE

                // Runs after each reveal so the newest bubble is scrolled into view.
                skipBottomPostion()
            }

        }
    }

    /**
     * The group is fetched before updatePicViews and before anything that inserts messages,
     * because both read csGroup and csid.
     */
    override fun initView(savedInstanceState: Bundle?) {

        csGroup = CsManager.getInstance().csGroup()
        csid = csGroup?.id
        ImmersionBar.with(this).navigationBarColor(R.color.white).init()

        binding.textTitle.text = "漫音直播小管家"

        // STAGE_SECOND skips the animated first stage; it shows the first-stage bubbles, timestamp
        // and earned-reward icons at once, then goes straight to the second-stage sequence.
        mStage = intent.getIntExtra(STAGE, STAGE_FIRST)

        when (mStage) {
            STAGE_FIRST -> {
                showStepOne()
            }
            STAGE_SECOND -> {
                binding.time.visibility = View.VISIBLE
                binding.time.text =
                    TimeUtils.formatData(this, System.currentTimeMillis())
                showProfitValueUI(1)
                //第一阶段显示
                binding.msgLayout1.visibility = View.VISIBLE
                binding.msgLayout2.visibility = View.VISIBLE
                binding.msgLayout3.visibility = View.VISIBLE
                binding.sndMsgLayout1.visibility = View.VISIBLE

                showStepTwo()
            }
        }

        // The text field is never editable in this tutorial; input happens only through the
        // prefilled text and the send button, or through the quick-reply item.
        binding.viewInputContainer.editConversationPp.isEnabled = false

        updatePicViews()
    }

    /**
     * Delays the scroll by 200 ms so the layout can take in the view that was just made visible;
     * scrolling at once could stop short of the new bubble.
     */
    private fun skipBottomPostion() {
        mHandler.postDelayed({
            binding.scrollView.fullScroll(View.FOCUS_DOWN)
        }, 200)
    }

    /**
     * Uses the blurred current-user photo as the background, the group portrait on every
     * service-side avatar, and the user's own photo on the user-side avatars in both stages.
     */
    private fun updatePicViews() {
        binding.imageContentBg.loadBlur(
            LoginInfoManager.getInstance().currentInfoLiveData.value?.pic
        )
        binding.pic1.loadPicUrl(csGroup?.portraitUri.toString(), 40.dp2px())
        binding.pic2.loadPicUrl(csGroup?.portraitUri.toString(), 40.dp2px())
        binding.pic3.loadPicUrl(csGroup?.portraitUri.toString(), 40.dp2px())
        binding.mypic1.loadPicUrl(
            LoginInfoManager.getInstance().currentInfoLiveData.value?.pic,
            40.dp2px()
        )

        binding.fastPic1.loadPicUrl(csGroup?.portraitUri.toString(), 40.dp2px())
        binding.fastPic2.loadPicUrl(csGroup?.portraitUri.toString(), 40.dp2px())
        binding.fastPic3.loadPicUrl(csGroup?.portraitUri.toString(), 40.dp2px())
        binding.fastMypic1.loadPicUrl(
            LoginInfoManager.getInstance().currentInfoLiveData.value?.pic,
            40.dp2px()
        )
    }

    /**
     * 显示收到第一个消息的蒙层
     */
    private fun showRecvMsgMaskUI() {
        // Starts from the fully dimmed state but removes the message-list overlay, so the
        // first-stage bubbles stay visible while the input area is still covered.
        showAllMaskUI()
        binding.maskBgStep1.visibility = View.GONE
    }

    /**
     * Runs 1 second after the third second-stage bubble appears. It re-applies the full mask and
     * then uncovers only the quick-reply row with three preset answers; only the first answer has
     * a click listener.
     */
    private fun showFastSndMsgMaskUI(){
        mHandler.postDelayed({
            showAllMaskUI()
            binding.fastItemTips.visibility = View.VISIBLE
            binding.sndMsgGetAwardItemTipsMaskbBg1.visibility = View.GONE
            binding.shortFastMaskBgTop.visibility = View.VISIBLE
            binding.shortFastMaskBg.visibility = View.VISIBLE
            binding.fastItem.text = "好的"
            binding.fastItem2.text = "完善资料会获得更多推荐"
            binding.fastItem3.text = "提升魅力值设置更高价格"
            // Tapping the first quick reply claims the step-2 reward; femaleStepReward removes
            // this listener on success.
            binding.fastItem.setOnClickListener {
                femaleStepReward(2)
            }
        }, 1000)
    }

    /**
     * Runs 1 second after the third first-stage bubble appears. It re-applies the full mask and
     * then uncovers the input bar and the send-tip, so the send button is the only target the user
     * is guided to.
     */
    private fun showSndMsgMaskUI() {
        mHandler.postDelayed({
            showAllMaskUI()
            binding.maskBgStep1.visibility = View.VISIBLE
            //关掉输入框的蒙层
            binding.viewInputContainerMaskBg.visibility = View.GONE
            binding.sndMsgGetAwardItemTips.visibility = View.VISIBLE
            binding.sndMsgGetAwardItemTipsMaskbBg.visibility = View.GONE
            binding.sndMsgGetAwardItemTipsMaskbBg1.visibility = View.VISIBLE
            //设置默认聊天内容
            binding.viewInputContainer.editConversationPp.setText("好的")
            // The send button does not send the text through IM; it only requests the step-1
            // reward, and the matching sent bubble is inserted in insertMsg.
            binding.viewInputContainer.textSendAction.setOnClickListener {
                femaleStepReward(1)
            }
        }, 1000)
    }

    /**
     * Whatever the dialog returns, its callback marks the given step as earned, unhooks the send
     * button, removes the list overlay and starts the second stage, so the second stage begins
     * only after this dialog is closed.
     */
    internal fun showRedDlg(step: Int) {
        val dialog = GuideProfitRedPackageTipsDialog(this) { result ->
            showProfitValueUI(step)
            binding.viewInputContainer.textSendAction.setOnClickListener(null)
            binding.maskBgStep1.visibility = View.GONE
            showStepTwo()
        }
        dialog.show()
    }

    /**
     * Asks the server to grant the reward for the given step, then continues the tutorial only on
     * success, using the branch that matches the step number. On failure nothing changes, so the
     * masks and click listeners stay in place and the user can tap again.
     */
    private fun femaleStepReward(step: Int) {
        RetrofitService.getMainApiService().femaleStepReward(step)
            .enqueue(object : RequestCallback<BaseResult> {
                override fun onRequestSuccess(result: BaseResult) {
                    if (isFinishing || isDestroyed) return
                    // After step 1 the UI is masked again so the user cannot tap twice, the user's
                    // reply bubble is shown, the IM messages are written, and the red-packet
                    // dialog opens 2 seconds later.
                    if (step == 1) {
                        showAllMaskUI()
                        binding.sndMsgLayout1.visibility = View.VISIBLE
                        insertMsg(step)
                        mHandler.postDelayed({
                            showRedDlg(step)
                        }, 2 * 1000)
                    } else if (step == 2) {
                        // After step 2 the quick-reply bubble and its earned icons are shown, and
                        // both click listeners are cleared so the reward cannot be requested
                        // again; the auth dialog opens 2 seconds later.
                        binding.fastSndMsgLayout1.visibility = View.VISIBLE
                        binding.sndMsgGetAwardItemTipsMaskbBg1.visibility = View.GONE
                        showProfitValueUI(step)
                        showAllMaskUI()
                        binding.fastItem.setOnClickListener(null)
                        binding.viewInputContainer.textSendAction.setOnClickListener(null)
                        insertMsg(step)
                        mHandler.postDelayed({
                            showRealPersonAuthDlg()
                        }, 2 * 1000)
                    }

                }

                override fun onRequestFailure(result: BaseResult) {

                }
            })
    }

    /**
     * Writes the tutorial messages into the real group conversation with csid, so they appear in
     * the chat history after the screen closes. Incoming messages use the service team id as
     * sender and outgoing ones are marked as already sent. Timestamps are offset by 10, 20, 30 and
     * 40 ms from now so that messages inserted in the same call keep this order when sorted by
     * time. The result callbacks are empty, so an insert that fails has no visible effect here.
     */
    internal fun insertMsg(step: Int) {
        when (step) {
            1 -> {
                //插入4条消息
                val recvMsg1 =
                    NewUserGuideTextMessage.obtain("太好了，你获得了0.036元现金奖励！想不想获得更高奖励？偷偷告诉你个小秘诀！", 0.012)
                // The same incoming-insert call is repeated for each message; only the content and
                // the time offset change.
                RongIM.getInstance().insertIncomingMessage(
                    Conversation.ConversationType.GROUP,
                    csid, CsManager.getInstance().serviceTeamId,
                    io.rong.imlib.model.Message.ReceivedStatus(1),
                    recvMsg1, System.currentTimeMillis() + 10,
                    object : RongIMClient.ResultCallback<io.rong.imlib.model.Message?>() {
                        override fun onSuccess(p0: io.rong.imlib.model.Message?) {

                        }

                        override fun onError(p0: RongIMClient.ErrorCode?) {

                        }
                    })
                val recvMsg2 =
                    NewUserGuideTextMessage.obtain("漫音直播提倡真实交友，如果使用本人照片作为头像，奖励立刻飙升100%！", 0.012)
                RongIM.getInstance().insertIncomingMessage(
                    Conversation.ConversationType.GROUP,
                    csid, CsManager.getInstance().serviceTeamId,
                    io.rong.imlib.model.Message.ReceivedStatus(1),
                    recvMsg2, System.currentTimeMillis() + 20,
                    object : RongIMClient.ResultCallback<io.rong.imlib.model.Message?>() {
                        override fun onSuccess(p0: io.rong.imlib.model.Message?) {

                        }

                        override fun onError(p0: RongIMClient.ErrorCode?) {

                        }
                    })
                val recvMsg3 = NewUserGuideTextMessage.obtain(
                    "现在我们来进行真人认证，把头像换成本人照片吧，认证通过后会将你推荐给更多人，每条消息也会获得更多的现金奖励~",
                    0.012
                )
                RongIM.getInstance().insertIncomingMessage(
                    Conversation.ConversationType.GROUP,
                    csid, CsManager.getInstance().serviceTeamId,
                    io.rong.imlib.model.Message.ReceivedStatus(1),
                    recvMsg3, System.currentTimeMillis() + 30,
                    object : RongIMClient.ResultCallback<io.rong.imlib.model.Message?>() {
                        override fun onSuccess(p0: io.rong.imlib.model.Message?) {

                        }

                        override fun onError(p0: RongIMClient.ErrorCode?) {

                        }
                    })
                // The user's own "好的" reply is inserted last, as an outgoing plain text message
                // and not as a guide message.
                val sndMsg3 = TextMessage.obtain("好的")
                RongIM.getInstance().insertOutgoingMessage(
                    Conversation.ConversationType.GROUP,
                    csid, io.rong.imlib.model.Message.SentStatus.SENT,
                    sndMsg3, System.currentTimeMillis() + 40,
                    object : RongIMClient.ResultCallback<io.rong.imlib.model.Message?>() {
                        override fun onSuccess(p0: io.rong.imlib.model.Message?) {

                        }

                        override fun onError(p0: RongIMClient.ErrorCode?) {

                        }
                    })
            }
            // Step 2 inserts three service messages followed by the user's reply, using the same
            // 10 to 40 ms offsets.
            2 -> {
                val recvMsg4 = NewUserGuideTextMessage.obtain(
                    "欢迎来到漫音直播！这里是一个真实的交友社区，单身人都在玩的脱单神器！",
                    0.012
                )
                RongIM.getInstance().insertIncomingMessage(
                    Conversation.ConversationType.GROUP,
                    csid, CsManager.getInstance().serviceTeamId,
                    io.rong.imlib.model.Message.ReceivedStatus(1),
                    recvMsg4, System.currentTimeMillis() + 10,
                    object : RongIMClient.ResultCallback<io.rong.imlib.model.Message?>() {
                        override fun onSuccess(p0: io.rong.imlib.model.Message?) {

                        }

                        override fun onError(p0: RongIMClient.ErrorCode?) {

                        }
                    })
                val recvMsg5 = NewUserGuideTextMessage.obtain(
                    "在这里每回复1条消息，都可以立即获得现金奖励，现金奖励可以进行提现。",
                    0.012
                )
                RongIM.getInstance().insertIncomingMessage(
                    Conversation.ConversationType.GROUP,
                    csid, CsManager.getInstance().serviceTeamId,
                    io.rong.imlib.model.Message.ReceivedStatus(1),
                    recvMsg5, System.currentTimeMillis() + 20,
                    object : RongIMClient.ResultCallback<io.rong.imlib.model.Message?>() {
                        override fun onSuccess(p0: io.rong.imlib.model.Message?) {

                        }

                        override fun onError(p0: RongIMClient.ErrorCode?) {

                        }
                    })
                // Despite its name, this is inserted as an incoming service message like the two
                // before it.
                val sndMsg4 = NewUserGuideTextMessage.obtain(
                    "点击回复消息试试",
                    0.012
                )
                RongIM.getInstance().insertIncomingMessage(
                    Conversation.ConversationType.GROUP,
                    csid, CsManager.getInstance().serviceTeamId,
                    io.rong.imlib.model.Message.ReceivedStatus(1),
                    sndMsg4, System.currentTimeMillis() + 30,
                    object : RongIMClient.ResultCallback<io.rong.imlib.model.Message?>() {
                        override fun onSuccess(p0: io.rong.imlib.model.Message?) {

                        }

                        override fun onError(p0: RongIMClient.ErrorCode?) {

                        }
                    })
                val recvMsg6 = TextMessage.obtain(
                    "好的"
                )
                RongIM.getInstance().insertOutgoingMessage(
                    Conversation.ConversationType.GROUP,
                    csid, io.rong.imlib.model.Message.SentStatus.SENT,
                    recvMsg6, System.currentTimeMillis() + 40,
                    object : RongIMClient.ResultCallback<io.rong.imlib.model.Message?>() {
                        override fun onSuccess(p0: io.rong.imlib.model.Message?) {

                        }

                        override fun onError(p0: RongIMClient.ErrorCode?) {

                        }
                    })
            }
        }

    }

    /**
     * The dialog cannot be dismissed by tapping outside it, so the user must pick one of its
     * actions. Both of the result codes handled here end the activity.
     */
    internal fun showRealPersonAuthDlg() {
        val dialog = GuideRealPersonAuthTipsDialog(this) { result ->
            when (result) {
                // CANCEL closes the tutorial with no further navigation.
                GuideRealPersonAuthTipsDialog.CANCEL -> {
                    finish()
                }
                // OPEN_PRIVILEGE opens the real-person auth screen first, unless the cached login
                // info already shows the user as authenticated, and then closes the tutorial.
                // Missing login info counts as not authenticated.
                GuideRealPersonAuthTipsDialog.OPEN_PRIVILEGE -> {
                    val value = LoginInfoManager.getInstance().currentInfoLiveData.value
                    if (value == null || value.realPersonAuth != true) {
                        TheRouter.build("https://jiuyuanwangluo.com/router/native/realpersonauthactivity")
                            .navigation(this)
                    }
                    finish()
                }
            }
        }
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
    }

    /**
     * Sets the common masked state: the list overlay and the input-bar overlay are shown and every
     * tip and highlight is hidden. Each prompt calls this first and then uncovers only its own
     * target.
     */
    internal fun showAllMaskUI() {
        binding.maskBgStep1.visibility = View.VISIBLE
        binding.shortFastMaskBg.visibility = View.GONE
        binding.sndMsgGetAwardItemTipsMaskbBg1.visibility = View.VISIBLE
        binding.fastItemTips.visibility = View.GONE
        binding.sndMsgGetAwardItemTips.visibility = View.GONE
        binding.sndMsgGetAwardItemTipsMaskbBg.visibility = View.GONE
        binding.viewInputContainerMaskBg.visibility = View.VISIBLE
        binding.shortFastMaskBgTop.visibility = View.GONE
    }

    /**
     * Adds the earned-reward icons, one at the start and a check at the end, to the three reward
     * labels of one stage. Step 1 covers the first-stage labels, step 2 covers the quick-reply
     * labels, and any other value does nothing.
     */
    internal fun showProfitValueUI(step: Int) {
        when (step) {
            1 -> {
                binding.profitValue1.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.jifeng_icon,
                    0,
                    R.drawable.dui_gou_icon,
                    0
                )
                binding.profitValue2.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.jifeng_icon,
                    0,
                    R.drawable.dui_gou_icon,
                    0
                )
                binding.profitValue3.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.jifeng_icon,
                    0,
                    R.drawable.dui_gou_icon,
                    0
                )
            }
            2 -> {
                binding.fastProfitValue1.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.jifeng_icon,
                    0,
                    R.drawable.dui_gou_icon,
                    0
                )
                binding.fastProfitValue2.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.jifeng_icon,
                    0,
                    R.drawable.dui_gou_icon,
                    0
                )
                binding.fastProfitValue3.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.jifeng_icon,
                    0,
                    R.drawable.dui_gou_icon,
                    0
                )
            }
        }

    }

    /**
     * 显示正常的UI
     * 1、去除消息列表的蒙层
     * 2、去除底部输入框的蒙层
     */
    private fun showNormalUI() {
        // Unlike showAllMaskUI, this also hides bottomMask and shows no overlay at all.
        binding.maskBgStep1.visibility = View.GONE
        binding.shortFastMaskBgTop.visibility = View.GONE
        binding.shortFastMaskBg.visibility = View.GONE
        binding.sndMsgGetAwardItemTipsMaskbBg1.visibility = View.GONE
        binding.fastItemTips.visibility = View.GONE
        binding.sndMsgGetAwardItemTips.visibility = View.GONE
        binding.sndMsgGetAwardItemTipsMaskbBg.visibility = View.GONE
        binding.viewInputContainerMaskBg.visibility = View.GONE
        binding.bottomMask.visibility = View.GONE
    }

    //第一阶段动画显示
    //每隔2秒依次显示三条消息
    fun showStepOne() {
        // Masks the input area before any bubble appears so nothing can be tapped during the
        // animation.
        showRecvMsgMaskUI()

        val msg = Message.obtain()
        msg.what = SHOW_MSG
        msg.obj = binding.msgLayout1
        // Delays of 2000, 4000 and 6000 ms are counted from this call, so the bubbles appear 2
        // seconds apart no matter how long each one takes to handle.
        mHandler.sendMessageDelayed(msg, 2000)

        val msg1 = Message.obtain()
        msg1.what = SHOW_MSG
        msg1.obj = binding.msgLayout2
        mHandler.sendMessageDelayed(msg1, 2000 * 2)

        val msg2 = Message.obtain()
        msg2.what = SHOW_MSG
        msg2.obj = binding.msgLayout3
        mHandler.sendMessageDelayed(msg2, 2000 * 3)
    }

    //第二阶段动画显示
    //每隔2秒依次显示三条消息
    fun showStepTwo() {
        // Same 2, 4 and 6 second schedule as showStepOne but for the quick-reply bubbles; the
        // third one, fastLayout3, triggers showFastSndMsgMaskUI.
        val msg = Message.obtain()
        msg.what = SHOW_MSG
        msg.obj = binding.fastLayout1
        mHandler.sendMessageDelayed(msg, 2000)

        val msg1 = Message.obtain()
        msg1.what = SHOW_MSG
        msg1.obj = binding.fastLayout2
        mHandler.sendMessageDelayed(msg1, 2000 * 2)

        val msg2 = Message.obtain()
        msg2.what = SHOW_MSG
        msg2.obj = binding.fastLayout3
        mHandler.sendMessageDelayed(msg2, 2000 * 3)
    }

    /**
     * The superclass is not called, so Back never closes this screen. It only dismisses the
     * floating window tagged with this name if that window is showing.
     */
    override fun onBackPressed() {
        if (EasyFloat.isShow("NewUserGuideActivity")) {
            EasyFloat.dismiss("NewUserGuideActivity")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes every queued SHOW_MSG and every postDelayed runnable, so no pending reveal,
        // scroll or dialog runs against views after the activity is destroyed.
        mHandler.removeCallbacksAndMessages(null)
    }
}
