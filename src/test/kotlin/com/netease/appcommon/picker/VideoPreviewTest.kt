/*
 * Drives two flows through the video preview screen under Robolectric, against a local server
 * started once per class. From the picker, a confirmed video becomes the picker's result. From the
 * post composer, the preview's delete button removes the single video. Each step takes the intent
 * the previous activity started from the application shadow and builds the next activity from it.
 * The preview's result intent is then fed back through receiveResult, since Robolectric does not
 * deliver activity results between activities by itself. JobStart.settle follows each step so that
 * posted main-thread work runs before any assertion.
 */
package com.netease.appcommon.picker

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.netease.appcommon.R
import com.netease.appcommon.picker.meta.MediaInfo
import com.netease.appcommon.picker.video.VideoPreviewActivity
import com.netease.appcommon.picker.vm.ImagePickerViewModel
import com.netease.bae.feed.impl.publish.ui.FeedsPublishActivity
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
import unnamed.GiftItem
import unnamed.ViewIds2

@RunWith(RobolectricTestRunner::class)
class VideoPreviewTest {

    @Test
    fun videoIsTakenFromItsPreview() {
        val app = RuntimeEnvironment.getApplication()
        // The session is set up before any activity is built, so the picker's setup runs logged
        // in.
        JobStart.startLoggedIn()
        // The picker is opened with the need_select_video extra set to true; setup() takes it
        // through create, start and resume.
        val picker = Robolectric.buildActivity(ImagePickerActivity::class.java,
            Intent(app, ImagePickerActivity::class.java).putExtra("need_select_video", true)).setup().get()
        JobStart.settle()
        // a video is picked on the video page; the finish button shows it in the preview first
        ViewModelProvider(picker)[ImagePickerViewModel::class.java].pendingMedia.value =
            arrayListOf(MediaInfo("content://media/external/video/media/2").apply { videoThumbnail = "/thumb.jpg" })
        // This call must come after the assignment above. ViewModelProvider on the same activity
        // returns the instance the picker reads, so the pending video is what it confirms.
        picker.confirmSelection()
        // This intent is used twice: to build the preview, and as the request intent in
        // receiveResult, which ties the result to that start.
        val open = shadowOf(app).nextStartedActivity
        val preview = Robolectric.buildActivity(VideoPreviewActivity::class.java, open).setup().get()
        JobStart.settle()
        // The confirm button is found by the text of the app's own string resource, so the lookup
        // follows whatever language the test runs in. The !! fails the test if no view shows that
        // text.
        JobStart.find(preview.window.decorView, preview.getString(R.string.common_confirm))!!.performClick()
        assertTrue(preview.isFinishing)
        // The picker receives the preview's result intent as if the preview had returned normally.
        shadowOf(picker).receiveResult(open, Activity.RESULT_OK, shadowOf(preview).resultIntent)
        // the confirmed video is the picker's answer
        assertTrue(picker.isFinishing)
        // The cast is unchecked because generic type arguments are erased at runtime, so a wrong
        // element type would only fail inside the map below.
        @Suppress("UNCHECKED_CAST")
        val picked = shadowOf(picker).resultIntent.getSerializableExtra("res_data") as ArrayList<GiftItem>
        assertEquals(listOf("content://media/external/video/media/2"), picked.map { it.url })
    }

    /**
     * The server starts before the class's tests and stops after them, so each test class in this
     * file brings its own copy of these hooks.
     */
    companion object {
        @JvmStatic @BeforeClass fun server() { AppServer.start() }
        @JvmStatic @AfterClass fun stopServer() = AppServer.stop()
    }
}

/** The preview of a video already in a post (a class of its own, as the app starts once in a test JVM). */
@RunWith(RobolectricTestRunner::class)
class VideoDeleteTest {

    @Test
    fun videoIsDroppedFromThePostByItsPreview() {
        val app = RuntimeEnvironment.getApplication()
        JobStart.startLoggedIn()
        // Built with no intent; the picker intent its setup starts is taken from the queue below.
        val publish = Robolectric.buildActivity(FeedsPublishActivity::class.java).setup().get()
        JobStart.settle()
        // the picker answers with one video, which the post shows large
        val pick = shadowOf(app).nextStartedActivity
        // The result is built by hand: type_query 2 with one GiftItem in res_data. The request
        // intent must be the one the publish screen started.
        shadowOf(publish).receiveResult(pick, Activity.RESULT_OK, Intent().putExtra("type_query", 2)
            .putExtra("res_data", arrayListOf(GiftItem("content://media/external/video/media/2", "/thumb.jpg"))))
        JobStart.settle()
        val single = publish.findViewById<View>(ViewIds2.singleVideoContainer)
        assertEquals(View.VISIBLE, single.visibility)
        // its play icon opens the preview, whose delete button drops the video from the post
        publish.findViewById<View>(ViewIds2.iconVideoPlay).performClick()
        val open = shadowOf(app).nextStartedActivity
        val preview = Robolectric.buildActivity(VideoPreviewActivity::class.java, open).setup().get()
        JobStart.settle()
        JobStart.find(preview.window.decorView, preview.getString(R.string.common_delete))!!.performClick()
        assertTrue(preview.isFinishing)
        shadowOf(publish).receiveResult(open, Activity.RESULT_OK, shadowOf(preview).resultIntent)
        JobStart.settle()
        // After the delete, the single-video container is hidden and the picture grid is visible
        // again.
        assertEquals(View.GONE, single.visibility)
        assertEquals(View.VISIBLE, publish.findViewById<View>(ViewIds2.pics_feeds_publish).visibility)
    }

    companion object {
        @JvmStatic @BeforeClass fun server() { AppServer.start() }
        @JvmStatic @AfterClass fun stopServer() = AppServer.stop()
    }
}
