package com.netease.cloudmusic.live.demo

import android.Manifest
import android.view.View
import com.netease.cloudmusic.live.demo.mic.vm.MicViewModel
import com.talkhub.server.AppServer
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import start.JobStart
import unnamed.ViewIds5

@RunWith(RobolectricTestRunner::class)
class PartyMicTest {

    @Test
    fun joinMicSeatsTheUserOnAFreeMic() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val me = JobStart.startLoggedIn()
        val (roomNo, _, owner) = PartyRooms.othersRoom()
        val party = PartyRooms.open(roomNo)

        party.findViewById<View>(ViewIds5.mic_join_normal).performClick()
        JobStart.settle()

        // The owner's device reads the user on a mic of the room.
        assertTrue(PartyRooms.mics(roomNo, owner).contains("\"userId\":\"$me\""))
        // The user's own room screen shows them on a mic: the room's seat change notice reached its mic list.
        val mic = MicViewModel.obtain()
        assertTrue(mic.isUserOnMic(me))
        assertTrue(mic.occupiedLive.value == true)
    }

    companion object {
        @JvmStatic @BeforeClass fun server() { AppServer.start() }
        @JvmStatic @AfterClass fun stopServer() = AppServer.stop()
    }
}
