/*
 * A Robolectric test sends a sticker in a party room, against a local app server. A fresh
 * logged-in user opens a room that another user owns and opens the sticker panel from the room's
 * sticker button. The user taps the first sticker. The test then checks that the panel closed and
 * that the room chat's adapter ends with a StickerMessage whose row shows a sticker view.
 */
package com.netease.cloudmusic.live.demo

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.netease.cloudmusic.live.demo.chat.message.StickerMessage
import com.netease.cloudmusic.live.demo.sticker.PartyStickerFragment
import com.talkhub.server.AppServer
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import start.JobStart
import unnamed.ChatRoomMessageAdapter
import unnamed.ViewIds5

@RunWith(RobolectricTestRunner::class)
class PartyStickerTest {

    @Test
    fun aStickerSentFromThePanelShowsInTheRoomChat() {
        JobStart.startLoggedIn()
        val party = PartyRooms.open(PartyRooms.othersRoom().no)

        // The sticker button opens the panel with the stickers the server offers.
        party.findViewById<View>(ViewIds5.sticker).performClick()
        JobStart.settle()
        val panel = party.supportFragmentManager.fragments.filterIsInstance<PartyStickerFragment>().single()
        // The panel's only RecyclerView holds the stickers, and 4 is how many the server is
        // expected to offer.
        val list = JobStart.views(panel.dialog!!.window!!.decorView).filterIsInstance<RecyclerView>().single()
        assertEquals(4, list.adapter!!.itemCount)

        // A tap on the first (free) sticker sends it and closes the panel ...
        JobStart.views(list.getChildAt(0)).first { it.hasOnClickListeners() }.performClick()
        // The looper is settled twice, so that both the send and the closing of the panel have run
        // before the checks below.
        JobStart.settle()
        JobStart.settle()
        assertTrue(party.supportFragmentManager.fragments.none { it is PartyStickerFragment })

        // ... and the room's chat shows it last, as a sticker row.
        val chat = JobStart.views(party.window.decorView).filterIsInstance<RecyclerView>().single { it.adapter is ChatRoomMessageAdapter }
        val last = (chat.adapter as ChatRoomMessageAdapter).items.last()
        // The cast fails the test if the last chat item is another message type; "Smile" is the
        // expected description of the first sticker.
        assertEquals("Smile", (last as StickerMessage).sticker?.desc)
        // Scrolling to the last position makes the RecyclerView bind the new row, so its sticker
        // view exists for findViewById.
        chat.scrollToPosition(chat.adapter!!.itemCount - 1)
        JobStart.settle()
        assertNotNull(chat.findViewById<View>(ViewIds5.stickerView))
    }

    companion object {
        @JvmStatic @BeforeClass fun server() { AppServer.start() }
        @JvmStatic @AfterClass fun stopServer() = AppServer.stop()
    }
}
