package unnamed

/**
 * Iterable whose iterators are created by [iteratorFactory] and wrapped in an [IndexedIterator].
 */
class IteratorSequence<T>(private val iteratorFactory: () -> Iterator<T>) : Iterable<IndexedValue<T>> {
    /**
     * Each call invokes the factory once, so repeated passes work only if it returns a new
     * iterator.
     */
    override fun iterator(): Iterator<IndexedValue<T>> = IndexedIterator(iteratorFactory())
}
