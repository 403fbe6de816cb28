package unnamed;

/**
 * Marks a scoped provider's value as a placeholder stored while the value is computed; a recursive
 * call that meets it may still replace it (see DoubleCheck.checkRecursiveResult).
 */
final class MemoizedSentinel {
}
