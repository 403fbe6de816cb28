package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlin.coroutines.CoroutineContext

/**
 * The app-wide coroutine scope, for work that outlives any screen. It is never cancelled, and
 * one failed child does not cancel the others. Without a dispatcher of their own, its coroutines
 * run on the default pool.
 */
object GlobalCoroutineScope : CoroutineScope {

    override val coroutineContext: CoroutineContext = SupervisorJob() + Dispatchers.Default

    @JvmStatic
    val instance: CoroutineScope
        get() = this
}
