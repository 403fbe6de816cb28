package com.netease.bae.message.impl.vchat

import android.Manifest
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.netease.bae.MainActivity
import com.netease.bae.app.LoadingActivity
import com.netease.bae.message.impl.vchat.beauty.BeautyDialogFragment
import com.netease.bae.message.impl.vchat.ui.FeedBackActivity
import com.netease.bae.message.impl.vchat.ui.FeedBackDialog
import com.netease.bae.message.impl.vchat.ui.VChatActivity
import com.netease.bae.message.impl.vchat.vm.VChatViewModel
import com.talkhub.server.AppServer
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
import start.JobStart.settle
import unnamed.FilterMetaAdapter
import unnamed.ViewIds2
import unnamed.ViewIds3
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class VideoCallTest {

    @Test
    fun answeredCallConnectsAndEndsOnTheFeedbackPage() {
        val app = RuntimeEnvironment.getApplication()
        val me = JobStart.startLoggedIn()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        val (ann, annCookie) = JobStart.otherUser()
        JobStart.read(JobStart.call("middle/user/profile/init?nickname=Ann&gender=2", annCookie))
        // home is open, so the app is logged in to the IM service
        Robolectric.buildActivity(LoadingActivity::class.java).setup()
        settle()
        JobStart.next(MainActivity::class.java)

        // Ann calls this user on video: the server tells this device, and the call screen opens ringing (the home's own
        // prompts, binding a phone, are left aside)
        JobStart.read(JobStart.call("gmoyi/realtime/converse/request?targetUserId=$me&type=2000", annCookie))
        settle()
        val started = generateSequence { shadowOf(app).nextStartedActivity }.first { it.component?.className == VChatActivity::class.java.name }
        val call = Robolectric.buildActivity(VChatActivity::class.java, started).setup().get()
        settle()
        val channel = VChatViewModel.currentRequest!!.channel
        assertEquals(1, VChatViewModel.state.value)

        // this user answers: both join the call's channel and meet there
        call.findViewById<View>(ViewIds2.pickupContainer)!!.performClick()
        settle()
        assertEquals(2, VChatViewModel.state.value)
        // on the call the beauty settings open, with their filter, sticker and beauty pages
        call.findViewById<View>(ViewIds3.videoBeautifie)!!.performClick()
        settle()
        val beauty = call.supportFragmentManager.fragments.filterIsInstance<BeautyDialogFragment>().last()
        val pages = JobStart.views(beauty.requireView()).filterIsInstance<ViewPager2>().single()
        for (page in 0..2) {
            pages.currentItem = page
            settle()
            // the first page lists the filters
            if (page == 0) assertTrue(JobStart.views(beauty.requireView()).filterIsInstance<RecyclerView>().single { it.adapter is FilterMetaAdapter }.childCount > 0)
        }
        beauty.dismiss()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        assertTrue("${VChatViewModel.duration.value}", VChatViewModel.duration.value!! >= 5000)

        // this user hangs up the connected call: it ends and the feedback page opens for its channel
        call.findViewById<View>(ViewIds2.hangUp)!!.performClick()
        settle()
        assertEquals(3, VChatViewModel.state.value)
        val feedback = JobStart.next(FeedBackActivity::class.java)
        assertEquals(channel, feedback.intent.getStringExtra("channel"))
        // a thumbs down asks what went wrong; the answer is sent and the page closes
        feedback.findViewById<View>(ViewIds3.bad_image)!!.performClick()
        settle()
        val dialog = feedback.supportFragmentManager.fragments.filterIsInstance<FeedBackDialog>().single()
        JobStart.views(dialog.requireView()).filterIsInstance<EditText>().single().setText("No sound")
        dialog.requireView().findViewById<View>(ViewIds3.submit).performClick()
        settle()
        assertTrue(feedback.isFinishing)
    }

    companion object {
        @JvmStatic @BeforeClass fun server() { AppServer.start() }

        @JvmStatic @AfterClass fun stopServer() = AppServer.stop()
    }
}
