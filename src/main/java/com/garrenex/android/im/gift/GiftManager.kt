/*
 * Builds the gift panel's view data: shop gift categories split into pages of eight, and the
 * user's backpack gifts paged the same way. Both are posted through LiveData from coroutines on
 * the IO dispatcher. The shop list comes from a cached full list that is used only while the
 * server's last-modify timestamp matches the stored one. The backpack list comes from a callback
 * request wrapped as a suspend call. MP4 animations for listed gifts are downloaded in the
 * background to a local anim folder so later lookups find a file.
 */
package com.garrenex.android.im.gift

import android.net.Uri
import androidx.core.net.toFile
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.download.library.Extra
import com.garrenex.android.framework.bean.PPGiftItem
import com.garrenex.android.framework.bean.PPGiftPacketItem
import com.garrenex.android.framework.bean.TFGiftBagListReslut
import com.garrenex.android.framework.bean.TFGiftListReslut
import com.garrenex.android.framework.manager.DownloadListener
import com.garrenex.android.framework.manager.DownloadManager
import com.garrenex.android.framework.repo.androidScope
import com.garrenex.android.framework.repo.local.Cache
import com.garrenex.android.framework.repo.local.Preferences
import com.garrenex.android.framework.repo.net.retrofit.RequestCallback
import com.garrenex.android.framework.repo.net.retrofit.RetrofitService
import com.garrenex.android.framework.utils.LogUtils
import com.garrenex.android.utils.appFilesDir
import com.garrenex.android.utils.convertLocalFile
import java.io.File
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlin.math.ceil
import kotlin.math.min
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 礼物数据获取
 */
class GiftManager private constructor() {

    companion object {
        private const val GIFT_LAST_MODIFY_TIME = "gift_last_modify_time"

        @Volatile
        private var instance: GiftManager? = null

        fun with(): GiftManager {
            return instance ?: synchronized(this) {
                instance ?: GiftManager().also { instance = it }
            }
        }
    }

    /**
     * Holds shop categories and their pages. A new value is posted only when processGiftData
     * finishes without an exception and the gift list is not empty.
     */
    private val _ppGiftPacketLiveData = MutableLiveData<PPGiftPacketViewData>()
    val ppGiftPacketLiveData: LiveData<PPGiftPacketViewData> = _ppGiftPacketLiveData

    /**
     * The Boolean in the pair is the isShowCount flag passed to requestGiftBackpackData. It is
     * false for the initial load and true for a refresh.
     */
    private val _ppGiftPacketBackpackLiveData = MutableLiveData<Pair<List<PPGiftPacketDialogPagerItem>, Boolean>>()
    val ppGiftPacketBackpackListData: LiveData<Pair<List<PPGiftPacketDialogPagerItem>, Boolean>> = _ppGiftPacketBackpackLiveData

    /**
     * Runs the shop load first and then the backpack load in the same coroutine, so the backpack
     * value is posted only after the shop step has ended.
     */
    fun requestGiftPacketData() {
        androidScope.launch(Dispatchers.IO) {
            processGiftData()
            requestGiftBackpackData(false)
        }
    }

    fun refreshGiftPackData() {
        androidScope.launch(Dispatchers.IO) {
            requestGiftBackpackData(true)
        }
    }

    /**
     * Returns the cached file only if it already exists. Otherwise it starts a download with no
     * listener and returns null right away, so a caller gets the file on a later call after the
     * download has finished.
     */
    fun getAnimCachePath(url: String?): File? {
        if (url.isNullOrEmpty()) return null

        // A null result from convertLocalFile means no local path could be formed for the URL, so
        // nothing is downloaded.
        val animDest = url.convertLocalFile(File(appFilesDir, "anim")) ?: return null

        if (animDest.exists()) return animDest

        LogUtils.i("GiftAnim", "download anim->file:$animDest,url:$url")
        DownloadManager.Builder()
            .setDownloadUrl(url)
            .setFilePath(animDest)
            .execute(null)
        return null
    }

    /**
     * Callback form of getAnimCachePath. onLoad is called at once for an empty URL or an existing
     * file, or later from the download result.
     */
    fun getAnimCachePathV2(url: String?, onLoad: (File?) -> Unit) {
        if (url.isNullOrEmpty()) return onLoad(null)

        val animDest = url.convertLocalFile(File(appFilesDir, "anim")) ?: return onLoad(null)

        if (animDest.exists()) return onLoad(animDest)

        LogUtils.i("GiftAnim", "download anim->file:$animDest,url:$url")
        DownloadManager.Builder()
            .setDownloadUrl(url)
            .setFilePath(animDest)
            .execute(object: DownloadListener() {
                override fun onResult(throwable: Throwable?, path: Uri?, url: String?, extra: Extra?): Boolean {
                    // path is null when the download gives no file, so onLoad can receive null
                    // after a failed download.
                    val file = path?.toFile()
                    onLoad(file)
                    return super.onResult(throwable, path, url, extra)
                }
            })
    }

