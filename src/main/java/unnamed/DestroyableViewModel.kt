package unnamed

import androidx.lifecycle.ViewModel

/**
 * view model that can be destroyed
 *
 */
class DestroyableViewModel : ViewModel() {

    private var job: LazyValueCache? = null

    fun viewPreloader(): LazyValueCache? = job

    fun destroy() {
        // Only drops the reference; the job itself is not cancelled here.
        job = null
    }

    companion object {
    }

}
