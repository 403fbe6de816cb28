package com.netease.bae.home.impl.match.facematch

import android.Manifest
import android.os.Looper
import androidx.fragment.app.DialogFragment
import com.netease.bae.MainActivity
import com.netease.bae.app.LoadingActivity
import com.netease.bae.message.impl.vchat.ui.VChatActivity
import com.netease.bae.message.impl.vchat.vm.VChatViewModel
import com.netease.cloudmusic.network.INetworkService
import com.netease.live.login.abroad.network.MiddleLoginService
import com.talkhub.server.AppServer
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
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
import unnamed.ViewResourceIds
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class FaceMatchNotifyTest {

    @Test
    fun matchInviteOnHomeAcceptedJoinsTheWaitingUser() {
        val app = RuntimeEnvironment.getApplication()
        JobStart.startLoggedIn()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        // this user has set up a profile and has home open, so the app is logged in to the IM service
        val login = ServiceFacade.getService(INetworkService::class.java).apiRetrofit.create(MiddleLoginService::class.java)
        assertTrue(runBlocking { login.initProfile(mapOf("nickname" to "Bob", "gender" to 1)) }.isSuccess)
        Robolectric.buildActivity(LoadingActivity::class.java).setup()
        JobStart.settle()
        val home = JobStart.next(MainActivity::class.java)

        // Ann starts a video match that nobody waits for: the server invites this user, and home shows the invite
        val (ann, cookie) = JobStart.otherUser()
        JobStart.read(JobStart.call("middle/user/profile/init?nickname=Ann&gender=2", cookie))
        JobStart.read(JobStart.call("gmoyi/realtime/match/request?type=2001&source=0", cookie))
        JobStart.settle()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        JobStart.settle()
        val invite = home.supportFragmentManager.fragments.firstOrNull { it is FaceMatchNotifyDialogFragment } as DialogFragment?
        assertNotNull(invite)

        // accepting it passes the match checks and asks to match: the server pairs this user with Ann, and the call
        // with her opens, already connecting (a face match is answered at once)
        invite!!.requireDialog().findViewById<android.view.View>(ViewResourceIds.accept).performClick()
        JobStart.settle()
        val started = generateSequence { shadowOf(app).nextStartedActivity }.map { it.component?.className }.toList()
        assertTrue(started.toString(), VChatActivity::class.java.name in started)
        assertEquals(ann, VChatViewModel.currentRequest?.targetUid)
        assertEquals(2001, VChatViewModel.currentRequest?.type)
        assertEquals(1, VChatViewModel.state.value)
    }

    companion object {
        @JvmStatic @BeforeClass fun server() { AppServer.start() }

        @JvmStatic @AfterClass fun stopServer() = AppServer.stop()
    }
}
