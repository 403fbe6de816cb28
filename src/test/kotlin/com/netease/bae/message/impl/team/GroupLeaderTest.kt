/*
 * Drives one end-to-end Robolectric scenario against the in-process AppServer from the group
 * leader's side. The leader founds a group, sends its broadcast and lets an applicant in. He then
 * sees the applicant's text, image and voice rows and silences him from his card. The companion's
 * hooks start the server once before the class and stop it after, so every step talks to the same
 * running server. Each UI action is followed by JobStart.settle before its assertion, and the
 * texts helper turns the window's view tree into the strings the assertions count and search.
 */
package com.netease.bae.message.impl.team

import android.view.View
import android.widget.TextView
import com.netease.appservice.router.KRouter
import com.netease.bae.message.impl.userdetail.ui.TeamUserDetailDialog
import com.netease.nimlib.sdk.msg.MessageBuilder
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.talkhub.server.AppServer
import org.junit.AfterClass
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import start.JobStart
import unnamed.RouteParamUtils
import unnamed.RouteRequest
import unnamed.StringResources3
import unnamed.ViewIds3

@RunWith(RobolectricTestRunner::class)
class GroupLeaderTest {

    @Test
    fun leaderSendsTheBroadcastLetsAnApplicantInSeesHisRowsAndSilencesHimFromHisCard() {
        val app = RuntimeEnvironment.getApplication()
        val me = JobStart.startLoggedIn()
        val (groupId, teamId) = AppServer.foundGroup(me, "Larks")
        // The broadcast's link routes to the team detail of the same group, built from the groupId
        // that foundGroup returned.
        AppServer.putUpBroadcast(groupId, "Dawn chorus", "Sing with us at six", "gmoyi://nmy/team/detail?groupId=$groupId")
        val request = RouteRequest(app, RouteParamUtils.buildPathUri(arrayListOf("team/detail")).buildUpon()
            .appendQueryParameter("teamId", teamId).appendQueryParameter("groupId", groupId).build())
        // Query parameters are extracted into the request before KRouter.route runs, the same
        // order GroupSilenceTest uses.
        request.extractUriQueryParameters()
        KRouter.route(request)
        JobStart.settle()
        val chat = JobStart.next(TeamMessageDetailActivity::class.java)
        val window = chat.window.decorView

        // the notice bar shows the broadcast with the leader's button; sending puts it in the chat as the leader's card
        assertNotNull(JobStart.find(window, "Sing with us at six"))
        JobStart.clickable(JobStart.find(window, "Send")!!).performClick()
        JobStart.settle()
        // Two matches are expected: the text in the notice bar plus the sent card. One would mean
        // the card never arrived, and three would mean a duplicate.
        assertEquals(2, texts(window).count { it == "Sing with us at six" })

        // a visitor applies; the leader's agree link lets him in, and the IM server's tip of it shows
        val (member, memberCookie) = JobStart.otherUser()
        JobStart.read(JobStart.call("gmoyi/gossip-group/enter?groupId=$groupId", memberCookie))
        // The member enters the group before applying, both with his own cookie, so the agree link
        // below has an application to accept.
        JobStart.read(JobStart.call("gmoyi/gossip-group/member/apply?groupId=$groupId", memberCookie))
        // Agreeing goes through an internal route with the chat activity as context, carrying the
        // group id and the applicant's id.
        KRouter.routeInternal(chat, RouteParamUtils.buildPathUri(arrayListOf("team/agreeApply")).buildUpon()
            .appendQueryParameter("groupId", groupId).appendQueryParameter("userId", member).build().toString())
        JobStart.settle()
        assertTrue(texts(window).any { it.contains("joined the group") })

        // the member's line arrives; his card, opened from his avatar, silences him
        assertEquals(200, AppServer.sendAs(member, MessageBuilder.createTextMessage(teamId, SessionTypeEnum.Team, "tweet")))
        // his picture and voice message come as their rows
        val file = File.createTempFile("lark", ".jpg").apply { writeBytes(ByteArray(16)) }
        assertEquals(200, AppServer.sendAs(member, MessageBuilder.createImageMessage(teamId, SessionTypeEnum.Team, file, "lark.jpg")))
        // The same 16-byte temp file serves as the audio, with a duration of 3000. The voice row
        // is expected to show this as 3" (3000 divided by 1000).
        assertEquals(200, AppServer.sendAs(member, MessageBuilder.createAudioMessage(teamId, SessionTypeEnum.Team, file, 3000)))
        JobStart.settle()
        JobStart.settle()
        assertNotNull(chat.findViewById<View>(ViewIds3.msg_detail_img))
        assertNotNull(JobStart.find(window, "3\""))
        var row: View = JobStart.find(window, "tweet")!!
        // Walks up the parents of the "tweet" text until one contains the avatar id, which makes
        // it that message's row. If no ancestor has it, the cast fails at the window root.
        while (row.findViewById<View>(ViewIds3.msg_detail_avatar) == null) row = row.parent as View
        JobStart.clickable(row.findViewById(ViewIds3.msg_detail_avatar)).performClick()
        JobStart.settle()
        // single() fails unless exactly one TeamUserDetailDialog is attached, so a second open
        // card would break the test.
        val card = chat.supportFragmentManager.fragments.filterIsInstance<TeamUserDetailDialog>().single()
        JobStart.settle()
        JobStart.clickable(JobStart.find(card.dialog!!.window!!.decorView, app.getString(StringResources3.common_ban))!!).performClick()
        JobStart.settle()
        // After the ban, the member's send must answer 20036 instead of the 200 his earlier sends
        // got.
        assertEquals(20036, AppServer.sendAs(member, MessageBuilder.createTextMessage(teamId, SessionTypeEnum.Team, "tweet?")))
    }

    /**
     * Collects the text of every TextView under the view, in the order JobStart.views returns
     * them.
     */
    private fun texts(view: View) = JobStart.views(view).filterIsInstance<TextView>().map { it.text.toString() }

    companion object {
        @JvmStatic @BeforeClass fun server() { AppServer.start() }

        @JvmStatic @AfterClass fun stopServer() = AppServer.stop()
    }
}
