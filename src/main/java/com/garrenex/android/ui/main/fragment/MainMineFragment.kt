/*
 * Shows the signed-in user's profile page and its grid of action shortcuts. An observer on the
 * login manager's current-user LiveData redraws the header and rebuilds the grid on every new
 * value. Tapping a grid item picks an action by the item's desc text: a route, an H5 page, the
 * customer-service flow, logout or a cache clear. The adapter exists only after initRecycleViews
 * runs from initView, and every later use goes through the nullable adpater field. Customer
 * service probes the device on a worker thread, then returns to the main thread to open either a
 * browser URL or WeChat.
 */
package com.garrenex.android.ui.main.fragment

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.GridLayoutManager
import com.garrenex.android.App
import com.garrenex.android.R
import com.garrenex.android.databinding.FragmentMineMainBinding
import com.garrenex.android.framework.RoutePath
import com.garrenex.android.framework.bean.TFCurrentUserData
import com.garrenex.android.framework.common.base.BaseFragment
import com.garrenex.android.framework.manager.TFLoginInfoManager
import com.garrenex.android.framework.manager.ThreadManager
import com.garrenex.android.framework.repo.AppUrl
import com.garrenex.android.framework.utils.PromptUtils
import com.garrenex.android.framework.utils.StringUtils
import com.garrenex.android.framework.utils.dp2px
import com.garrenex.android.framework.utils.setOnDebouncingClickListener
import com.garrenex.android.framework.utils.setStatusBarHeight
import com.garrenex.android.framework.utils.toFinanceFromat
import com.garrenex.android.ui.main.adapter.MineActionListAdapter
import com.garrenex.android.utils.CacheCleanManager
import com.garrenex.android.utils.LevelDispUtil
import com.garrenex.android.utils.PropsCacheManager
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.therouter.TheRouter
import io.rong.imkit.picture.decoration.GridSpacingItemDecoration
import java.io.File

/**
 * Relies on BaseFragment to supply the view binding and to call initView.
 */
class MainMineFragment : BaseFragment<FragmentMineMainBinding>() {

    /**
     * Both customer-service paths use this value: the browser intent parses it, and the WeChat
     * request sends it as its url.
     */
    private val customerServiceUrl = ""
    /**
     * Stays null until initRecycleViews runs, and every access uses ?., so calls made before then
     * do nothing.
     */
    private var adpater: MineActionListAdapter? = null
    /**
     * Set on the main thread before the background probe starts and cleared on the main thread
     * when it ends, so taps in between are ignored and only one probe runs at a time.
     */
    private var customerServicePending = false

    override fun initView(savedInstanceState: Bundle?) {
        binding.statusBar.setStatusBarHeight()
        binding.root.setBackgroundColor(Color.parseColor(""))

        // The observer is tied to viewLifecycleOwner, so it stops when the view is destroyed.
        // Every value, including null, redraws the header and then rebuilds the grid.
        TFLoginInfoManager.getInstance().currentInfoLiveData.observe(viewLifecycleOwner) {
            showCurrentUser(it)
            updateRecycleData()
        }

        binding.rechargeBtn.setOnDebouncingClickListener {
            TheRouter.build(RoutePath.H5.PAY_HOME_PAGE).navigation(this@MainMineFragment)
        }

        // Opens the user detail route, passing the logged-in id as USER_ID.
        binding.imageAvatar.setOnDebouncingClickListener {
            TheRouter.build("https://jiuyuanwangluo.com/router/native/userdetailpage")
                .withLong("USER_ID", TFLoginInfoManager.loginId()).navigation(this@MainMineFragment)
        }

        binding.imageCompleteUserGuide.setOnDebouncingClickListener {
            TheRouter.build("https://jiuyuanwangluo.com/router/native/userdataeditpage")
                .navigation(this@MainMineFragment)
        }
        // Creates the adapter that updateRecycleData later fills.
        initRecycleViews()
    }

