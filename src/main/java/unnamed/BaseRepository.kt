package unnamed

import kotlinx.coroutines.CoroutineScope

/**
 * A group of data sources that run their requests in one coroutine scope, usually the scope of
 * the view model that owns the repository.
 */
open class BaseRepository(val scope: CoroutineScope)
