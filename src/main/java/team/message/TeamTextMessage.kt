/*
 * Text team message of type 1. parse turns line breaks into spaces and fills fields such as
 * attachments from the serverExt and clientExt objects of the message's JSON. It then runs the
 * text through Attachment.addUnicodeForAt. getShowingContent returns the plain text or, when
 * attachments exist, a SpannableString with one clickable span per attachment range. Clicks go to
 * the callback with this message and that attachment.
 */
package team.message

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.annotation.ColorRes
import androidx.core.content.res.ResourcesCompat
import com.netease.appcommon.attachment.Attachment
import com.netease.cloudmusic.common.ApplicationWrapper
import com.netease.cloudmusic.network.INetworkService
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import org.json.JSONObject
import team.meta.TeamMessage
import unnamed.ColorResources2
import unnamed.ImEnvelope
import unnamed.ImMessageParser
import unnamed.MessageCallback2
import unnamed.ServiceLocator

class TeamTextMessage(raw: IMMessage) : TeamMessage(1, raw) {
    var attachments: List<Attachment>? = null

    var text: String? = null

    companion object {
        const val SCENE_GGG = "scene_ggg"
        const val SCENE_FAMILY = "scene_family"
    }

    /**
     * Chooses the span style in getShowingContent: SCENE_GGG gives bold text, and any other value
     * gives yellow.
     */
    var scene = SCENE_GGG

    override fun getShowingContent(context: Context, callback: MessageCallback2?): CharSequence? {
        // Copies the attachments into a fresh list, so a null attachments field simply means no
        // spans.
        val list = ArrayList<Attachment>()

        attachments?.let {
            list.addAll(it)
        }

        return if (list.isNotEmpty()) {
            // Runs before the loop, which reads each attachment's startIndex and endIndex against
            // text.
            Attachment.parseRange(list, text)
            // setSpan throws if an attachment's range lies outside this text.
            val ssb = SpannableString(parseShowingContent(context, null))
            for (attachment in list) {
                ssb.setSpan(object : ClickableSpan() {
                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        // Overrides the link colour and underline that super just applied.
                        // Received messages get color_22252B and sent ones get white_100.
                        if (scene == SCENE_GGG) {
                            ds.typeface = Typeface.DEFAULT_BOLD
                            ds.isUnderlineText = false
                            val color =
                                if (isReceivedMsg()) ColorResources2.color_22252B else ColorResources2.white_100
                            // getColor resolves through the application resources, not this
                            // context.
                            ds.color = getColor(color)
                        } else {
                            ds.color = context.resources.getColor(ColorResources2.yellow)
                            ds.isUnderlineText = false
                        }
                    }

                    override fun onClick(widget: View) {
                        // Each span captures its own attachment, so a click reports exactly that
                        // one.
                        callback?.onMessage(this@TeamTextMessage, attachment)
                    }
                }, attachment.startIndex, attachment.endIndex, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            }
            ssb
        } else {
            parseShowingContent(context, null)
        }
    }

    /**
     * Does anything only when the envelope wraps a text IMMessage. Otherwise text and attachments
     * stay as they were.
     */
    override fun parse(raw: ImEnvelope, json: JSONObject?) {
        (raw.raw as? IMMessage)?.let {
            if (it.msgType == MsgTypeEnum.text) {
                // Null content becomes "", so text is non-null from here on.
                text = it.content?.replace("\n", " ") ?: ""

                val serverExt = json?.optJSONObject("serverExt")
                val clientExt = json?.optJSONObject("clientExt")
                // A new parser is built on the network service's Moshi instance for every parse.
                val fy = ServiceLocator.instance.getService(INetworkService::class.java).moshi.let {
                    ImMessageParser(it)
                }
                // serverExt is handled before clientExt. A null ext still goes to fy.parse but is
                // skipped for parseFromJson.
                fy.parse(this, json, serverExt)
                fy.parse(this, json, clientExt)
                if (serverExt != null) {
                    parseFromJson(raw, serverExt)
                }
                if (clientExt != null) {
                    parseFromJson(raw, clientExt)
                }
                // Passes the parsed attachments along with the text, so this step runs only after
                // both ext objects are read.
                text = Attachment.addUnicodeForAt(attachments, "$text")
            }
        }
    }

    /**
     * Resolves with no theme, against the application resources.
     */
    internal fun getColor(@ColorRes ids: Int): Int {
        return ResourcesCompat.getColor(
            ApplicationWrapper.getInstance().resources,
            ids,
            null
        )
    }

    /**
     * After parse the content is just text. getShowingContent calls this with a null callback.
     */
    override fun parseShowingContent(context: Context, callback: MessageCallback2?) = text
}
