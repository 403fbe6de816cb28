package unnamed

import android.content.Context
import android.content.ContextWrapper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner

/**
 * The fragment whose view holds [view], or null when the view's context is no FragmentActivity or
 * no fragment holds it.
 */
fun findFragment(view: View, context: Context): Fragment? {
    if (findActivity(context) !is FragmentActivity) {
        return null
    }
    return try {
        FragmentManager.findFragment<Fragment>(view)
    } catch (e: IllegalStateException) {
        null
    }
}

/**
 * The owner whose lifecycle [view] lives by: its fragment's view lifecycle when a fragment holds
 * it, else the activity of its context.
 */
fun getLifecycleOwner(view: View, context: Context): LifecycleOwner {
    val fragment = findFragment(view, context)
    if (fragment != null) {
        return if (fragment.view != null) fragment.viewLifecycleOwner else fragment
    }
    return findActivity(context) as? LifecycleOwner
        ?: throw IllegalStateException("no LifecycleOwner for $view")
}

private fun findActivity(context: Context): Context? {
    var current: Context? = context
    while (current is ContextWrapper) {
        if (current is FragmentActivity || current is LifecycleOwner) {
            return current
        }
        current = current.baseContext
    }
    return current
}
