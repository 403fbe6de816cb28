package unnamed

/**
 * Decides whether an item handed on by a LiveData passes; null and items of another kind are for
 * [accept] to reject.
 */
abstract class ContentFilter {

    abstract fun accept(item: Any?): Boolean

    fun matches(item: Any?): Boolean = accept(item)
}
