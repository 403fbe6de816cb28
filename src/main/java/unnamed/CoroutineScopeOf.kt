package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import java.util.WeakHashMap

private val scopes = WeakHashMap<Any, CoroutineScope>()

/**
 * The coroutine scope of work started on behalf of owner; one scope per owner, kept while the
 * owner lives. A failing child does not cancel its siblings.
 */
fun coroutineScopeOf(owner: Any): CoroutineScope {
    return synchronized(scopes) {
        scopes.getOrPut(owner) { CoroutineScope(SupervisorJob()) }
    }
}
