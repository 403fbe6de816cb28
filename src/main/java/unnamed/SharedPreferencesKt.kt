/*
 * Reads all preference keys through KOOM's configured keys invoker.
 */
package unnamed

import android.content.SharedPreferences
import com.kwai.koom.base.MonitorManager

fun SharedPreferences.allKeys(): Set<String> {
    return MonitorManager.commonConfig.sharedPreferencesKeysInvoker.invoke(this) as Set<String>
}
