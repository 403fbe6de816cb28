/*
 * Builds display text for a message of type T from its MessageItem2 and a Context.
 */
package unnamed

import android.content.Context

import com.netease.cloudmusic.im.AbsMessage

interface MessagePreviewRenderer<T : AbsMessage> {
    fun describe(chain: MessageItem2<T>, context: Context) : CharSequence
}
