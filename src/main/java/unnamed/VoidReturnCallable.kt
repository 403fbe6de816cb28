/*
 * Describes a callable with no owner, no parameters and a void return type, whose call always
 * throws UnsupportedOperationException.
 */
package unnamed

import java.lang.reflect.Type

object VoidReturnCallable : Invocable {
    override val owner: Void?
        get() = null

    override val parameters: List<Type>
        get() = listOf()
    override val returnType: Type
        get() = Void.TYPE

    override fun call(vararg args: Any): Any {
        throw UnsupportedOperationException("call/callBy are not supported for this declaration.")
    }
}
