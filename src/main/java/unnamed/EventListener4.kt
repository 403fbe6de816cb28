/*
 * Extends BaseEventListener with a single callback that receives an EventPayload.
 */
package unnamed

interface EventListener4 : BaseEventListener {

    fun onEvent(event: EventPayload)
}
