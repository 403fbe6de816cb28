package unnamed

/**
 * Marks a message property that the IM message parser must leave alone (value false): it is not
 * filled from the message JSON.
 */
@Target(AnnotationTarget.PROPERTY, AnnotationTarget.FIELD)
@Retention(AnnotationRetention.RUNTIME)
annotation class VisibilityMarker(val value: Boolean = true)

/** The same mark under the other names the message classes use. */
typealias SerializeField = VisibilityMarker
typealias Serialize = VisibilityMarker
typealias Serialized = VisibilityMarker
typealias PropertyFlag = VisibilityMarker
typealias JsonParse = VisibilityMarker
typealias ParseField = VisibilityMarker
