/*
 * Edits one line of the user's profile, the nickname or the wish (extra TYPE: "NICK", the default,
 * or "WISH"), with a count of the characters typed against the limit. The action sends it through
 * userDataUpdate and closes the screen once the server has stored it.
 */
package com.garrenex.android.ui.settings

import android.os.Bundle
import android.text.InputFilter
import androidx.core.widget.doAfterTextChanged
import com.garrenex.android.databinding.ActivityEditNickOrWishBinding
import com.garrenex.android.framework.bean.BaseResult
import com.garrenex.android.framework.bean.UserEditDataRequestData
import com.garrenex.android.framework.common.base.BaseActivity
import com.garrenex.android.framework.manager.TFLoginInfoManager
import com.garrenex.android.framework.repo.net.retrofit.RequestCallback
import com.garrenex.android.framework.repo.net.retrofit.RetrofitService
import com.garrenex.android.framework.utils.PromptUtils
import com.garrenex.android.framework.utils.setOnDebouncingClickListener

/**
 * The mode read from the intent sets the limit, the title, the prefilled text and which request
 * field is filled. The input filter enforces the limit while typing, and the counter follows every
 * change, including the prefill. On success, TFLoginInfoManager reloads the user info before the
 * screen closes, so screens observing its live data get the new value. A failure keeps the screen
 * open and shows the server's message.
 */
class EditNickOrWishActivity : BaseActivity<ActivityEditNickOrWishBinding>() {

    override fun initView(savedInstanceState: Bundle?) {
        val wish = intent.getStringExtra("TYPE") == "WISH"
        // Wish allows 30 characters and nickname 10. LengthFilter cuts typed or pasted text at
        // that count, so an 11-character paste in nickname mode keeps only its first 10.
        val max = if (wish) 30 else 10
        binding.textTitle.text = if (wish) "编辑心愿" else "编辑昵称"
        binding.action.text = "保存"
        binding.totalCount.text = "/$max"
        binding.input.filters = arrayOf(InputFilter.LengthFilter(max))
        binding.input.doAfterTextChanged { binding.currCount.text = "${it?.length ?: 0}" }
        // This is set after the watcher is attached, so the counter already shows the prefilled
        // length. The filter applies here too, so a stored nickname longer than 10 is shown cut to
        // 10. A null nickname leaves the field empty and the counter at 0.
        binding.input.setText(if (wish) "" else TFLoginInfoManager.getInstance().currentInfoLiveData.value?.nickName)
        binding.imageBack.setOnDebouncingClickListener { finish() }
        binding.action.setOnDebouncingClickListener {
            // The text is trimmed so that input of only spaces counts as empty and is refused
            // below.
            val text = binding.input.text.toString().trim()
            if (text.isEmpty()) {
                PromptUtils.showToast("请输入内容")
                return@setOnDebouncingClickListener
            }
            val data = if (wish) UserEditDataRequestData(wish = text) else UserEditDataRequestData(nickname = text)
            RetrofitService.getMainApiService().userDataUpdate(data)
                .enqueue(this, object : RequestCallback<BaseResult> {
                    override fun onRequestSuccess(result: BaseResult?) {
                        PromptUtils.showToast("保存成功")
                        TFLoginInfoManager.getInstance().getUserInfo()
                        finish()
                    }

                    override fun onRequestFailure(result: BaseResult?) {
                        PromptUtils.showToast(result?.message ?: "保存失败")
                    }
                })
        }
    }
}
