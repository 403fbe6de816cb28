package unnamed

/**
 * Marks whether a message property is read from the message's JSON content; false keeps it out of
 * parsing, for state that lives only on the client.
 */
@Target(AnnotationTarget.PROPERTY, AnnotationTarget.FIELD)
@Retention(AnnotationRetention.RUNTIME)
annotation class ParseField(val value: Boolean = true)
