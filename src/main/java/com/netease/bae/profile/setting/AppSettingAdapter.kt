/*
 * Adapter for the settings list. statusShouldShow returns false for every DataEventType, null
 * included.
 */
package com.netease.bae.profile.setting

import com.netease.bae.profile.profileindex.meta.AppSettingUiMeta
import com.netease.cloudmusic.common.nova.autobind.MultiTypeAdapter
import unnamed.DataEventType

class AppSettingAdapter : MultiTypeAdapter<AppSettingUiMeta>() {
    override fun statusShouldShow(loadingStatus: DataEventType?): Boolean {
        return false
    }
}
