/*
 * Callback contract that reports a Throwable together with the ImEnvelope it concerns.
 */
package unnamed

interface ErrorCallback {
    fun onError(envelope: ImEnvelope, throwable: Throwable)
}
