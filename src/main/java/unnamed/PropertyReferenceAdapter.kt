/*
 * A single-receiver property reference whose get reads the value by calling its getter
 * reflectively on the given object.
 */
package unnamed

import kotlin.jvm.internal.CallableReference
import kotlin.jvm.internal.PropertyReference1

internal open class PropertyReferenceAdapter : PropertyReference1 {
    constructor(
        owner: Class<*>,
        name: String,
        signature: String,
        flags: Int,
    ) : super(CallableReference.NO_RECEIVER, owner, name, signature, flags)

    constructor(
        receiver: Any?,
        owner: Class<*>,
        name: String,
        signature: String,
        flags: Int,
    ) : super(receiver, owner, name, signature, flags)

    /**
     * The Annotated argument must also be a ClassProvider, or the cast throws. The flags become 0
     * when it is a ClassDeclaration and 1 otherwise.
     */
    constructor(propertyAdapter: Annotated, name: String, signature: String) : super(
        CallableReference.NO_RECEIVER,
        (propertyAdapter as ClassProvider).getTargetClass(),
        name,
        signature,
        if (propertyAdapter is ClassDeclaration) 0 else 1
    )

    override fun get(thisRef: Any?): Any? = this.getter.call(thisRef)
}
