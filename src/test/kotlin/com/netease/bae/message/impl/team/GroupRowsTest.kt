/*
 * Drives one Robolectric scenario from an invited user's side. Another user founds a group and
 * invites this one, and the chat opens through the invitation link. This user joins, sees two
 * kinds of rows the other member posts, and mentions him through the @ picker. The leader's
 * nickname is set first, because the picker's row is later found by that name and the input is
 * expected to read "@Owl". The openInvited helper routes the link and hands back the started chat
 * activity; the companion starts the in-process server before the class and stops it after.
 */
package com.netease.bae.message.impl.team

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.netease.bae.message.impl.team.plugins.bottom.SelectUserDialog
import com.netease.bae.message.impl.team.vm.TeamMessageDetailViewModel
import com.netease.nimlib.sdk.NimStandIn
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
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import start.JobStart
import unnamed.RouteParamUtils
import unnamed.StringResources3
import unnamed.ViewIds3
import com.netease.appservice.router.KRouter

@RunWith(RobolectricTestRunner::class)
class GroupRowsTest {

    @Test
    fun invitedUserJoinsSeesTheJoinTipAndPicksAMemberToMention() {
        val app = RuntimeEnvironment.getApplication()
        val me = JobStart.startLoggedIn()
        val (leader, leaderCookie) = JobStart.otherUser()
        // Gives the leader the nickname Owl, the name the member picker lists and the mention
        // inserts.
        JobStart.read(JobStart.call("middle/user/profile/init?nickname=Owl&gender=1", leaderCookie))
        val (groupId, teamId) = AppServer.foundGroup(leader, "Night Owls")
        AppServer.inviteToGroup(groupId, me)
        val chat = openInvited(teamId, groupId)
        val window = chat.window.decorView

        // the invitation's bar; agreeing joins, and the IM server's tip of it shows in the chat
        assertNotNull(JobStart.find(window, app.getString(StringResources3.group_invited_join_tips, "Night Owls")))
        // Joining through the invitation bar is what the following assertion expects to bring the
        // IM server's join tip into the chat.
        chat.findViewById<View>(ViewIds3.btnTeamVisitorJoin).performClick()
        JobStart.settle()
        assertTrue(texts(window).any { it.contains("joined the group") })

        // a plain tip another member's device posts to the team shows as a row with its text
        AppServer.sendAs(leader, MessageBuilder.createTipMessage(teamId, SessionTypeEnum.Team).apply { content = "Owl pinned the rules" })
        JobStart.settle()
        // The content set on the tip message is the text its row must show.
        assertNotNull(JobStart.find(window, "Owl pinned the rules"))
        // and a card one shares (a common tip) shows its text
        AppServer.sendAs(leader, MessageBuilder.createCustomMessage(teamId, SessionTypeEnum.Team, NimStandIn.get().parseAttachment(
            """{"msgType":143,"content":{"type":"groupCardMsg","content":{"decsText":"Owls meet at ten","type":"familyInvite"}}}""")))
        JobStart.settle()
        // The row is expected to show the decsText of the nested groupCardMsg content in the
        // attachment JSON.
        assertNotNull(JobStart.find(window, "Owls meet at ten"))

        // "@" in the input lists the members; the picked one goes into the text
        val input = JobStart.views(window).filterIsInstance<EditText>().first()
        input.setText("@")
        // The cursor is placed after the @, at index 1, before the settle that must leave exactly
        // one SelectUserDialog attached.
        input.setSelection(1)
        JobStart.settle()
        val select = chat.supportFragmentManager.fragments.filterIsInstance<SelectUserDialog>().single()
        val dialogView = select.dialog!!.window!!.decorView
        JobStart.settle()
        (JobStart.find(dialogView, "Owl")!!.parent as View).findViewById<View>(ViewIds3.check).performClick()
        // Owl's check box was found through the parent of his name's text, and confirm ends the
        // choice. The input must then hold exactly "@Owl", with the typed @ replaced rather than
        // doubled.
        dialogView.findViewById<View>(ViewIds3.confirm).performClick()
        JobStart.settle()
        assertEquals("@Owl", input.text.toString())
    }

    private fun texts(view: View) = JobStart.views(view).filterIsInstance<TextView>().map { it.text.toString() }

    /** Opens the group chat by the link of an invitation, as a tapped link is routed. */
    private fun openInvited(teamId: String, groupId: String): TeamMessageDetailActivity {
        // Routes from the application context with beInvited=true, which in this test brings up
        // the invitation bar that the join button sits on.
        KRouter.routeInternal(RuntimeEnvironment.getApplication(), RouteParamUtils.buildPathUri(arrayListOf("team/detail")).buildUpon()
            .appendQueryParameter("teamId", teamId).appendQueryParameter("groupId", groupId)
            .appendQueryParameter("beInvited", "true").build().toString())
        JobStart.settle()
        // Returns the TeamMessageDetailActivity the route started; the caller reads its window
        // right away.
        return JobStart.next(TeamMessageDetailActivity::class.java)
    }

    companion object {
        @JvmStatic @BeforeClass fun server() { AppServer.start() }

        @JvmStatic @AfterClass fun stopServer() = AppServer.stop()
    }
}
