/*
 * Derives an Android context and optional host interfaces from the activity and fragment exposed
 * by a JSBridgeDispatcher. Every property reads through `dispatch`, so it must be assigned before
 * any getter runs. Each host lookup tries, in order, the activity, the fragment, the fragment's
 * parent fragment and then the dispatcher itself. It returns the first one that implements the
 * wanted interface. `popupHost` stops before the dispatcher step.
 */
package unnamed

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import android.content.Context
import com.netease.cloudmusic.common.ApplicationWrapper
import com.netease.cloudmusic.core.jsbridge.JSBridgeDispatcher

open class ActivityDispatchHelper {
    /**
     * Reading any property before this is assigned throws UninitializedPropertyAccessException,
     * because every getter reads it.
     */
    lateinit var dispatch: JSBridgeDispatcher

    val context: Context
        get() {
            val fragment = fragment
            if (fragment != null) {
                // A detached fragment has a null context, so the lookup falls through to the
                // activity and then the application.
                val context = fragment.context
                if (context != null) {
                    return context
                }
            }
            val activity = activity
            return activity ?: ApplicationWrapper.getInstance()
        }


    val iMHost: ItemsCallback?
        get() {
            val activity = activity
            if (activity is ItemsCallback) {
                return activity
            }
            val fragment = fragment
            if (fragment is ItemsCallback) {
                return fragment
            }
            val parentFragment = fragment?.parentFragment
            if (parentFragment is ItemsCallback) {
                return parentFragment
            }
            // Last resort: the dispatcher itself serves as host when it implements the interface;
            // otherwise the result is null.
            return dispatch as? ItemsCallback
        }

    val navigatorHost: UrlSchemeResolver?
        get() {
            val activity = activity
            if (activity is UrlSchemeResolver) {
                return activity
            }
            val fragment = fragment
            if (fragment is UrlSchemeResolver) {
                return fragment
            }
            val parentFragment = fragment?.parentFragment
            if (parentFragment is UrlSchemeResolver) {
                return parentFragment
            }
            return dispatch as? UrlSchemeResolver
        }

    val popupHost: ActivityCallbacks2?
        get() {
            val activity = activity
            if (activity is ActivityCallbacks2) {
                return activity
            }
            val fragment = fragment
            if (fragment is ActivityCallbacks2) {
                return fragment
            }
            val parentFragment = fragment?.parentFragment
            // Unlike the other hosts, there is no dispatcher fallback here, so a miss at this step
            // returns null.
            return if (parentFragment is ActivityCallbacks2) {
                parentFragment
            } else null
        }

    val activity: FragmentActivity?
        get() {
            val activity = dispatch.activity
            // An activity that is not a FragmentActivity becomes null here, so host lookups move
            // on to the fragment.
            return activity as? FragmentActivity
        }

    val fragment: Fragment?
        get() = dispatch.fragment
}
