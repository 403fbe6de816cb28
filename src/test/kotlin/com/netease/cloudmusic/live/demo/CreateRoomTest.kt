/*
 * Sets up server state through direct API calls as three users: a follow, a paid gift and a PK
 * between two rooms. It then opens home's party tab and creates the user's own room from the
 * bottom sheet. It checks that the server stores that room and that the app enters it. Last, it
 * taps another user's room card and checks the app enters that room. JobStart.call acts as the
 * given user, and JobStart.read returns the reply body as text that the test searches. Entering a
 * room shows up as a started activity of PartyActivity or a subclass, carrying an EnterLive extra.
 */
package com.netease.cloudmusic.live.demo

import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.netease.appcommon.ui.loop.LoopViewPager
import com.netease.appcommon.widget.BaeNormalBtn
import com.netease.bae.MainActivity
import com.netease.bae.app.LoadingActivity
import com.netease.bae.user.profilecommon.UserApi
import com.netease.cloudmusic.common.framework2.base.CommonRecyclerView
import com.netease.cloudmusic.live.demo.liveroom.CreateRoomDialog
import com.netease.cloudmusic.live.demo.liveroom.holder.helper.RoomIconHolder
import com.netease.cloudmusic.live.demo.room.PartyActivity
import com.netease.cloudmusic.live.demo.room.container.meta.EnterLive
import com.netease.cloudmusic.network.INetworkService
import com.netease.cloudmusic.ui.tab.ColorTabLayout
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
import start.JobStart
import unnamed.ServiceFacade
import unnamed.StringIds
import unnamed.ViewIds5

@RunWith(RobolectricTestRunner::class)
class CreateRoomTest {

