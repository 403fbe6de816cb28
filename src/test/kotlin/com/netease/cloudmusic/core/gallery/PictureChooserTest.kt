/*
 * Runs the gallery service's chooser end to end for a cropped picture. The service starts the
 * chooser for a result. A tap on the picture starts the cropper. The cropper's result, handed
 * back, makes the chooser finish with the cropped file's path and the caller's tag. A content
 * provider is registered under the authority "media" and storage reading is granted before
 * anything launches, so the chooser has pictures to list. Results are passed between activities by
 * hand with receiveResult, since Robolectric does not deliver them.
 */
package com.netease.cloudmusic.core.gallery

import android.Manifest
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import com.netease.appcommon.picker.ImagesTest
import com.netease.cloudmusic.core.gallery.activity.PictureVideoChooserActivity
import com.talkhub.server.AppServer
import com.yalantis.ucrop.UCrop
import com.yalantis.ucrop.UCropActivity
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
import unnamed.ActivityArgs
import unnamed.CacheDirs
import unnamed.IdResources
import unnamed.ServiceFacade
import unnamed.StringResources2
import java.io.File

@RunWith(RobolectricTestRunner::class)
class PictureChooserTest {

    @Test
    fun pictureFromTheChooserIsCroppedAndHandedBack() {
        val app = RuntimeEnvironment.getApplication()
        // The provider and the permission must be in place before the chooser is built, because it
        // lists pictures when it is set up.
        Robolectric.buildContentProvider(ImagesTest.Gallery::class.java).create("media")
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        JobStart.startLoggedIn()

        // the gallery service the app registers at start opens the chooser for a cropped picture
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Request code 3 comes back on the started intent. Key "7" comes back in the result as
        // request_tag.
        ServiceFacade.getService(IGallery::class.java).launch(host, ActivityArgs.create(UCrop.Options(), true).withKey("7"), 3)
        val pick = shadowOf(host).nextStartedActivityForResult
        assertEquals(3, pick.requestCode)
        val chooser = Robolectric.buildActivity(PictureVideoChooserActivity::class.java, pick.intent).setup().get()
        JobStart.settle()
        assertNotNull(JobStart.find(chooser.window.decorView, chooser.getString(StringResources2.allPhoto)))
        // a tap on the picture (beside the camera cell) sends it to the cropper
        val cell = all(chooser.window.decorView).single { it.id == IdResources.picture }.parent as View
        cell.findViewById<View>(IdResources.mask).performClick()
        val crop = shadowOf(chooser).nextStartedActivity
        val cropper = Robolectric.buildActivity(UCropActivity::class.java, crop).setup().get()
        // The cropper's result code and intent, as they stand after setup, are handed back to the
        // chooser. That hand-back is what drives the chooser's crop handling.
        shadowOf(chooser).receiveResult(crop, shadowOf(cropper).resultCode, shadowOf(cropper).resultIntent)
        assertTrue(chooser.isFinishing)

        // the cropped file, in the app's crop folder, goes back under the caller's tag
        val result = shadowOf(chooser).resultIntent
        assertEquals(Activity.RESULT_OK, shadowOf(chooser).resultCode)
        assertEquals("7", result.getStringExtra("request_tag"))
        val picture = File(result.getStringExtra("picture")!!)
        // The file must sit directly in the "Image" cache folder and have content, which shows the
        // crop was written out.
        assertEquals(File(CacheDirs.getDirPath("Image")), picture.parentFile)
        assertTrue(picture.length() > 0)
    }

    /**
     * Flattens the view tree depth first, listing each parent before its children and including
     * the root itself.
     */
    private fun all(v: View): List<View> = listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { all(v.getChildAt(it)) } else emptyList()

    companion object {
        @JvmStatic @BeforeClass fun server() { AppServer.start() }
        @JvmStatic @AfterClass fun stopServer() = AppServer.stop()
    }
}
