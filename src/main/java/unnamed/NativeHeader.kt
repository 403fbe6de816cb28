package unnamed

/** Headers that the app's own callers put on a request for the interceptors to read. */
object NativeHeader {
    /** "true" sends the request without the API encryption. */
    const val NO_ENCRYPT_TAG = "X-No-Encrypt"
}
