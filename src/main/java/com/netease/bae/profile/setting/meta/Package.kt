/*
 * Mutable model holding a package's code, version strings, md5 and download address.
 */
package com.netease.bae.profile.setting.meta

import com.netease.cloudmusic.common.framework.AbsModel

class Package: AbsModel() {
    var code = 0
    var appver = ""
    var buildver = ""
    var md5 = ""
    var downloadUrl = ""
}
