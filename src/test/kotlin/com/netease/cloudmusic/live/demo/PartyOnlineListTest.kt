package com.netease.cloudmusic.live.demo

import android.view.View
import android.widget.ImageView
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.netease.bae.user.i.meta.Profile
import com.netease.cloudmusic.live.demo.room.onlineList.OnlineDialog
import com.talkhub.server.AppServer
import org.junit.AfterClass
import org.junit.Assert.assertEquals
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
        val (roomNo, ownerId) = PartyRooms.othersRoom()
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
    }

    companion object {
        @JvmStatic @BeforeClass fun server() { AppServer.start() }
        @JvmStatic @AfterClass fun stopServer() = AppServer.stop()
    }
}
