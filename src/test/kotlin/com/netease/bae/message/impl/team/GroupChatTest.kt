package com.netease.bae.message.impl.team

import android.view.View
import android.widget.EditText
import com.netease.appservice.router.KRouter
import com.netease.bae.message.impl.team.plugins.bottom.SelectUserDialog
import com.netease.bae.message.impl.userdetail.ui.TeamUserDetailDialog
import com.netease.live.im.contact.list.IContactList
import com.netease.nimlib.sdk.msg.MessageBuilder
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.talkhub.server.AppServer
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
import unnamed.RouteParamUtils
import unnamed.RouteRequest
import unnamed.ServiceLocator
import unnamed.StringResources3
import unnamed.ViewIds
import unnamed.ViewIds3

@RunWith(RobolectricTestRunner::class)
class GroupChatTest {

    @Test
    fun joinedMemberChatsInTheGroupAndOpensAMembersCard() {
        val app = RuntimeEnvironment.getApplication()
        val me = JobStart.startLoggedIn()
        // a group the server knows, led by another user
        val (leader, leaderCookie) = JobStart.otherUser()
        val (groupId, teamId) = AppServer.foundGroup(leader, "Night Owls")
        val chat = openChat(teamId, groupId)
        val window = chat.window.decorView

        // a visitor: asks to join, and the leader lets the user in
        assertNotNull(JobStart.find(window, app.getString(StringResources3.message_groupJoinTips, "Night Owls")))
        chat.findViewById<View>(ViewIds3.btnTeamVisitorJoin).performClick()
        JobStart.settle()
        JobStart.read(JobStart.call("gmoyi/gossip-group/member/apply/verify?memberId=$me&approve=true", leaderCookie))
        JobStart.settle()

        // the member types and sends; the IM server keeps the text for the leader
        send(chat, "hello group")
        assertNotNull(JobStart.find(window, "hello group"))
        // the row's text takes taps: the click listener its holder hands the row is set on the text
        assertTrue(JobStart.find(window, "hello group")!!.hasOnClickListeners())
        // the IM server's notice of the new role makes the screen take the user for a member: no visitor's label or join bar
        assertTrue(JobStart.find(window, app.getString(StringResources3.message_visitor))?.isShown != true)
        assertTrue(JobStart.find(window, app.getString(StringResources3.message_groupJoinTips, "Night Owls"))?.isShown != true)
        assertEquals(listOf("hello group"), AppServer.teamMessagesFor(leader))
        // the leader's line, sent from the leader's device, reaches the open chat through the IM server
        assertEquals(200, AppServer.sendAs(leader, MessageBuilder.createTextMessage(teamId, SessionTypeEnum.Team, "hi owls")))
        JobStart.settle()
        assertNotNull(JobStart.find(window, "hi owls"))

        // the leader's card, by the route the chat takes when a member's avatar is tapped
        KRouter.routeInternal(chat, RouteParamUtils.buildPathUri(arrayListOf("team/userCard")).buildUpon()
            .appendQueryParameter("userId", leader).appendQueryParameter("groupId", groupId).build().toString())
        JobStart.settle()
        assertTrue(chat.supportFragmentManager.fragments.any { it is TeamUserDetailDialog })
    }

    private fun send(chat: TeamMessageDetailActivity, text: String) {
        JobStart.views(chat.window.decorView).filterIsInstance<EditText>().first().setText(text)
        chat.findViewById<View>(ViewIds.teamSendButton).performClick()
        // (the page adds a sent message to its list a moment later)
        JobStart.settle()
        JobStart.settle()
    }

    companion object {
        @JvmStatic @BeforeClass fun server() { AppServer.start() }

        @JvmStatic @AfterClass fun stopServer() = AppServer.stop()
    }
}

