/*
 * Loads a profile as LiveData through a mediator data source. loadProfile wraps a uid-keyed
 * simpleLiveData in switchRequest, and the fetch runs on the holder's scope through
 * ProfileRelationService.
 */
package com.netease.bae.user.login.vm

import androidx.lifecycle.LiveData
import com.netease.bae.user.i.Session
import com.netease.bae.user.i.meta.Profile
import com.netease.cloudmusic.core.framework.datasource.MediatorDataSource
import com.netease.cloudmusic.core.framework.datasource.simpleLiveData
import unnamed.CoroutineContextHolder
import unnamed.ProfileRelationService
import unnamed.Resource
import unnamed.ServiceLocator

class SelfDetailDataSource(scope: CoroutineContextHolder): MediatorDataSource<Resource<String, Profile>>(scope) {

    fun loadProfile(uid: String): LiveData<Resource<String, Profile>> = switchRequest {
        simpleLiveData(uid) {
            loadData(uid) {
                val profileService = ServiceLocator.instance.getService(ProfileRelationService::class.java)

                // The uid argument only keys the request; the profile fetched is always the one
                // for Session.instance.userId.
                profileService.fetchUserSync(scope, Session.instance.userId)
            }
        }
    }

}
