package unnamed

import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity

/**
 * Creates a dialog fragment of [clazz] with [args] and shows it on this activity, tagged with the
 * class name. Returns null (and shows nothing) when the activity is finishing or destroyed, or
 * when its state is already saved and [allowingStateLoss] is false.
 */
fun <T : DialogFragment> FragmentActivity.showDialog(
    clazz: Class<T>,
    args: Bundle? = null,
    allowingStateLoss: Boolean = false,
): T? {
    if (isFinishing || isDestroyed) return null
    val manager = supportFragmentManager
    if (manager.isStateSaved && !allowingStateLoss) return null
    val dialog = try {
        clazz.getDeclaredConstructor().newInstance()
    } catch (e: ReflectiveOperationException) {
        return null
    }
    if (args != null) dialog.arguments = args
    if (allowingStateLoss) {
        manager.beginTransaction().add(dialog, clazz.name).commitAllowingStateLoss()
    } else {
        dialog.show(manager, clazz.name)
    }
    return dialog
}
