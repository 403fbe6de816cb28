package unnamed

/**
 * dispatch receives one action for success and one for error; either may be null.
 */
interface DualCallback {
    fun dispatch(onSuccess: Action<Unit>?, onError: Action<Unit>?)
}
