package unnamed

/**
 * Marks a full-screen page.
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
annotation class ScreenMarker
