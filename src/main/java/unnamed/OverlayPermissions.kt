/*
 * Checks the system overlay permission, and whether a message-bar config both allows background
 * display and has that permission.
 */
package unnamed

import android.content.Context
import android.provider.Settings
import com.netease.cloudmusic.msgbar.MsgBarConfig

fun canDrawOverlays(context: Context) = Settings.canDrawOverlays(context.applicationContext)

fun <T : Any> canShowOverlay(config: MsgBarConfig<T>): Boolean {
  return config.allowBackground && canDrawOverlays(config.application)
}
