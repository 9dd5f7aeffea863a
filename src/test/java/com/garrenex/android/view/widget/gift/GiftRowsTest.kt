/*
 * The live room's gift rows (TFRewardLayout on RewardLayout): a sender's repeated gift adds to its
 * row, at most two rows show, and a waiting gift takes the place of a row once it has left.
 */
package com.garrenex.android.view.widget.gift

import android.app.Activity
import android.os.Looper
import android.widget.TextView
import com.garrenex.android.R
import com.garrenex.android.framework.FrameworkTestApp
import com.garrenex.android.framework.utils.JSONUtils
import com.garrenex.android.roommsg.GiftNotifyMessage
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = FrameworkTestApp::class)
class GiftRowsTest {

    /**
     * Builds one gift notice of count 1 from JSON; the test expects notices with the same userId
     * and giftId to add to one row.
     */
    private fun gift(userId: Int, name: String, giftId: Int) = JSONUtils.fromJsonString(
        """{"data":{"from":{"id":$userId,"nickname":"$name"},"gift":{"id":$giftId,"name":"玫瑰"},"count":1}}""",
        GiftNotifyMessage::class.java
    )!!

    /**
     * Lists each shown row as its sender name and amount text, in child order.
     */
    private fun TFRewardLayout.rows() = (0 until childCount).map {
        getChildAt(it).findViewById<TextView>(R.id.tv_user_name).text.toString() to
            getChildAt(it).findViewById<TextView>(R.id.tv_gift_amount).text.toString()
    }

    @Test
    fun repeatedGiftsAddUpAndWaitingGiftsFollowWhenARowLeaves() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val rows = TFRewardLayout(activity)
        activity.setContentView(rows)

        // Sender 1 sends gift 5 twice, so the test expects one row for 甲 at 2. 丙 comes fourth and
        // is expected to wait, since 乙 fills the second row.
        rows.put(gift(1, "甲", 5))
        rows.put(gift(1, "甲", 5))
        rows.put(gift(2, "乙", 5))
        rows.put(gift(3, "丙", 5))
        assertEquals(listOf("甲" to "2", "乙" to "1"), rows.rows())

        // Advancing the main looper's clock by five seconds is expected to let both rows leave and
        // the waiting 丙 show with amount 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        assertEquals(listOf("丙" to "1"), rows.rows())
    }
}
