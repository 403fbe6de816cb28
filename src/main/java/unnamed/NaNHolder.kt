/*
 * Gives Float.NaN through a getter on a singleton object.
 */
package unnamed

object NaNHolder {
    val NaN: Float get() = Float.NaN
}
