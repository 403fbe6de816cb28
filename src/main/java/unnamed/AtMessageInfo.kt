/*
 * Pairs an Attachment with its atString; both are read-only properties.
 */
package unnamed

import com.netease.appcommon.attachment.Attachment

class AtMessageInfo(val attachment: Attachment, val atString: String)
