/*
 * Exposes a nullable Kotlin reflection classifier descriptor.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptor

interface ClassifierProvider {
    val descriptor: ClassifierDescriptor?
}
