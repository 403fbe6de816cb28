package unnamed

interface LimitedStream<T> : Sequence<T> {

    /**
     * take and skip return a plain Sequence, so the result cannot be limited again.
     */
    fun take(n: Int): Sequence<T>

    fun skip(n: Int): Sequence<T>
}
