/*
 * Supplies the running app's version name as a String function, read again on each invoke.
 */
package com.netease.live.im.ability

import com.netease.cloudmusic.common.ApplicationWrapper
import com.netease.cloudmusic.utils.VersionUtils

internal object AppVersionProvider : () -> String {

    override fun invoke(): String {
        return VersionUtils.getAppVersionName(ApplicationWrapper.getInstance())
    }
}
