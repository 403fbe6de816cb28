/*
 * Looks up the MessageSinkViewModel scoped to a lifecycle owner and passes a session id through
 * its showMessage. Owners without a ViewModel store get null, and the update is dropped.
 */
package unnamed

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

internal fun LifecycleOwner.getSessionViewModel(): MessageSink? {
    val owner = this
    return when (owner) {
        is Fragment -> {
            // All three branches do the same lookup, and each returns the one instance held in
            // that owner's ViewModel store.
            ViewModelProvider(owner).get(MessageSinkViewModel::class.java)
        }
        is FragmentActivity -> {
            ViewModelProvider(owner).get(MessageSinkViewModel::class.java)
        }
        is ViewModelStoreOwner -> {
            ViewModelProvider(owner).get(MessageSinkViewModel::class.java)
        }
        else -> null
    }
}

internal fun LifecycleOwner.updateSessionId(sessionId: String) {
    this.getSessionViewModel()?.showMessage(sessionId)
}
