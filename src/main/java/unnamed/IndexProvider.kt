package unnamed

/**
 * Gives a letter-indexed list extra groups that sit outside the letters (e.g. "Hot"), each a
 * title with its items, placed before or after the lettered sections.
 */
abstract class IndexProvider<T> {
    enum class Placement { Head, Tail }

    open fun getPlacement(): Placement = Placement.Head

    /** The extra groups by title; null or empty adds none. */
    abstract fun getIndexMap(): Map<String, List<T>>?
}
