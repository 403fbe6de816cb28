/*
 * Update response model; androidPackage may be null, and needPopUp starts as true.
 */
package com.netease.bae.profile.setting.meta

import com.netease.cloudmusic.common.framework.AbsModel

class UpdateInfo: AbsModel() {
    var androidPackage: Package? = null
    var forceUpdate = false
    var upgradeTitle = ""
    var upgradeContent = ""
    var needPopUp = true
}
