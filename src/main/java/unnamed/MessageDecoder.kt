/*
 * Turns a message and its read flag into text, or null.
 */
package unnamed

import com.netease.cloudmusic.im.AbsMessage

fun interface MessageDecoder<in T : AbsMessage?> {
    fun decode(msg: T, read: Boolean): CharSequence?
}
