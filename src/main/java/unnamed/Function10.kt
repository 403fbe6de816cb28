/*
 * Function taking ten parameters and returning R, which also extends ResultHolder with the same
 * result type.
 */
package unnamed

interface Function10<P1, P2, P3, P4, P5, P6, P7, P8, P9, P10, out R> : ResultHolder<R> {
    operator fun invoke(
            p1: P1,
            p2: P2,
            p3: P3,
            p4: P4,
            p5: P5,
            p6: P6,
            p7: P7,
            p8: P8,
            p9: P9,
            p10: P10): R
}
