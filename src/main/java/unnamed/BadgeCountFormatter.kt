/*
 * Badge text: numbers below 99 print as is, and 99 and up give 99+.
 */
package unnamed

fun Int.format(): String {
    return if (this < 99) {
        this.toString()
    } else {
        "99+"
    }
}
