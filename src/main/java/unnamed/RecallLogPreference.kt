/*
 * Stores one JSON string under recall_log in a preferences file named after the package and not
 * shared across processes.
 */
package unnamed

import com.netease.cloudmusic.common.ApplicationWrapper
import com.netease.cloudmusic.utils.sp.BasePreference

object RecallLogPreference : BasePreference() {

    fun setRecallLog(jsonStr: String) {
        set("recall_log", jsonStr)
    }

    fun getRecallLog(): String? {
        // Passes an empty string as the default for a log that was never set.
        return get("recall_log", "")
    }

    override val spFileName: String
        get() = ApplicationWrapper.getInstance().packageName + ".recall.log"

    override val multiProcess: Boolean = false
}
