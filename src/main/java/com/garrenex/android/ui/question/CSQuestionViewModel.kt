/*
 * Backs the customer-service question screens: it loads all question categories once at creation,
 * keeps them in a sorted in-memory cache, and publishes category names, per-category question
 * lists, search results and the selected question's detail through LiveData. Category and item
 * positions passed in by the UI index into that sorted cache. Opening a detail records an ACCESS
 * action, adjusts the shown praise count once per item, and writes the answer into a cached HTML
 * file before publishing the item. Network results arrive through RequestCallback, while detail
 * preparation runs in viewModelScope.
 */
package com.garrenex.android.ui.question

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garrenex.android.App
import com.garrenex.android.framework.bean.BannedLogItem
import com.garrenex.android.framework.bean.BannedLogResult
import com.garrenex.android.framework.bean.CsQuestionCategoryItem
import com.garrenex.android.framework.bean.CsQuestionItem
import com.garrenex.android.framework.bean.CsQuestionSearchResult
import com.garrenex.android.framework.bean.CsQuestionsAllResult
import com.garrenex.android.framework.bean.BaseResult
import com.garrenex.android.framework.common.observable.SingleEventLiveData
import com.garrenex.android.framework.repo.net.retrofit.RequestCallback
import com.garrenex.android.framework.repo.net.retrofit.RetrofitService
import com.garrenex.android.framework.utils.PromptUtils
import java.io.File
import kotlin.random.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CSQuestionViewModel : ViewModel() {
    /**
     * Holds a page key and optional arguments; only toPage writes it, so observers switch pages
     * from this single source. An observer gets only the keys set after it subscribed, so a
     * re-created screen does not open the last requested page again.
     */
    private val _showPageState = SingleEventLiveData<Pair<String, Bundle?>>()
    val showPageState: LiveData<Pair<String, Bundle?>> = _showPageState

    private val _banLogResult = MutableLiveData<List<BannedLogItem>>()
    val banLogResult: LiveData<List<BannedLogItem>> = _banLogResult

    private val _csQuestionCategory = MutableLiveData<List<String>>()
    val csQuestionCategory: LiveData<List<String>> = _csQuestionCategory

    private val _csQuestionItem = MutableLiveData<List<CsQuestionItem>>()
    val csQuestionItem: LiveData<List<CsQuestionItem>> = _csQuestionItem

    private val _csQuestionDetail = MutableLiveData<CsQuestionItem>()
    val csQuestionDetail: LiveData<CsQuestionItem> = _csQuestionDetail

    private val _csQuestionSearchData = MutableLiveData<List<CsQuestionItem>>()
    val csQuestionSearchData: LiveData<List<CsQuestionItem>> = _csQuestionSearchData

    private val _csQuestionCategoryList = MutableLiveData<List<CsQuestionItem>>()
    val csQuestionCategoryList: LiveData<List<CsQuestionItem>> = _csQuestionCategoryList

    /**
     * Backing cache for every category lookup. It is replaced wholesale on each successful load
     * and kept sorted, so UI positions match this order.
     */
    private val csQuestionsAll = mutableListOf<CsQuestionCategoryItem>()


    /**
     *
     * 页面切换
     */
    fun toPage(state: String, bundle: Bundle? = null) {
        _showPageState.value = state to bundle
    }

    /**
     * Runs once per ViewModel instance, so the categories load as soon as the screen's ViewModel
     * is created.
     */
    init {
        queryQuestionData()
    }

    fun queryUserBannedLogs() {
        RetrofitService.getMainApiService().queryUserBannedLogs().enqueue(object : RequestCallback<BannedLogResult> {
            override fun onRequestSuccess(result: BannedLogResult?) {
                _banLogResult.value = result?.data ?: emptyList()
            }

            override fun onRequestFailure(result: BannedLogResult?) {
                PromptUtils.showToast(result?.message ?: "查询失败")
            }
        })
    }

    /**
     * CS问题数据查询
     *
     */
    private fun queryQuestionData() {
        RetrofitService.getMainApiService().csQuestionsAll().enqueue(object : RequestCallback<CsQuestionsAllResult> {
            override fun onRequestSuccess(result: CsQuestionsAllResult?) {
                // Clearing first makes a reload replace the cache rather than append to it; null
                // data leaves it empty.
                csQuestionsAll.clear()
                result?.data?.let {
                    csQuestionsAll.addAll(it)
                }

                // Publishing empty lists on both streams lets observers clear any stale content.
                if (csQuestionsAll.isEmpty()) {
                    _csQuestionCategory.value = emptyList()
                    _csQuestionItem.value = emptyList()
                } else {
                    // Ascending by sort; for example, sort values 3, 1, 2 become 1, 2, 3.
                    csQuestionsAll.sortWith { o1, o2 ->
                        o1.sort - o2.sort
                    }

                    // Null names map to "" so the name list stays index-aligned with
                    // csQuestionsAll.
                    _csQuestionCategory.value = csQuestionsAll.map { it.name ?: "" }
                    // The first category is shown by default.
                    updateQuestionLiveData(0)
                }
            }

            override fun onRequestFailure(result: CsQuestionsAllResult?) {
                // On failure the existing cache and LiveData keep their previous values.
                PromptUtils.showToast(result?.message ?: "问题查询失败")
            }
        })
    }

    fun updateQuestionLiveData(position: Int) {
        // Any index outside the cache, such as -1 or size, publishes an empty list instead of
        // throwing.
        if (position in 0 until csQuestionsAll.size) {
            _csQuestionItem.value = csQuestionsAll[position].problems ?: emptyList()
        } else {
            _csQuestionItem.value = emptyList()
        }
    }

    fun showQuestionDetail(categoryIndex: Int, position: Int) {
        viewModelScope.launch {
            try {
                // An out-of-range index throws here and is caught below. Null problems ends the
                // call without publishing anything.
                val item = csQuestionsAll[categoryIndex].problems?.get(position) ?: return@launch

                recordQuestionDetailAction(item, "ACCESS")
                // praiseCal makes the adjustment happen once per item object. For example, 10
                // becomes 137 plus 100..149, which gives 237..286 after truncation.
                if (!item.praiseCal) {
                    item.praiseCount = (item.praiseCount * 13.7 + Random.nextInt(100, 150)).toLong()
                    item.praiseCal = true
                }
                // The HTML file is written once, and its path is reused on later opens.
                if (item.localHtml.isNullOrEmpty()) {
                    item.localHtml = generateAnswerLocalHtml(item)
                }

                // This is published only after the IO write returns, on the scope's main
                // dispatcher.
                _csQuestionDetail.value = item
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * action:
     * 【点赞】PRAISE、【不好】BAD、【访问】ACCESS
     */
    fun recordQuestionDetailAction(csQuestionItem: CsQuestionItem, action: String) {
        // Items without an id are skipped entirely, with no local change and no request.
        val id = csQuestionItem.id ?: return

        // PRAISE and BAD update the count and status locally and republish right away. ACCESS only
        // sends the request, and the request's result is not used.
        if (action == "PRAISE") {
            csQuestionItem.actionStatus = 1
            csQuestionItem.praiseCount++
            _csQuestionDetail.value = csQuestionItem
        } else if (action == "BAD") {
            csQuestionItem.actionStatus = 2
            csQuestionItem.praiseCount--
            _csQuestionDetail.value = csQuestionItem
        }

        RetrofitService.getMainApiService().recordQuestionDetailAction(id, action)
            .enqueue(object : RequestCallback<BaseResult> {
                override fun onRequestSuccess(result: BaseResult?) {

                }

                override fun onRequestFailure(result: BaseResult?) {

                }
            })
    }

    fun queryQuestion(title: String) {
        // Asks for page 1 with up to 100 results.
        RetrofitService.getMainApiService().queryQuestion(title, 1, 100)
            .enqueue(object : RequestCallback<CsQuestionSearchResult> {
                override fun onRequestSuccess(result: CsQuestionSearchResult?) {
                    _csQuestionSearchData.value = result?.data?.items ?: emptyList()
                }

                override fun onRequestFailure(result: CsQuestionSearchResult?) {
                    // A failure clears the search results.
                    _csQuestionSearchData.value = emptyList()
                }
            })
    }

    fun showSearchQuestionDetail(position: Int) {
        viewModelScope.launch {
            // The position indexes the current search results; if there are no results yet, the
            // call returns.
            val item = _csQuestionSearchData.value?.get(position) ?: return@launch

            recordQuestionDetailAction(item, "ACCESS")
            if (!item.praiseCal) {
                item.praiseCount = (item.praiseCount * 13.7 + Random.nextInt(100, 150)).toLong()
                item.praiseCal = true
            }
            if (item.localHtml.isNullOrEmpty()) {
                item.localHtml = generateAnswerLocalHtml(item)
            }

            _csQuestionDetail.value = item
        }
    }

    fun showCategoryList(position: Int) {
        // getOrNull turns an out-of-range position into an empty list.
        _csQuestionCategoryList.value = csQuestionsAll.getOrNull(position)?.problems ?: emptyList()
    }

    private suspend fun generateAnswerLocalHtml(item: CsQuestionItem): String? {
        // A null answer yields null without creating a file.
        return item.answer?.let { answer ->
            withContext(Dispatchers.IO) {
                try {
                    // The name comes from the title's hash and the id, so the same item always
                    // rewrites the same cache file.
                    val path = App.instance.cacheDir.absolutePath + File.separator + "${(item.title ?: "").hashCode()}_${item.id}.html"
                    val writer = File(path).printWriter()
                    writer.println(
                        """<!DOCTYPE html>
<html lang="en">
<head>
    <meta charset="UTF-8">
    <meta http-equiv="X-UA-Compatible" content="IE=edge">
    <meta name="viewport" content="width=device-width, initial-scale=1.0">
    <title>Document</title>
</head>
<body style="width: 100%; margin: 0;">"""
                    )
                    writer.println(answer)
                    writer.println(
                        """</body>
</html>"""
                    )
                    writer.close()
                    // The path is returned on success. Any exception returns null, so localHtml
                    // stays empty and the file is written again on the next open.
                    path
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
            }
        }
    }
}
