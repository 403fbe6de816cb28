package unnamed

import kotlinx.coroutines.channels.SendChannel

/**
 * Combines SendChannel access with a CoroutineContextHolder under one type.
 */
interface ObservableCollection<E> : CoroutineContextHolder, SendChannel<E>
