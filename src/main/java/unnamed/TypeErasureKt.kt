/*
 * Computes the JVM erasure of a type. A class is its own erasure, and a type parameter erases
 * through its upper bounds. Other classifiers, or a type with no classifier, throw
 * FatalStateError.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassKind

val ReflectType.jvmErasure: ClassDeclaration<*>
    get() = classifier?.jvmErasure ?: throw FatalStateError("Cannot calculate JVM erasure for type: $this")

// Type parameters are erased to the upper bound
val TypeClassifier.jvmErasure: ClassDeclaration<*>
    get() = when (this) {
        is ClassDeclaration<*> -> this
        is TypeParameter -> {
            // Picks the first bound that is neither an interface nor an annotation, e.g. <T :
            // Comparable<T>, Number> gives Number; otherwise the first bound, otherwise Any.
            val upperBounds = upperBounds
            (upperBounds.find {
                ((it as kotlin.reflect.jvm.internal.KTypeImpl).type.constructor.declarationDescriptor as? ClassDescriptor)
                    ?.let { descriptor -> descriptor.kind != ClassKind.INTERFACE && descriptor.kind != ClassKind.ANNOTATION_CLASS }
                    ?: false
            } ?: upperBounds.firstOrNull())?.jvmErasure ?: ClassLookup.classOf(Any::class.java)
        }
        else -> throw FatalStateError("Cannot calculate JVM erasure for type: $this")
    }
