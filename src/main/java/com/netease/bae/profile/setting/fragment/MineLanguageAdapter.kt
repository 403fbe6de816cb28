/*
 * Adapter for the user's own language list that answers false to statusShouldShow for every
 * loading status.
 */
package com.netease.bae.profile.setting.fragment

import com.netease.bae.profile.meta.ProfileLanguage
import com.netease.cloudmusic.common.nova.autobind.MultiTypeAdapter
import unnamed.DataEventType

class MineLanguageAdapter : MultiTypeAdapter<ProfileLanguage>() {
    override fun statusShouldShow(loadingStatus: DataEventType?): Boolean {
        return false
    }
}
