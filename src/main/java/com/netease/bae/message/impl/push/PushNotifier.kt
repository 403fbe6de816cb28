/*
 * Posts a system notification for a push message: loadImageAndNotify fetches the push image at the
 * large-icon size, then showNotification builds a notification that opens the push URL through an
 * ACTION_VIEW intent. When the image load fails or yields no bitmap, createLargeIcon turns the
 * app's notification drawable into a bitmap instead. The notification manager is built lazily and
 * registers the channel on first use, so the channel exists before the first notify call.
 */
package com.netease.bae.message.impl.push

import android.app.Notification
import android.app.PendingIntent
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.AdaptiveIconDrawable
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Build
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.facebook.imagepipeline.bitmaps.PlatformBitmapFactory
import com.facebook.imagepipeline.core.ExecutorSupplier
import com.netease.bae.message.R
import com.netease.cloudmusic.common.ApplicationWrapper
import com.netease.cloudmusic.core.fcm.FcmPushMeta
import com.netease.cloudmusic.core.iimage.IImage
import com.netease.cloudmusic.utils.ImageUrlUtils
import unnamed.ServiceLocator

class PushNotifier {

    private val channelId = "heatup_channel"
    private val channelName = "heatup_name"
    private val channelDescription = "heatup_desc"
    /**
     * Built on first access from showNotification, and NotificationManagerCompat skips channel
     * creation below API 26.
     */
    private val notificationManager by lazy {
        return@lazy NotificationManagerCompat
                .from(ApplicationWrapper.getInstance()).also {
                    val newChannel = NotificationChannelCompat
                            .Builder(channelId, NotificationManagerCompat.IMPORTANCE_DEFAULT)
                            .setName(channelName)
                            .build()
                    it.createNotificationChannel(newChannel)
                }
    }

    /**
     * Returns the notification drawable as a bitmap, or a 1x1 ALPHA_8 bitmap when the drawable
     * cannot be converted or loading throws.
     */
    private fun createLargeIcon(): Bitmap {
        try {
            val iconRes = getIconResId()
            val context = ApplicationWrapper.getInstance()
            val drawable = context.resources.getDrawable(iconRes, null)

            // Below API 26 the drawable is cast directly; a non-bitmap drawable throws
            // ClassCastException here, which the catch turns into the 1x1 fallback.
            if (Build.VERSION.SDK_INT < 26) {
                return (drawable as BitmapDrawable).bitmap
            }
            if (drawable is BitmapDrawable) {
                return drawable.bitmap
            } else if (drawable is AdaptiveIconDrawable) {
                // Adaptive icons have no backing bitmap, so one is drawn at the drawable's
                // intrinsic size.
                val bitmap = Bitmap.createBitmap(
                    drawable.intrinsicWidth, drawable.intrinsicHeight,
                    Bitmap.Config.ARGB_8888
                )
                val canvas = Canvas(bitmap)
                drawable.setBounds(0, 0, canvas.width, canvas.height)
                drawable.draw(canvas)
                return bitmap
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Reached after an exception or, on API 26 and above, when the drawable is neither a
        // bitmap nor an adaptive icon.
        return Bitmap.createBitmap(1, 1, Bitmap.Config.ALPHA_8)
    }

    private fun showNotification(meta: FcmPushMeta, largeIcon: Bitmap) {
        val intent = Intent()
        intent.action = Intent.ACTION_VIEW
        // A failure while parsing or assigning the URL is swallowed, leaving the intent without
        // data while the notification is still posted.
        runCatching { intent.data = Uri.parse(meta.resUrl) }
        // The channel id given to the builder is replaced by setChannelId below, so every
        // notification lands in the shared channel.
        val notification = NotificationCompat
                .Builder(ApplicationWrapper.getInstance(), meta.pushId.toString())
                .setLargeIcon(largeIcon)
                .setChannelId(channelId)
                .setContentTitle(meta.title)
                .setContentText(meta.content)
                .setDefaults(Notification.DEFAULT_ALL)
                .setStyle(NotificationCompat.BigTextStyle().bigText(meta.content))
                .setPriority(Notification.PRIORITY_HIGH)
                .setSmallIcon(getIconResId())
                .setAutoCancel(true)
                .setContentIntent(
                        PendingIntent.getActivity(
                                ApplicationWrapper.getInstance(),
                                0, intent, PendingIntent.FLAG_UPDATE_CURRENT
                                        or PendingIntent.FLAG_IMMUTABLE
                        )
                )
                .build()
        // The int form of pushId is the notification id, so a later push with the same id replaces
        // the earlier notification.
        this.notificationManager.notify(meta.pushId.toInt(), notification)
    }

    /**
     * Both image callbacks end in showNotification, either with the loaded bitmap or with the
     * fallback icon.
     */
    fun loadImageAndNotify(meta: FcmPushMeta) {
        val context = ApplicationWrapper.getInstance()
        ServiceLocator.getService(IImage::class.java)
                .loadImage(ImageUrlUtils.getSpecifiedSizeUrl(meta.imageUrl,
                        context.resources.getDimensionPixelSize(R.dimen.notification_large_icon_width),
                        context.resources.getDimensionPixelSize(R.dimen.notification_large_icon_height)),
                        object : IImage.ImageLoadCallback(context) {
                    override fun onBitmapReady(
                            bitmap: Bitmap?,
                            bitmapFactory: PlatformBitmapFactory?,
                            executorSupplier: ExecutorSupplier?
                    ) {
                        if (bitmap != null) {
                            showNotification(meta, bitmap)
                        } else {
                            showNotification(meta, createLargeIcon())
                        }
                    }

                    override fun onFailed(key: String?, error: Throwable?) {
                        showNotification(meta, createLargeIcon())
                    }
                })
    }

    private fun getIconResId(): Int = R.drawable.icon_notification

}
