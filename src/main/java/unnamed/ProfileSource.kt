package unnamed

/**
 * Where a profile page was opened from, passed to it as "profile_source".
 */
enum class ProfileSource(val value: Int) {
    Normal(0),
    Goddess(1),
    /** From a masked match chat, the other side's face still covered, or already uncovered. */
    MaskCovered(2),
    MaskUncovered(3)
}
