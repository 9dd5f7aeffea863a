/*
 * Extends the gift panel dialog for live rooms with a header that shows the viewer's rich level,
 * experience progress and the selected gift's description. onCreateView inflates the panel and
 * places the header in its head container. onViewCreated then fills the level header, sets the
 * send controls by room ownership and subscribes to live-off notifications, which close the
 * dialog. Selecting a gift reruns setLevelProgress with the gift price as preview experience and
 * rebuilds the description. A bean stored by setShowSelectItem is applied as the selected tab
 * shortly after each resume, and is cleared on dismiss or view destruction.
 */
package com.garrenex.android.ui.liveroom.dialog

import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.AbsoluteSizeSpan
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.lifecycle.lifecycleScope

import com.garrenex.android.bean.GiftPanelBean
import com.garrenex.android.databinding.GiftPanelDialogBinding
import com.garrenex.android.databinding.LayoutLiveRoomGiftPanelHeaderBinding
import com.garrenex.android.framework.bean.PPGiftItem
import com.garrenex.android.framework.common.observable.DataChangeNotification
import com.garrenex.android.framework.common.observable.IssueKey
import com.garrenex.android.framework.common.observable.OnDataChangeObserver
import com.garrenex.android.framework.manager.NacosManager
import com.garrenex.android.framework.manager.TFLoginInfoManager
import com.garrenex.android.framework.utils.PromptUtils
import com.garrenex.android.framework.utils.dp2px
import com.garrenex.android.im.gift.PPGiftPacketCategoryItem
import com.garrenex.android.ui.liveroom.LiveRoomInfoManager
import com.garrenex.android.utils.LevelDispUtil

