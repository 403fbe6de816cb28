package com.netease.appcommon.picker

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import com.netease.appcommon.R
import com.netease.appcommon.picker.meta.MediaInfo
import com.netease.appcommon.picker.video.VideoPreviewActivity
import com.netease.appcommon.picker.vm.ImagePickerViewModel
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

@RunWith(RobolectricTestRunner::class)
class VideoPreviewTest {

    @Test
    fun videoIsTakenFromItsPreview() {
        val app = RuntimeEnvironment.getApplication()
        JobStart.startLoggedIn()
        val picker = Robolectric.buildActivity(ImagePickerActivity::class.java,
            Intent(app, ImagePickerActivity::class.java).putExtra("need_select_video", true)).setup().get()
        JobStart.settle()
        // a video is picked on the video page; the finish button shows it in the preview first
        ViewModelProvider(picker)[ImagePickerViewModel::class.java].pendingMedia.value =
            arrayListOf(MediaInfo("content://media/external/video/media/2").apply { videoThumbnail = "/thumb.jpg" })
        picker.confirmSelection()
        val open = shadowOf(app).nextStartedActivity
        val preview = Robolectric.buildActivity(VideoPreviewActivity::class.java, open).setup().get()
        JobStart.settle()
        JobStart.find(preview.window.decorView, preview.getString(R.string.common_confirm))!!.performClick()
        assertTrue(preview.isFinishing)
        shadowOf(picker).receiveResult(open, Activity.RESULT_OK, shadowOf(preview).resultIntent)
        // the confirmed video is the picker's answer
        assertTrue(picker.isFinishing)
        @Suppress("UNCHECKED_CAST")
        val picked = shadowOf(picker).resultIntent.getSerializableExtra("res_data") as ArrayList<GiftItem>
        assertEquals(listOf("content://media/external/video/media/2"), picked.map { it.url })
    }

    companion object {
        @JvmStatic @BeforeClass fun server() { AppServer.start() }
        @JvmStatic @AfterClass fun stopServer() = AppServer.stop()
    }
}
