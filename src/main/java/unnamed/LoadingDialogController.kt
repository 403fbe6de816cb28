/*
 * Reacts to game channel callbacks. While the mic state is waiting it shows a non-cancelable
 * loading dialog, and it removes the dialog when waiting ends or a status change fails. All of
 * this shares one dialog field: a dialog that is still showing is dismissed before a new one takes
 * its place. A disconnect resets the shared MiniGameViewModel.
 */
package unnamed

import androidx.lifecycle.ViewModelProvider
import com.netease.appcommon.ui.LoadingDialog
import com.netease.cloudmusic.livemini.vm.ViewModelStoreHolder
import com.netease.cloudmusic.live.demo.minigame.MiniGameViewModel
import com.netease.cloudmusic.utils.ToastHelper

class LoadingDialogController : GameChannelListener {

    private var dialog: LoadingDialog? = null

    override fun onStatusChanged(state: Int, changed: Boolean, success: Boolean, isFail: Boolean) {
        // Any failed status shows a retry toast and clears the field, whether or not the dialog
        // was showing.
        if (!success) {
            ToastHelper.showToast(StringResourceIds4.common_failRetry)
            dialog?.takeIf { it.isShowing }?.dismiss()
            dialog = null
        }
    }

    override fun onMicStateChanged(isWaiting: Boolean) {
        if (isWaiting) {
            if (dialog?.isShowing == true) {
                dialog?.dismiss()
                dialog = null
            }
            // If there is no active activity, no dialog is created and the field stays null.
            ServiceLocator.instance.getService(ActivityProvider::class.java)?.nowActiveActivity?.let {
                dialog = LoadingDialog(it, it.getString(StringResourceIds5.loading)).apply {
                    setCancelable(false)
                }
                dialog?.show()
            }
        } else {
            dialog?.dismiss()
            dialog = null
        }
    }

    override fun onReset() {
    }

    override fun onDisconnected() {
        // The store holder is built with key 0, so the reset applies to the MiniGameViewModel kept
        // under that holder.
        ViewModelProvider(ViewModelStoreHolder(0)).get(MiniGameViewModel::class.java).reset()
    }

    override fun onError(code: Int, step: String) {

    }

    override fun onChannelChanged(channel: SortOrderSpec) {

    }
}
