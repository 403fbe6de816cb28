/*
 * Holds an attachment together with an accompanying string, both read-only.
 */
package unnamed

import com.netease.appcommon.attachment.Attachment

class AtAttachment(val attachment: Attachment, val atString: String)
