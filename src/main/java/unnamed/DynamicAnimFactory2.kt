/*
 * Builds a DynamicAnim for a message, or returns null when no animation is made.
 */
package unnamed

import com.netease.cloudmusic.im.AbsMessage
import com.netease.play.gift.queue.dynamic.DynamicAnim

interface DynamicAnimFactory2<T : AbsMessage> {

    fun createAnim(message: T): DynamicAnim<T>?

}
