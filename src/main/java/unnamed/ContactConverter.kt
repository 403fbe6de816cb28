/*
 * Maps a Contact to a value of the converter's output type.
 */
package unnamed

import com.netease.live.im.contact.Contact

interface ContactConverter<out T> {
    fun convert(input: Contact): T
}
