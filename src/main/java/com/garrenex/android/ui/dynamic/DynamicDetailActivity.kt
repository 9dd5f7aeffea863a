/*
 * Shows one dynamic post with its author header, text, tag, time, view count, photo grid and like
 * state, plus controls to chat, send a chat-up, report or delete. The post comes from a serialized
 * DynamicInfo extra, or from a getDynamicInfo request repeated on every onResume when an id extra
 * is present. In both cases updateBottomBtn and updateDynamicItem render it. The info field is the
 * shared state: the like, chat-up and more-action callbacks read and change it, then redraw the
 * affected views.
 */
package com.garrenex.android.ui.dynamic

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.gyf.immersionbar.ImmersionBar.getStatusBarHeight
import com.lzy.ninegrid.ImageInfo
import com.lzy.ninegrid.NineGridView
import com.lzy.ninegrid.preview.ImagePreviewActivity
import com.garrenex.android.R
import com.garrenex.android.databinding.ActivityDynamicDetailBinding
import com.garrenex.android.framework.bean.BaseResult
import com.garrenex.android.framework.bean.DynamicInfo
import com.garrenex.android.framework.bean.DynamicInfoResult
import com.garrenex.android.framework.common.base.BaseActivity
import com.garrenex.android.framework.common.observable.DataChangeNotification
import com.garrenex.android.framework.common.observable.IssueKey
import com.garrenex.android.framework.manager.LoginInfoManager
import com.garrenex.android.framework.repo.image.loadUrl
import com.garrenex.android.framework.repo.net.retrofit.RequestCallback
import com.garrenex.android.framework.repo.net.retrofit.RetrofitService
import com.garrenex.android.framework.utils.dp2px
import com.garrenex.android.framework.utils.navigateConversation
import com.garrenex.android.framework.utils.PromptUtils
import com.garrenex.android.framework.utils.toRongId
import com.garrenex.android.ui.dynamic.dialog.MoreActionSelectForDynamicDetailDialog
import com.garrenex.android.utils.HCTimeFormatUtil
import com.garrenex.android.utils.HCUserProfileIconUtil
import com.garrenex.android.utils.NineGridImageLoader
import com.garrenex.android.utils.PlaySendUpAnimUtil
import com.garrenex.android.utils.UnRealPersonAuthRestrictionsUtil
import com.garrenex.android.view.widget.HCMultiImageView
import com.therouter.TheRouter

class DynamicDetailActivity : BaseActivity<ActivityDynamicDetailBinding>() {

    companion object {
        /**
         * Extra key for a Serializable DynamicInfo, used for display only when the id extra is
         * empty or absent.
         */
        const val DYNAMIC_DETAIL = "DYNAMIC_DETAIL"
        /**
         * Extra key for the post id; when it is non-empty the post is loaded from the server
         * instead of taken from the DYNAMIC_DETAIL extra.
         */
        const val DYNAMIC_ID = "id"
    }

    /**
     * Post currently shown. It is replaced on each successful reload and changed in place by the
     * like and chat-up responses, so click handlers that read it at click time see the latest
     * state.
     */
    var info: DynamicInfo? = null
    private var id: String? = null

    override fun initView(savedInstanceState: Bundle?) {
        // A missing extra or one of another type leaves info null through the safe cast, and
        // nothing is rendered then unless id is set.
        info = intent.getSerializableExtra(DYNAMIC_DETAIL) as? DynamicInfo
        id = intent.getStringExtra(DYNAMIC_ID)

        binding.textTitle.text = "动态详情"
        binding.imageBack.setOnClickListener { finish() }
        // The loader is set statically on NineGridView, so it is not limited to this screen's
        // instance.
        NineGridView.setImageLoader(NineGridImageLoader.getInstance())

    }

    override fun onStop() {
        super.onStop()
        // Stops a chat-up animation that may still be running on imgAnim when the screen leaves
        // view.
        binding.imgAnim.clearAnimation()
    }

    override fun onResume() {
        super.onResume()
        // Rendering here rather than in initView redraws the post each time the screen returns to
        // the foreground, for example after chat, report or image preview.
        updateViews()
    }

