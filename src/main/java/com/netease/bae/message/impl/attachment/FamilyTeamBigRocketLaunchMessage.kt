/*
 * Wraps a team IM message about a big rocket launch and builds display text that mentions its MVP
 * and launcher. getRandomText and getShowingContent each compose the text, find each mention
 * string in it and record its range as an Attachment. getShowingContent then lays a clickable span
 * over each range, and a tap passes that mention to the callback. getUrl turns the attachment's
 * viewKey into a route URI carrying level and time.
 */
package com.netease.bae.message.impl.attachment

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.netease.appcommon.attachment.Attachment
import com.netease.appcommon.webview.WebUrlResolver
import com.netease.bae.user.i.meta.Profile
import com.netease.nimlib.sdk.msg.model.IMMessage
import team.meta.TeamMessage
import unnamed.ColorResources
import unnamed.MessageCallback2
import unnamed.RouteRequest
import unnamed.StringResources

internal class FamilyTeamBigRocketLaunchMessage(raw: IMMessage): TeamMessage(7, raw){

    /**
     * Null when the raw attachment is not a FamilyTeamBigRocketLaunchMessageAttachment, and the
     * methods below then take their fallback paths.
     */
    val attachment = raw.attachment as? FamilyTeamBigRocketLaunchMessageAttachment

    /**
     * Records one mention: the profile plus the character range it covers in the display text.
     * Callers pass end as start plus the mention length, so end is exclusive.
     */
    private fun atUser(profile: Profile, start: Int, end: Int): Attachment {
        return Attachment().apply {
            type = 1
            resource = profile
            resourceId = profile.userId
            resourceName = Attachment.generateAtSendString(profile.nickName)
            startIndex = start
            endIndex = end
        }
    }

    fun getRandomText(context: Context): AttachmentText? {
        val randomText = listOf(
            context.getString(StringResources.chatRoom_rocketRandomText1),
            context.getString(StringResources.chatRoom_rocketRandomText2),
            context.getString(StringResources.chatRoom_rocketRandomText3),
        )

        // Math.random() lies in [0, 1), so with three texts the product lies in [0, 3) and toInt
        // yields 0, 1 or 2.
        val index = (Math.random()*randomText.size).toInt()

        val text = randomText[index]

        // Without both profiles the random text is returned alone, with a null mention list.
        val mvp = attachment?.mvp ?: return AttachmentText(text, null)
        val launcher = attachment?.launcher ?: return AttachmentText(text, null)

        val mvpUserString = Attachment.generateAtSendString(mvp.nickName)
        val launcherUserString = Attachment.generateAtSendString(launcher.nickName)

        // When one user is both MVP and launcher, the text mentions them once and only one range
        // is recorded.
        val mvpAndLaunch = mvp.userId == launcher.userId
        val showingContent = if(mvpAndLaunch){
            "$text $mvpUserString"
        }else{
            "$text $mvpUserString $launcherUserString"
        }

        val attachments = ArrayList<Attachment>()

        val mvpStartIndex = showingContent.indexOf(mvpUserString)
        // the launcher is searched from the end so an equal nickname still maps to the second mention
        val launcherStartIndex = if(mvpAndLaunch) -1 else showingContent.lastIndexOf(launcherUserString)

        // A negative index means the mention string was not found, so no range is added for it.
        if(mvpStartIndex >= 0) {
            attachments.add(atUser(mvp, mvpStartIndex, mvpStartIndex + mvpUserString.length))
        }
        if(launcherStartIndex >= 0) {
            attachments.add(atUser(launcher, launcherStartIndex, launcherStartIndex + launcherUserString.length))
        }

        return AttachmentText(showingContent, attachments)
    }

    override fun getShowingContent(context: Context, callback: MessageCallback2?): CharSequence? {
        // Falls back to the base class text when either profile is missing.
        val mvp = attachment?.mvp ?: return super.getShowingContent(context, callback)
        val launcher = attachment?.launcher ?: return super.getShowingContent(context, callback)

        val mvpUserString = Attachment.generateAtSendString(mvp.nickName)
        val launcherUserString = Attachment.generateAtSendString(launcher.nickName)

        // The localized template receives the level, the MVP mention and the launcher mention in
        // that order. Both ranges are then located in the formatted result.
        val showingContent = String.format(context.getString(StringResources.chatRoom_rocketLaunchSuccess),
            attachment?.level.toString(),
            mvpUserString,
            launcherUserString)

        val mvpStartIndex = showingContent.indexOf(mvpUserString)
        val launcherStartIndex = showingContent.lastIndexOf(launcherUserString)

        val attachments = ArrayList<Attachment>()
        attachments.add(atUser(mvp, mvpStartIndex, mvpStartIndex + mvpUserString.length))
        attachments.add(atUser(launcher, launcherStartIndex, launcherStartIndex + launcherUserString.length))
        Attachment.parseRange(attachments, showingContent)

        return SpannableString(showingContent).apply {
            for(attachment in attachments){
                // SPAN_INCLUSIVE_INCLUSIVE makes text inserted at either edge of a mention join
                // its span.
                setSpan(UserAtClickSpan(callback, this@FamilyTeamBigRocketLaunchMessage, attachment, context),
                    attachment.startIndex,
                    attachment.endIndex,
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE)
            }
        }
    }

    /**
     * A null viewKey becomes an empty string. The mapped URL is used when resolveMappedUrl returns
     * one, and the viewKey itself otherwise.
     */
    fun getUrl(context: Context): String {
        val viewKey = attachment?.viewKey ?: ""
        val routeRequest =
            if (WebUrlResolver.resolveMappedUrl(viewKey).isNotEmpty()) RouteRequest(
                context,
                WebUrlResolver.resolveMappedUrl(viewKey)
            ) else RouteRequest(
                context,
                viewKey
            )
        val builtUri = routeRequest.run {
            uri.buildUpon().apply {
                // appendQueryParameter encodes the values, and level and time are added after any
                // query the route URI already has.
                appendQueryParameter("level", attachment?.level.toString())
                appendQueryParameter("time", attachment?.bigRocketime)
            }.build()
        }
        return builtUri.toString()
    }

    private class UserAtClickSpan(
        private val callback: MessageCallback2?,
        private val message: FamilyTeamBigRocketLaunchMessage,
        private val attachment: Attachment,
        private val context: Context
    ) : ClickableSpan() {
        /**
         * Draws each mention in the yellow color resource, fake-bold and without the default link
         * underline.
         */
        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.color = context.resources.getColor(ColorResources.yellow)
            ds.isFakeBoldText = true
            ds.isUnderlineText = false
        }

        override fun onClick(widget: View) {
            // With a null callback a click does nothing.
            callback?.onMessage(message, attachment)
        }
    }
}
