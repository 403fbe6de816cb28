/*
 * Receives events as a numeric level, a key and a message text.
 */
package unnamed

interface StatusCallback {

    fun onEvent(level: Int, key: String, message: String)
}
