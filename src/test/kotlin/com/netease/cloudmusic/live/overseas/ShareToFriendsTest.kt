package com.netease.cloudmusic.live.overseas

import android.view.View
import com.netease.appcommon.webview.share.SharePanelDialog
import com.netease.appservice.router.KRouter
import com.netease.bae.message.impl.contact.ContactsActivity
import com.netease.bae.message.impl.message.PartyShareAttachment
import com.netease.cloudmusic.live.demo.liveroom.vm.LiveRoomApi
import com.netease.cloudmusic.live.demo.room.PartyActivity
import com.netease.cloudmusic.network.INetworkService
import com.netease.heatup.R
import com.netease.live.im.contact.list.IContactList
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.NimStandIn
import com.netease.nimlib.sdk.msg.MessageBuilder
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.talkhub.server.AppServer
import kotlinx.coroutines.runBlocking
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
import unnamed.ServiceFacade
import unnamed.ServiceLocator
import unnamed.ViewIds

@RunWith(RobolectricTestRunner::class)
class ShareToFriendsTest {

    @Test
    fun partyRoomIsSharedToAFriend() {
        val app = RuntimeEnvironment.getApplication()
        JobStart.startLoggedIn()
        // Ann has written to the user: she is one of the user's contacts
        val (ann, cookie) = JobStart.otherUser()
        JobStart.read(JobStart.call("middle/user/profile/init?nickname=Ann&gender=2", cookie))
        // fromAccount is set to Ann, so the message counts as received from her and not as sent by
        // the user.
        NimStandIn.receive(MessageBuilder.createTextMessage(ann, SessionTypeEnum.P2P, "hi").apply { fromAccount = ann })
        val retrofit = ServiceFacade.getService(INetworkService::class.java).apiRetrofit
        // The room is created before the user has opened any screen, and its number is checked
        // against the card at the end.
        val roomNo = runBlocking { retrofit.create(LiveRoomApi::class.java).createRoom(mapOf("slogan" to "Night Owls", "roomType" to 10)) }
            .data!!.liveRoomNo!!
        KRouter.routeInternal(app, "gmoyi://nmy/party/room?liveRoomNo=$roomNo")
        JobStart.settle()
        val intent = shadowOf(app).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        val party = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<PartyActivity>, intent).setup().get()
        JobStart.settle()

        // the share panel's friends channel opens the contacts page, and a tap on Ann sends her the room
        party.findViewById<View>(ViewIds.iconShare).performClick()
        JobStart.settle()
        val panel = party.supportFragmentManager.fragments.filterIsInstance<SharePanelDialog>().single()
        // The tap goes to the parent view of the Friends label, the entry that holds it.
        JobStart.find(panel.dialog!!.window!!.decorView, "Friends")!!.let { it.parent as View }.performClick()
        JobStart.settle()
        val contacts = JobStart.next(ContactsActivity::class.java)
        // The tap goes to the view JobStart.clickable picks for Ann's name label.
        JobStart.clickable(JobStart.find(contacts.window.decorView, "Ann")!!).performClick()
        JobStart.settle()

        // the room's card is in the chat with Ann, sent through the IM server
        assertTrue(contacts.isFinishing)
        // The latest message in the P2P chat with Ann must have a PartyShareAttachment, or the
        // cast fails; the earlier text would fail it.
        val card = NIMClient.getService(MsgService::class.java).queryRecentContact(ann, SessionTypeEnum.P2P).attachment
        assertEquals(roomNo.toString(), (card as PartyShareAttachment).liveRoomNo)
        // and the session list sums the chat with Ann up by the card
        val summary = ServiceLocator.getService(IContactList::class.java)
            .querySession { sessions -> sessions.values.firstOrNull { it.id == ann }?.contents?.get(0) }
        // The summary is the invite-to-party string resource, not the room number.
        assertEquals(app.getString(R.string.messageHome_inviteJoinParty), summary.toString())
    }

    companion object {
        @JvmStatic @BeforeClass fun server() { AppServer.start() }
        @JvmStatic @AfterClass fun stopServer() = AppServer.stop()
    }
}
