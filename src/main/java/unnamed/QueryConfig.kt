/*
 * Copies factory, optional sorter and filter from a Builder; reading an unset lateinit factory or
 * filter throws UninitializedPropertyAccessException.
 */
package unnamed

class QueryConfig<T>(builder: Builder<T>) {
    val factory: FloatingNoticeFactory<T, *> = builder.factory
    val sorter: DataSorter<T>? = builder.sorter
    val filter: DataProcessor<T> = builder.filter

    class Builder<T> {
        lateinit var factory: FloatingNoticeFactory<T, *>
        var sorter: DataSorter<T>? = null
        lateinit var filter: DataProcessor<T>
    }
}
