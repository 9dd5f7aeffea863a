/*
 * The rules the calls rest on: which business codes start a call and which end one, what a launch
 * asks the server for (call type and category by code and media), the permissions each media needs,
 * the answer/decline flag an incoming call sends, and a room manager made while no user is logged in.
 */
package com.garrenex.android.calls

import android.Manifest
import androidx.lifecycle.MutableLiveData
import com.garrenex.android.framework.bean.CurrentUserData
import com.garrenex.android.framework.manager.LoginInfoManager
import com.garrenex.android.rtc.bean.CallBusinessType
import com.garrenex.android.rtc.bean.LaunchCallParams
import com.garrenex.android.rtc.bean.ReceiveCallParams
import com.garrenex.android.rtc.room.RoomActionCompatibility
import com.garrenex.android.rtc.room.RoomManager
import com.garrenex.android.framework.FrameworkTestApp
import okio.Buffer
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// Plain rules: the framework's application, so that no start of the app runs ahead of the other tests
@RunWith(RobolectricTestRunner::class)
@Config(application = FrameworkTestApp::class)
class CallRulesTest {

    @Test
    fun businessCodesTellCallsFromEnds() {
        for (code in listOf(CallBusinessType.LAUNCH_CALL_1V1, CallBusinessType.LAUNCH_CALL_INVITE_1V1,
                CallBusinessType.INVITE_CALL_RECEIVE_1V1, CallBusinessType.INVITE_CALL_REJECT_1V1)) {
            assertTrue(CallBusinessType.is1v1Call(code))
            assertFalse(CallBusinessType.is1v1End(code))
        }
        assertEquals(65792, CallBusinessType.LAUNCH_CALL_1V1)
        assertEquals(66048, CallBusinessType.LAUNCH_CALL_INVITE_1V1)
        assertTrue(CallBusinessType.is1v1End(131328))
        assertFalse(CallBusinessType.is1v1Call(CallBusinessType.END_1V1_CHECK_STATUS_CANCEL))
    }

    @Test
    fun aLaunchNamesItsTypeAndCategory() {
        val video = LaunchCallParams(65792, 0, 7L).to1V1LaunchCallRequest()
        assertEquals("INITIATIVE_LAUNCH", video.callType)
        assertEquals("VIDEO", video.category)
        assertEquals(7L, video.inviteeId)
        val audio = LaunchCallParams(66304, 1, 7L).to1V1LaunchCallRequest()
        assertEquals("INVITE_LAUNCH", audio.callType)
        assertEquals("AUDIO", audio.category)
        assertEquals("", LaunchCallParams(66048, 0, 7L).to1V1LaunchCallRequest().callType)
    }

    @Test
    fun voiceAsksForTheMicOnlyAndVideoForTheCameraToo() {
        assertEquals(listOf(Manifest.permission.RECORD_AUDIO), LaunchCallParams(65792, 1, 7L).permissions.toList())
        assertEquals(listOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO),
            ReceiveCallParams(66560, 0, 7L, "c1").permissions.toList())
    }

    @Test
    fun onlyTheAnswerCodeAnswers() {
        fun body(code: Int) = JSONObject(Buffer().also { ReceiveCallParams(code, 0, 7L, "c1").toRequestBody().writeTo(it) }.readUtf8())
        assertTrue(body(66560).getBoolean("receive"))
        assertFalse(body(66816).getBoolean("receive"))
        assertEquals("c1", body(66816).getString("callId"))
    }

    @Test
    fun aRoomManagerMadeAfterALogoutHasItsRooms() {
        (LoginInfoManager.instance.currentInfoLiveData as MutableLiveData<CurrentUserData?>).value = null
        val rooms = RoomManager::class.java.getDeclaredConstructor().apply { isAccessible = true }.newInstance()
        assertTrue(rooms.checkOtherRoomCompatibility(RoomActionCompatibility.MatchmakingRoomApplySeatAction))
    }
}