    private fun updateViews() {
        // TextUtils.isEmpty treats null and "" alike, so both fall back to the intent's
        // DynamicInfo.
        if (!TextUtils.isEmpty(id)) {
            RetrofitService.getMainApiService().getDynamicInfo(id)
                .enqueue(this, object : RequestCallback<DynamicInfoResult> {
                    override fun onRequestSuccess(result: DynamicInfoResult?) {
                        // A null result or null data leaves the views as they were.
                        result?.data?.let {
                            info = it
                            updateBottomBtn(it)
                            updateDynamicItem(it)
                        }
                    }

                    override fun onRequestFailure(result: DynamicInfoResult?) {

                    }
                })
        } else {
            this.info?.let {
                updateBottomBtn(it)
                updateDynamicItem(it)
            }
        }

    }

    /**
     * Decides which action controls appear. For the viewer's own post, both bottom layouts and the
     * header action icon are hidden and no listeners are attached here, the like button included.
     * For other users, buttonType 1 shows the direct chat layout and any other value shows the
     * chat-up layout.
     */
    fun updateBottomBtn(item: DynamicInfo) {
        if (item.userId == LoginInfoManager.loginId()) {
            binding.chatBtnLayout.visibility = View.GONE
            binding.chatUpLayout.visibility = View.GONE
            binding.dynamic.mIncludeDefault.imgAnchorAction.visibility = View.GONE
        } else {
            if (item.buttonType == 1) {
                binding.chatBtnLayout.visibility = View.VISIBLE
                binding.chatUpLayout.visibility = View.GONE
            } else {
                binding.chatBtnLayout.visibility = View.GONE
                binding.chatUpLayout.visibility = View.VISIBLE
            }

            // This runs on every render, and setOnClickListener replaces the earlier listener, so
            // listeners do not pile up.
            binding.chatBtnLayout.setOnClickListener {
                navigateConversation(this@DynamicDetailActivity, item.userId?.toRongId())
            }
            // Reads info when tapped rather than item, so the tap uses whichever post is current
            // at that moment.
            binding.chatUpLayout.setOnClickListener { chatUpSend(info?.userId) }

            binding.dynamic.dynamicFoot.likeBtn.setOnClickListener { dynamicLike(info?.dynamicId) }

            //..私聊或撩一下
            binding.dynamic.mIncludeDefault.imgAnchorAction.run {
                visibility = View.VISIBLE
                // Only values 1 and 2 change the selected state. With any other buttonType the
                // icon keeps its previous state and tapping it does nothing.
                if (item.buttonType == 1) {
                    isSelected = true
                }else if(item.buttonType == 2){
                    isSelected = false
                }
                binding.dynamic.mIncludeDefault.top.findViewById<TextView>(R.id.tev_anchor_action).text = if (isSelected) "私聊" else "撩一下"
                setOnClickListener {
                    if(item.buttonType == 1){
                        navigateConversation(this@DynamicDetailActivity, item.userId?.toRongId())
                    }else if(item.buttonType == 2){
                        chatUpSend(info?.userId)
                    }
                }
            }
        }
    }

    //..点赞
    private fun dynamicLike(id: String?) {
        // The local like state flips only after the server reports success, so a failed request
        // leaves the screen unchanged apart from a toast.
        RetrofitService.getMainApiService().dynamicLike(id)
            .enqueue(this, object : RequestCallback<BaseResult> {
                override fun onRequestFailure(result: BaseResult?) {
                    result?.message?.let { PromptUtils.showToast(it) }
                }

                override fun onRequestSuccess(result: BaseResult?) {
                    // The flip needs a known hasLike. When hasLike is null the request still
                    // succeeded, but the screen is not updated.
                    if (info != null && info?.hasLike != null) {
                        info?.hasLike = !info?.hasLike!!
                        info?.let {
                            if (it.hasLike == true) {
                                // Liking raises the count, for example 4 becomes 5, and a null
                                // count becomes 1.
                                it.likeCount = if (it.likeCount != null) it.likeCount!! + 1 else 1
                            } else {
                                val count = if (it.likeCount != null) it.likeCount!! else 0
                                // Unliking stops at zero: 3 becomes 2, 1 or 0 becomes 0, and a
                                // null count is treated as 0.
                                it.likeCount = if ((count - 1) > 0) count - 1 else 0
                            }
                        }

                        udpateLikeBtn()
                    }
                }
            })
    }

