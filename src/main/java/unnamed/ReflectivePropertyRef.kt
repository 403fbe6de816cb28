/*
 * Mutable property reference that reads and writes its target through the reflective getter and
 * setter.
 */
package unnamed

import kotlin.jvm.internal.MutablePropertyReference0

internal open class ReflectivePropertyRef : MutablePropertyReference0 {
    /**
     * The owner class comes from casting the provider to ClassContainer. The flag is 1 when the
     * provider is not a ClassDeclaration and 0 when it is.
     */
    constructor(clazz: ClassProvider, name: String, signature: String)
            : super(
        kotlin.jvm.internal.CallableReference.NO_RECEIVER,
        (clazz as ClassContainer).targetClass,
        name,
        signature,
        if (clazz !is ClassDeclaration) 1 else 0
    )

    constructor(clazz: Class<*>, name: String, signature: String, flags: Int)
            : super(kotlin.jvm.internal.CallableReference.NO_RECEIVER, clazz, name, signature, flags)

    constructor(receiver: Any?, clazz: Class<*>, name: String, signature: String, flags: Int)
            : super(receiver, clazz, name, signature, flags)

    override fun get(): Any? {
        return getter.call()
    }

    fun set(value: Any?) {
        setter.call(value)
    }
}
