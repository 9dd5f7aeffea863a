/*
 * The pay-level upgrade notice as the app shows it after a paid recharge. Payments stay unpaid
 * everywhere else; in this class alone Alipay answers paid (resultStatus 9000), by a shadow of its
 * stand-in that lies among the tests, so the app goes on as after a payment and fetches the
 * backend's pending client commands.
 */
package com.garrenex.android.settings

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import com.alipay.sdk.app.PayTask
import com.garrenex.android.AppDriver
import com.garrenex.android.framework.RoutePath
import com.garrenex.android.ui.login.LoginActivity
import com.garrenex.android.ui.recharge.RechargeActivity
import com.garrenex.backend.Settings
import com.garrenex.backend.Store
import com.therouter.TheRouter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PayLevelNoticeTest.PaidAlipay::class])
class PayLevelNoticeTest {
    /** Alipay's answer for a paid order. */
    @Implements(PayTask::class)
    class PaidAlipay {
        @Implementation
        fun payV2(orderInfo: String, showLoading: Boolean): Map<String, String> =
            mapOf("resultStatus" to "9000", "result" to "", "memo" to "")
    }

    private val d = AppDriver()

    @After
    fun end() = d.finishAll()

    @Test
    fun aRisenPayLevelIsShownAfterAPaidRechargeAndReportedAsSeen() {
        d.loginAs("13800000508")
        val me = synchronized(Store) { d.me().also { it.coins = 600 } }
        // 520 coins spent on a gift raise the wealth level from 0 to 2: the backend keeps a pending command
        d.stub("as/${me.id}/api/v1/send-gift?giftId=5&toUserIds=1000001")
        TheRouter.build(RoutePath.RECHARGE_ACTIVITY).navigation(d.start(Intent(d.app, LoginActivity::class.java)).settle(300).top!!)
        d.waitFor(RechargeActivity::class.java)
        d.settle(500)
        (d.find("#recyclerList") as RecyclerView).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        d.settle(300).tap("#imagePayAli").until(what = "the notice") { "您的充值等级已从0级升至2级" in d.texts() }
        d.until(what = "the report") { synchronized(Store) { Settings.commands.values.single { it.userId == me.id }.status } == "COMPLETED" }
        d.tap("#payUpgradeConfirm")
        assertFalse("您的充值等级已从0级升至2级" in d.texts())
        assertEquals(RechargeActivity::class.java, d.top!!.javaClass)
    }
}