/** Opens the group chat as the session list's group row does. */
private fun openChat(teamId: String, groupId: String): TeamMessageDetailActivity {
    val app = RuntimeEnvironment.getApplication()
    val request = RouteRequest(app, RouteParamUtils.buildPathUri(arrayListOf("team/detail")).buildUpon()
        .appendQueryParameter("teamId", teamId).appendQueryParameter("groupId", groupId).build())
    request.extractUriQueryParameters()
    KRouter.route(request)
    JobStart.settle()
    return JobStart.next(TeamMessageDetailActivity::class.java)
}

@RunWith(RobolectricTestRunner::class)
class GroupChatReturnTest {

    @Test
    fun openChatBackFromAnotherPageKeepsNewLinesRead() {
        val app = RuntimeEnvironment.getApplication()
        val me = JobStart.startLoggedIn()
        val (leader, leaderCookie) = JobStart.otherUser()
        val (groupId, teamId) = AppServer.foundGroup(leader, "Night Owls")
        val request = RouteRequest(app, RouteParamUtils.buildPathUri(arrayListOf("team/detail")).buildUpon()
            .appendQueryParameter("teamId", teamId).appendQueryParameter("groupId", groupId).build())
        request.extractUriQueryParameters()
        KRouter.route(request)
        JobStart.settle()
        val page = Robolectric.buildActivity(TeamMessageDetailActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        JobStart.settle()
        page.get().findViewById<View>(ViewIds3.btnTeamVisitorJoin).performClick()
        JobStart.settle()
        JobStart.read(JobStart.call("gmoyi/gossip-group/member/apply/verify?memberId=$me&approve=true", leaderCookie))
        JobStart.settle()

        // another page opens over the chat; the leader writes meanwhile, and the user comes back to the chat
        page.pause().stop()
        AppServer.sendAs(leader, MessageBuilder.createTextMessage(teamId, SessionTypeEnum.Team, "still up?"))
        JobStart.settle()
        page.restart().resume()
        JobStart.settle()

        // the user reads the line in the chat, so the group's session keeps no unread count
        assertNotNull(JobStart.find(page.get().window.decorView, "still up?"))
        val unread = ServiceLocator.getService(IContactList::class.java)
            .querySession { sessions -> sessions.values.firstOrNull { it.id == teamId }?.basic?.unreadCount }
        assertEquals(0, unread)
    }

    companion object {
        @JvmStatic @BeforeClass fun server() { AppServer.start() }

        @JvmStatic @AfterClass fun stopServer() = AppServer.stop()
    }
}

@RunWith(RobolectricTestRunner::class)
class GroupAtPickerTest {

    @Test
    fun typingAfterAnAtDoesNotReopenTheMemberPicker() {
        val me = JobStart.startLoggedIn()
        val (leader, leaderCookie) = JobStart.otherUser()
        val (groupId, teamId) = AppServer.foundGroup(leader, "Night Owls")
        val chat = openChat(teamId, groupId)
        chat.findViewById<View>(ViewIds3.btnTeamVisitorJoin).performClick()
        JobStart.settle()
        JobStart.read(JobStart.call("gmoyi/gossip-group/member/apply/verify?memberId=$me&approve=true", leaderCookie))
        JobStart.settle()

        // "@" opens the member picker; the user closes it and types on
        val input = JobStart.views(chat.window.decorView).filterIsInstance<EditText>().first()
        input.append("@")
        JobStart.settle()
        val picker = chat.supportFragmentManager.fragments.filterIsInstance<SelectUserDialog>().single()
        JobStart.tap(JobStart.layOut(picker.dialog!!.window!!.decorView).findViewById(ViewIds3.close))
        assertTrue(chat.supportFragmentManager.fragments.none { it is SelectUserDialog })
        input.append("a")
        JobStart.settle()
        assertEquals("@a", input.text.toString())
        assertTrue("the picker opened again", chat.supportFragmentManager.fragments.none { it is SelectUserDialog })
    }

    companion object {
        @JvmStatic @BeforeClass fun server() { AppServer.start() }

        @JvmStatic @AfterClass fun stopServer() = AppServer.stop()
    }
}
