/*
 * Base for screens that inflate their view binding from the generic type argument and set it as
 * the content view. It then injects router parameters, runs the subclass's initView and subscribes
 * to DataChangeNotification. Every instance listens for CLOSE_ACTIVITY, so a broadcast naming its
 * class can finish it. onDestroy unsubscribes and clears the view tree.
 */
package com.garrenex.android.framework.common.base

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import com.garrenex.android.framework.common.observable.DataChangeNotification
import com.garrenex.android.framework.common.observable.IssueKey
import com.garrenex.android.framework.common.observable.OnDataChangeObserver
import com.garrenex.android.framework.manager.OkWebSocket
import com.garrenex.android.framework.utils.inflateWithGeneric
import com.garrenex.android.framework.utils.traverseClearView
import com.tencent.bugly.crashreport.CrashReport
import com.therouter.TheRouter

abstract class BaseActivity<VB : ViewBinding> : AppCompatActivity(), OnDataChangeObserver {

    /**
     * Assigned in onCreate before initView runs, so reading it any earlier throws because it is
     * lateinit.
     */
    lateinit var binding: VB protected set

    protected abstract fun initView(savedInstanceState: Bundle?)

    override fun onCreate(savedInstanceState: Bundle?) {
        // Drops the saved fragment state held in the saved-state registry bundle before
        // super.onCreate reads it, so fragments are not restored from it.
        savedInstanceState?.getBundle("androidx.lifecycle.BundlableSavedStateRegistry.key")
            ?.putBundle("android:support:fragments", null)
        super.onCreate(savedInstanceState)
        binding = inflateWithGeneric(this, layoutInflater)
        setContentView(wrapRootView(binding.root))
        // 注入路由参数
        TheRouter.inject(this)
        // 初始化视图
        initView(savedInstanceState)
        // 注册监听
        registerDataChangeObserver()
    }

    protected open fun wrapRootView(view: View): View {
        return view
    }

    override fun onResume() {
        super.onResume()
        if (activeWebSocket()) OkWebSocket.getInstance().activate()
    }

    protected open fun activeWebSocket(): Boolean {
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        DataChangeNotification.instance.removeObserver(this)
        window?.decorView?.let {
            traverseClearView(it as ViewGroup)
        }
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        // 此方法屏蔽Bundle保存异常
        try {
            super.onRestoreInstanceState(savedInstanceState)
        } catch (e: Exception) {
            CrashReport.postCatchedException(e)
        }
    }

    protected open fun registerIssueKeys(): List<IssueKey> = emptyList()

    private fun registerDataChangeObserver() {
        registerIssueKeys().forEach {
            DataChangeNotification.instance.addObserver(it, this)
        }
        // Added for every subclass whatever registerIssueKeys returns, so any instance can be
        // closed by a broadcast.
        DataChangeNotification.instance.addObserver(IssueKey.CLOSE_ACTIVITY, this)
    }

    override fun onDataChanged(issue: IssueKey, o: Any?) {
        when (issue) {
            IssueKey.CLOSE_ACTIVITY -> {
                // 关闭指定的Activity
                if (o != null && o is String && o == this::class.java.name) {
                    finish()
                }
            }
            else -> {}
        }
    }
}
