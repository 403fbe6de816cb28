package unnamed

/**
 * Combines ReadList access with a CoroutineContextHolder under one type.
 */
interface ObservableCollection<E> : CoroutineContextHolder, ReadList<E>
