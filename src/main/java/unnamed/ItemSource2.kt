package unnamed

/**
 * Exposes items that can be iterated.
 */
interface ItemSource<T: Any> {

    /**
     * @return the iterator of the items.
     */
    operator fun iterator(): MutableIterator<T>
}
