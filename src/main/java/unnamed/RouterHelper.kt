package unnamed

import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.sankuai.waimai.router.service.ServiceLoader

/**
 * Opens fragments and dialog fragments in the activity behind a context, and looks up router
 * services. A fragment is opened once per activity under its class name: unless relaunch is asked
 * for, an open one is returned as it is; otherwise a new one gets the bundle as arguments, is handed
 * to init, and is shown (a dialog) or added over the content (any other fragment).
 */
object RouterHelper {
    private val injector = AutowiredInjector()

    @JvmStatic
    fun <T> getService(clazz: Class<T>): T? = ServiceLoader.load(clazz).getFirst()

    /** Fills the target's fields from its launch extras through its generated injector. */
    @JvmStatic
    fun inject(target: Any) {
        injector.autowire(target)
    }

    @JvmStatic
    @JvmOverloads
    fun <T : Fragment> open(
        context: Context?,
        clazz: Class<T>,
        bundle: Bundle? = null,
        relaunch: Boolean = false,
        init: ((T?) -> Any?)? = null,
    ): T {
        val activity = context?.findFragmentActivity()
        val fm = activity?.supportFragmentManager
        val tag = clazz.name
        val existing = fm?.findFragmentByTag(tag)
        if (existing != null && clazz.isInstance(existing)) {
            if (!relaunch) {
                return clazz.cast(existing)!!
            }
            if (!fm.isStateSaved) {
                fm.beginTransaction().remove(existing).commitNowAllowingStateLoss()
            }
        }
        val fragment = clazz.newInstance()
        fragment.arguments = bundle
        init?.invoke(fragment)
        if (fm != null && !fm.isStateSaved) {
            if (fragment is DialogFragment) {
                fragment.show(fm, tag)
            } else {
                fm.beginTransaction().add(android.R.id.content, fragment, tag).commitAllowingStateLoss()
            }
        }
        return fragment
    }

    @JvmStatic
    @JvmOverloads
    fun <T : Fragment> launch(
        context: Context?,
        clazz: Class<T>,
        bundle: Bundle? = null,
        relaunch: Boolean = false,
        init: ((T?) -> Any?)? = null,
    ): T = open(context, clazz, bundle, relaunch, init)

    @JvmStatic
    @JvmOverloads
    fun <T : Fragment> show(
        context: Context?,
        clazz: Class<T>,
        bundle: Bundle? = null,
        relaunch: Boolean = false,
        init: ((T?) -> Any?)? = null,
    ): T = open(context, clazz, bundle, relaunch, init)

    @JvmStatic
    @JvmOverloads
    fun <T : Fragment> showDialog(
        context: Context?,
        clazz: Class<T>,
        bundle: Bundle? = null,
        relaunch: Boolean = false,
        init: ((T?) -> Any?)? = null,
    ): T = open(context, clazz, bundle, relaunch, init)

    @JvmStatic
    @JvmOverloads
    fun <T : Fragment> showDialogFragment(
        context: Context?,
        clazz: Class<T>,
        bundle: Bundle? = null,
        relaunch: Boolean = false,
        init: ((T?) -> Any?)? = null,
    ): T = open(context, clazz, bundle, relaunch, init)

    @JvmStatic
    @JvmOverloads
    fun <T : Fragment> showFragment(
        context: Context?,
        clazz: Class<T>,
        bundle: Bundle? = null,
        relaunch: Boolean = false,
        init: ((T?) -> Any?)? = null,
    ): T = open(context, clazz, bundle, relaunch, init)

    private fun Context.findFragmentActivity(): FragmentActivity? {
        var context: Context? = this
        while (context != null) {
            if (context is FragmentActivity) return context
            context = (context as? ContextWrapper)?.baseContext
        }
        return null
    }
}
