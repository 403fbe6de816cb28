/*
 * Screen with two switches backed by IUserBizService: one for new-message vibration and one for
 * in-app notifications. Each switch starts from the service's current value, held in a binding
 * variable. A change is written back to the service only when it differs from that bound value,
 * and the handler then updates the variable. Turning in-app notifications off also posts false
 * through the BooleanEventProvider event.
 */
package com.netease.bae.profile.setting

import android.os.Bundle
import android.widget.CompoundButton
import com.netease.appcommon.base.ActivityBase
import com.netease.bae.profile.databinding.ActivityMineAppSettingNotificationVibrationBinding
import com.netease.bae.user.i.profile.IUserBizService
import com.netease.cloudmusic.eventcenter.IEventCenter
import unnamed.ActivityToolbarPlugin
import unnamed.BooleanEventProvider
import unnamed.ServiceLocator
import unnamed.StringResourceIds3

/**
 * 聊天通知震动页面
 */
class MineAppSettingNotificationVibrationActivity : ActivityBase() {
    /**
     * Kept for the activity's lifetime. The handlers receive the non-null binding as a parameter
     * instead of reading this field.
     */
    private var binding: ActivityMineAppSettingNotificationVibrationBinding? = null

    override fun createImmersiveConfig(): ActivityToolbarPlugin {
        return super.createImmersiveConfig().apply {
            setImmersiveEnabled(true)
            title = getString(StringResourceIds3.mineProfile_vibration)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMineAppSettingNotificationVibrationBinding.inflate(layoutInflater).also {
            setContentView(it.root)
            it.checked = ServiceLocator.instance.getService(IUserBizService::class.java).newMessageVibration()
            // notificationSwitch drives the vibration value held in checked, not the notification
            // value.
            it.notificationSwitch.setOnCheckedChangeListener { button, isChecked ->
                onNewMessageVibrationChanged(it, button, isChecked)
            }


            //新消息通知
            it.notificationEnabled = ServiceLocator.instance.getService(IUserBizService::class.java).inAppNotification()
            // vibrationSwitch drives notificationEnabled, which holds the in-app notification
            // value.
            it.vibrationSwitch.setOnCheckedChangeListener { button, isChecked ->
                onInAppNotificationChanged(it, this, button, isChecked)
            }
        }
    }

    private fun onNewMessageVibrationChanged(binding: ActivityMineAppSettingNotificationVibrationBinding, button: CompoundButton, isChecked: Boolean) {
        // switchNewMessageNotificationVibration takes no value, so each call must match exactly
        // one real change. This guard drops events that repeat the bound state, because a repeated
        // call would flip the setting back.
        if (isChecked == binding.checked) {
            return
        }
        binding.checked = isChecked
        ServiceLocator.instance.getService(IUserBizService::class.java).switchNewMessageNotificationVibration()
    }

    private fun onInAppNotificationChanged(binding: ActivityMineAppSettingNotificationVibrationBinding, activity: MineAppSettingNotificationVibrationActivity, button: CompoundButton, isChecked: Boolean) {
        if (isChecked == binding.notificationEnabled) {
            return
        }
        binding.notificationEnabled = isChecked
        // Unlike the vibration switch, this call passes the new value explicitly.
        ServiceLocator.instance.getService(IUserBizService::class.java).switchInAppNotification(isChecked)
        // Only turning notifications off is announced on the event center. Turning them on posts
        // nothing.
        if (!isChecked) {
            ServiceLocator.instance.getService(IEventCenter::class.java).of(BooleanEventProvider::class.java).eventObserver.post(isChecked)
        }
    }
}
