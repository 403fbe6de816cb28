/*
 * Describes a type by its classifier, type arguments and nullability marker.
 */
package unnamed

import kotlin.reflect.KClassifier
import kotlin.reflect.KTypeProjection

interface ReflectType : AnnotatedTarget {
    val classifier: KClassifier?
    val arguments: List<KTypeProjection>
    val isMarkedNullable: Boolean
}
