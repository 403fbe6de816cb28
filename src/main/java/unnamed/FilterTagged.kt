/*
 * Runtime-visible annotation carrying zero or more filter tag strings, empty by default.
 */
package unnamed

@Retention(AnnotationRetention.RUNTIME)
annotation class FilterTagged(vararg val filterTag: String = [])
