/*
 * Builds a message-settings screen showing the grant state of notification, battery-optimisation
 * and overlay permissions, plus an in-app switch for foreground sound and vibration. initView sets
 * up the bars and window, then calls each set* method once to fill its row. Each permission row
 * reads the current grant state and shows a green done label or a red action label. When the
 * permission is not granted, a tap requests it through XXPermissions, and the request callback
 * calls the same set* method again so the row redraws. The switch keeps its state in the Rong IM
 * feature config, writing the sound and vibrate flags together.
 */
package com.garrenex.android.ui.settings

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import com.gyf.immersionbar.ImmersionBar
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.garrenex.android.R
import com.garrenex.android.databinding.ActivityMessageSettingBinding
import com.garrenex.android.framework.common.base.BaseActivity
import com.garrenex.android.framework.utils.PromptUtils
import com.garrenex.android.view.widget.wrapStatusTitleView
import io.rong.imkit.config.RongConfigCenter

/**
 * 消息设置
 */
class MessageSettingActivity:
    BaseActivity<ActivityMessageSettingBinding>() {

    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this)
            .statusBarView(R.id.viewStatus)
            .statusBarDarkFont(true)
            .navigationBarColor("#FFFFFF")
            .init()
        window.setBackgroundDrawable(ColorDrawable(Color.parseColor("#F5F5F5")))
        setMessageNotification()
        setMessageVibrate()
        setBatteryOption()
        setAlertWindow()
        setBackgroundPermission()
    }

    /**
     * Passes the inflated view and the screen title to wrapStatusTitleView; the callback it
     * supplies only finishes this activity.
     */
    override fun wrapRootView(view: View): View {
        return wrapStatusTitleView(view, "消息设置") {
            finish()
        }
    }

    /**
     * 消息通知
     */
    private fun setMessageNotification() {
        // The grant state is read fresh on every call, so calling this method again after a
        // request is what refreshes the label and the click handler.
        if(XXPermissions.isGranted(this,Permission.NOTIFICATION_SERVICE)) {
            binding.textMessageNotificationStatus.text = "已开启"
            binding.textMessageNotificationStatus.setTextColor(Color.parseColor("#2CDF67"))
            // An empty listener replaces any earlier request listener, so once the permission is
            // granted a tap does nothing.
            binding.llMessageNotification.setOnClickListener {
            }
        } else {
            binding.textMessageNotificationStatus.text = "去开启"
            binding.textMessageNotificationStatus.setTextColor(Color.parseColor("#FF504D"))
            binding.llMessageNotification.setOnClickListener {
                // The callback ignores both arguments and re-runs this method whether the request
                // was granted or denied; after a denial the row stays red and keeps its request
                // listener.
                XXPermissions.with(this)
                    // 申请通知栏权限
                    .permission(Permission.NOTIFICATION_SERVICE)
                    // 设置权限回调
                    .request { _ , _ ->
                        //回调
                        setMessageNotification()
                    }
            }
        }
    }

    private fun setMessageVibrate() {
        // The switch shows on only when both flags are on; for example, sound on with vibrate off
        // shows off, and the first tap then turns both on.
        val isEnabled = RongConfigCenter.featureConfig().isSoundInForeground && RongConfigCenter.featureConfig().isVibrateInForeground
        binding.imageMessageVibrateSwitch.isSelected = isEnabled
        binding.imageMessageVibrateSwitch.setOnClickListener {
            // The new value is the inverse of the view's selected state, not read back from the
            // config, so view and config stay in step only because both setters receive this same
            // value.
            val selected = !binding.imageMessageVibrateSwitch.isSelected
            binding.imageMessageVibrateSwitch.isSelected = selected
            RongConfigCenter.featureConfig().setSoundInForeground(selected)
            RongConfigCenter.featureConfig().setVibrateInForeground(selected)
        }
    }

    /**
     * 电池优化
     */
    private fun setBatteryOption() {
        // Follows the same check, label and re-request pattern as the notification row, here for
        // ignoring battery optimisations.
        if(XXPermissions.isGranted(this,Permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS)) {
            binding.textBatteryOption.text = "已设置"
            binding.textBatteryOption.setTextColor(Color.parseColor("#2CDF67"))
            binding.llBatteryOption.setOnClickListener {
            }
        } else {
            binding.textBatteryOption.text = "去设置"
            binding.textBatteryOption.setTextColor(Color.parseColor("#FF504D"))
            binding.llBatteryOption.setOnClickListener {
                XXPermissions.with(this)
                    // 申请忽略电池优化权限
                    .permission(Permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS)
                    // 设置权限回调
                    .request { _ , _ ->
                        //回调
                        setBatteryOption()
                    }
            }
        }
    }

    /**
     * 悬浮窗
     */
    private fun setAlertWindow() {
        // Follows the same pattern for the overlay permission; the request callback re-runs this
        // method to refresh the row.
        if(XXPermissions.isGranted(this,Permission.SYSTEM_ALERT_WINDOW)) {
            binding.textAlertWindow.text = "已设置"
            binding.textAlertWindow.setTextColor(Color.parseColor("#2CDF67"))
            binding.llAlertWindow.setOnClickListener {
            }
        } else {
            binding.textAlertWindow.text = "去设置"
            binding.textAlertWindow.setTextColor(Color.parseColor("#FF504D"))
            binding.llAlertWindow.setOnClickListener {
                XXPermissions.with(this)
                    .permission(Permission.SYSTEM_ALERT_WINDOW)
                    .request { _ , _ ->
                        //回调
                        setAlertWindow()
                    }
            }
        }
    }

    /**
     * 后台权限
     */
    private fun setBackgroundPermission() {
        // This row has no grant check: it always shows the red label, and a tap only shows a
        // toast.
        binding.textBackgroundPermission.text = "去设置"
        binding.textBackgroundPermission.setTextColor(Color.parseColor("#FF504D"))
        binding.llBackgroundPermission.setOnClickListener {
            PromptUtils.showToast("去设置")
        }
    }
}
