package unnamed

/**
 * One page of polled items and the timestamp to poll from next.
 */
class DataPage<T>(val list: List<T>?, val timestamp: Long)
