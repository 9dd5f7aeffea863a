/*
 * Runs a four-digit youth-mode password screen that either sets a new password to turn the mode on
 * or checks the saved one to turn it off or continue. One hidden edit field takes the typed
 * digits, and a text watcher copies each digit into four display boxes. Each tap on Next passes
 * the current `action` state to `doAction`. The set-password path takes two taps, one to enter the
 * password and one to confirm it, with `inputTimes` counting them. `setYoungthMode` saves or
 * clears the password, broadcasts the new state, routes to the next screen and closes this one.
 */
package com.garrenex.android.ui.settings

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.gyf.immersionbar.ImmersionBar
import com.hjq.shape.view.ShapeTextView
import com.garrenex.android.R
import com.garrenex.android.databinding.ActivityPpYoungthSetupBinding
import com.garrenex.android.framework.common.base.BaseActivity
import com.garrenex.android.framework.common.observable.DataChangeNotification
import com.garrenex.android.framework.common.observable.IssueKey
import com.garrenex.android.framework.utils.InputMethodUtils
import com.garrenex.android.framework.utils.PromptUtils
import com.garrenex.android.helper.CLOSE_YOUNG_MODLE
import com.garrenex.android.helper.OPEN_YOUNG_MODLE
import com.garrenex.android.helper.checkYoungPws
import com.garrenex.android.helper.clearYoungPassWord
import com.garrenex.android.helper.isOpenYounth
import com.garrenex.android.helper.saveYoungPassWord
import com.therouter.TheRouter

