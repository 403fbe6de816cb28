/*
 * A single-method callback that receives a result value with its request key.
 */
package unnamed

fun interface StringCallback {
    fun onResult(requestKey: String, resultValue: String)
}
