/*
 * Base class for plugins built on PluginBase that also receive permission callbacks and
 * liveness-detection events through DetectedListener. Every callback here has an empty default
 * body, so a subclass overrides only the events it handles. prepare and requestPermissions
 * likewise do nothing unless overridden. The activity is passed to the base class and is also kept
 * for resolving string resources.
 */
package unnamed

import androidx.annotation.StringRes
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentActivity
import com.netease.cloudmusic.live.realman.realman.RealManUtil
import com.netease.cloudmusic.structure.plugin.PluginBase
import com.netease.nis.alivedetected.ActionType
import com.netease.nis.alivedetected.DetectedListener

abstract class DetectionPlugin<BINDING : ViewDataBinding, T>(
    locator: ViewHost,
    val activity: FragmentActivity,
    val realManUtil: RealManUtil,
    timeout: Long = 0,
    merge: Boolean = true,
) : PluginBase<BINDING, T>(locator, activity, timeout, merge),
    PermissionCallbacks,
    DetectedListener {

    /**
     * Resolves the id against this plugin's activity, so the result follows that activity's
     * configuration.
     */
    fun getResString(@StringRes id: Int): String {
        return activity.getString(id)
    }

    open fun prepare() {

    }

    override fun requestPermissions() {

    }

    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
    }

    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
    }

    override fun onReady(ready: Boolean) {
    }

    override fun onActionCommands(actionTypes: Array<out ActionType>?) {
    }

    override fun onStateTipChanged(type: ActionType?, tipMsg: String?) {
    }

    override fun onCheck() {
    }

    override fun onPassed(success: Boolean, token: String?) {
    }

    override fun onError(errcode: Int, msg: String?, token: String?) {
    }

    override fun onOverTime() {
    }
}
