package com.netease.cloudmusic.live.demo

import android.Manifest
import android.view.View
import com.netease.cloudmusic.bottom.CommonDialogFragment
import com.netease.cloudmusic.live.demo.mic.vm.MicViewModel
import com.netease.cloudmusic.live.demo.room.info.UserDetailDialog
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
import org.robolectric.shadows.ShadowToast
import start.JobStart

@RunWith(RobolectricTestRunner::class)
class PartyMicInvitedTest {

    @Test
    fun anInvitedListenerAcceptsAndTakesAMic() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val me = JobStart.startLoggedIn()
        val room = PartyRooms.othersRoom()
        JobStart.read(JobStart.call("middle/user/profile/init?nickname=Barn%20Owl&gender=2", room.owner))
        val party = PartyRooms.open(room.no)

        // The owner invites the user to a mic from the user's card, as the owner's app does.
        JobStart.read(JobStart.call("middle/sociallive/rtc/pos/inner/user/operate?liveRoomNo=${room.no}&userId=$me&position=-1", room.owner))
        JobStart.settle()

        // A popup names the owner; a finger's tap on its accept button seats the user.
        val popup = JobStart.layOut(party.supportFragmentManager.fragments.filterIsInstance<CommonDialogFragment>().last().dialog!!.window!!.decorView)
        assertNotNull(JobStart.find(popup, "Barn Owl"))
        JobStart.tap(JobStart.find(popup, "Accept")!!)
        assertTrue(PartyRooms.mics(room.no, room.owner).contains("\"userId\":\"$me\""))
        assertTrue(MicViewModel.obtain().isUserOnMic(me))
        // The room's mic grid shows them on the first free mic: a finger's tap on it opens their card.
        JobStart.layOut(party)
        JobStart.tap(party.findViewById<View>(R.id.party_a_mic_seat_2).findViewById<View>(R.id.avatar))
        assertEquals(me, party.supportFragmentManager.fragments.filterIsInstance<UserDetailDialog>().single().arguments?.getString("uid"))
        // The owner turns the user's mic off from their card: the user's device is told who did it.
        JobStart.read(JobStart.call("middle/sociallive/rtc/pos/inner/manager/operate?liveRoomNo=${room.no}&userId=$me&actionType=71", room.owner))
        JobStart.settle()
        assertNotNull(JobStart.find(ShadowToast.getLatestToast().view!!, party.getString(R.string.chatRoom_noticeCloseMic, "Barn Owl")))
    }

    companion object {
        @JvmStatic @BeforeClass fun server() { AppServer.start() }
        @JvmStatic @AfterClass fun stopServer() = AppServer.stop()
    }
}
