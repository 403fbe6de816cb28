/*
 * Single-method callback given a seat state and the next seat states.
 */
package unnamed

fun interface ToggleListener2 {
    fun onChanged(state: UserSeatState<*>, nextSeatStates: IntSparseMap)
}
