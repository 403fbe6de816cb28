/*
 * Reads media_source from the appsflyer preferences, returning an empty string when the entry is
 * missing or null.
 */
package utils

import com.netease.cloudmusic.utils.CommonPreferenceUtils

internal object MediaSourceSupplier: () -> String {
  override fun invoke(): String {
    val pref = CommonPreferenceUtils.getPreference("appsflyer")
    return pref.getString("media_source", "") ?: ""
  }
}
