/*
 * Turns room template messages, which are lists of items each carrying text, colour, alpha, href
 * or an img code, into styled spans and shows them in a TextView. The public entry point
 * setMessageTemplate first collects the network image URLs that checkAndGetUrlImg finds. It loads
 * those images on the IO dispatcher into a map keyed by each URL's MD5, then hands the map to
 * doSetMessageTemplate on the main thread. doSetMessageTemplate walks the items and decodes each
 * img code with sparseImg into icon, level, gift or URL spans. Both URL collection and rendering
 * apply the same notice-icon filter and the same MD5 keys, so a change to one must be mirrored in
 * the other. A per-call token stored in the TextView's tag lets late async results be dropped when
 * a recycled view has been rebound.
 */
package com.garrenex.android.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.annotation.DrawableRes

import com.bumptech.glide.Glide
import com.bumptech.glide.request.FutureTarget
import com.garrenex.android.R
import com.garrenex.android.framework.bean.TFGiftListReslut
import com.garrenex.android.framework.repo.androidScope
import com.garrenex.android.framework.repo.local.Cache
import com.garrenex.android.framework.utils.StringUtils
import com.garrenex.android.framework.utils.dp2px
import com.garrenex.android.framework.utils.setOnDebouncingClickListener
import com.garrenex.android.roommsg.RoomTemplateMessage
import com.garrenex.android.ui.liveroom.LiveRoomInfoManager
import com.garrenex.android.view.widget.span.CenterVerticalImageSpan
import com.garrenex.android.view.widget.span.UrlImageSpan
import com.tencent.smtt.utils.Md5Utils

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Holds no state of its own; the only per-view state is the binding token in the TextView tag and
 * the values captured by click lambdas and spans.
 */
object MessageUtils {

    /**
     * Overwrites the href of the first item with a fixed user link when the list has at least one
     * item, and leaves the other items untouched.
     */
    private fun addTestHref(messageTemplate: RoomTemplateMessage) {
        if ((messageTemplate.items?.size ?: 0) > 0) {
            messageTemplate.items?.get(0)?.run {
                href = "#user#100000"
            }
        }
    }

    /**
     * Builds a text-only span string that skips items with empty text and does not handle img
     * codes; clickable items only respond if the caller gives the TextView a LinkMovementMethod.
     */
    fun getSpanstringFromMessageTemplate(messageTemplate: RoomTemplateMessage?): SpannableStringBuilder? {
        if (messageTemplate?.items == null) return null
        val messageSpannableStringBuilder = SpannableStringBuilder()
        // The filter keeps the items in their original order, so the output text is the
        // concatenation of the non-empty texts.
        messageTemplate.items?.filter { !StringUtils.isEmpty(it.text) }?.forEach {
            val itemStringBuilder = SpannableStringBuilder(it.text)
            var color = it.color
            // Used when the item has no colour or its colour fails to parse; the catch below
            // swallows the parse error and keeps this value.
            var colorInt = Color.parseColor("#1FFFC3")
            if (!StringUtils.isEmpty(color)) {
                try {
                    colorInt = Color.parseColor(color)
                    // Alpha is inserted after the '#', so colour "#FF0000" with alpha "80" becomes
                    // "#80FF0000"; if that fails to parse, colorInt keeps the plain colour parsed
                    // just before.
                    if (it.alpha != null && !TextUtils.isEmpty(it.alpha)) {
                        color = color?.replace("#", "#" + it.alpha)
                        colorInt = Color.parseColor(color)
                    }
                } catch (ignore: Exception) {
                }
            }
            // A non-empty href makes the whole item clickable, and the click is routed through
            // handleHrefAction.
            if (!StringUtils.isEmpty(it.href)) {
                val href = it.href!!
                val itemStringBuilderSpan = object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        handleHrefAction(href, messageTemplate)
                    }

                    // The override repaints the link in the item's own colour without an
                    // underline, instead of the default link style.
                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        ds.color = colorInt
                        ds.isUnderlineText = false
                    }
                }
                // The span covers the whole item text before it is appended, so the spans of
                // neighbouring items never overlap.
                itemStringBuilder.setSpan(
                    itemStringBuilderSpan,
                    0,
                    itemStringBuilder.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            } else {
                val itemStringBuilderSpan = ForegroundColorSpan(colorInt)
                itemStringBuilder.setSpan(
                    itemStringBuilderSpan,
                    0,
                    itemStringBuilder.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            messageSpannableStringBuilder.append(itemStringBuilder)
        }
        return messageSpannableStringBuilder
    }

