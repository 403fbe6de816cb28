package unnamed

/**
 * dispatch receives one action for success and one for error.
 */
interface DualCallback {
    fun dispatch(onSuccess: Action<Unit>, onError: Action<Unit>)
}
