package com.netease.bae.home.impl.match

import android.Manifest
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.netease.bae.MainActivity
import com.netease.bae.app.LoadingActivity
import com.netease.bae.home.impl.HomeTabFragment
import com.netease.bae.home.impl.match.pre.FaceMatchViewModel
import com.netease.bae.home.impl.vm.AudioMatchParamsViewModel
import com.netease.bae.message.impl.vchat.ui.MatchNoOperatorActivity
import com.netease.bae.message.impl.vchat.ui.VChatActivity
import com.netease.bae.message.impl.vchat.vm.VChatViewModel
import com.talkhub.server.AppServer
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
import org.robolectric.shadows.ShadowToast
import start.JobStart
import unnamed.StringIds
import unnamed.ViewIds2
import unnamed.ViewIds3
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class VideoMatchTest {

    @Test
    fun matchedVideoCallNobodyAcceptsEndsOnTheNoOperatorPage() {
        val app = RuntimeEnvironment.getApplication()
        val me = JobStart.startLoggedIn()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        val (ann, cookie) = JobStart.otherUser()
        JobStart.read(JobStart.call("middle/user/profile/init?nickname=Ann&gender=2", cookie))
        // Ann waits for a video match; home opens (so the app is logged in to the IM service) with its match guide
        // showing her waiting request, and matching at no cost
        JobStart.read(JobStart.call("gmoyi/realtime/match/request?type=2001", cookie))
        Robolectric.buildActivity(LoadingActivity::class.java).setup()
        JobStart.settle()
        val home = JobStart.next(MainActivity::class.java)
        val tab = home.supportFragmentManager.fragments.first { it is HomeTabFragment }
        val params = ViewModelProvider(tab)[AudioMatchParamsViewModel::class.java].state.param
        assertEquals(me.toLong() to 0, params?.userId to params?.type)
        val guide = JobStart.find(home.window.decorView, "Ann is waiting")
        assertNotNull(JobStart.find(guide!!.parent as View, "Tap for a video match"))
        assertTrue(JobStart.clickable(guide).hasOnClickListeners())

        // this user asks for a video match too (the match page's request): the server pairs them and tells this user
        // over IM, and the match call opens with its accept and decline buttons
        ViewModelProvider(home)[FaceMatchViewModel::class.java].startMatch(0, 2001).observeForever { }
        JobStart.settle()
        val call = JobStart.next(VChatActivity::class.java)
        assertEquals(2001, VChatViewModel.currentRequest?.type)
        assertEquals(ann, VChatViewModel.currentRequest?.targetUid)
        val accept = call.findViewById<View>(ViewIds3.accept)
        assertNotNull(accept)
        assertTrue(accept.hasOnClickListeners())
        // Ann's request is closed: her heartbeat finds it no longer open
        val beat = JobStart.read(JobStart.call("gmoyi/realtime/match/request/heartbeat?matchId=1", cookie))
        assertTrue(beat, beat.startsWith("{\"code\":404"))

        // nobody accepts within ten seconds: the call ends and the no-operator page opens
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11))
        JobStart.settle()
        val next = generateSequence { shadowOf(app).nextStartedActivity }.map { it.component?.className }.toList()
        assertTrue(next.toString(), MatchNoOperatorActivity::class.java.name in next)
    }

    companion object {
        @JvmStatic @BeforeClass fun server() { AppServer.start() }

        @JvmStatic @AfterClass fun stopServer() = AppServer.stop()
    }
}

/** A break match, then an ordinary call (each test class runs in its own JVM, as the app starts once in it). */
@RunWith(RobolectricTestRunner::class)
class BreakMatchTest {

    @Test
    fun callAfterABreakMatchEndsWithThePlainCallEndToast() {
        val app = RuntimeEnvironment.getApplication()
        val me = JobStart.startLoggedIn()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        val (ann, cookie) = JobStart.otherUser()
        JobStart.read(JobStart.call("middle/user/profile/init?nickname=Ann&gender=2", cookie))
        // home is open, so the app is logged in to the IM service
        Robolectric.buildActivity(LoadingActivity::class.java).setup()
        JobStart.settle()
        JobStart.next(MainActivity::class.java)

        // the servers match this user with Ann in a break match (the replacement runs none, so its notice is sent as
        // theirs): the match call opens with its accept and decline buttons
        AppServer.notifyUser(me, 5007, mapOf("type" to 2001, "channel" to "break1", "token" to "", "supplier" to 1,
            "matchId" to 1, "source" to 0, "receiveType" to "break", "thatUserId" to ann, "thatUserImAccId" to ann,
            "thatUserName" to "Ann", "thatUserGender" to 2, "timestamp" to System.currentTimeMillis()))
        JobStart.settle()
        JobStart.next(VChatActivity::class.java)
        assertEquals("break1", VChatViewModel.currentRequest?.channel)
        // nobody accepts within ten seconds: the match ends and the no-operator page opens
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11))
        JobStart.settle()
        val next = generateSequence { shadowOf(app).nextStartedActivity }.map { it.component?.className }.toList()
        assertTrue(next.toString(), MatchNoOperatorActivity::class.java.name in next)

        // later Ann calls this user on video and this user answers
        JobStart.read(JobStart.call("gmoyi/realtime/converse/request?targetUserId=$me&type=2000", cookie))
        JobStart.settle()
        val call = JobStart.next(VChatActivity::class.java)
        JobStart.tap(JobStart.layOut(call).findViewById(ViewIds2.pickupContainer))
        assertEquals(2, VChatViewModel.state.value)

        // Ann hangs up: the servers tell this user the call has ended (the replacement's notice carries no text, so
        // theirs is sent), and the user sees that text, not a declined call
        val ended = app.getString(StringIds.vchat_callEnd)
        AppServer.notifyUser(me, 5001, mapOf("channel" to VChatViewModel.currentRequest!!.channel, "type" to 2000,
            "reason" to 2, "text" to ended, "thatUserId" to ann, "timestamp" to System.currentTimeMillis()))
        JobStart.settle()
        assertEquals(3, VChatViewModel.state.value)
        val toast = JobStart.views(ShadowToast.getLatestToast().view!!).filterIsInstance<TextView>().map { it.text.toString() }
        assertEquals(listOf(ended), toast.filter { it.isNotEmpty() })
    }

    companion object {
        @JvmStatic @BeforeClass fun server() { AppServer.start() }

        @JvmStatic @AfterClass fun stopServer() = AppServer.stop()
    }
}
