/*
 * Reflective view of a callable: its signature, modifiers and visibility, plus calling it
 * positionally or with a parameter map.
 */
package unnamed

import kotlin.reflect.KParameter

interface ReflectiveCallable<out R> : AnnotatedTarget {
    val typeParameters: List<TypeParameter>
    val returnType: ReflectType

    fun call(vararg args: Any?): R

    fun callBy(args: Map<KParameter, Any?>): R

    val name: String

    val isAbstract: Boolean

    val isFinal: Boolean

    val isOpen: Boolean

    val parameters: List<KParameter>

    val visibility: Visibility?

    val isSuspend: Boolean
}
