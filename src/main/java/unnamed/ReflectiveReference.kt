/*
 * Function reference with three constructors, each passing its arguments on to FunctionReference.
 * The first takes its owner class from a ClassProvider container and sets flags to 0 for a
 * ClassDeclaration and to 1 otherwise.
 */
package unnamed

import kotlin.jvm.internal.CallableReference
import kotlin.jvm.internal.FunctionReference

public open class ReflectiveReference : FunctionReference {
    /**
     * The cast throws ClassCastException when container is not a ClassProvider.
     */
    constructor(arity: Int, container: Annotated, name: String, signature: String) : super(arity, CallableReference.NO_RECEIVER, (container as ClassProvider).targetClass, name, signature, if (container is ClassDeclaration) 0 else 1)
    constructor(arity: Int, owner: Class<*>?, name: String, signature: String, flags: Int) : super(arity, CallableReference.NO_RECEIVER, owner, name, signature, flags)
    constructor(arity: Int, receiver: Any?, owner: Class<*>?, name: String, signature: String, flags: Int) : super(arity, receiver, owner, name, signature, flags)
}