    /**
     * Sets up a three-column grid with 16dp spacing and no edge spacing, then installs one click
     * listener that dispatches on each item's desc.
     */
    fun initRecycleViews() {
        adpater = MineActionListAdapter()
        binding.list.layoutManager = GridLayoutManager(activity, 3)
        binding.list.adapter = adpater
        var decoration = GridSpacingItemDecoration(3, dp2px(16), false)
        binding.list.addItemDecoration(decoration)

        // Looks the item up by its adapter position. A null item or a null desc matches no label
        // and reaches else, where the null checks skip all work.
        adpater?.setOnItemClickListener { adapter, view, i ->
            val item = adpater?.data?.get(i)
            when (item?.desc) {
                "主播中心" -> {
                    // Party pages are not routes; openPartyPage turns this relative path into a
                    // full H5 URL first.
                    openPartyPage("app/mine/star_center")
                    return@setOnItemClickListener
                }

                "关于我们" -> {
                    TheRouter.build("").navigation(this@MainMineFragment)
                    return@setOnItemClickListener
                }

                "公会数据" -> {
                    TheRouter.build(RoutePath.H5.GUILD_DATA_PAGE)
                        .navigation(this@MainMineFragment)
                    return@setOnItemClickListener
                }

                "用户反馈" -> {
                    TheRouter.build("https://jiuyuanwangluo.com/router/native/userissuebackactivity")
                        .navigation(this@MainMineFragment)
                    return@setOnItemClickListener
                }

                "等级特权" -> {
                    TheRouter.build(RoutePath.H5.MINE_LEVEL_PAGE)
                        .navigation(this@MainMineFragment)
                    return@setOnItemClickListener
                }

                "装扮中心" -> {
                    TheRouter.build(RoutePath.H5.PROP_MALL_PAGE)
                        .navigation(this@MainMineFragment)
                    return@setOnItemClickListener
                }

                "活动中心" -> {
                    TheRouter.build(RoutePath.H5.ACTIVITY_CENTER_PAGE)
                        .navigation(this@MainMineFragment)
                    return@setOnItemClickListener
                }

                "联系客服" -> {
                    openCustomerService()
                    return@setOnItemClickListener
                }

                "主播数据" -> {
                    // Reads the user at tap time, not at list-build time, so the identity passed
                    // is the current one.
                    val currentInfo =
                        TFLoginInfoManager.getInstance().currentInfoLiveData.getValue()
                    val url: String =
                        RoutePath.H5.getAvatarDataPageUrl(if (currentInfo == null) null else currentInfo.identity)
                    TheRouter.build("").withString("url", url)
                        .navigation(this@MainMineFragment)
                    return@setOnItemClickListener
                }

                "邀请返利" -> {
                    TheRouter.build(RoutePath.H5.INVITE_MAKE_MONEY_PAGE)
                        .navigation(this@MainMineFragment)
                    return@setOnItemClickListener
                }

                "申请开播" -> {
                    TheRouter.build("https://jiuyuanwangluo.com/router/native/authcenteractivity")
                        .navigation(this@MainMineFragment)
                    return@setOnItemClickListener
                }

                "绑定邀请码" -> {
                    TheRouter.build(RoutePath.H5.NormalInvitation_PAGE)
                        .navigation(this@MainMineFragment)
                    return@setOnItemClickListener
                }

                "我的邀请" -> {
                    TheRouter.build(RoutePath.H5.ActorInvitation_PAGE)
                        .navigation(this@MainMineFragment)
                    return@setOnItemClickListener
                }

                "厅管理" -> {
                    openPartyPage("app/mine/funny_room")
                    return@setOnItemClickListener
                }

                "积分商城" -> {
                    TheRouter.build(RoutePath.H5.POINT_MALL_PAGE)
                        .navigation(this@MainMineFragment)
                    return@setOnItemClickListener
                }

                "青少年模式" -> {
                    TheRouter.build("https://jiuyuanwangluo.com/router/native/hcyoungthmodeguideactivity")
                        .navigation(this@MainMineFragment)
                    return@setOnItemClickListener
                }

                "账号设置" -> {
                    TheRouter.build("https://jiuyuanwangluo.com/router/native/accountmessagesetting")
                        .navigation(this@MainMineFragment)
                    return@setOnItemClickListener
                }

                "我的星光" -> {
                    TheRouter.build(RoutePath.H5.INCOME_PAGE)
                        .navigation(this@MainMineFragment)
                    return@setOnItemClickListener
                }

                "退出账号" -> {
                    // Logs out with argument 0. The page itself changes nothing here; any update
                    // arrives through the LiveData observer.
                    TFLoginInfoManager.getInstance().logout(0)
                    return@setOnItemClickListener
                }

                else -> {
                    // Clears the app cache, then looks for the first row that passes the same desc
                    // test. It resets that row's desc and redraws only that cell.
                    if (null != item && item.desc != null && item.desc
                            .contains("") == true
                    ) {
                        CacheCleanManager.clearAllCache(App.getInstance())
                        // -1 means no match. It stays -1 when the data is null or empty, which
                        // skips the update and the toast.
                        var position = -1
                        val data = adpater?.data
                        if (data != null) {
                            for (index in data.indices) {
                                if (data[index].desc.contains("")) {
                                    position = index
                                    break
                                }
                            }
                        }
                        if (position >= 0) {
                            val mineActionItem = adpater?.data?.get(position)
                            mineActionItem?.desc = ""
                            adpater?.notifyItemChanged(position)
                            // The success toast appears only when a row was found and updated.
                            PromptUtils.showToast("清除缓存成功")
                        }
                        return@setOnItemClickListener
                    }
                }
            }
        }
    }

