@file:JvmName("Decisions")

package unnamed

/**
 * Marker symbols for the results of an atomic decision.
 */
@JvmField
internal val NO_DECISION: Any = BracketedSymbol("NO_DECISION")

/**
 * Each marker is a distinct object, so compare results by reference.
 */
@JvmField
internal val RETRY_ATOMIC: Any = BracketedSymbol("RETRY_ATOMIC")
