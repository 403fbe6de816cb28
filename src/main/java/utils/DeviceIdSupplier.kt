/*
 * Supplies the device identifier from DeviceInfoUtils, for use as a lazy initializer.
 */
package utils

import com.netease.cloudmusic.utils.DeviceInfoUtils

internal object DeviceIdSupplier: () -> String {
  override fun invoke(): String {
    return DeviceInfoUtils.getDeviceID()
  }
}
