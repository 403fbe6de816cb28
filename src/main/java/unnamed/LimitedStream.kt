package unnamed

interface LimitedStream<T> : ItemSource2<T> {

    /**
     * take and skip return a plain ItemSource2, so the result cannot be limited again.
     */
    fun take(n: Int): ItemSource2<T>

    fun skip(n: Int): ItemSource2<T>
}
