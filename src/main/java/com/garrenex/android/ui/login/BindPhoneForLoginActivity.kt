/*
 * Hosts the phone-binding step of login. During view setup it styles the navigation bar and adds a
 * TFBindPhoneFragment carrying the BindPhoneParam read from the launch intent. It subscribes to no
 * issue keys, reports no WebSocket use, and ignores the back button.
 */
package com.garrenex.android.ui.login

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import com.gyf.immersionbar.ImmersionBar
import com.garrenex.android.R
import com.garrenex.android.databinding.ActivityLoginBinding
import com.garrenex.android.framework.bean.BindPhoneParam
import com.garrenex.android.framework.common.base.BaseActivity
import com.garrenex.android.framework.common.observable.IssueKey
import com.garrenex.android.ui.login.fragment.TFBindPhoneFragment
import com.garrenex.android.ui.login.vm.LoginViewModel

class BindPhoneForLoginActivity : BaseActivity<ActivityLoginBinding>() {

	private val viewModel by viewModels<LoginViewModel>()

	/**
	 * Lazy, so the intent is read the first time the fragment is built. A missing or wrong-typed
	 * extra yields null, which is passed on as-is.
	 */
	private val bindPhoneParam by lazy { intent.getSerializableExtra("bind_phone_param") as? BindPhoneParam }

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
	}

	override fun initView(savedInstanceState: Bundle?) {
		ImmersionBar.with(this)
			.navigationBarColor(R.color.white)
			.init()
		toBindingPhoneLogin()
	}

	override fun onNewIntent(intent: Intent) {
		super.onNewIntent(intent)
		// Updates getIntent, but bindPhoneParam keeps the value it has already read.
		setIntent(intent)
	}

	override fun onResume() {
		super.onResume()
	}

	fun toBindingPhoneLogin() {
		if (isFinishing) return
		supportFragmentManager.beginTransaction().add(R.id.flContainer, TFBindPhoneFragment().apply {
			this.arguments = Bundle().apply {
				putSerializable("bind_phone_param", bindPhoneParam)
			}
		}).addToBackStack(null).commit()
	}

	override fun onDestroy() {
		super.onDestroy()
	}

	override fun registerIssueKeys() = emptyList<IssueKey>()

	override fun onDataChanged(issue: IssueKey, o: Any?) {
		super.onDataChanged(issue, o)
	}

	override fun activeWebSocket() = false

	/**
	 * Not calling super means back presses never close this screen or pop the fragment.
	 */
	override fun onBackPressed() {
		// 阻止自动返回
	}
}
