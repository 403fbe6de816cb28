package com.netease.cloudmusic.live.demo

import com.netease.cloudmusic.live.demo.guide.RoomGuideFragment
import com.talkhub.server.AppServer
import org.junit.AfterClass
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import start.JobStart

@RunWith(RobolectricTestRunner::class)
class PartyRoomGuideTest {

    @Test
    fun aListenersFirstEntryShowsTheRoomGuide() {
        JobStart.startLoggedIn()
        val party = PartyRooms.open(PartyRooms.othersRoom().no)

        // A listener off the mic is shown where to take one.
        val guide = party.supportFragmentManager.fragments.filterIsInstance<RoomGuideFragment>().single()
        val window = guide.dialog!!.window!!.decorView
        assertNotNull(JobStart.find(window, "Tap here to take a mic and talk"))

        // "Got it" ends the guide.
        JobStart.clickable(JobStart.find(window, "Got it")!!).performClick()
        JobStart.settle()
        assertTrue(party.supportFragmentManager.fragments.none { it is RoomGuideFragment })
    }

    companion object {
        @JvmStatic @BeforeClass fun server() { AppServer.start() }
        @JvmStatic @AfterClass fun stopServer() = AppServer.stop()
    }
}
