package com.netease.bae.feed.impl

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.netease.appcommon.picker.ImagePickerActivity
import com.netease.bae.app.LoadingActivity
import com.netease.bae.feed.impl.personal.PersonalFeedsActivity
import com.netease.bae.feed.impl.publish.ui.FeedsPublishActivity
import com.netease.bae.user.i.Session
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
import unnamed.GiftItem
import unnamed.ServiceFacade
import unnamed.ViewIds2
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class FeedsTest {

    @Test
    fun publishedPostShowsInOwnFeeds() {
        val app = RuntimeEnvironment.getApplication()
        Robolectric.buildActivity(LoadingActivity::class.java).setup()
        settle()
        shadowOf(app).nextStartedActivity
        val login = ServiceFacade.getService(INetworkService::class.java).apiRetrofit.create(MiddleLoginService::class.java)
        val user = runBlocking { login.anonymousLogin() }
        Session.onLogin(user.data!!.userId!!)

        // The publish screen opens the picker at once; the user picks one picture.
        val publish = Robolectric.buildActivity(FeedsPublishActivity::class.java).setup().get()
        settle()
        val picker = shadowOf(app).nextStartedActivity
        assertEquals(ImagePickerActivity::class.java.name, picker?.component?.className)
        val picture = File(app.cacheDir, "pick.png")
        picture.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        shadowOf(publish).receiveResult(picker, Activity.RESULT_OK, Intent()
            .putExtra("res_data", arrayListOf(GiftItem("file://" + picture.path)))
            .putExtra("type_query", 1))
        settle()

        publish.findViewById<EditText>(ViewIds2.content_feeds_publish)!!.setText("hello feeds")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        publish.findViewById<View>(ViewIds2.publishImage)!!.performClick()
        repeat(40) { if (!publish.isFinishing) settle() }
        assertTrue(publish.isFinishing)

        // The post is in the user's own feeds, as the server lists them.
        val mine = Intent(app, PersonalFeedsActivity::class.java).putExtra("userId", Session.userId)
        val personal = Robolectric.buildActivity(PersonalFeedsActivity::class.java, mine).setup().get()
        settle()
        assertNotNull(find(personal.window.decorView, "hello feeds"))
    }

    private fun find(view: View, text: String): View? = when {
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }

    private fun settle() {
        repeat(20) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
    }

    companion object {
        @JvmStatic @BeforeClass fun server() { AppServer.start() }

        @JvmStatic @AfterClass fun stopServer() = AppServer.stop()
    }
}
