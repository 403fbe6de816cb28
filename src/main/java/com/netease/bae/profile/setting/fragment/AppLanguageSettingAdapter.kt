/*
 * Adapter for the app language setting list that answers false to statusShouldShow for every
 * loading status, including null.
 */
package com.netease.bae.profile.setting.fragment

import com.netease.bae.profile.profileindex.meta.AppLanguageSettingUiMeta
import com.netease.cloudmusic.common.nova.autobind.MultiTypeAdapter
import unnamed.DataEventType

class AppLanguageSettingAdapter : MultiTypeAdapter<AppLanguageSettingUiMeta>() {
    override fun statusShouldShow(loadingStatus: DataEventType?): Boolean {
        return false
    }
}
