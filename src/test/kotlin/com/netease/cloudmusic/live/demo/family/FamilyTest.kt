package com.netease.cloudmusic.live.demo.family

import android.Manifest
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.netease.appservice.router.KRouter
import com.netease.bae.MainActivity
import com.netease.cloudmusic.live.demo.familyteam.FamilyApi
import com.netease.cloudmusic.live.demo.familyteam.page.FamilyTeamFragment
import com.netease.cloudmusic.live.demo.room.PartyActivity
import com.netease.cloudmusic.live.demo.room.detail.RoomDetailViewModel
import com.netease.cloudmusic.network.INetworkService
import com.talkhub.server.AppServer
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import start.JobStart
import unnamed.ServiceFacade

@RunWith(RobolectricTestRunner::class)
class FamilyTest {

    @Test
    fun familySquareJoinsAFamilyAndOpensItsRoom() {
        JobStart.startLoggedIn()
        val (leaderId, leader) = JobStart.otherUser()
        val familyId = AppServer.foundFamily(leaderId, "Night Owls", true)
        // The leader is in the family's room.
        assertEquals(200, JobStart.call("middle/sociallive/room/enter?liveRoomNo=$familyId", leader).responseCode)

        // The party tab's family square, as its route opens it (tab 1 of the party tab), lists the family.
        KRouter.routeInternal(RuntimeEnvironment.getApplication(), "gmoyi://nmy/party/home?tab=1")
        JobStart.settle()
        val home = JobStart.next(MainActivity::class.java)
        val list = JobStart.views(home.window.decorView).filterIsInstance<RecyclerView>().single { it.adapter is FamilyListAdapter }
        JobStart.row(list, "Night Owls")

        // Joining from its row: the family takes the user (it needs no approval) and the row says so.
        JobStart.clickable(JobStart.find(list, "Join")!!).performClick()
        JobStart.settle()
        assertNotNull(JobStart.find(list, "Joined"))
        val api = ServiceFacade.getService(INetworkService::class.java).apiRetrofit.create(FamilyApi::class.java)
        val detail = runBlocking { api.familyDetail(mapOf("familyId" to familyId)) }
        assertTrue(detail.data!!.myFamily)
        assertEquals(2, detail.data!!.num)

        // The family's room opens as a family room, on its family team page as the route asks (the user let the
        // app use the microphone and Bluetooth before).
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.BLUETOOTH_CONNECT)
        KRouter.routeInternal(app, "gmoyi://nmy/party/room?liveRoomNo=$familyId&showFamilyTeam=true")
        JobStart.settle()
        val intent = shadowOf(app).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<PartyActivity>
        val room = Robolectric.buildActivity(type, intent).setup().get()
        repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) }
        assertFalse(room.isFinishing)
        assertEquals(true, RoomDetailViewModel.instance().isFamilyRoom.value)
        val team = fragments(room.supportFragmentManager).filterIsInstance<FamilyTeamFragment>().single()
        assertTrue(team.requireView().isShown)
    }

    private fun fragments(fm: FragmentManager): List<Fragment> =
        fm.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

    companion object {
        @JvmStatic @BeforeClass fun server() { AppServer.start() }

        @JvmStatic @AfterClass fun stopServer() = AppServer.stop()
    }
}
