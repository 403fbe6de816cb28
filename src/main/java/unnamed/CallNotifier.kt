/*
 * Posts and removes one call notification for incoming and ongoing audio or video calls. Both show
 * methods pick an audio or video title by request type, fill in HeatUpVariant.label, and pass
 * title and content to showNotification. showNotification builds a high-priority notification that
 * opens VChatActivity when tapped. Every notification uses id 2, so a new one replaces the last,
 * and cancelNotification removes whichever is showing.
 */
package unnamed

import android.app.Notification
import android.app.PendingIntent
import android.content.Intent
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.netease.bae.message.impl.vchat.ui.VChatActivity
import com.netease.cloudmusic.appground.IAppGroundManager
import com.netease.cloudmusic.common.ApplicationWrapper
import meta.Request
import meta.RequestWrapper

class CallNotifier {
    private fun showNotification(title: String, content: String) {
        val application = ApplicationWrapper.getInstance()
        val context = application.applicationContext
        val notificationManagerCompat = NotificationManagerCompat.from(context)
        val intent = Intent(context, VChatActivity::class.java)
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent across calls. An
        // explicit mutability flag such as FLAG_IMMUTABLE is required from Android 12.
        val pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        // On Android 8 and later, the notification only appears if a channel with this id has been
        // created.
        val notification = NotificationCompat.Builder(context, "netease_bae")
            .setSmallIcon(com.netease.bae.message.R.drawable.icon_notification)
            .setColor(context.resources.getColor(com.netease.bae.message.R.color.theme_100))
            .setTicker(title)
            .setDefaults(Notification.DEFAULT_VIBRATE)
            .setContentTitle(title)
            .setContentText(content)
            .setContentIntent(pendingIntent)
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            .setOngoing(true)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .build()
        notification.flags = 0x00000010
        notificationManagerCompat.notify(2, notification)
    }

    /**
     * Unlike showCallingNotification, this also hands the request to PushDispatcher when the app
     * is in the background. Nothing is dispatched if the app-ground service is not available.
     */
    fun showCalleeNotification(request: Request) {
        val application = ApplicationWrapper.getInstance()
        var title = if (request.isVideo()) {
            application.getString(com.netease.bae.message.R.string.vchat_notificationCalleeVideo)
        } else {
            application.getString(com.netease.bae.message.R.string.vchat_notificationCalleeAudio)
        }
        // The localized title holds a format placeholder that receives the variant label.
        // showCallingNotification formats its title the same way.
        title = String.format(title, HeatUpVariant.label)
        val content = application.getString(com.netease.bae.message.R.string.vchat_notificationCalleeContent)
        showNotification(title, content)

        // 应用处于后台时分发来电请求
        ServiceFacade.getService(IAppGroundManager::class.java)
            ?.let { manager ->
                if (manager.isBackground) {
                    (ServiceLocator.getService(PushDispatcher::class.java) as PushDispatcher<Any>).schedule(RequestWrapper(request))
                }
            }
    }

    fun showCallingNotification(request: Request) {
        val application = ApplicationWrapper.getInstance()
        var title = if (request.isVideo()) {
            application.getString(com.netease.bae.message.R.string.vchat_notificationVideo)
        } else {
            application.getString(com.netease.bae.message.R.string.vchat_notificationAudio)
        }
        title = String.format(title, HeatUpVariant.label)
        val content = application.getString(com.netease.bae.message.R.string.vchat_notificationCallingContent)
        showNotification(title, content)
    }

    fun cancelNotification() {
        val application = ApplicationWrapper.getInstance()
        val context = application.applicationContext
        val notificationManagerCompat = NotificationManagerCompat.from(context)
        notificationManagerCompat.cancel(2)
    }
}
