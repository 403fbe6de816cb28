/*
 * Declares a single parser that turns a JSON attachment object into a message attachment or null,
 * and may throw IOException.
 */
package unnamed

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment
import java.io.IOException
import org.json.JSONObject

interface AttachmentParser {

    @Throws(IOException::class)
    fun parseAttachment(attach: JSONObject): MsgAttachment?
}
