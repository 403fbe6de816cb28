/*
 * Sealed effect with two singleton states, Pending and Completed.
 */
package unnamed

sealed class Outcome : StatefulEffect {

    object Pending : Outcome()

    object Completed : Outcome()

}
