/*
 * A coroutine context element carrying one mutable flag, found by Key.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

class CoroutineFlagElement : AbstractCoroutineContextElement(Key) {

    @JvmField
    var enabled: Boolean = false

    companion object Key : CoroutineContext.Key<CoroutineFlagElement>

}
