/*
 * Joins an array of alternating keys and values into one "key=value," string, and tests an integer
 * type code against one fixed value.
 */
package unnamed

class ArgsFormatter {

    constructor()

    companion object {
        fun isSpecialType(type: Int): Boolean {
            return type == 13
        }

        /**
         * Joins alternating key/value entries as "key=value,".
         */
        @JvmStatic
        fun format(values: Array<Any?>): String {
            var i = 0
            val format = java.lang.StringBuilder()
            // Steps two entries at a time, so [a, 1, b, 2] yields "a=1,b=2," with a trailing
            // comma, and null entries print as "null".
            while (i < values.size) {
                format.append(values[i])
                format.append("=")
                format.append(values[i + 1])
                format.append(",")
                i += 2
            }
            return format.toString()
        }
    }
}
