package com.netease.cloudmusic.live.demo

import android.Manifest
import android.view.View
import com.netease.cloudmusic.live.demo.guide.RoomGuideFragment
import com.netease.cloudmusic.live.demo.mic.vm.MicViewModel
import com.talkhub.server.AppServer
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import start.JobStart

@RunWith(RobolectricTestRunner::class)
class PartyRoomGuideTest {

    @Test
    fun aListenersFirstEntryShowsTheRoomGuide() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val me = JobStart.startLoggedIn()
        val room = PartyRooms.othersRoom()
        val party = PartyRooms.open(room.no)

        // A listener off the mic is shown where to take one.
        val guide = party.supportFragmentManager.fragments.filterIsInstance<RoomGuideFragment>().single()
        val window = guide.dialog!!.window!!.decorView
        assertNotNull(JobStart.find(window, "Tap here to take a mic and talk"))

        // "Got it" ends the guide.
        JobStart.clickable(JobStart.find(window, "Got it")!!).performClick()
        JobStart.settle()
        assertTrue(party.supportFragmentManager.fragments.none { it is RoomGuideFragment })

        // The listener, who neither owns nor manages the room, taps an empty seat: the app applies for it, and the room,
        // which seats freely, seats them there.
        JobStart.layOut(party)
        JobStart.tap(party.findViewById<View>(R.id.party_a_mic_seat_3).findViewById<View>(R.id.avatar))
        assertTrue(PartyRooms.mics(room.no, room.owner).contains("\"userId\":\"$me\""))
        assertEquals(3, MicViewModel.obtain().findMicByUserId(me)?.turnIndex)
    }

    companion object {
        @JvmStatic @BeforeClass fun server() { AppServer.start() }
        @JvmStatic @AfterClass fun stopServer() = AppServer.stop()
    }
}
