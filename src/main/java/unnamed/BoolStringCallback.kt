/*
 * Single-method callback that receives a success flag and a string result.
 */
package unnamed

fun interface BoolStringCallback{
    fun onResult(result: Boolean, data: String)
}
