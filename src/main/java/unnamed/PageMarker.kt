package unnamed

/**
 * Marks a class as a page that the page statistics count.
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
annotation class PageMarker
