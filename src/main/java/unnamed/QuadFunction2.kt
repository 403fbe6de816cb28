/*
 * Four-argument function type that is also a ResultHolder of its result type, with R covariant.
 */
package unnamed

interface QuadFunction2<P1, P2, P3, P4, out R> : ResultHolder<R> {
    operator fun invoke(p1: P1, p2: P2, p3: P3, p4: P4): R
}
