/*
 * Shows a party room's gift panel as a bottom sheet: shop gifts or bag items in paged categories,
 * a quantity picker and a chooser of on-seat recipients, with the actual send handed to the
 * activity's gift combo. Showing the dialog runs refreshRecipients and then load; load fetches
 * gifts or bag contents through session.work, groups them into categories and eight-gift pages for
 * the pager, and updatePage keeps the tabs and indicator in step with the pager. Recipient names
 * are fetched per seat by coroutines tracked in recipientJobs and fed into PartyGiftRecipients,
 * and validRecipient decides both what the chooser lists and whether a send goes ahead.
 * loadVersion, recipientRoomId and the dismiss listener throw away results that arrive after the
 * panel or room has changed.
 */
package com.garrenex.android.party

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.garrenex.android.R
import com.garrenex.android.databinding.DialogBottomListOperPanelBinding
import com.garrenex.android.databinding.LayoutLiveRoomGiftPanelHeaderBinding
import com.garrenex.android.framework.RoutePath
import com.garrenex.android.framework.bean.PPGiftItem
import com.garrenex.android.framework.manager.TFLoginInfoManager
import com.garrenex.android.im.gift.OnGiftCountSelectListener
import com.garrenex.android.im.gift.PPGiftPacketCategoryItem
import com.garrenex.android.im.gift.PPGiftPacketCountSelectPop
import com.garrenex.android.im.gift.PPGiftPacketDialogCategoryAdapter
import com.garrenex.android.im.gift.PPGiftPacketDialogPagerAdapter
import com.garrenex.android.im.gift.PPGiftPacketDialogPagerItem
import com.garrenex.android.utils.LevelDispUtil
import com.garrenex.android.view.dialog.HCTipsDialog
import com.therouter.TheRouter
import com.zhpan.indicator.IndicatorView
import com.zhpan.indicator.option.IndicatorOptions
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * The activity supplies giftCombo, partyDialog, dp and onGiftPanelDismissed; initialCategory is a
 * show_type name that only the first shop load reads before it is cleared.
 */
