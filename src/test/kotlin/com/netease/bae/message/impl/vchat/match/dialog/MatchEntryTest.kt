/*
 * Opens the match entry screen the way the match page routes to it, carrying a video-match request
 * for another account. The screen's text is checked against the entrance string formatted with the
 * video-call label. Then the main looper is advanced past the countdown, and the test expects the
 * call screen to open with a request aimed at that same account.
 */
package com.netease.bae.message.impl.vchat.match.dialog

import android.Manifest
import android.os.Looper
import com.netease.appservice.router.KRouter
import com.netease.bae.message.impl.vchat.ui.VChatActivity
import com.netease.bae.message.impl.vchat.vm.VChatViewModel
import com.netease.bae.user.i.meta.Profile
import com.sankuai.waimai.router.core.UriRequest
import com.talkhub.server.AppServer
import meta.Request
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import start.JobStart
import unnamed.RouteParamUtils
import unnamed.StringIds
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MatchEntryTest {

    @Test
    fun matchEntryCountsDownIntoTheCall() {
        val app = RuntimeEnvironment.getApplication()
        JobStart.startLoggedIn()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        val (ann, _) = JobStart.otherUser()

        // the match page's route to the entry screen, with the video match it found
        val request = Request(Request.TYPE_VIDEO_MATCH, Profile.ofUid(ann), Request.FROM_MATCH)
        KRouter.route(UriRequest(app, RouteParamUtils.buildPathUri(listOf("vchat/match"))).putExtra("VCHAT_REQUEST", request))
        JobStart.settle()
        val entry = JobStart.next(MatchEntryActivity::class.java)
        val call = entry.getString(StringIds.common_videoCall)
        // The expected text is built with the same format call, so it only matches if the screen
        // fills in the same label.
        assertNotNull(JobStart.find(entry.window.decorView, entry.getString(StringIds.match_entranceDialogContent, call)))

        // after its three-second countdown the call with that user opens
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        JobStart.settle()
        JobStart.next(VChatActivity::class.java)
        // A matching targetUid shows the call was built from the routed request.
        assertEquals(ann, VChatViewModel.currentRequest?.targetUid)
    }

    companion object {
        @JvmStatic @BeforeClass fun server() { AppServer.start() }

        @JvmStatic @AfterClass fun stopServer() = AppServer.stop()
    }
}
