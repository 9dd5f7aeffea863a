/*
 * Loads, adds and deletes the user's custom greeting content through the main API service and
 * reports outcomes through LiveData. getSayHelloInfo fills customSayHelloInfoLiveData, while the
 * add and delete calls emit one-shot events that carry a success flag. Failures only show the
 * server message as a toast and leave the LiveData untouched, so observers hear about successes
 * alone.
 */
package com.garrenex.android.ui.settings.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.garrenex.android.framework.bean.BaseResult
import com.garrenex.android.framework.bean.CallResult
import com.garrenex.android.framework.bean.CustomSayHelloInfo
import com.garrenex.android.framework.common.observable.SingleEventLiveData
import com.garrenex.android.framework.repo.net.retrofit.RequestCallback
import com.garrenex.android.framework.repo.net.retrofit.RetrofitService
import com.garrenex.android.framework.utils.PromptUtils
import com.garrenex.android.framework.utils.toRequestBody

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class CustomSayHelloSettingVM : ViewModel() {

    /**
     * Set from the response's data on success, so it becomes null when the server returns no data.
     * It keeps its old value when a request fails.
     */
    val customSayHelloInfoLiveData = MutableLiveData<CustomSayHelloInfo?>()
    //Pair<type,Boolean>
    val operSayHellAddLiveData = SingleEventLiveData<Pair<String, Boolean>>()
    /**
     * Unlike the add event, the first element here is the deleted item's id, not a content type.
     */
    val operSayHellDelLiveData = SingleEventLiveData<Pair<String, Boolean>>()

    fun getSayHelloInfo() {

        RetrofitService.getMainApiService()
            .pullWiresFemaleContent()
            .enqueue(viewModelScope, object : RequestCallback<CallResult<CustomSayHelloInfo>> {
                override fun onRequestSuccess(result: CallResult<CustomSayHelloInfo>?) {
                    customSayHelloInfoLiveData.value = result?.data
                }

                override fun onRequestFailure(result: CallResult<CustomSayHelloInfo>?) {
                    result?.message?.let { PromptUtils.showToast(it) }
                }
            })
    }

    /**
     * All three keys always go into the body map, including those whose values are null.
     */
    fun pullWiresFemaleContentAdd(content: String?, contentType: String, audioTime: Long?) {

        viewModelScope.launch {

            val map = mutableMapOf<String, Any?>()
            map["content"] = content
            map["contentType"] = contentType
            map["audioTime"] = audioTime

            // The destructured pair gives a success flag and the call result. The result is read
            // for an error message only.
            val (isSuccess, result) = RetrofitService.getMainApiService()
                .pullWiresFemaleContentAdd(map.toRequestBody())
                .execute()

            if (!isSuccess) {
                result?.message?.let { PromptUtils.showToast(it) }
            } else {
                PromptUtils.showToast("上传成功，正在审核中")
                // The event is posted 400 ms after the toast, inside viewModelScope. If the
                // ViewModel is cleared during the wait, observers never get the event.
                delay(400)
                operSayHellAddLiveData.value = Pair(contentType, true)
            }
        }
    }

    fun pullWiresFemaleContentDel(id: String) {
        RetrofitService.getMainApiService()
            .pullWiresFemaleContentDel(id)
            .enqueue(viewModelScope, object : RequestCallback<BaseResult> {
                override fun onRequestSuccess(result: BaseResult?) {
                    PromptUtils.showToast("删除成功")
                    // The second element is always true, because this event is posted only from
                    // the success callback.
                    operSayHellDelLiveData.value = Pair(id, true)
                }

                override fun onRequestFailure(result: BaseResult?) {
                    result?.message?.let { PromptUtils.showToast(it) }
                }
            })
    }
}
