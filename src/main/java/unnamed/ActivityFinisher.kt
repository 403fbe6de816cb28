/*
 * Closes the host activity when the game channel resets, disconnects or reports any error, or when
 * a status change concerns another user; channel and mic changes do nothing.
 */
package unnamed

import androidx.fragment.app.FragmentActivity

class ActivityFinisher(private val activity: FragmentActivity) : GameChannelListener {
    override fun onChannelChanged(channel: SortOrderSpec) {
    }

    override fun onStatusChanged(type: Int, keepPlaying: Boolean, mySelf: Boolean, isOwner: Boolean) {
        // Only status changes about another user close the screen; type, keepPlaying and isOwner
        // are not read.
        if (!mySelf) {
            activity.finish()
        }
    }

    override fun onReset() {
        activity.finish()
    }

    override fun onMicStateChanged(opened: Boolean) {
    }

    override fun onDisconnected() {
        activity.finish()
    }

    override fun onError(errorCode: Int, step: String) {
        activity.finish()
    }
}
