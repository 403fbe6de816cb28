package com.netease.bae.home.impl.match.privacy

import android.os.Looper
import android.view.View
import com.netease.bae.MainActivity
import com.netease.bae.app.LoadingActivity
import com.netease.cloudmusic.live.demo.room.PartyActivity
import com.netease.cloudmusic.live.demo.room.container.meta.EnterLive
import com.talkhub.server.AppServer
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import start.JobStart
import unnamed.AppStringResIds
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class PrivacyMatchTimeoutTest {

    @Test
    fun aPrivateMatchThatFindsNoOneEntersAHotRoom() {
        JobStart.startLoggedIn()
        // Ann is online, so matching is offered, but she is busy in her party room, which the lobby lists
        val (_, ann) = JobStart.otherUser()
        JobStart.read(JobStart.call("middle/user/profile/init?nickname=Ann&gender=2", ann))
        val annRoom = Regex("\"liveRoomNo\":(\\d+)").find(JobStart.read(JobStart.call("gmoyi/room/create?slogan=Owls", ann)))!!
            .groupValues[1]
        JobStart.read(JobStart.call("middle/sociallive/room/enter?liveRoomNo=$annRoom", ann))
        Robolectric.buildActivity(LoadingActivity::class.java).setup()
        JobStart.settle()
        val home = JobStart.next(MainActivity::class.java)

        // a tap on the home's private-room tile opens the match page, which starts matching
        JobStart.layOut(home)
        JobStart.tap(JobStart.find(home.window.decorView, home.getString(AppStringResIds.match_crush)) as View)
        val app = RuntimeEnvironment.getApplication()
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(PrivacyMatchActivity::class.java.name, intent?.component?.className)
        val match = Robolectric.buildActivity(PrivacyMatchActivity::class.java, intent).setup().get()
        JobStart.settle()

        // no one is found before the match's wait runs out: the page closes and a hot room, Ann's, is entered
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31))
        JobStart.settle()
        assertTrue(match.isFinishing)
        val room = generateSequence { shadowOf(app).nextStartedActivity }
            .first { it.component?.className?.let { name -> PartyActivity::class.java.isAssignableFrom(Class.forName(name)) } == true }
        assertEquals(annRoom, (room.getSerializableExtra("enter_live") as EnterLive).getCurrentLiveRoomNo().toString())
    }

    companion object {
        @JvmStatic @BeforeClass fun server() { AppServer.start() }

        @JvmStatic @AfterClass fun stopServer() = AppServer.stop()
    }
}
