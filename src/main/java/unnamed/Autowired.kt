package unnamed

/**
 * Marks a page whose fields are filled from its intent by the class named after it plus
 * "$$WMRouter$$Autowired", when the page calls KRouter.inject.
 */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.BINARY)
annotation class Autowired
