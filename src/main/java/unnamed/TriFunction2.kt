/*
 * Three-argument callable returning R that is also a ResultHolder.
 */
package unnamed

fun interface TriFunction2<P1, P2, P3, R> : ResultHolder<R> {
    operator fun invoke(p1: P1, p2: P2, p3: P3): R
}
