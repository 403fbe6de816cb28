package com.netease.cloudmusic.live.demo

import android.Manifest
import android.view.View
import android.widget.ImageView
import com.netease.cloudmusic.live.demo.mic.vm.MicViewModel
import com.netease.cloudmusic.live.demo.room.info.UserDetailDialog
import com.netease.lava.nertc.sdk.NERtcEx
import com.talkhub.server.AppServer
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
    fun theOwnerLetsTheUserUpOntoAMicTheyAppliedFor() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val me = JobStart.startLoggedIn()
        val (roomNo, _, owner) = PartyRooms.othersRoom()
        // The room seats by application.
        JobStart.read(JobStart.call("middle/sociallive/room/pos/switch?liveRoomNo=$roomNo&onPosType=2", owner))
        val party = PartyRooms.open(roomNo)

        // The servers' mic throttle (11237) for a listener changes nothing.
        val throttle = mapOf("userId" to me, "pos" to 1, "eventTime" to 1000L)
        AppServer.notifyUser(me, 11237, throttle)
        JobStart.settle()

        // The user applies by a tap on "join mic", and the owner lets them up from the apply list.
        JobStart.layOut(party)
        JobStart.tap(party.findViewById(ViewIds5.mic_join_normal))
        JobStart.read(JobStart.call("middle/sociallive/rtc/wait/queue/manage?liveRoomNo=$roomNo&userId=$me&actionType=52", owner))
        JobStart.settle()

        // The owner's device reads the user on a mic of the room.
        assertTrue(PartyRooms.mics(roomNo, owner).contains("\"userId\":\"$me\""))
        // The user's own room screen shows them on a mic: the room's seat change notice reached its mic list.
        val mic = MicViewModel.obtain()
        assertTrue(mic.isUserOnMic(me))
        assertTrue(mic.occupiedLive.value == true)
        // The RTC engine has them as a broadcaster: their voice goes out.
        assertTrue(NERtcEx.getInstance().isSendingAudio)
        // On the mic, the mic switch silences the user's mic and opens it again, through the RTC engine; its picture
        // shows which.
        JobStart.layOut(party)
        val switch = party.findViewById<ImageView>(ViewIds5.mic_status)
        JobStart.tap(switch)
        assertTrue(NERtcEx.getInstance().isRecordDeviceMute)
        assertEquals(R.drawable.icon_room_voice_off, shadowOf(switch.drawable.current).createdFromResId)
        JobStart.tap(switch)
        assertFalse(NERtcEx.getInstance().isRecordDeviceMute)
        assertEquals(R.drawable.icon_room_voice_on, shadowOf(switch.drawable.current).createdFromResId)
        // The room's mic grid shows them on the seat they took, the first free one: a finger's tap on it opens their card.
        JobStart.tap(party.findViewById<View>(R.id.party_a_mic_seat_2).findViewById<View>(R.id.avatar))
        assertEquals(me, party.supportFragmentManager.fragments.filterIsInstance<UserDetailDialog>().single().arguments?.getString("uid"))

        // On the mic, the same throttle makes them a listener: their voice no longer goes out.
        AppServer.notifyUser(me, 11237, throttle)
        JobStart.settle()
        assertFalse(NERtcEx.getInstance().isSendingAudio)
    }

    companion object {
        @JvmStatic @BeforeClass fun server() { AppServer.start() }
        @JvmStatic @AfterClass fun stopServer() = AppServer.stop()
    }
}
