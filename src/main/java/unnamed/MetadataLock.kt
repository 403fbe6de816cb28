/*
 * Shares one lock object, created when the file is loaded, through getLock().
 */
package unnamed

private val metadataClass =
    Class.forName("kotlin.Metadata") as Class<out Annotation>
private val lock = Any()

fun getLock(): Any = lock
