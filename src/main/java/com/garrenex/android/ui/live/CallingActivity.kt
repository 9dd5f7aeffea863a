/*
 * Full-screen host for an ongoing one-to-one call. It reads the current call room from RoomManager
 * and closes at once if there is no room or no room info. Otherwise it loads the video or audio
 * calling fragment into the container, depending on the room's mediaType.
 */
package com.garrenex.android.ui.live

import android.os.Bundle
import android.view.WindowManager
import com.gyf.immersionbar.ImmersionBar
import com.garrenex.android.R
import com.garrenex.android.databinding.ActivityLiveBinding
import com.garrenex.android.framework.common.base.BaseActivity
import com.garrenex.android.rtc.bean.MEDIA_TYPE_AUDIO
import com.garrenex.android.rtc.bean.MEDIA_TYPE_VIDEO
import com.garrenex.android.rtc.room.RoomManager
import com.garrenex.android.ui.live.fragment.AudioCallingFragment
import com.garrenex.android.ui.live.fragment.VideoCallingFragment

class CallingActivity : BaseActivity<ActivityLiveBinding>() {

    override fun initView(savedInstanceState: Bundle?) {
        // Each missing-data case calls finish() and then returns. finish does not stop initView,
        // so the return keeps the rest of setup from running on null data.
        val call1v1Room = RoomManager.get1v1Room().call1v1Room
        if (call1v1Room == null) {
            finish()
            return
        }
        // This takes the LiveData's current value once, so mediaType is chosen only at creation.
        val callRoomInfo = call1v1Room.callRoomZegoLiveData.value
        if (callRoomInfo == null) {
            finish()
            return
        }
        ImmersionBar.with(this).init()
        // mediaType 0 selects video and 1 selects audio. Any other value leaves the container
        // empty while the activity stays open.
        if(callRoomInfo.mediaType==MEDIA_TYPE_VIDEO){
            supportFragmentManager.beginTransaction().replace(R.id.fragmentContainer, VideoCallingFragment()).commit()
        }else if(callRoomInfo.mediaType==MEDIA_TYPE_AUDIO){
            supportFragmentManager.beginTransaction().replace(R.id.fragmentContainer, AudioCallingFragment()).commit()
        }
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) //防止手机息屏
        window.setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE) //防止应用内截屏和录屏

    }

    /**
     * The empty body means the back key does nothing, and the activity stays on screen.
     */
    override fun onBackPressed() {
    }

}
