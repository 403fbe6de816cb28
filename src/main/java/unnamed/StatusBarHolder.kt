/*
 * Reads the status bar height once when constructed and keeps it in a serializable object.
 */
package unnamed

import com.netease.cloudmusic.common.ApplicationWrapper
import com.netease.cloudmusic.utils.StatusBarUtils
import java.io.Serializable

class StatusBarHolder : Serializable {

    private val statusBarHeight: Int = StatusBarUtils.getStatusBarHeight(ApplicationWrapper.getInstance())
}
