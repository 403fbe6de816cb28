/*
 * Stores push-prompt timestamps in one preference store, along with a per-user record of whether
 * system notifications are enabled. syncPushStatus reports that setting through recordRemote the
 * first time it is checked for a user, and after that only when it has changed.
 */
package unnamed

import androidx.core.app.NotificationManagerCompat
import com.netease.bae.user.i.Session
import com.netease.cloudmusic.common.ApplicationWrapper

object PushStatusPreferences : PreferenceStore2("com.netease.bae.push.open.preference", true) {

    /**
     * 弹窗关闭时间戳
     */
    var closeDialogTime: Long
        get() = get("key_close_dialog_time", 0L)
        set(value) {
            set("key_close_dialog_time", value)
        }

    /**
     * 横条关闭时间戳
     */
    var closeBannerTime: Long
        get() = get("key_close_banner_time", 0L)
        set(value) {
            set("key_close_banner_time", value)
        }

    /**
     * 浮窗关闭时间戳
     */
    var closeFloatingBannerTime: Long
        get() = get("key_close_floating_banner_time", 0L)
        set(value) {
            set("key_close_floating_banner_time", value)
        }

    /**
     * 已读时间戳
     */
    var readTime: Long
        get() = get("key_read_time", 0L)
        set(value) {
            set("key_read_time", value)
        }

    /**
     * 浮窗已读时间戳
     */
    var readFloatingTime: Long
        get() = get("key_read_floating_time", 0L)
        set(value) {
            set("key_read_floating_time", value)
        }

    /**
     * 同步push开关的打开状态
     */
    fun syncPushStatus(recordRemote: (open: Boolean) -> Unit) {
        // Keys are prefixed with the user id, so each user is tracked separately.
        val userId = Session.userId
        val enabled =
            NotificationManagerCompat.from(ApplicationWrapper.getInstance()).areNotificationsEnabled()
        val lastRecord = get(userId + "_key_push_status_record_time", 0L)
        // A zero record time means this user was never recorded, so the current state is reported
        // whatever it is.
        if (lastRecord == 0L) {
            // recordRemote runs before the writes, so if it throws nothing is saved, and the next
            // call reports again.
            recordRemote(enabled)
            set(userId + "_key_push_status_record_time", System.currentTimeMillis())
            set(userId + "_key_push_status", enabled)
        } else {
            val enabledStatus = get(userId + "_key_push_status", false)
            // Example: if the stored value is true and the current one is false,
            // recordRemote(false) runs and false is saved. An unchanged value triggers nothing.
            if (enabled != enabledStatus) {
                recordRemote(enabled)
                set(userId + "_key_push_status_record_time", System.currentTimeMillis())
                set(userId + "_key_push_status", enabled)
            }
        }
    }
}
