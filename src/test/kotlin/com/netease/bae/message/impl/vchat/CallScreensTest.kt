/*
 * Tests the call screens after a video or voice call from Ann is answered: a content-review flag
 * that brings up a tip, and the voice call's bottom bar. The top-level answeredCall helper does
 * the shared setup. It logs in, grants camera and microphone, starts the app through
 * LoadingActivity and home, and has Ann request the call. It then builds the VChatActivity that
 * was started and picks up until the view model's state reads 2. Both test classes start the
 * in-process server before the class and stop it after, and drive and read the call through
 * VChatViewModel's values.
 */
package com.netease.bae.message.impl.vchat

import android.Manifest
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.netease.appcommon.widget.BaeNormalBtn
import com.netease.bae.MainActivity
import com.netease.bae.app.LoadingActivity
import com.netease.bae.message.impl.vchat.porn.PornTipDialogFragment
import com.netease.bae.message.impl.vchat.ui.VChatActivity
import com.netease.bae.message.impl.vchat.vm.VChatViewModel
import com.talkhub.server.AppServer
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import start.JobStart
import start.JobStart.settle
import unnamed.StringIds
import unnamed.ViewIds2
import unnamed.ViewIds3
import java.time.Duration

/** Ann calls this user (type 2000 video, 1000 voice) and this user answers: the connected call screen, this user and Ann. */
private fun answeredCall(type: Int): Triple<VChatActivity, String, String> {
    val app = RuntimeEnvironment.getApplication()
    val me = JobStart.startLoggedIn()
    shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
    val (ann, annCookie) = JobStart.otherUser()
    // Ann's nickname and gender are set before she calls.
    JobStart.read(JobStart.call("middle/user/profile/init?nickname=Ann&gender=2", annCookie))
    Robolectric.buildActivity(LoadingActivity::class.java).setup()
    settle()
    JobStart.next(MainActivity::class.java)
    // type is passed through unchanged: 2000 for video, 1000 for voice.
    JobStart.read(JobStart.call("gmoyi/realtime/converse/request?targetUserId=$me&type=$type", annCookie))
    settle()
    // Drains started intents until the VChatActivity one. If the queue empties first,
    // nextStartedActivity's null ends the sequence and first throws NoSuchElementException.
    val started = generateSequence { shadowOf(app).nextStartedActivity }.first { it.component?.className == VChatActivity::class.java.name }
    val call = Robolectric.buildActivity(VChatActivity::class.java, started).setup().get()
    settle()
    call.findViewById<View>(ViewIds2.pickupContainer)!!.performClick()
    settle()
    // Picking up must leave the state at 2, the connected value the tests below start from.
    assertEquals(2, VChatViewModel.state.value)
    return Triple(call, me, ann)
}

@RunWith(RobolectricTestRunner::class)
class PornTipTest {

    /**
     * Null when no tip is attached, and also when more than one is.
     */
    private fun tip(call: VChatActivity) = call.supportFragmentManager.fragments.filterIsInstance<PornTipDialogFragment>().singleOrNull()

    @Test
    fun flaggedVideoShowsTheTipUntilItsWaitEndsOrTheFlaggedUserConfirms() {
        val (call, me, ann) = answeredCall(2000)
        val channel = VChatViewModel.currentRequest!!.channel

        // the content review flags Ann's video for 3 s: this user is told, with no button to press, and the tip
        // closes itself when the wait is over
        assertTrue(AppServer.flagVideo(channel, ann, 3))
        settle()
        val other = tip(call)!!.requireView()
        // For the other user's flag, the warning string is shown while the only button stays gone.
        assertTrue(JobStart.find(other, call.getString(StringIds.vchat_pornWarnForOther)) != null)
        assertEquals(View.GONE, JobStart.views(other).filterIsInstance<BaeNormalBtn>().single().visibility)
        // Idling 5 s of main-looper time passes the 3 s wait, so the tip and pornInfo must both be
        // cleared.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        settle()
        assertNull(tip(call))
        assertNull(VChatViewModel.pornInfo.value)

        // now this user's own video is flagged for 30 s: the tip counts the seconds down and this user confirms it
        assertTrue(AppServer.flagVideo(channel, me, 30))
        settle()
        val mine = tip(call)!!.requireView()
        val title = JobStart.views(mine).filterIsInstance<TextView>().first { it.text.contains("comes back in") }
        // With a 30 s flag, the shown count must already be between 20 and 29, for example "comes
        // back in 29 s". The title text serves as the failure message.
        assertTrue(title.text.toString(), Regex("in (2\\d) s").containsMatchIn(title.text))
        val confirm = JobStart.views(mine).filterIsInstance<BaeNormalBtn>().single()
        assertEquals(View.VISIBLE, confirm.visibility)
        // Confirming clears the tip and pornInfo without waiting out the 30 s.
        confirm.performClick()
        settle()
        assertNull(tip(call))
        assertNull(VChatViewModel.pornInfo.value)
    }

    companion object {
        @JvmStatic @BeforeClass fun server() { AppServer.start() }

        @JvmStatic @AfterClass fun stopServer() = AppServer.stop()
    }
}

/** Voice calls (each test class runs in its own JVM, as the app starts once in it). */
@RunWith(RobolectricTestRunner::class)
class VoiceCallTest {

    @Test
    fun answeredVoiceCallShowsItsBottomBarWhoseButtonsMuteAndSwitchTheSpeaker() {
        val call = answeredCall(1000).first
        // the voice call's bar: the call's duration over the buttons
        val mute = call.findViewById<View>(ViewIds3.muteAudio)!!
        assertEquals(View.VISIBLE, mute.visibility)
        // A duration such as 00:05 (two digits, a colon, two digits) must show somewhere on the
        // screen.
        assertTrue(JobStart.views(call.window.decorView).filterIsInstance<TextView>().any { Regex("^\\d\\d:\\d\\d$").matches(it.text) })
        // The starting state is read first, with null counted as false, so the check holds
        // whichever way the toggle starts.
        val muted = VChatViewModel.localAudioMuted.value == true
        mute.performClick()
        settle()
        assertEquals(!muted, VChatViewModel.localAudioMuted.value == true)
        val speaker = VChatViewModel.speakerOn.value == true
        call.findViewById<View>(ViewIds3.openSpeaker)!!.performClick()
        settle()
        assertEquals(!speaker, VChatViewModel.speakerOn.value == true)
        call.findViewById<View>(ViewIds3.hangUp)!!.performClick()
        settle()
        // Hanging up must move the state from 2 to 3.
        assertEquals(3, VChatViewModel.state.value)
    }

    companion object {
        @JvmStatic @BeforeClass fun server() { AppServer.start() }

        @JvmStatic @AfterClass fun stopServer() = AppServer.stop()
    }
}