    /**
     * Returns the raw source field; shouldHideNoticeIcon compares this same field with "GIFT".
     */
    fun getTemplateMessageSource(messageTemplate: RoomTemplateMessage)
            : String? = messageTemplate.source

    /**
     * fansName defaults to the fans setting name from the current pre-enter-room result, read at
     * call time, or "" when there is none; onHref, when given, replaces the default page jump for
     * both whole-message and item links.
     */
    fun setMessageTemplate(
        textView: TextView?,
        messageTemplate: RoomTemplateMessage?,
        fansName: String = LiveRoomInfoManager.getInstance().preEnterRoomLiveData.value?.fans_setting?.name
            ?: "",
        onHref: ((String) -> Unit)? = null
    ) {
        // Nothing is cleared or bound when either argument is missing, so the view keeps whatever
        // it showed before.
        if (messageTemplate?.items == null || textView == null) return
        // 使用 View tag 绑定当前请求，防止 RecyclerView/LazyColumn 复用导致竞态条件
        val bindingToken = Any()
        // A fresh object per call means that a later call on the same view replaces the tag, which
        // makes the identity check in the coroutine fail for this call.
        textView.setTag(R.id.txtItem, bindingToken)
        // 先清空内容，防止 View 被复用时先显示上次的文本
        textView.text = ""
        // Listener and movement method are reset so that a reused view does not keep clicks from a
        // previous message when this one has no href.
        textView.setOnClickListener(null)
        textView.movementMethod = null
        // 预加载网络图片
        val imageUrls = checkAndGetUrlImg(messageTemplate)
        if (imageUrls.isNotEmpty()) {
            // Launched on Main so that the final text update happens on the UI thread; only the
            // image loading moves to IO.
            androidScope.launch(Dispatchers.Main) {
                // IO is required because getBitmapFromURL blocks on a Glide future until the image
                // arrives.
                val imgSpanMap = withContext(Dispatchers.IO) {
                    imageUrls.associate { url ->
                        val imgSpan = getImageSpan(
                            context = textView.context,
                            tv = textView,
                            imageUrl = url,
                            iconSize = dp2px(16)
                        )
                        // The MD5 key must match the lookup in doSetMessageTemplate; a duplicate
                        // URL simply maps to the same key again.
                        Md5Utils.getMD5(url) to imgSpan
                    }
                }
                // 检查 View 是否已被复用到其它数据
                if (textView.getTag(R.id.txtItem) !== bindingToken) return@launch
                doSetMessageTemplate(textView, messageTemplate, imgSpanMap, fansName, onHref)
            }
        } else {
            // Without network images, URL-based items will find no span and are left out of the
            // text.
            doSetMessageTemplate(textView, messageTemplate, null, fansName, onHref)
        }
    }

