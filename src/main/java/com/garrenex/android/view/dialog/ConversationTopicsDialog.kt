/*
 * Shows a bottom-anchored, full-screen dialog with two tabs over one shared list adapter: saved
 * phrases (selectIndex 0) and hot topics (selectIndex 1). Both tabs read from
 * LoginInfoManager.chatConfigData, once through an observer that redraws the active tab on every
 * emission and once directly when the user switches tabs. Adding or deleting a phrase goes through
 * RetrofitService and, on success, asks LoginInfoManager for the chat config again instead of
 * editing the adapter, so the list changes only when new config data arrives. Tapping a usable
 * item hands it to listener and closes the dialog.
 */
package com.garrenex.android.view.dialog

import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.garrenex.android.App
import com.garrenex.android.R
import com.garrenex.android.databinding.PpDialogConversationTopicsBinding
import com.garrenex.android.framework.bean.BaseResult
import com.garrenex.android.framework.bean.PhraseAddResult
import com.garrenex.android.framework.bean.PhrasesItem
import com.garrenex.android.framework.common.base.BaseDialogFragment
import com.garrenex.android.framework.manager.LoginInfoManager
import com.garrenex.android.framework.repo.net.retrofit.RequestCallback
import com.garrenex.android.framework.repo.net.retrofit.RetrofitService
import com.garrenex.android.framework.utils.PromptUtils
import com.garrenex.android.framework.utils.toRequestBody
import com.garrenex.android.ui.conversation.vm.PrivateConversationViewModel
import com.garrenex.android.view.widget.EmptyDefaultView

/**
 * 会话中-话题弹框
 */
class ConversationTopicsDialog : BaseDialogFragment() {
    // 常用语列表
    private val adapter = ConversationTopicsListAdapter()

    /**
     * Scoped to the hosting activity through activityViewModels, so it is the same instance the
     * activity and its other fragments get.
     */
    private val privateConversationViewModel by activityViewModels<PrivateConversationViewModel>()

    // 添加常用语弹框
    private var addDialog: ConversationAddTopicsDialog? = null

    /**
     * Nullable because the fragment can outlive its view; set in onCreateView and cleared in
     * onDestroyView.
     */
    private var viewBinding: PpDialogConversationTopicsBinding? = null

    // 状态：0 常用语，1 话题
    private var selectIndex: Int = 0

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBinding = PpDialogConversationTopicsBinding.inflate(inflater, container, false)
        // Safe to force-unwrap here because the binding was assigned on the line above.
        return viewBinding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding?.recyclerList?.run {
            layoutManager = LinearLayoutManager(requireContext())
            setHasFixedSize(true)
            adapter = this@ConversationTopicsDialog.adapter
        }

        val emptyView = EmptyDefaultView(requireContext())
        emptyView.setEmptyText("当前还没设置常用语\n添加常用语可以大大提高发消息的效率哦~")
        // The empty view's action opens the add dialog without the 10-phrase check that
        // llAddPhrase applies, since an empty list means no phrases are stored.
        emptyView.setMoreText("添加常用语") {
            // Any add dialog already open is dismissed before a new one is built, so at most one
            // is shown at a time.
            addDialog?.dismiss()
            addDialog = ConversationAddTopicsDialog(requireContext()) { addPhrase(it) }
            addDialog?.show()
        }
        adapter.setEmptyView(emptyView)

