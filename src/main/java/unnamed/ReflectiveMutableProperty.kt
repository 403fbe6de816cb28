/*
 * Mutable property reference whose get and set call the reflected getter and setter with the given
 * receiver; the first two constructors bind no receiver, and the third takes one.
 */
package unnamed

import kotlin.jvm.internal.CallableReference

open class ReflectiveMutableProperty : ReflectiveProperty {
    // Package owners (top-level properties) are flagged with 1
    constructor(owner: DeclarationOwner, name: String, signature: String) : super(
            CallableReference.NO_RECEIVER, (owner as ClassOwner).ownerClass, name, signature, if (owner is PackageOwner) 1 else 0)

    /**
     * isTopLevel is passed through as given, unlike the owner-based constructor, which derives it
     * from the owner type.
     */
    constructor(
            javaClass: Class<*>,
            name: String,
            signature: String,
            isTopLevel: Int
    ) : super(CallableReference.NO_RECEIVER, javaClass, name, signature, isTopLevel)

    constructor(
            receiver: Any?,
            javaClass: Class<*>,
            name: String,
            signature: String,
            isTopLevel: Int
    ) : super(receiver, javaClass, name, signature, isTopLevel)

    override fun set(receiver: Any?, value: Any?) {
        getSetter().call(receiver, value)
    }

    override fun get(receiver: Any?): Any? {
        return getGetter().call(receiver)
    }
}
