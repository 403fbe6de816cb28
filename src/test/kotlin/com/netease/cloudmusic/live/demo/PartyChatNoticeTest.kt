package com.netease.cloudmusic.live.demo

import android.Manifest
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.netease.appcommon.ui.avatar.AvatarImage
import com.netease.cloudmusic.live.demo.databinding.LiveRoomSeatBinding
import com.talkhub.server.AppServer
import java.time.Duration
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import start.JobStart
import unnamed.ChatRoomMessageAdapter

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PartyChatNoticeTest {

    @Test
    fun roomNoticesShowInTheRoomChat() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        // The operators turn on the second mic layout, whose seats show their charm.
        AppServer.setCustomConfig("aqyoJZTR1tKq4Ajy", "party#micGroundV2", true)
        val me = JobStart.startLoggedIn()
        val room = PartyRooms.othersRoom()
        assertEquals(200, JobStart.call("middle/sociallive/room/pos/switch?liveRoomNo=${room.no}&onPosType=2", room.owner).responseCode)
        val party = PartyRooms.open(room.no)
        val chatList = JobStart.views(party.window.decorView).filterIsInstance<RecyclerView>().single { it.adapter is ChatRoomMessageAdapter }
        fun shown(text: String) = JobStart.views(chatList).filterIsInstance<TextView>().any { it.text.contains(text) }

        // The owner turns free mic on from their device: the room chat says so.
        assertEquals(200, JobStart.call("middle/sociallive/room/pos/switch?liveRoomNo=${room.no}&onPosType=1", room.owner).responseCode)
        JobStart.settle()
        JobStart.layOut(party)
        assertTrue(shown("turned on free mic"))

        // The user taps an empty mic and sits on it: the room's seat change notice shows as a row in the room chat.
        val seat = party.findViewById<View>(R.id.position1)
        JobStart.tap(JobStart.binding<LiveRoomSeatBinding>(seat).seatIcon)
        assertTrue(shown("took a mic"))
        assertTrue(JobStart.find(seat, "0")!!.isShown)

        // The owner sets the room private, from their device.
        assertEquals(200, JobStart.call("middle/sociallive/room/lock/edit?liveRoomNo=${room.no}&lockType=2", room.owner).responseCode)
        JobStart.settle()
        assertTrue(shown("set the room to private"))

        // The owner buys coins and sends the user on the mic a Heart: the gift row shows once the chat's gift buffer lets
        // its line out (3 s after it came, merged with any more of the same).
        val order = Regex("\"orderId\":\"([^\"]+)").find(JobStart.read(JobStart.call("gmoyi/finance/recharge/apply?productId=coin_300", room.owner)))!!.groupValues[1]
        assertTrue(AppServer.payOrder(order))
        assertEquals(200, JobStart.call("gmoyi/gift/present?giftId=1002&number=1&targetUserIds=[$me]", room.owner).responseCode)
        repeat(5) { JobStart.settle() }
        assertTrue(shown("Heart"))
        // The user's seat, the second, shows the Heart's worth as its charm at once, the room still open.
        JobStart.layOut(party)
        val charm = JobStart.find(seat, "10")!!
        assertTrue(charm.isShown && charm.width > 0 && charm.height > 0)
        // Two minutes on, the user's avatar still shows on that seat.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2))
        assertTrue(JobStart.views(seat).any { it is AvatarImage && it.isShown })
    }

    companion object {
        @JvmStatic @BeforeClass fun server() { AppServer.start() }
        @JvmStatic @AfterClass fun stopServer() = AppServer.stop()
    }
}