    private fun udpateLikeBtn() {
        // The icon is drawn from info rather than from a parameter, so callers must set info
        // first.
        binding.dynamic.dynamicFoot.likeBtn.setBackgroundResource(
            if (info?.hasLike == true) R.drawable.like_icon_checked else R.drawable.like_icon_unchecked
        )

        binding.dynamic.dynamicFoot.likeCount.text = info?.likeCount.toString()

    }

    //..撩一下
    private fun chatUpSend(toId: Long?) {
        // The request is sent only when the restriction check passes true to its callback; false
        // sends nothing.
        UnRealPersonAuthRestrictionsUtil.chatUpSend {
            if (it) {
                RetrofitService.getMainApiService().chatUpSend(toId)
                    .enqueue(this, object : RequestCallback<BaseResult> {
                        override fun onRequestFailure(result: BaseResult?) {
                            result?.message?.let { PromptUtils.showToast(it) }
                        }

                        override fun onRequestSuccess(result: BaseResult?) {
                            // Marking the post as chatted-up makes the redraw switch from the
                            // chat-up layout to the direct chat layout and select the header icon.
                            info?.buttonType = 1
                            info?.let { updateBottomBtn(it) }

                            PlaySendUpAnimUtil.playAnim(binding.imgAnim)
                            // Tells observers of DataChangeNotification that a chat-up went
                            // through.
                            DataChangeNotification.getInstance().notifyValue(IssueKey.CHAT_UP_SEND_SUCCESS)
                        }
                    })
            }
        }
    }

    /**
     * Fills the header, body, footer, tag and photos from item, and the like button from info. In
     * both callers info already equals item at this point.
     */
    private fun updateDynamicItem(item: DynamicInfo) {
        binding.action.setOnClickListener {
            val userId = info?.userId
            // Ownership picks the dialog variant; a null userId counts as not owned.
            val loginId = LoginInfoManager.loginId()
            //如果是本人
            MoreActionSelectForDynamicDetailDialog(
                this,
                if (userId != null && userId == loginId) true else false
            ) {
                // Report opens the report screen with the author's id, nickname and picture.
                // Delete removes the post and closes this screen only after the server confirms.
                if (it == MoreActionSelectForDynamicDetailDialog.REPORT_ACTION) {
                    TheRouter.build("https://app.example/router/native/report")
                        .withString("userId", info?.userId.toString())
                        .withString("name", info?.nickName)
                        .withString("pic", info?.pic)
                        .navigation(this)

                } else if (it == MoreActionSelectForDynamicDetailDialog.DEL_ACTION) {
                    RetrofitService.getMainApiService().dynamicDel(info?.dynamicId)
                        .enqueue( this, object : RequestCallback<BaseResult> {
                            override fun onRequestSuccess(result: BaseResult?) {
                                PromptUtils.showToast("删除成功")
                                finish()

                            }

                            override fun onRequestFailure(result: BaseResult?) {
                                PromptUtils.showToast(result?.message ?: "删除失败")
                            }
                        })
                }
            }.show()
        }

        // Avatar is requested at 50dp square, converted with dp2px.
        binding.dynamic.mIncludeDefault.mIVAvatar.loadUrl(item.pic, dp2px(50), dp2px(50))
        binding.dynamic.mIncludeDefault.mTVTitle.text = item.nickName

        val imageHotTag = binding.dynamic.mIncludeDefault.imageHotTag
        // Both branches set the colour and the visibility, so a reload that changes hasVip fully
        // replaces the earlier look.
        if (item.hasVip == true) {
            imageHotTag.visibility = View.VISIBLE
            binding.dynamic.mIncludeDefault.mTVTitle.setTextColor(
                getColor(
                    R.color.color_FF3E7B
                )
            )
        } else {
            binding.dynamic.mIncludeDefault.mTVTitle.setTextColor(getColor(R.color.color_333333))
            imageHotTag.visibility = View.GONE
        }

        //密友等级
        if ((item.intimacyLevel ?: 0) > 0) {
            binding.dynamic.mIncludeDefault.miyouLevelLayout.visibility = View.VISIBLE
            binding.dynamic.mIncludeDefault.miyouLevel.text =
                "密友${item.intimacyLevel}级"
        } else {
            binding.dynamic.mIncludeDefault.miyouLevelLayout.visibility = View.GONE
        }

        // HCUserProfileIconUtil builds one line from distance, age, emotion status and vocation.
        binding.dynamic.mIncludeDefault.userInfo.text = HCUserProfileIconUtil.getDynamicProfileString(item.distance,item.age,item.emotionStatus,item.vocation)
        binding.dynamic.mIncludeDefault.mTVDescribe.text = item.content
        val tvTime = binding.dynamic.dynamicFoot.mTVTime
        val sendTime = item.sendTime
        // Without sendTime the time view is hidden instead of showing stale text.
        if (sendTime != null) {
            tvTime.visibility = View.VISIBLE
            tvTime.text = HCTimeFormatUtil.getTimeText(sendTime)
        } else {
            tvTime.visibility = View.GONE
        }
        // The formatted visit count gets the "人看过" suffix, meaning viewed by that many people.
        binding.dynamic.dynamicFoot.viewerCount.text =
            HCUserProfileIconUtil.formatViewerCount(item.visitCount) + "人看过"

        binding.dynamic.topic1.run {
            // A null or empty tag hides the chip. Colours are overridden only when the server
            // sends them, and otherwise the chip keeps its current ones.
            if (item.tag.isNullOrEmpty()) {
                visibility = View.GONE
            } else {
                visibility = View.VISIBLE
                text = item.tag

                if (item.tagColor.isNullOrEmpty().not()) {
                    //背景
                    shapeDrawableBuilder.setSolidColor(Color.parseColor(item.tagColor))
                    shapeDrawableBuilder.intoBackground()
                }

                if (item.tagTextColor.isNullOrEmpty().not()) {
                    //字体
                    setTextColor(Color.parseColor(item.tagTextColor))
                }
            }

        }

        udpateLikeBtn()

        updatePhotosViews(item)
    }

