package unnamed

/**
 * Marks a field of a message class as parsed (true) or not parsed (false) from the message's JSON
 * extension. Fields marked false are state of the client (moshi, history flags, display flags) and
 * are neither read from nor written to the extension.
 */
@Target(AnnotationTarget.FIELD, AnnotationTarget.PROPERTY)
@Retention(AnnotationRetention.RUNTIME)
@MustBeDocumented
annotation class JsonParse(val value: Boolean = true)