    @Test
    fun thePartyTabCreatesTheUsersRoomAndEntersIt() {
        // me is compared later with the stored room's createUserId.
        val me = JobStart.startLoggedIn()
        // owls supplies the room number, the owner's id and the owner handle used for calls made
        // as that owner.
        val owls = PartyRooms.othersRoom()
        // The user follows Owls' owner, and a gift is sent in that room: the lobby shows its friend row and TV wall line.
        runBlocking { ServiceFacade.getService(INetworkService::class.java).apiRetrofit.create(UserApi::class.java).followUser(mapOf("followId" to owls.ownerId)) }
        // The orderId is pulled from the recharge reply. payOrder must report success before the
        // gift is presented.
        val order = Regex("\"orderId\":\"([^\"]+)").find(JobStart.read(JobStart.call("gmoyi/finance/recharge/apply?productId=coin_980&channel=google", owls.owner)))!!.groupValues[1]
        assertTrue(AppServer.payOrder(order))
        JobStart.read(JobStart.call("gmoyi/gift/present?giftId=1001&number=1&targetUserIds=[${owls.ownerId}]", owls.owner))
        // Owls runs a PK with a room a third user opened.
        val (_, larks) = JobStart.otherUser()
        // Larks' room number is read from the create reply, and entering that room must answer
        // 200.
        val larksNo = Regex("\"liveRoomNo\":(\\d+)").find(JobStart.read(JobStart.call("gmoyi/room/create?slogan=Larks", larks)))!!.groupValues[1]
        assertEquals(200, JobStart.call("middle/sociallive/room/enter?liveRoomNo=$larksNo", larks).responseCode)
        JobStart.read(JobStart.call("gmoyi/game/pk/match/select?liveRoomNo=${owls.no}&matchAction=LAUNCH", owls.owner))
        // Both rooms launch a match, and the second launch's reply must report that they were
        // matched.
        assertTrue(JobStart.read(JobStart.call("gmoyi/game/pk/match/select?liveRoomNo=$larksNo&matchAction=LAUNCH", larks)).contains("\"matched\":true"))
        // The app starts only after all server state is in place, so the lobby's first load
        // already reflects it.
        Robolectric.buildActivity(LoadingActivity::class.java).setup()
        JobStart.settle()
        val home = JobStart.next(MainActivity::class.java)
        // The tab at index 2 is selected here as the party tab.
        home.findViewById<ColorTabLayout>(com.netease.heatup.R.id.tabLayout).getTabAt(2)!!.select()
        JobStart.settle()
        val lobby = JobStart.views(home.window.decorView).filterIsInstance<CommonRecyclerView>().single()
        // Scrolling to the top makes the lobby bind its first rows before find searches them.
        lobby.scrollToPosition(0)
        JobStart.settle()
        assertNotNull(JobStart.find(lobby, home.getString(StringIds.chatRoom_friendsPlaying)))

        // The party tab's bottom entry offers a room of one's own: named and created in its sheet.
        JobStart.clickable(home.findViewById(ViewIds5.bottomIv)).performClick()
        JobStart.settle()
        // single() asserts exactly one create-room sheet is shown. Its window's decor view holds
        // the name field and the button.
        val sheet = home.supportFragmentManager.fragments.filterIsInstance<CreateRoomDialog>().single().dialog!!.window!!.decorView
        JobStart.views(sheet).filterIsInstance<EditText>().single().setText("Sunday Club")
        JobStart.views(sheet).filterIsInstance<BaeNormalBtn>().single().performClick()
        JobStart.settle()

        // The room is the user's, under that name, and the app goes into it.
        assertTrue(home.supportFragmentManager.fragments.none { it is CreateRoomDialog })
        // The sequence pops started intents lazily, and firstOrNull stops at the first one whose
        // class is PartyActivity or a subclass. Any later starts stay queued.
        val intent = generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
            .firstOrNull { it.component?.let { c -> PartyActivity::class.java.isAssignableFrom(Class.forName(c.className)) } == true }
        assertNotNull(intent)
        val roomNo = (intent!!.getSerializableExtra("enter_live") as EnterLive).getCurrentLiveRoomNo()
        // The room is read back by a fresh user, so the check rests on the server's stored record.
        val (_, visitor) = JobStart.otherUser()
        val room = JobStart.read(JobStart.call("middle/sociallive/room/info?liveRoomNo=$roomNo", visitor))
        // Passing room as the message prints the whole reply if any of the three checks fails.
        assertTrue(room, room.contains("\"slogan\":\"Sunday Club\"") && room.contains("\"createUserId\":\"$me\"") &&
            room.contains("\"roomType\":10,"))

        // The lobby lists the room another user opened, its card showing the icon of the PK it runs; a tap on it goes
        // into that room.
        val owlsCard = JobStart.row(lobby, "Owls")
        // The card must hold exactly one loop pager, and that pager exactly one RecyclerView of
        // icons.
        val icons = JobStart.views(JobStart.views(owlsCard).filterIsInstance<LoopViewPager>().single()).filterIsInstance<RecyclerView>().single()
        assertTrue((icons.getChildViewHolder(icons.getChildAt(0)) as RoomIconHolder).binding.iconImage.isShown)
        owlsCard.performClick()
        JobStart.settle()
        // last drains the whole queue and keeps the final party-room intent, which is the one the
        // tap started.
        val tapped = generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
            .last { it.component?.let { c -> PartyActivity::class.java.isAssignableFrom(Class.forName(c.className)) } == true }
        assertEquals(owls.no, (tapped.getSerializableExtra("enter_live") as EnterLive).getCurrentLiveRoomNo())
        val sync = JobStart.read(JobStart.call("middle/sociallive/room/sync?liveRoomNo=${owls.no}", owls.owner))
        // Passing sync as the message prints the reply if the online count is not 2.
        assertTrue(sync, sync.contains("\"onlineNumber\":2,"))
    }

    companion object {
        @JvmStatic @BeforeClass fun server() { AppServer.start() }
        @JvmStatic @AfterClass fun stopServer() = AppServer.stop()
    }
}
