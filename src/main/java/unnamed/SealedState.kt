/*
 * Four stateless singleton states, usable wherever a BaseEvent is expected.
 */
package unnamed

sealed class SealedState: BaseEvent{

    object Idle : SealedState()
    object Loading : SealedState()
    object Success : SealedState()
    object Failed : SealedState()

}
