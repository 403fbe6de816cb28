package unnamed

/**
 * Creates the service objects that a generated BFF class combines, such as Retrofit services.
 */
interface ObjectCreator {
    fun <T> create(service: Class<T>): T
}
