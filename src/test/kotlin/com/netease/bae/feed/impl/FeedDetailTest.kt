/*
 * Drives a post-detail flow against the local AppServer. Another user posts a two-picture entry
 * through the server API. The logged-in user finds it in that author's feed list, checks its row
 * menu, opens the detail page, comments on it and likes it. The server record is then read for
 * both counts, and the list page's back arrow must close the list.
 */
package com.netease.bae.feed.impl

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.ImageButton
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.netease.bae.feed.impl.adapter.viewholder.FeedsTabBaseViewHolder
import com.netease.bae.feed.impl.databinding.MultiPhotoDetailBinding
import com.netease.bae.feed.impl.detail.FeedDetailActivity
import com.netease.bae.feed.impl.personal.PersonalFeedsActivity
import com.netease.heatup.R
import com.talkhub.server.AppServer
import org.junit.AfterClass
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
import start.JobStart.settle
import unnamed.ViewIds
import java.net.URLEncoder

@RunWith(RobolectricTestRunner::class)
class FeedDetailTest {

    @Test
    fun openedPostTakesACommentAndALike() {
        val app = RuntimeEnvironment.getApplication()
        JobStart.startLoggedIn()
        // another user has posted, with two pictures
        val (author, cookie) = JobStart.otherUser()
        val pics = listOf("a", "b").joinToString(",", "[", "]") { "{\"url\":\"http://127.0.0.1:1/$it.png\",\"width\":400,\"height\":300}" }
        // The post body is URL-encoded because it travels as the paramVo query parameter.
        val vo = URLEncoder.encode("{\"type\":1001,\"content\":\"a walk in the park\",\"pics\":$pics}", "UTF-8")
        // The regex takes the digits after the first "id" key, quoted or not, so a string id and a
        // numeric id both work. The !! fails the test if the response has no id.
        val post = Regex("\"id\":\"?(\\d+)").find(JobStart.read(JobStart.call("gmoyi/event/event/add?paramVo=$vo", cookie)))!!.groupValues[1]

        // the author's feeds list it; a tap on its row opens the post
        val feeds = Robolectric.buildActivity(PersonalFeedsActivity::class.java,
            Intent(app, PersonalFeedsActivity::class.java).putExtra("userId", author)).setup().get()
        settle()
        var row = JobStart.find(feeds.window.decorView, "a walk in the park")!!
        // Climbs from the matched text view to the direct child of the RecyclerView, which is the
        // row view that getChildViewHolder and performClick need.
        while (row.parent !is RecyclerView) row = row.parent as View
        // the page shows one toolbar; the post's "⋯" opens its menu
        JobStart.layOut(feeds)
        // The toolbar is captured here, while the list page is shown, because the back-arrow tap
        // at the end searches inside it. single fails if zero or several shown toolbars exist.
        val toolbar = JobStart.views(feeds.window.decorView).single { it is Toolbar && it.isShown }
        JobStart.tap(((row.parent as RecyclerView).getChildViewHolder(row) as FeedsTabBaseViewHolder).binding.moreImage)
        // A missing popup and a popup without the report string both give null, so either one
        // fails the assert.
        assertNotNull(shadowOf(app).latestPopupWindow?.let { JobStart.find(it.contentView, app.getString(R.string.feeds_reportContent)) })
        row.performClick()
        settle()
        val detail = JobStart.next(FeedDetailActivity::class.java)
        assertNotNull(JobStart.find(detail.window.decorView, "a walk in the park"))
        // its header's photos are given the post's pictures
        val photos = JobStart.binding<MultiPhotoDetailBinding>(detail.window.decorView)
        // The string form of each photo's controller must contain its picture's file name. The
        // message argument prints the controller when the check fails.
        assertTrue("${photos.firstPhoto.controller}", photos.firstPhoto.controller.toString().contains("/a.png"))
        assertTrue("${photos.secondPhoto.controller}", photos.secondPhoto.controller.toString().contains("/b.png"))

        // a comment and a like
        JobStart.views(detail.window.decorView).filterIsInstance<EditText>().first().setText("lovely")
        detail.findViewById<View>(ViewIds.sendButton)!!.performClick()
        settle()
        detail.findViewById<View>(ViewIds.likeButton)!!.performClick()
        settle()
        // the comment's row is bound to it: its time shows
        var comment = JobStart.find(detail.window.decorView, "lovely")!!
        while (comment.parent !is RecyclerView) comment = comment.parent as View
        // The search is limited to the comment's own row, so the "just now" time must belong to
        // that row and not just appear somewhere on the page.
        assertNotNull(JobStart.find(comment, detail.getString(R.string.common_justNow)))

        // the server has both
        val record = JobStart.read(JobStart.call("gmoyi/event/event/get?id=$post", cookie))
        // Reads the post back with the author's cookie. Both counts must be exactly 1, so a
        // doubled send would fail here.
        assertTrue(record, record.contains("\"commentCount\":1") && record.contains("\"likeCount\":1"))

        // the page's back arrow closes it
        JobStart.layOut(feeds)
        // The back arrow is the only ImageButton inside the saved toolbar; after the tap, the list
        // activity must be finishing.
        JobStart.tap(JobStart.views(toolbar).single { it is ImageButton })
        assertTrue(feeds.isFinishing)
    }

    companion object {
        @JvmStatic @BeforeClass fun server() { AppServer.start() }

        @JvmStatic @AfterClass fun stopServer() = AppServer.stop()
    }
}
