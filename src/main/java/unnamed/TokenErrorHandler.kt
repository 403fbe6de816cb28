/*
 * Handles token errors by dispatching a renew-token event. Any other code passes its result on to
 * the continuer, which is never called for a token error.
 */
package unnamed

object TokenErrorHandler {
    @JvmStatic
    fun<T> dispatchTokenResult(code: Int, ret: T, eventCallback: EventSink, continuer: (Int, T) -> Unit) {
        if (code == LoadErrorCode.TokenError.code) {
            eventCallback.dispatch(EventAction.RenewToken, SortOrderSpec.Joy, mapOf())
        } else {
            continuer(code, ret)
        }
    }
}
