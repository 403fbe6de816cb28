/*
 * The default method resolves string resources through the application instance from
 * ApplicationWrapper.
 */
package unnamed

import androidx.annotation.StringRes
import com.netease.cloudmusic.common.ApplicationWrapper

interface StringProvider2 {
    fun getString4(@StringRes id: Int): String = ApplicationWrapper.getInstance().getString(id)
}
