package com.netease.bae.message.impl.matchorder

import android.Manifest
import android.os.Looper
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.test.platform.app.InstrumentationRegistry
import biz.zentafen.IMatchBizInterface
import com.netease.appcommon.dialog.SimpleDialog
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
import unnamed.ActivityProvider
import unnamed.AppStringResIds
import unnamed.ServiceFacade
import unnamed.ServiceLocator
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class OrderMatchTest {

    @Test
    fun womanTakingCallOrdersIsMatchedThroughTheOrderDialog() {
        val app = RuntimeEnvironment.getApplication()
        JobStart.startLoggedIn()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        val login = ServiceFacade.getService(INetworkService::class.java).apiRetrofit.create(MiddleLoginService::class.java)
        assertTrue(runBlocking { login.initProfile(mapOf("nickname" to "Amy", "gender" to 2)) }.isSuccess)
        val (bob, cookie) = JobStart.otherUser()
        JobStart.read(JobStart.call("middle/user/profile/init?nickname=Bob&gender=1", cookie))
        // home asks, a few seconds after it opens, whether she may take call orders; the server lets women
        Robolectric.buildActivity(LoadingActivity::class.java).setup()
        JobStart.settle()
        JobStart.next(MainActivity::class.java)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        JobStart.settle()
        // (the home shown by then is a new instance of it)
        val home = ServiceLocator.getService(ActivityProvider::class.java).nowActiveActivity as MainActivity

        // she starts taking video call orders (the web page's bridge call); the checks ask her to keep her face in view
        var started: Boolean? = null
        ServiceLocator.get(IMatchBizInterface::class.java).matchOrderDispatcher(home, 2001, true) { started = it }
        JobStart.settle()
        val face = home.supportFragmentManager.fragments.first { it is SimpleDialog } as DialogFragment
        var enter = JobStart.find(face.requireDialog().window!!.decorView, home.getString(AppStringResIds.vchat_enter))
        while (!enter!!.hasOnClickListeners()) enter = enter.parent as View
        enter.performClick()
        JobStart.settle()
        assertEquals(true, started)

        // Bob asks for a video match: the server pairs him with her open order, and the order dialog counts down
        JobStart.read(JobStart.call("gmoyi/realtime/match/request?type=2001&source=0", cookie))
        JobStart.settle()
        assertNotNull(home.supportFragmentManager.fragments.firstOrNull { it is MatchConnectingOrderDialog })
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        JobStart.settle()
        val opened = generateSequence { shadowOf(app).nextStartedActivity }.map { it.component?.className }.toList()
        assertTrue(opened.toString(), VChatActivity::class.java.name in opened)
        assertEquals(bob, VChatViewModel.currentRequest?.targetUid)
        assertEquals(1, VChatViewModel.state.value)
    }

    companion object {
        @JvmStatic @BeforeClass fun server() { AppServer.start() }

        @JvmStatic @AfterClass fun stopServer() = AppServer.stop()
    }
}

// a class of its own: the app starts once per JVM (surefire forks one per class)
@RunWith(RobolectricTestRunner::class)
class OrderTagResumeTest {

    @Test
    fun orderTagStaysOnHomeWhenSheComesBackToIt() {
        JobStart.startLoggedIn()
        val login = ServiceFacade.getService(INetworkService::class.java).apiRetrofit.create(MiddleLoginService::class.java)
        assertTrue(runBlocking { login.initProfile(mapOf("nickname" to "Amy", "gender" to 2)) }.isSuccess)
        Robolectric.buildActivity(LoadingActivity::class.java).setup()
        JobStart.settle()
        JobStart.next(MainActivity::class.java)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        JobStart.settle()
        val home = ServiceLocator.getService(ActivityProvider::class.java).nowActiveActivity as MainActivity

        // she leaves the app for a moment (the home is paused, nothing else comes up) and comes back
        InstrumentationRegistry.getInstrumentation().run {
            callActivityOnPause(home); callActivityOnStop(home); callActivityOnRestart(home); callActivityOnStart(home); callActivityOnResume(home)
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        JobStart.settle()
        // the order tag still appears on the home, ready for calls
        assertNotNull(JobStart.find(home.window.decorView, home.getString(AppStringResIds.vchat_readyForCall)))
    }

    companion object {
        @JvmStatic @BeforeClass fun server() { AppServer.start() }

        @JvmStatic @AfterClass fun stopServer() = AppServer.stop()
    }
}
