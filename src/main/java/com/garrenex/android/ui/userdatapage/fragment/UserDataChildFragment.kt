/*
 * Shows another user's profile details as a two-column grid of label/value rows, plus their wish
 * text. A host passes a UserVisitInfo to updateUserInfo, which keeps it in personInfoData. If the
 * view binding still exists, the profile is turned into label/value pairs, blank entries are
 * dropped, and the rest go to the grid adapter. initView must run first so the grid has its layout
 * manager and adapter. Data pushed before the fragment is added is dropped, not queued.
 */
package com.garrenex.android.ui.userdatapage.fragment

import android.os.Bundle
import android.text.TextUtils
import androidx.recyclerview.widget.GridLayoutManager
import com.gyf.immersionbar.ImmersionBar
import com.garrenex.android.R
import com.garrenex.android.databinding.UserDataPageInfoChildBinding
import com.garrenex.android.framework.bean.UserVisitInfo
import com.garrenex.android.framework.common.base.BaseFragment
import com.garrenex.android.framework.common.observable.OnDataChangeObserver
import com.garrenex.android.framework.utils.getShortVocation
import com.garrenex.android.ui.userdatapage.adapter.UserDataPageUserInfoListAdapter

class UserDataChildFragment : BaseFragment<UserDataPageInfoChildBinding>(),
    OnDataChangeObserver {

    /**
     * Last non-null profile received; a later call with null leaves it, and what is shown,
     * unchanged.
     */
    private var personInfoData: UserVisitInfo? = null

    companion object {
        fun newInstance(): UserDataChildFragment {
            return UserDataChildFragment()
        }
    }

    private val TAG = "UserDataChildFragment"

    /**
     * Created once per fragment instance and attached to the grid each time initRecycleViews runs.
     */
    private val mAdapter = UserDataPageUserInfoListAdapter()


    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this)
            .navigationBarColor(R.color.black)
            .statusBarColor(R.color.transparent)
            .statusBarDarkFont(true, 0.2f)
            .navigationBarDarkIcon(true, 0.2f)
            .init()
        initRecycleViews()

        initLevelViews()
    }

    override fun onFirstVisible() {
    }

    private fun initRecycleViews() {
        binding.userInfoList.apply {
            // Two columns, so the label/value pairs fill the grid left to right, two per row, in
            // the order they were added.
            layoutManager = GridLayoutManager(requireContext(), 2)
            adapter = mAdapter
        }
    }


    fun updateUserInfo(data: UserVisitInfo?) {
        // Returns before storing anything, so a call made while the fragment is not added loses
        // that data.
        if (!isAdded) return

        if (data == null) return

        this.personInfoData = data

        updateUserViews()
    }

    private fun updateUserViews() {
        // Without a view the profile stays stored, but nothing is drawn until the next update.
        val viewBinding = bindingNull ?: return
        personInfoData?.run {
            //更新信息列表
            val infoCatalog = arrayListOf<Pair<String, String?>>()

            // Any value other than exactly FEMALE, including null, is shown as male.
            infoCatalog.add(Pair("性别", if (sex == "FEMALE") "女" else "男"))
            infoCatalog.add(Pair("年龄", "${age}岁"))
            infoCatalog.add(Pair("婚姻", emotionStatus))
            infoCatalog.add(Pair("职业", vocation?.getShortVocation()))
            infoCatalog.add(Pair("学历", education))
            infoCatalog.add(Pair("星座", zodiacSign))
            infoCatalog.add(Pair("收入", salary))

            infoCatalog.add(Pair("居住", livingConditions))
            infoCatalog.add(Pair("购房", housingSituation))
            infoCatalog.add(Pair("购车", carSituation))
            infoCatalog.add(Pair("同居", cohabitationBeforeMarriage))
            infoCatalog.add(Pair("约会", datingAcceptance))
            // userId is always turned into a string here, so this row, like the age row, is never
            // empty and always survives the filter below.
            infoCatalog.add(Pair("ID", "${userId}"))

            //去除空值的条目
            val otherCatalog = ArrayList<Pair<String, String?>>()
            // TextUtils.isEmpty treats null and zero-length text alike; for example, with
            // education and salary both null, those two rows are skipped and the others keep their
            // original order.
            infoCatalog.forEach {
                if (!TextUtils.isEmpty(it.second)) {
                    otherCatalog.add(it)
                }
            }

            // Replaces the adapter's whole list rather than appending to it.
            mAdapter.setList(otherCatalog)

            //赋值择偶标准
            viewBinding.wishText.text = wish
        }

    }

    /**
     * Names of up to eight characters are returned unchanged; a ten-character name becomes its
     * first eight characters followed by three dots.
     */
    private fun subName(name: String): String {
        if (name.isEmpty()) {
            return ""
        }

        var result = name
        if (name.length > 8) {
            result = "${name.subSequence(0, 8)}..."
        }

        return result
    }


    private fun initLevelViews() {
    }
}