internal class PartyGiftDialog(
    private val activity: PartyRoomActivity,
    private val session: PartySession,
    private var initialCategory: String? = null,
) : Dialog(activity, R.style.HC_DialogFragment) {
    private val content: View = activity.layoutInflater.inflate(R.layout.gift_panel_dialog, null)
    private val categories = PPGiftPacketDialogCategoryAdapter()
    private val pages = PPGiftPacketDialogPagerAdapter()
    private val tabs = content.findViewById<RecyclerView>(R.id.tab_gift_category)
    private val pager = content.findViewById<ViewPager2>(R.id.pager_gift_list)
    private val indicator = content.findViewById<IndicatorView>(R.id.indicator_pager_gift)
    /**
     * True while the panel lists bag items instead of shop gifts; the title tap toggles it and a
     * category tab tap in bag mode resets it.
     */
    private var bag = false
    /**
     * Index of the current category in the distinct show_type list of the last shop load; load and
     * the tab listener use it to pick the pager page to show.
     */
    private var categoryId: Int? = null
    /**
     * Raw rows behind the current pages, so a clicked PPGiftItem can be mapped back by id to the
     * JSON that sendGift reads price, number and category from.
     */
    private var giftData: List<JSONObject> = emptyList()
    /**
     * Row that Send uses; load clears it, so a gift picked in the other mode is never sent.
     */
    private var selected: JSONObject? = null
    /**
     * True while a send is in flight; it blocks further sends and blocks recipient changes in the
     * chooser.
     */
    private var busy = false
    private val giftHeader = LayoutLiveRoomGiftPanelHeaderBinding.inflate(activity.layoutInflater)
    private val description = giftHeader.giftDesc.apply {
        isVisible = true
        text = "选择礼物"
    }
    private val balance = content.findViewById<TextView>(R.id.textCoin)
    private val count = content.findViewById<TextView>(R.id.textGiftCount)
    /**
     * Starts at 1 and is only ever set to positive values, from the count popup or the custom
     * input dialog.
     */
    private var quantity = 1
    private val send = content.findViewById<TextView>(R.id.textSendGift)
    private val sending = content.findViewById<View>(R.id.rlSelectCount)
    private val recipientView = TextView(activity).apply {
        setTextColor(Color.WHITE)
        textSize = 12f
        setPadding(activity.dp(12), activity.dp(8), activity.dp(12), activity.dp(8))
        text = "选择收礼主播"
    }
    /**
     * Seat key of the chosen recipient; first is the user id (compared with session.userId) and
     * second the seat index shown in the chooser.
     */
    private var recipient: Triple<Long, Int, Long>? = null
    /**
     * Distinct seat keys of other occupied seats from the last refresh, before the validity
     * filter.
     */
    private var roster: List<Triple<Long, Int, Long>> = emptyList()
    private val recipients = PartyGiftRecipients()
    /**
     * One name-lookup coroutine per seat key; while any entry remains, rosterLoading is true and
     * the empty-chooser message says names are still loading.
     */
    private val recipientJobs = mutableMapOf<Triple<Long, Int, Long>, Job>()
    /**
     * Socket id that the current recipient data belongs to; when session.socketId changes,
     * refreshRecipients wipes all recipient state.
     */
    private var recipientRoomId = session.socketId
    /**
     * The chooser fields are only non-null while a chooser dialog is open; updateChooser does
     * nothing when chooserAdapter is null.
     */
    private var chooserSeats: List<Triple<Long, Int, Long>> = emptyList()
    private var chooser: Dialog? = null
    private var chooserList: RecyclerView? = null
    private var chooserAdapter: RecyclerView.Adapter<*>? = null

    private val countPopup = PPGiftPacketCountSelectPop(activity).apply {
        onGiftCountSelectListener = object : OnGiftCountSelectListener {
            override fun onGiftCountSelect(giftCount: Long) {
                // A positive count is applied directly; a count of zero or less opens a text input
                // for a custom quantity instead.
                if (giftCount > 0) {
                    quantity = giftCount.toInt()
                    count.text = quantity.toString()
                } else {
                    HCTipsDialog(
                        activity,
                        object : HCTipsDialog.OnGetInitDataListener() {
                            override fun onInputTypeDlgUIType(): HCTipsDialog.InputTypeDlgData =
                                HCTipsDialog.InputTypeDlgData(
                                    "礼物数量",
                                    null,
                                    quantity.toString(),
                                    false,
                                    "取消",
                                    "确定",
                                    true,
                                    9,
                                )
                        },
                    ) { type, data ->
                        val text = data as? String ?: return@HCTipsDialog
                        // Only the right button applies the entry, and text that does not parse to
                        // a positive Int, such as "0", "-3" or "abc", leaves quantity unchanged.
                        if (type == HCTipsDialog.RIGHT_BTN) {
                            text.toIntOrNull()?.takeIf { it > 0 }?.let {
                                quantity = it
                                count.text = it.toString()
                            }
                        }
                    }.show()
                }
            }
        }
    }

    /**
     * Everything is wired once here; fetching waits for the show listener, because
     * refreshRecipients returns early and load discards its results while isShowing is false.
     */
    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(content)
        tabs.layoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
        tabs.adapter = categories
        pager.adapter = pages
        pager.registerOnPageChangeCallback(
            object : androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback() {
                // Swiping the pager moves the category tab and rebuilds the page indicator through
                // updatePage.
                override fun onPageSelected(position: Int) = updatePage(position)
            },
        )
        categories.setOnItemClickListener { _, _, position ->
            categoryId = categories.getItem(position).categoryId
            // In shop mode a tab tap jumps without animation to that category's first page; in bag
            // mode it leaves the bag and reloads the shop, and load then uses the new categoryId
            // to open that category's page.
            if (!bag) {
                val page = pages.data.indexOfFirst { it.categoryId == categoryId }
                if (page >= 0) pager.setCurrentItem(page, false)
                categories.updateSelected(position)
            } else {
                bag = false
                load()
            }
        }
        // These are the eight gift cells of one page in order, so a clicked id's index here is the
        // gift's index in the page list; gift_item_21, for example, is index 4.
        val ids = intArrayOf(
            R.id.gift_item_11,
            R.id.gift_item_12,
            R.id.gift_item_13,
            R.id.gift_item_14,
            R.id.gift_item_21,
            R.id.gift_item_22,
            R.id.gift_item_23,
            R.id.gift_item_24,
        )
        pages.addChildClickViewIds(*ids)
        pages.setOnItemChildClickListener { _, view, position ->
            val item = pages.data.getOrNull(position)?.list?.getOrNull(ids.indexOf(view.id))
            if (item != null) {
                // Maps the clicked item back to its raw row by id; if no row matches, selected
                // becomes null and Send does nothing.
                selected = giftData.firstOrNull { item.id == it.optLong("id") }
                pages.updateSelected(item)
                description.text = item.desc.orEmpty()
                // The description stays hidden in bag mode and when the gift has no description.
                description.isVisible = !bag && !item.desc.isNullOrBlank()
                val level = TFLoginInfoManager.instance.currentInfoLiveData.value?.level
                // Secondary progress previews the level progress after spending the gift's price;
                // without user level data it is 0.
                giftHeader.levelProgress.secondaryProgress =
                    level?.let { LevelDispUtil.getSecondLevelProgress(it, item.price ?: 0L) } ?: 0
                giftHeader.addTips.text = "+${item.price ?: 0L}经验"
            }
        }
        // The title toggles between shop and bag; load sets the title text to the name of the mode
        // the next tap switches to.
        content.findViewById<TextView>(R.id.textPacketTitle).setOnClickListener {
            bag = !bag
            load()
        }
        content.findViewById<View>(R.id.text_recharge).setOnClickListener {
            TheRouter.build(RoutePath.H5.PAY_HOME_PAGE).navigation(activity)
        }
        // The header stacks the recipient label above the level and gift header.
        val header = content.findViewById<LinearLayout>(R.id.fl_gift_head_container)
        header.orientation = LinearLayout.VERTICAL
        recipientView.maxLines = 1
        recipientView.ellipsize = TextUtils.TruncateAt.END
        header.addView(
            recipientView,
            LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT,
            ),
        )
        recipientView.setOnClickListener { chooseRecipient() }
        header.addView(
            giftHeader.root,
            LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT,
            ),
        )
        updateLevel()
        // Both the count text and the arrow open the popup, seeded with the current quantity.
        val picker = View.OnClickListener { countPopup.show(count, quantity.toLong()) }
        count.setOnClickListener(picker)
        content.findViewById<View>(R.id.image_arrow).setOnClickListener(picker)
        // Hides the send controls up front if the session cannot send gifts; its refreshRecipients
        // call returns early because the dialog is not showing yet.
        updateIdentity()
        send.setOnClickListener { selected?.let { sendGift(it, quantity, bag) } }
        content.findViewById<View>(R.id.viewSpace).setOnClickListener { dismiss() }
        // Teardown closes the chooser and count popup, bumps loadVersion so an in-flight load
        // drops its result, cancels name lookups and empties recipients, so a reopened panel
        // starts with no recipient.
        setOnDismissListener {
            chooser?.dismiss()
            chooser = null
            chooserAdapter = null
            chooserList = null
            chooserSeats = emptyList()
            countPopup.dismiss()
            loadVersion += 1
            activity.onGiftPanelDismissed(this)
            // Iterates over a copy because each job's finally block also removes its own entry
            // from recipientJobs.
            recipientJobs.values.toList().forEach { it.cancel() }
            recipientJobs.clear()
            recipients.sync(emptyList(), session.userId)
            recipient = null
        }
        // A transparent background and navigation bar let the panel's own layout draw to the
        // screen edge, with dark-style bar icons turned off.
        window?.apply {
            setBackgroundDrawableResource(android.R.color.transparent)
            navigationBarColor = Color.TRANSPARENT
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                isNavigationBarContrastEnforced = false
            }
            WindowCompat.getInsetsController(this, decorView)?.isAppearanceLightNavigationBars = false
        }
        // Recipients are refreshed before gifts load, so the recipient label is right once the
        // gift list shows.
        setOnShowListener {
            refreshRecipients()
            load()
        }
    }

    /**
     * The window fills the screen and sits at the bottom; the viewSpace area above the panel
     * dismisses it on tap.
     */
    override fun onStart() {
        super.onStart()
        window?.apply {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            setGravity(Gravity.BOTTOM)
            setWindowAnimations(R.style.AnimationDialog)
        }
    }

    /**
     * In shop mode the shown page's category becomes current and its tab scrolls into view; bag
     * pages leave the tabs alone. The indicator is rebuilt per page for its place inside its
     * category: page index 1 of a three-page category gives page size 3 with position 1, and an
     * empty pager gives size 0.
     */
    private fun updatePage(position: Int) {
        val page = pages.data.getOrNull(position)
        if (!bag && page != null) {
            categoryId = page.categoryId
            categories.updateSelectedCategory(page.categoryId).takeIf { it >= 0 }?.let(tabs::smoothScrollToPosition)
        }
        indicator.setIndicatorOptions(
            IndicatorOptions().apply {
                setSliderWidth(activity.dp(8))
                setSliderHeight(activity.dp(2))
                setSliderColor(0x33ffffff, Color.WHITE)
                setIndicatorStyle(4)
                setSliderGap(activity.dp(4))
                setPageSize(page?.categoryPageSize ?: 0)
            },
        )
        indicator.notifyDataChanged()
        indicator.onPageSelected(page?.categoryPagePosition ?: 0)
    }

    /**
     * Fetches user info asynchronously and ignores the result once the dialog is hidden or the
     * session is closed.
     */
    fun refreshBalance() {
        TFLoginInfoManager.instance.getUserInfo {
            if (!isShowing || session.closed) return@getUserInfo
            balance.text = "余额 ${TFLoginInfoManager.finance?.balance ?: 0L}"
            updateLevel()
        }
    }

    /**
     * Without user level data the rich level shows as 1, the upgrade text is empty and progress is
     * 0.
     */
    private fun updateLevel() {
        val level = TFLoginInfoManager.instance.currentInfoLiveData.value?.level
        LevelDispUtil.setRichLevel(giftHeader.level, level?.level ?: 1)
        giftHeader.levelInfo.text = level?.run { "距离升级LV$next_level 还差${level_upgrade_exp}经验" }.orEmpty()
        giftHeader.levelProgress.progress = level?.let(LevelDispUtil::getNextLevelProgress) ?: 0
    }

    /**
     * Re-reads session.canSendGift; losing the right also closes the count popup and stops a
     * running combo before recipients are refreshed.
     */
    fun updateIdentity() {
        val allowed = session.canSendGift
        sending.isVisible = allowed
        recipientView.visibility = if (allowed) View.VISIBLE else View.INVISIBLE
        if (!allowed) {
            countPopup.dismiss()
            stopCombo()
        }
        refreshRecipients()
    }

    private val rosterLoading: Boolean
        get() = recipientJobs.isNotEmpty()

    /**
     * Seat keys always come from recipients.key, so keys built here match the ones
     * PartyGiftRecipients stores.
     */
    private fun JSONObject.seatKey(): Triple<Long, Int, Long> = recipients.key(this)

    /**
     * A recipient is valid only in an open session, is not the user, belongs to the current
     * socket, has a resolved name, and passes PartyStateRules against the seat the user now holds
     * (null when the user has no seat).
     */
    private fun validRecipient(value: Triple<Long, Int, Long>?): Boolean = value != null &&
        session.open &&
            !session.closed &&
            value.first != session.userId &&
            recipientRoomId == session.socketId &&
            recipients.name(value) != null &&
            PartyStateRules.giftRecipientValid(
            value,
            session.seats().firstOrNull { it.uid() == value.first }?.seatKey(),
        )

    /**
     * Rebuilds the roster from the session's seats, drops a recipient that is no longer valid,
     * refreshes the combo and chooser, then starts name lookups for seats that recipients reports
     * as pending.
     */
    private fun refreshRecipients() {
        if (!isShowing) return
        // A closed or not-open session counts as having no seats, which empties the roster and
        // drops the recipient.
        val latest = if (session.open && !session.closed) session.seats() else emptyList()
        // Empty seats (uid 0 or less) and the user's own seat are left out.
        val seats = latest.filter { it.uid() > 0 && it.uid() != session.userId }.map { it.seatKey() }.distinct()
        // After a room switch nothing from the old room may remain: names, lookups, the recipient
        // and any running combo are cleared.
        if (recipientRoomId != session.socketId) {
            recipients.sync(emptyList(), session.userId)
            recipientJobs.values.toList().forEach { it.cancel() }
            recipientJobs.clear()
            recipient = null
            stopCombo()
            recipientView.text = "选择收礼主播"
            recipientRoomId = session.socketId
        }
        // sync gets the full seat list, the user's own seat included, along with the user id.
        recipients.sync(latest, session.userId)
        // Cancels lookups for seats that are no longer pending, such as seats that were vacated.
        recipientJobs.keys.toList().filter { it !in recipients.pending() }.forEach { recipientJobs.remove(it)?.cancel() }
        roster = seats
        // A recipient who left their seat or lost their resolved name is cleared, and the label
        // prompts for a new choice.
        if (!validRecipient(recipient)) {
            recipient = null
            recipientView.text = "选择收礼主播"
        } else {
            recipientView.text = "送给：${recipients.name(recipient!!)}"
        }
        activity.giftCombo.refresh()
        updateChooser()
        // Each pending seat gets one lookup, carrying the ticket that recipients gave for it;
        // seats with a job already running are skipped.
        recipients.pending().forEach { (seat, ticket) ->
            if (!recipientJobs.containsKey(seat)) {
                // The room id is captured so a reply that arrives after a room switch can be
                // recognised and dropped.
                val roomId = session.socketId
                // Started lazily so the job is in recipientJobs before its body runs; started
                // eagerly, a job finishing at once would run its finally before the map entry
                // existed and then stay recorded as loading.
                recipientJobs[seat] = session.scope.launch(start = CoroutineStart.LAZY) {
                    try {
                        val detail =
                            session.repo.request("GET", "/api/v1/room/other-user-info/$roomId/${seat.first}")
                                as JSONObject
                        // The reply is dropped if the panel closed, the session closed, the room
                        // changed or the seat is no longer occupied by the same key.
                        if (
                            !isShowing ||
                            session.closed ||
                            !session.open ||
                            roomId != session.socketId ||
                            session.seats().none { it.seatKey() == seat }
                        ) {
                            return@launch
                        }
                        val user = detail.optJSONObject("user")
                        // The name falls back from the server nickname to the seat's nickname to
                        // the uid as text, so it is never blank here.
                        val name = user?.optString("nickname").orEmpty().ifBlank {
                            session.seats().firstOrNull { it.seatKey() == seat }?.optString("nickname").orEmpty()
                                .ifBlank { seat.first.toString() }
                        }
                        recipients.complete(seat, ticket, user?.optLong("id") ?: 0L, user?.optString("identity"), name)
                    } catch (exception: CancellationException) {
                        throw exception
                    } catch (exception: Exception) {
                        // A failed request still completes the ticket, with id 0, no identity and
                        // an empty name.
                        recipients.complete(seat, ticket, 0L, null, "")
                    } finally {
                        // Removes only its own entry, so a newer lookup for the same seat is not
                        // lost.
                        if (recipientJobs[seat] == coroutineContext[Job]) recipientJobs.remove(seat)
                        if (isShowing) updateChooser()
                    }
                }
                recipientJobs[seat]?.start()
            }
        }
    }

    /**
     * Re-filters the open chooser against the current roster; it closes the chooser when sending
     * is not allowed or no valid seat remains, and shows the empty or loading message only in the
     * empty case.
     */
    private fun updateChooser() {
        val adapter = chooserAdapter ?: return
        chooserSeats = roster.filter(::validRecipient)
        if (!session.canSendGift || chooserSeats.isEmpty()) {
            if (chooserSeats.isEmpty()) {
                description.isVisible = true
                description.text = if (rosterLoading) "正在加载麦上主播，请稍后重试" else "暂无可收礼的麦上主播"
            }
            chooser?.dismiss()
            return
        }
        // Rows are 64dp each, capped at 45% of screen height: three seats give 192dp, while 20
        // seats on a 2000px-tall screen stop at 900px.
        chooserList?.updateLayoutParams {
            height = minOf(
                activity.dp(64) * chooserSeats.size,
                (activity.resources.displayMetrics.heightPixels * 0.45f).toInt(),
            )
        }
        adapter.notifyDataSetChanged()
    }

    /**
     * Refreshes first so the list reflects current seats; with nothing valid it shows a message
     * instead of opening an empty chooser.
     */
    private fun chooseRecipient() {
        if (!session.canSendGift) return
        refreshRecipients()
        val seats = roster.filter(::validRecipient)
        if (seats.isEmpty()) {
            description.isVisible = true
            description.text = if (rosterLoading) "正在加载麦上主播，请稍后重试" else "暂无可收礼的麦上主播"
            return
        }
        // Any older chooser is closed so only one is tracked at a time.
        chooser?.dismiss()
        val binding = DialogBottomListOperPanelBinding.inflate(activity.layoutInflater)
        binding.root.background =
            GradientDrawable().apply {
                setColor(Color.parseColor("#f4161722"))
                val radius = activity.dp(12).toFloat()
                // The first four radii round the top-left and top-right corners; the bottom
                // corners stay square.
                cornerRadii = floatArrayOf(radius, radius, radius, radius, 0f, 0f, 0f, 0f)
            }
        binding.titleLayout.isVisible = true
        binding.title.text = "选择一位收礼主播"
        binding.title.setTextColor(Color.WHITE)
        binding.line.isVisible = true
        binding.line.setBackgroundColor(0x1affffff)
        binding.cancelBtnLayout.getChildAt(0).setBackgroundColor(0x1affffff)
        // Pads for the system bars on the sides and bottom only, since the sheet sits at the
        // bottom of the screen.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, systemBars ->
            val inset = systemBars.getInsets(WindowInsetsCompat.Type.systemBars())
            view.setPadding(inset.left, 0, inset.right, inset.bottom)
            systemBars
        }

        val dialog = activity.partyDialog(binding.root)
        chooser = dialog
        chooserSeats = seats
        chooserList = binding.list
        val adapter =
            object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                // Reads chooserSeats live, so updateChooser can re-filter it and just notify the
                // adapter.
                override fun getItemCount(): Int = chooserSeats.size

                // Rows are built in code with avatar, name and selected-marker children in that
                // order; onBindViewHolder looks them up by index 0, 1 and 2.
                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
                    object : RecyclerView.ViewHolder(
                        LinearLayout(activity).apply {
                            gravity = Gravity.CENTER_VERTICAL
                            setPadding(activity.dp(16), 0, activity.dp(16), 0)
                            layoutParams =
                                RecyclerView.LayoutParams(
                                    RecyclerView.LayoutParams.MATCH_PARENT,
                                    activity.dp(64),
                                )
                            addView(ImageView(activity), LinearLayout.LayoutParams(activity.dp(40), activity.dp(40)))
                            addView(
                                TextView(activity).apply {
                                    textSize = 14f
                                    setTextColor(Color.WHITE)
                                    maxLines = 1
                                    ellipsize = TextUtils.TruncateAt.END
                                },
                                LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f).apply {
                                    leftMargin = activity.dp(12)
                                },
                            )
                            addView(
                                TextView(activity).apply {
                                    textSize = 14f
                                    setTextColor(Color.parseColor("#00DBA8"))
                                    gravity = Gravity.END
                                },
                                LinearLayout.LayoutParams(activity.dp(60), ViewGroup.LayoutParams.WRAP_CONTENT),
                            )
                        },
                    ) {}

                override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                    val seat = chooserSeats[position]
                    val item = holder.itemView as LinearLayout
                    val avatar = item.getChildAt(0) as ImageView
                    Glide.with(avatar)
                        .load(recipients.avatar(seat))
                        .placeholder(R.drawable.default_user_icon)
                        .error(R.drawable.default_user_icon)
                        .circleCrop()
                        .into(avatar)
                    // Seat index 100 is the host seat; other seats are shown one-based.
                    (item.getChildAt(1) as TextView).text =
                        "${recipients.name(seat)} · ${
                            if (seat.second == 100) "主持位" else "${seat.second + 1}号麦"
                        }"
                    (item.getChildAt(2) as TextView).text = if (seat == recipient) "已选中" else ""
                    item.isSelected = seat == recipient
                    item.setBackgroundColor(if (seat == recipient) 0x1a00dba8 else Color.TRANSPARENT)
                    // Validity is checked again at click time because seats or busy may have
                    // changed since binding; the chooser closes either way.
                    item.setOnClickListener {
                        if (!busy && session.canSendGift && validRecipient(seat)) {
                            stopCombo()
                            recipient = seat
                            recipientView.text = "送给：${recipients.name(seat)}"
                        }
                        dialog.dismiss()
                    }
                }
            }
        chooserAdapter = adapter
        binding.list.layoutManager = LinearLayoutManager(activity)
        binding.list.adapter = adapter
        binding.cancelBtn.setOnClickListener { dialog.dismiss() }
        // Fields are cleared only if this dialog is still the current chooser, so closing an older
        // chooser does not wipe its replacement's state.
        dialog.setOnDismissListener {
            binding.list.adapter = null
            if (chooser === dialog) {
                chooser = null
                chooserAdapter = null
                chooserList = null
                chooserSeats = emptyList()
            }
        }
        dialog.window?.apply {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) isNavigationBarContrastEnforced = false
            WindowCompat.getInsetsController(this, decorView)?.isAppearanceLightNavigationBars = false
        }
        // Sizes the list and fills the adapter before the dialog appears.
        updateChooser()
        dialog.show()
        ViewCompat.requestApplyInsets(binding.root)
        // Scrolls so the current recipient is visible when it is in the list.
        chooserSeats.indexOfFirst { it == recipient }.takeIf { it >= 0 }?.let(binding.list::scrollToPosition)
    }

    private fun stopCombo() {
        activity.giftCombo.stop()
    }

    /**
     * Incremented by every load and by dismiss; a fetch whose captured version no longer matches
     * discards its result.
     */
    private var loadVersion = 0L

    /**
     * Clears the selection and pages at once so no stale gift can be sent while the new list is
     * loading, then fetches the shop or bag list.
     */
    private fun load() {
        selected = null
        giftData = emptyList()
        pages.updateSelected(null)
        pages.setList(emptyList())
        description.isVisible = false
        giftHeader.addTips.text = "+0经验"
        content.findViewById<TextView>(R.id.textPacketTitle).text = if (bag) "礼物" else "背包"
        balance.text = "余额 ${TFLoginInfoManager.finance?.balance ?: 0L}"
        // Mode and version are captured before the fetch so a late reply can be checked against
        // the state that requested it.
        val usingBag = bag
        val version = ++loadVersion
        session.work {
            val data = if (!usingBag) session.repo.gifts() else session.repo.request("GET", "/api/v1/user/bag") as JSONObject
            // A result is applied only if the panel is still showing, the session is open and
            // neither the mode nor a newer load has replaced it.
            if (!isShowing || session.closed || usingBag != bag || version != loadVersion) return@work
            val items = data.objects("items")
            // Both branches give (categoryId, rows) pairs; bag rows are copies of their gift
            // objects with number set to the owned count, and zero counts are dropped.
            val grouped =
                if (usingBag) {
                    // No shop tab is highlighted while bag items are shown.
                    categories.data.forEach { it.selected = false }
                    // Bag items all go under one pseudo-category.
                    listOf(
                        -100 to
                            items.mapNotNull { row ->
                                row.optJSONObject("gift")?.let { JSONObject(it.toString()).put("number", row.optLong("count")) }
                            }.filter { it.optLong("number") > 0 },
                    )
                } else {
                    // A category's id is its show_type's first-appearance index among all items,
                    // disabled or unsold ones included: types A, B, A, C give A=0, B=1, C=2, and
                    // if no B gift is on sale only groups 0 and 2 remain.
                    val names = items.map { it.optString("show_type") }.distinct()
                    items.filter { it.optBoolean("enable") && it.optBoolean("sale") }.groupBy { names.indexOf(it.optString("show_type")) }
                        .toList().also {
                            // An unknown initial name gives -1, which the next line then replaces.
                            initialCategory?.let { name -> categoryId = names.indexOf(name) }
                            initialCategory = null
                            // If the current category has no group, the first group is used, or
                            // null when nothing is on sale.
                            if (it.none { item -> item.first == categoryId }) categoryId = it.firstOrNull()?.first
                            categories.setList(it.map { item -> PPGiftPacketCategoryItem(item.first, names[item.first], item.first == categoryId) })
                        }
                }
            categories.notifyDataSetChanged()
            // Flattened in page order so selection can find any shown gift's raw row.
            giftData = grouped.flatMap { it.second }
            val gson = Gson()
            // Each page holds up to eight gifts; an empty category still gets one page.
            val packets =
                grouped.flatMap { (category, rows) ->
                    rows.chunked(8).ifEmpty { listOf(emptyList()) }.let { chunks ->
                        chunks.mapIndexed { index, values ->
                            PPGiftPacketDialogPagerItem(
                                category,
                                index,
                                chunks.size,
                                values.map { row -> row.put("category", category); gson.fromJson(row.toString(), PPGiftItem::class.java).apply { imgUrl = row.optString("pic_url"); localGiftType = if (usingBag) 1 else 0 } },
                            )
                        }
                    }
                }
            // Opens the first page of the current category, or page 0 when no page matches, as in
            // bag mode.
            val page = packets.indexOfFirst { it.categoryId == categoryId }.coerceAtLeast(0)
            pages.setList(packets)
            pager.setCurrentItem(page, false)
            updatePage(page)
        }
    }

    /**
     * Checks run in this order: panel and permission state, recipient validity, then bag stock or
     * coin balance; each failure shows a message in the description and stops any combo.
     */
    private fun sendGift(
        gift: JSONObject,
        quantity: Int,
        bag: Boolean,
        target: Triple<Long, Int, Long>? = recipient,
    ) {
        if (busy || session.closed || !session.canSendGift || !isShowing) return
        if (!validRecipient(target)) {
            description.isVisible = true
            description.text = "请重新选择麦上收礼主播"
            stopCombo()
            return
        }
        // validRecipient already rejects null, so this only narrows the type.
        val recipientKey = target ?: return
        // Bag sends need enough stock: owning 3 and sending 5 is refused.
        if (bag && gift.optLong("number") < quantity) {
            description.isVisible = true
            description.text = "背包礼物不足"
            stopCombo()
            return
        }
        // Shop sends need price × quantity within the balance, with no finance data counting as 0:
        // 100 × 10 = 1000 against 800 is refused.
        if (!bag && gift.optLong("price") * quantity > (TFLoginInfoManager.finance?.balance ?: 0L)) {
            description.isVisible = true
            description.text = "余额不足，请在钱包充值"
            stopCombo()
            return
        }
        // busy and the disabled Send button stop duplicate sends until the work finishes.
        busy = true
        send.isEnabled = false
        session.work {
            try {
                // The recipient is checked again inside the work, since the seat may have emptied
                // after the tap.
                if (!isShowing || !validRecipient(recipientKey)) return@work
                val combo =
                    activity.giftCombo.start(
                        gift,
                        quantity,
                        bag,
                        recipientKey,
                        categories.data.firstOrNull { it.categoryId == gift.optInt("category", -1) }?.categoryName,
                    )
                // The panel closes only when the combo reports it started and the panel is still
                // showing.
                if (combo && isShowing) dismiss()
            } finally {
                busy = false
                send.isEnabled = true
            }
        }
    }
}
