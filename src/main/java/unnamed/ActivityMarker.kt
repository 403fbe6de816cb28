package unnamed

/**
 * Marks an activity class of the app's own screens.
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
annotation class ActivityMarker
