package com.netease.cloudmusic.live.demo

import android.Manifest
import com.talkhub.server.AppServer
import org.junit.AfterClass
import org.junit.Assert.assertNotNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import start.JobStart
import unnamed.ViewIds5

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class PartyMicRefusedTest {

    @Test
    fun theOwnerTurnsAwayTheUsersMicRequest() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val me = JobStart.startLoggedIn()
        val room = PartyRooms.othersRoom()
        JobStart.read(JobStart.call("middle/user/profile/init?nickname=Barn%20Owl&gender=2", room.owner))
        // The room seats by application; the user applies by a tap on "join mic".
        JobStart.read(JobStart.call("middle/sociallive/room/pos/switch?liveRoomNo=${room.no}&onPosType=2", room.owner))
        val party = PartyRooms.open(room.no)
        JobStart.layOut(party)
        JobStart.tap(party.findViewById(ViewIds5.mic_join_normal))

        // The owner turns the request away, as the owner's app does from its apply list: the user is told who did.
        JobStart.read(JobStart.call("middle/sociallive/rtc/wait/queue/manage?liveRoomNo=${room.no}&userId=$me&actionType=53", room.owner))
        JobStart.settle()
        assertNotNull(JobStart.find(ShadowToast.getLatestToast().view!!, party.getString(R.string.chatRoom_adminRejectApply, "Barn Owl")))
    }

    companion object {
        @JvmStatic @BeforeClass fun server() { AppServer.start() }
        @JvmStatic @AfterClass fun stopServer() = AppServer.stop()
    }
}
