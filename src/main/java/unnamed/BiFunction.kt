/*
 * A two-argument function type, usable as a lambda, that is also a ResultHolder of its result
 * type.
 */
package unnamed

fun interface BiFunction<in P1, in P2, out R> : ResultHolder<R> {

    operator fun invoke(p1: P1, p2: P2): R
}
