/*
 * Runs against a local AppServer that starts before the class's tests and stops after them,
 * driving both sides of a video call attempt. The logged-in user opens a chat with another account
 * through the router. The peer, acting through its own cookie, blocks the user, so a tap on the
 * video button starts no screen and leaves no call request. After the block is lifted, the same
 * tap opens the call screen with a video request. The peer's ringing query on the server then
 * confirms that it is being called by this user.
 */
package com.netease.bae.message.impl.vchat

import android.Manifest
import android.view.View
import com.netease.appservice.router.KRouter
import com.netease.bae.message.impl.detail.MessageDetailActivity
import com.netease.bae.message.impl.vchat.ui.VChatActivity
import com.netease.bae.message.impl.vchat.vm.VChatViewModel
import com.sankuai.waimai.router.core.UriRequest
import com.talkhub.server.AppServer
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import start.JobStart
import unnamed.RouteParamUtils
import unnamed.ViewIds3

@RunWith(RobolectricTestRunner::class)
class VideoChatTest {

    @Test
    fun videoButtonInChatRingsThePeerUnlessBlocked() {
        val app = RuntimeEnvironment.getApplication()
        // me is this device's user id; the blacklist calls and the ringing reply below are keyed
        // on it.
        val me = JobStart.startLoggedIn()
        // the user has allowed the camera and the microphone
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        // peerCookie makes JobStart.call act as the peer on the server, not as this device's user.
        val (peer, peerCookie) = JobStart.otherUser()
        KRouter.route(UriRequest(app, RouteParamUtils.buildPathUri(listOf("message/detail"))).putExtra("sessionId", peer))
        JobStart.settle()
        val chat = JobStart.next(MessageDetailActivity::class.java)

        // while the peer has blocked this user, the server's pre-check refuses and no call starts
        JobStart.read(JobStart.call("middle/blacklist/add?userId=$me", peerCookie))
        chat.findViewById<View>(ViewIds3.video)!!.performClick()
        JobStart.settle()
        // No started activity and no current request together show the tap stopped before any call
        // was set up.
        assertNull(shadowOf(app).nextStartedActivity)
        assertNull(VChatViewModel.currentRequest)
        // The block has to be lifted before the second tap, or it would be refused the same way.
        JobStart.read(JobStart.call("middle/blacklist/delete?userId=$me", peerCookie))

        chat.findViewById<View>(ViewIds3.video)!!.performClick()
        JobStart.settle()

        val call = JobStart.next(VChatActivity::class.java)
        assertFalse(call.isFinishing)
        assertEquals(2000, VChatViewModel.currentRequest?.type)
        // the server rings the peer with a video call from this user
        val ringing = JobStart.read(JobStart.call("gmoyi/realtime/converse/being/called", peerCookie))
        // The raw reply is the failure message, so a miss shows what the server sent; these are
        // substring checks, so key order doesn't matter but the exact JSON spacing does.
        assertTrue(ringing, ringing.contains("\"beingCalled\":true") && ringing.contains("\"thatUserId\":\"$me\"") &&
            ringing.contains("\"type\":2000"))
    }

    companion object {
        @JvmStatic @BeforeClass fun server() { AppServer.start() }

        @JvmStatic @AfterClass fun stopServer() = AppServer.stop()
    }
}
