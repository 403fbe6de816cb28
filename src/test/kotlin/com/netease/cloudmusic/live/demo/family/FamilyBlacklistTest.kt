package com.netease.cloudmusic.live.demo.family

import android.Manifest
import android.view.View
import com.netease.cloudmusic.live.demo.PartyRooms
import com.netease.cloudmusic.live.demo.R
import com.netease.cloudmusic.live.demo.room.info.UserDetailDialog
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

/** The family room's user card: its owner blacklists a member, who is put out of the room for good. */
@RunWith(RobolectricTestRunner::class)
class FamilyBlacklistTest {

    @Test
    fun theOwnerBlacklistsAMemberFromTheirCard() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.BLUETOOTH_CONNECT)
        val me = JobStart.startLoggedIn()
        val familyId = AppServer.foundFamily(me, "Night Owls", true)
        // a member of the family is in its room, on the first free mic
        val (memberId, member) = JobStart.otherUser()
        JobStart.read(JobStart.call("gmoyi/member/apply?familyId=$familyId&joinType=1", member))
        JobStart.read(JobStart.call("middle/sociallive/room/enter?liveRoomNo=$familyId", member))
        JobStart.read(JobStart.call("middle/sociallive/rtc/wait/queue/user/operate?liveRoomNo=$familyId&actionType=1", member))
        val room = PartyRooms.open(familyId)
        assertTrue(PartyRooms.mics(familyId, member).contains("\"userId\":\"$memberId\""))

        // the owner taps the member's mic for their card, its "…" and then "Add to blacklist"
        JobStart.layOut(room)
        JobStart.tap(room.findViewById<View>(R.id.party_a_mic_seat_2).findViewById(R.id.avatar))
        val card = room.supportFragmentManager.fragments.filterIsInstance<UserDetailDialog>().single()
        assertEquals(memberId, card.arguments?.getString("uid"))
        JobStart.tap(card.requireDialog().window!!.decorView.findViewById(R.id.party_a_user_detail_1))
        val menu = shadowOf(app).latestPopupWindow.contentView
        JobStart.tap(JobStart.find(menu, room.getString(R.string.chatRoom_blacklisted))!!)

        // the member is out of the room (the room tells them of no place in it) and off the mic, and may not come in again
        assertTrue(JobStart.read(JobStart.call("middle/sociallive/room/info?liveRoomNo=$familyId", member)).contains("\"relation\":null"))
        assertFalse(PartyRooms.mics(familyId, me).contains("\"userId\":\"$memberId\""))
        val again = JobStart.read(JobStart.call("middle/sociallive/room/enter?liveRoomNo=$familyId", member))
        assertTrue(again, again.startsWith("{\"code\":403"))
    }

    companion object {
        @JvmStatic @BeforeClass fun server() { AppServer.start() }

        @JvmStatic @AfterClass fun stopServer() = AppServer.stop()
    }
}
