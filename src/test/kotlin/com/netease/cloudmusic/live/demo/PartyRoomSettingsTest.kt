/*
 * A Robolectric test walks a room's owner through the party room's settings, against a local app
 * server started once for the class. It creates a room with the app's own Retrofit API and opens
 * it through the route. It then goes from the header's menu to the mode settings sheet and on to
 * the name editor. Each change is checked twice: on the server, as a second user reads it, and in
 * the device's RoomDetailViewModel. The private window helper gives each sheet's dialog window, so
 * its views can be found and tapped.
 */
package com.netease.cloudmusic.live.demo

import android.view.View
import android.widget.EditText
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.DialogFragment
import com.netease.cloudmusic.live.demo.liveroom.vm.LiveRoomApi
import com.netease.cloudmusic.live.demo.room.detail.RoomDetailViewModel
import com.netease.cloudmusic.live.demo.setting.ModeSettingFragment
import com.netease.cloudmusic.live.demo.setting.RoomSettingFragment
import com.netease.cloudmusic.live.demo.setting.SloganSettingFragment
import com.netease.cloudmusic.live.demo.room.PartyActivity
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
import org.robolectric.RobolectricTestRunner
import start.JobStart
import unnamed.ServiceFacade
import unnamed.ViewIds

@RunWith(RobolectricTestRunner::class)
class PartyRoomSettingsTest {

    @Test
    fun theOwnerMakesTheRoomPrivateByApplicationAndRenamesIt() {
        JobStart.startLoggedIn()
        // The app's own configured Retrofit creates the room with the logged-in user's session, so
        // this user owns it.
        val retrofit = ServiceFacade.getService(INetworkService::class.java).apiRetrofit
        // runBlocking runs the suspend call; the !! fail the test at once if the server returns no
        // data or no room number.
        val roomNo = runBlocking { retrofit.create(LiveRoomApi::class.java).createRoom(mapOf("slogan" to "Night Owls", "roomType" to 10)) }
            .data!!.liveRoomNo!!
        val party = PartyRooms.open(roomNo)
        // The second user's cookie reads the room from outside, so the checks see what the server
        // stored and not this device's state.
        val (_, visitor) = JobStart.otherUser()

        // The header's menu offers the room's settings, which open the settings sheet.
        party.findViewById<View>(ViewIds.iconMore).performClick()
        JobStart.settle()
        val setting = window(party, RoomSettingFragment::class.java).findViewById<View>(R.id.setting)
        assertTrue(setting.isShown)
        setting.performClick()
        JobStart.settle()
        val modes = window(party, ModeSettingFragment::class.java)
        // A new room: free mic, public.
        val (free, private) = JobStart.views(modes).filterIsInstance<SwitchCompat>()
        // The destructuring above takes the first two switches in view order, the free-mic one and
        // then the private one; fewer than two throws.
        assertTrue(free.isChecked)
        assertFalse(private.isChecked)

        // Mics by application, and private: both stored for the room, and the room's detail on this device follows.
        free.performClick()
        // Both taps come before one settle, so the room is read only after both requests have been
        // handled.
        private.performClick()
        JobStart.settle()
        val room = JobStart.read(JobStart.call("middle/sociallive/room/info?liveRoomNo=$roomNo", visitor))
        // The response is the assertion message, so a failure shows what the server holds; the
        // comma after the 2 keeps a value such as 20 from matching.
        assertTrue(room, room.contains("\"onPosType\":2,") && room.contains("\"lockType\":2"))
        // The view model singleton is checked apart from the server to show that the device's own
        // room detail was updated too.
        assertEquals(2, RoomDetailViewModel.instance().roomDetail!!.roomInfo.onPosType)
        assertEquals(2, RoomDetailViewModel.instance().roomDetail!!.roomInfo.lockType)

        // The room's name: edited and saved, the editor closes and the room's header shows the new name.
        modes.findViewById<View>(R.id.roomNameChange).performClick()
        JobStart.settle()
        val editor = window(party, SloganSettingFragment::class.java)
        editor.findViewById<EditText>(unnamed.ViewIds.dialog_editText).setText("Early Birds")
        editor.findViewById<View>(R.id.dialog_confirm).performClick()
        JobStart.settle()
        // The editor no longer being attached means it closed after the save.
        assertTrue(party.supportFragmentManager.fragments.none { it is SloganSettingFragment })
        assertTrue(JobStart.read(JobStart.call("middle/sociallive/room/info?liveRoomNo=$roomNo", visitor)).contains("\"slogan\":\"Early Birds\""))
        // The activity's window holds no dialog windows, so the name found here is on the room
        // screen itself.
        assertNotNull(JobStart.find(party.window.decorView, "Early Birds"))
    }

    /**
     * Each sheet is a DialogFragment whose views sit in its own window, outside the activity's
     * view tree; single() fails if no such fragment is attached, or more than one.
     */
    private fun window(party: PartyActivity, type: Class<out DialogFragment>): View =
        party.supportFragmentManager.fragments.filterIsInstance(type).single().dialog!!.window!!.decorView

    companion object {
        /**
         * Started before the first test and stopped after the last, so the server's state is
         * shared by every test in the class.
         */
        @JvmStatic @BeforeClass fun server() { AppServer.start() }
        @JvmStatic @AfterClass fun stopServer() = AppServer.stop()
    }
}
