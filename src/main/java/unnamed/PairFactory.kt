/*
 * Infix builder: a pairOf b yields Pair2(a, b).
 */
package unnamed

infix fun <A, B> A.pairOf(that: B): Pair2<A, B> = Pair2(this, that)
