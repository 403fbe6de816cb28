package unnamed

import android.content.Context

/**
 * Shows the unread count on the launcher icon through the launcher badge broadcast. A device whose
 * launcher takes no badge broadcast shows nothing, and the call reports false.
 */
object BadgeUtils {
    private val controller: ComponentController = LauncherBadgeCounter()

    fun show(context: Context, count: Int): Boolean {
        val component = context.packageManager.getLaunchIntentForPackage(context.packageName)?.component
            ?: return false
        return try {
            controller.setEnabledState(context, component, count)
            true
        } catch (e: DecodeException) {
            false
        }
    }

    fun clear(context: Context): Boolean = show(context, 0)
}
