package unnamed

interface ListMapper<T> {
    /**
     * Maps one input to a list of values of the same type, or null when it gives none.
     */
    fun map(input: T): List<T>?
}
