package com.netease.bae.feed.impl

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Rect
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.netease.appcommon.picker.ImagePickerActivity
import com.netease.appservice.router.KRouter
import com.netease.bae.MainActivity
import com.netease.bae.feed.impl.databinding.FeedsItemBinding
import com.netease.bae.feed.impl.databinding.FeedsTabFragmentBinding
import com.netease.bae.feed.impl.detail.FeedDetailActivity
import com.netease.bae.feed.impl.personal.PersonalFeedsActivity
import com.netease.bae.feed.impl.publish.repo.FeedsPublishApi
import com.netease.bae.feed.impl.publish.ui.FeedsPublishActivity
import com.netease.bae.flutter.HeatupFlutterActivity
import com.netease.bae.user.i.Session
import com.netease.heatup.R
import com.netease.bae.user.profilecommon.UserApi
import com.netease.cloudmusic.network.INetworkService
import com.netease.cloudmusic.ui.CommonMessageBubbleView
import com.talkhub.server.AppServer
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import start.JobStart
import start.JobStart.settle
import unnamed.GiftItem
import unnamed.RouteParamUtils
import unnamed.RouteRequest
import unnamed.ServiceFacade
import unnamed.ViewIds
import unnamed.ViewIds2
import java.io.File
import java.net.URL
import java.net.URLEncoder
import javax.imageio.ImageIO

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class FeedsTest {

    @Test
    fun publishedPostShowsInOwnFeeds() {
        val app = RuntimeEnvironment.getApplication()
        JobStart.startLoggedIn()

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
        settle()
        publish.findViewById<View>(ViewIds2.publishImage)!!.performClick()
        repeat(40) { if (!publish.isFinishing) settle() }
        assertTrue(publish.isFinishing)

        // The post is in the user's own feeds, as the server lists them.
        val mine = Intent(app, PersonalFeedsActivity::class.java).putExtra("userId", Session.userId)
        val personal = Robolectric.buildActivity(PersonalFeedsActivity::class.java, mine).setup().get()
        settle()
        assertNotNull(JobStart.find(personal.window.decorView, "hello feeds"))

        // The picture went up to the storage: another user reads the post, and its picture's address serves it.
        val (otherId, other) = JobStart.otherUser()
        val listed = JobStart.read(JobStart.call("gmoyi/event/event/rec/get", other))
        val url = Regex("\"pics\":\\[\\{\"url\":\"([^\"]+)").find(listed)!!.groupValues[1]
        val served = ImageIO.read(URL(url))
        assertEquals(8, served.width)

        // That user likes it and comments on it, as that user's device does.
        val id = Regex("\"id\":\"(\\d+)\"").find(listed)!!.groupValues[1]
        JobStart.read(JobStart.call("gmoyi/event/like?resourceId=$id", other))
        JobStart.read(JobStart.call("gmoyi/event/comment/add?paramVo=" + URLEncoder.encode("""{"resourceId":"$id","content":"Beautiful light"}""", "UTF-8"), other))

        // Its author deletes it from its page (the page's more menu offers delete on one's own post); it is gone.
        var row = JobStart.find(personal.window.decorView, "hello feeds")!!
        while (row.parent !is RecyclerView) row = row.parent as View
        row.performClick()
        settle()
        val detail = JobStart.next(FeedDetailActivity::class.java)
        detail.findViewById<View>(ViewIds.more)!!.performClick()
        settle()
        JobStart.clickable(JobStart.find(shadowOf(app).latestPopupWindow.contentView, app.getString(R.string.common_delete))!!).performClick()
        settle()
        JobStart.clickable(JobStart.find(ShadowDialog.getLatestDialog().window!!.decorView, app.getString(R.string.common_confirm))!!).performClick()
        settle()
        assertTrue(detail.isFinishing)
        assertFalse(JobStart.read(JobStart.call("gmoyi/event/event/rec/get", other)).contains("hello feeds"))

        // The feeds tab, through the app's route to it: the IM server told the user of the like and the comment, and
        // their count shows beside "+", off it, so a finger anywhere on "+" opens the publish screen; one on the count,
        // the notifications.
        KRouter.route(RouteRequest(app, RouteParamUtils.buildPathUri(listOf("timeline/tab"))))
        settle()
        val home = JobStart.next(MainActivity::class.java)
        val tab = JobStart.binding<FeedsTabFragmentBinding>(JobStart.layOut(home))
        assertEquals("2", tab.messageBubble.text.toString())
        val (post, count) = listOf(tab.tabIcon, tab.messageBubble).map { v -> IntArray(2).also { v.getLocationInWindow(it) }.let { Rect(it[0], it[1], it[0] + v.width, it[1] + v.height) } }
        assertFalse(Rect.intersects(post, count))
        JobStart.tap(tab.tabIcon)
        assertEquals(FeedsPublishActivity::class.java.name, shadowOf(app).nextStartedActivity?.component?.className)
        JobStart.tap(tab.messageBubble)
        assertEquals(HeatupFlutterActivity::class.java.name, shadowOf(app).nextStartedActivity?.component?.className)

        // The user follows that user, who publishes: the "Following" tab shows its dot, and opening the tab clears it.
        runBlocking { ServiceFacade.getService(INetworkService::class.java).apiRetrofit.create(UserApi::class.java).followUser(mapOf("followId" to otherId)) }
        JobStart.read(JobStart.call("gmoyi/event/event/add?paramVo=" + URLEncoder.encode("""{"type":1001,"content":"Lake at dawn"}""", "UTF-8"), other))
        settle()
        val dot = JobStart.views(tab.feedsTl).filterIsInstance<CommonMessageBubbleView>().single()
        assertTrue(dot.isShown)
        JobStart.tap(JobStart.layOut(home).findViewById(ViewIds2.biz_feeds_tab_follow))
        assertFalse(dot.isShown)
    }

    companion object {
        @JvmStatic @BeforeClass fun server() { AppServer.start() }

        @JvmStatic @AfterClass fun stopServer() = AppServer.stop()
    }
}

