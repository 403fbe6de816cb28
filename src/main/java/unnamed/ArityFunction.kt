package unnamed

/**
 * Adds the parameter count to a function returning R.
 */
interface ArityFunction<out R> : ResultHolder<R> {
    /**
     * The **arity** of the function or lambda.
     */
    val arity: Int
}
