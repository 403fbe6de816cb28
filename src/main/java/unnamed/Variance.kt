/*
 * The three variance kinds: invariant, in and out.
 */
package unnamed

enum class Variance {
    INVARIANT,
    IN,
    OUT
}