    private fun updatePhotosViews(item: DynamicInfo) {
        val mMultiView = binding.dynamic.mMultiView
        // Mirrors each photo URL as an ImageInfo with the same thumbnail and large URL. It is used
        // only to start the preview.
        val list = ArrayList<ImageInfo>()
        val photos = item.photos
        photos?.let { _photos ->
            _photos.forEach {
                val imageInfo = ImageInfo().apply {
                    thumbnailUrl = it
                    bigImageUrl = it
                }
                list.add(imageInfo)
            }
        }

        // The grid receives the raw URL list, not the ImageInfo list.
        mMultiView.setImagesData(photos)

        binding.dynamic.picRemainCount.run {
            val size = photos?.size ?: 0
            // The count badge appears only above three photos; with 5 photos it reads "5张".
            if (size > 3) {
                visibility = View.VISIBLE
                text = "${size}张"
            } else {
                visibility = View.GONE
            }
        }

        mMultiView.setOnItemClickListener(object : HCMultiImageView.OnItemClickListener {
            override fun onItemClick(view: View?, position: Int) {
                // Records each grid child's size and window position into the ImageInfo at the
                // same index, which requires child order to match photo order. The status bar
                // height is subtracted from y, so the position is measured from below the status
                // bar.
                val childCount = mMultiView.childCount
                for (index in 0 until childCount) {
                    list[index].run {
                        mMultiView.getChildAt(index).apply {
                            imageViewWidth = width
                            imageViewHeight = height
                            IntArray(2).apply {
                                getLocationInWindow(this)
                                imageViewX = get(0)
                                imageViewY = get(1) - getStatusBarHeight(this@DynamicDetailActivity)
                            }
                        }
                    }
                }
                // The preview gets the full list and the tapped position as its starting item.
                startActivity(Intent(this@DynamicDetailActivity, ImagePreviewActivity::class.java).apply {
                    putExtras(Bundle().apply {
                        putSerializable("IMAGE_INFO", list)
                        putInt("CURRENT_ITEM", position)
                    })
                })
                // Passing 0, 0 turns off the default window transition for this launch.
                overridePendingTransition(0, 0)
            }

        })
    }
}
