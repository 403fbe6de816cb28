/*
 * Turns any attachment JSON into a CommonJsonAttachment built from the whole object, without
 * branching on its contents.
 */
package unnamed

import com.netease.live.im.attachment.CommonJsonAttachment
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment
import org.json.JSONObject

class JsonAttachmentFactory : AttachmentParser {

    override fun parseAttachment(json: JSONObject): MsgAttachment {
        return CommonJsonAttachment(json)
    }

}
