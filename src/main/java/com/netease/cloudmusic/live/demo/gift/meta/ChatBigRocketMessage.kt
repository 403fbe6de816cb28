/*
 * Chat message for a successful rocket launch that names two profiles, the mvp and the launcher.
 * Both text builders find each nickname inside the assembled string and use atUser to record its
 * range as an Attachment. getShowingContent turns these ranges into clickable spans over a
 * localized template, while getRandomText returns them with a randomly chosen line. getUrl routes
 * viewKey and adds level and time as query parameters, and isValid requires both profiles to be
 * present.
 */
package com.netease.cloudmusic.live.demo.gift.meta

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.netease.appcommon.attachment.Attachment
import com.netease.appcommon.webview.WebUrlResolver
import com.netease.bae.message.impl.attachment.AttachmentText
import com.netease.bae.user.i.meta.Profile
import com.netease.cloudmusic.live.demo.chat.message.BaseChatMessage
import com.squareup.moshi.Json
import unnamed.ColorResources5
import unnamed.MessageCallback2
import unnamed.RouteRequest
import unnamed.StringResources5

class ChatBigRocketMessage : BaseChatMessage(114001) {
    var level = 0
    var liveRoomNo = 0L
    var roundId = 0L
    var dynamicUrl = ""
    var lottieUrl = ""
    var viewKey = ""
    var uniqueId = ""

    /**
     * Moshi maps the JSON key time to this field; unlike in the lucky-prize messages, it is kept
     * as a String.
     */
    @Json(name = "time")
    var bigRocketime = ""

    var launcher: Profile? = null
    var mvp: Profile? = null

    override fun isShowInRoom(): Boolean {
        // A missing profile maps to "0", so without an mvp the message is not shown in the room.
        val mvpId = mvp?.userId ?: "0"
        val launchId = launcher?.userId ?: "0"
        return mvpId.isNotEmpty() && "0" != mvpId
                && (launchId.isNotEmpty() || "0" != launchId)
    }

    fun getRandomText(context: Context): AttachmentText? {
        val randoms = listOf(
            context.getString(StringResources5.chatRoom_rocketRandomText1),
            context.getString(StringResources5.chatRoom_rocketRandomText2),
            context.getString(StringResources5.chatRoom_rocketRandomText3)
        )
        val random = randoms[(Math.random() * randoms.size).toInt()]
        // If either profile is missing, the random line is returned with no attachments.
        val mvp = mvp ?: return AttachmentText(random, null)
        val launcher = launcher ?: return AttachmentText(random, null)
        val mvpName = Attachment.generateAtSendString(mvp.nickName)
        val launchName = Attachment.generateAtSendString(launcher.nickName)
        val time = random
        val linker = " "
        val newline = linker + mvpName
        val overs = linker + mvpName + linker + launchName
        // When one user is both mvp and launcher, the name is appended once and index1 is -1, so
        // only one attachment is made. Otherwise, with a 2-character line and 3-character names,
        // text holds mvpName at 3 until 6 and launchName at 7 until 10.
        val text = if (mvp.userId == launcher.userId) {
            time + newline
        } else {
            time + overs
        }
        val group = mutableListOf<Attachment>()
        val index0 = text.indexOf(mvpName)
        val index1 = if (mvp.userId == launcher.userId) {
            -1
        } else {
            // lastIndexOf keeps the launcher range on the second occurrence when both nicknames
            // render the same.
            text.lastIndexOf(launchName)
        }
        if (index0 >= 0) {
            val attach = atUser(mvp, index0, index0 + mvpName.length)
            group.add(attach)
        }
        if (index1 >= 0) {
            val attach = atUser(launcher, index1, index1 + launchName.length)
            group.add(attach)
        }
        return AttachmentText(text, group)
    }

    override fun getShowingContent(context: Context, listen: MessageCallback2?): CharSequence? {
        val mvp = mvp ?: return super.getShowingContent(context, listen)
        val launcher = launcher ?: return super.getShowingContent(context, listen)
        val mvpName = Attachment.generateAtSendString(mvp.nickName)
        val launchName = Attachment.generateAtSendString(launcher.nickName)
        val content = String.format(
            context.getString(StringResources5.chatRoom_rocketLaunchSuccess),
            level.toString(), mvpName, launchName
        )
        val index0 = content.indexOf(mvpName)
        // The template receives level, mvpName and launchName in that order. lastIndexOf keeps the
        // launcher range apart from the mvp range when their names match.
        val index1 = content.lastIndexOf(launchName)
        val attachment = mutableListOf<Attachment>()
        val attach1 = atUser(mvp, index0, index0 + mvpName.length)
        attachment.add(attach1)
        val attach2 = atUser(launcher, index1, index1 + launchName.length)
        attachment.add(attach2)
        Attachment.parseRange(attachment, content)
        val span = SpannableString(content)
        // Spans are yellow, bold and not underlined. A click passes this message and the tapped
        // attachment to listen.
        attachment.forEach {
            span.setSpan(object : ClickableSpan() {
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = context.resources.getColor(ColorResources5.yellow)
                    ds.isFakeBoldText = true
                    ds.isUnderlineText = false
                }

                override fun onClick(widget: View) {
                    listen?.onMessage(this@ChatBigRocketMessage, it)
                }
            },
                it.startIndex,
                it.endIndex,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        }
        return span
    }

    /**
     * Builds a type 1 Attachment that points at the profile and covers start until end in the
     * text.
     */
    private fun atUser(user: Profile, start: Int, end: Int): Attachment {
        val attach = Attachment()
        attach.type = 1
        attach.resource = user
        attach.resourceId = user.userId
        attach.resourceName = Attachment.generateAtSendString(user.nickName)
        attach.startIndex = start
        attach.endIndex = end
        return attach
    }

    fun getUrl(context: Context): String {
        val url = WebUrlResolver.instance.run {
            if (resolveMappedUrl(viewKey).isNotEmpty()) resolveMappedUrl(viewKey) else viewKey
        }
        val request = RouteRequest(context, url)

        // The routed URI gets level and time appended as query parameters; for example, level 3
        // adds level=3.
        val uri = request.uri.buildUpon().apply {
            appendQueryParameter("level", level.toString())
            appendQueryParameter("time", bigRocketime)
        }.build()

        return uri.toString()
    }

    override fun isValid(): Boolean = mvp != null && launcher != null
}
