/*
 * Shows a user's profile as icon-label-value rows plus a signature text. Data arrives only through
 * updateUserInfo, which stores it and redraws the views. The list is handled by
 * UserDetailInfoListAdapter.
 */
package com.garrenex.android.ui.userdetailpage

import android.os.Bundle
import android.text.TextUtils
import androidx.recyclerview.widget.LinearLayoutManager
import com.gyf.immersionbar.ImmersionBar
import com.garrenex.android.R
import com.garrenex.android.databinding.UserDataPageInfoChildBinding
import com.garrenex.android.framework.bean.UserHomePage
import com.garrenex.android.framework.common.base.BaseFragment
import com.garrenex.android.framework.common.observable.OnDataChangeObserver

class UserDetailChildFragment : BaseFragment<UserDataPageInfoChildBinding>(),
    OnDataChangeObserver {
    companion object {
        fun newInstance() = UserDetailChildFragment()
    }

    private val TAG: String = UserDetailChildFragment::class.java.simpleName
    private val mAdapter: UserDetailInfoListAdapter = UserDetailInfoListAdapter()
    private var personInfoData: UserHomePage? = null;

    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this)
            .navigationBarColor(R.color.black)
            .statusBarColor(R.color.transparent)
            .statusBarDarkFont(true, 0.2f)
            .navigationBarDarkIcon(true, 0.2f)
            .init()

        initRecycleViews()
        // The page's data may have come before the pager made this tab: take it from the page
        updateUserInfo((parentFragment as? UserDetailInfoFragment)?.personInfoData)
    }

    private fun initRecycleViews() {
        binding.userInfoList.layoutManager = LinearLayoutManager(requireContext())
        binding.userInfoList.adapter = mAdapter
    }


    /**
     * Calls made before the fragment is added, or with null data, are ignored and leave the
     * earlier data in place.
     */
    fun updateUserInfo(data: UserHomePage?) {
        if (!isAdded) {
            return
        }
        if (data == null) {
            return
        }
        this.personInfoData = data;
        updateUserViews()

    }

    private fun updateUserViews() {
        // Returns early when there is no binding or no stored data, so calling this before the
        // view exists does nothing.
        val mBinding = bindingNull ?: return
        val userHome = personInfoData ?: return
        val address = userHome?.user?.address
        // Each Triple holds a label, a value and an icon resource. The "ID" label must match the
        // string that the adapter checks before it shows its copy button.
        val dataList = ArrayList<Triple<String, String?, Int?>>();
        dataList.add(Triple("ID", userHome.user?.id.toString(), R.drawable.id_icon))
        dataList.add(Triple("地区", userHome.user?.address?.city, R.drawable.location_icon))
        dataList.add(Triple("年龄", userHome.user?.age?.let { "${it}岁" }, R.drawable.age_icon))
        dataList.add(Triple("星座", userHome.user?.constellation, R.drawable.xinzuo_icon))
        // Rows without a value are not shown
        mAdapter.setList(dataList.filter { TextUtils.isEmpty(it.second).not() })
        mBinding.wishText.text = userHome?.user?.sign
    }

    /**
     * Cuts names longer than 8 characters; for example, "abcdefghij" becomes "abcdefgh...". An
     * empty name returns an empty string.
     */
    private fun subName(name: String): String {
        if (name.isEmpty()) {
            return ""
        }
        val sbStr = if (name.length > 8) {
            name.substring(0, 8) + "..."
        } else {
            name
        }
        return sbStr
    }

    override fun onFirstVisible() {

    }

}