class PPYoungthSetupActivity : BaseActivity<ActivityPpYoungthSetupBinding>(), View.OnClickListener {
    val TAG = "PPYoungthSetupActivity"
    var errorInputPass = false
    /**
     * The four digit boxes, in display order; box i shows character i of the hidden input.
     */
    var textList: Array<ShapeTextView>? = null
    /**
     * Text of the hidden field, kept up to date by the watcher; it becomes empty whenever the
     * field is cleared.
     */
    private var inputContent: String? = null
    /**
     * First entry in the set-password flow, kept so the confirmation entry can be compared against
     * it.
     */
    private var inputContentPre: String? = null
    /**
     * Current step, one of the `CODE_ACTION_*` values; `doAction` uses it to choose its branch.
     */
    var action = 0
    /**
     * Counts Next taps in the set-password flow: 1 after the first entry, 2 on the confirmation; a
     * mismatch resets it to 1.
     */
    private var inputTimes = 0


    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .navigationBarColor("#FFFFFF")
            .init()
        // If the extra is missing, the default is `CODE_ACTION_SET_PASSWORD_1`.
        action = intent.getIntExtra("action", CODE_ACTION_SET_PASSWORD_1)
        textList = arrayOf(
            binding.edit1,
            binding.edit2,
            binding.edit3,
            binding.edit4
        )
        setEditTextWatcher()
        openInput()
        // When the mode is off, this screen always starts the set-password flow, whatever action
        // the intent gave.
        if (!isOpenYounth()) {
            action = CODE_ACTION_SET_PASSWORD_1
            binding.tvStepName.text = "设置独立密码"
            binding.tvStepMsg.text = "开启青少年模式需要设置独立密码"
            binding.tvNext.text = "下一步"
            binding.imgBack?.visibility = View.VISIBLE
        } else {
            binding.tvStepName.text = "请输入密码"
            binding.tvStepMsg.text = "输入密码确认关闭青少年模式"
            binding.tvNext.text = "确认关闭"
            binding.imgBack?.visibility = View.GONE
        }
        binding.imgBack.setOnClickListener {
            onBackPressed()
        }
        binding.tvNext.setOnClickListener(this)
    }

    override fun onBackPressed() {
        // While youth mode is on, leaving this screen is not allowed
        if (isOpenYounth()) {
            return
        } else {
            TheRouter.build("https://jiuyuanwangluo.com/router/native/hcyoungthmodeguideactivity").navigation(this)
            super.onBackPressed()
            finish()
        }

    }

    /**
     * Value 1 is broadcast for on and 2 for off. Opening routes to the guide page path and closing
     * routes to the main page path.
     */
    fun setYoungthMode(isopen: Boolean) {
        if (isopen) {
            saveYoungPassWord(inputContent)
            PromptUtils.showToast("已开启青少年模式")
            DataChangeNotification.getInstance()
                .notifyValue(IssueKey.ISSUE_YOUNG_MODLE_OPEN_CLOSE, OPEN_YOUNG_MODLE)
        } else {
            clearYoungPassWord()
            PromptUtils.showToast("已关闭青少年模式")
            DataChangeNotification.getInstance()
                .notifyValue(IssueKey.ISSUE_YOUNG_MODLE_OPEN_CLOSE, CLOSE_YOUNG_MODLE)
        }
        if (isopen) {
            TheRouter.build("https://jiuyuanwangluo.com/router/native/hcyoungthmodeguideactivity").navigation(this)
        } else {
            TheRouter.build("https://jiuyuanwangluo.com/router/native/main").navigation(this)
        }
        finish()
    }

    fun setEditTextWatcher() {
        binding.psEditText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                // Mirror the hidden input into the four digit boxes
                inputContent = binding.psEditText?.text.toString()
                // All boxes are blanked first, so that after a deletion the boxes past the new
                // length show nothing.
                for (i in 0..3) {
                    textList?.get(i)?.text = ""
                }
                for (i in inputContent!!.indices) {
                    val character = inputContent!![i]
                    textList?.get(i)?.text = character.toString()
                }
            }
        })
    }

    fun doAction() {
        when (action) {
            CODE_ACTION_SET_PASSWORD_2 -> {
                // Returns early on the first tap, which only stores the entry and switches to this
                // step. Example: 1234, Next, then 1234, Next gives a count of 2 and a match.
                if (inputTimes != 2) {
                    return
                }
                // Compares the title with the text `onClick` sets when it enters the confirmation
                // step.
                if (binding.tvStepName.text == "确认密码") {
                    if (inputContentPre!!.isNotEmpty() && inputContentPre == inputContent) {
                        setYoungthMode(true)
                    } else {
                        PromptUtils.showToast("与设置密码不一致")
                        // Back to 1 so the next Next tap raises the count to 2 and confirms again.
                        inputTimes = 1
                        for (i in 0..3) {
                            textList?.get(i)?.text = ""
                        }
                        binding.psEditText.text.clear()
                    }
                }
            }

            // This branch and the close and delay branches all run only when the password check
            // passes; otherwise `errorPassWord` clears the entry.
            CODE_ACTION_OPEN_YOUNGTH -> {
                if (!checkYoungPws(inputContent)) {
                    errorPassWord()
                    return

                }
                setYoungthMode(true)
            }

            CODE_ACTION_CLOSE_YOUNGTH -> {
                if (!checkYoungPws(inputContent)) {
                    errorPassWord()
                    return
                }
                setYoungthMode(false)
            }

            // Both delay actions only verify the password and close the screen, without changing
            // the mode.
            CODE_ACTION_DELAY_YOUNGTH, CODE_ACTION_DELAY_YOUNGTH_PERIED -> {
                if (!checkYoungPws(inputContent)) {
                    errorPassWord()
                    return
                }
                errorInputPass = false
                finish()
            }
        }
    }

    /**
     * Clearing the hidden field also fires the watcher, which empties `inputContent`.
     */
    fun errorPassWord() {
        PromptUtils.showToast("密码错误")
        for (i in 0..3) {
            textList?.get(i)?.text = ""
        }
        binding.psEditText.text.clear()
    }


    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_next -> {
                // Only a complete four-character entry is acted on. Because clearing the field
                // empties `inputContent`, a tap after a reset does nothing until four digits are
                // entered again.
                if (inputContent == null || inputContent!!.length != 4) {
                    return
                }
                // The first tap stores the entry and resets the field, then falls through to
                // `doAction` with `inputTimes` equal to 1.
                if (action == CODE_ACTION_SET_PASSWORD_1) {
                    inputContentPre = binding.psEditText?.text.toString()
                    action = CODE_ACTION_SET_PASSWORD_2
                    binding.tvStepName.text = "确认密码"
                    binding.tvStepMsg.text = "请再次输入你刚才的密码"
                    binding.tvNext.text = "确定"
                    for (i in 0..3) {
                        textList?.get(i)?.text = ""
                    }
                    binding.psEditText.text.clear()
                }
                inputTimes++;
                doAction()
            }
        }
    }


    /**
     * Step codes for `action`. The intent extra uses the same numbers.
     */
    companion object {
        var CODE_ACTION_SET_PASSWORD_1 = 0
        var CODE_ACTION_SET_PASSWORD_2 = 1
        var CODE_ACTION_OPEN_YOUNGTH = 2
        var CODE_ACTION_CLOSE_YOUNGTH = 3
        var CODE_ACTION_DELAY_YOUNGTH = 4
        var CODE_ACTION_DELAY_YOUNGTH_PERIED = 5
    }

    /**
     * Hides the keyboard only if it is showing, using the view that currently has focus.
     */
    fun closeInput() {
        if (InputMethodUtils.isInputMethodShowing()) {
            InputMethodUtils.hideSoftInput(currentFocus)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        closeInput()
    }

    /**
     * The cursor is hidden because the digits show in the boxes rather than in the field.
     */
    private fun openInput() {
        binding.psEditText?.isCursorVisible = false
        // Focus and the keyboard are requested after 300 ms, posted on the field, instead of
        // straight away during `initView`.
        binding.psEditText?.postDelayed({
            val inputManager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            binding.psEditText?.requestFocus()
            inputManager.showSoftInput(binding.psEditText, InputMethodManager.SHOW_IMPLICIT)
        }, 300)
    }

}
