/*
 * Checks a push that arrives while no activity of the app is running. The messaging service
 * receives a data message and posts exactly one notification. That notification's tap intent
 * resolves to the redirect activity, which opens home and then the page named by the push's link.
 * The user is logged in before any activity starts, and AppServer serves the whole class.
 */
package com.netease.cloudmusic.core.fcm

import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import com.netease.bae.MainActivity
import com.netease.bae.profile.visitor.ProfileVisitorsActivity
import com.netease.bae.redirect.RedirectActivity
import com.talkhub.server.AppServer
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import start.JobStart

@RunWith(RobolectricTestRunner::class)
class PushTest {

    @Test
    fun aPushInTheBackgroundIsNotifiedAndItsTapOpensItsPage() {
        JobStart.startLoggedIn()
        val app = RuntimeEnvironment.getApplication()
        // The user is home, then leaves the app.
        Robolectric.buildActivity(MainActivity::class.java).setup().pause().stop().destroy()
        JobStart.settle()
        // Drains every start queued so far, so the list read at the end holds only what the tap
        // opens.
        while (shadowOf(app).nextStartedActivity != null) { }

        // FCM hands a data message to the app's messaging service.
        val payload = """{"type":"popup","resUrl":"gmoyi://nmy/profile/visitors","pushId":8,""" +
            """"title":"New visitor","content":"Someone looked at your profile"}"""
        // The intent carries the FCM messaging action and the JSON under "payload".
        // startCommand(0, 1) delivers it as a start request with flags 0 and start id 1.
        Robolectric.buildService(FcmNotificationService::class.java,
            Intent("com.google.firebase.MESSAGING_EVENT").putExtra("payload", payload)).create().startCommand(0, 1)
        JobStart.settle()
        // single() also asserts that exactly one notification was posted.
        val notification = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("New visitor", notification.extras.getString(Notification.EXTRA_TITLE))

        // The user taps it: the system opens the activity that takes the push's link.
        val tap = shadowOf(notification.contentIntent).savedIntent
        // Resolving through the package manager checks that the manifest routes this intent to the
        // redirect activity.
        assertEquals(RedirectActivity::class.java.name, app.packageManager.resolveActivity(tap, 0)?.activityInfo?.name)
        Robolectric.buildActivity(RedirectActivity::class.java, tap).setup()
        JobStart.settle()
        // Home is taken off the queue first, so the remaining starts must be the visitors page
        // alone.
        JobStart.next(MainActivity::class.java)
        val opened = generateSequence { shadowOf(app).nextStartedActivity }.mapNotNull { it.component?.className }.toList()
        assertEquals(listOf(ProfileVisitorsActivity::class.java.name), opened)
    }

    companion object {
        @JvmStatic @BeforeClass fun server() { AppServer.start() }
        @JvmStatic @AfterClass fun stopServer() = AppServer.stop()
    }
}
