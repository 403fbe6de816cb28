/*
 * A Kotlin property reference for a property with no receiver argument. Its get() calls the
 * reflected getter, and its constructors pass the owner, name, signature and flags on to
 * PropertyReference0.
 */
package unnamed

open class GetterReference : kotlin.jvm.internal.PropertyReference0 {

    /**
     * The owner must be a ClassBasedProvider, or the cast throws. Flags are 0 for a
     * ClassDeclaration owner and 1 for any other owner.
     */
    constructor(
        owner: ClassProvider,
        name: String,
        signature: String
    ) : super(
        kotlin.jvm.internal.CallableReference.NO_RECEIVER,
        (owner as ClassBasedProvider).targetClass, name, signature,
        if (owner is ClassDeclaration) 0 else 1
    )

    constructor(
        owner: Class<*>,
        name: String,
        signature: String,
        flags: Int
    ) : super(kotlin.jvm.internal.CallableReference.NO_RECEIVER, owner, name, signature, flags)

    constructor(
        receiver: Any?,
        owner: Class<*>,
        name: String,
        signature: String,
        flags: Int
    ) : super(receiver, owner, name, signature, flags)

    override fun get(): Any? = getGetter().call()

}
