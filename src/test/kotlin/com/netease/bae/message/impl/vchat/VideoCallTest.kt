package com.netease.bae.message.impl.vchat

import android.Manifest
import android.app.Activity
import android.content.ClipboardManager
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.netease.appcommon.ui.avatar.AvatarImage
import com.netease.bae.MainActivity
import com.netease.bae.main.MainTabView
import com.netease.bae.app.LoadingActivity
import com.netease.bae.message.databinding.ActivityVchatBinding
import com.netease.bae.message.impl.vchat.beauty.BeautyDialogFragment
import com.netease.bae.message.impl.vchat.ui.FeedBackActivity
import com.netease.bae.message.impl.vchat.ui.FeedBackDialog
import com.netease.bae.message.impl.vchat.ui.VChatActivity
import com.netease.bae.message.impl.vchat.vm.VChatViewModel
import com.netease.bae.profile.person.PersonDetailActivity
import com.netease.heatup.gift.impl.GiftDialog
import com.netease.lava.nertc.sdk.video.NERtcVideoView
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
import unnamed.FilterMetaAdapter
import unnamed.ViewIdConstants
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
        val home = Robolectric.buildActivity(MainActivity::class.java, shadowOf(app).nextStartedActivity).setup()

        // Ann calls this user on video: the server tells this device, and the call screen opens ringing (the home's own
        // prompts, binding a phone, are left aside)
        JobStart.read(JobStart.call("gmoyi/realtime/converse/request?targetUserId=$me&type=2000", annCookie))
        settle()
        val started = generateSequence { shadowOf(app).nextStartedActivity }.first { it.component?.className == VChatActivity::class.java.name }
        val callScreen = Robolectric.buildActivity(VChatActivity::class.java, started).setup()
        var call = callScreen.get()
        home.pause().stop()
        settle()
        val channel = VChatViewModel.currentRequest!!.channel
        assertEquals(1, VChatViewModel.state.value)

        // this user answers: both join the call's channel and meet there, and the call screen shows Ann's video
        call.findViewById<View>(ViewIds2.pickupContainer)!!.performClick()
        settle()
        assertEquals(2, VChatViewModel.state.value)
        showsVideo(call)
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

        // a tap on Ann's avatar opens her profile, where the call's window is small and a finger below it reaches her
        // number; a tap on the window, and then the back key there, bring the same call screen back (singleTask), with no
        // window on it, Ann's video back on it, and its own controls take the finger
        for (back in listOf(false, true)) {
            JobStart.tap(JobStart.views(JobStart.layOut(call)).filterIsInstance<AvatarImage>().first { it.hasOnClickListeners() })
            callScreen.pause().stop()
            val profile = JobStart.next(PersonDetailActivity::class.java)
            val window = smallWindow(profile)
            val number = profile.findViewById<TextView>(ViewIdConstants.tvId)
            JobStart.tap(number)
            assertTrue(number.text.endsWith(profile.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text))
            if (back) {
                profile.onBackPressed()
            } else {
                JobStart.tap(window)
                assertEquals(VChatActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
            }
            callScreen.restart().resume()
            settle()
            showsVideo(call)
            takesTaps(call)
        }
        // the back key on the call goes home: the window is small there, and a finger below it switches the home's tab
        call.onBackPressed()
        callScreen.pause()
        home.restart().resume()
        callScreen.stop().destroy()
        settle()
        val tab = JobStart.views(smallWindow(home.get()).rootView).filterIsInstance<MainTabView>().last()
        JobStart.tap(tab)
        assertTrue(tab.isSelected)
        // a tap on the window brings the call screen back, with Ann's video
        JobStart.tap(smallWindow(home.get()))
        home.pause().stop()
        call = JobStart.next(VChatActivity::class.java)
        showsVideo(call)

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

    /** The call's floating window on screen, laid out at phone size: a small one, with Ann's video. */
    private fun smallWindow(screen: Activity): View = JobStart.layOut(screen).findViewWithTag<View>("v_chat")!!.also {
        assertTrue("${it.width}x${it.height}", it.width < 360 && it.height < 640)
        video(it)
    }

    /** The call screen shows Ann's video in its camera container. */
    private fun showsVideo(call: VChatActivity) = video(JobStart.binding<ActivityVchatBinding>(JobStart.layOut(call)).cameraContainer)

    /** Ann's video under root: her render view, laid out at a size above zero. */
    private fun video(root: View) = JobStart.views(root).filterIsInstance<NERtcVideoView>().single().also {
        assertTrue("${it.width}x${it.height}", it.isShown && it.width > 0 && it.height > 0)
    }

    /** The call screen shows no floating window, and its camera switch and gift entry take a finger's taps. */
    private fun takesTaps(call: VChatActivity) {
        assertNull(JobStart.layOut(call).findViewWithTag("v_chat"))
        val front = VChatViewModel.frontCamera.value
        JobStart.tap(call.findViewById(ViewIds2.switchCamera))
        assertEquals(front != true, VChatViewModel.frontCamera.value)
        JobStart.tap(call.findViewById(ViewIds2.giftEntry))
        call.supportFragmentManager.fragments.filterIsInstance<GiftDialog>().single().dismiss()
        settle()
    }

    companion object {
        @JvmStatic @BeforeClass fun server() { AppServer.start() }

        @JvmStatic @AfterClass fun stopServer() = AppServer.stop()
    }
}
