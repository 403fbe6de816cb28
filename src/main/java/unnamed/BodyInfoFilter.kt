/*
 * Contract for testing a BodyInfo against an integer flag.
 */
package unnamed

import com.netease.bae.message.impl.meta.BodyInfo

interface BodyInfoFilter {
    fun matches(info: BodyInfo, flag: Int): Boolean
}
