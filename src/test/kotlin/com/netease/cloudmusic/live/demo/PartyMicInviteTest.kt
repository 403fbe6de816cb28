/*
 * The owner of a fresh room invites a listening member to a mic from the online list. The member
 * gets a nickname and enters through the server; the owner opens the online dialog, taps the
 * member's avatar, and sends the invite from their card. The member then refuses through the
 * server, and the owner's toast must name them by that nickname.
 */
package com.netease.cloudmusic.live.demo

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.netease.appcommon.ui.avatar.AvatarImage
import com.netease.cloudmusic.live.demo.liveroom.vm.LiveRoomApi
import com.netease.cloudmusic.live.demo.room.info.UserDetailDialog
import com.netease.cloudmusic.live.demo.room.onlineList.OnlineDialog
import com.netease.cloudmusic.network.INetworkService
import com.talkhub.server.AppServer
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import start.JobStart
import unnamed.ServiceFacade
import unnamed.ViewIds5

@RunWith(RobolectricTestRunner::class)
class PartyMicInviteTest {

    @Test
    fun theOwnerInvitesAListenerFromTheirCard() {
        JobStart.startLoggedIn()
        val roomNo = runBlocking {
            ServiceFacade.getService(INetworkService::class.java).apiRetrofit.create(LiveRoomApi::class.java).createRoom(mapOf("slogan" to "Owls"))
        }.data!!.liveRoomNo!!
        val (member, cookie) = JobStart.otherUser()
        // The nickname set here is the one the refusal toast must show later.
        JobStart.read(JobStart.call("middle/user/profile/init?nickname=Barn%20Owl&gender=2", cookie))
        // Entering through the server puts the member in the room's online list.
        assertEquals(200, JobStart.call("middle/sociallive/room/enter?liveRoomNo=$roomNo", cookie).responseCode)
        val party = PartyRooms.open(roomNo)

        // The owner opens the online list, taps the listening member's picture, and on their card "Invite to mic".
        JobStart.layOut(party)
        // Tapping the off-mic count opens the online dialog.
        JobStart.tap(party.findViewById(ViewIds5.off_mic_count))
        // layOut returns the laid-out view, so the recycler has bound its rows before a view
        // holder is looked up.
        val online = JobStart.layOut(party.supportFragmentManager.fragments.filterIsInstance<OnlineDialog>().single().dialog!!.window!!.decorView)
        val list = online.findViewById<RecyclerView>(ViewIds5.recyclerView)
        // The owner first, then the member.
        val row = list.findViewHolderForAdapterPosition(1)!!.itemView
        JobStart.tap(JobStart.views(row).filterIsInstance<AvatarImage>().first())
        val card = party.supportFragmentManager.fragments.filterIsInstance<UserDetailDialog>().single()
        // The card's uid argument confirms the tap opened the member's card, not the owner's.
        assertEquals(member, card.arguments?.getString("uid"))
        // The button is found by its string resource rather than by literal text.
        JobStart.tap(JobStart.find(JobStart.layOut(card.dialog!!.window!!.decorView), party.getString(R.string.chatRoom_inviteJoinMic))!!)

        // The invitation is sent and kept: the member refuses it, and the owner is told.
        assertNotNull(JobStart.find(ShadowToast.getLatestToast().view!!, party.getString(R.string.chatRoom_inviteSuccess)))
        // actionType=4, sent with the member's cookie, is the member's refusal.
        JobStart.read(JobStart.call("middle/sociallive/rtc/pos/queue/invite/user/process?liveRoomNo=$roomNo&actionType=4", cookie))
        JobStart.settle()
        // The expected toast text is chatRoom_noticeRefuse formatted with the nickname set at the
        // start.
        assertNotNull(JobStart.find(ShadowToast.getLatestToast().view!!, party.getString(R.string.chatRoom_noticeRefuse, "Barn Owl")))
    }

    companion object {
        @JvmStatic @BeforeClass fun server() { AppServer.start() }
        @JvmStatic @AfterClass fun stopServer() = AppServer.stop()
    }
}
