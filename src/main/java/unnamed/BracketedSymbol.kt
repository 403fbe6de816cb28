/*
 * Prints its symbol in angle brackets, so "x" shows as "<x>".
 */
package unnamed

class BracketedSymbol(private val symbol: String) {
    override fun toString(): String {
        return "<$symbol>"
    }
}
