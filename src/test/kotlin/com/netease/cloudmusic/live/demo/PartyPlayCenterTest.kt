package com.netease.cloudmusic.live.demo

import android.view.View
import com.netease.appservice.router.KRouter
import com.netease.cloudmusic.live.demo.minigame.MiniGamePlayerActivity
import com.netease.cloudmusic.live.demo.playcenter.PlayCenterFragment
import com.netease.cloudmusic.ui.CommonSimpleDraweeView
import com.sankuai.waimai.router.core.UriRequest
import com.talkhub.server.AppServer
import android.os.Looper
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.netease.cloudmusic.live.demo.databinding.LayoutGameCenterBubbleBinding
import java.time.Duration
import org.junit.AfterClass
import org.robolectric.Shadows.shadowOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import start.JobStart
import unnamed.MiniGamePluginMeta
import unnamed.ViewIds5

@RunWith(RobolectricTestRunner::class)
class PartyPlayCenterTest {

    @Test
    fun aGameTappedInThePlayCenterOpensTheGamePage() {
        val me = JobStart.startLoggedIn()
        val room = PartyRooms.othersRoom()
        val party = PartyRooms.open(room.no)

        // The play center's notices (116003): type 1 only bounces its icon, with no bubble; type 2 shows the bubble,
        // with its words, for five seconds.
        val bubbles = {
            JobStart.views(JobStart.layOut(party)).filterIsInstance<LinearLayout>()
                .mapNotNull { runCatching { DataBindingUtil.bind<ViewDataBinding>(it) as? LayoutGameCenterBubbleBinding }.getOrNull() }
                .filter { it.root.isShown }
        }
        AppServer.notifyUser(me, 116003, mapOf("liveRoomNo" to room.no, "noticeType" to 1))
        JobStart.settle()
        assertTrue(bubbles().isEmpty())
        AppServer.notifyUser(me, 116003, mapOf("liveRoomNo" to room.no, "noticeType" to 2, "content" to "Ludo night: two seats left"))
        JobStart.settle()
        assertEquals("Ludo night: two seats left", bubbles().single().textView.text.toString())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        assertTrue(bubbles().isEmpty())

        // the room's play center lists the games the server offers
        party.findViewById<View>(ViewIds5.playCenter).performClick()
        JobStart.settle()
        val center = party.supportFragmentManager.fragments.filterIsInstance<PlayCenterFragment>().single()
        val panel = center.dialog!!.window!!.decorView
        val ludo = JobStart.find(panel, "Ludo")!!

        // tapping its icon loads it on the server and opens the game page for it; the play center closes
        JobStart.views(ludo.parent as View).filterIsInstance<CommonSimpleDraweeView>().single().performClick()
        JobStart.settle()
        val game = JobStart.next(MiniGamePlayerActivity::class.java)
        assertEquals("Ludo", (game.intent.getSerializableExtra("game") as MiniGamePluginMeta).gameId)
        assertFalse(game.isFinishing)
        assertTrue(center.isRemoving || !center.isAdded)
        // the server counts the user among the game's players
        assertTrue(JobStart.read(JobStart.call("gmoyi/gamecenter/list?liveRoomNo=${room.no}", room.owner))
            .contains("\"name\":\"Ludo\",\"weight\":0,\"playerCount\":1"))
        // the play center's route ends its request as handled
        val routed = UriRequest(party, "gmoyi://nmy/party/playCenter")
        KRouter.route(routed)
        JobStart.settle()
        assertEquals(200, routed.resultCode)
    }

    companion object {
        @JvmStatic @BeforeClass fun server() { AppServer.start() }
        @JvmStatic @AfterClass fun stopServer() = AppServer.stop()
    }
}
