/*
 * Sets four ability flags from the seat state on each change: flags 0 and 1 need a nonzero score,
 * and flag 2 is always 1.
 */
package unnamed

class AbilityResolver : ToggleListener2 {
    override fun onChanged(
        info: UserSeatState<*>,
        ability: IntSparseMap
    ) {
        ability.putValue(0, if (info.score != 0) 1 else 0)
        ability.putValue(1, if (info.score != 0) 1 else 0)
        ability.putValue(2, 1)
        // This flag is 0 only when score is 0 and lives is exactly 1. For example, score 0 with
        // lives 2 still gives 1.
        ability.putValue(3, if (info.score==0&&info.lives==1) 0 else 1)
    }
}
