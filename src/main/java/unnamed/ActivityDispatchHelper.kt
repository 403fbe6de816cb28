package unnamed

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import android.content.Context
import com.netease.cloudmusic.common.ApplicationWrapper
import com.netease.cloudmusic.core.jsbridge.JSBridgeDispatcher

/**
 * Resolves host objects for a JSBridgeDispatcher. `dispatch` must be assigned before any property
 * here is read, or lateinit throws.
 */
open class ActivityDispatchHelper {
    lateinit var dispatch: JSBridgeDispatcher

    val context: Context
        get() {
            val fragment = fragment
            if (fragment != null) {
                val context = fragment.context
                if (context != null) {
                    return context
                }
            }
            val activity = activity
            // The fragment's context comes first, then the activity, then the application, so this
            // never returns null.
            return activity ?: ApplicationWrapper.getInstance()
        }


    /**
     * Lookup order is activity, fragment, the fragment's parent, then the dispatcher itself. The
     * first match wins.
     */
    val iMHost: IIMHost?
        get() {
            val activity = activity
            if (activity is IIMHost) {
                return activity
            }
            val fragment = fragment
            if (fragment is IIMHost) {
                return fragment
            }
            val fragment1 = fragment
            val parentFragment = fragment1?.parentFragment
            if (parentFragment is IIMHost) {
                return parentFragment
            }
            return dispatch as? IIMHost
        }

    val navigatorHost: INavigatorHost?
        get() {
            val activity = activity
            if (activity is INavigatorHost) {
                return activity
            }
            val fragment = fragment
            if (fragment is INavigatorHost) {
                return fragment
            }
            val fragment1 = fragment
            val parentFragment = fragment1?.parentFragment
            if (parentFragment is INavigatorHost) {
                return parentFragment
            }
            return dispatch as? INavigatorHost
        }

    /**
     * Unlike the other hosts, the dispatcher itself is not checked, so this is null unless one of
     * the three matches.
     */
    val popupHost: IPopupHost?
        get() {
            val activity = activity
            if (activity is IPopupHost) {
                return activity
            }
            val fragment = fragment
            if (fragment is IPopupHost) {
                return fragment
            }
            val fragment1 = fragment
            val parentFragment = fragment1?.parentFragment
            return if (parentFragment is IPopupHost) {
                parentFragment
            } else null
        }

    val activity: FragmentActivity?
        get() {
            val activity = dispatch.activity
            // An activity that is not a FragmentActivity yields null.
            return activity as? FragmentActivity
        }

    val fragment: Fragment?
        get() = dispatch.fragment
}
