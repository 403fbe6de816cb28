/*
 * Contract that wraps a raw IMMessage into an ImEnvelope, the type InfoDispatcher handles.
 */
package unnamed

import com.netease.nimlib.sdk.msg.model.IMMessage

interface MessageConverter {
    fun wrap(raw: IMMessage): ImEnvelope
}
