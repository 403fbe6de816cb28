/*
 * Returns the input when it is a Boolean; anything else, null included, gives false.
 */
package unnamed

class BooleanInputParser : InputParser<Boolean>() {

    fun parseBoolean(input: Any?): Boolean {
        return if (input is Boolean) input else false
    }
}
