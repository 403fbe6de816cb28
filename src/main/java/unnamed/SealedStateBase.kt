/*
 * Closed hierarchy of event states; its only case here is the singleton DefaultState.
 */
package unnamed

sealed class SealedStateBase : BaseEvent {
    object DefaultState : SealedStateBase()
}
