package unnamed

/**
 * The BI path of a page: host (the default host when empty) and path below it.
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
annotation class BIPage(val host: String = "", val path: String = "")
