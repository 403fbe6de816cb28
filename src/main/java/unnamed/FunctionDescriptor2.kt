package unnamed

/**
 * A callable function together with its declaration modifiers.
 */
interface FunctionDescriptor2<R> : ReflectiveCallable<R>, ResultHolder<R> {

    /**
     * isSuspend is re-declared here. The other flags are added by this interface.
     */
    override val isSuspend: Boolean

    val isExternal: Boolean

    val isInfix: Boolean

    val isInline: Boolean

    val isOperator: Boolean

}
