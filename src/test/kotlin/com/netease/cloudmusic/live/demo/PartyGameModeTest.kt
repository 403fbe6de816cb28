/*
 * Creates a room as the logged-in user, opens it, and turns game mode on from the room's settings
 * menu. The result is checked three ways: the server's room sync as seen by a second user, the
 * game-mic view model's flags, and the game lobby pendant on screen.
 */
package com.netease.cloudmusic.live.demo

import android.view.View
import com.netease.cloudmusic.live.demo.liveroom.vm.LiveRoomApi
import com.netease.cloudmusic.live.demo.room.gamemic.RoomGameMicViewModel
import com.netease.cloudmusic.live.demo.setting.RoomSettingFragment
import com.netease.cloudmusic.network.INetworkService
import com.talkhub.server.AppServer
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import start.JobStart
import unnamed.ServiceFacade
import unnamed.ViewIds

@RunWith(RobolectricTestRunner::class)
class PartyGameModeTest {

    @Test
    fun theOwnerSwitchesTheRoomToGameMode() {
        JobStart.startLoggedIn()
        val retrofit = ServiceFacade.getService(INetworkService::class.java).apiRetrofit
        // The created room's number is used both to open the room and in the visitor's sync call.
        val roomNo = runBlocking { retrofit.create(LiveRoomApi::class.java).createRoom(mapOf("slogan" to "Night Owls", "roomType" to 10)) }
            .data!!.liveRoomNo!!
        val party = PartyRooms.open(roomNo)
        // Only the second user's cookie is kept, so the later sync reads the server state another
        // user sees rather than the owner's local view.
        val (_, visitor) = JobStart.otherUser()

        // The room's menu offers game mode; a tap switches it on for the room.
        party.findViewById<View>(ViewIds.iconMore).performClick()
        JobStart.settle()
        // The settings fragment is a dialog, so its views are in the dialog window's decor view,
        // not the activity's.
        val menu = party.supportFragmentManager.fragments.filterIsInstance<RoomSettingFragment>().single().dialog!!.window!!.decorView
        val game = menu.findViewById<View>(R.id.gameSwitch)
        // isShown means the switch must be visible to the owner, not just present in the layout.
        assertTrue(game.isShown)
        game.performClick()
        JobStart.settle()

        // The room is in game mode for everyone, and here the mics play the room's game.
        assertTrue(JobStart.read(JobStart.call("gmoyi/room/sync?liveRoomNo=$roomNo", visitor)).contains("\"gameLobby\":true"))
        // Both flags must be true: game mode on, and mics enabled under it.
        assertEquals(true, RoomGameMicViewModel.obtain().gameModeEnabled.value)
        assertEquals(true, RoomGameMicViewModel.obtain().micEnabled.value)
        // The room's pendants offer its game lobby.
        assertTrue(JobStart.find(party.window.decorView, "Game lobby")!!.isShown)
    }

    companion object {
        @JvmStatic @BeforeClass fun server() { AppServer.start() }
        @JvmStatic @AfterClass fun stopServer() = AppServer.stop()
    }
}
