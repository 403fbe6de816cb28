/*
 * Walks the developer and debug screens in one test and checks one visible effect on each. Each
 * screen is opened either by building it with Robolectric or by routing a link through KRouter and
 * taking the started activity with JobStart.next. Steps share state only through the app's files,
 * the server and the started-activity queue. That queue is drained at the start, so later reads of
 * nextStartedActivity see only intents this test caused. The mock files are written before their
 * link is routed, and a post is sent through the API before the feed page is built, so each screen
 * finds its data when it opens.
 */
package com.netease.bae

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import com.netease.appcommon.webview.WebSocketRpcTestActivity
import com.netease.appservice.network.retrofit.RetrofitFactory.createService
import com.netease.appservice.router.KRouter
import com.netease.bae.feed.impl.publish.repo.FeedsPublishApi
import com.netease.bae.message.impl.team.TeamMessageDetailActivity
import com.netease.bae.message.impl.team.TeamMessageTestActivity
import com.netease.bae.pay.impl.OrderConfirmActivity
import com.netease.cloudmusic.abtest2.ABTestDebugActivity
import com.netease.cloudmusic.mock.ui.MockPlatformActivity
import com.netease.cloudmusic.network.INetworkService
import com.netease.cloudmusic.video.demo.videoplay.DemoVideoActivity
import com.netease.live.image.opt.detect.LargeImageManager
import com.netease.live.image.opt.detect.page.LargeImageDetectSettingActivity
import com.netease.live.image.opt.detect.page.LargeImageListActivity
import com.sankuai.waimai.router.core.UriRequest
import com.talkhub.server.AppServer
import kotlinx.android.synthetic.main.activity_mock_platform.apiListRv
import kotlinx.android.synthetic.main.activity_mock_platform.corpTv
import kotlinx.android.synthetic.main.activity_mock_platform.mockSwitcher
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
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
import start.JobStart.find
import start.JobStart.settle
import unnamed.IdRes
import unnamed.ServiceFacade
import unnamed.ViewIds3
import java.io.File
import java.net.ServerSocket

@RunWith(RobolectricTestRunner::class)
class DeveloperScreensTest {

    /**
     * The application is taken once per test instance; route uses it as the context of each
     * UriRequest.
     */
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Links go through KRouter, so the activities they start land in the application shadow's
     * queue for JobStart.next.
     */
    private fun route(uri: String) = KRouter.route(UriRequest(app, uri))

