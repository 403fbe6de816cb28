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
import unnamed.AppStringResIds
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class PrivacyMatchTest {

    @Test
    fun crushTileOnHomeMatchesIntoAPrivateRoom() {
        val me = JobStart.startLoggedIn()
        // someone to match with: another user who has set up her profile and is online
        val (ann, cookie) = JobStart.otherUser()
        JobStart.read(JobStart.call("middle/user/profile/init?nickname=Ann&gender=2", cookie))
        Robolectric.buildActivity(LoadingActivity::class.java).setup()
        JobStart.settle()
        val home = JobStart.next(MainActivity::class.java)
        JobStart.settle()

        // the home's entrance tiles offer private-room matching; a tap on its tile opens the match page
        var tile = JobStart.find(home.window.decorView, home.getString(AppStringResIds.match_crush))
        assertNotNull(tile)
        while (!tile!!.hasOnClickListeners()) tile = tile.parent as View
        tile.performClick()
        JobStart.settle()

        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(PrivacyMatchActivity::class.java.name, intent?.component?.className)
        // the home entrance asks with source 4, and the server offers matching while someone is online
        val meta = intent.getSerializableExtra("extra_privacy_room") as PrivacyRoomMatchMeta
        assertEquals(4, meta.source)
        assertTrue(meta.showMatch)
        val match = Robolectric.buildActivity(PrivacyMatchActivity::class.java, intent).setup().get()
        val connecting = match.getString(AppStringResIds.match_connecting)
        assertNotNull(JobStart.find(match.window.decorView, "$connecting.."))

        // the server pairs them; after its countdown the private room of the two is created and opened
        JobStart.settle()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        JobStart.settle()
        val room = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertTrue(PartyActivity::class.java.isAssignableFrom(Class.forName(room.component!!.className)))
        val enter = room.getSerializableExtra("enter_live") as EnterLive
        assertEquals(ann, enter.targetUserId)
        val roomNo = enter.getCurrentLiveRoomNo()
        assertTrue(match.isFinishing)
        // she finds the same room from her side, and no one else may enter it
        val relation = JobStart.read(JobStart.call("gmoyi/room/secret/get?targetUserId=$me", cookie))
        assertTrue(relation, relation.contains("\"liveRoomNo\":\"$roomNo\""))
        val (_, stranger) = JobStart.otherUser()
        val refused = JobStart.read(JobStart.call("middle/sociallive/room/enter?liveRoomNo=$roomNo", stranger))
        assertTrue(refused, refused.startsWith("{\"code\":403"))
    }

    companion object {
        @JvmStatic @BeforeClass fun server() { AppServer.start() }

        @JvmStatic @AfterClass fun stopServer() = AppServer.stop()
    }
}
