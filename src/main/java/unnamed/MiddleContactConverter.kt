/*
 * Converts a MiddleContact into a value of the implementer's chosen type.
 */
package unnamed

import com.netease.live.im.contact.MiddleContact

interface MiddleContactConverter<T> {
    fun convert(input: MiddleContact): T
}
