/*
 * Fragment base that inflates its view binding from the generic type argument. On each view
 * creation it runs initView, subscribes to the keys from registerIssueKeys and calls loadData.
 * onFirstVisible runs on the first resume after each new view. onDestroyView unsubscribes, clears
 * the view tree and drops the binding.
 */
package com.garrenex.android.framework.common.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.garrenex.android.framework.common.observable.DataChangeNotification
import com.garrenex.android.framework.common.observable.IssueKey
import com.garrenex.android.framework.common.observable.OnDataChangeObserver
import com.garrenex.android.framework.utils.inflateWithGeneric
import com.garrenex.android.framework.utils.traverseClearView

abstract class BaseFragment<VB : ViewBinding> : Fragment(), OnDataChangeObserver {

    private var isFirstVisible = true

    protected var bindingNull: VB? = null

    /**
     * Throws outside the span between onCreateView and onDestroyView, when bindingNull is null.
     */
    val binding get() = bindingNull!!

    protected abstract fun initView(savedInstanceState: Bundle?)

    protected abstract fun onFirstVisible()

    protected open fun loadData() {}

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        bindingNull = inflateWithGeneric(this, inflater, container, false)
        return wrapRootView(binding.root)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reset for each view, so a fragment whose view is rebuilt from the back stack gets
        // onFirstVisible again on its next resume.
        isFirstVisible = true
        initView(savedInstanceState)
        registerDataChangeObserver()
        loadData()
    }

    protected open fun wrapRootView(view: View): View {
        return view
    }

    override fun onResume() {
        super.onResume()
        if (isFirstVisible) {
            isFirstVisible = false
            onFirstVisible()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Undoes the subscription made in onViewCreated, so it follows the view's lifetime rather
        // than the fragment's.
        DataChangeNotification.instance.removeObserver(this)
        (bindingNull?.root as? ViewGroup)?.let { traverseClearView(it) }
        bindingNull = null
    }

    protected open fun registerIssueKeys(): List<IssueKey> = emptyList()

    private fun registerDataChangeObserver() {
        registerIssueKeys().forEach {
            DataChangeNotification.instance.addObserver(it, this)
        }
    }

    /**
     * Empty by default; unlike BaseActivity, no CLOSE_ACTIVITY key is subscribed here.
     */
    override fun onDataChanged(issue: IssueKey, o: Any?) {

    }
}
