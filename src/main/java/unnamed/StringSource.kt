package unnamed

import androidx.annotation.StringRes
import com.netease.cloudmusic.common.ApplicationWrapper

/**
 * Gives strings to classes that have no host context: they resolve against the application.
 */
interface StringSource {
    fun getString(@StringRes stringId: Int): String {
        return ApplicationWrapper.getInstance().getString(stringId)
    }
}
