/*
 * Keeps a per-user launcher badge count that grows while the app is in the background and is
 * cleared when the app returns to the foreground. The app-ground listener registers the single
 * shared receiver for the notification-event action on background and unregisters it on
 * foreground. The registered flag tracks this, so unregistering is skipped when no registration
 * happened. Each matching broadcast raises the stored count under a key built from the logged-in
 * user id and shows it capped at 99. On foreground, an IO coroutine removes the badge and resets
 * the stored count to 0.
 */
package com.netease.bae.receiver

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import com.netease.bae.user.i.Session
import com.netease.cloudmusic.appground.IAppGroundManager
import com.netease.cloudmusic.common.ApplicationWrapper
import kotlinx.coroutines.launch
import unnamed.AppGroundListener
import unnamed.BadgeDisplay
import unnamed.BadgePreferences
import unnamed.GlobalCoroutineScope
import unnamed.IoDispatcher
import unnamed.ServiceFacade
import unnamed.ServiceLocator

/**
 * 处理应用角标
 */
object BadgeManager {

    /**
     * Both the receiver's when branch and the background IntentFilter use this action, so the two
     * must stay the same.
     */
    private const val INTENT_ACTION_RECEIVE_NOTIFICATION_EVENT = "receive_notification_event"

    /**
     * True only between registration in onAppBackground and unregistration in onAppForeground;
     * unregisterReceiver throws IllegalArgumentException for a receiver that is not registered.
     */
    private var registered = false

    /**
     * One instance is kept so that the object unregistered is the same object that was registered.
     */
    private val receiver = BadgeReceiver()

    fun getReceiver() = receiver

    fun isRegistered() = registered

    fun setRegistered(registered: Boolean) {
        BadgeManager.registered = registered
    }

    class BadgeReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (context == null) return
            when (intent?.action) {
                INTENT_ACTION_RECEIVE_NOTIFICATION_EVENT -> {
                    Session.let { session ->
                        if (!session.isLoggedIn()) return
                        // One counter per user; for example, user id 123 uses the key
                        // "badge_count_123".
                        val key = "badge_count_${session.getUserId()}"
                        // The return inside this inline let leaves onReceive, so nothing is
                        // counted while logged out. The uncapped value is saved: a stored 150
                        // becomes 151, while 99 is shown.
                        var count = BadgePreferences.getValue(key, 0).plus(1)
                        BadgePreferences.putValue(key, count)
                        // the launcher badge shows at most 99
                        if (count > 99) {
                            count = 99
                        }
                        ServiceLocator.getService(BadgeDisplay::class.java).showBadge(context, count)
                    }
                }
            }
        }
    }

    /**
     * Runs on the IO dispatcher. The badge is removed whether or not a user is logged in, but a
     * stored count is reset only for a logged-in user.
     */
    private fun clearBadge() {
        GlobalCoroutineScope.instance.launch(IoDispatcher.getDispatcher()) {
            ServiceLocator.getService(BadgeDisplay::class.java)
                .removeBadge(ApplicationWrapper.getInstance())
            val session = Session
            if (session.isLoggedIn()) {
                val key = "badge_count_${session.getUserId()}"
                BadgePreferences.putValue(key, 0)
            }
        }
    }

    /**
     * Each call adds a new listener instance to the app-ground manager.
     */
    fun registerAppGroundListener() = ServiceFacade.getService(IAppGroundManager::class.java)
        .addAppGroundListener(BadgeAppGroundListener())

    class BadgeAppGroundListener : AppGroundListener {
        override fun onAppForeground(activity: Activity) {
            // The receiver is unregistered before clearing, so no broadcast counted in the
            // foreground can bring the badge back.
            if (isRegistered()) {
                ApplicationWrapper.getInstance().unregisterReceiver(getReceiver())
            }
            setRegistered(false)
            clearBadge()
        }

        override fun onAppBackground(activity: Activity) {
            val intentFilter = IntentFilter(INTENT_ACTION_RECEIVE_NOTIFICATION_EVENT)
            // Registered on the application context, so the receiver stays active after the
            // activity that went to the background is gone.
            ApplicationWrapper.getInstance().registerReceiver(getReceiver(), intentFilter)
            setRegistered(true)
        }
    }
}
