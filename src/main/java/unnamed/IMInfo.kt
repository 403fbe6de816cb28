/*
 * Holds a code and a seq, plus a mutable type that starts empty and a jsb flag that starts true;
 * toString prints all four.
 */
package unnamed

class IMInfo(val code: Int, val seq: String) {
    var type = ""
    var jsb = true

    override fun toString(): String {
        return "IMInfo(code=$code, seq='$seq', type='$type', jsb=$jsb)"
    }
}
