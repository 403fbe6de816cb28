package unnamed

/**
 * Names the page path (the object id of its reports) of the class that it marks.
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
annotation class PathConfig(val path: String)
