/*
 * Checks that a picture shared to WhatsApp leaves in an ACTION_SEND intent addressed to that
 * package, with the image given as a content URI and not a file path. The test installs the
 * package, writes a small file into the cache directory and shares it from a bare activity. It
 * then inspects the first activity the share screen starts.
 */
package com.netease.cloudmusic.live.overseas

import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import com.netease.cloudmusic.share.framework.IShareService
import com.talkhub.server.AppServer
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import start.JobStart
import unnamed.ServiceLocator
import unnamed.ShareContent2
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ShareImageTest {

    @Test
    fun pictureIsHandedToTheAppThroughTheFileProvider() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = "com.whatsapp"
            applicationInfo = ApplicationInfo().apply { packageName = "com.whatsapp" }
        })
        JobStart.startLoggedIn()
        // The file only has to exist; the assertions check its URI and never its bytes.
        val picture = File(app.cacheDir, "card.png").apply { writeBytes(ByteArray(16)) }
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val card = ShareContent2().apply { type = 2; desc = "Night Owls"; imagePath = picture.path }
        ServiceLocator.getService(IShareService::class.java).share(host, "whatsapp", card)

        val share = JobStart.next(OverseaShareActivity::class.java)
        JobStart.settle()
        val send = shadowOf(share).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("com.whatsapp", send.`package`)
        // The untyped getParcelableExtra overload is deprecated on newer API levels, hence the
        // suppression.
        @Suppress("DEPRECATION")
        val stream = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        // The expected URI joins the provider authority, a cache segment and the file name, so
        // renaming card.png changes it.
        assertEquals("content://com.netease.heatup.fileprovider/cache/card.png", stream.toString())
    }

    companion object {
        @JvmStatic @BeforeClass fun server() { AppServer.start() }
        @JvmStatic @AfterClass fun stopServer() = AppServer.stop()
    }
}
