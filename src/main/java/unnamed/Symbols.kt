/*
 * Named marker symbols for the null, uninitialized and done states.
 */
package unnamed

internal object Symbols {

    val NULL = BracketedSymbol("NULL")
    val UNINITIALIZED = BracketedSymbol("UNINITIALIZED")
    val DONE = BracketedSymbol("DONE")
}
