package com.netease.bae.home.impl.match.privacy

import android.view.View
import com.netease.bae.MainActivity
import com.netease.bae.app.LoadingActivity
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

@RunWith(RobolectricTestRunner::class)
class PrivacyMatchTest {

    @Test
    fun crushTileOnHomeStartsMatching() {
        JobStart.startLoggedIn()
        // someone to match with: another user who has set up her profile and is online
        val (_, cookie) = JobStart.otherUser()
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
    }

    companion object {
        @JvmStatic @BeforeClass fun server() { AppServer.start() }

        @JvmStatic @AfterClass fun stopServer() = AppServer.stop()
    }
}
