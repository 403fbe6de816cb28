/*
 * Checks that a listener in another user's party room is invited onto a free mic after a minute.
 * The test confirms no invite sheet exists at first, advances the main looper past 60 s, taps the
 * sheet's mic button, and then reads the server's mic list.
 */
package com.netease.cloudmusic.live.demo

import android.Manifest
import android.os.Looper
import android.view.View
import com.netease.cloudmusic.live.demo.mic.AutoInviteFragment
import com.talkhub.server.AppServer
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import start.JobStart
import unnamed.ViewIds
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class PartyAutoInviteTest {

    @Test
    fun aListenerIsInvitedOntoAFreeMicAfterAMinute() {
        // Record-audio permission is granted before the room opens, because the test ends with the
        // user on a mic.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val me = JobStart.startLoggedIn()
        val room = PartyRooms.othersRoom()
        val party = PartyRooms.open(room.no)
        // This is the baseline: there is no sheet right after opening, so the sheet found later
        // comes from the elapsed time.
        assertTrue(party.supportFragmentManager.fragments.none { it is AutoInviteFragment })

        // A minute in the room with free mics: the invite sheet asks the user up; taking it seats them.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
        JobStart.settle()
        // single() fails if the sheet is missing or shown twice.
        val sheet = party.supportFragmentManager.fragments.filterIsInstance<AutoInviteFragment>().single()
        sheet.dialog!!.window!!.decorView.findViewById<View>(ViewIds.clickMic).performClick()
        JobStart.settle()
        assertTrue(party.supportFragmentManager.fragments.none { it is AutoInviteFragment })
        // The mics are read from the server with the owner's cookie, matching the user's id as a
        // JSON field.
        assertTrue(PartyRooms.mics(room.no, room.owner).contains("\"userId\":\"$me\""))
    }

    companion object {
        @JvmStatic @BeforeClass fun server() { AppServer.start() }
        @JvmStatic @AfterClass fun stopServer() = AppServer.stop()
    }
}
