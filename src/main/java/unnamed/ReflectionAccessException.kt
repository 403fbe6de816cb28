package unnamed

/**
 * Wraps an [IllegalAccessException].
 */
class ReflectionAccessException(cause: IllegalAccessException) : Exception(cause)
