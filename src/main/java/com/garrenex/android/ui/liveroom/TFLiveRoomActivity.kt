/*
 * Hosts a live room screen: it reads a room id and an optional room list from the launching
 * intent, hands them to a control fragment placed in the container, and sends later intents for a
 * new room to RoomRouter instead of restarting. The lazy properties read intent extras, so they
 * are first touched in initView. An empty room id closes the screen before the fragment is ever
 * built.
 */
package com.garrenex.android.ui.liveroom

import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import com.github.bellavik.poplayer.pop.PopManager
import com.gyf.immersionbar.ImmersionBar
import com.garrenex.android.R
import com.garrenex.android.databinding.ActivityTfLiveRoomBinding
import com.garrenex.android.framework.bean.RoomID
import com.garrenex.android.framework.common.base.BaseActivity
import com.garrenex.android.framework.utils.PromptUtils
import com.garrenex.android.ui.liveroom.fragment.LiveRoomControlFragment
import com.garrenex.android.ui.liveroom.roomrouter.RoomRouter
import com.garrenex.android.utils.JumpUtil
import com.garrenex.android.utils.SvgaAnimCacheManager
import kotlin.LazyThreadSafetyMode
import kotlin.lazy

class TFLiveRoomActivity: BaseActivity<ActivityTfLiveRoomBinding>() {

    companion object{
        val ROOM_ID = "roomId"
        val ROOM_LIST = "roomList"
    }

    /**
     * A missing extra becomes an empty string, which initView treats as the signal to finish.
     */
    private val roomId by lazy(LazyThreadSafetyMode.NONE) { intent.getStringExtra(ROOM_ID)?:"" }
    private val roomList by lazy(LazyThreadSafetyMode.NONE) { intent.getSerializableExtra(ROOM_LIST) as? MutableList<RoomID> }

    /**
     * Built on first access in initView. With no list passed, a single-entry list is made from
     * roomId so there is still one room to show.
     */
    private val controlFragment: LiveRoomControlFragment by lazy(LazyThreadSafetyMode.NONE) {
        val list = mutableListOf<RoomID>().also {
            if (roomList.isNullOrEmpty()) {
                it.add(
                    RoomID().apply {
                        id = roomId.toLong()
                        title = "cheche"
                    }
                )
            } else {
                it.addAll(roomList!!)
            }
        }
        LiveRoomControlFragment.newInstance(
            list,
            roomId.toLong()
        )
    }

    override fun initView(savedInstanceState: Bundle?) {
        // A positive pending skip id is reset to null when a room opens.
        if ((JumpUtil.needSkipRoomId ?: 0L) > 0L) {
            JumpUtil.needSkipRoomId = null
        }
        if (roomId.isEmpty()) {
            PromptUtils.showToast("房间ID不存在")
            finish()
            return
        }
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        ImmersionBar.with(this).init()
        supportFragmentManager.beginTransaction().replace(R.id.flControlContainer, controlFragment).commit()
    }

    override fun finish() {
        super.finish()
        // Cached SVGA animations are dropped whenever the screen finishes, after the base finish
        // has run.
        SvgaAnimCacheManager.getInstance().clearCached()
    }

    override fun onDestroy() {
        PopManager.getInstance(this).clear(this)
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // setIntent keeps later intent reads in step with the newest launch, and the room switch
        // goes through RoomRouter with the new id.
        setIntent(intent)
        val roomId = intent?.getStringExtra(ROOM_ID)?:""
        if (roomId.isEmpty()) {
            PromptUtils.showToast("房间ID不存在")
            finish()
            return
        }
        val needRoom = RoomID(id = roomId.toLong())
        RoomRouter.startRoomAndLoadData(1, needRoom)
    }

}
