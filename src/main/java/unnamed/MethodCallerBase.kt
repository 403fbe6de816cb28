/*
 * Wraps a reflected Method behind Invocable. The constructor is private, so only the two nested
 * variants exist. StaticMethodCaller lists the declaring class as its one parameter type, treats
 * the first argument as the receiver and forwards the rest. BoundMethodCaller fixes the receiver
 * up front and forwards every argument. Both pass the arguments to verifyArguments before
 * invoking.
 */
package unnamed

import java.lang.reflect.Method
import java.lang.reflect.Type

sealed class MethodCallerBase private constructor(
    private val method: Method,
    final override val parameterTypes: List<Type>
) : Invocable<Method> {

    final override val returnType: Type = method.returnType

    final override fun getMethod() = null

    protected fun invoke(instance: Any?, args: Array<out Any?>): Any? = method.invoke(instance, *args)

    class StaticMethodCaller(method: Method) : MethodCallerBase(method, listOf(method.declaringClass)) {

        override fun call(args: Array<out Any?>): Any? {
            verifyArguments(args)
            // the first argument is the receiver, the rest are passed on
            return invoke(args[0], if (args.size <= 1) emptyArray() else args.copyOfRange(1, args.size))
        }

    }

    class BoundMethodCaller(method: Method, private val boundReceiver: Any?) :
        MethodCallerBase(method, emptyList()), BoundCallable {

        override fun call(args: Array<out Any?>): Any? {
            verifyArguments(args)
            return invoke(boundReceiver, args)
        }

    }
}
