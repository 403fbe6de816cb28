package unnamed

import android.app.Activity
import android.view.View

/**
 * The launch screen's dialogs: the permission request, with a grant and a reject action, and
 * the privacy step, which runs the listener once the user has agreed.
 */
abstract class LaunchPermissionDelegate(protected val activity: Activity) {

    abstract fun showPermissionRequest(grantListener: View.OnClickListener, rejectListener: View.OnClickListener)

    abstract fun runListener(listener: ClickListener)
}