    /**
     * Ignores the call while an earlier probe is pending. Otherwise it chooses between the browser
     * and WeChat on a worker thread, because the check reads a /proc file.
     */
    private fun openCustomerService() {
        if (customerServicePending) return
        // Captured before the thread hop, because reading viewLifecycleOwner throws once the view
        // is gone, and the callback may run after that.
        val owner = viewLifecycleOwner
        customerServicePending = true
        ThreadManager.getInstance().execute {
            // True on EMUI when the cgroup paths show both an isulad and an anco container
            val isEMUIWithContainer = try {
                val clazz = Class.forName("")
                val method = clazz.getMethod("getOsBrand")
                // The brand comes from a static getOsBrand call made by reflection, and only a
                // case-insensitive match of emui goes on to the cgroup scan.
                val brand = method.invoke(null) as? String
                if (brand.equals("emui", ignoreCase = true)) {
                    var hasIsulad = false
                    var hasAnco = false
                    // useLines closes the reader even when scanning throws.
                    File("/proc/self/cgroup").bufferedReader().useLines { lines ->
                        lines.forEach { line ->
                            val path = line.split(*charArrayOf(), limit = 3).getOrNull(2).orEmpty()
                            // Any path under /isulad/ sets the first marker.
                            if (path.startsWith("/isulad/")) hasIsulad = true
                            // The second marker matches the exact path /anco, anything under
                            // /anco/, or a path that has a part equal to anco_union_memcg.
                            if (
                                path == "/anco" ||
                                path.startsWith("/anco/") ||
                                path.split(*charArrayOf()).contains("anco_union_memcg")
                            ) {
                                hasAnco = true
                            }
                        }
                    }
                    // Both markers must be seen, on any lines, for the result to be true.
                    hasIsulad && hasAnco
                } else {
                    false
                }
            } catch (_: Exception) {
                // Any failure here, such as reflection or file reading, counts as not being in a
                // container, which leads to the WeChat path.
                false
            }
            ThreadManager.getInstance().executeMain {
                // Cleared before the checks below, so a probe that ends with the page gone still
                // allows a new tap.
                customerServicePending = false
                val activity = activity
                // Stops if the fragment is detached, the activity is finishing or destroyed, or
                // the view lifecycle has fallen below RESUMED. This covers the user leaving the
                // page during the probe.
                if (
                    !isAdded || activity == null || activity.isFinishing || activity.isDestroyed ||
                    !owner.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)
                ) {
                    return@executeMain
                }
                // A device detected as EMUI inside a container gets the browser URL; every other
                // device gets WeChat.
                if (isEMUIWithContainer) {
                    openCustomerServiceUrl()
                } else {
                    openWeChatCustomerService()
                }
            }
        }
    }

    /**
     * Returns quietly when there is no context. Otherwise it checks that WeChat is installed,
     * checks its supported API level, and sends a customer-service chat request.
     */
    private fun openWeChatCustomerService() {
        val context = context ?: return
        try {
            val api: IWXAPI = WXAPIFactory.createWXAPI(context, "", true)
            // The inner finally detaches the API on every return path, and the outer catch shows
            // the fallback toast if creating, checking or sending throws.
            try {
                if (!api.isWXAppInstalled) {
                    PromptUtils.showToast("未安装微信,您可在微信搜示例应用公众号联系客服")
                    return
                }
                // If the reported API level is below this constant, the request is not sent; the
                // finally block still detaches.
                if (api.wxAppSupportAPI < 0x2800073A) {
                    PromptUtils.showToast("当前微信版本不支持联系客服，您可在微信搜示例应用公众号联系客服")
                    return
                }
                val req = WXOpenCustomerServiceChat.Req().apply {
                    corpId = ""
                    url = customerServiceUrl
                }
                // A false return from sendReq gets the same toast as a thrown exception.
                if (!api.sendReq(req)) {
                    PromptUtils.showToast("打开微信客服失败，您可在微信搜示例应用公众号联系客服")
                }
            } finally {
                api.detach()
            }
        } catch (_: Exception) {
            PromptUtils.showToast("打开微信客服失败，您可在微信搜示例应用公众号联系客服")
        }
    }

    /**
     * Opens the URL with ACTION_VIEW. Only a missing handler and a refused launch get their own
     * toasts; any other exception propagates.
     */
    private fun openCustomerServiceUrl() {
        val context = context ?: return
        try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(customerServiceUrl))
            context.startActivity(intent)
        } catch (_: ActivityNotFoundException) {
            PromptUtils.showToast("无法打开客服页面，请安装浏览器后重试")
        } catch (_: SecurityException) {
            PromptUtils.showToast("无法打开客服页面，请检查应用跳转权限")
        }
    }

    private fun openPartyPage(path: String) {
        // Trims the given characters from the end of the host and the start of the path, then
        // joins the two with one '/'. The result goes to the router as the url extra.
        val url = AppUrl.getH5HostUrl().trimEnd(*charArrayOf()) + "/" + path.trimStart(*charArrayOf())
        TheRouter.build("").withString("url", url).navigation(this@MainMineFragment)
    }

    /**
     * Builds a new list on every call, reading the current LiveData value at each step, and the
     * order of the adds is the grid order. Example: a guild owner who is neither avatar, guild
     * member nor normal user, whose id matches loginId, gets 12 items (4 rows). A null user gets
     * 11.
     */
    private fun updateRecycleData() {
        val listData = ArrayList<MineActionListAdapter.MineActionItem>()
        listData.add(
            MineActionListAdapter.MineActionItem(
                R.drawable.account_setting,
                ""
            )
        )
        val currentInfo = TFLoginInfoManager.getInstance().currentInfoLiveData.getValue()
        // Only normal users get the bind-invite item.
        if (currentInfo != null && currentInfo.isNormalUser() == true) {
            listData.add(
                MineActionListAdapter.MineActionItem(
                    R.drawable.invite_bind_invite_icon,
                    ""
                )
            )
        }
        val currentInfo1 = TFLoginInfoManager.getInstance().currentInfoLiveData.getValue()
        // A user who is neither avatar nor guild member gets the guild item only if they are a
        // guild owner. An avatar or guild member gets the actor-invite item instead.
        if ((currentInfo1 == null || currentInfo1.isAvatar() != true) && (currentInfo1 == null || currentInfo1.isGuildPeople() != true)) {
            val currentInfo2 = TFLoginInfoManager.getInstance().currentInfoLiveData.getValue()
            if (currentInfo2 != null && currentInfo2.isGuildOwner == true) {
                listData.add(
                    MineActionListAdapter.MineActionItem(
                        R.drawable.guild_icon,
                        ""
                    )
                )
            }
        } else {
            listData.add(
                MineActionListAdapter.MineActionItem(
                    R.drawable.icon_actor_invite,
                    ""
                )
            )
        }
        val currentInfo3 = TFLoginInfoManager.getInstance().currentInfoLiveData.getValue()
        // Avatars and guild members both get the star-center item.
        if ((currentInfo3 != null && currentInfo3.isAvatar() == true) || (currentInfo3 != null && currentInfo3.isGuildPeople() == true)) {
            listData.add(
                MineActionListAdapter.MineActionItem(
                    R.drawable.mine_item_star_center,
                    ""
                )
            )
        }
        // The funny-room item is added only when loginId is positive, the loaded user's id equals
        // it, and the user is a guild owner. Any failed check adds nothing.
        if (TFLoginInfoManager.loginId() <= 0 || currentInfo3 == null || currentInfo3.id != TFLoginInfoManager.loginId() || currentInfo3.isGuildOwner != true) {
        } else {
            listData.add(
                MineActionListAdapter.MineActionItem(
                    R.drawable.mine_item_funny_room,
                    ""
                )
            )
        }

        //邀请奖励
        val currentInfo4 = TFLoginInfoManager.getInstance().currentInfoLiveData.getValue()
        // The invite-award item is left out for guild owners and normal users and shown to
        // everyone else, including when no user is loaded.
        if (currentInfo4 != null && currentInfo4.isGuildOwner == true || (currentInfo4 != null && currentInfo4.isNormalUser() == true)) {

        } else {
            listData.add(
                MineActionListAdapter.MineActionItem(
                    R.drawable.invite_award_icon,
                    ""
                )
            )
        }
        //活动中心
        listData.add(
            MineActionListAdapter.MineActionItem(
                R.drawable.daoju_activity_icon,
                ""
            )
        )
        listData.add(
            MineActionListAdapter.MineActionItem(
                R.drawable.daoju_shop_icon,
                ""
            )
        )
        listData.add(
            MineActionListAdapter.MineActionItem(
                R.drawable.daoju_pointmall_icon,
                ""
            )
        )
        //申请开播
        val currentInfo5 = TFLoginInfoManager.getInstance().currentInfoLiveData.getValue()
        // The apply-to-go-live item is shown to everyone except avatars, a null user included.
        if (currentInfo5 != null && currentInfo5.isAvatar() == true) {
        } else {
            listData.add(
                MineActionListAdapter.MineActionItem(
                    R.drawable.apply_open_live_icon,
                    ""
                )
            )
        }
        listData.add(
            MineActionListAdapter.MineActionItem(
                R.drawable.priv_level_icon,
                ""
            )
        )
        //创建在线反馈
        listData.add(
            MineActionListAdapter.MineActionItem(
                R.drawable.user_reback_icon,
                ""
            )
        )
        listData.add(
            MineActionListAdapter.MineActionItem(
                R.drawable.youth_icon,
                ""
            )
        )
        //联系客服
        listData.add(
            MineActionListAdapter.MineActionItem(
                R.drawable.account_service, ""
            )
        )
        listData.add(MineActionListAdapter.MineActionItem(R.drawable.about_us_icon, ""))
        // Errors from the cache-size query are printed and swallowed, so the list is still set.
        try {
            CacheCleanManager.getTotalCacheSize(App.getInstance())
        } catch (th: Exception) {
            th.printStackTrace()
        }
        // Replaces the adapter's whole contents with the new list.
        adpater?.setList(listData)
    }

    override fun onFirstVisible() {
    }

    /**
     * Asks for fresh user info on each resume. Any change reaches the page through the LiveData
     * observer.
     */
    override fun onResume() {
        super.onResume()
        TFLoginInfoManager.getInstance().getUserInfo()
    }

    /**
     * A null user resets the avatar, name and id and returns early. Coin, sex, levels and pretty
     * number keep whatever they last showed.
     */
    private fun showCurrentUser(data: TFCurrentUserData?) {
        if (data == null) {
            binding.imageAvatar.setImageResource(R.drawable.glide_place)
            binding.textName.text = ""
            binding.textId.text = ""
            return
        }
        // The frame URL is looked up from the props cache by frame id and drawn with the avatar at
        // 94dp and 15dp.
        val imgUrl = PropsCacheManager.getInstance().getUrlFromHeadFrameId(data.avatar_frame_id)
        binding.imageAvatar.setHeadData(data.avatar, imgUrl, dp2px(94), dp2px(15))
        // The nickname is capped at 10 by formatStringMaxLength; a null result shows as empty
        // text.
        binding.textName.text = StringUtils.formatStringMaxLength(data.nickName, 10) ?: ""
        binding.textId.text = String.format("", data.id.toString())
        // A missing finance or balance sets the text to null.
        binding.coinValue.text = data.finance?.balance?.toFinanceFromat()
        if (data.isFemale()) binding.sexImg.setImageResource(R.drawable.sex_female_icon)
        else binding.sexImg.setImageResource(R.drawable.sex_male_icon)

        //pay level
        LevelDispUtil.setPayLevel(binding.payLevel, data.pay_level ?: 0)
        //rich level
        LevelDispUtil.setRichLevel(binding.level, data.level?.level ?: 1)

        // The pretty number is shown only when present and hidden with GONE otherwise, so it takes
        // no space.
        if (data.pretty_no != null) {
            binding.cuteNo.visibility = View.VISIBLE
            binding.cuteNo.text = data.pretty_no.toString()
        } else {
            binding.cuteNo.visibility = View.GONE
        }
    }

}
