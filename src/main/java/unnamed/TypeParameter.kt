/*
 * Describes a generic type parameter by its name, its upper bounds and its variance.
 */
package unnamed

import kotlin.reflect.KClassifier

interface TypeParameter : KClassifier {
    val name: String
    val upperBounds: List<ReflectType>
    val variance: Variance
}
