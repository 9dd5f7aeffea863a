/*
 * Holds three LiveData streams for a live-room screen and fills them from asynchronous calls on
 * the main API service. Each public method starts one request, and its callback writes into the
 * matching private MutableLiveData, which observers read through the read-only views.
 */
package com.garrenex.android.ui.main.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.garrenex.android.framework.bean.MyRoomInfoResult
import com.garrenex.android.framework.bean.OpenRoomResult
import com.garrenex.android.framework.repo.net.retrofit.RequestCallback
import com.garrenex.android.framework.repo.net.retrofit.RetrofitService
import com.garrenex.android.framework.utils.toRequestBody

class BlindDateFragmentVM : ViewModel() {

    /**
     * Receives only the success result of openRoom. Failures go to the separate failure stream, so
     * observers can handle each outcome on its own.
     */
    private val _openRoomLiveData = MutableLiveData<OpenRoomResult>()
    val openRoomLiveData: LiveData<OpenRoomResult> = _openRoomLiveData

    private val _openRoomFalureLiveData = MutableLiveData<OpenRoomResult>()
    val openRoomFalureLiveData: LiveData<OpenRoomResult> = _openRoomFalureLiveData

    private val _roomInfoLiveData = MutableLiveData<MyRoomInfoResult>()
    val roomInfoLiveData : LiveData<MyRoomInfoResult> = _roomInfoLiveData

    override fun onCleared() {
        super.onCleared()
    }

    fun openRoom(agreeTerm: Boolean) {
        // The flag is sent under the key agreeTerms and turned into a request body by
        // toRequestBody.
        val body = mapOf("agreeTerms" to agreeTerm)
        RetrofitService.getMainApiService().liveRoomOpen(body.toRequestBody())
            .enqueue(object : RequestCallback<OpenRoomResult>{
                override fun onRequestSuccess(result: OpenRoomResult?) {
                    _openRoomLiveData.value = result
                }

                override fun onRequestFailure(result: OpenRoomResult?) {
                    _openRoomFalureLiveData.value = result
                }
            })
    }

    fun getMyRoomInfo(){
        RetrofitService.getMainApiService().myRoomInfo().enqueue(
            object :RequestCallback<MyRoomInfoResult>{
                override fun onRequestSuccess(result: MyRoomInfoResult?) {
                    _roomInfoLiveData.value = result
                }

                // Failures write to the same stream as successes, so observers of roomInfoLiveData
                // get both outcomes and may receive null.
                override fun onRequestFailure(result: MyRoomInfoResult?) {
                    _roomInfoLiveData.value = result
                }

            }
        )
    }

    fun liveRoomStayEventPost() {
        // The callback passed is null, so nothing in this class reads the response.
        RetrofitService.getMainApiService().liveRoomStayEventPost()
            .enqueue(null)
    }

}