        adapter.addChildClickViewIds(R.id.image_close)
        // Only the R.id.image_close child is registered above, so this handler runs just for that
        // close icon.
        adapter.setOnItemChildClickListener { _, _, position ->
            val item = adapter.getItem(position)
            // 删除常用语
            deletePhrase(item)
        }
        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.getItem(position)
            // Phrases still under review cannot be sent; the dialog stays open and only shows a
            // toast.
            if (item.reviewing) {
                PromptUtils.showToast("常用语正在审核中，暂不可以使用")
            } else {
                // A null listener still closes the dialog; the caller must set listener before
                // showing it to receive the chosen item.
                listener?.invoke(item)
                dismissAllowingStateLoss()
            }
        }
        // The window fills the whole screen, so viewSpace acts as the area outside the panel and
        // closes the dialog when tapped.
        viewBinding?.viewSpace?.setOnClickListener {
            dismissAllowingStateLoss()
        }
        viewBinding?.textCommonLanguage?.setOnClickListener {
            // Tapping the tab that is already selected does nothing, which avoids restyling and
            // reloading the same list.
            if (selectIndex != 0) {
                selectIndex = 0
                updateSelectData()
            }
        }
        viewBinding?.textHotTopics?.setOnClickListener {
            if (selectIndex != 1) {
                selectIndex = 1
                updateSelectData()
            }
        }
        viewBinding?.llAddPhrase?.setOnClickListener {
            // The limit is checked against the cached config, and a missing config or phrase list
            // counts as 0; with 10 stored phrases, size is 10 and the add dialog never opens.
            val configData = LoginInfoManager.instance.chatConfigData.value
            val size = configData?.phrases?.size ?: 0
            if (size >= 10) {
                PromptUtils.showToast("最多添加10条常用语")
                return@setOnClickListener
            }
            addDialog?.dismiss()
            addDialog = ConversationAddTopicsDialog(requireContext()) { addPhrase(it) }
            addDialog?.show()
        }
        // 初始化常用语列表&话题列表
        LoginInfoManager.instance.chatConfigData.observe(viewLifecycleOwner) {
            // This branch depends on selectIndex when the data arrives, so only the visible tab is
            // refreshed and the other reloads when it is selected.
            if (selectIndex == 0) {
                showCommonLanguageList(it.phrases)
            } else if (selectIndex == 1) {
                showTopicsList(it.hotTopics)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Window attributes are reapplied on every resume, after the dialog window exists.
        setWindowAttr()
    }


    override fun onDestroyView() {
        super.onDestroyView()
        viewBinding = null
    }

    private fun updateSelectData() {
        // Returns early once the view is destroyed; the force-unwraps below rely on this check.
        viewBinding ?: return
        val drawable = ContextCompat.getDrawable(App.getInstance(), R.drawable.line_topics_tab)
        // mutate gives this drawable its own state, so changes to it do not reach other users of
        // the same resource.
        val mutableDrawable = drawable?.mutate()
        // Both branches swap the same four traits: bold weight, 18f versus 14f size, dark versus
        // grey colour, and the underline drawable at the bottom of the selected tab only.
        if (selectIndex == 0) {
            // 选择常用语
            viewBinding!!.textCommonLanguage.setTypeface(null, Typeface.BOLD)
            viewBinding!!.textHotTopics.setTypeface(null, Typeface.NORMAL)
            viewBinding!!.llAddPhrase.visibility = View.VISIBLE
            viewBinding!!.textCommonLanguageTips.visibility = View.VISIBLE
            adapter.isHotTopics = false
            viewBinding!!.textCommonLanguage.textSize = 18f
            viewBinding!!.textCommonLanguage.setTextColor(Color.parseColor("#333333"))
            viewBinding!!.textHotTopics.textSize = 14f
            viewBinding!!.textHotTopics.setTextColor(Color.parseColor("#999999"))

            viewBinding!!.textCommonLanguage.setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                null,
                mutableDrawable
            )
            viewBinding!!.textHotTopics.setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                null,
                null
            )
            val configData = LoginInfoManager.instance.chatConfigData.value
            // Reads the cached value directly because the observer fires only when the data
            // changes, not when the tab changes.
            showCommonLanguageList(configData?.phrases)
        } else {
            // 选择话题
            viewBinding!!.textCommonLanguage.setTypeface(null, Typeface.NORMAL)
            viewBinding!!.textHotTopics.setTypeface(null, Typeface.BOLD)
            viewBinding!!.textCommonLanguageTips.visibility = View.GONE
            adapter.isHotTopics = true
            viewBinding!!.llAddPhrase.visibility = View.GONE

            viewBinding!!.textHotTopics.textSize = 18f
            viewBinding!!.textHotTopics.setTextColor(Color.parseColor("#333333"))
            viewBinding!!.textCommonLanguage.textSize = 14f
            viewBinding!!.textCommonLanguage.setTextColor(Color.parseColor("#999999"))

            viewBinding!!.textHotTopics.setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                null,
                mutableDrawable
            )
            viewBinding!!.textCommonLanguage.setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                null,
                null
            )
            val configData = LoginInfoManager.instance.chatConfigData.value
            showTopicsList(configData?.hotTopics)
        }
    }


    /**
     * 显示常用语列表
     */
    private fun showCommonLanguageList(list: List<PhrasesItem>?) {
        val sourceList = list ?: mutableListOf()
        // The parameters are named in reverse, so this returns second minus first; with
        // createdTime 100 and 200, the item at 200 comes first, giving newest first.
        val finalList = sourceList.sortedWith { o2, o1 ->
            (o1.createdTime - o2.createdTime).toInt()
        }
        adapter.setList(finalList)
    }

    /**
     * 显示话题列表
     */
    private fun showTopicsList(list: List<String>?) {
        // A null or empty list clears the adapter, which then shows the empty view.
        if (list == null || list.size == 0) {
            adapter.setList(mutableListOf())
        } else {
            val targetList = mutableListOf<PhrasesItem>()
            list.forEach { text ->
                targetList.add(PhrasesItem().apply {
                    this.text = text
                })
            }
            adapter.setList(targetList.toList())
        }
    }

    /**
     * 添加常用语
     */
    private fun addPhrase(tempText: String) {
        // Empty input is rejected before any request is made.
        if (tempText.isEmpty()) {
            PromptUtils.showToast("请输入常用语内容")
            return
        }
        RetrofitService
            .mainApiService
            .addPhrase(mapOf("text" to tempText).toRequestBody())
            .enqueue(viewLifecycleOwner, object :
                RequestCallback<PhraseAddResult> {
                override fun onRequestFailure(result: PhraseAddResult?) {
                    PromptUtils.showToast(result?.message ?: "添加失败")
                }

                override fun onRequestSuccess(result: PhraseAddResult?) {
                    // A missing result counts as 0, which shows no toast: 1 means added, 2 means
                    // sent for review.
                    val state = result?.data?.result ?: 0
                    when (state) {
                        1 -> {
                            PromptUtils.showToast("添加成功")
                        }
                        2 -> {
                            PromptUtils.showToast("常用语已提交审核，审核通过后可以正常使用")
                        }
                    }
                    // Runs for every success state, including unknown ones, so the list is always
                    // refetched.
                    LoginInfoManager.instance.getChatConfig()
                }
            })
    }

    /**
     * 删除常用语
     */
    private fun deletePhrase(item: PhrasesItem) {
        // Items without an id, such as topic items that set only text, are never sent for
        // deletion.
        if (item.id.isNullOrEmpty()) {
            return
        }
        RetrofitService
            .mainApiService
            .deletePhrase(item.id.orEmpty())
            .enqueue(viewLifecycleOwner, object :
                RequestCallback<BaseResult> {
                override fun onRequestFailure(result: BaseResult?) {
                    PromptUtils.showToast(result?.message ?: "删除失败")
                }

                override fun onRequestSuccess(result: BaseResult?) {
                    PromptUtils.showToast("删除成功")
                    // The deleted row stays in the adapter until the refetched config reaches the
                    // observer.
                    LoginInfoManager.instance.getChatConfig()
                }
            })
    }

    private fun setWindowAttr() {
        dialog?.window?.run {
            setGravity(Gravity.BOTTOM)
            setWindowAnimations(R.style.AnimationDialog)
            // Dim 0 and a transparent background, together with MATCH_PARENT layout, let the
            // layout itself draw the area around the panel.
            setDimAmount(0.0f)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }

    /**
     * Receives the tapped item just before the dialog dismisses itself.
     */
    var listener: ((PhrasesItem) -> Unit)? = null

    companion object {
        /**
         * 常用话题
         */
        const val SELECT_HOT_TOPICS = 0

        /**
         * 常用语
         */
        const val SELECT_PHRASES = 1

        const val SELECT_PHRASES_PRIORITY = 99

        private const val SELECT_TYPE_TAG = "select_type_tag"

        /**
         * 创建话题弹框，selectType 放入参数
         */
        @JvmStatic
        fun newInstance(selectType: Int): ConversationTopicsDialog {
            val fragment = ConversationTopicsDialog()
            // The selectType value is stored in the fragment arguments under SELECT_TYPE_TAG, so
            // it is restored along with the fragment.
            fragment.arguments = bundleOf(SELECT_TYPE_TAG to selectType)
            return fragment
        }
    }
}
