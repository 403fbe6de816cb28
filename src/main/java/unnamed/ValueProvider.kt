package unnamed

interface ValueProvider<R> : ResultHolder<R> {
    /**
     * Supplies a value of type R each time invoke is called.
     */
    fun invoke(): R
}
