package unnamed

import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Follows the lifecycle of the owner it is handed: once the owner is ready it observes it, and the
 * lifecycle callbacks that an implementer marks with OnLifecycleEvent run with the owner's events.
 */
interface LifecycleAware : LifecycleObserver {

    fun onLifecycleOwnerReady(owner: LifecycleOwner) {
        owner.lifecycle.addObserver(this)
    }

    fun onCreate() {}

    fun onStart() {}

    fun onResume() {}

    fun onPause() {}

    fun onStop() {}

    fun onDestroy() {}
}
