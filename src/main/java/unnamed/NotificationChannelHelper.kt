/*
 * Registers the app's low-importance notification channel on Android O and later, where a channel
 * is required; older versions skip this.
 */
package unnamed

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.os.Build

import com.netease.cloudmusic.common.ApplicationWrapper

object NotificationChannelHelper {
    fun createNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //Build.VERSION_CODES.O及以上必须设置 channel
            val nm = ApplicationWrapper.getInstance().getSystemService(NotificationManager::class.java) ?: return
            val channel = NotificationChannel(
            "netease_bae", ApplicationWrapper.getInstance().getString(
                R.string.notificationChannelName), NotificationManager.IMPORTANCE_LOW)
            // Badge, vibration, sound and lights are all switched off, and content stays public on
            // the lock screen.
            channel.setShowBadge(false)
            channel.enableVibration(false)
            channel.vibrationPattern = longArrayOf(0)
            channel.setSound(null, null)
            channel.enableLights(false)
            channel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
            // Calling this again with the same channel id does not create a duplicate channel.
            nm.createNotificationChannel(channel)
        }
    }
}
