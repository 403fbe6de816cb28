/*
 * Checks that a newly registered man sees a best-match popup on home, and that its "chat now"
 * button opens a chat with the online woman. Home is built directly with the registration extras,
 * and the popup activity is found among the intents started during a five-second idle. The popup
 * is then built from that intent, tapped and checked for finishing; the chat is found as the last
 * started intent.
 */
package com.netease.bae.main

import android.content.Intent
import android.os.Looper
import android.view.View
import com.netease.appservice.language.Language
import com.netease.bae.MainActivity
import com.netease.bae.user.i.meta.UserBase
import com.netease.heatup.R
import com.talkhub.server.AppServer
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import start.JobStart
import unnamed.fromServer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class BestMatchTest {

    @Test
    fun aNewManMeetsHisBestMatchOnHome() {
        val app = RuntimeEnvironment.getApplication()
        JobStart.startLoggedIn()
        // Ann is online
        val (ann, cookie) = JobStart.otherUser()
        // Ann sets herself up as a woman (gender=2) over a raw call, so she can be offered to this
        // user, who registers as gender 1.
        JobStart.read(JobStart.call("middle/user/profile/init?nickname=Ann&gender=2", cookie))
        // home as a man's registration opens it
        val intent = Intent(app, MainActivity::class.java).putExtra("EXTRA_LOGIN_TYPE", "register")
            .putExtra("EXTRA_REGISTER_USER", UserBase(gender = 1))
        // the app already shows the account's language (English), so home is not recreated in it
        Language.language = Language.map.fromServer("en-US")
        // Home is built directly from the registration intent and does not pass through
        // LoadingActivity.
        Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        JobStart.settle()
        // The main looper is moved five seconds ahead so home's delayed work runs; the popup is
        // looked for only after this.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        JobStart.settle()
        // All started intents are drained into a list; single fails if no intent, or more than
        // one, starts BestMaleBestDialogActivity.
        val started = generateSequence { shadowOf(app).nextStartedActivity }.toList()
            .single { it.component?.className == BestMaleBestDialogActivity::class.java.name }
        // Robolectric does not launch started activities itself, so the popup is built from the
        // captured intent.
        val best = Robolectric.buildActivity(BestMaleBestDialogActivity::class.java, started).setup().get()
        JobStart.settle()
        assertNotNull(JobStart.find(best.window.decorView, "Match100%"))

        // "chat now" opens the chat with the match and closes the popup
        best.findViewById<View>(R.id.chatNow).performClick()
        JobStart.settle()
        assertTrue(best.isFinishing)
        // The intent queue is drained again and the last intent is taken as the chat; last throws
        // if nothing was started.
        val chat = generateSequence { shadowOf(app).nextStartedActivity }.toList().last()
        assertEquals(ann, chat.getStringExtra("sessionId"))
    }

    companion object {
        @JvmStatic @BeforeClass fun server() { AppServer.start() }

        @JvmStatic @AfterClass fun stopServer() = AppServer.stop()
    }
}
