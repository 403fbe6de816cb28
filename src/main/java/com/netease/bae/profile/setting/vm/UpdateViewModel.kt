/*
 * Turns fetched update info into a yes/no flag for a newer build. Creating the data source also
 * starts a forever observer on its mediator, and its results land in hasUpdateData.
 */
package com.netease.bae.profile.setting.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.viewModelScope
import com.netease.cloudmusic.common.ApplicationWrapper
import com.netease.cloudmusic.core.framework.observeForeverDefault
import com.netease.cloudmusic.utils.VersionUtils
import unnamed.BaseViewModel

class UpdateViewModel: BaseViewModel() {
    private val hasUpdateData = MutableLiveData<Boolean?>()

    private val updateDataSourceLazy = lazy {
        val dataSource = UpdateDataSource(viewModelScope)
        dataSource.getMediator().observeForeverDefault(false, false,
            onError = {
                hasUpdateData.value = false
            }
        ) { s, updateInfo ->
            val versionCode = VersionUtils.getAppVersionCode(ApplicationWrapper.getInstance())
            // A missing package or code counts as 0. With versionCode 120, a null code gives false
            // and a code of 121 gives true.
            hasUpdateData.value = (updateInfo.androidPackage?.code ?: 0) > versionCode
        }
        dataSource
    }

    private val hasUpdateLive = hasUpdateData.distinctUntilChanged()

    val hasUpdate get() = hasUpdateLive

    val updateDataSource by updateDataSourceLazy

}
