package unnamed

/**
 * Holds no element as null, a single element directly, and several elements in an [ArrayList].
 */
@PublishedApi
@JvmInline
internal value class InlineList<out E>(private val holder: Any? = null) {

    /**
     * Each add returns a new wrapper.
     */
    fun add(element: @UnsafeVariance E): InlineList<E> =
        InlineList(
            when (holder) {
                null -> element
                is ArrayList<*> -> {
                    (holder as ArrayList<E>).add(element)
                    holder
                }
                else -> ArrayList<E>(4).also {
                    it.add(holder as E)
                    it.add(element)
                }
            }
        )
}
