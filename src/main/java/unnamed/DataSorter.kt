package unnamed

/**
 * Orders the floating notices of a query; QueryConfig only carries it.
 */
interface DataSorter<T>
