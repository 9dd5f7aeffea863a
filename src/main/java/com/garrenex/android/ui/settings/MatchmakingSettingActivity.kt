/*
 * Shows and edits the user's matchmaking switches: two open toggles, a do-not-disturb toggle for
 * female matchmaking, and an entry to custom matchmaking gated by charm level. On every resume,
 * loadData fetches the server config and sets each toggle image's selected state, and that
 * selected state is the only local record of each setting. A toggle click reads the current
 * selected state, sends its negation as a one-key request body, and flips the image only when the
 * call succeeds, so the screen keeps showing the last value the server accepted.
 */
package com.garrenex.android.ui.settings

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.gyf.immersionbar.ImmersionBar
import com.garrenex.android.R
import com.garrenex.android.databinding.ActivityMatchmakingSettingBinding
import com.garrenex.android.framework.RoutePath
import com.garrenex.android.framework.common.base.BaseActivity
import com.garrenex.android.framework.manager.LoginInfoManager
import com.garrenex.android.framework.repo.net.retrofit.RetrofitService
import com.garrenex.android.framework.utils.PromptUtils
import com.garrenex.android.framework.utils.setOnDebouncingClickListener
import com.garrenex.android.framework.utils.toRequestBody
import com.garrenex.android.im.conversationlist.ConversationListController
import com.garrenex.android.view.widget.SimpleMessageDialog
import com.garrenex.android.view.widget.wrapStatusTitleView
import com.therouter.TheRouter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MatchmakingSettingActivity : BaseActivity<ActivityMatchmakingSettingBinding>() {
    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this)
            .statusBarView(R.id.viewStatus)
            .statusBarDarkFont(true)
            .navigationBarColor("#FFFFFF")
            .init()
        // The charm level falls back to 0 when no login info is loaded yet, so a missing profile
        // always takes the dialog branch.
        binding.llFemaleMatchmakingCustom.setOnDebouncingClickListener {
            // Custom matchmaking requires charm level 6 or higher
            if ((LoginInfoManager.getInstance().currentInfoLiveData.value?.charmLevel
                    ?: 0) >= 6
            ) {
                TheRouter.build("https://jiuyuanwangluo.com/router/native/customsayhellosettingactivity")
                    .navigation(this)
            } else {
                // The negative button has an empty handler, and the positive one opens a web route
                // with the charm level page URL from RoutePath.
                SimpleMessageDialog.Builder(this)
                    .setTitle("魅力等级达到6级后\n可以自定义牵线")
                    .setNegativeButton("取消") { _, _ -> }
                    .setPositiveButton("立即提升") { _, _ ->
                        TheRouter.build("https://jiuyuanwangluo.com/router/web")
                            .withString(
                                "url",
                                RoutePath.H5.getLevelPageUrl("CHARM")
                            )
                            .navigation(this)
                    }
                    .build()
                    .show()
            }
        }
        binding.imageFemaleMatchmakingState.setOnDebouncingClickListener {
            lifecycleScope.launch {
                // The state is read once before the request, so the value sent and the value set
                // on success both come from the same snapshot. For example, selected true sends
                // false and sets false only if the call succeeds.
                val result = binding.imageFemaleMatchmakingState.isSelected
                RetrofitService.mainApiService
                    .changeMatchmakingSetting(mapOf("openPullWiresFemale" to !result).toRequestBody())
                    .execute().let {
                        // The first value is the success flag and the second carries the error.
                        // When it has no message, a fixed failure toast is shown and the image
                        // keeps its old state.
                        if (it.first) {
                            binding.imageFemaleMatchmakingState.isSelected = !result
                        } else {
                            PromptUtils.showToast(it.second?.message ?: "修改失败")
                        }
                    }
            }
        }

        // Same pattern as the female toggle, but it sends the male open flag.
        binding.imageMaleMatchmakingState.setOnDebouncingClickListener {
            lifecycleScope.launch {
                val result = binding.imageMaleMatchmakingState.isSelected
                RetrofitService.mainApiService
                    .changeMatchmakingSetting(mapOf("openPullWiresMale" to !result).toRequestBody())
                    .execute().let {
                        if (it.first) {
                            binding.imageMaleMatchmakingState.isSelected = !result
                        } else {
                            PromptUtils.showToast(it.second?.message ?: "修改失败")
                        }
                    }
            }
        }

        // Same pattern again, using the do-not-disturb key.
        binding.imageFemaleMatchmakingIgnoreState.setOnDebouncingClickListener {
            lifecycleScope.launch {
                val result = binding.imageFemaleMatchmakingIgnoreState.isSelected
                RetrofitService.mainApiService
                    .changeMatchmakingSetting(mapOf("pullWiresFemaleDnd" to !result).toRequestBody())
                    .execute().let {
                        if (it.first) {
                            binding.imageFemaleMatchmakingIgnoreState.isSelected = !result
                            // On success the new do-not-disturb value is also pushed to
                            // ConversationListController, so the conversation list follows the
                            // setting without a reload.
                            ConversationListController.with()
                                .syncFemaleMatchmakingIgnoreState(!result)
                        } else {
                            PromptUtils.showToast(it.second?.message ?: "修改失败")
                        }
                    }
            }
        }
    }

    override fun wrapRootView(view: View): View {
        // Wraps the layout in a title bar whose back action calls onBackPressed.
        return view.wrapStatusTitleView("我的牵线") {
            onBackPressed()
        }
    }

    override fun onResume() {
        super.onResume()
        // The config is reloaded on every resume, so a change made on another screen, such as the
        // custom settings page, shows here on return.
        loadData()
    }

    private fun loadData() = lifecycleScope.launch(Dispatchers.Main) {
        val (isSuccess, result) = RetrofitService.mainApiService.matchmakingSettingConfig().execute()
        if (isSuccess) {
            // A failed call or null data leaves all toggles and the label as they were, with no
            // toast.
            result?.data?.let {
                binding.imageFemaleMatchmakingState.isSelected = it.openPullWiresFemale
                binding.imageMaleMatchmakingState.isSelected = it.openPullWiresMale
                binding.imageFemaleMatchmakingIgnoreState.isSelected = it.pullWiresFemaleDnd
                // The label reads "可上传" only when allUpload is false and charm level is at least
                // 6. For example, allUpload false with level 7 shows it, while level 5 or
                // allUpload true clears it.
                if (!it.allUpload) {
                    val uploadState =
                        (LoginInfoManager.getInstance().currentInfoLiveData.value?.charmLevel
                            ?: 0) >= 6
                    binding.textFemaleMatchmakingCustomState.text =
                        if (uploadState) "可上传" else ""
                } else {
                    binding.textFemaleMatchmakingCustomState.text = ""
                }
            }
        }
    }
}