    /**
     * Any exception is caught and printed, and in that case no LiveData value is posted.
     */
    private suspend fun processGiftData() {
        try {
            val giftData = requestGiftsDataV2()

            if (giftData.isEmpty()) return

            // Gifts with a null sort value count as 0, so they come before any category with a
            // positive sort.
            val sortedGifts = giftData.sortedBy { it.sort ?: 0 }

            val categories = mutableListOf<PPGiftPacketCategoryItem>()
            val giftPagers = mutableListOf<PPGiftPacketDialogPagerItem>()

            sortedGifts.forEachIndexed { index, packet ->
                val categoryId = packet.id ?: 0
                val categoryName = packet.name ?: ""

                // Only the first category after sorting starts out selected.
                categories.add(
                    PPGiftPacketCategoryItem(
                        categoryId = categoryId,
                        categoryName = categoryName,
                        selected = index == 0
                    )
                )

                val gifts = packet.gifts

                if (!gifts.isNullOrEmpty()) {
                    putGiftAnimData(gifts)

                    // 8 gifts per page
                    val pageCount = ceil(gifts.size.toDouble() / 8).toInt()
                    // Example: 19 gifts give ceil(19/8) = 3 pages, sliced as [0,8), [8,16) and
                    // [16,19).
                    for (i in 0 until pageCount) {
                        val start = i * 8
                        val end = min(start + 8, gifts.size)

                        giftPagers.add(
                            PPGiftPacketDialogPagerItem(
                                categoryId = categoryId,
                                categoryPagePosition = i,
                                categoryPageSize = pageCount,
                                list = gifts.subList(start, end).map {
                                    // localGiftType 0 marks shop gifts. Backpack pages use 1.
                                    it.copy(localGiftType = 0)
                                }.toMutableList()
                            )
                        )
                    }
                } else {
                    // A category with no gifts still gets one page with pageCount 0, so every
                    // category has at least one pager entry.
                    giftPagers.add(
                        PPGiftPacketDialogPagerItem(
                            categoryId = categoryId,
                            categoryPagePosition = 0,
                            categoryPageSize = 0,
                            list = emptyList()
                        )
                    )
                }
            }
            _ppGiftPacketLiveData.postValue(PPGiftPacketViewData(categories, giftPagers))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Only gifts with a positive count are kept. A null count is treated as 0 and dropped.
     */
    private suspend fun requestGiftBackpackData(isShowCount: Boolean) {

        try {
            // A failed backpack request resolves to an empty list, so an empty pager list is
            // posted rather than nothing.
            val giftData = getGiftBackpackData().filter { (it.number ?: 0L) > 0L }.toMutableList()

            val giftPagers = mutableListOf<PPGiftPacketDialogPagerItem>()

            if (giftData.isNotEmpty()) {
                putGiftAnimData(giftData)

                // 8 gifts per page
                val pageCount = ceil(giftData.size.toDouble() / 8).toInt()

                for (i in 0 until pageCount) {
                    val start = i * 8
                    val end = min(start + 8, giftData.size)

                    giftPagers.add(
                        PPGiftPacketDialogPagerItem(
                            categoryId = -100,
                            categoryPagePosition = i,
                            categoryPageSize = pageCount,
                            list = giftData.subList(start, end).map {
                                it.copy(localGiftType = 1)
                            }.toMutableList()
                        )
                    )
                }

            }
            _ppGiftPacketBackpackLiveData.postValue(Pair(giftPagers, isShowCount))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Only gifts whose animation format contains "mp4" (case-insensitive) and that have both a URL
     * and a format are prefetched. The result is ignored because the call is used only for its
     * download side effect.
     */
    private fun putGiftAnimData(gifts: List<PPGiftItem>) {
        for (gift in gifts) {
            val animUrl = gift.animationUrl
            val animFormat = gift.animationFormat
            if (animUrl.isNullOrEmpty() || animFormat.isNullOrEmpty()) continue
            if (animFormat.lowercase().contains("mp4")) {
                getAnimCachePath(animUrl)
            }
        }
    }

    /**
     * execute() is a blocking call here, which is why callers run this on Dispatchers.IO. If the
     * last-modify request fails, an empty list is returned and no cache is read.
     */
    private suspend fun requestGiftsDataV2(): List<PPGiftPacketItem> {
        val (result, ret) = RetrofitService.getMainApiService().giftLastModify.execute()
        if (!result) return emptyList()

        // -1 is the value used when no timestamp has been stored yet, so the first run treats the
        // server timestamp as changed.
        val lastModifyTime = Preferences.getSharedPreferences().getLong(GIFT_LAST_MODIFY_TIME, -1)

        // If the timestamp changed, the cache is skipped, which forces a fresh fetch, and the new
        // one is saved once that fetch succeeds. If it matches, or the reply is not a business
        // success, the cached list is used.
        val giftListCache: TFGiftListReslut? = if (ret != null && ret.isBusinessOk) {
            if (ret.timestamp != lastModifyTime) {
                null
            } else Cache.get(
                "gift_list_key",
                TFGiftListReslut::class.java
            )
        } else Cache.get(
            "gift_list_key",
            TFGiftListReslut::class.java
        )

        if (giftListCache != null) {
            return convertGiftList(giftListCache)
        }
        // This runs when no usable cache exists: the full gift list is fetched and stored under
        // the same cache key for the next run.
        val (result1, ret1) = RetrofitService.getMainApiService().giftAll.execute()

        if (!result1) return emptyList()

        ret1?.also {
            Cache.put("gift_list_key", it)
            if (ret != null && ret.isBusinessOk) {
                Preferences.getSharedPreferences().edit().putLong(GIFT_LAST_MODIFY_TIME, ret.timestamp).apply()
            }
        }

        val items = ret1?.items ?: return emptyList()

        // groupBy keeps first-seen order, so types lists the distinct show_type values in the
        // order they first appear. Each gift's category is that value's index in this list.
        val types = items.groupBy { it.show_type }.keys.toList()

        if (types.isEmpty()) return emptyList()

        // Only gifts that are both enabled and on sale are shown.
        val list = items.filter { it.enable == true && it.sale == true }.map {
            PPGiftItem().apply {
                id = it.id?.toLong()
                name = it.name
                desc = it.desc
                category = types.indexOf(it.show_type).toLong()
                imgUrl = it.pic_url
                price = it.price?.toLong()
                enable = it.enable
                sale = it.sale
                corner_data = it.corner_data?.copy()
            }
        }

        // Each category index becomes one packet. Its id is the index and its name is the matching
        // show_type. Example: show types A, B, A give packets 0→A and 1→B.
        return list.groupBy { it.category }.map {
            PPGiftPacketItem(
                id = it.key?.toInt(),
                name = types[it.key?.toInt() ?: 0],
                localType = 1,
                gifts = it.value.toMutableList()
            )
        }
    }

    /**
     * Applies the same show_type grouping and enable/sale filter to a cached result that
     * requestGiftsDataV2 applies to a fresh one.
     */
    private fun convertGiftList(ret: TFGiftListReslut?): List<PPGiftPacketItem> {
        if (ret == null) return emptyList()

        val items = ret.items ?: return emptyList()

        val types = items.groupBy { it.show_type }.keys.toList()

        if (types.isEmpty()) return emptyList()

        val list = items.filter { it.enable == true && it.sale == true }.map {
            PPGiftItem().apply {
                id = it.id?.toLong()
                name = it.name
                desc = it.desc
                category = types.indexOf(it.show_type).toLong()
                imgUrl = it.pic_url
                price = it.price?.toLong()
                enable = it.enable
                corner_data = it.corner_data?.copy()
            }
        }

        return list.groupBy { it.category }.map {
            PPGiftPacketItem(
                id = it.key?.toInt(),
                name = types[it.key?.toInt() ?: 0],
                localType = 1,
                gifts = it.value.toMutableList()
            )
        }
    }

    /**
     * suspendCoroutine turns the enqueue callback into a suspend result. Each callback branch
     * resumes exactly once.
     */
    private suspend fun getGiftBackpackData(): List<PPGiftItem> {
        return suspendCoroutine { continuation ->
            RetrofitService.getMainApiService().giftBags.enqueue(object :
                RequestCallback<TFGiftBagListReslut> {
                override fun onRequestSuccess(result: TFGiftBagListReslut?) {
                    val list = result?.items ?: emptyList()
                    continuation.resume(
                        list.map {
                            PPGiftItem().apply {
                                id = it.gift?.id?.toLong()
                                name = it.gift?.name
                                desc = it.gift?.desc
                                // Backpack items get category 100 and localGiftType 1, unlike shop
                                // items, whose category is a show_type index.
                                category = 100L
                                localGiftType = 1
                                number = it.count
                                imgUrl = it.gift?.pic_url
                                price = it.gift?.price?.toLong()
                                corner_data = it.gift?.corner_data?.copy()
                            }
                        }
                    )
                }

                override fun onRequestFailure(result: TFGiftBagListReslut?) {
                    continuation.resume(emptyList())
                }
            })
        }
    }
}
