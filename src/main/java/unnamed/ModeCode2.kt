/*
 * Wraps an integer from and tests whether it equals 1, 2 or 3.
 */
package unnamed

class ModeCode2(val from: Int) {

    fun isOne(): Boolean {
        return from == 1
    }

    fun isTwo(): Boolean {
        return from == 2
    }

    fun isThree(): Boolean {
        return from == 3
    }

    companion object {}
}