    /**
     * Appends one span per item in order and sets the result as the text; any exception thrown
     * below is caught, and the view then keeps the empty text that setMessageTemplate put there.
     */
    private fun doSetMessageTemplate(
        textView: TextView,
        messageTemplate: RoomTemplateMessage,
        imgSpanMap: Map<String, Any?>?,
        fansName: String,
        onHref: ((String) -> Unit)?
    ) {
        try {
            var textItemHasHref = false
            val messageSpannableStringBuilder = SpannableStringBuilder()
            // A template-level href makes the whole view clickable with debouncing; onHref takes
            // precedence over JumpUtil.
            if (!messageTemplate.href.isNullOrEmpty()) {
                textView.setOnDebouncingClickListener {
                    if (onHref != null) {
                        onHref.invoke(messageTemplate.href!!)
                    } else {
                        JumpUtil.toPage(messageTemplate.href)
                    }
                }
            }
            // Computed once and used with isNoticeIcon in the same way as in checkAndGetUrlImg, so
            // skipped icons are never preloaded.
            val hideNoticeIcon = shouldHideNoticeIcon(messageTemplate)
            messageTemplate.items!!.forEach {
                if (hideNoticeIcon && isNoticeIcon(it.img)) {
                    return@forEach
                }
                // A text of exactly "\n" is a line break item and gets no colour or link.
                if ("\n" == it.text) {
                    messageSpannableStringBuilder.append(SpannableStringBuilder("\n"))
                } else if (StringUtils.isEmpty(it.text)) {
                    if (!StringUtils.isEmpty(it.img)) {
                        // For example, "#user_level#12" becomes {user_level=12} and "#room_owner"
                        // becomes {img=room_owner}.
                        val itemMap = sparseImg(it.img!!)
                        if (itemMap.containsKey("img")) {
                            if ("room_owner" == itemMap["img"]) {
                                // Two spaces are used because the span covers only the first one;
                                // the second space stays plain and acts as a gap after the icon.
                                val itemImgSpan = SpannableStringBuilder("  ")
                                val imgSpan = getImageSpan(
                                    context = textView.context,
                                    tv = textView,
                                    resid = R.drawable.room_owner_icon,
                                    iconWidth = dp2px(35),
                                    iconHeight = dp2px(16)
                                )
                                itemImgSpan.setSpan(
                                    imgSpan,
                                    0,
                                    itemImgSpan.length - 1,
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                )
                                messageSpannableStringBuilder.append(itemImgSpan)
                            } else if ("room_admin" == itemMap["img"]) {
                                val itemImgSpan = SpannableStringBuilder("  ")
                                val imgSpan = getImageSpan(
                                    context = textView.context,
                                    tv = textView,
                                    resid = R.drawable.room_admin_icon,
                                    iconWidth = dp2px(32),
                                    iconHeight = dp2px(16)
                                )
                                itemImgSpan.setSpan(
                                    imgSpan,
                                    0,
                                    itemImgSpan.length - 1,
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                )
                                messageSpannableStringBuilder.append(itemImgSpan)
                            } else {
                                // Any other img value counts only if it starts with "http"; its
                                // span must already be in imgSpanMap.
                                val httpImgUrl = itemMap["img"]
                                if (httpImgUrl != null && httpImgUrl.startsWith("http")) {
                                    val itemImgSpan = SpannableStringBuilder("  ")
                                    // A null map (the synchronous path) or a missing key drops the
                                    // icon without leaving a placeholder.
                                    val imgSpan = imgSpanMap?.get(Md5Utils.getMD5(httpImgUrl))
                                    if (imgSpan != null) {
                                        itemImgSpan.setSpan(
                                            imgSpan,
                                            0,
                                            itemImgSpan.length - 1,
                                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                        )
                                        messageSpannableStringBuilder.append(itemImgSpan)
                                    }
                                }
                            }
                        } else if (itemMap.containsKey("pretty_no")) {
                            // A non-numeric value throws NumberFormatException here, which the
                            // outer catch absorbs, and the view is left empty.
                            val prettyNo = itemMap["pretty_no"]!!.toInt()
                            val itemImgSpan = SpannableString("  ")
                            val imgSpan = LevelSpanUtils.getPrettyNoSpan(textView, prettyNo, 20)
                            if (imgSpan != null) {
                                itemImgSpan.setSpan(
                                    imgSpan,
                                    0,
                                    itemImgSpan.length - 1,
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                )
                                messageSpannableStringBuilder.append(itemImgSpan)
                            }
                        } else if (itemMap.containsKey("user_level")) {
                            val userLevel = itemMap["user_level"]!!.toInt()
                            if (userLevel < 0) return@forEach
                            val imgSpan = LevelSpanUtils.getUserLevelSpan(textView, userLevel, 20)
                            if (imgSpan != null) {
                                val itemImgSpan = SpannableStringBuilder("  ")
                                itemImgSpan.setSpan(
                                    imgSpan,
                                    0,
                                    itemImgSpan.length - 1,
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                )
                                messageSpannableStringBuilder.append(itemImgSpan)
                            }
                        } else if (itemMap.containsKey("charm_level")) {
                            val userLevel = itemMap["charm_level"]!!.toInt()
                            if (userLevel < 0) return@forEach
                            val imgSpan = LevelSpanUtils.getUserCharmLevelSpan(textView, userLevel, 20)
                            if (imgSpan != null) {
                                val itemImgSpan = SpannableStringBuilder("  ")
                                itemImgSpan.setSpan(
                                    imgSpan,
                                    0,
                                    itemImgSpan.length - 1,
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                )
                                messageSpannableStringBuilder.append(itemImgSpan)
                            }
                        } else if (itemMap.containsKey("room_rank")) {
                            // The rank badge gets an explicit 38x16 dp box instead of the size
                            // argument of 20 passed to the other level spans.
                            val roomRank = itemMap["room_rank"]!!.toInt()
                            val imgSpan = LevelSpanUtils.getRankSpan(
                                textView,
                                roomRank,
                                dp2px(38),
                                dp2px(16)
                            )
                            if (imgSpan != null) {
                                val itemImgSpan = SpannableStringBuilder("  ")
                                itemImgSpan.setSpan(
                                    imgSpan,
                                    0,
                                    itemImgSpan.length - 1,
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                )
                                messageSpannableStringBuilder.append(itemImgSpan)
                            }
                        } else if (itemMap.containsKey("gift")) {
                            // The gift id is resolved through the cached gift list to the same URL
                            // that checkAndGetUrlImg preloaded, so the MD5 lookup matches.
                            val giftId = itemMap["gift"]!!.toInt()
                            val httpImgUrl = getGiftImageUrl(giftId)
                            if (httpImgUrl != null) {
                                val itemImgSpan = SpannableStringBuilder("  ")
                                val imgSpan = imgSpanMap?.get(Md5Utils.getMD5(httpImgUrl))
                                if (imgSpan != null) {
                                    itemImgSpan.setSpan(
                                        imgSpan,
                                        0,
                                        itemImgSpan.length - 1,
                                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                    )
                                    messageSpannableStringBuilder.append(itemImgSpan)
                                }
                            }
                        } else if (itemMap.containsKey("fans_normal")) {
                            // The fan badge is drawn with the caller's fansName together with the
                            // level from the code.
                            val fansLevel = itemMap["fans_normal"]!!.toInt()
                            val itemImgSpan = SpannableString("  ")
                            val imgSpan =
                                LevelSpanUtils.getTrueLoveSpan(textView, fansName, fansLevel, 20)
                            if (imgSpan != null) {
                                itemImgSpan.setSpan(
                                    imgSpan,
                                    0,
                                    itemImgSpan.length - 1,
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                )
                                messageSpannableStringBuilder.append(itemImgSpan)
                            }
                        } else if (itemMap.containsKey("fans_guard")) {
                            val guardLevel = itemMap["fans_guard"]!!.toInt()
                            val itemImgSpan = SpannableString("  ")
                            val imgSpan = LevelSpanUtils.getGuardSpan(textView, fansName, guardLevel, 20)
                            if (imgSpan != null) {
                                itemImgSpan.setSpan(
                                    imgSpan,
                                    0,
                                    itemImgSpan.length - 1,
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                )
                                messageSpannableStringBuilder.append(itemImgSpan)
                            }
                        } else if (itemMap.containsKey("fans_team_medal")) {

                        } else if (itemMap.containsKey("car")) {

                        } else if (itemMap.containsKey("anchor_guard_type")) {

                        } else if (itemMap.containsKey("room_user_level")) {
                            val roomUserLevel = itemMap["room_user_level"]!!.toInt()
                        }
                    }
                } else {
                    // A text item gets a ClickableSpan when it has an href and a
                    // ForegroundColorSpan otherwise.
                    val itemStringBuilder = SpannableStringBuilder(it.text)
                    var color = it.color
                    // This default text colour differs from the one used in
                    // getSpanstringFromMessageTemplate.
                    var colorInt = Color.parseColor("#191702")
                    if (!StringUtils.isEmpty(color)) {
                        try {
                            colorInt = Color.parseColor(color)
                            if (it.alpha != null && !TextUtils.isEmpty(it.alpha)) {
                                color = color?.replace("#", "#" + it.alpha)
                                colorInt = Color.parseColor(color)
                            }
                        } catch (ignore: Exception) {
                        }
                    }
                    try {
                        if (!StringUtils.isEmpty(it.href)) {
                            // Setting this flag makes the view get a LinkMovementMethod after the
                            // loop, without which a ClickableSpan never receives taps.
                            textItemHasHref = true
                            val href = it.href!!
                            val itemStringBuilderSpan = object : ClickableSpan() {
                                override fun onClick(widget: View) {
                                    // The href is captured per item, so each link opens its own
                                    // target even though the spans share one lambda shape.
                                    if (onHref != null) {
                                        onHref.invoke(href)
                                    } else {
                                        handleHrefAction(href, messageTemplate)
                                    }
                                }

                                override fun updateDrawState(ds: TextPaint) {
                                    super.updateDrawState(ds)
                                    ds.color = colorInt
                                    ds.isUnderlineText = false
                                }
                            }
                            itemStringBuilder.setSpan(
                                itemStringBuilderSpan,
                                0,
                                itemStringBuilder.length,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                        } else {
                            val itemStringBuilderSpan = ForegroundColorSpan(colorInt)
                            itemStringBuilder.setSpan(
                                itemStringBuilderSpan,
                                0,
                                itemStringBuilder.length,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                        }
                        messageSpannableStringBuilder.append(itemStringBuilder)
                    } catch (e: Exception) {
                        // This abandons the whole render, not only this item, so the view keeps
                        // its cleared text.
                        return
                    }
                }
            }
            // Setting the movement method on every call also resets any method left on a reused
            // view.
            if (textItemHasHref) {
                textView.run {
                    movementMethod = LinkMovementMethod.getInstance()
                    // A transparent highlight stops LinkMovementMethod from tinting a pressed
                    // link's background.
                    highlightColor = Color.TRANSPARENT
                }
            }else{
                textView.run {
                    movementMethod = null
                    highlightColor = Color.TRANSPARENT
                }
            }
            // The text is assigned only after all spans are built, so a failure partway never
            // shows half a message.
            textView.text = messageSpannableStringBuilder
        } catch (e: Exception) {
        }
    }

    /**
     * 解析消息模板中需要异步加载的网络图片 URL 列表
     */
    fun checkAndGetUrlImg(messageTemplate: RoomTemplateMessage?): List<String> {
        // URLs come out in item order and may repeat; setMessageTemplate collapses duplicates by
        // key.
        val result = mutableListOf<String>()
        if (messageTemplate?.items == null) return result
        val hideNoticeIcon = shouldHideNoticeIcon(messageTemplate)
        // Every item that can yield a URL (http img or gift) is itself a notice icon, so when
        // hiding is on this path returns an empty list.
        if (hideNoticeIcon) {
            val filteredItems = messageTemplate.items!!.filter { !isNoticeIcon(it.img) }
            return filteredItems.mapNotNull { getTemplateUrlImage(it.img) }
        }
        try {
            // A malformed gift id throws inside the try, and the URLs collected up to that point
            // are still returned.
            messageTemplate.items!!.forEach {
                if (!StringUtils.isEmpty(it.img)) {
                    val itemMap = sparseImg(it.img!!)
                    if (itemMap.containsKey("img")) {
                        val httpImgUrl = itemMap["img"]
                        if (httpImgUrl != null && httpImgUrl.startsWith("http")) {
                            result.add(httpImgUrl)
                        }
                    } else if (itemMap.containsKey("gift")) {
                        // Gift ids go through getGiftImageUrl and are kept only if the cached list
                        // contains them.
                        val giftId = itemMap["gift"]!!.toInt()
                        val httpImgUrl = getGiftImageUrl(giftId)
                        if (httpImgUrl != null) {
                            result.add(httpImgUrl)
                        }
                    }
                }
            }
        } catch (e: Exception) {
        }
        return result
    }

    /**
     * 判断消息是否应该隐藏公告类图标（进入了房间、开启了直播、加入了PK 类型的消息，礼物消息除外）
     */
    private fun shouldHideNoticeIcon(messageTemplate: RoomTemplateMessage): Boolean {
        // A message without items never hides icons, and gift messages are exempt before any text
        // is checked.
        val items = messageTemplate.items ?: return false
        if(messageTemplate?.source == "GIFT"){
            return false
        }
        // One matching item is enough to hide the icons of the whole message.
        return items.any { item ->
            val text = item.text
            text != null && (text.contains("进入了房间") || text.contains("开启了直播") || text.contains("加入了PK"))
        }
    }

    /**
     * 检查图标是否是公告类图标（礼物图标，或 room_owner、room_admin 以外的图片）
     */
    private fun isNoticeIcon(img: String?): Boolean {
        // Null or empty codes are never notice icons, which also keeps sparseImg from indexing an
        // empty string.
        if (img.isNullOrEmpty()) return false
        val itemMap = sparseImg(img)
        val imgValue = itemMap["img"]
        return itemMap.containsKey("gift") || (imgValue != null && imgValue != "room_owner" && imgValue != "room_admin")
    }

    /**
     * 获取模板图片中的网络图片 URL
     */
    private fun getTemplateUrlImage(img: String?): String? {
        // Applies the same URL rules as checkAndGetUrlImg, one item at a time.
        if (img.isNullOrEmpty()) return null
        val itemMap = sparseImg(img)
        if (itemMap.containsKey("img")) {
            val httpImgUrl = itemMap["img"]
            return if (httpImgUrl != null && httpImgUrl.startsWith("http")) httpImgUrl else null
        } else if (itemMap.containsKey("gift")) {
            // A non-numeric gift id throws here, and this caller does not catch it.
            val giftId = itemMap["gift"]!!.toInt()
            return getGiftImageUrl(giftId)
        }
        return null
    }

    private fun handleHrefAction(
        herf: String?,
        messageTemplate: RoomTemplateMessage
    ) {
        // Only the href is used; the template argument is not read.
        JumpUtil.toPage(herf)
    }

    /**
     * Splits on '#': "#k#v" gives ["", k, v] and maps k to v; "#k#" gives an empty third part and
     * maps img to k; "#k#a#b" maps k to "a#b"; "#x" maps img to x; anything not starting with '#'
     * maps img to the whole string.
     */
    private fun sparseImg(img: String): Map<String, String> {
        val map = HashMap<String, String>()
        // img must be non-empty, since img[0] throws otherwise; every caller checks this before
        // calling.
        if (img[0] == '#') {
            val split: Array<String> = img.split("#".toRegex()).toTypedArray()
            if (split.size == 3) {
                if (!StringUtils.isEmpty(split[1]) && !StringUtils.isEmpty(split[2])) {
                    map[split[1]] = split[2]
                } else {
                    map["img"] = split[1]
                }
            } else if (split.size == 4) {
                // Only one '#' inside the value is kept; with two or more, the split size exceeds
                // 4 and the map stays empty.
                map[split[1]] = split[2] + "#" + split[3]
            } else if (split.size == 2) {
                map["img"] = split[1]
            }
        } else {
            map["img"] = img
        }
        return map
    }

    /**
     * Scans the gift list cached under "gift_list_key" and returns the pic_url of the first gift
     * whose id matches, or null when the cache is missing, empty or has no match.
     */
    fun getGiftImageUrl(giftid: Int): String? {
        // 从缓存里面获取
        val tfGiftListReslut = Cache.get(
            "gift_list_key",
            TFGiftListReslut::class.java
        )
        if (tfGiftListReslut != null && tfGiftListReslut.items != null && tfGiftListReslut.items!!.isNotEmpty()) {
            for (g in tfGiftListReslut.items!!) {
                if (g.id == giftid) {
                    return g.pic_url
                }
            }
        }
        return null
    }

    /**
     * Returns a vertically centred bitmap span when the image loads, or a zero-width transparent
     * placeholder of height iconSize otherwise, so the line height stays the same either way.
     */
    suspend fun getImageSpan(
        context: Context?,
        tv: TextView?,
        imageUrl: String?,
        iconSize: Int,
    ): Any? {
        val image = getBitmapFromURL(context, imageUrl)
        var imgSpan: Any? = null
        if (image != null) {
            // 高度不一致时按目标高度缩放
            val imgBitmap = if (image.height != iconSize) BitmapUtils.zoomImg(image, 0, iconSize) else image
            imgSpan = CenterVerticalImageSpan(context, imgBitmap)
        } else {
            val drawable = ColorDrawable(Color.TRANSPARENT)
            // Bounds of width 0 and height iconSize reserve vertical space while drawing nothing;
            // the URL is passed on to UrlImageSpan along with the view.
            drawable.setBounds(0, 0, 0, iconSize)
            imgSpan = UrlImageSpan(tv, imageUrl, drawable, 0, iconSize)
        }
        return imgSpan
    }

    /**
     * The block runs on the calling thread inside suspendCoroutine and resumes before returning,
     * so the caller's dispatcher decides which thread blocks.
     */
    suspend fun getBitmapFromURL(context: Context?, imageUrl: String?): Bitmap? = suspendCoroutine { continuation ->
        try {
            val futureTarget: FutureTarget<Bitmap> = Glide.with(context!!)
                .asBitmap()
                .load(imageUrl)
                .submit()
            // get() waits until Glide has finished loading; calling this on the main thread would
            // freeze the UI.
            val bitmap = futureTarget.get().let { it.copy(it.config ?: Bitmap.Config.ARGB_8888, false) }
            // Clearing the target hands its resources back to Glide once the bitmap has been
            // taken.
            Glide.with(context).clear(futureTarget)
            continuation.resume(bitmap)
        } catch (e: Exception) {
            e.printStackTrace()
            // Every failure, including a null context hitting the !!, yields null, which sends
            // getImageSpan to its placeholder branch.
            continuation.resume(null)
        }
    }

    /**
     * Fits a drawable resource into an iconWidth by iconHeight box while keeping its aspect ratio,
     * and falls back to the box size when the drawable reports no intrinsic size.
     */
    fun getImageSpan(
        context: Context,
        tv: TextView?,
        @DrawableRes resid: Int,
        iconWidth: Int,
        iconHeight: Int
    ): Any {
        val drawable = context.resources.getDrawable(resid)

        // 获取原始图片尺寸
        val originalWidth = drawable.intrinsicWidth
        // Example: a 100x20 drawable in a 32x16 box has ratio 5 ≥ 2, so it is width-limited and
        // becomes 32 x (32/5 → 6); a 20x40 drawable has ratio 0.5 < 2 and becomes (16*0.5 → 8) x
        // 16.
        val originalHeight = drawable.intrinsicHeight

        // 计算缩放后的尺寸，保持长宽比
        val (displayWidth, displayHeight) = if (originalWidth > 0 && originalHeight > 0) {
            // 计算图片的长宽比
            val aspectRatio = originalWidth.toFloat() / originalHeight.toFloat()

            // 计算缩放因子，确保图片完全适应目标尺寸
            val scaleX = iconWidth.toFloat() / aspectRatio
            // Each candidate side is capped at its box side, so the result never exceeds iconWidth
            // by iconHeight.
            val scaleY = iconHeight.toFloat() * aspectRatio

            // 确保缩放后尺寸不超过目标尺寸
            if (aspectRatio >= iconWidth.toFloat() / iconHeight.toFloat()) {
                // 宽度是限制因素
                iconWidth to scaleX.toInt().coerceAtMost(iconHeight)
            } else {
                // 高度是限制因素
                scaleY.toInt().coerceAtMost(iconWidth) to iconHeight
            }
        } else {
            // 原始尺寸无法获取，使用传入的尺寸
            iconWidth to iconHeight
        }

        // The bounds set the span's drawn size, since a drawable span measures itself from its
        // drawable's bounds.
        drawable.setBounds(0, 0, displayWidth, displayHeight)
        return CenterVerticalImageSpan(drawable)
    }

}
