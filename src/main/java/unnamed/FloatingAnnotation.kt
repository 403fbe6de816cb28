package unnamed

/**
 * The message types for which no floating message bar shows over the annotated activity; with no
 * configured types, the annotation alone keeps every bar away.
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
annotation class FloatingAnnotation(val filterTypes: Array<String> = [])
