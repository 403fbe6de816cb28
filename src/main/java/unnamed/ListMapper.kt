package unnamed

interface ListMapper<T> {
    /**
     * Maps one input to a list of values of the same type.
     */
    fun map(input: T): List<T>
}
