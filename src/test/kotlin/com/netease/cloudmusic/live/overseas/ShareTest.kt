/*
 * Drives a party-room share from end to end. The test creates a room through the app's own
 * Retrofit API, routes to it and builds the started PartyActivity by hand. It then taps the header
 * share icon, picks WhatsApp in the panel and checks the send intent the share screen starts.
 * Facebook only has to be listed in the panel. WhatsApp is installed in the shadow package
 * manager, so the share goes out as an ACTION_SEND to that package.
 */
package com.netease.cloudmusic.live.overseas

import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import com.netease.appcommon.webview.share.SharePanelDialog
import com.netease.appservice.router.KRouter
import com.netease.cloudmusic.live.demo.liveroom.vm.LiveRoomApi
import com.netease.cloudmusic.live.demo.room.PartyActivity
import com.netease.cloudmusic.network.INetworkService
import com.talkhub.server.AppServer
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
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
import unnamed.ViewIds

@RunWith(RobolectricTestRunner::class)
class ShareTest {

    @Test
    fun partyRoomIsSharedToAnInstalledApp() {
        val app = RuntimeEnvironment.getApplication()
        // the device has WhatsApp
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = "com.whatsapp"
            applicationInfo = ApplicationInfo().apply { packageName = "com.whatsapp" }
        })
        JobStart.startLoggedIn()
        val retrofit = ServiceFacade.getService(INetworkService::class.java).apiRetrofit
        // The room is created on the logged-in user's client; a null data or room number fails the
        // test at once.
        val roomNo = runBlocking { retrofit.create(LiveRoomApi::class.java).createRoom(mapOf("slogan" to "Night Owls", "roomType" to 10)) }
            .data!!.liveRoomNo!!
        // Under Robolectric, routing only records the started intent; the test reads it next and
        // builds the activity itself with setup().
        KRouter.routeInternal(app, "gmoyi://nmy/party/room?liveRoomNo=$roomNo")
        JobStart.settle()
        val intent = shadowOf(app).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        val party = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<PartyActivity>, intent).setup().get()
        JobStart.settle()

        // the room header's share button opens the panel with its channels
        party.findViewById<android.view.View>(ViewIds.iconShare).performClick()
        JobStart.settle()
        // single() fails if the panel is missing or shown more than once.
        val panel = party.supportFragmentManager.fragments.filterIsInstance<SharePanelDialog>().single()
        val window = panel.dialog!!.window!!.decorView
        // The non-null assertion makes a missing Facebook entry fail the test, though that entry
        // is never tapped.
        JobStart.find(window, "Facebook")!!
        // The click goes to the parent view that holds the WhatsApp label.
        JobStart.find(window, "WhatsApp")!!.let { it.parent as android.view.View }.performClick()
        JobStart.settle()

        // the share runs in its own screen, which hands the room's link to WhatsApp
        val share = JobStart.next(OverseaShareActivity::class.java)
        val send = shadowOf(share).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("com.whatsapp", send.`package`)
        // The message text must carry the room number as a liveRoomNo parameter; the text also
        // serves as the assertion's message.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT), send.getStringExtra(Intent.EXTRA_TEXT)!!.contains("liveRoomNo=$roomNo"))
    }

    companion object {
        @JvmStatic @BeforeClass fun server() { AppServer.start() }
        @JvmStatic @AfterClass fun stopServer() = AppServer.stop()
    }
}
