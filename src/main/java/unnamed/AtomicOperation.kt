/*
 * Operation contract over values of type E; decide may receive another operation or null.
 */
package unnamed

interface AtomicOperation<E> {
    fun prepare(): Any?
    fun complete(value: E)
    fun decide(value: E, otherOp: AtomicOperation<*>?): BracketedSymbol
}
