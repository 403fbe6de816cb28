package unnamed

/**
 * Tells the JSON converter whether a member takes part in serializing and deserializing; both are
 * on unless switched off.
 */
@Target(AnnotationTarget.FUNCTION, AnnotationTarget.PROPERTY, AnnotationTarget.FIELD)
@Retention(AnnotationRetention.RUNTIME)
annotation class KeepAnnotation(val serialize: Boolean = true, val deserialize: Boolean = true)