import com.therouter.TheRouter

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class LiveRoomGiftPanelDialog : TFGiftPanelDialog(), OnDataChangeObserver {

    /**
     * Created without a parent in onCreateView and nulled in onDestroyView, so after that every
     * header update through its safe calls does nothing.
     */
    private var headBinding: LayoutLiveRoomGiftPanelHeaderBinding? = null
    /**
     * Tab to preselect; it is applied on every resume, not only the first, until a dismiss or
     * onDestroyView clears it.
     */
    private var showSelectBean: GiftPanelBean? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // binding belongs to the parent type and must be set here, because super.onViewCreated and
        // the header code read it.
        binding = GiftPanelDialogBinding.inflate(inflater, container, false)
        // Inflated with no parent, so the MATCH_PARENT/WRAP_CONTENT params passed to addView alone
        // decide the header size.
        headBinding =
            LayoutLiveRoomGiftPanelHeaderBinding.inflate(LayoutInflater.from(binding!!.root.context))
        binding!!.flGiftHeadContainer.addView(headBinding!!.root,
            FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        )
        return binding!!.root
    }

    /**
     * Only ISSUE_LIVE_OFF is handled and other keys are ignored; dismissAllowingStateLoss lets the
     * dialog close even after its state has been saved.
     */
    override fun onDataChanged(issue: IssueKey, obj: Any?) {
        when (issue) {
            IssueKey.ISSUE_LIVE_OFF -> dismissAllowingStateLoss()
            else -> {}

        }
    }

    fun setShowSelectItem(bean: GiftPanelBean?) {
        showSelectBean = bean
    }

    /**
     * After the parent's handling, the count selector and the single-send label follow the flag
     * together: both shown or both hidden.
     */
    override fun showSndGiftBtn(bShowSnd: Boolean) {
        super.showSndGiftBtn(bShowSnd)
        if (!bShowSnd) {
            binding?.rlSelectCount?.visibility = View.GONE
            binding?.textSendGiftOnly?.visibility = View.GONE
        } else {
            binding?.rlSelectCount?.visibility = View.VISIBLE
            binding?.textSendGiftOnly?.visibility = View.VISIBLE
        }
    }

    /**
     * The room owner always gets both controls hidden, whatever bTrue is. For others, single-send
     * mode resets the count text to 1 and shows only the label; otherwise only the count selector
     * shows.
     */
    override fun showSingleSendGiftSytle(bTrue: Boolean) {
        super.showSingleSendGiftSytle(bTrue)
        if (LiveRoomInfoManager.instance.isCurrRoomOwner) {
            binding?.rlSelectCount?.visibility = View.GONE
            binding?.textSendGiftOnly?.visibility = View.GONE
        } else {
            if (bTrue) {
                binding?.textGiftCount?.text = "1"
                binding?.rlSelectCount?.visibility = View.GONE
                binding?.textSendGiftOnly?.visibility = View.VISIBLE
            } else {
                binding?.rlSelectCount?.visibility = View.VISIBLE
                binding?.textSendGiftOnly?.visibility = View.GONE
            }
        }
    }

    /**
     * Default state before any send mode is chosen: non-owners see the count selector, owners see
     * neither control.
     */
    fun checkAndShowSndGfitBtn() {
        if (!LiveRoomInfoManager.instance.isCurrRoomOwner) {
            binding?.rlSelectCount?.visibility = View.VISIBLE
            binding?.textSendGiftOnly?.visibility = View.GONE
        } else {
            binding?.rlSelectCount?.visibility = View.GONE
            binding?.textSendGiftOnly?.visibility = View.GONE
        }
    }

    override fun onResume() {
        super.onResume()

        // Runs in the view lifecycle scope, so if the view is destroyed during the delay the
        // coroutine is cancelled and no tab is selected.
        viewLifecycleOwner.lifecycleScope.launch {
            if (LiveRoomInfoManager.instance.isNonAddTrueLoveMember) {
                binding?.trueLoveTips?.visibility = View.VISIBLE
            } else {
                binding?.trueLoveTips?.visibility = View.GONE
            }

            // The tips visibility is set at once, but the stored tab is selected only 500 ms after
            // resume.
            delay(500)
            showSelectBean?.let {
                tabSelect(it)
            }
        }

    }

    override fun dismiss() {
        // Removal is repeated in both dismiss paths and in onDestroyView, so the observer added in
        // onViewCreated is detached whichever path closes the dialog.
        DataChangeNotification.instance.removeObserver(this)
        super.dismiss()
        showSelectBean = null
    }

    override fun dismissAllowingStateLoss() {
        DataChangeNotification.instance.removeObserver(this)
        super.dismissAllowingStateLoss()
        showSelectBean = null
    }

    override fun onDestroyView() {
        DataChangeNotification.instance.removeObserver(this)
        showSelectBean = null
        headBinding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The header starts with zero preview experience, shown as "+0".
        setLevelProgress(0)
        checkAndShowSndGfitBtn()
        DataChangeNotification.instance.addObserver(IssueKey.ISSUE_LIVE_OFF, this)
    }

    override fun onGiftSelect(itemData: PPGiftItem?) {
        super.onGiftSelect(itemData)
        // Price is the preview experience: a gift priced 520 shows "+520" and feeds 520 into the
        // secondary progress; a null item gives 0.
        setLevelProgress((itemData?.price ?: 0L).toInt())
        // The description appears only outside the backpack view and when desc is non-empty;
        // otherwise it is hidden and cleared.
        if (!showBackpackData && !itemData?.desc.isNullOrEmpty()) {
            headBinding?.giftDesc?.visibility = View.VISIBLE
            val config = NacosManager.nacosConfig.giftPlayMethodConfig
            // Finds the category entry whose categoryId equals the item's category as Int; if none
            // matches, the name is null and bOverThan below is false.
            val categoryName = onGetCategoryAdapter().data.firstOrNull {
                it is PPGiftPacketCategoryItem &&
                        itemData != null && itemData.category != null && it.categoryId == itemData.category!!.toInt()
            }?.categoryName
            if ("真爱团" == categoryName) {
                // A toast warns when the pre-enter room data has no fans_info, but the gift stays
                // selected.
                if (LiveRoomInfoManager.instance.preEnterRoomLiveData.value?.fans_info == null) {
                    PromptUtils.showToast("真爱团专属礼物，赠送前请先加入真爱团")
                }
            }
            // Only categories listed in the remote config get the "show more" link; a null config
            // or null list gives plain text.
            val bOverThan = config?.categorys?.contains(categoryName) == true
            if (bOverThan) {
                headBinding?.giftDesc?.text = itemData?.desc
                val text = itemData?.desc
                val text1 = " 显示更多>>"
                // 描述文字后接可点击的“显示更多”
                val builder2 = SpannableStringBuilder()
                builder2.append(text)

                val mSpannableStringText2 = SpannableString(text1)


                mSpannableStringText2.setSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        // The target is the configured url plus the category as a query, e.g. url
                        // + "?category=Name". It opens through the TheRouter web route with this
                        // dialog as the caller.
                        val url = config!!.url + "?category=${categoryName}"
                        TheRouter.build("https://jiuyuanwangluo.com/router/web").withString("url", url)
                            .navigation(this@LiveRoomGiftPanelDialog)
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        // The link is drawn white with no underline or shadow.
                        ds.color = Color.parseColor("#ffffff")
                        ds.isUnderlineText = false //不显示下划线

                        ds.clearShadowLayer()
                    }


                }, 0, mSpannableStringText2.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                // 设置text1的字号
                mSpannableStringText2.setSpan(
                    AbsoluteSizeSpan(
                        dp2px(12),
                        false
                    ),
                    0,
                    mSpannableStringText2.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                builder2.append(mSpannableStringText2)
                headBinding?.giftDesc?.movementMethod =
                    LinkMovementMethod.getInstance() //这句必须加上，否则点击事件不会响应
                // Final text is the description followed by the 12dp clickable suffix; the
                // movement method set just above is what lets the ClickableSpan receive taps.
                headBinding?.giftDesc?.text = builder2
            } else {
                headBinding?.giftDesc?.text = itemData?.desc
            }
        } else {
            headBinding?.giftDesc?.visibility = View.GONE
            headBinding?.giftDesc?.text = ""
        }
    }

    fun setLevelProgress(selectGiftExp: Int) {
        // The rich level icon falls back to level 1 when login info or its level is missing.
        val data = TFLoginInfoManager.instance.currentInfoLiveData.value
        LevelDispUtil.setRichLevel(headBinding?.level, data?.level?.level ?: 1)
        val level = data?.level
        headBinding?.levelInfo?.text =
            "距离升级LV${level?.next_level} 还差${level?.level_upgrade_exp}经验"
        if (level != null) {
            // Both bars come from LevelDispUtil: the primary from the level alone, the secondary
            // from the level plus selectGiftExp. Without level data, both are reset to 0.
            headBinding?.levelProgress?.progress = LevelDispUtil.getNextLevelProgress(level)
            headBinding?.levelProgress?.secondaryProgress =
                LevelDispUtil.getSecondLevelProgress(level, selectGiftExp.toLong())
        } else {
            headBinding?.levelProgress?.progress = 0
            headBinding?.levelProgress?.secondaryProgress = 0
        }
        headBinding?.addTips?.text = "+${selectGiftExp}经验"
    }

    companion object {

        @JvmStatic
        fun newInstance(sendToUserId: Long): LiveRoomGiftPanelDialog {
            return LiveRoomGiftPanelDialog().apply {
                arguments = Bundle().also {
                    it.putInt("gift_dialog_type", GIFT_DIALOG_TYPE_PRIVATE_IM)
                    it.putLong("gift_dialog_send_to_user_id", sendToUserId)
                }
            }
        }

        //私聊页面打开
        const val GIFT_DIALOG_TYPE_PRIVATE_IM = 0


        private const val TAG = "LiveRoomGiftPanelDialog"

    }

}
