/*
 * Implementers expose a read-only list of their Java annotations.
 */
package unnamed

import java.lang.annotation.Annotation

interface AnnotatedTarget {
    val annotations: List<Annotation>
}
