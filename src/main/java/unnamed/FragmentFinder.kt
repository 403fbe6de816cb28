package unnamed

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

/**
 * Finds an added fragment of a class anywhere in an activity, child fragments included.
 */
object FragmentFinder {

    fun <T : Fragment> findFragment(activity: FragmentActivity, clazz: Class<T>): T? =
        find(activity.supportFragmentManager, clazz)

    private fun <T : Fragment> find(manager: FragmentManager, clazz: Class<T>): T? {
        for (fragment in manager.fragments) {
            if (clazz.isInstance(fragment)) {
                return clazz.cast(fragment)
            }
            find(fragment.childFragmentManager, clazz)?.let { return it }
        }
        return null
    }
}
