package unnamed

/**
 * Gives each part of a page the place its view goes in, by the part's class.
 */
interface ViewHostFactory {
    fun create(clazz: Class<*>): ViewHost
}
