package com.netease.cloudmusic.live.demo

import android.view.View
import android.widget.ImageView
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.netease.bae.user.i.meta.Profile
import com.netease.cloudmusic.adapter.DiffListAdapter
import com.netease.cloudmusic.live.demo.room.detail.RoomDetailViewModel
import com.netease.cloudmusic.live.demo.room.info.UserDetailDialog
import com.netease.cloudmusic.live.demo.room.onlineList.OnlineDialog
import com.talkhub.server.AppServer
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import start.JobStart
import unnamed.ViewIds
import unnamed.ViewIds5

@RunWith(RobolectricTestRunner::class)
class PartyOnlineListTest {

    @Test
    fun theOnlineListShowsWhoIsInTheRoom() {
        val me = JobStart.startLoggedIn()
        val (roomNo, ownerId, owner) = PartyRooms.othersRoom()
        val party = PartyRooms.open(roomNo)

        // A tap on the header's follow icon follows the room's owner; the icon then shows the room followed.
        JobStart.layOut(party)
        val follow = party.findViewById<ImageView>(ViewIds.follow)
        assertEquals(R.drawable.icon_follow, shadowOf(follow.drawable.current).createdFromResId)
        JobStart.tap(follow)
        assertEquals(R.drawable.icon_followed, shadowOf(follow.drawable.current).createdFromResId)

        party.findViewById<View>(ViewIds5.off_mic_count).performClick()
        JobStart.settle()

        // The owner first, then the user.
        val dialog = party.supportFragmentManager.fragments.filterIsInstance<OnlineDialog>().single().dialog!!.window!!.decorView
        val list = dialog.findViewById<RecyclerView>(ViewIds5.recyclerView).adapter as PagedListAdapter<*, *>
        assertEquals(listOf(ownerId, me), list.currentList!!.map { (it as Profile).userId })

        party.supportFragmentManager.fragments.filterIsInstance<OnlineDialog>().single().dismiss()
        // A member comes in: the header's list of the users off the mics shows them after the user.
        val (memberId, member) = JobStart.otherUser()
        JobStart.read(JobStart.call("middle/sociallive/room/enter?liveRoomNo=$roomNo", member))
        JobStart.settle()
        val header = (party.findViewById<View>(ViewIds5.off_mic_count).parent as View).findViewById<RecyclerView>(ViewIds5.recyclerView)
        fun top() = (header.adapter as DiffListAdapter<*>).getCurrentItems().map { (it as Profile).userId }
        assertEquals(listOf(me, memberId), top())
        // The owner makes the member, then the user an admin: the member's card, opened by a tap on them in that list,
        // offers the admin's "Invite to mic".
        val admins = RoomDetailViewModel.instance().familyMembers
        fun admin(action: String, id: String) {
            assertEquals(200, JobStart.call("middle/member/subleader/$action?familyId=$roomNo&userId=$id", owner).responseCode)
            JobStart.settle()
        }
        admin("appoint", memberId)
        admin("appoint", me)
        assertEquals(listOf(memberId, me), admins.value!!.map { it.userId })
        fun card(): UserDetailDialog {
            JobStart.layOut(party)
            JobStart.tap(header.getChildAt(1))
            return party.supportFragmentManager.fragments.filterIsInstance<UserDetailDialog>().single()
        }
        val card = card()
        assertEquals(memberId, card.arguments?.getString("uid"))
        assertNotNull(JobStart.find(card.dialog!!.window!!.decorView, "Invite to mic"))
        card.dismiss()
        // The owner removes both admins; the user's card of the member offers it no more.
        admin("depose", memberId)
        admin("depose", me)
        assertEquals(emptyList<String>(), admins.value!!.map { it.userId })
        assertNull(JobStart.find(card().dialog!!.window!!.decorView, "Invite to mic"))
        // The member leaves: they drop out of the list.
        assertEquals(200, JobStart.call("middle/sociallive/room/leave?liveRoomNo=$roomNo", member).responseCode)
        JobStart.settle()
        assertEquals(listOf(me), top())
    }

    companion object {
        @JvmStatic @BeforeClass fun server() { AppServer.start() }
        @JvmStatic @AfterClass fun stopServer() = AppServer.stop()
    }
}
