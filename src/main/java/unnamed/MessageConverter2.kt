/*
 * Converts IM envelopes into messages by type. Only fromIMMessage must be implemented;
 * fromNtfMessage and fromIMP2pMessage return null unless overridden.
 */
package unnamed

import com.netease.cloudmusic.im.AbsMessage

interface MessageConverter2 {
    fun fromNtfMessage(type: Int, wrapper: ImEnvelope): AbsMessage? = null
    fun fromIMMessage(type: Int, wrapper: ImEnvelope): AbsMessage?

    fun fromIMP2pMessage(type: Int, wrapper: ImEnvelope): AbsMessage? = null
}