    @Test
    fun developerScreensShowTheirContentAndDoTheirAction() {
        JobStart.startLoggedIn()
        while (shadowOf(app).nextStartedActivity != null) Unit

        // the experiments the app knows; the search box narrows the list
        val ab = Robolectric.buildActivity(ABTestDebugActivity::class.java).setup().get()
        settle()
        assertNotNull(find(ab.window.decorView, "end2end-log"))
        // Typing cronet filters the list: end2end-log disappears, while cronet-quic, whose name
        // contains cronet, remains.
        ab.findViewById<EditText>(IdRes.edittext).setText("cronet")
        settle()
        assertNull(find(ab.window.decorView, "end2end-log"))
        assertNotNull(find(ab.window.decorView, "cronet-quic"))

        // the mock link turns mock mode on for the experiment it names; the mocked APIs are listed apart
        File(app.filesDir, "mock/user").mkdirs()
        // Two files, get and set, under mock/user give the mocked list the two rows that the
        // spacing check below compares.
        listOf("get", "set").forEach { File(app.filesDir, "mock/user/$it.json").writeText("{}") }
        route("gmoyi://ne/gatewayLab/open?experiment=tester")
        val mock = JobStart.next(MockPlatformActivity::class.java)
        assertTrue(mock.mockSwitcher.isChecked)
        assertEquals("tester@corp.example", mock.corpTv.text.toString())
        JobStart.layOut(mock)
        // The gap from the first row's bottom to the second row's top must be 10 pixels, which
        // needs the layout pass just above.
        assertEquals(10, mock.apiListRv.getChildAt(1).top - mock.apiListRv.getChildAt(0).bottom)

        // the large-image toast switch; the list of large images opens by its link too
        route("largeimage://li/large/image/setting")
        val largeImage = JobStart.next(LargeImageDetectSettingActivity::class.java)
        val toast = largeImage.findViewById<SwitchCompat>(com.netease.live.image.opt.R.id.settingSwitch)
        // The switch starts off; one click turns it on, after which the manager's toast live data
        // holds true.
        assertTrue(!toast.isChecked)
        toast.performClick()
        assertEquals(true, LargeImageManager.getToastLiveData().value)
        route("largeimage://li/large/image/list")
        JobStart.next(LargeImageListActivity::class.java)

        // the WebSocket bridge page: a connection to a port where nothing listens ends disconnected
        val rpc = Robolectric.buildActivity(WebSocketRpcTestActivity::class.java).setup().get()
        // Binding a ServerSocket to port 0 yields a free port, and closing it at once leaves
        // nothing listening there when the page connects.
        val port = ServerSocket(0).use { it.localPort }
        rpc.findViewById<EditText>(com.netease.cloudmusic.R.id.edtIp).setText("127.0.0.1:$port")
        rpc.findViewById<View>(com.netease.cloudmusic.R.id.btnConnect).performClick()
        val state = rpc.findViewById<TextView>(com.netease.cloudmusic.R.id.txtState)
        // Up to 10 settles run, stopping once the state text is non-empty; the assertion prints
        // the text on failure.
        repeat(10) { if (state.text.isEmpty()) settle() }
        assertTrue(state.text.toString(), state.text.startsWith("已断开"))

        // the video demo starts playing
        val video = Robolectric.buildActivity(DemoVideoActivity::class.java).setup().get()
        val play = find(video.window.decorView, "Play")!!
        play.performClick()
        // The same button's text must change after the click.
        assertEquals("停止播放", (play as TextView).text.toString())

        // the test page's buttons route on: order confirm
        route("gmoyi://nmy/test")
        val test = JobStart.next(TestActivity::class.java)
        // The text view found is passed through JobStart.clickable before the click; settle runs
        // before the queue is read.
        JobStart.clickable(find(test.window.decorView, "Order confirm")!!).performClick()
        settle()
        assertEquals(OrderConfirmActivity::class.java.name, shadowOf(app).nextStartedActivity?.component?.className)

        // the feed test page lists the user's own posts
        val publish = ServiceFacade.getService(INetworkService::class.java).apiRetrofit.createService(FeedsPublishApi::class.java)
        // The post is made through the publish API with paramVo as a JSON string holding the
        // content and type 1001. Its content is the text the feed page must show.
        runBlocking { publish.postFeeds(mapOf("paramVo" to "{\"content\":\"dev post\",\"type\":1001}")) }
        val feeds = Robolectric.buildActivity(TestFeedActivity::class.java).setup().get()
        settle()
        assertNotNull(find(feeds.window.decorView, "dev post"))

        // the team test page creates a group, then opens it
        route("gmoyi://nmy/team/teamTest")
        val team = JobStart.next(TeamMessageTestActivity::class.java)
        team.findViewById<View>(ViewIds3.btnCreateTeam).performClick()
        // The create step must settle before the jump button is pressed.
        settle()
        team.findViewById<View>(ViewIds3.btnJump).performClick()
        settle()
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(TeamMessageDetailActivity::class.java.name, opened?.component?.className)
        // The detail intent must carry a non-empty accId.
        assertTrue(!opened!!.getStringExtra("accId").isNullOrEmpty())
    }

    companion object {
        @JvmStatic @BeforeClass fun server() { AppServer.start() }

        @JvmStatic @AfterClass fun stopServer() = AppServer.stop()
    }
}