/** A post hidden through its menu ("shield") in the recommend feed. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class FeedsShieldTest {

    @Test
    fun refusedShieldKeepsPost() {
        val app = RuntimeEnvironment.getApplication()
        JobStart.startLoggedIn()

        // Another user's post shows in the user's recommend feed.
        val (_, other) = JobStart.otherUser()
        val added = JobStart.read(JobStart.call("gmoyi/event/event/add?paramVo=" + URLEncoder.encode("""{"type":1001,"content":"Misty harbour"}""", "UTF-8"), other))
        val id = Regex("\"id\":\"(\\d+)\"").find(added)!!.groupValues[1]
        KRouter.route(RouteRequest(app, RouteParamUtils.buildPathUri(listOf("timeline/tab"))))
        settle()
        val home = JobStart.next(MainActivity::class.java)
        var row = JobStart.find(JobStart.layOut(home), "Misty harbour")!!
        while (row.parent !is RecyclerView) row = row.parent as View

        // Its author deletes it meanwhile, so the server refuses to hide it when the user picks "shield" from its menu.
        JobStart.read(JobStart.call("gmoyi/event/event/delete?id=$id", other))
        JobStart.tap(JobStart.binding<FeedsItemBinding>(row).moreImage)
        JobStart.clickable(JobStart.find(shadowOf(app).latestPopupWindow.contentView, app.getString(R.string.feeds_shieldContent))!!).performClick()
        settle()
        assertTrue(AppServer.served().contains("gmoyi/event/event/screen"))
        val done = app.getString(R.string.feeds_shieldSuccess)
        assertFalse(ShadowToast.showedToast(done) || shadowOf(app).shownToasts.any { it.view?.let { v -> JobStart.find(v, done) } != null })
        assertNotNull(JobStart.find(JobStart.layOut(home), "Misty harbour"))
    }

    companion object {
        @JvmStatic @BeforeClass fun server() { AppServer.start() }

        @JvmStatic @AfterClass fun stopServer() = AppServer.stop()
    }
}

/** The share image on the user's own posts in their own feeds. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class FeedsOwnShareTest {

    @Test
    fun ownPostShowsShareImage() {
        val app = RuntimeEnvironment.getApplication()
        val me = JobStart.startLoggedIn()

        // The user publishes a post, as the publish screen sends it.
        val api = ServiceFacade.getService(INetworkService::class.java).apiRetrofit.create(FeedsPublishApi::class.java)
        runBlocking { api.postFeeds(mapOf("paramVo" to """{"type":1001,"content":"Sunny balcony"}""")) }

        // The user opens their own feeds; the post's row shows its share image.
        val personal = Robolectric.buildActivity(PersonalFeedsActivity::class.java,
            Intent(app, PersonalFeedsActivity::class.java).putExtra("userId", me)).setup().get()
        settle()
        var row = JobStart.find(JobStart.layOut(personal), "Sunny balcony")!!
        while (row.parent !is RecyclerView) row = row.parent as View
        val share = JobStart.binding<FeedsItemBinding>(row).shareImage
        assertEquals(View.VISIBLE, share.visibility)
        assertTrue(share.isShown && share.width > 0 && share.height > 0)
    }

    companion object {
        @JvmStatic @BeforeClass fun server() { AppServer.start() }

        @JvmStatic @AfterClass fun stopServer() = AppServer.stop()
    }
}
