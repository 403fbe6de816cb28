package com.netease.cloudmusic.live.demo

import android.view.View
import com.netease.bae.MainActivity
import com.netease.cloudmusic.live.demo.room.PartyActivity
import com.netease.cloudmusic.live.demo.room.detail.RoomDetailViewModel
import com.netease.cloudmusic.live.demo.setting.RoomSettingFragment
import com.talkhub.server.AppServer
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import start.JobStart
import unnamed.ViewIds

@RunWith(RobolectricTestRunner::class)
class PartyMiniTest {

    @Test
    fun aMinimizedRoomKeepsTheUserInAndItsMiniWindowOnHomeBringsItBack() {
        val me = JobStart.startLoggedIn()
        val home = Robolectric.buildActivity(MainActivity::class.java).setup()
        JobStart.settle()
        val room = PartyRooms.othersRoom()
        home.pause().stop()
        val party = PartyRooms.enter(room.no)

        // "…" and "Minimize": the room's screen closes and home comes back, with the room's mini window on it; the user
        // stays in the room.
        minimize(party, home)
        assertTrue(PartyRooms.online(room.no, room.owner).contains("\"userId\":\"$me\""))
        val floating = JobStart.layOut(home.get()).findViewById<View>(R.id.floating)
        assertTrue(floating.isShown)

        // A tap on it opens the same room again, as it was left (no new enter), and the mini window is gone.
        JobStart.tap(floating)
        home.pause().stop()
        val back = PartyRooms.screen()
        assertFalse(back.get().isFinishing)
        assertEquals(room.no, RoomDetailViewModel.instance().currentLiveRoomNo)
        assertTrue(RoomDetailViewModel.instance().roomInfoDisplayLive.value!!.ready)
        assertNull(home.get().findViewById(R.id.floating))

        // Minimized again, the mini window's close icon leaves the room, though the room's screens are gone.
        minimize(back, home)
        JobStart.tap(JobStart.layOut(home.get()).findViewById(R.id.iconClose))
        assertNull(home.get().findViewById(R.id.floating))
        assertFalse(PartyRooms.online(room.no, room.owner).contains("\"userId\":\"$me\""))
    }

    /**
     * The room's "…" and its sheet's "Minimize", tapped at phone size; home comes back and, as on a device, the finished
     * room screen is destroyed.
     */
    private fun minimize(room: ActivityController<PartyActivity>, home: ActivityController<MainActivity>) {
        val party = room.get()
        JobStart.tap(JobStart.layOut(party).findViewById(ViewIds.iconMore))
        val menu = party.supportFragmentManager.fragments.filterIsInstance<RoomSettingFragment>().single().dialog!!.window!!.decorView
        JobStart.tap(JobStart.layOut(menu).findViewById(R.id.minimize))
        assertTrue(party.isFinishing)
        room.pause()
        home.restart().resume()
        room.stop().destroy()
        JobStart.settle()
    }

    companion object {
        @JvmStatic @BeforeClass fun server() { AppServer.start() }
        @JvmStatic @AfterClass fun stopServer() = AppServer.stop()
    }
}
